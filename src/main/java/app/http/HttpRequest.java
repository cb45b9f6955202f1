/*
 * Builds and sends one HTTP request through HttpURLConnection and wraps the reply in
 * HttpResponse2. Callers fill the public fields through the constructor and addHeader, then call
 * execute. execute encodes params with buildQuery, into the URL query for GET or into a body for
 * POST. It applies the headers and fixed three-second timeouts, then reads the whole response
 * before disconnecting. Failures are logged and reported as a null return rather than an
 * exception.
 */
package app.http;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.log.Logger2;

/**
 * Httpリクエスト
 */
public class HttpRequest {
    public String url;                   // URL
    public String method = "GET";        // メソッド
    public Map<String,String> params = null;   // パラメータ
    public Map<String,String>headers = null;

    /**
     * method must not be null because it is upper-cased here. A null params map is replaced by an
     * empty HashMap, so later size checks see zero entries.
     */
    public HttpRequest(String url, String method, Map<String,String> params) {
        this.url = url;
        this.method = method.toUpperCase();
        if(params == null){
            this.params = new HashMap<>();
        } else {
            this.params = params;
        }
        Logger2.logDebug("mUrl:" + this.url);
        Logger2.logDebug("mMethod:" + this.method);
    }

    /**
     * Httpリクエストを送信
     *
     * @return HttpResponse2
     */
    public HttpResponse2 execute() {
        URL url;
        HttpResponse2 response;
        HttpURLConnection urlConnection;
        try
        {
            //GETの場合はURLにパラメータを付加
            if(method.equalsIgnoreCase("GET") && (params!=null & (params.size()>0))){ //GETの場合とパラメーターが設定されている場合のみ
                this.url = this.url + "?" + buildQuery(params);
            }
            url = new URL(this.url);
            urlConnection = (HttpURLConnection)url.openConnection();       // Connection取得
            if(urlConnection != null) {
                String protocol = this.url;
                if (!TextUtils.isEmpty(protocol)) {
                    protocol = protocol.toLowerCase();
                    protocol.startsWith("https");
                }

                // ヘッダ設定
                if(headers != null){
                    for (Map.Entry<String, String> entry: headers.entrySet()) {
                        // setRequestProperty replaces any earlier value for the same key. Headers
                        // have to be set here, before the connection is opened for reading or
                        // writing.
                        urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                        Logger2.logDebug("set property %s : %s", entry.getKey(), entry.getValue());
                    }
                }
                // 各種設定
                urlConnection.setConnectTimeout(3000);                  // タイムアウトの設定(3秒)
                // Connect and read waits are both 3000 ms. A slower server causes an exception,
                // which is logged and turns into a null return.
                urlConnection.setReadTimeout(3000);                     // 接続済みの読込みタイムアウトの設定(3秒)
                // The constructor already upper-cased the method string. Only GET and POST get
                // handling below, so any other method, such as PUT, sends no body.
                urlConnection.setRequestMethod(method);                 // メソッドの設定
                urlConnection.setDoInput(true);                         // InputStreamからのデータ受信を可能にする

                // メソッドによって処理を変える
                if(method.equalsIgnoreCase("GET")){                     // GETの場合
                    urlConnection.setDoOutput(false);                   // OutputStreamへのデータ送信を不可にする
                }else if (method.equalsIgnoreCase("POST")){             // POSTの場合
                    urlConnection.setDoOutput(true);                    // OutputStreamへのデータ送信を可にする
                    if (this.params != null & this.params.size()>0)                           // 送信データが存在する場合のみ処理を行う
                    {
                        // doOutput was set just above, as getOutputStream requires. The body is
                        // the same UTF-8 form text that GET would put in the query, and the writer
                        // and stream are closed before the response is read.
                        OutputStream os = urlConnection.getOutputStream();  //書き込む準備
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                        writer.write(buildQuery(params));
                        writer.flush();                                 //OutputStreamのデータを全て送信し終えるまで待つ
                        writer.close();
                        os.close();
                    }
                }

                // レスポンス取得
                response = new HttpResponse2(urlConnection);
                // HttpResponse2's constructor has already read the status, body and error stream,
                // so disconnecting afterwards loses nothing.
                Logger2.logDebug("response:" + response);
                Logger2.logDebug("response body:"+response.getBodyText());
                urlConnection.disconnect();    // URL接続を閉じる

                return response;
            }
        }catch (Exception e)
        {//例外処理
            Logger2.logException(e);
        }
        // Reached when openConnection gives null or any step throws, so callers must check for
        // null.
        return null;
    }

    /**
     * パラメータの文字列を作成
     */
    // パラメータ文字列の作成
    public final String buildQuery(Map<String,String> params) {
        // Joins entries as key=value pairs separated by "&", with each side URL-encoded as UTF-8:
        // {"a b":"x&y"} gives "a+b=x%26y". Pair order follows the map's iteration order, which
        // HashMap does not fix. If encoding throws part-way, for example on a null value, the text
        // built so far is returned.
        StringBuilder result = new StringBuilder();
        try{
            boolean first = true;

            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (first)
                    first = false;
                else
                    result.append("&");

                result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                result.append("=");
                result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }catch (Exception e){
            Logger2.logException(e);
        }
        Logger2.logDebug("params String: " + result.toString());
        return result.toString();
    }
    public void addHeader(String key,String value){
        // The map is created on first use, so it stays null until a header is added, and execute
        // skips header setup while it is null.
        if(headers == null){
            headers = new HashMap<>();
        }
        Logger2.logDebug("save property %s : %s", key, value);
        headers.put(key, value);
    }
}
