/*
 * Captures the full result of an HttpURLConnection at construction: the status line, the declared
 * content length, the success body and the error body. All are read eagerly so the connection can
 * be closed afterwards. Any failure while reading is logged and its message stored in errorMessage
 * instead of propagating, and unread fields keep their defaults.
 */
package app.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import app.log.Logger2;

public class HttpResponse2 {
    public int statusCode;
    public String statusMessage;
    public byte[] body;
    public byte[] errorBytes;
    public String errorMessage;
    /**
     * Value from getContentLength, which is -1 when the server sends no length.
     */
    public int contentLength;
    public HttpResponse2(HttpURLConnection conn) {
        try {
            // レスポンス読み込み
            statusCode = conn.getResponseCode();
            statusMessage= conn.getResponseMessage();
            contentLength = conn.getContentLength();
            // For a 4xx or 5xx status, getInputStream throws, so readBody leaves body null and
            // records the message. readErrorBytes then picks up the server's error text. For a
            // success status the error stream is null.
            readBody(conn);
            readErrorBytes(conn);
        } catch (Exception e) {
            Logger2.logException(e);
            errorMessage = e.getMessage();
        }
    }
    public String getBodyText(){
        String str = "";
        // A null or zero-length body gives "". Bytes are always decoded as UTF-8, whatever charset
        // the response declares.
        if((body != null)&&(body.length>0)){
            try {
                str = new String(body, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger2.logException(e);
            }
        }
        return str;
    }

    public final void readErrorBytes(HttpURLConnection conn) {
        try {
            InputStream is = conn.getErrorStream();
            // No error stream means no error body was sent, and errorBytes then stays null.
            if (is == null) {
                return;
            }
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Reads in 16 KB pieces until read returns -1, so the whole stream ends up in memory
            // however large it is.
            byte[] tmp = new byte[16 * 1024];   // バッファサイズ(16KB)を設定
            int size;
            while ((size = is.read(tmp, 0, tmp.length)) != -1)
            {
                os.write(tmp, 0, size);         // バッファへ読み込み
            }
            errorBytes = os.toByteArray();      // 取得したバイトデータをerrorBytesに設定
        } catch (Exception e) {
            Logger2.logException(e);
            errorMessage = e.getMessage();
        }
    }

    public final void readBody(HttpURLConnection conn) {
        try {
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] tmp = new byte[16 * 1024];   // バッファサイズ(16KB)を設定
            int size;
            while ((size = is.read(tmp, 0, tmp.length)) != -1)
            {
                os.write(tmp, 0, size);         // バッファへ読み込み
            }
            body = os.toByteArray();      // 取得したバイトデータをbodyに設定
        } catch (Exception e) {
            Logger2.logException(e);
            errorMessage = e.getMessage();
        }
    }

    @Override
    public String toString() {
        return "Response{" +
                "code=" + statusCode +
                ", message='" + statusMessage + '\'' +
                ", body=" + body +
                ", error=" + errorBytes +
                ", contentsLength=" + contentLength +
                ", exceptionMessage='" + errorMessage + '\'' +
                '}';
    }
}
