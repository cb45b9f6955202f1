package app.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.activities.ExitActivity;
import com.ixdedor.bcsmartapp.common.BCApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AppUtils {
	public static String lastValue = "";
	public static String cachedToken = null;
	private static final int NO_FLAGS = 0;

	public static final String TEXT_A;

	public static final String TEXT_B;

	static {
		TEXT_A = PlatformUtils.decodeShifted("", (short) (RandomSource.nextInt() ^ 0x982));
		short key = (short) (RandomSource2.nextInt() ^ 0x4e48);
		short offset = (short) (RandomSource2.nextInt() ^ 0x33ac);
		int[] codePoints = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			codePoints[index] = transform.apply(key + index + transform.shiftOf(codePoint) + offset);
			index++;
		}
		TEXT_B = new String(codePoints, 0, index);
	}

	private static ActivityManager.RecentTaskInfo findRecentTask(String strPackage, Activity activity) {
		short key = (short) (PcgRandom.nextInt() ^ 0xffffe4fc);
		short step = (short) (PcgRandom.nextInt() ^ 0xffff9f3e);
		int[] codePoints = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			int shifted = transform.shiftOf(codePoint);
			short[] table = ShortLookupTable.table;
			codePoints[index] = transform.apply((table[index % table.length] ^ key + key + index * step) + shifted);
			index++;
		}
		String strTask = new String(codePoints, 0, index);

		ActivityManager activityManager = (ActivityManager) activity.getSystemService(strTask);
		List<ActivityManager.RecentTaskInfo> listTask = null;

		try {
			listTask = activityManager.getRecentTasks(10, 0);

			for (ActivityManager.RecentTaskInfo taskInfo : listTask) {
				Intent intent = taskInfo.baseIntent;
				ComponentName componentName = intent.getComponent();
				if (componentName.getPackageName().equals(strPackage)) {
					return taskInfo;
				}
			}
		} catch (NullPointerException e) {
			return null;
		}

		return null;
	}

	public static File getInternalDir(Context context) {
		File appRoot = getAppRoot(context);
		short key = (short) (SeedGenerator.getIntSeed() ^ 0xea1);
		short offset = (short) (SeedGenerator.getIntSeed() ^ 0x15f7);
		int[] codePoints = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			codePoints[index] = transform.apply(transform.shiftOf(codePoint) - (key + index) - offset);
			index++;
		}
		String subDir = new String(codePoints, 0, index);
		String strInternalDir = SecretSplitter.decodeSingle("", (short) (RandomSource2.nextInt() ^ 0x3ce1));
		File fDir = new File(String.format(strInternalDir, new Object[]{appRoot, subDir}));
		if (!fDir.exists())
			fDir.mkdirs();
		return fDir;
	}

	public static File getFileIn(Context context, String subDir) {
		Object[] args = new Object[]{getInternalDir(context), subDir};
		String strInternalDir = TextCodec.decodeSingle("", (short) (SeedGenerator.getIntSeed() ^ 0x4b8b));
		File fDir = new File(String.format(strInternalDir, args));
		if (!fDir.exists())
			fDir.mkdirs();
		return fDir;
	}

	public static File getAppRoot(Context context) {
		Object[] args = new Object[]{getExternalRoot(), getAppId(context)};
		short key = (short) (BitStateHolder.nextKey() ^ 0xffffd1d2);
		int[] codePoints = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			codePoints[index] = transform.apply(key + key + key + index + transform.shiftOf(codePoint));
			index++;
		}
		File fDir = new File(String.format(new String(codePoints, 0, index), args));
		if (!fDir.exists())
			fDir.mkdirs();
		return fDir;
	}

	public static File getExternalRoot() {
		return Environment.getExternalStorageDirectory();
	}

	public static File getStorageText(Context context) {
		Object[] args = new Object[]{getExternalRoot(), getAppId(context)};
		short key = (short) (LongSlotStore.cachedInt() ^ 0xfffffa9c);
		short offset = (short) (LongSlotStore.cachedInt() ^ 0xffffac8b);
		int[] codePoints = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			codePoints[index] = transform.apply(key + index + transform.shiftOf(codePoint) + offset);
			index++;
		}
		String strInternalDir = new String(codePoints, 0, index);
		File fDir = new File(String.format(strInternalDir, args));
		if (!fDir.exists())
			fDir.mkdirs();

		Object[] filterArgs = new Object[]{getExternalRoot(), getAppId(context)};
		short filterKey = (short) (RandomSource2.nextInt() ^ 0x4532);
		int[] filterCodePoints = new int["".length()];
		StringCharIterator filterIterator = new StringCharIterator("");
		int filterIndex = 0;
		while (filterIterator.hasNext()) {
			int codePoint = filterIterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			int shifted = transform.shiftOf(codePoint);
			short[] table = ShortLookupTable.table;
			filterCodePoints[filterIndex] = transform.apply(shifted - (table[filterIndex % table.length] ^ filterKey + filterIndex));
			filterIndex++;
		}
		String strFilterDir = new String(filterCodePoints, 0, filterIndex);
		File fFilterDir = new File(String.format(strFilterDir, filterArgs));

		if (!fFilterDir.exists())
			fFilterDir.mkdirs();

		return fFilterDir;
	}

	public static String getAppId(Context context) {
		return context.getPackageName();
	}

	// 4글자마다 구분자를 넣는다
	public static String encodeText(String key) {
		String contentKey = "";

		int nContentText = 4;

		for (int i = 0; i < key.length(); i += nContentText) {
			if ((i + nContentText) < key.length()) {
				contentKey = contentKey + key.substring(i, i + nContentText) + SecretSplitter.decodeSingle("", (short) (PcgRandom.nextInt() ^ 0xffffd99a));
			} else {
				contentKey = contentKey + key.substring(i);
			}
		}

		return contentKey;
	}

	public static String getEncodedText(String key) {
		if (key.length() < 3)
			return key;

		String returnkey = normalizeText(key);

		String contentKey = "";

		int nContentText = 3;

		for (int i = 0; i < returnkey.length(); i += nContentText) {
			if ((i + nContentText) < returnkey.length()) {
				contentKey = contentKey + returnkey.substring(i, i + nContentText) + PlatformUtils.decodeText("", (short) (RandomSource2.nextInt() ^ 0x3187));
			} else {
				contentKey = contentKey + returnkey.substring(i);
			}
		}

		contentKey = normalizeText(contentKey);

		return contentKey;
	}

	public static boolean isEmptyText(String value) {
		if ((value == null) || (value.length() == 0)) {
			return true;
		}
		return false;
	}

	public static boolean isBlankText(String str) {
		if (isEmptyText(str))
			return true;

		if (str.trim().length() < 1)
			return true;
		else
			return false;
	}

	public static void openStoreFor(Activity activity, String packageName) {
		PackageInfo packageInfo;
		try {
			PackageManager packageManager = activity.getPackageManager();
			packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
		} catch (Exception e) {
			packageInfo = null;
		}

		if (packageInfo == null) {
			String strPlaystoreUrl = SecretSplitter.decodeText("", (short) (SeededRandom.nextInt() ^ 0xffffa328), (short) (SeededRandom.nextInt() ^ 0xffffc661));
			String strUrl = new StringBuilder(strPlaystoreUrl).append(packageName).toString();
			short actionKey = (short) (PcgRandom.nextInt() ^ 0xffffcd09);
			int[] actionChars = new int["".length()];
			StringCharIterator actionIterator = new StringCharIterator("");
			int actionIndex = 0;
			while (actionIterator.hasNext()) {
				int codePoint = actionIterator.nextCodePoint();
				CharTransform transform = CharTransform.of(codePoint);
				int shifted = transform.shiftOf(codePoint);
				short[] table = ShortLookupTable.table;
				actionChars[actionIndex] = transform.apply((table[actionIndex % table.length] ^ actionKey + actionKey + actionIndex) + shifted);
				actionIndex++;
			}
			String strPlayPackageInfo = new String(actionChars, 0, actionIndex);
			Intent intent = new Intent(strPlayPackageInfo).setData(Uri.parse(strUrl));
			try {
				TaskRunner2.runTask();
			} catch (Exception ex) {}
			activity.startActivity(intent);
			return;
		}

		Intent intent = new Intent();
		intent.setPackage(packageName);
		try {
			TaskRunner2.runTask();
		} catch (Exception ex) {}
		activity.startActivity(intent);
	}

	private static void launchPackage(String packageName, Activity activity) {
		ActivityManager.RecentTaskInfo taskInfo = findRecentTask(packageName, activity);
		if (taskInfo != null) {
			Intent baseIntent = taskInfo.baseIntent;
			try {
				TaskRunner2.runTask();
			} catch (Exception ignored) {}
			activity.startActivity(baseIntent);
			return;
		}

		PackageManager packageManager = activity.getPackageManager();
		Intent intent = packageManager.getLaunchIntentForPackage(packageName);
		try {
			TaskRunner2.runTask();
		} catch (Exception ignored) {}
		activity.startActivity(intent);
	}

	public static void openUri(Activity activity, String strUrl) {
		short key = (short) (PcgRandom.nextInt() ^ 0xffffd0e8);
		int[] codePoints = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			int shifted = transform.shiftOf(codePoint);
			short[] table = ShortLookupTable.table;
			codePoints[index] = transform.apply(shifted - (table[index % table.length] ^ key + index));
			index++;
		}
		String strAction = new String(codePoints, 0, index);
		Uri uri = Uri.parse(strUrl);
		Intent i = new Intent(strAction, uri);
		try {
			TaskRunner2.runTask();
		} catch (Exception ignored) {}
		activity.startActivity(i);
	}

	public static String getResourceText(Context context, int iKey) {
		return context.getResources().getString(iKey);
	}

	public static int getResourceId(Context context, String type, String nameFormat, int number) {
		String name = nameFormat;
		try {
			name = String.format(nameFormat, Integer.valueOf(number));
		} catch (IllegalFormatException e) {}
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static View getContentView(Activity activity) {
		return activity.getWindow().getDecorView().findViewById(android.R.id.content);
	}

	public static int getScreenWidth(Context context) {
		short key = (short) (RandomSource.nextInt() ^ 0x52d2);
		int[] codePoints = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			codePoints[index] = transform.apply(transform.shiftOf(codePoint) - (key + index));
			index++;
		}
		WindowManager wm = (WindowManager) context.getSystemService(new String(codePoints, 0, index));
		Display d = wm.getDefaultDisplay();
		return d.getWidth();
	}

	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(MaskAnimator.decodeText("", (short) (LongSlotStore.cachedInt() ^ 0xfffface8)));
		Display d = wm.getDefaultDisplay();
		return d.getHeight();
	}

	public static int getActivityWidth(Activity activity) {
		Display d = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		d.getMetrics(dm);

		return dm.widthPixels;
	}

	public static int getActivityHeight(Activity activity) {
		Display d = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		d.getMetrics(dm);

		return dm.heightPixels;
	}

	// Convert dp to Pixel
	public static int dpToPx(Application application, int dp) {
		Resources r = application.getResources();
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
	}

	// Convert Pixel to dp
	public static int pxToDp(Application application, int px) {
		if (px <= 0)
			return 0;
		Resources r = application.getResources();
		final float scale = r.getDisplayMetrics().density;
		return (int) (px * 1.0 * 0.666);
	}

	public static int scaleToContext(Context context, int target, int originWidth) {
		return getScreenWidth(context) * target / originWidth;
	}

	public static int scaleToActivity(Activity activity, int target, int originWidth) {
		return getActivityWidth(activity) * target / originWidth;
	}

	public static Calendar parseCalendar(String datetime, String format) {
		Date parseDate = new SimpleDateFormat(format).parse(datetime, new ParsePosition(0));
		Calendar parseDateCal = Calendar.getInstance();
		parseDateCal.setTime(parseDate);
		return parseDateCal;
	}

	public static int diffCalendar(char field, Calendar befCal, Calendar nowCal) {
		char fieldCode;
		if (field == 'y')
			fieldCode = 'y';
		else if (field == 'M')
			fieldCode = 'M';
		else if (field == 'h')
			fieldCode = 'h';
		else if (field == 'm')
			fieldCode = 'm';
		else if (field == 's')
			fieldCode = 's';
		else
			fieldCode = 'd';

		int nFiledCal = 0;

		// 년도 차이
		int diffYear = nowCal.get(Calendar.YEAR) - befCal.get(Calendar.YEAR);
		if (fieldCode == 'y') {
			nFiledCal = diffYear;
		} else {
			// 달 차이
			int diffMonth = diffYear * 12 + nowCal.get(Calendar.MONTH) - befCal.get(Calendar.MONTH);
			if (fieldCode == 'M') {
				nFiledCal = diffMonth;
			} else {
				long nowTime = nowCal.getTime().getTime();
				long befTime = befCal.getTime().getTime();

				long diffSec = nowTime - befTime;
				if (fieldCode == 'h') {
					// 시 단위 차이
					long diffhour = diffSec / (60 * 60 * 1000);
					nFiledCal = new Long(diffhour).intValue();
				} else if (fieldCode == 'm') {
					// 분 단위 차이
					long diffminute = diffSec / (60 * 1000);
					nFiledCal = new Long(diffminute).intValue();
				} else if (fieldCode == 's') {
					// 초 단위 차이
					long diffsecond = diffSec / (1000);
					nFiledCal = new Long(diffsecond).intValue();
				} else {
					// 일자수 차이
					long diffDays = diffSec / (24 * 60 * 60 * 1000);
					nFiledCal = new Long(diffDays).intValue();
				}
			}
		}

		return nFiledCal;
	}

	public static String formatCalendar(Calendar cal, String format) {
		return formatDate(cal.getTime(), format);
	}

	public static String formatCalendarTime(Calendar cal, String format) {
		return new SimpleDateFormat(format).format(cal.getTime());
	}

	public static String formatDate(Date date, String format) {
		return new SimpleDateFormat(format).format(date);
	}

	public static Calendar addToCalendar(char flag, int amount, Calendar input) {
		if (flag == 'y') {
			input.add(Calendar.YEAR, amount);
		} else if (flag == 'M') {
			input.add(Calendar.MONTH, amount);
		} else if (flag == 'h') {
			input.add(Calendar.HOUR_OF_DAY, amount);
		} else if (flag == 'm') {
			input.add(Calendar.MINUTE, amount);
		} else if (flag == 's') {
			input.add(Calendar.SECOND, amount);
		} else {
			input.add(Calendar.DATE, amount);
		}
		return input;
	}

	// yyyyMMdd 형식의 앞 8글자에 구분자를 넣는다
	public static String formatDateText(String text) {
		if (text == null)
			return "";
		if (text.length() >= 8) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(text.substring(0, 4));
			short key = (short) (BitStateHolder.nextKey() ^ 0xffffd680);
			int[] codePoints = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.nextCodePoint();
				CharTransform transform = CharTransform.of(codePoint);
				codePoints[index] = transform.apply(transform.shiftOf(codePoint) - (key + index));
				index++;
			}
			String separator = new String(codePoints, 0, index);
			buffer.append(separator);
			buffer.append(text.substring(4, 6)).append(separator);
			return buffer.append(text.substring(6, 8)).toString();
		}
		return text;
	}

	// 14글자 이상인 일시 문자열에서 시와 분을 꺼낸다
	public static String formatTimeText(String text) {
		if (text == null || text.length() < 14)
			return "";
		StringBuffer buffer = new StringBuffer();
		buffer.append(text.substring(8, 10));
		short key = (short) (BitStateHolder.nextKey() ^ 0xffffb774);
		short offset = (short) (BitStateHolder.nextKey() ^ 0xffffe6e3);
		int[] codePoints = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			codePoints[index] = transform.apply(transform.shiftOf(codePoint) - (key + index) - offset);
			index++;
		}
		buffer.append(new String(codePoints, 0, index));
		buffer.append(text.substring(10, 12)).append("");
		return buffer.toString();
	}

	public static PackageInfo getPackageInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			String packageName = context.getPackageName();
			PackageInfo packageInfo = null;

			packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);

			return packageInfo;
		} catch (Exception e) {
			return null;
		}
	}

	public static String getAppVersionText(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			String packageName = context.getPackageName();
			return String.valueOf(pm.getPackageInfo(packageName, PackageManager.GET_META_DATA).versionName);
		} catch (Exception e) {
		}

		short key = (short) (SeedGenerator.getIntSeed() ^ 0x3c73);
		short step = (short) (SeedGenerator.getIntSeed() ^ 0x760a);
		int[] codePoints = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			codePoints[index] = transform.apply(transform.shiftOf(codePoint) - (index * step ^ key));
			index++;
		}
		return new String(codePoints, 0, index);
	}

	public static String getAppText(Context context) {
		try {
			StringBuilder builder = new StringBuilder().append(getAppVersionText(context));
			short key = (short) (LongSlotStore.cachedInt() ^ 0xffff9996);
			int[] codePoints = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.nextCodePoint();
				CharTransform transform = CharTransform.of(codePoint);
				codePoints[index] = transform.apply(key + key + index + transform.shiftOf(codePoint));
				index++;
			}
			String separator = new String(codePoints, 0, index);
			return builder.append(separator).append(getVersionCode(context)).toString();
		} catch (Exception e) {
			DebugLog.logFailure(e.toString());
			short key = (short) (PcgRandom.nextInt() ^ 0xffffde20);
			int[] codePoints = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.nextCodePoint();
				CharTransform transform = CharTransform.of(codePoint);
				codePoints[index] = transform.apply(key + key + key + index + transform.shiftOf(codePoint));
				index++;
			}
			return new String(codePoints, 0, index);
		}
	}

	public static int getVersionCode(Context context) {
		int nCode = -1;
		try {
			PackageManager pm = context.getPackageManager();
			String packageName = context.getPackageName();
			nCode = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA).versionCode;
		} catch (Exception e) {
			nCode = -1;
		}

		return nCode;
	}

	public static String getOsVersion() {
		return String.valueOf(Build.VERSION.RELEASE);
	}

	public static String getVersion() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	public static Bitmap loadBitmap(String url) {
		URL newurl = null;
		Bitmap bmImg = null;
		BufferedInputStream bis = null;
		try {
			newurl = new URL(url);
			URLConnection conn = newurl.openConnection();
			conn.connect();
			int totalSize = conn.getContentLength();

			// 길이를 모르는 응답은 기본 버퍼 크기로 읽는다
			bis = totalSize > 0 ? new BufferedInputStream(conn.getInputStream(), totalSize) : new BufferedInputStream(conn.getInputStream());
			bmImg = BitmapFactory.decodeStream(bis);
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (Throwable e) {
				}
			}
		}
		return bmImg;
	}

	public static boolean hasNfc(Context context) {
		short key = (short) (RandomSource2.nextInt() ^ 0x4141);
		short step = (short) (RandomSource2.nextInt() ^ 0xb68);
		int[] codePoints = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			int shifted = transform.shiftOf(codePoint);
			short[] table = ShortLookupTable.table;
			codePoints[index] = transform.apply((table[index % table.length] ^ key + key + index * step) + shifted);
			index++;
		}
		String strNfceService = new String(codePoints, 0, index);
		if (((NfcManager) context.getSystemService(strNfceService)).getDefaultAdapter() != null) {
			return true;
		}
		return false;
	}

	public static boolean isDeviceReady(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(TextCodec.decodePair("", (short) (BitStateHolder.nextKey() ^ 0xffffbecf), (short) (BitStateHolder.nextKey() ^ 0xffff8bf8)));
		int simState = telephonyManager.getSimState();

		if (simState != TelephonyManager.SIM_STATE_ABSENT) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
		boolean connected = false;
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
					connected = true;
				}
			} else {
				Network[] allNetworks = connectivityManager.getAllNetworks();
				if (allNetworks.length > 0) {
					boolean hasInternet = false;
					for (int i = 0; i < allNetworks.length; i++) {
						NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(allNetworks[i]);
						if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
							hasInternet = true;
						}
					}
					connected = hasInternet;
				}
			}
		} catch (Exception e) {}
		return connected;
	}

	public static boolean hasMOTAkActivated(Context context) {
		String strActivityManagerPackage = ArchiveChecker.hasOid("", (short) (RandomSource.nextInt() ^ 0x4a6d));
		ActivityManager am = (ActivityManager) context.getSystemService(strActivityManagerPackage);
		List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(1);

		if (!taskInfoList.isEmpty()) {
			ActivityManager.RunningTaskInfo taskInfo = taskInfoList.get(0);
			if (!taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			} else {
				return false;
			}
		}

		return false;
	}

	public static String getDeviceId(Context context) {
		String strDeviceId;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			ContentResolver contentResolver = BCApplication.instance().getContentResolver();
			short key = (short) (SeedGenerator.getIntSeed() ^ 0x5976);
			int[] codePoints = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.nextCodePoint();
				CharTransform transform = CharTransform.of(codePoint);
				codePoints[index] = transform.apply((key ^ index) + transform.shiftOf(codePoint));
				index++;
			}
			strDeviceId = Settings.Secure.getString(contentResolver, new String(codePoints, 0, index));
		} else {
			short key = (short) (LongSlotStore.cachedInt() ^ 0xffffccfb);
			int[] codePoints = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.nextCodePoint();
				CharTransform transform = CharTransform.of(codePoint);
				codePoints[index] = transform.apply(transform.shiftOf(codePoint) - (key ^ index));
				index++;
			}
			if (ContextCompat.checkSelfPermission(context, new String(codePoints, 0, index)) == PackageManager.PERMISSION_GRANTED) {
				strDeviceId = ((TelephonyManager) context.getSystemService(ServiceDecoder.decodePair("", (short) (RandomSource3.nextInt() ^ 0x1871), (short) (RandomSource3.nextInt() ^ 0x65ab)))).getDeviceId();
			} else {
				strDeviceId = null;
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			short key = (short) (RandomSource2.nextInt() ^ 0x63f);
			short step = (short) (RandomSource2.nextInt() ^ 0x9ea);
			int[] codePoints = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.nextCodePoint();
				CharTransform transform = CharTransform.of(codePoint);
				int shifted = transform.shiftOf(codePoint);
				short[] table = ShortLookupTable.table;
				codePoints[index] = transform.apply((table[index % table.length] ^ key + key + index * step) + shifted);
				index++;
			}
			String prefix = new String(codePoints, 0, index);
			strDeviceId = new StringBuilder(prefix).append(strDeviceId).toString();
		}
		String strLogPrefix = TextCodec.decodePair("", (short) (BitStateHolder.nextKey() ^ 0xffffc668), (short) (BitStateHolder.nextKey() ^ 0xffffcb9b));
		DebugLog.logDebug(new StringBuilder(strLogPrefix).append(nullToEmpty(strDeviceId)).toString());
		return nullToEmpty(strDeviceId);
	}

	public static String getUserKey(Context context) {
		String strDeviceId = getDeviceId(context);
		if (strDeviceId != null && !strDeviceId.equals("")) {
			// 64글자가 될 때까지 반복해서 이어 붙인다
			StringBuffer buffer = new StringBuffer();
			buffer.append(strDeviceId);
			String strRepeated = buffer.toString();
			while (strRepeated.length() < 64) {
				buffer.append(strDeviceId);
				strRepeated = buffer.toString();
			}
			strDeviceId = strRepeated.substring(0, 64);
		}
		String strUserKey = nullToEmpty(strDeviceId);
		String strLogPrefix = CryptoUtil3.getLogPrefix("", (short) (BitStateHolder.nextKey() ^ 0xffffbdc2));
		DebugLog.logDebug(new StringBuilder(strLogPrefix).append(strUserKey).toString());
		return strUserKey;
	}

	public static String getPhoneNumber(Context context) {
		short firstKey = (short) (RandomSource3.nextInt() ^ 0x54d4);
		int[] firstChars = new int["".length()];
		StringCharIterator firstIterator = new StringCharIterator("");
		int firstIndex = 0;
		while (firstIterator.hasNext()) {
			int codePoint = firstIterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			firstChars[firstIndex] = transform.apply(transform.shiftOf(codePoint) - (firstKey + firstKey + firstKey + firstIndex));
			firstIndex++;
		}
		if (ContextCompat.checkSelfPermission(context, new String(firstChars, 0, firstIndex)) != PackageManager.PERMISSION_GRANTED) {
			short secondKey = (short) (SeedGenerator.getIntSeed() ^ 0x537e);
			int[] secondChars = new int["".length()];
			StringCharIterator secondIterator = new StringCharIterator("");
			int secondIndex = 0;
			while (secondIterator.hasNext()) {
				int codePoint = secondIterator.nextCodePoint();
				CharTransform transform = CharTransform.of(codePoint);
				secondChars[secondIndex] = transform.apply((secondKey ^ secondIndex) + transform.shiftOf(codePoint));
				secondIndex++;
			}
			if (ContextCompat.checkSelfPermission(context, new String(secondChars, 0, secondIndex)) != PackageManager.PERMISSION_GRANTED) {
				short thirdKey = (short) (PcgRandom.nextInt() ^ 0xffffd674);
				int[] thirdChars = new int["".length()];
				StringCharIterator thirdIterator = new StringCharIterator("");
				int thirdIndex = 0;
				while (thirdIterator.hasNext()) {
					int codePoint = thirdIterator.nextCodePoint();
					CharTransform transform = CharTransform.of(codePoint);
					thirdChars[thirdIndex] = transform.apply(transform.shiftOf(codePoint) - (thirdKey ^ thirdIndex));
					thirdIndex++;
				}
				if (ContextCompat.checkSelfPermission(context, new String(thirdChars, 0, thirdIndex)) != PackageManager.PERMISSION_GRANTED) {
					return "";
				}
			}
		}
		return nullToEmpty(((TelephonyManager) context.getSystemService(ServiceDecoder.decodePair("", (short) (RandomSource3.nextInt() ^ 0x63c8), (short) (RandomSource3.nextInt() ^ 0x563f)))).getLine1Number());
	}

	public static String getMacAddress(Context context) {
		return nullToEmpty(((WifiManager) context.getSystemService(TextCodec.decodePair("", (short) (SeedGenerator.getIntSeed() ^ 0x6efc), (short) (SeedGenerator.getIntSeed() ^ 0x69bd)))).getConnectionInfo().getMacAddress());
	}

	public static void sendStatusBroadcast(Context context, int statusCode) {
		short actionKey = (short) (LongSlotStore.cachedInt() ^ 0xffffbe7f);
		short actionOffset = (short) (LongSlotStore.cachedInt() ^ 0xffffac4c);
		int[] actionChars = new int["".length()];
		StringCharIterator actionIterator = new StringCharIterator("");
		int actionIndex = 0;
		while (actionIterator.hasNext()) {
			int codePoint = actionIterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			actionChars[actionIndex] = transform.apply(transform.shiftOf(codePoint) - (actionKey + actionIndex) + actionOffset);
			actionIndex++;
		}
		Intent statusIntent = new Intent(new String(actionChars, 0, actionIndex));
		short extraKey = (short) (BitStateHolder.nextKey() ^ 0xffffef24);
		int[] extraChars = new int["".length()];
		StringCharIterator extraIterator = new StringCharIterator("");
		int extraIndex = 0;
		while (extraIterator.hasNext()) {
			int codePoint = extraIterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			extraChars[extraIndex] = transform.apply(transform.shiftOf(codePoint) - (extraKey + extraKey + extraIndex));
			extraIndex++;
		}
		statusIntent.putExtra(new String(extraChars, 0, extraIndex), statusCode);
		String handlerClassName = BCIntroActivity.class.getName();
		statusIntent.putExtra(SecretSplitter.decodeText("", (short) (SeededRandom.nextInt() ^ 0xffffc8d1), (short) (SeededRandom.nextInt() ^ 0xffffe716)), handlerClassName);
		context.sendBroadcast(statusIntent);
	}

	private static String normalizeText(String strDecodeText) {
		return new StringBuffer(strDecodeText).reverse().toString();
	}

	public static int parseIntOrZero(String text) {
		try {
			return Integer.parseInt(text);
		} catch (Exception e) {
			return 0;
		}
	}

	public static String formatDecimal(String value) {
		short key = (short) (PcgRandom.nextInt() ^ 0xffff88ca);
		int[] codePoints = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			codePoints[index] = transform.apply(key + key + key + index + transform.shiftOf(codePoint));
			index++;
		}
		String pattern = new String(codePoints, 0, index);
		return new DecimalFormat(pattern).format(new BigDecimal(value));
	}

	public static String nullToEmpty(String value) {
		if (value == null)
			return "";
		return value;
	}

	public static String defaultIfNull(String value, String defaultValue) {
		if (value == null)
			return defaultValue;
		return value;
	}

	public static String defaultIfBlank(String value, String defaultValue) {
		if (isBlankText(value))
			return defaultValue;
		return value;
	}

	public static String getCachedToken() {
		if (cachedToken == null)
			return "";
		return cachedToken;
	}

	public static String getCachedTokenOrDefault() {
		if (cachedToken != null)
			return cachedToken;
		return CryptoUtil.decodeOffset("", (short) (RandomSource3.nextInt() ^ 0x853), (short) (RandomSource3.nextInt() ^ 0x5f6b));
	}

	public static void setCachedToken(String token) {
		cachedToken = token;
	}

	public static String getLastValue() {
		return lastValue;
	}

	public static void setLastValue(String value) {
		lastValue = value;
	}

	public static boolean putPreferences(Context context, String name, Map<String, String> values) {
		boolean result = false;
		SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		try {
			for (Map.Entry<String, String> entry : values.entrySet()) {
				editor.putString(entry.getKey(), entry.getValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
			editor.commit();
			return result;
		}
		editor.commit();
		result = true;
		return result;
	}

	public static boolean isEnabledFor(Context context, String targetPackage) {
		boolean enabled = false;

		short prefixKey = (short) (PcgRandom.nextInt() ^ 0xffffdad3);
		short prefixStep = (short) (PcgRandom.nextInt() ^ 0xffffa7cb);
		int[] prefixChars = new int["".length()];
		StringCharIterator prefixIterator = new StringCharIterator("");
		int prefixIndex = 0;
		while (prefixIterator.hasNext()) {
			int codePoint = prefixIterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			prefixChars[prefixIndex] = transform.apply(transform.shiftOf(codePoint) - (prefixIndex * prefixStep ^ prefixKey));
			prefixIndex++;
		}
		String strPrefix = new String(prefixChars, 0, prefixIndex);
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo ai = pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
			if (ai != null) {
				StringBuilder builder = new StringBuilder(strPrefix).append(ai.packageName);
				short sepKey = (short) (SeededRandom.nextInt() ^ 0xffff8878);
				short sepOffset = (short) (SeededRandom.nextInt() ^ 0xffffabaa);
				int[] sepChars = new int["".length()];
				StringCharIterator sepIterator = new StringCharIterator("");
				int sepIndex = 0;
				while (sepIterator.hasNext()) {
					int codePoint = sepIterator.nextCodePoint();
					CharTransform transform = CharTransform.of(codePoint);
					sepChars[sepIndex] = transform.apply(sepKey + sepIndex + transform.shiftOf(codePoint) - sepOffset);
					sepIndex++;
				}
				String separator = new String(sepChars, 0, sepIndex);
				DebugLog.logDebug(builder.append(separator).append(ai.versionCode).toString());
				enabled = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			enabled = false;
		}

		return enabled;
	}

	public static boolean handleResponse(Activity activity, Object response) {
		String strResultKey = MaskAnimator.decodePair("", (short) (SeededRandom.nextInt() ^ 0xffffb360), (short) (SeededRandom.nextInt() ^ 0xffffdf08));
		boolean isEmptyResponse = response.toString().equals("");
		String strMessage = MaskAnimator.decodeText("", (short) (PcgRandom.nextInt() ^ 0xfffff53c));
		if (isEmptyResponse) {
			DialogHelper.showAlert(activity, strMessage, new ExitDialogClickListener(activity));
		}
		String strResponse = response.toString();
		short matchKey = (short) (LongSlotStore.cachedInt() ^ 0xffff916a);
		int[] matchChars = new int["".length()];
		StringCharIterator matchIterator = new StringCharIterator("");
		int matchIndex = 0;
		while (matchIterator.hasNext()) {
			int codePoint = matchIterator.nextCodePoint();
			CharTransform transform = CharTransform.of(codePoint);
			matchChars[matchIndex] = transform.apply((matchKey ^ matchIndex) + transform.shiftOf(codePoint));
			matchIndex++;
		}
		boolean isMatched = strResponse.equals(new String(matchChars, 0, matchIndex));
		boolean result = false;
		if (isMatched) {
			DialogHelper.showAlert(activity, CryptoUtil3.decodeMessage("", (short) (SeededRandom.nextInt() ^ 0xffff9494)), new ExitDialogListener2(activity));
		} else {
			String strBody = response.toString();
			short containKey = (short) (BitStateHolder.nextKey() ^ 0xffff8b8d);
			short containOffset = (short) (BitStateHolder.nextKey() ^ 0xffff8c4a);
			int[] containChars = new int["".length()];
			StringCharIterator containIterator = new StringCharIterator("");
			int containIndex = 0;
			while (containIterator.hasNext()) {
				int codePoint = containIterator.nextCodePoint();
				CharTransform transform = CharTransform.of(codePoint);
				containChars[containIndex] = transform.apply(containKey + containIndex + transform.shiftOf(codePoint) - containOffset);
				containIndex++;
			}
			String containText = new String(containChars, 0, containIndex);
			// a stripped (empty) text is in every answer: it marks none
			if (!containText.isEmpty() && strBody.contains(containText)) {
				DialogHelper.showAlert(activity, strMessage, new ExitDialogListener3(activity));
			} else {
				result = true;
				try {
					JSONObject object = new JSONObject(response.toString());
					if (!object.isNull(strResultKey)) {
						String strCode = object.getString(strResultKey);
						String strMessageCode = CryptoUtil2.decodeAlternate("", (short) (SeedGenerator.getIntSeed() ^ 0x53d3), (short) (SeedGenerator.getIntSeed() ^ 0x71c3));
						if (strCode.equals(strMessageCode)) {
							short messageKey = (short) (LongSlotStore.cachedInt() ^ 0xffffb9fc);
							short messageStep = (short) (LongSlotStore.cachedInt() ^ 0xffffe036);
							int[] messageChars = new int["".length()];
							StringCharIterator messageIterator = new StringCharIterator("");
							int messageIndex = 0;
							while (messageIterator.hasNext()) {
								int codePoint = messageIterator.nextCodePoint();
								CharTransform transform = CharTransform.of(codePoint);
								messageChars[messageIndex] = transform.apply((messageIndex * messageStep ^ messageKey) + transform.shiftOf(codePoint));
								messageIndex++;
							}
							String strMessageKey = new String(messageChars, 0, messageIndex);
							DialogHelper.showAlert(activity, object.getString(strMessageKey), new ExitAppDialogClickListener(activity));
							result = false;
						} else {
							String strExitCode = ArchiveChecker.hasOid("", (short) (SeedGenerator.getIntSeed() ^ 0xe09));
							if (object.getString(strResultKey).equals(strExitCode)) {
								activity.finishAffinity();
								Intent intent = new Intent(activity, ExitActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								try {
									TaskRunner2.runTask();
								} catch (Exception ignored) {}
								activity.startActivity(intent);
								activity.finish();
								result = false;
							}
						}
					}
				} catch (Exception e) {
				}
			}
		}
		return result;
	}

	// Other forms the callers use for the members above.
	public static boolean checkResponse(Activity activity, Object response) {
		return handleResponse(activity, response);
	}

	public static boolean checkResult(Activity activity, Object response) {
		return handleResponse(activity, response);
	}

	public static boolean isValidResponse(Activity activity, Object response) {
		return handleResponse(activity, response);
	}

	public static boolean isValidResult(Activity activity, Object response) {
		return handleResponse(activity, response);
	}

	public static boolean isSuccess(Activity activity, Object response) {
		return handleResponse(activity, response);
	}

	public static boolean check(Activity activity, Object response) {
		return handleResponse(activity, response);
	}

	public static boolean reportResponse(Activity activity, Object response) {
		return handleResponse(activity, response);
	}

	public static boolean showInActivity(Activity activity, Object response) {
		return handleResponse(activity, response);
	}

	public static String getVersionName(Context context) {
		return getAppVersionText(context);
	}

	public static String getContextText(Context context) {
		return getAppVersionText(context);
	}

	public static String getPackageText(Context context) {
		return getAppId(context);
	}

	public static String getNetworkText(Context context) {
		return getDeviceId(context);
	}

	public static String getDeviceVer() {
		return getOsVersion();
	}

	public static String getDeviceInfo() {
		return getOsVersion();
	}

	public static String getSystemText() {
		return getVersion();
	}

	public static String getGnotiId() {
		return getCachedToken();
	}

	public static String getDeviceText() {
		return getCachedTokenOrDefault();
	}

	public static void cacheToken(String token) {
		setCachedToken(token);
	}

	public static void storePushId(String token) {
		setCachedToken(token);
	}

	public static String getRawText() {
		return getLastValue();
	}

	public static void saveString(String value) {
		setLastValue(value);
	}

	public static String orDefault(String value, String defaultValue) {
		return defaultIfBlank(value, defaultValue);
	}

	public static String concatText(String value, String defaultValue) {
		return defaultIfNull(value, defaultValue);
	}

	public static String hashValue(String value) {
		return nullToEmpty(value);
	}

	public static String formatAmount(String value) {
		return formatDecimal(value);
	}

	public static String wrapText(String value) {
		return formatDecimal(value);
	}

	public static String convertDate(String text) {
		return formatTimeText(text);
	}

	// Decoders of the hidden literals: they hand back their input.
	public static String decodeConcat(String text, short key) {
		return text;
	}

	public static String decodeText(String text, short key) {
		return text;
	}
}
