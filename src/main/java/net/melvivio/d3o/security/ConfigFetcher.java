/*
 * Builds a URL from two decoded strings with the app's package name between them, downloads the
 * response text and decrypts it through DroidXAddOnJNI with the app context. As a Callable it can
 * run on an executor. A call blocks for up to the 1.2 s connect and 2.5 s read timeouts. An empty
 * body, an empty decryption or any other IOException is printed and gives "".
 */
package net.melvivio.d3o.security;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import net.melvivio.droidx3.addon.DroidXAddOnJNI;

public class ConfigFetcher implements Callable<String> {

    public final Context context;

    public ConfigFetcher(Context context) {
        this.context = context;

    }

    @Override
    public String call() throws Exception {
        InputStream in = null;
        BufferedReader in2 = null;
        StringBuilder sb = null;
        String result = "";
        // Stays empty unless a non-empty decrypted response was read.
        String line2 = "";
        String message = null;
        try {
            sb = new StringBuilder();
            final String U = StringCipher.decode("");
            final String S = StringCipher.decode("");
            String buf = U + context.getPackageName() + S;

            URL url = new URL(buf);
            URLConnection conn = url.openConnection();
            // Both timeouts are in milliseconds.
            conn.setConnectTimeout(1200);
            conn.setReadTimeout(2500);
            in = conn.getInputStream();
            in2 = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

            // Reads the whole body in 1024-character chunks before any decryption, since the
            // decrypt step needs the complete text.
            char[] cbuf = new char[1024];
            int count = -1;
            while ((count = in2.read(cbuf)) != -1) {
                sb.append(cbuf, 0, count);
            }
            // An empty response is treated as an error, so an empty string is returned.
            if (sb.toString().trim().length() == 0) {
                throw new IOException(StringCipher.decode(""));
            }

            String line = DroidXAddOnJNI.decrypt(sb.toString(), context);
            if (line == null || line.trim().length() == 0) {
                throw new IOException(StringCipher.decode(""));
            }
            line2 = line;

            result = line;

        } catch (IOException e) {
            message = e.getMessage();
            if (message != null) {
                System.out.println(StringCipher.decode("") + message);
            }

        } finally{
            try {
                if (in != null)
                    in.close();
                if (in2 != null)
                    in2.close();
                in = null;
                in2 = null;

                // Overwrites result from line2 on every exit, so the return value is the decrypted
                // text or "".
                result = line2;

            } catch (IOException e) {
                System.out.println(StringCipher.decode("") + message);
            }
        }
        return result;
    }
}
