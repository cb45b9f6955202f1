/*
 * Provides the receipt screen's helpers: saving a LinearLayout as a JPEG receipt, choosing the
 * thumbnail and receipt visibility from the current hour, showing a two-button alert, reading
 * streams into bytes, rewriting tokens in text, and controlling the DroidX library service and the
 * WiseMobile ARS setting. Each wrapper method passes one fixed integer code and its arguments to
 * dispatch, which picks a branch from that code, runs it and returns an Object that the wrapper
 * casts back. Keys, column names, messages and paths are rebuilt at run time from key-shifted
 * characters before use. All lasting state lives outside the class, in PrefsStore preferences,
 * MediaStore rows, files on external storage and library singletons. Saving chooses MediaStore
 * above API 29 and a direct file write otherwise.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.common.BCApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import kr.co.sellefen.wiseportalweb.InitResultListener;
import kr.co.sellefen.wiseportalweb.WiseMobile;

import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

/**
 * Has no fields, so its behaviour depends only on the arguments, the stored preferences and the
 * singletons reached from BCApplication.
 */
public class ReceiptHelper {


    /**
     * Returns the Boolean that dispatch produces, unboxed by the cast, so the branch reached must
     * set a Boolean; the null from dispatch's default branch would throw on unboxing.
     */
    public static boolean isActivityAlive(Activity activity) {
        return (boolean) dispatch(89305, activity);
    }

    /**
     * Forwards the context to dispatch and ignores any result.
     */
    public static void startSmartService(Context context) {
        dispatch(64504, context);
    }

    /**
     * Unboxes the Boolean from dispatch; a branch that reads a stored flag returns whatever
     * PrefsStore.getBoolean3 gives for its key.
     */
    public static boolean isAvailable() {
        return (boolean) dispatch(367117);
    }

    /**
     * Fire-and-forget call; the branch that stops a service checks chkProc first, so calling this
     * while nothing runs does nothing.
     */
    public static void stopSmartService() {
        dispatch(441545);
    }

    /**
     * Returns the DroidXLibraryManager singleton obtained with the application context, not with
     * any caller context.
     */
    public static DroidXLibraryManager libraryManager() {
        return (DroidXLibraryManager) dispatch(302625);
    }

    /**
     * Both arguments are packed into the varargs array in this order; the ARS branch reads args[0]
     * as the flag and args[1] as the listener.
     */
    public static void setSmartArs(boolean arsEnable, InitResultListener arsCheckerListener) {
        dispatch(332401, arsEnable, arsCheckerListener);
    }

    /**
     * 영수증만들기
     */
    public static void saveReceipt(Context context, LinearLayout rootView, String fileName) {
        // Entry point for saving a receipt; the branch that reads context, layout and name picks
        // the MediaStore or legacy path by SDK level.
        dispatch(39696, context, rootView, fileName);
    }

    /**
     * 현재 시간에 따라 thumnail이미지와 영수증 레이아웃 표시를 설정
     */
    public static boolean setupThumbnail(Context context, LinearLayout rootView, ImageView imgThumbnail) {
        // Returns whether the current hour falls in the display window, as unboxed from the
        // Boolean the thumbnail branch stores in object.
        return (boolean) dispatch(362165, context, rootView, imgThumbnail);
    }


    /**
     * Api Level 29  이하에서 영수증 만들때  사용
     */

    private static void saveReceiptLegacy(Context context, LinearLayout rootView, String fileName) {
        // Writes straight into a folder under external storage and shows a toast for success or
        // failure instead of throwing.
        dispatch(322475, context, rootView, fileName);
    }

    /**
     * Api Level 30  이상에서 영수증 만들때  사용
     */
    private static void saveReceiptToMediaStore(Context context, LinearLayout rootView, String fileName) {
        // Inserts a MediaStore row, writes the JPEG through its file descriptor and then resets
        // the flag column, reporting the outcome by toast.
        dispatch(153800, context, rootView, fileName);
    }


