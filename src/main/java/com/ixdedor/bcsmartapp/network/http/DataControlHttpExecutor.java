/*
 * Builds the app's HTTPS requests, sends them and returns each response as text, a parsed object
 * or a status string. Each request builder puts a URL together from URLManager pieces and its
 * arguments. It stores a RequestOperationListener that calls sendRecvByHTTP, sets the completion
 * and failure listeners on this same instance and returns it. run() later fires the stored
 * operation, which leaves its result in _responseData. sendRecvByHTTP picks POST or GET and sends
 * the cookies kept in SessionState.cookies. It copies any Set-Cookie values back into that map and
 * into the WebView CookieManager, then reads or parses the body. Because every builder overwrites
 * the same fields, an instance holds one pending request at a time.
 */
package com.ixdedor.bcsmartapp.network.http;

import android.content.ContentValues;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.xml.parser.XMLHandler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.simple.JSONObject;

import app.ui.DebugLog;
import app.ui.SessionState;
import app.ui.AppUtils;

/**
 * Implements Runnable so an instance can be handed to a thread or executor. No builder method
 * below touches the network; the exchange happens only when run() invokes the stored operation.
 */
public class DataControlHttpExecutor extends BaseExecutor implements Runnable {

	/**
	 * Connection of the latest sendRecvByHTTP call. It is kept as a field so the cleanup after the
	 * try blocks can disconnect it even when a later step threw. It is never cleared, so
	 * afterwards it still points at the last connection.
	 */
	public HttpURLConnection _urlConnection;

	/**
	 * Form parameters taken from the URL on the POST path. Only that path assigns it and nothing
	 * clears it, so once set on an instance it is written as the request body on every later call
	 * through that instance, including calls with bLogin false.
	 */
	public ArrayList<String> _params;

	public DataControlHttpExecutor() {
		super();
	}

	/**
	 * Builds an executor whose operation only waits: run() sleeps for pendingTimer seconds and
	 * produces no response data. No completion or failure listener is set here.
	 */
	public DataControlHttpExecutor(float pendingTimer) {
		_operationListener = new RequestOperationListener() {
			@Override
			public void onRequestOperation(Object resultObject) {
				try {
					// Seconds become milliseconds and the cast truncates them, e.g. 1.5 gives 1500
					// ms and 0.0004 gives 0 ms. A negative value makes Thread.sleep throw
					// IllegalArgumentException, which this catch does not handle.
					Thread.sleep((long) (1 * pendingTimer * 1000));
				}
				catch (InterruptedException e) {
					// Catching InterruptedException clears the thread's interrupt flag, and the
					// method then returns, so an interrupt only shortens the wait.
					e.printStackTrace();
				}
				return;
			}
		};
	}

	/**
	 * Sets the completion listener but no operation listener, so a builder method has to run
	 * before run() is called.
	 */
	public DataControlHttpExecutor(String requestURL, RequestCompletionListener loader) {
		_requestURL = requestURL;
		_completionListener = loader;
	}

	/**
	 * Lets a caller supply its own operation instead of one of the builders below. run() passes
	 * null as that operation's argument.
	 */
	public DataControlHttpExecutor(RequestOperationListener operationListener,
			RequestCompletionListener completionListener) {
		_operationListener = operationListener;
		_completionListener = completionListener;
	}
	
	private String _requestURL;

	/**
	 * Runs the stored operation on the calling thread, so it blocks for the whole HTTP exchange.
	 * On Android a network call on the main thread throws NetworkOnMainThreadException, which the
	 * catch-all in sendRecvByHTTP turns into an empty-string result.
	 */
	@Override
	public void run() {
		_operationListener.onRequestOperation(null);
	}

	

	/**
	 * Hook called after a parse that yields null and after caught exceptions other than timeouts.
	 * It is public and not final, so a subclass can override it; as written the caller only sees
	 * the returned null or empty string.
	 */
	public void responseError() {
		// Intentionally does nothing.
	}

	/**
	 * Convenience overload that always passes bLogin true. Every caller of it therefore sends a
	 * POST whose form parameters come from URLManager.splitTokens and whose address comes from
	 * URLManager.getRequestUrl.
	 */
	Object sendRecvByHTTP(boolean bReceiveGzip, String requestURL, XMLHandler handler, Context context) {
		return sendRecvByHTTP(bReceiveGzip, requestURL, handler, true, context);
	}

