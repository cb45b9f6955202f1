/*
 * Posts URL-encoded form fields to a URL and returns the response body as a string. Callers set
 * the URL through the constructor or setUrl, add name/value pairs with addParam, then call
 * execute. setUrl also clears the collected pairs. The HTTP client is built lazily on the first
 * execute and reused. When the URL's protocol matches a decoded scheme name, the scheme is
 * re-registered with a TrustingSocketFactory on port 443. The timeout is a static field shared by
 * every instance and is read only when a client is built. All public methods go through one
 * dispatcher keyed by an int code.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpFormClient {

	/**
	 * Built on the first execute and kept, so later requests reuse it along with any scheme it
	 * registered.
	 */
	public DefaultHttpClient httpClient;

	public String url;

	/**
	 * Pairs sent as the form body, in insertion order; replaced with an empty list by setUrl.
	 */
	public List<NameValuePair> formParams = null;

	private static final int DEFAULT_TIMEOUT_MS = 10 * 1000;
	/**
	 * Static, so a value set from any instance changes the timeout of clients that any instance
	 * builds afterwards.
	 */
	public static int timeoutMs;

	/**
	 * True when the URL's protocol equals a decoded name; execute then swaps in the
	 * TrustingSocketFactory scheme.
	 */
	public boolean secure = false;

	public HttpFormClient(String url) throws MalformedURLException {
		this(url, DEFAULT_TIMEOUT_MS);
	}

	public HttpFormClient(String url, int timeoutMs) throws MalformedURLException {
		super();

		this.formParams = new ArrayList<NameValuePair>();
		this.url = url;

		// Assigns the static field through the instance, so it affects every instance.
		this.timeoutMs = timeoutMs;

		// Throws MalformedURLException for an unparsable URL, after url and formParams are already
		// set.
		URL urlTemp = new URL(url);

		secure = urlTemp.getProtocol().equals(ReflectionUtil.transformTextShifted("", (short)(RandomSource2.nextInt() ^ 0x3ba9)));
	}

	/**
	 * Builds a second client on a ThreadSafeClientConnManager that reuses the first client's
	 * scheme registry and params, so both timeouts come from the static timeoutMs.
	 */
	public static DefaultHttpClient createClient()
	{
		//Create a client
		DefaultHttpClient httpClient = new DefaultHttpClient();
		ClientConnectionManager manager = httpClient.getConnectionManager();
		HttpParams params = httpClient.getParams();
		// Set on the shared params before the second client is built, so that client inherits the
		// connection timeout.
		HttpConnectionParams.setConnectionTimeout(params, timeoutMs);

		httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, manager.getSchemeRegistry()),params);

		HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeoutMs);

		return httpClient;
	}

	private Object dispatch(int code, Object... args) {
		try {
        // The branch is chosen by code modulo a value from RandomSource2.nextInt(); the public
        // wrappers each pass a fixed code.
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1: {
                // Scheme name decoded with two keys from LongSlotStore.cachedInt(); used both to
                // unregister the old scheme and to register the new one.
                String schemeName = ReflectionUtils.decodeTextTwoKeys("", (short) (LongSlotStore.cachedInt() ^ 0xffffc8de), (short) (LongSlotStore.cachedInt() ^ 0xffffd7c8));

                short charsetKey = (short)(RandomSource.nextInt() ^ 0x1692);
                int[] codePoints = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int index = 0;

                while(iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharTransform transform = CharTransform.select(codePoint);
                    // Each code point goes through the CharTransform chosen for it: addOffset,
                    // minus three times the key plus the index, then reduce. The result names the
                    // charset used for the request and response.
                    codePoints[index] = transform.reduce(transform.addOffset(codePoint) - (charsetKey + charsetKey + charsetKey + index));
                    ++index;
                }

                String hostTypeSection = new String(codePoints, 0, index);

                HttpResponse responseE = null;
                String html = null;
                BufferedReader reader = null;
                try {
                    if (httpClient == null) {
                        httpClient = HttpFormClient.createClient();
                    }

                    if (secure) {
                        // The old registration under this name is removed first, so the new scheme
                        // takes its place.
                        httpClient.getConnectionManager().getSchemeRegistry().unregister(schemeName);
                        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                        // Loading with a null stream and password yields an empty keystore for the
                        // socket factory.
                        trustStore.load(null, null);
                        SchemeRegistry registry = httpClient.getConnectionManager().getSchemeRegistry();

                        TrustingSocketFactory sf = new TrustingSocketFactory(this, trustStore);
                        Scheme tls = new Scheme(schemeName, sf, 443);
                        registry.register(tls);
                    }

                    HttpEntityEnclosingRequestBase	request		= new HttpPost(url);

                    // The form body is encoded in the decoded charset.
                    request.setEntity(new UrlEncodedFormEntity(formParams, hostTypeSection));

                    responseE		= httpClient.execute(request);

                    // If the upper-cased content type contains the charset name, the body is read
                    // in that charset. Otherwise a second decoded charset is used.
                    if(responseE.getEntity().getContentType().toString().toUpperCase().contains(hostTypeSection)){
                        reader = new BufferedReader(new InputStreamReader(responseE.getEntity().getContent(), hostTypeSection));
                    }else{
                        InputStream content = responseE.getEntity().getContent();
                        // fallback charset for responses without the expected one
                        short fallbackKey = (short)(RandomSource2.nextInt() ^ 0x1a87);
                        int[] fallbackCodePoints = new int["".length()];
                        StringCharIterator fallbackIterator = new StringCharIterator("");
                        int fallbackIndex = 0;

                        while (fallbackIterator.hasNext()) {
                            int codePoint = fallbackIterator.nextCodePoint();
                            CharTransform transform = CharTransform.select(codePoint);
                            // Each code point's offset plus the key XOR the index, then reduced by
                            // its CharTransform.
                            fallbackCodePoints[fallbackIndex] = transform.reduce((fallbackKey ^ fallbackIndex) + transform.addOffset(codePoint));
                            ++fallbackIndex;
                        }

                        reader = new BufferedReader(new InputStreamReader(content,
                                new String(fallbackCodePoints, 0, fallbackIndex)));
                    }
                    StringBuffer stringBuffer = new StringBuffer();
                    int chars = -1;
                    // Reads one char at a time until the stream reports -1.
                    while ((chars = reader.read()) != -1) {
                        stringBuffer.append((char)chars);
                    }
                    html = stringBuffer.toString();
                }
                catch (Exception execption) {
                    System.err.println(execption);
                    throw new java.net.ProtocolException(execption.toString());
                }
                finally {
                    try
                    {
                        // reader is still null if the request failed before a reader was made; the
                        // exception that causes is swallowed here.
                        reader.close();
                    }
                    catch (Exception exception){}

                }

                return html;
            }
            case 2: {
                // A null argument fails on unboxing. An existing httpClient keeps the timeout it
                // was built with.
                Integer timeout = (Integer) args[0];
                timeoutMs = timeout;
                break;
            }
            case 3: {
                String name = (String) args[0];
                String value = (String) args[1];
                // Duplicate names are kept, and each pair is sent.
                formParams.add(new BasicNameValuePair(name, value));
                break;
            }
            case 4: {
                String url = (String) args[0];
                // Pairs added before setUrl are dropped.
                formParams = new ArrayList();
                this.url = url;
                // Parsing comes after url is assigned, so a MalformedURLException leaves url
                // changed and the pairs cleared.
                URL urlTemp = new URL(url);
                String protocol = urlTemp.getProtocol();
                short key = (short)(25794 ^ RandomSource.nextInt());
                int[] codePoints = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int index = 0;

                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharTransform transform = CharTransform.select(codePoint);
                    // Offset minus the key XOR the index, then reduced. The decoded text is
                    // compared with the protocol to set secure.
                    codePoints[index] = transform.reduce(transform.addOffset(codePoint) - (key ^ index));
                    ++index;
                }

                secure = protocol.equals(new String(codePoints, 0, index));
                break;
            }
        }
        return null;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
    }
    public String execute() throws ProtocolException {
        return (String) dispatch(104182);
    }

    public void setUrl(String url) throws MalformedURLException {
        dispatch(133951, url);
    }

    public void addParam(String name, String value) {
        dispatch(401844, name, value);
    }

    public void setTimeout(int timeoutMs) {
        dispatch(267896, timeoutMs);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    // rethrows checked exceptions from the untyped dispatcher unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as is. The return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
