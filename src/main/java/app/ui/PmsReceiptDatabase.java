package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixdedor.bcsmartapp.common.util.pms.PlayBCData;
import com.ixdedor.bcsmartapp.common.util.pms.PlayBCReceiptData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The device's store of mobile receipts (yyyyMMdd dates): received receipts, the pruning of old
 * ones, and the date the mobile receipt service was joined.
 */
public class PmsReceiptDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "pms_receipt.db";
    /**
     * Guarded by the synchronized getInstance, so only one helper is ever created.
     */
    private static PmsReceiptDatabase instance;

    private PmsReceiptDatabase(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized PmsReceiptDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an activity alive.
            instance = new PmsReceiptDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE receipt (_id INTEGER PRIMARY KEY AUTOINCREMENT, reg_date TEXT, receipt TEXT)");
        db.execSQL("CREATE TABLE join_info (join_date TEXT)");
    }

    /**
     * Schema changes need a higher version in the constructor and their steps here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Records the date the mobile receipt service was joined. */
    public void saveDate(String date) {
        SQLiteDatabase db = getWritableDatabase();
        // join_info keeps at most one row: the old date is deleted before the new one goes in.
        db.delete("join_info", null, null);
        ContentValues values = new ContentValues();
        values.put("join_date", date);
        db.insert("join_info", null, values);
    }

    /** Drops the receipts received before the given date. */
    public void saveMessage(String date) {
        // reg_date is compared as text. This works because fixed-width yyyyMMdd strings sort in
        // calendar order, so the argument must use the same format.
        getWritableDatabase().delete("receipt", "reg_date < ?", new String[]{date});
    }

    public void insertReceipt(String receipt) {
        ContentValues values = new ContentValues();
        // Locale.US keeps the digits ASCII, so the stored dates compare correctly as text.
        values.put("reg_date", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        values.put("receipt", receipt);
        getWritableDatabase().insert("receipt", null, values);
    }

    /** The receipts received on or after the given date, newest first. */
    public ArrayList<PlayBCData> loadReceipts(String fromDate) {
        ArrayList<PlayBCData> items = new ArrayList<>();
        // AUTOINCREMENT ids only grow, so _id DESC means newest first. The cursor closes when the
        // block exits.
        try (Cursor cursor = getReadableDatabase().query("receipt", new String[]{"receipt"},
                "reg_date >= ?", new String[]{fromDate}, null, null, "_id DESC")) {
            while (cursor.moveToNext()) {
                PlayBCReceiptData item = new PlayBCReceiptData();
                item.setReceiptKey(cursor.getString(0));
                items.add(item);
            }
        }
        // When no row matches, the result is an empty list, not null.
        return items;
    }
}
