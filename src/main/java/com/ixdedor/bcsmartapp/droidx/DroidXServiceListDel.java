/*
 * Lists the scan results handed over in an Intent bundle and lets the user remove the checked
 * ones. onCreate binds the views, then handleIntent turns each bundle entry into matching entries
 * of keys, results and summaries; the summaries back the list adapter, so one index addresses the
 * same entry in all of them. On the remove button, checked entries whose key starts with a decoded
 * prefix are collected as package names, and the rest are treated as file paths. The files are
 * deleted at once, while packages are handed one at a time to startActivityForResult, with
 * currentIndex and count carrying the chain through onActivityResult. finishScan, reached by
 * cancel, after files alone or after the last package, counts the entries still present, shows
 * that count and closes the screen.
 */
package com.ixdedor.bcsmartapp.droidx;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdedor.bcsmartapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import net.melvivio.droidx3.engine.ScanResult;

import app.ui.CharCipher;
import app.ui.CharTransform;
import app.ui.CryptoUtil;
import app.ui.DroidXServiceCheckListener;
import app.ui.KeySource;
import app.ui.MalwareScanResultAdapter;
import app.ui.MaskSource;
import app.ui.MessageUiHandler;
import app.ui.OffsetSource;
import app.ui.SaltSource;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.ShiftSource;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.StringCipher;
import app.ui.StringDecoder;
import app.ui.TaskRunner2;
import app.ui.TextCipher;
import app.ui.WordCipher;

/**
 * Serves as the click listener for both bar buttons, registered in initViews.
 */