    /**
     * Takes no arguments; the branch that stores true under a fixed preference key needs only the
     * application context.
     */
    public static void resetState() {
        dispatch(382012);
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so one of its two buttons must be
     * pressed to close it.
     */
    static public void showAlertDialog(Activity activity, String message) {
        dispatch(446492, activity, message);
    }

    /**
     * Declared IOException passes through unchanged, because rethrow throws the original throwable
     * without wrapping it.
     */
    public static byte[] readAll(InputStream inputStream) throws IOException {
        return (byte[]) dispatch(441534, inputStream);
    }

    /**
     * Returns an in-memory stream, so the caller's close has no resource to release and the whole
     * JPEG is held in memory twice.
     */
    private static InputStream bitmapToStream(Bitmap bitmap) {
        return (InputStream) dispatch(312549, bitmap);
    }

    // 문자열의 특정 토큰을 치환하여 전달
    public static String transformText(String str) {
        // Returns the input unchanged unless one of the token or marker checks in the text branch
        // matches.
        return (String) dispatch(396893, str);
    }


    // 요청 코드에 따라 해당 기능을 수행
    private static Object dispatch(int code, Object... args) {
        // Any throwable from a branch is handed to rethrow, so checked exceptions escape without a
        // throws clause and keep their original type.
        try {
            Object object = null;

            // The branch is the remainder of the code divided by a value computed at run time;
            // only remainders 2 through 16 have a branch, anything else reaches default and
            // returns null.
            switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 2: {
                    Activity activity = (Activity) args[0];
                    String message = (String) args[1];


                    // Prefixes the given message with a run-time decoded string; the combined text
                    // goes to the positive button's listener, while the title shows the bare
                    // message.
                    String listenerMessage = new StringBuilder(CryptoUtil3.decodeWithKey("",
                            (short) (RandomSource.nextInt() ^ 0x5c7f))).append(message).toString();

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                    builder.setTitle(message);
                    // A null message leaves the dialog with a title and buttons only.
                    builder.setMessage(null);
                    builder.setCancelable(false);
                    UriDialogClickListener listener = new UriDialogClickListener(activity, listenerMessage);

                    // 난독화된 버튼 문구 복원
                    short positiveKey1 = (short) (SeededRandom.nextInt() ^ 0x6647);
                    short positiveKey2 = (short) (SeededRandom.nextInt() ^ 0x7c91);
                    // The label loop walks each code point of the encoded literal, shifts it by
                    // the two keys plus its index, and re-encodes it; the array is sized to the
                    // literal's length because each code point yields one entry.
                    int[] positiveChars = new int["".length()];
                    CharIterator positiveIterator = new CharIterator("");
                    int positiveLength = 0;
                    while (positiveIterator.hasNext()) {
                        int codePoint = positiveIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        positiveChars[positiveLength] = codec.encode(positiveKey1 + positiveLength + codec.decode(codePoint) - positiveKey2);
                        positiveLength++;
                    }
                    // Only the first positiveLength entries are used, so the String holds exactly
                    // the rebuilt code points.
                    builder.setPositiveButton(new String(positiveChars, 0, positiveLength), listener);

                    // The negative button gets its own listener, which does not receive the
                    // message.
                    DismissDialogListener dismiss = new DismissDialogListener();

                    short negativeKey1 = (short) (SeedGenerator.getIntSeed() ^ 0xfffffe0e);
                    short negativeKey2 = (short) (SeedGenerator.getIntSeed() ^ 0xffffd179);
                    int[] negativeChars = new int["".length()];
                    CharIterator negativeIterator = new CharIterator("");
                    int negativeLength = 0;
                    while (negativeIterator.hasNext()) {
                        int codePoint = negativeIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.decode(codePoint);
                        short[] table = KeyTable.table;
                        // Unlike the positive label, each shift also XORs in KeyTable.table at the
                        // index modulo the table length, so the table repeats for labels longer
                        // than it.
                        negativeChars[negativeLength] = codec.encode((table[negativeLength % table.length] ^ negativeKey1 + negativeKey1 + negativeLength * negativeKey2) + value);
                        negativeLength++;
                    }
                    builder.setNegativeButton(new String(negativeChars, 0, negativeLength), dismiss);


                    // create and show run on the caller's thread, so this branch must be called on
                    // the UI thread with an activity that is still alive; isActivityAlive can
                    // check that first.
                    AlertDialog alert = builder.create();
                    alert.show();

                    break;
                }

                case 3: {

                    // Uses the application context held by BCApplication rather than a caller's
                    // context, which is why the wrapper takes no arguments.
                    Context appCtx = BCApplication.instance().mApplicationContext;
                    short flagKey1 = (short) (SeededRandom.nextInt() ^ 0x6908);
                    short flagKey2 = (short) (SeededRandom.nextInt() ^ 0x7c5a);
                    int[] flagChars = new int["".length()];
                    CharIterator flagIterator = new CharIterator("");
                    int flagLength = 0;
                    while (flagIterator.hasNext()) {
                        int codePoint = flagIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        flagChars[flagLength] = codec.encode((flagLength * flagKey2 ^ flagKey1) + codec.decode(codePoint));
                        flagLength++;
                    }
                    // The boxed Boolean from PrefsStore becomes the return value that the boolean
                    // wrapper unboxes.
                    object = PrefsStore.getBoolean3(appCtx, new String(flagChars, 0, flagLength));

                    break;
                }
                case 4: {
                    // Builds or fetches the DroidX manager with the application context, so the
                    // instance does not hold an activity.
                    object = DroidXLibraryManager.getInstance(BCApplication.instance().getApplicationContext());

                    break;
                }
                case 5: {
                    InputStream inputStream = (InputStream) args[0];

                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    int nRead;
                    byte[] data = new byte[1024];
                    // read may fill fewer than 1024 bytes, so only nRead bytes are copied each
                    // time; for a 2500-byte stream the chunks could be 1024, 1024 and 452, ending
                    // when read returns -1. The stream is left open for the caller.
                    while ((nRead = inputStream.read(data)) != -1) {
                        buffer.write(data, 0, nRead);
                    }
                    object = buffer.toByteArray();

                    break;
                }
                case 6: {
                    Bitmap bitmap = (Bitmap) args[0];

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // Quality 100 is the highest JPEG setting; the whole image is encoded into
                    // memory before the stream is built.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] bitmapdata = bos.toByteArray();
                    ByteArrayInputStream bs = new ByteArrayInputStream(bitmapdata);
                    object = bs;

                    break;
                }
                case 7: {
                    Activity activity = (Activity) args[0];

                    // Checks null first, so a null activity gives false without calling
                    // isFinishing or isDestroyed.
                    object = activity != null && !activity.isFinishing() && !activity.isDestroyed();

                    break;
                }

                case 8: {
                    Context context = (Context) args[0];
                    LinearLayout rootView = (LinearLayout) args[1];
                    String fileName = (String) args[2];
                    // Levels 30 and above go to MediaStore and 29 or lower to the direct file
                    // path, matching the wrappers' own notes.
                    if (Build.VERSION.SDK_INT > 29)
                        saveReceiptToMediaStore(context, rootView, fileName);
                    else
                        saveReceiptLegacy(context, rootView, fileName);

                    break;
                }
                case 9: {
                    Context context = (Context) args[0];
                    LinearLayout rootView = (LinearLayout) args[1];
                    String fileName = (String) args[2];

                    // 저장 폴더 이름 복원
                    short dirKey = (short) (RandomSource.nextInt() ^ 0xc94);
                    int[] dirChars = new int["".length()];
                    CharIterator dirIterator = new CharIterator("");
                    int dirLength = 0;
                    while (dirIterator.hasNext()) {
                        int codePoint = dirIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        dirChars[dirLength] = codec.encode(codec.decode(codePoint) - (dirKey + dirLength));
                        dirLength++;
                    }
                    // The relative path is the Pictures directory plus a run-time rebuilt folder
                    // name, joined with the platform separator.
                    String subPath = Environment.DIRECTORY_PICTURES + File.separator + new String(dirChars, 0, dirLength);
                    ContentValues values = new ContentValues();

                    short nameKey1 = (short) (SeedGenerator.getIntSeed() ^ 0xffff8da2);
                    short nameKey2 = (short) (SeedGenerator.getIntSeed() ^ 0xfffffa5e);
                    int[] nameChars = new int["".length()];
                    CharIterator nameIterator = new CharIterator("");
                    int nameLength = 0;
                    while (nameIterator.hasNext()) {
                        int codePoint = nameIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        nameChars[nameLength] = codec.encode(codec.decode(codePoint) - (nameKey1 + nameLength) - nameKey2);
                        nameLength++;
                    }
                    String fileNameColumn = new String(nameChars, 0, nameLength);
                    // The display name is stored under a column name rebuilt at run time, then the
                    // caller's file name is put as its value.
                    values.put(fileNameColumn, fileName);

                    values.put(PlatformUtils.decodeText("", (short) (BitStateHolder.currentState() ^ 0x4e7)),
                            CipherUtil.decodeSimple("", (short) (SeedGenerator.getIntSeed() ^ 0xffffd321)));

                    // 저장이 끝나면 0으로 되돌리는 플래그 컬럼
                    Integer flagValue = 1;
                    short flagKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffe165);
                    int[] flagChars = new int["".length()];
                    CharIterator flagIterator = new CharIterator("");
                    int flagLength = 0;
                    while (flagIterator.hasNext()) {
                        int codePoint = flagIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        flagChars[flagLength] = codec.encode(flagKey + flagKey + flagKey + flagLength + codec.decode(codePoint));
                        flagLength++;
                    }
                    String flagColumn = new String(flagChars, 0, flagLength);
                    // The flag column is set to 1 at insert; the finally block below changes it
                    // back.
                    values.put(flagColumn, flagValue);

                    values.put(SpyServiceV2.decodeString("", (short) (SeededRandom.nextInt() ^ 0x35e0), (short) (SeededRandom.nextInt() ^ 0x6fba)), subPath);

                    // insert returns the Uri of the new row, which every later step uses; the
                    // volume name passed to getContentUri is also rebuilt at run time.
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.getContentUri(ReflectHelper.decode("", (short) (RandomSource2.nextInt() ^ 0x365))), values);
                    ParcelFileDescriptor pfd = null;
                    try {
                        // Opens the row's file with a mode string decoded at run time; the last
                        // argument passes no cancellation signal.
                        pfd = context.getContentResolver().openFileDescriptor(uri, ReflectHelper.decodeRange("", (short) (SeedGenerator.getIntSeed() ^ 0xffffd542), (short) (SeedGenerator.getIntSeed() ^ 0xffffb282)), null);

                        // Nothing is written when no descriptor comes back, but the finally block
                        // still runs.
                        if (pfd != null) {
                            // Takes the layout's drawing cache as the image; it is encoded to
                            // JPEG, read back into bytes, and written raw to the descriptor.
                            Bitmap bitmap = rootView.getDrawingCache();
                            byte[] inByte = null;
                            InputStream in = bitmapToStream(bitmap);
                            inByte = readAll(in);
                            FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
                            fileOutputStream.write(inByte);
                            fileOutputStream.close();
                            in.close();
                            pfd.close();

                            // Applies the same ContentValues again after the write, then the
                            // success toast is shown.
                            context.getContentResolver().update(uri, values, null, null);

                            /**
                             * 영수증 저장하였습니다
                             */
                            Toast.makeText(context, R.string.save_receipt_msg, Toast.LENGTH_LONG).show();
                        }

                    } catch (IOException | NullPointerException e) {
                        e.printStackTrace();
                        Toast.makeText(context, CryptoUtil3.decodeMessage("", (short) (RandomSource2.nextInt() ^ 0x755a)), Toast.LENGTH_LONG).show();
                    } finally {
                        // Clearing first means the final update sets only the flag column, to 0,
                        // on every exit from the try, including after a caught failure.
                        values.clear();
                        values.put(flagColumn, Integer.valueOf(0));
                        context.getContentResolver().update(uri, values, null, null);
                    }

                    break;
                }
                case 10: {
                    Context context = (Context) args[0];
                    LinearLayout rootView = (LinearLayout) args[1];
                    String fileName = (String) args[2];

                    // The storage state string is compared to a rebuilt expected value; only an
                    // exact match counts as writable.
                    String ext = Environment.getExternalStorageState();

                    // 저장 가능한 외부 저장소 상태 문자열 복원
                    short stateKey1 = (short) (RandomSource.nextInt() ^ 0x7868);
                    short stateKey2 = (short) (RandomSource.nextInt() ^ 0x2229);
                    int[] stateChars = new int["".length()];
                    CharIterator stateIterator = new CharIterator("");
                    int stateLength = 0;
                    while (stateIterator.hasNext()) {
                        int codePoint = stateIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.decode(codePoint);
                        short[] table = KeyTable.table;
                        stateChars[stateLength] = codec.encode(value - (table[stateLength % table.length] ^ stateLength * stateKey2 + stateKey1));
                        stateLength++;
                    }
                    // The same failure message serves both a storage-state mismatch and an
                    // exception during the write.
                    boolean writable = ext.equals(new String(stateChars, 0, stateLength));

                    short failKey = (short) (SeedGenerator.getIntSeed() ^ 0xffff9679);
                    int[] failChars = new int["".length()];
                    CharIterator failIterator = new CharIterator("");
                    int failLength = 0;
                    while (failIterator.hasNext()) {
                        int codePoint = failIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.decode(codePoint);
                        short[] table = KeyTable.table;
                        failChars[failLength] = codec.encode((table[failLength % table.length] ^ failKey + failKey + failLength) + value);
                        failLength++;
                    }
                    String failMessage = new String(failChars, 0, failLength);

                    if (writable) {
                        String path = Environment.getExternalStorageDirectory()
                                + StringCodec.decodeRange("", (short) (SeedGenerator.getIntSeed() ^ 0xffff83c3), (short) (SeedGenerator.getIntSeed() ^ 0xffffcd74));

                        // mkdir creates only the last folder of the path, and its result is not
                        // checked; a failed write later lands in the catch.
                        File fileCacheItem = new File(path);
                        if (!fileCacheItem.exists()) {
                            fileCacheItem.mkdir();
                        }
                        Bitmap bitmap = rootView.getDrawingCache();
                        try {
                            // The target file is the decoded folder path followed directly by the
                            // caller's file name, so the folder string must end with a separator.
                            FileOutputStream out = new FileOutputStream(path + fileName);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            /**
                             * 영수증 저장하였습니다
                             */
                            Toast.makeText(context, R.string.save_receipt_msg, Toast.LENGTH_LONG).show();
                            // After the toast, the new file's path is passed to MediaScanner,
                            // created from the caller's context.
                            MediaScanner.create(context).scan(path + fileName);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, failMessage, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, failMessage, Toast.LENGTH_LONG).show();
                    }

                    break;
                }
                case 11: {
                    Context context = (Context) args[0];
                    Date currentTime = new Date();
                    // Formats the current time with a pattern decoded at run time; the result is
                    // saved under a rebuilt key by the putString call below.
                    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(StringCodec.decode("", (short) (RandomSource2.nextInt() ^ 0x4748)));
                    String formattedDate = mSimpleDateFormat.format(currentTime);

                    short dateKey = (short) (RandomSource3.nextInt2() ^ 0xffffe348);
                    int[] keyChars = new int["".length()];
                    CharIterator keyIterator = new CharIterator("");
                    int keyLength = 0;
                    while (keyIterator.hasNext()) {
                        int codePoint = keyIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        keyChars[keyLength] = codec.encode((dateKey ^ keyLength) + codec.decode(codePoint));
                        keyLength++;
                    }
                    PrefsStore.putString(context, new String(keyChars, 0, keyLength), formattedDate);

                    break;
                }

                case 12: {
                    Context context = (Context) args[0];
                    LinearLayout layoutReceipt = (LinearLayout) args[1];
                    ImageView imgThumbnail = (ImageView) args[2];

                    Date currentTime = new Date();
                    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(CryptoUtil3.decodeWithKey("", (short) (RandomSource2.nextInt() ^ 0x7e1a)));
                    // Parses the hour text as an int; a formatted value that is not a plain number
                    // throws NumberFormatException, which rethrow passes on.
                    int currentHour = Integer.parseInt(mSimpleDateFormat.format(currentTime).toString());
                    final int h = 8;
                    // True only when the hour is above 8 and below 18, so 9 through 17 qualify: 9
                    // shows tab_time_on, while 8 and 18 show tab_time_off.
                    final boolean displayTime = (currentHour > h && currentHour < (h + 10)) ? true : false;


                    if (displayTime) {
                        imgThumbnail.setImageResource(R.drawable.tab_time_on);
                    } else {
                        imgThumbnail.setImageResource(R.drawable.tab_time_off);
                    }

                    /**
                     * 영수증 화면 전환 에니메이션 1.
                     */
                    ViewTreeObserver vto_0 = imgThumbnail.getViewTreeObserver();
                    // Registers a global-layout listener holding the layout and thumbnail, so the
                    // slide-in runs once layout happens.
                    vto_0.addOnGlobalLayoutListener(new SlideInLayoutListener(layoutReceipt, imgThumbnail));

                    // 저장된 설정값에 따라 영수증 레이아웃 표시 여부 결정
                    short showKey1 = (short) (SeedGenerator.getIntSeed() ^ 0xffffe776);
                    short showKey2 = (short) (SeedGenerator.getIntSeed() ^ 0xffffd5c8);
                    int[] showChars = new int["".length()];
                    CharIterator showIterator = new CharIterator("");
                    int showLength = 0;
                    while (showIterator.hasNext()) {
                        int codePoint = showIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        showChars[showLength] = codec.encode(showKey1 + showLength + codec.decode(codePoint) - showKey2);
                        showLength++;
                    }

                    // The receipt layout is shown only when the stored flag under the rebuilt key
                    // is true; otherwise GONE also removes its space.
                    if (PrefsStore.getBoolean3(context, new String(showChars, 0, showLength))) {
                        layoutReceipt.setVisibility(View.VISIBLE);
                    } else {
                        layoutReceipt.setVisibility(View.GONE);
                    }

                    // Returns the hour-window result, not the visibility flag, so callers learn
                    // which thumbnail was set.
                    object = Boolean.valueOf(displayTime);
                    break;
                }
                case 13: {
                    String url = (String) args[0];
                    // Presetting object to the input means that when no check below matches, the
                    // text comes back unchanged.
                    object = url;

                    short tokenKey1 = (short) (SeedGenerator.getIntSeed() ^ 0xffffaaa8);
                    short tokenKey2 = (short) (SeedGenerator.getIntSeed() ^ 0xffffa996);
                    int[] tokenChars = new int["".length()];
                    CharIterator tokenIterator = new CharIterator("");
                    int tokenLength = 0;
                    while (tokenIterator.hasNext()) {
                        int codePoint = tokenIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.decode(codePoint);
                        short[] table = KeyTable.table;
                        tokenChars[tokenLength] = codec.encode((table[tokenLength % table.length] ^ tokenKey1 + tokenKey1 + tokenLength * tokenKey2) + value);
                        tokenLength++;
                    }
                    String token = new String(tokenChars, 0, tokenLength);
                    boolean containsToken = url.contains(token);
                    String replacement = CipherUtil.decodePair("", (short) (SeededRandom.nextInt() ^ 0x5647),
                            (short) (SeededRandom.nextInt() ^ 0x7440));
                    // When the token is found, every occurrence is replaced and the branch ends
                    // before the marker checks.
                    if (containsToken) {
                        object = url.replace(token, replacement);
                        break;
                    }

                    short markerKey = (short) (PcgRandom.nextInt() ^ 0xffffedb0);
                    int[] markerChars = new int["".length()];
                    CharIterator markerIterator = new CharIterator("");
                    int markerLength = 0;
                    while (markerIterator.hasNext()) {
                        int codePoint = markerIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        markerChars[markerLength] = codec.encode(codec.decode(codePoint) - (markerKey + markerLength));
                        markerLength++;
                    }

                    // Two further markers are checked in turn; either match runs the same token
                    // replacement.
                    if (url.contains(new String(markerChars, 0, markerLength))) {
                        object = url.replace(token, replacement);
                    } else if (url.contains(StringCipher.decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffff87a9), (short) (SeedGenerator.getIntSeed() ^ 0xffff845c)))) {
                        object = url.replace(token, replacement);
                    }