	/**
	 * Performs one blocking HTTPS exchange and returns one of several values. It returns
	 * "networkDisconnect" when AppUtils reports no connection, the whole body as one string when
	 * handler is null, and the parser's result, or null, when a handler is given. A socket timeout
	 * gives "<!DOCTYPE html><". Any status other than 200 or 201, and any other exception, gives
	 * "". bLogin true means POST with a form body; false means GET with the URL sent as given.
	 */
	Object sendRecvByHTTP(boolean bReceiveGzip, String url, XMLHandler handler, boolean bLogin, Context context) {

		try {
			// If the connectivity check itself throws, the exception is swallowed and the request
			// goes ahead as if the device were connected.
			if (AppUtils.isNetworkConnected(context) == false) { // 네트워크 연결유무 확인
				return "networkDisconnect";
			}
		} catch (Exception e) {
			e.getMessage();
		}
		try {
			// The parameters are taken from the original string before url is replaced. Swapping
			// these two lines would hand splitTokens the already-rewritten address instead.
			if (bLogin) {
				_params = URLManager.splitTokens(url);
				url = URLManager.getRequestUrl(url);
			}

			// The cast below needs an https address. An http URL yields a plain HttpURLConnection
			// and a ClassCastException, and a malformed URL throws MalformedURLException; both end
			// in the generic catch with an empty-string result.
			URL loginUrl = new URL(url);
			// Runs before openConnection because an HttpsURLConnection takes the default socket
			// factory when it is created. Called afterwards, it would only affect the next
			// request.
			trustAllHosts();
			HttpsURLConnection httpsURLConnection = (HttpsURLConnection) loginUrl.openConnection();
			_urlConnection = httpsURLConnection;

			// Each check is handed to whatever default verifier is installed when the handshake
			// happens. A later HttpsURLConnection.setDefaultHostnameVerifier call elsewhere
			// therefore changes this connection's behavior too.
			httpsURLConnection.setHostnameVerifier(new HostnameVerifier() {
				@Override
				public boolean verify(String hostname, SSLSession session) {
					return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
				}
			});

			// The method, timeouts and headers all have to be set before getOutputStream or
			// connect. Once connected, setRequestMethod throws ProtocolException and
			// setRequestProperty throws IllegalStateException.
			_urlConnection.setRequestMethod(bLogin ? "POST" : "GET");

			// Verified sessions get 30 s to connect and 30 s per read; unverified ones get 60 s
			// for each. A read timeout applies to each blocking read, not to the whole download.
			if (SessionState.isVerified()) {
				_urlConnection.setConnectTimeout(30000); // timeout 30초.
				_urlConnection.setReadTimeout(30000); // timeout 30초.
	    	} else {
	    		// timeout 60초.
	    		_urlConnection.setConnectTimeout(60000);
				_urlConnection.setReadTimeout(60000);
				
	    	}
	    	
			/*
			 * 쿠키 설정.
			 */
			if (SessionState.cookies == null) {
				_urlConnection.setRequestProperty("Cookie", "isApp=true;");
			} else {
				// Builds the rest of the Cookie header from SessionState.cookies and skips values
				// that are not Strings, since ContentValues can also hold numbers and other types.
				// Example: {JSESSIONID=abc, lang=ko} gives "isApp=true;JSESSIONID=abc; lang=ko; ".
				// The pairs follow the map's iteration order, which ContentValues does not fix.
				StringBuilder builder = new StringBuilder();
				Iterator<String> iterator = SessionState.cookies.keySet().iterator();
				String key;
				Object string_object;
				while (iterator.hasNext()) {
					key = iterator.next();
					string_object = SessionState.cookies.get(key);
					if ((key instanceof String) && (string_object instanceof String)) {
						builder.append(key);
						builder.append("=");
						builder.append(string_object);
						builder.append("; ");
					}
				}
				_urlConnection.setRequestProperty("Cookie", "isApp=true;" + builder);
			}
			// 쿠키 설정 끝.

			_urlConnection.setDoInput(true);
			_urlConnection.setDoOutput(true);
			// Only the part of the URL before any query is logged, so parameters still attached on
			// the non-login path stay out of the log.
			DebugLog.debug("requestURL\n" + url.split("\\?")[0]);
			DebugLog.debug("method\n" + (bLogin == false ? "GET" : "POST"));
			DebugLog.debug("requestParams\n" + (_params == null ? null : _params.size() + " item(s)"));
			DebugLog.debug("##### SetCookie :: " + (SessionState.cookies == null ? null : SessionState.cookies.keySet()));
			// getOutputStream opens the connection, so all request configuration has to be
			// finished above this point. The body from URLManager.buildBody is written as UTF-8,
			// and no Content-Type header is set here.
			if (_params != null) {
				OutputStream openOutputStream = _urlConnection.getOutputStream();
				BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(openOutputStream, "UTF-8"));
				bufferedWriter.write(URLManager.buildBody(_params));
				bufferedWriter.flush();
				bufferedWriter.close();
				openOutputStream.close();
			}

			// When a body was written, the connection is already open and this call does nothing;
			// otherwise it opens it. getResponseCode would also connect by itself.
			_urlConnection.connect();

			// Only 200 and 201 are handled. Any other status, e.g. 204 or 404, skips to the
			// disconnect at the end and yields an empty string without calling responseError.
			if (_urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK
					|| _urlConnection.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
				DebugLog.info("server response ok");
				Map<String, List<String>> mCookies = 
						_urlConnection.getHeaderFields();
				// The lookup uses the exact name "Set-Cookie". Its list holds one entry per
				// Set-Cookie header line in the response.
				List<String> cooKieList = mCookies.get("Set-Cookie");

				// When no new cookie arrives, the stored pairs are copied into the WebView
				// CookieManager for URLManager.getPrefix(), so WebViews loading that address send
				// the same cookies. isApp is not pushed on this branch.
				if (cooKieList == null) {
					if (SessionState.cookies != null) {
						Iterator<String> it = SessionState.cookies.keySet().iterator();
						String wkKey;
						Object wkAttr;
						while (it.hasNext()) {
							wkKey = it.next();
							wkAttr = SessionState.cookies.get(wkKey);
	
							if ((wkKey instanceof String) && (wkAttr instanceof String))
								CookieManager.getInstance().setCookie(URLManager.getPrefix(), wkKey + "=" + wkAttr);

						}
					}
				} else {
					for (String cookie : cooKieList) {
						// Each header line is split on ';' and each piece on '='. Only pieces with
						// exactly one '=' are stored. Example: "SID=abc; Path=/; HttpOnly" stores
						// SID→abc and " Path"→/ (the tokenizer keeps the leading space) and drops
						// HttpOnly. A value containing '=', such as x=a=b, splits into three parts
						// and is not stored.
						StringTokenizer st = new StringTokenizer(cookie, ";");
						 String cookieValue = "";
						while (st.hasMoreTokens()) {
							String token = st.nextToken();
							String key[] = token.split("=");
							
							if (key.length == 2) {
								// The map is created on the first stored pair. Entries are put by
								// name, so a repeated name overwrites the earlier value, and
								// nothing here ever removes one.
								if (SessionState.cookies == null)
									SessionState.cookies = new ContentValues();
								SessionState.cookies.put(key[0], key[1]);
								
								// CookieManager gets the name and value of the first cookie that
								// HttpCookie.parse finds in the whole header line, not of the
								// current token. A line with several qualifying pieces therefore
								// sets the same pair several times. HttpCookie.parse throws
								// IllegalArgumentException on a header it cannot read, which ends
								// in the generic catch with an empty-string result.
								cookieValue = HttpCookie.parse(cookie).get(0).getName() + "=" + HttpCookie.parse(cookie).get(0).getValue();
								CookieSyncManager.createInstance(context);
								CookieManager.getInstance().setCookie(URLManager.getPrefix(), cookieValue);
							}

						}

					}

					// After the new cookies are processed, the isApp marker is also set in
					// CookieManager for the same address.
					CookieManager.getInstance().setCookie(URLManager.getPrefix(), "isApp=true");
				}

				// The body is read only after cookies are stored, so a failure while reading or
				// parsing still leaves the new cookies in SessionState and CookieManager.
				InputStream is = _urlConnection.getInputStream();
				if (handler == null) {
					// Line breaks are dropped between lines, so a body made of the two lines ab
					// and cd comes back as abcd. The text is decoded as UTF-8 whatever charset the
					// server declares.
					String value = getStringFromInputStream(is);
					is.close();
					_urlConnection.disconnect();

					return value.toString();
				} else {
					// Every handler, JsonMapParser included, is driven through
					// XMLHandler.parseStream. A null result counts as a parse failure: it triggers
					// responseError and is returned as null, which callers have to tell apart from
					// the empty string of other failures.
					Object parserResult = XMLHandler.parseStream(handler, is);
					if (parserResult == null) {
						is.close();
						_urlConnection.disconnect();
						responseError();
						return null;
					} else {
						is.close();
						_urlConnection.disconnect();
						return parserResult;

					}
				}

			}
		} catch (UnknownHostException e) {
			// An unknown host is logged and reported through responseError, then falls through to
			// the disconnect and empty-string return below.
			DebugLog.warn("HttpSyncConnection -> ##### 222222222 UnknownHostException");
			DebugLog.info(e.toString());
			e.printStackTrace();
			responseError();

		} catch (SocketTimeoutException e) {
			// 타임아웃은 HTML 시작 문자열로 반환.
			return "<!DOCTYPE html><";
		} catch (Exception e) {
			// Every other exception ends the same way as an unknown host. This includes
			// IOExceptions from writing or reading and runtime exceptions such as
			// ClassCastException or IllegalArgumentException.
			DebugLog.warn("HttpSyncConnection -> ##### 2222222222 Exception");
			DebugLog.info(e.toString());
			e.printStackTrace();
			responseError();
		}
		// Reached after a status other than 200 or 201, or after a caught exception other than a
		// timeout. The timeout branch and the no-network check return before this cleanup.
		if (_urlConnection != null) {
			_urlConnection.disconnect();
		}

