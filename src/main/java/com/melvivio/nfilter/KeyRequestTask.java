package com.melvivio.nfilter;

import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParserFactory;

// fetches the keypad's key document from the given address and hands back the key it holds ("" when it fails).
// The result is set from the worker thread, because SecureInput.loadKey waits for it on the calling thread.
public class KeyRequestTask extends AsyncTask<String, Void, String> {
    private volatile String result;

    @Override
    protected String doInBackground(String... urls) {
        String value = "";
        // Any failure, whether URL, I/O or parsing, yields the empty string, never null.
        try (InputStream in = new URL(urls[0]).openStream()) {
            XmlValueHandler handler = new XmlValueHandler();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(in, handler);
            if (handler.getCurrentValue() != null) {
                value = handler.getCurrentValue();
            }
        } catch (Exception e) {
            value = "";
        }
        // Set on the worker thread so a waiting caller sees it without onPostExecute; volatile
        // makes the write visible.
        result = value;
        return value;
    }

    /**
     * null until doInBackground has finished.
     */
    public String getResult() {
        return result;
    }
}
