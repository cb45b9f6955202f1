/*
 * Wraps one media scanner connection per context: scan records the file path and connects,
 * building the connection and its client only on the first call. The static getters hand the
 * stored path and connection to code that holds only the scanner, such as the client built with
 * it.
 */
package app.ui;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Class to communicate with the system's Media Scanner.
 */
public class MediaScanner {

    public MediaScannerConnection obj;
    public String filePath;
    public MediaScannerConnection.MediaScannerConnectionClient client;

    public Context context;

    private MediaScanner(Context mContext) {
        context = mContext;
    }

    public static MediaScanner create(Context mContext) {
        return new MediaScanner(mContext);
    }

    public static String getFilePath(MediaScanner scanner) {
        return scanner.filePath;
    }

    public static MediaScannerConnection getConnection(MediaScanner scanner) {
        return scanner.obj;
    }

    public void scan(String fp) {
        if (obj == null) {
            client = new MediaScanClient(this);
            obj = new MediaScannerConnection(context, client);
        }

        // Overwritten on every call, so a later scan replaces the path returned by getFilePath
        // while the same connection is reused.
        filePath = fp;
        obj.connect();
    }
}