                    break;
                }
                case 14: {
                    boolean arsEnable = (boolean) args[0];
                    InitResultListener arsCheckerListener = (InitResultListener) args[1];

                    // Logs a decoded message, then hands the flag, the application context,
                    // AppUtils' device text and the listener to WiseMobile; results arrive through
                    // the listener.
                    DebugLog.logInfo(PlatformUtils.decodeText("", (short) (PcgRandom.nextInt() ^ 0xffffafc4)));

                    /** ARS 시작*/
                    WiseMobile.getInstance().setSmartArsEnable(BCApplication.instance().mApplicationContext, arsEnable, AppUtils.getDeviceText(), arsCheckerListener);

                    break;
                }
                case 15: {
                    // Calls libraryManager twice, each going through dispatch again, and stops the
                    // service only when chkProc reports it running.
                    if (libraryManager().chkProc()) {
                        libraryManager().stopService();
                    }

                    break;
                }
                case 16: {
                    // Stores true under a run-time decoded key, through the application context,
                    // every time this branch runs.
                    Context appCtx = BCApplication.instance().mApplicationContext;

                    /**
                     * 플래그 값 저장
                     */
                    PrefsStore.putBoolean(appCtx, CipherUtil.decodeSimple("", (short) (BitStateHolder.currentState() ^ 0x229c)), true);

                    break;
                }
                default: {
                    // Returns null directly, skipping the shared return below; wrappers that unbox
                    // to boolean cannot handle this case.
                    return null;
                }
            }

            // Branches that only act leave object null, which the void wrappers ignore.
            return object;

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * T is inferred at the call site, and the unchecked cast is erased, so the original throwable
     * is thrown unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // This method never returns normally; the throw at the call site only satisfies the
        // compiler that dispatch ends there.
        throw (T) throwable;
    }
}