		return "";
	}
	
	/**
	 * Reads the stream line by line as UTF-8 into one string; readLine strips \n, \r and \r\n
	 * endings. If an IOException happens mid-read, the text read so far is returned instead of an
	 * error. Closing the reader also closes the given stream.
	 */
	private static String getStringFromInputStream(InputStream is) {
		  
	  	BufferedReader br = null;
	  	StringBuilder sb = new StringBuilder();
	  	String line;
	  	try {
	  		br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
	  		while ((line = br.readLine()) != null) {
	  			sb.append(line);
	  		}
	  	} catch (IOException e) {
	  		e.printStackTrace();
	  	} finally {
	  		if (br != null) {
	  			try {
	  				br.close();
	  			} catch (IOException e) {
	  				e.printStackTrace();
	  			}
	  		}
	  	}
	  	return sb.toString();
	}

	/**
	 * 데이터 요청 하기 위한 메소드
	 */
	public DataControlHttpExecutor GET(Context context, String requestURL, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // Goes through the three-argument overload, so despite the method name the request is
		 // sent as a POST built by URLManager.splitTokens and getRequestUrl. The raw body string
		 // becomes _responseData. Like every builder here, it changes this instance and returns
		 // it.
		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	 			_responseData = sendRecvByHTTP(true, requestURL, null, context);
	         	
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}

	public DataControlHttpExecutor POST(Context context, String requestURL, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // Same POST path as GET above, but the body is parsed by a new JsonMapParser, so
		 // _responseData holds the parser's result or null.
		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	    		 _responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), true, context);
	         	
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}

	public DataControlHttpExecutor requestHtmlString(Context context, String requestURL, RequestCompletionListener loader) {

		 // Sends a GET with the URL exactly as given and keeps the raw body. No failure listener
		 // is set here, so the one from any earlier builder call on this instance stays in place.
		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	    		 _responseData = sendRecvByHTTP(true, requestURL, null, false, context);
	         	
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;

	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestGPSAgree(Context context, String _exec, String _memId, String _gpsYn, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // The exec, MEMID and GPS_AGREE_YN values are appended without encoding, so they must
		 // already be URL-safe. The four-argument call with bLogin true makes this a POST whose
		 // form body comes from the query.
		 String requestURL = URLManager.getCallbackUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + _exec
				 + "&MEMID=" + _memId
				 + "&GPS_AGREE_YN=" + _gpsYn;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), true, context);
	         	
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;
	 	 
	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestAppLoginByID(Context context, 
			String id, String pw, boolean autoLogin, String adId, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		// Only ID and PW go through encodeParam; the device fields and adId are appended as they
		// are. The URL, including the AppUtils values, is built when this method is called, not
		// when run() executes. The request is a GET that carries the full URL.
		String requestURL = URLManager.getIdLoginUrl()
				 + URLManager.getCommonParams(true) 
			 	 + "&ID=" + encodeParam(id)
				 + "&PW=" + encodeParam(pw)
			 	 + "&SET_AUTO_LOGIN=" + (autoLogin ? "Y" : "N")
			 	 + "&GNOTIID=" + AppUtils.getGnotiId()
				 + "&DEVICEID=" + AppUtils.getNetworkText(context.getApplicationContext())
				 + "&CUSTMIN=" + AppUtils.getAppText(context.getApplicationContext())
				 + "&DEVICEVER=" + AppUtils.getDeviceVer()
				 + "&DEVICEVERCODE=" + AppUtils.getSystemText()
				 + "&ADID=" + adId;

		DataControlHttpExecutor loaderInstance = this;
		loaderInstance._operationListener = new RequestOperationListener() {
			
			public void onRequestOperation(Object result) {

				_responseData = sendRecvByHTTP(true, requestURL, null, false, context);
	         
	        }
    	
		};

		loaderInstance._completionListener = loader;
		loaderInstance._failureListener = _failureListener;

		return loaderInstance;
	}
	
	/**
	 * Form-encodes in UTF-8, e.g. "a b&c" becomes "a+b%26c". A null value makes URLEncoder throw
	 * NullPointerException; the catch returns null, and the string concatenation in the caller
	 * then writes the text null.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}

	/**
	 * 앱 인증. PKCS7 로그인.
	 */
	public DataControlHttpExecutor requestAppLoginByCertificate(Context context, String jsonParam, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		// jsonParam is appended without encoding, and exec is fixed to login. The request is sent
		// by GET and the raw body is kept as a string.
		String requestURL = URLManager.getAuthUrl()
				 + URLManager.getCommonParams(true) 
			 	 + "&GNOTIID=" + AppUtils.getGnotiId()
				 + "&DEVICEID=" + AppUtils.getNetworkText(context.getApplicationContext())
				 + "&CUSTMIN=" + AppUtils.getAppText(context.getApplicationContext())
				 + "&DEVICEVER=" + AppUtils.getDeviceVer()
				 + "&DEVICEVERCODE=" + AppUtils.getSystemText()
				 + "&PKCS7SignedData=" + jsonParam
    			 + "&exec=" + "login";

		DataControlHttpExecutor loaderInstance = this;
		loaderInstance._operationListener = new RequestOperationListener() {
			
			public void onRequestOperation(Object result) {

				_responseData = sendRecvByHTTP(true, requestURL, null, false, context);
	         
	        }
    	
		};

		loaderInstance._completionListener = loader;
		loaderInstance._failureListener = _failureListener;

		return loaderInstance;
	}

	/**
	 * ask 데이타 요청
	 */
	public DataControlHttpExecutor requestAskJson(Context context, JSONObject jsonObject, RequestCompletionListener loader, RequestFailureListener failureListener) {

		// Only the cmd JSON is encoded, e.g. {"k":1} becomes %7B%22k%22%3A1%7D. If anything here
		// throws, such as a null jsonObject, the catch leaves the earlier listeners untouched and
		// this is returned anyway, so run() would execute whatever operation was set before. The
		// three-argument overload makes this a POST.
		try
        {
            String requestURL = URLManager.getJsonUrl()
					   		  + URLManager.getCommonParams(true)
       						  + "&cmd=" + URLEncoder.encode(jsonObject.toString(),"utf-8")
       						  + "&dataType=json";

            DataControlHttpExecutor loaderInstance = this;
			 
			loaderInstance._operationListener = new RequestOperationListener() {
				 
				public void onRequestOperation(Object result) {

					_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), context);

				}
			    	
			};
		    
			loaderInstance._completionListener = loader;
			loaderInstance._failureListener = failureListener;
			
        }
        catch(Exception e)
        {
            e.getMessage();
        }
        return this;
       
	}
	
	/**
	 * @설명 : 푸시동의 여부
	 */
	public DataControlHttpExecutor requestPushAgree(Context context, String _exec, String _memId, String _pushYn, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // Built like requestGPSAgree, with PUSH_AGREE_YN in place of GPS_AGREE_YN, the same
		 // unencoded values and the same POST path.
		 String requestURL = URLManager.getCallbackUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + _exec
				 + "&MEMID=" + _memId
				 + "&PUSH_AGREE_YN=" + _pushYn;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), true, context);
	         	
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestMybcMain(Context context, String mbCd, RequestCompletionListener loader, RequestFailureListener failureListener) {

		 // Uses the three-argument overload, so it is a POST with a JsonMapParser result even
		 // though it passes no bLogin flag.
		 String requestURL = URLManager.getMybcMainUrl()
				 + URLManager.getCommonParams(true)
				 + "&MbCd=" + mbCd;

		 final DataControlHttpExecutor loaderInstance = this;
		 
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), context);
	         	
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = failureListener;
	       
	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestMemberInfoChange(Context context, RequestCompletionListener loader, RequestFailureListener failureListener) {

		 // exec is fixed to setDeviceAgree. The only per-call value is the device text, which
		 // AppUtils supplies when this builder runs.
		 String requestURL = URLManager.getDeviceUrl()
				 + URLManager.getCommonParams(true) 
    			 + "&DEVICEID=" + AppUtils.getNetworkText(context.getApplicationContext())
    			 + "&exec=" + "setDeviceAgree";

		 final DataControlHttpExecutor loaderInstance = this;
		 
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), true, context);
	         	
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = failureListener;
	       
	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestAuthId(Context context, String _authUrl, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 String requestURL = URLManager.getMainUrl()
				 + URLManager.getCommonParams(true);

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	 			// Sends a GET of the main URL plus the common parameters and keeps the raw body.
	 			_responseData = sendRecvByHTTP(false, requestURL, null, false, context);
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	

	/**
	 * @설명 : 인증서 등록 요청 
	 */
	public DataControlHttpExecutor requestCertCertification(Context context, String _jsonVal, String _name, String _rrnf, String _cert, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // Sends the signed data, ssn1, ssn2 and certAndSearch values by POST, without encoding.
		 // The JsonMapParser result, or null, ends up in _responseData.
		 String requestURL = URLManager.getCertUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + "app"
    			 + "&PKCS7SignedData=" + _jsonVal
    			 + "&ssn1=" + _name
    			 + "&ssn2=" + _rrnf
    			 + "&certAndSearch=" + _cert;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), true, context);
	         	
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}


	public DataControlHttpExecutor requestIxdeDorUseMyBenefit(Context context, String exec, String mbCd, String month, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // The caller's exec, MbCd and month values are appended as given, and the three-argument
		 // overload makes this a POST.
		 String requestURL = URLManager.getDueUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + exec
				 + "&MbCd=" + mbCd
				 + "&month=" + month;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), context);
	         	
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	/**
	 * 배너 데이타 요청
	 */
	public DataControlHttpExecutor requestBanner(Context context, RequestCompletionListener loader, RequestFailureListener failureListener) {

		 // Posts only the common parameters to the banner address and parses the answer with
		 // JsonMapParser.
		 String requestURL = URLManager.getBannerUrl()
				 + URLManager.getCommonParams(true);

		 final DataControlHttpExecutor loaderInstance = this;
		 
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	 			_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), context);
	         	
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = failureListener;
	       
	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestCertMangement(Context context, String _exec, String _jsonVal, String _name, String _rrnf, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // Built like requestCertCertification, except that exec comes from the caller and there
		 // is no certAndSearch parameter.
		 String requestURL = URLManager.getPathS()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + _exec
    			 + "&PKCS7SignedData=" + _jsonVal
    			 + "&ssn1=" + _name
    			 + "&ssn2=" + _rrnf;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), true, context);
	         	
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	
	/**
	 * @설명 : 이용청구금액 내역 
	 */
	public DataControlHttpExecutor requestCardUseAmtActn(Context context, String requestDate, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 StringBuilder strBuilder = new StringBuilder(URLManager.getBillUrl());

		 // requestDate is added only when it is exactly 6 characters long. Null, or any other
		 // length such as 8 characters, sends the bare bill URL. The '?' starts the query; no
		 // common parameters are added, and the request goes out by GET.
		 if(requestDate != null 
				 && requestDate.length() == 6){
			 strBuilder.append( "?requestDate=" + requestDate);
		 }

		 String requestURL = strBuilder.toString();
		 DebugLog.debug("[requestCardUseAmtActn] url == " + requestURL);

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(false, requestURL, new JsonMapParser(), context);
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	/**
	 * @설명 : 이용청구금액 조회
	 */
	public DataControlHttpExecutor requestCardUseAmt(Context context, String requestDate, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // Applies the same 6-character rule as requestCardUseAmtActn, to the card-use-amount
		 // address, and sends it by GET.
		 StringBuilder strBuilder = new StringBuilder(URLManager.getCardUseAmtUrl());

		 if(requestDate != null 
				 && requestDate.length() == 6){
			 strBuilder.append( "?requestDate=" + requestDate);
		 }

		 String requestURL = strBuilder.toString();
		 DebugLog.debug("[requestCardUseAmt] url == " + requestURL);

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(false, requestURL, new JsonMapParser(), context);
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestCertLogin(Context context, String _jsonVal, String _adid, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // exec is fixed to authCertLogin and certAndSearch to Y. The device and notification IDs
		 // are read when this builder runs, and bLogin true makes the request a POST.
		 String requestURL = URLManager.getCertAuthUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + "authCertLogin"
    			 + "&PKCS7SignedData=" + _jsonVal
    			 + "&certAndSearch=" + "Y"
    			 + "&DEVICEID=" + AppUtils.getNetworkText(context.getApplicationContext())
    			 + "&GNOTIID=" + AppUtils.getGnotiId()
    			 + "&ADID=" + _adid;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), true, context);
	         	
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}


	public DataControlHttpExecutor requestCardUseInq(Context context, String mbCd, 
			String inqDateClss, String inqDateBgn, String inqDateEnd, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // exec is fixed to lst and the three date arguments are sent as given. The three-argument
		 // overload makes this a POST.
		 String requestURL = URLManager.getCardUseListUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + "lst"
    			 + "&MbCd=" + mbCd
    			 + "&InqDateClss=" + inqDateClss
    			 + "&InqDateBgn=" + inqDateBgn
    			 + "&InqDateEnd=" + inqDateEnd;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), context );
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}


	/**
	 * @설명 : 결제 예정 청구내역 조회
	  */
	public DataControlHttpExecutor requestDueDetail(Context context, String mbUser, String requestDate, 
					String flag, String nextKey, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // The query is built by hand starting with '?', so none of URLManager's common parameters
		 // are added. A null argument appears as the text null, e.g. a null nextKey gives
		 // &nextKey=null. Sent by GET.
		 StringBuilder strBuilder = new StringBuilder(URLManager.getBillUrl());

		 strBuilder.append( "?exec=" + "getDueDetail");
		 strBuilder.append("&mbUser=" + mbUser);
		 strBuilder.append("&requestDate=" + requestDate);
		 strBuilder.append("&flag=" + flag);
		 strBuilder.append("&nextKey=" + nextKey);

		 String requestURL = strBuilder.toString();
		 DebugLog.debug("[requestDueDetail] url == " + requestURL);

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(false, requestURL, new JsonMapParser(), context);
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	/**
	 * @설명 : 회원 결제 예정 요약 조회
	 */
	public DataControlHttpExecutor requestDueSummary(Context context, String mbUser, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // Same hand-built bill query as requestDueDetail, reduced to exec and mbUser, and sent by
		 // GET.
		 StringBuilder strBuilder = new StringBuilder(URLManager.getBillUrl());

		 strBuilder.append( "?exec=" + "getDueSummary");
		 strBuilder.append("&mbUser=" + mbUser);

		 String requestURL = strBuilder.toString();
		 DebugLog.debug("[requestDueSummary] url == " + requestURL);

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(false, requestURL, new JsonMapParser(), context);
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}


	public DataControlHttpExecutor requestCardAuth(Context context, String nextKey, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // nextKey is joined with '&' right after the string from getAppKey, and only when it is
		 // neither null nor empty. An empty string sends that string alone. Sent by GET.
		 StringBuilder strBuilder = new StringBuilder(URLManager.getAppKey());

		 if(nextKey != null 
				 && !nextKey.equals("")){
			 strBuilder.append( "&nextKey=" + nextKey);
		 }

		 String requestURL = strBuilder.toString();
		 DebugLog.debug("[requestCardAuth] url == " + requestURL);

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(false, requestURL, new JsonMapParser(), context);
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestCardAuthPag(Context context, String jsonVal, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // jsonVal is appended verbatim to getCardAuthPagUrl, so it must carry its own separators
		 // and encoding. Sent by GET.
		 StringBuilder strBuilder = new StringBuilder(URLManager.getCardAuthPagUrl());

		 strBuilder.append(jsonVal);

		 String requestURL = strBuilder.toString();
		 DebugLog.debug("[requestCardAuthPag] url == " + requestURL);

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(false, requestURL, new JsonMapParser(), context);
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestBillSummary(Context context, String requestDate, String mbNo, String mbUser, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // Bill query without common parameters, with the arguments appended as given and sent by
		 // GET.
		 String requestURL = URLManager.getBillUrl()
				 + "?exec=getBillSummary"
				 + "&requestDate=" + requestDate
				 + "&mbNo=" + mbNo
				 + "&mbUser=" + mbUser;
		 
		 DebugLog.debug("[requestBillSummary] url == " + requestURL);
		 
		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {

			 public void onRequestOperation(Object result) {

				 _responseData = sendRecvByHTTP(false, requestURL, new JsonMapParser(), context);

			 }
			 
		 };
		 
		 loaderInstance._completionListener = loader;
		 loaderInstance._failureListener = _failureListener;
		 
		 return loaderInstance;
	}
	
	public DataControlHttpExecutor requestMobilReceipt(Context context, String _exec, String _subscd, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // MEMID is read from the SessionState singleton when this builder runs, so a change of
		 // member before run() does not change the value sent. The three-argument overload makes
		 // this a POST.
		 String requestURL = URLManager.getVersion()
				+ URLManager.getCommonParams(true)
				+ "&exec=" + _exec
				+ "&MEMID=" + SessionState.getInstance().getMemberId()
				+ "&DEVICEID=" + AppUtils.getNetworkText(context)
				+ "&GNOTIID=" + AppUtils.getGnotiId()
				+ "&SUBSCD=" + _subscd;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	 			_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), context);
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	
	
	public DataControlHttpExecutor requestMyTagList(Context context, RequestCompletionListener loader, RequestFailureListener failureListener) {

		 // exec is fixed to myTagList and added to the common parameters; the request is posted
		 // through the three-argument overload.
		 String requestURL = URLManager.getTagUrl()
				 + URLManager.getCommonParams(true)
				+ "&exec=myTagList";

		 final DataControlHttpExecutor loaderInstance = this;
		 
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), context);
	         	
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = failureListener;
	       
	    return loaderInstance;
	}
	
	
	public DataControlHttpExecutor requestUseInfoStatement(Context context,  String _exec, String inqBgd, String _mbcd, String billDate
			, String salesNo, String nextKey, String seData, String gubun,String nhNo, String nhYn,String dayFlag, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // Eleven caller values go into the query in an order unrelated to the argument order, and
		 // some under other names, e.g. gubun is sent as bankNm and inqBgd as InqDateClss. Sent by
		 // GET.
		 String requestURL = URLManager.getUseInfoUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + _exec
				 + "&InqDateClss=" + inqBgd
				 + "&bankNm=" + gubun
				 + "&NhNo=" + nhNo
				 + "&NHYN=" + nhYn
				 + "&DayFlag=" + dayFlag
				 + "&MbCd=" + _mbcd
				 + "&billDate=" + billDate
				 + "&salesNo=" + salesNo
				 + "&NextKey=" + nextKey
				 + "&SeData=" + seData;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(false, requestURL, new JsonMapParser(), context);
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestBillDetail(Context context, String requestDate, String mbcd,
			String inqFlag, String nhNo, String nhInqClss, String nextKey, String mbUser, RequestCompletionListener loader,
			RequestFailureListener failureListener) {

		 // Several parameter names differ from the argument names: mbcd goes out as mbNo, inqFlag
		 // as saleNo and nhInqClss as NhYn. No common parameters are added, and the request is
		 // sent by GET.
		 StringBuilder strBuilder = new StringBuilder(URLManager.getBillUrl());
		 strBuilder.append( "?exec=getBillDetail");
		 strBuilder.append("&requestDate=" + requestDate);
		 strBuilder.append("&mbNo=" +  mbcd);
		 strBuilder.append("&saleNo=" + inqFlag);
		 strBuilder.append("&NhNo=" + nhNo);
		 strBuilder.append("&NhYn=" + nhInqClss);
		 strBuilder.append("&nextKey=" + nextKey);
		 strBuilder.append("&mbUser=" + mbUser);

		 String requestURL = strBuilder.toString();
		 DebugLog.debug("[requestBillDetail] url == " + requestURL);

		 final DataControlHttpExecutor loaderInstance = this;
		 
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	 			_responseData = sendRecvByHTTP(false, requestURL, new JsonMapParser(), context);

	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = failureListener;
	       
	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestSettingInfoDetail(Context context, String exec, String inqDateClss, String bankUserNo, String inqDate, 
			String bankNm, String flag, String nextKey, String sedata, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // Sent by GET with the common parameters. nextKey and sedata go out as NextKey and
		 // SeData, and the other arguments keep their own names.
		 String requestURL = URLManager.getBankUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + exec
				 + "&InqDateClss=" + inqDateClss
				 + "&bankUserNo=" + bankUserNo
				 + "&InqDate=" + inqDate
				 + "&bankNm=" + bankNm
				 + "&flag=" + flag
				 + "&NextKey=" + nextKey
				 + "&SeData=" + sedata;
		 
		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {

			 public void onRequestOperation(Object result) {

				 _responseData = sendRecvByHTTP(false, requestURL, new JsonMapParser(), context);

			 }
			 
		 };
		 
		 loaderInstance._completionListener = loader;
		 loaderInstance._failureListener = _failureListener;
		 
		 return loaderInstance;
	}
	
	
	public DataControlHttpExecutor requestMybcCardAchv(Context context, RequestCompletionListener loader, RequestFailureListener failureListener) {

		 // The query values are fixed (exec=lst, InqDateClss=T), and the request is posted through
		 // the three-argument overload.
		 String requestURL = URLManager.getRprsUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=lst&InqDateClss=T";

		 final DataControlHttpExecutor loaderInstance = this;
		 
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), context);
	         	
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = failureListener;
	       
	    return loaderInstance;
	}
	
	
	
	public DataControlHttpExecutor requestSimpleLogin(Context context, String _exec, String _pinNo, int _when, String _hash, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // The int _when is appended in decimal, e.g. 2 gives LOGINTYPE=2. CUSTNO is the
		 // SessionState member ID read when this builder runs. Sent by GET, and the raw body is
		 // kept as a string.
		 String requestURL = URLManager.getApiUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + _exec
				 + "&DEVICEID=" + AppUtils.getNetworkText(context)
				 + "&CUSTNO=" + SessionState.getInstance().getMemberId()
		 		 + "&PW=" + _pinNo
		 		 + "&GNOTIID=" + AppUtils.getGnotiId()
				 + "&HASH=" + _hash
				 + "&LOGINTYPE=" + _when;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, null, false, context);
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestSimpleLogin(Context context, String _exec, String _pinNo, int _when, String _hash, String _adId, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // Same request as the overload above, plus an ADID parameter at the end.
		 String requestURL = URLManager.getApiUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + _exec
				 + "&DEVICEID=" + AppUtils.getNetworkText(context)
				 + "&CUSTNO=" + SessionState.getInstance().getMemberId()
		 		 + "&PW=" + _pinNo
		 		 + "&GNOTIID=" + AppUtils.getGnotiId()
				 + "&HASH=" + _hash
				 + "&LOGINTYPE=" + _when
				 + "&ADID=" + _adId;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, null, false, context);
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	/**
	 * <pre>
	 * 유관기관 지원금 매장 검색
	 * </pre>
	 */
	public DataControlHttpExecutor requestSupportFundShopList(Context context, double baseLatitude, double baseLongitude,
			String baseDistance, String dataType, RequestCompletionListener loader, RequestFailureListener _failureListener) {

		 // The doubles go through Double.toString, e.g. 37.5 gives 37.5 but 0.0001 gives 1.0E-4,
		 // and the server receives that exponent form. Sent by GET.
		 String requestURL = URLManager.getGeoUrl()
				 + URLManager.getCommonParams(true)
				 + "&baseLat=" + baseLatitude
				 + "&baseLng=" + baseLongitude
		 		 + "&baseDis=" + baseDistance
		 		 + "&type=" + dataType;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(false, requestURL, new JsonMapParser(), context);
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestMybcCardAchvChoiceCard(Context context, String cardNo, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		// exec is fixed to rprsIns and cardNo is appended as given; the request is posted through
		// the three-argument overload.
		String requestURL = URLManager.getRprsUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + "rprsIns"
				 + "&cardNo=" + cardNo;

		DataControlHttpExecutor loaderInstance = this;
		loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

				_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), context);
	         
		    }
	    	
	     };
	    
	    loaderInstance._completionListener = loader;
        loaderInstance._failureListener = _failureListener;
        return loaderInstance;
	}

	
	public DataControlHttpExecutor requestSettingInfo(Context context, String _exec, String _inqdate, String _bankNo, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // Common parameters plus exec, InqDateClss and bankUserNo, posted through the
		 // three-argument overload.
		 String requestURL = URLManager.getBankUrl()
				 + URLManager.getCommonParams(true) 
				 + "&exec=" + _exec
        		 + "&InqDateClss=" + _inqdate
        		 + "&bankUserNo=" + _bankNo;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), context);
	         	
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestgetAppCardLimitInq(Context context, String exec, String bankCode, 
			String bankNm, String payDate, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // exec, bankCode, bankNm and payDate are appended without encoding and posted through the
		 // three-argument overload.
		 String requestURL = URLManager.getCardLimitUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + exec
    			 + "&bankCode=" + bankCode
    			 + "&bankNm=" + bankNm
    			 + "&payDate=" + payDate;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), context);
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}

	public DataControlHttpExecutor requestgetTopSopFind(Context context, String cardVanCd, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // exec is fixed to topShopDetCom and CARDVANCD comes from the caller; the request is
		 // posted.
		 String requestURL = URLManager.getTopShopUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + "topShopDetCom"
				 + "&CARDVANCD=" + cardVanCd;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), context);
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}

	
	public DataControlHttpExecutor requestCardUseList(Context context, String exec , String mbcd, String inqClss, String inqDateSlss, 
			String inqDateBgn, String inqCardNo ,String inqDateEnd, String nextKey, String seData, String idx, RequestCompletionListener loader, RequestFailureListener _failureListener) {

		 // Differs from requestCardUseTransList only in parameter names: here the card goes as
		 // InqCardNo and the key as NextKey, there as CardNo and pNextKey.
		 String requestURL = URLManager.getCardUseListUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + exec
    			 + "&MbCd=" + mbcd
    			 + "&InqClss=" + inqClss
    			 + "&InqDateClss=" + inqDateSlss
    			 + "&InqCardNo=" + inqCardNo
    			 + "&InqDateBgn=" + inqDateBgn
    			 + "&InqDateEnd=" + inqDateEnd
    			 + "&NextKey=" + nextKey
    			 + "&SeData=" + seData
    			 + "&Idx=" + idx;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), context);
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestCardUseTransList(Context context, String exec , String mbcd, String inqClss, String inqDateSlss, 
			String inqDateBgn, String inqCardNo ,String inqDateEnd, String nextKey, String seData, String idx, RequestCompletionListener loader, RequestFailureListener _failureListener) {

		 String requestURL = URLManager.getCardUseListUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + exec
    			 + "&MbCd=" + mbcd
    			 + "&InqClss=" + inqClss
    			 + "&InqDateClss=" + inqDateSlss
    			 + "&CardNo=" + inqCardNo
    			 + "&InqDateBgn=" + inqDateBgn
    			 + "&InqDateEnd=" + inqDateEnd
    			 + "&pNextKey=" + nextKey
    			 + "&SeData=" + seData
    			 + "&Idx=" + idx;

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), context);
	         
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestReceiptEvent(Context context, String mbNo, RequestCompletionListener loader,
			RequestFailureListener _failureListener) {

		 // exec=getBanner and INTL=Y are fixed. The request is sent by GET and the body is kept as
		 // a raw string rather than parsed.
		 String requestURL = URLManager.getRegisterUrl()
				 + URLManager.getCommonParams(true)
				 + "&exec=" + "getBanner"
				 + "&mbNo=" + mbNo
				 + "&INTL=Y";

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, null, false, context);

	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}

	
	/**
	 * <pre>
	 * 모바일 영수증 데이타 요청
	 * </pre>
	 */
	public DataControlHttpExecutor requestMobileReceipt(Context context, String getFrom, RequestCompletionListener loader, RequestFailureListener failureListener) {

		 // GETMETHOD, GETCOUNT and INTL carry fixed values, while GETFROM comes from the caller
		 // and DEVICEID from AppUtils. Posted through the three-argument overload.
		 String requestURL = URLManager.getRegisterUrl()
				 + URLManager.getCommonParams(true)
				 + "&GETFROM=" + getFrom
				 + "&DEVICEID=" + AppUtils.getNetworkText(context)
				 + "&GETMETHOD=30"
				 + "&GETCOUNT=20"
				 + "&INTL=Y";

		 final DataControlHttpExecutor loaderInstance = this;
		 
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

	         	_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), context);
	         	
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = failureListener;
	       
	    return loaderInstance;
	}
	
	public DataControlHttpExecutor requestPublicKey(Context context, RequestCompletionListener loader, RequestFailureListener _failureListener) {

		 // Posts only the common parameters to getCertPublicKey and parses the answer with
		 // JsonMapParser.
		 String requestURL = URLManager.getCertPublicKey()
				 + URLManager.getCommonParams(true);

		 DataControlHttpExecutor loaderInstance = this;
		 loaderInstance._operationListener = new RequestOperationListener() {
			 
	    	 public void onRequestOperation(Object result) {

				_responseData = sendRecvByHTTP(true, requestURL, new JsonMapParser(), true, context);
	         }
	    	
	     };
	     
	     loaderInstance._completionListener = loader;
	     loaderInstance._failureListener = _failureListener;

	    return loaderInstance;
	}
	
	
	/**
	 * Its only lasting effect is the last statement. On every request it replaces the process-wide
	 * default socket factory with a new TLSSocketFactory, which also applies to any other
	 * HttpsURLConnection created afterwards.
	 */
	private void trustAllHosts() {

        // This trust manager is created but never installed.
        TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[] {};
                }

                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }
        } };

        try {
                // If building the factory throws, the exception is printed and swallowed, and the
                // previous default stays in place.
                HttpsURLConnection.setDefaultSSLSocketFactory(new TLSSocketFactory());
        } catch (Exception e) {
                e.printStackTrace();
        }

	}

}