public class DroidXServiceListDel extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shows the scan number and detection count; it is bound in initViews and written by
     * handleIntent, so initViews has to run first.
     */
    public TextView summaryView = null;
    public ListView listView = null;

    /**
     * keys, summaries and results are parallel lists filled together in handleIntent; index i in
     * each refers to the same bundle entry and to row i of the adapter.
     */
    public ArrayList<String> keys = null;
    public ArrayList<String> summaries = null;
    /**
     * May hold null for an entry whose bundle value was null; such rows are listed but skipped
     * when counting and removing.
     */
    public ArrayList<ScanResult> results = null;
    /**
     * Package names chosen by the latest remove click; launchNext reads this field at
     * currentIndex.
     */
    public ArrayList<String> removedPackages = null;

    /**
     * currentIndex is the next package to launch and count the number of packages in this removal
     * run; currentIndex == count ends the chain.
     */
    public int currentIndex = 0;
    public int count = 0;

    /**
     * Built over summaries after handleIntent has filled it, and null until then, which
     * onAllCheckChanged guards against.
     */
    public MalwareScanResultAdapter adapter = null;

    /**
     * Request code that onActivityResult uses to advance the package removal chain.
     */
    public static final int REQUEST_CODE_DELETE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initState must precede handleIntent because handleIntent writes to summaryView, and the
        // adapter is created afterwards so it sees the filled summaries list.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dx_activity_malware_list);
        Intent intent = getIntent();
        initState();
        handleIntent(intent);
        adapter = new MalwareScanResultAdapter(this, R.layout.dx_activity_malware_row_list, summaries);

        listView.setAdapter(adapter);
        listView.setFastScrollEnabled(true);

    }

    /**
     * The lists are created only while still null, so a second call would append to them rather
     * than replace them.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra(TextCipher.decodePair("",
                (short) (SeedGenerator.value() ^ 0x60b1), (short) (SeedGenerator.value() ^ 0x16b6)));

        if (keys == null) {
            keys = new ArrayList<String>();
        }
        if (summaries == null) {
            summaries = new ArrayList<String>();
        }
        if (results == null) {
            results = new ArrayList<ScanResult>();
        }

        int num = 1;
        Set<String> bundleKeys = bundle.keySet();

        // num numbers the entries from 1 in iteration order: the third key handled gets 3, after
        // which num is 4.
        for (String key : bundleKeys) {
            // A value that is not a ScanResult throws ClassCastException here; a null value is
            // kept and handled below.
            ScanResult result = (ScanResult) bundle.get(key);
            String summary = TextCipher.decode("", (short) (SeedGenerator.value() ^ 0x5629)) + Integer.toString(num++);

            // Inline text decoding, one code point at a time
            short numberKey = (short) (SeededRandom.value() ^ 0x44df);
            // Each loop of this kind sizes its array by the source string's length and builds the
            // text from only the first filled entries; here position n is shifted up by numberKey
            // ^ n, so position 2 gets numberKey ^ 2.
            int[] numberCodes = new int["".length()];
            StringCharIterator numberIterator = new StringCharIterator("");
            int numberLength = 0;
            while (numberIterator.hasNext()) {
                int c = numberIterator.next();
                CharTransform transform = CharTransform.of(c);
                numberCodes[numberLength] = transform.fromValue((numberKey ^ numberLength) + transform.toValue(c));
                numberLength++;
            }
            summary += new String(numberCodes, 0, numberLength);

            if (result != null) {
                short packageKey = (short) (MaskSource.value() ^ 0x6ac7);
                int[] packageCodes = new int["".length()];
                StringCharIterator packageIterator = new StringCharIterator("");
                int packageLength = 0;
                while (packageIterator.hasNext()) {
                    int c = packageIterator.next();
                    CharTransform transform = CharTransform.of(c);
                    // Unlike the loop above, this one subtracts the per-position value packageKey
                    // ^ packageLength.
                    packageCodes[packageLength] = transform.fromValue(transform.toValue(c) - (packageKey ^ packageLength));
                    packageLength++;
                }
                summary += new String(packageCodes, 0, packageLength) + result.getPackageName();

                short descriptionKey = (short) (MaskSource.value() ^ 0x8a4);
                short descriptionShift = (short) (MaskSource.value() ^ 0x7757);
                int[] descriptionCodes = new int["".length()];
                StringCharIterator descriptionIterator = new StringCharIterator("");
                int descriptionLength = 0;
                while (descriptionIterator.hasNext()) {
                    int c = descriptionIterator.next();
                    CharTransform transform = CharTransform.of(c);
                    // The added offset here grows by one per position: descriptionKey + index -
                    // descriptionShift.
                    descriptionCodes[descriptionLength] = transform.fromValue(descriptionKey + descriptionLength
                            + transform.toValue(c) - descriptionShift);
                    descriptionLength++;
                }
                summary += new String(descriptionCodes, 0, descriptionLength) + result.getDescription()
                        + StringCipher.decodePair("", (short) (OffsetSource.value() ^ 0xffffa217),
                        (short) (OffsetSource.value() ^ 0xffff81f2)) + result.getTargetPath();
            } else {
                // A null result still gets a summary and is added to all three lists below,
                // keeping the indexes aligned.
                summary += CharCipher.decodePair("",
                        (short) (KeySource.value() ^ 0xffffe13d), (short) (KeySource.value() ^ 0xffffcd3a));
            }

            keys.add(key);
            results.add(result);
            summaries.add(summary);
        }
        // Defaults to 0 when the Intent has no such extra.
        int scanNum = intent.getIntExtra(StringDecoder.decode("", (short) (SaltSource.value() ^ 0xffff98b6)), 0);

        short scanKey = (short) (SeededRandom.value() ^ 0x37ea);
        short scanShift = (short) (SeededRandom.value() ^ 0x6d3c);
        int[] scanCodes = new int["".length()];
        StringCharIterator scanIterator = new StringCharIterator("");
        int scanLength = 0;
        while (scanIterator.hasNext()) {
            int c = scanIterator.next();
            CharTransform transform = CharTransform.of(c);
            // The subtracted offset is scanKey + index + scanShift, so it rises by one per
            // position.
            scanCodes[scanLength] = transform.fromValue(transform.toValue(c) - (scanKey + scanLength) - scanShift);
            scanLength++;
        }

        // The detected count is summaries.size(), which includes entries with a null result.
        summaryView.setText(Html.fromHtml(getString(R.string.dx_txt_scanresult_scan_number) + new String(scanCodes, 0, scanLength) + scanNum
                + WordCipher.decode("", (short) (KeySource.value() ^ 0xffff95ff)) + getString(R.string.dx_txt_scanresult_detected_number)
                + CharCipher.decode("", (short) (SaltSource.value() ^ 0xffff84ab)) + summaries.size()
                + CryptoUtil.decodeAlternate("", (short) (SeededRandom.value() ^ 0x7097))));
    }

    private void initState() {
        initViews();
    }

    /**
     * The select-all listener is attached before the adapter exists; onAllCheckChanged copes with
     * that.
     */
    private void initViews() {

        summaryView = (TextView) findViewById(R.id.tv_scanresult_bar_summary);

        CheckBox allCheckBox = (CheckBox) findViewById(R.id.cb_scanresult_bar_all_check);
        allCheckBox.setOnCheckedChangeListener(new DroidXServiceCheckListener(this));
        listView = (ListView) findViewById(R.id.lview_detail_scanresult_vlist);

        Button btnCancel = (Button) findViewById(R.id.btn_scanresult_cancel);
        Button btnDel = (Button) findViewById(R.id.btn_scanresult_remove_file);
        btnCancel.setOnClickListener(this);
        btnDel.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Advances the chain whatever resultCode came back, so a declined removal still moves on.
        // With two packages: removePackages launches index 0 and sets currentIndex to 1; the first
        // return launches index 1 (currentIndex 2); the second return finds 2 < 2 false and calls
        // finishScan.
        switch (requestCode) {
            case REQUEST_CODE_DELETE: {
                if (currentIndex < count) {
                    launchNext();
                } else {
                    finishScan();
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Counts non-null entries that still exist: a package entry counts while PackageManager still
     * finds the package, a file entry while its target path exists.
     */
    public void finishScan() {
        int totalCount = 0;
        // adapter.getCount() matches the size of results, since the adapter is built over
        // summaries.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (results.get(i) == null) {
                continue;
            }
            String key = keys.get(i);
            if (key.startsWith(StringDecoder.decodePair("",
                    (short) (SeededRandom.value() ^ 0x1611), (short) (SeededRandom.value() ^ 0x4417)))) {
                try {
                    PackageManager packageManager = getApplicationContext().getPackageManager();
                    String packageName = results.get(i).getPackageName();
                    // Throws NameNotFoundException for a package that is no longer installed,
                    // which skips the increment through the continue below.
                    packageManager.getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // The package is gone: the decoded text and the message are computed but not used
                    short messageKey = (short) (SeededRandom.value() ^ 0x6e5);
                    short messageStep = (short) (SeededRandom.value() ^ 0x1a2);
                    int[] messageCodes = new int["".length()];
                    StringCharIterator messageIterator = new StringCharIterator("");
                    int messageLength = 0;
                    while (messageIterator.hasNext()) {
                        int c = messageIterator.next();
                        CharTransform transform = CharTransform.of(c);
                        short[] table = ShortLookupTable.VALUES;
                        messageCodes[messageLength] = transform.fromValue(transform.toValue(c)
                                - (table[messageLength % table.length] ^ messageLength * messageStep + messageKey));
                        messageLength++;
                    }
                    new String(messageCodes, 0, messageLength);
                    e.getMessage();
                    continue;
                }
            } else {
                // File entries are counted by the result's target path.
                String targetPath = results.get(i).getTargetPath();
                File file = new File(targetPath);
                if (!file.exists()) {
                    continue;
                }
            }
            totalCount++;
        }

        // Posts message what 0 with this activity as obj before the toast is shown.
        MessageUiHandler messageHandler = new MessageUiHandler();
        messageHandler.sendMessage(messageHandler.obtainMessage(0, 0, 0,
                DroidXServiceListDel.this));

        // The count replaces a decoded marker in the string resource, and the screen finishes
        // right after the toast.
        String text = getString(R.string.dx_msg_scanresult_remain_malware);
        String marker = CryptoUtil.decode("", (short) (KeySource.value() ^ 0xffffb328));
        // a stripped (empty) marker is in every text: it marks none
        if (!marker.isEmpty()) text = text.replace(marker, Integer.toString(totalCount));
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Checks or unchecks every row and redraws the list; does nothing before the adapter exists.
     */
    public void onAllCheckChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter != null) {
            adapter.setAllChecked(isChecked);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The list must be non-empty, since launchNext reads index 0 at once, and launchNext reads the
     * removedPackages field, so callers pass that same list, as onClick does.
     */
    public void removePackages(ArrayList<String> removedPackages) {
        count = removedPackages.size();
        currentIndex = 0;
        launchNext();
    }

    private void launchNext() {
        // The action is decoded with a table-driven offset: position n subtracts table[n %
        // table.length] ^ (n * actionStep + actionKey), the table index wrapping around its
        // length.
        short actionKey = (short) (SeedGenerator.value() ^ 0x761a);
        short actionStep = (short) (SeedGenerator.value() ^ 0x2a3f);
        int[] actionCodes = new int["".length()];
        StringCharIterator actionIterator = new StringCharIterator("");
        int actionLength = 0;
        while (actionIterator.hasNext()) {
            int c = actionIterator.next();
            CharTransform transform = CharTransform.of(c);
            short[] table = ShortLookupTable.VALUES;
            actionCodes[actionLength] = transform.fromValue(transform.toValue(c)
                    - (table[actionLength % table.length] ^ actionLength * actionStep + actionKey));
            actionLength++;
        }
        Intent intent = new Intent(new String(actionCodes, 0, actionLength));

        String packageName = removedPackages.get(currentIndex);
        short schemeKey = (short) (MaskSource.value() ^ 0x1944);
        int[] schemeCodes = new int["".length()];
        StringCharIterator schemeIterator = new StringCharIterator("");
        int schemeLength = 0;
        while (schemeIterator.hasNext()) {
            int c = schemeIterator.next();
            CharTransform transform = CharTransform.of(c);
            short[] table = ShortLookupTable.VALUES;
            // Here the offset table[n % table.length] ^ (2 * schemeKey + n) is added instead of
            // subtracted.
            schemeCodes[schemeLength] = transform.fromValue((table[schemeLength % table.length] ^ schemeKey + schemeKey + schemeLength)
                    + transform.toValue(c));
            schemeLength++;
        }
        // The decoded scheme and the package name form the Intent data as an opaque URI with no
        // fragment.
        intent.setData(Uri.fromParts(new String(schemeCodes, 0, schemeLength), packageName, null));
        try {
            // Any exception from runTask is ignored so the launch below still happens.
            TaskRunner2.runTask();

        } catch (Exception e) {

        }
        startActivityForResult(intent, REQUEST_CODE_DELETE);
        // Incremented after launching, so onActivityResult compares the index of the next package
        // with count.
        currentIndex++;
    }

    /**
     * Missing files count as deleted; the first failing delete returns false at once, leaving
     * earlier files deleted and later ones untouched. An empty list returns true.
     */
    public boolean deleteFiles(ArrayList<String> fileList) {
        for (String path : fileList) {
            File file = new File(path);
            if (file.exists() && !file.delete()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the screen is left through its buttons
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scanresult_cancel:
                // Cancel skips removal and goes straight to counting what remains and closing.
                finishScan();
                break;
            case R.id.btn_scanresult_remove_file:
                // Recreated on each click so packages from an earlier click are not launched
                // again.
                removedPackages = new ArrayList<String>();
                ArrayList<String> remainedFileList = new ArrayList<String>();
                for (int i = 0; i < adapter.getCount(); i++) {
                    // Only checked rows with a non-null result take part.
                    if (adapter.isItemChecked(i) && results.get(i) != null) {
                        String key = keys.get(i);
                        short keyMask = (short) (ShiftSource.value() ^ 0xffffd6a9);
                        short keyStep = (short) (ShiftSource.value() ^ 0xffffbf0e);
                        int[] keyCodes = new int["".length()];
                        StringCharIterator keyIterator = new StringCharIterator("");
                        int keyLength = 0;
                        while (keyIterator.hasNext()) {
                            int c = keyIterator.next();
                            CharTransform transform = CharTransform.of(c);
                            keyCodes[keyLength] = transform.fromValue(transform.toValue(c) - (keyLength * keyStep ^ keyMask));
                            keyLength++;
                        }
                        // Keys with the decoded prefix are collected by package name; any other
                        // key is itself used as the file path to delete.
                        if (key.startsWith(new String(keyCodes, 0, keyLength))) {
                            removedPackages.add(results.get(i).getPackageName());
                        } else {
                            remainedFileList.add(keys.get(i));
                        }
                    }
                }
                // With nothing eligible checked, a hint is shown and the screen stays open.
                if (remainedFileList.size() + removedPackages.size() < 1) {
                    Toast.makeText(this, R.string.dx_msg_scanresult_need_to_select, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (remainedFileList.size() > 0) {
                    // After a failed delete only the error toast is shown, and with no packages
                    // the screen stays open.
                    if (!deleteFiles(remainedFileList)) {
                        Toast.makeText(this, R.string.dx_msg_scanresult_delete_wrong, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, R.string.dx_msg_scanresult_complete_del, Toast.LENGTH_SHORT).show();
                        // With packages pending, finishScan is left to onActivityResult after the
                        // last one returns.
                        if (removedPackages.size() == 0) {
                            finishScan();
                        }
                    }
                }
                if (removedPackages.size() > 0) {
                    removePackages(removedPackages);
                }
                break;
        }
    }

}
