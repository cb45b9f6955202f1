package app.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

/** Scans the scanner's file once connected, then disconnects. */
public class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    /**
     * Supplies both the connection and the path of the file to scan.
     */
    public final MediaScanner scanner;

    public MediaScanClient(MediaScanner scanner) {
        this.scanner = scanner;
    }

    /**
     * The scan is requested only once the connection is up.
     */
    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        MediaScanner.getConnection(scanner).scanFile(MediaScanner.getFilePath(scanner), null);
    }

    /**
     * One file is scanned, so its completion closes the connection.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        MediaScanner.getConnection(scanner).disconnect();
    }
}
