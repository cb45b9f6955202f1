/*
 * Runs a screen that makes sure the app holds a set of runtime permissions before it returns to
 * its caller. initPermissionList fills the shared static activePermissions for the running Android
 * version. getMissingPermissions checks that list against what is granted, and also checks
 * trackedPermissions that have no stored answer. onCreate finishes at once when nothing is
 * missing; otherwise the OK button requests the missing ones, and onRequestPermissionsResult then
 * finishes, asks again or shows a dialog. handleStatic and dispatch route numeric codes to these
 * methods.
 */
package com.ixdedor.bcsmartapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixdedor.bcsmartapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

import app.ui.PermissionCheckClickListener;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.PermissionSettingsClickListener;
import app.ui.CryptoUtil3;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.SeededRandom;
import app.ui.PermissionDialogListener;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.PcgRandom;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;

/**
 * The result codes set here are PERMISSION_SETTINGS_REQUEST_CODE once every required permission is
 * held, and RESULT_DENIED_CODE when the user backs out.
 */
public class BCPermissionCheckActivity extends BCBaseActivity {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on results
     * that carry this code.
     */
    public static final int PERMISSION_REQUEST_CODE = 1043;
    /**
     * Used in this class as the activity result on success, not as a request code.
     */
    public static final int PERMISSION_SETTINGS_REQUEST_CODE = 1044;
    /**
     * Result set by onBackPressed and by dispatch slot 27.
     */
    public static final int RESULT_DENIED_CODE = -1044;
    /**
     * Required permissions, shared by all instances. It stays null until initPermissionList runs;
     * getMissingPermissions and onRequestPermissionsResult trigger that lazily, and onCreate
     * always reruns it.
     */
    public static String[] activePermissions;

    private static final String moduleTag = CipherUtil.decodeString("", (short) (BitStateHolder.nextState() ^ 0x7d07), (short) (BitStateHolder.nextState() ^ 0x1e22));

    // Optional permissions: requested only until the user has answered once
    public static String[] trackedPermissions;

    static {
        // Each entry is built char by char: CharTransform maps the code to a number, the key plus
        // the position is subtracted, and the number is mapped back. At position 3 with key k, the
        // shift is k + 3.
        short firstKey = (short) (SeededRandom.nextInt() ^ 0x35eb);
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        StringCharIterator charIterator = new StringCharIterator("");
        while (charIterator.hasNext()) {
            int code = charIterator.next();
            CharTransform transform = CharTransform.of(code);
            stringBuilder.appendCodePoint(transform.charOf(transform.codeOf(code) - (firstKey + index)));
            index++;
        }
        String firstPermission = stringBuilder.toString();

        // This second entry subtracts a fixed offset on top of the per-position shift.
        short secondKey = (short) (RandomSource.nextInt() ^ 0x518d);
        short secondOffset = (short) (RandomSource.nextInt() ^ 0x75c6);
        stringBuilder = new StringBuilder();
        index = 0;
        charIterator = new StringCharIterator("");
        while (charIterator.hasNext()) {
            int code = charIterator.next();
            CharTransform transform = CharTransform.of(code);
            stringBuilder.appendCodePoint(transform.charOf(transform.codeOf(code) - (secondKey + index) - secondOffset));
            index++;
        }
        // Holds two entries from class load; onCreate replaces it with three on Android 13 and
        // later.
        trackedPermissions = new String[]{firstPermission, stringBuilder.toString()};
    }

    /**
     * Rebuilds activePermissions from scratch for the running SDK. The length follows from the
     * branches: 6 entries on API 33 and up, 5 on API 30 to 32, and 4 below API 30.
     */
    private static void initPermissionList() {
        int sdk = Build.VERSION.SDK_INT;
        // Both branches share this entry; here the shift is added rather than subtracted.
        short commonKey = (short) (LongSlotStore.cachedInt() ^ 0xffffdd6a);
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        StringCharIterator charIterator = new StringCharIterator("");
        while (charIterator.hasNext()) {
            int code = charIterator.next();
            CharTransform transform = CharTransform.of(code);
            stringBuilder.appendCodePoint(transform.charOf(commonKey + index + transform.codeOf(code)));
            index++;
        }
        String commonPermission = stringBuilder.toString();

        String[] permissions;
        // Android 13 and later take four base entries, older versions three.
        if (sdk >= Build.VERSION_CODES.TIRAMISU) { // Android 13
            permissions = new String[4];
            String secondPermission = CipherUtil.decodeSimple("", (short) (SeededRandom.nextInt() ^ 0x64f9));
            String thirdPermission = ReflectionUtil.transformText("", (short) (RandomSource2.nextInt() ^ 0x1213));
            permissions[0] = ArchiveChecker.decodePair("", (short) (SeedGenerator.getIntSeed() ^ 0xffffd49e), (short) (SeedGenerator.getIntSeed() ^ 0xffff85cd));
            permissions[1] = secondPermission;
            permissions[2] = thirdPermission;
            permissions[3] = commonPermission;
        } else {
            short legacyKey = (short) (SeededRandom.nextInt() ^ 0x35da);
            stringBuilder = new StringBuilder();
            index = 0;
            charIterator = new StringCharIterator("");
            while (charIterator.hasNext()) {
                int code = charIterator.next();
                CharTransform transform = CharTransform.of(code);
                short[] table = ShortLookupTable.values;
                // Because + binds tighter than ^, the shift is table[index % length] XOR
                // (legacyKey + index). The modulo makes the table repeat when the text is longer
                // than the table.
                stringBuilder.appendCodePoint(transform.charOf(transform.codeOf(code) - (table[index % table.length] ^ legacyKey + index)));
                index++;
            }
            String firstLegacyPermission = stringBuilder.toString();

            short secondLegacyKey = (short) (BitStateHolder.nextState() ^ 0x3877);
            short secondLegacyOffset = (short) (BitStateHolder.nextState() ^ 0x4678);
            stringBuilder = new StringBuilder();
            index = 0;
            charIterator = new StringCharIterator("");
            while (charIterator.hasNext()) {
                int code = charIterator.next();
                CharTransform transform = CharTransform.of(code);
                // Here the offset is added back after the per-position key is subtracted.
                stringBuilder.appendCodePoint(transform.charOf(transform.codeOf(code) - (secondLegacyKey + index) + secondLegacyOffset));
                index++;
            }
            permissions = new String[]{firstLegacyPermission, stringBuilder.toString(), commonPermission};
        }

        // Copied into an ArrayList because Arrays.asList returns a fixed-size list that would
        // reject add.
        List<String> permissionList = new ArrayList<>(Arrays.asList(permissions));
        // One more entry, only on API 30 (R) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissionList.add(CryptoUtil3.decodeValue("", (short) (RandomSource3.nextInt() ^ 0xfffff222)));
        }
        // Appended on every version.
        permissionList.add(PlatformUtils.decodeName("", (short) (SeedGenerator.getIntSeed() ^ 0xffffdbfb), (short) (SeedGenerator.getIntSeed() ^ 0xffffea5c)));
        activePermissions = permissionList.toArray(new String[0]);
    }

    // Static entry point that selects an operation by code
    public static Object handleStatic(int code, Object... args) {
        // The selector is the code modulo a value mixed from RandomSource2.nextInt(), so a caller
        // must pass a code whose remainder lands on 22, 23 or 25. Cases 23 and 25 cast args[0] to
        // Context, so a missing or wrong argument throws. Any other remainder returns null.
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 22:
                initPermissionList();
                return null;
            case 23:
                return getMissingPermissions((Context) args[0]);
            case 25:
                return getMissingPermissions((Context) args[0]).length == 0;
            default:
                return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bc_permission_check);
        // On Android 13 and later, the optional set is swapped for a three-entry array before any
        // check reads it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = new String[3];
            String s2 = ReflectionUtils.decodeWithKeys("", (short) (SeedGenerator.getIntSeed() ^ 0xffffc92a), (short) (SeedGenerator.getIntSeed() ^ 0xffffac7e));
            String s3 = ReflectionUtils.decodeWithKey("", (short) (RandomSource3.nextInt() ^ 0xffff8fb0));
            permissions[0] = ApkVerifier.decodeEntry("", (short) (SeedGenerator.getIntSeed() ^ 0xffff9209));
            permissions[1] = s2;
            permissions[2] = s3;
            trackedPermissions = permissions;
        }
        this.findViewById(R.id.okButton).setOnClickListener(new PermissionCheckClickListener(this));
        // Rebuilt here so the required list matches the current SDK even if the static field was
        // filled earlier.
        BCPermissionCheckActivity.initPermissionList();
        // If nothing is missing, the screen closes without showing a request and returns the
        // success code.
        if (this.allPermissionsGranted()) {
            this.finishWithResult(PERMISSION_SETTINGS_REQUEST_CODE);
        }
    }

    public void onViewClicked(View view) {
        this.onOkClicked();
    }

    protected void onOkClicked() {
        this.recheckPermissions();
    }

    private void recheckPermissions() {
        // Requests only the permissions still missing. Any exception from the request is
        // swallowed, which leaves the screen open for another tap.
        try {
            requestPermissions(BCPermissionCheckActivity.getMissingPermissions(this), PERMISSION_REQUEST_CODE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes reach only the superclass.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            short prefsKey = (short) (PcgRandom.nextInt() ^ 0xffff8769);
            StringBuilder stringBuilder = new StringBuilder();
            int index = 0;
            StringCharIterator charIterator = new StringCharIterator("");
            while (charIterator.hasNext()) {
                int code = charIterator.next();
                CharTransform transform = CharTransform.of(code);
                // The preferences file name shifts each char by key XOR position, not key plus
                // position.
                stringBuilder.appendCodePoint(transform.charOf(transform.codeOf(code) - (prefsKey ^ index)));
                index++;
            }
            SharedPreferences.Editor editor = this.getSharedPreferences(stringBuilder.toString(), Context.MODE_PRIVATE).edit();
            // Guards against a null list by rebuilding it, the same way getMissingPermissions
            // does.
            if (BCPermissionCheckActivity.activePermissions == null) {
                BCPermissionCheckActivity.initPermissionList();
            }

            boolean granted = true;
            // A nonzero result is anything other than PERMISSION_GRANTED (0). The loop stops at
            // the first denied required permission, so answers to optional permissions that come
            // after it are not stored.
            for (int position = 0; position < grantResults.length; ++position) {
                if (ArrayUtils.indexOf(BCPermissionCheckActivity.activePermissions, permissions[position]) > -1) {
                    if (grantResults[position] != 0) {
                        granted = false;
                        break;
                    }
                } else if (ArrayUtils.indexOf(BCPermissionCheckActivity.trackedPermissions, permissions[position]) > -1) {
                    // Stores the raw grant result under the permission name. getMissingPermissions
                    // reads permission-keyed ints and treats -99 as having no entry.
                    editor.putInt(permissions[position], grantResults[position]);
                    // commit writes synchronously, so each answer is saved before the loop moves
                    // on.
                    editor.commit();
                }
            }

            // Every required permission in this batch was granted. Finish if nothing else is
            // missing; otherwise request the remainder, which may now include optional
            // permissions.
            if (granted) {
                if (this.allPermissionsGranted()) {
                    this.finishWithResult(PERMISSION_SETTINGS_REQUEST_CODE);
                    return;
                }
                this.recheckPermissions();
                return;
            }

            // A required permission was denied. The dialog cannot be dismissed by back or by
            // touching outside it, so the user must pick one of its two buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(ApkVerifier.decodeLabel("", (short) (SeededRandom.nextInt() ^ 0x68e9), (short) (SeededRandom.nextInt() ^ 0x6655)));

            short messageKey = (short) (LongSlotStore.cachedInt() ^ 0xffffc1de);
            short messageStep = (short) (LongSlotStore.cachedInt() ^ 0xffff86f1);
            stringBuilder = new StringBuilder();
            index = 0;
            charIterator = new StringCharIterator("");
            while (charIterator.hasNext()) {
                int code = charIterator.next();
                CharTransform transform = CharTransform.of(code);
                short[] table = ShortLookupTable.values;
                // The shift is the table entry XOR (2·messageKey + index·messageStep), added to
                // the char code. For example, at index 2 the XOR operand is 2·messageKey +
                // 2·messageStep.
                stringBuilder.appendCodePoint(transform.charOf((table[index % table.length] ^ messageKey + messageKey + index * messageStep) + transform.codeOf(code)));
                index++;
            }
            builder.setMessage(stringBuilder.toString());
            PermissionDialogListener permissionDialogListener = new PermissionDialogListener(this);
            // The negative button goes to PermissionDialogListener and the positive one to
            // PermissionSettingsClickListener; both listeners receive this activity.
            builder.setNegativeButton(CipherUtil.decodeString("", (short) (PcgRandom.nextInt() ^ 0xffffb1d1), (short) (PcgRandom.nextInt() ^ 0xfffff62e)), permissionDialogListener);

            PermissionSettingsClickListener settingsClickListener = new PermissionSettingsClickListener(this);
            short positiveKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffe62f);
            stringBuilder = new StringBuilder();
            index = 0;
            charIterator = new StringCharIterator("");
            while (charIterator.hasNext()) {
                int code = charIterator.next();
                CharTransform transform = CharTransform.of(code);
                stringBuilder.appendCodePoint(transform.charOf(transform.codeOf(code) - (positiveKey + index)));
                index++;
            }
            builder.setPositiveButton(stringBuilder.toString(), settingsClickListener);
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    /**
     * Sets the result, then calls the superclass finish directly.
     */
    public void finishWithResult(final int resultCode) {
        this.setResult(resultCode);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back press reports RESULT_DENIED_CODE instead of the default canceled result.
        this.finishWithResult(RESULT_DENIED_CODE);
    }

    /**
     * Static check that needs no instance; it uses the same rule as allPermissionsGranted.
     */
    public static boolean hasAllPermissions(Context context) {
        return BCPermissionCheckActivity.getMissingPermissions(context).length == 0;
    }

    private boolean allPermissionsGranted() {
        return BCPermissionCheckActivity.getMissingPermissions(this).length == 0;
    }

    /**
     * Returns the required permissions that are not granted. Optional ones are only considered
     * once every required one is held, so a caller sees optional entries only after the required
     * step is done.
     */
    public static String[] getMissingPermissions(Context context) {
        ArrayList<String> missing = new ArrayList<>();
        if (activePermissions == null) {
            BCPermissionCheckActivity.initPermissionList();
        }

        for (String permission : BCPermissionCheckActivity.activePermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // For example, if every required permission is granted and two optional ones are not, and
        // one of those has a stored answer, the result has one entry.
        if (missing.size() == 0) {
            short prefsKey = (short) (PcgRandom.nextInt() ^ 0xffffbbb0);
            StringBuilder stringBuilder = new StringBuilder();
            int index = 0;
            StringCharIterator charIterator = new StringCharIterator("");
            while (charIterator.hasNext()) {
                int code = charIterator.next();
                CharTransform transform = CharTransform.of(code);
                short[] table = ShortLookupTable.values;
                // This file name uses its own key and formula: the table entry XOR (2·prefsKey +
                // index), added to the char code.
                stringBuilder.appendCodePoint(transform.charOf((table[index % table.length] ^ prefsKey + prefsKey + index) + transform.codeOf(code)));
                index++;
            }
            SharedPreferences preferences = context.getSharedPreferences(stringBuilder.toString(), Context.MODE_PRIVATE);
            for (String permission : BCPermissionCheckActivity.trackedPermissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                        && preferences.getInt(permission, -99) == -99) {
                    missing.add(permission);
                }
            }
        }
        return missing.toArray(new String[missing.size()]);
    }

    public Object dispatch(int code, Object... args) {
        // Uses the same selector as handleStatic. Instance codes map to 17, 18, 19, 24, 26, 27 and
        // 3101, and any other slot goes to the superclass dispatchUiCall.
        int slot = code % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (slot) {
            case 17:
                // args[0] must be an Integer result code.
                this.finishWithResult((Integer) args[0]);
                return null;
            case 18:
                this.onOkClicked();
                return null;
            case 19:
            // Both slots lead to the same recheck.
            case 26:
                this.recheckPermissions();
                return null;
            case 24:
                return this.allPermissionsGranted();
            case 27:
                this.finishWithResult(RESULT_DENIED_CODE);
                return null;
            case 3101:
                // Expects the request code, permission names and grant results, in that order.
                this.onRequestPermissionsResult((Integer) args[0], (String[]) args[1], (int[]) args[2]);
                return null;
            default:
                return super.dispatchUiCall(slot, args);
        }
    }
}
