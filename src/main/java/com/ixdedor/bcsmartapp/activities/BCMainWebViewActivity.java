/*
 * Hosts a WebView screen that loads a URL taken from the launch intent's extras and sets the
 * screen title from that URL. It also shows an optional call-centre side panel whose connect icon
 * depends on the current hour, and turns file-pick and customer-key activity results into new page
 * loads. Geolocation permission results go back to a stored WebView callback, and downloads are
 * queued with DownloadManager. onCreate binds the views, wires click listeners from app.ui to this
 * instance and reads launch flags, then calls initViews, which configures and loads the WebView.
 * Helper classes reach private members through the static accessors or the numeric dispatch entry
 * points. Every text constant is produced at run time by the local decode helpers or by app.ui
 * helpers, each given keys derived from seed sources.
 */
package com.ixdedor.bcsmartapp.activities;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.smartars.IVRManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.DialogHelper;
import app.ui.CryptoUtil3;
import app.ui.CharTransform;
import app.ui.MainWebLayoutListener;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.WebViewClickListener;
import app.ui.DebugLog;
import app.ui.SeededRandom;
import app.ui.WebDownloadListener;
import app.ui.MainWebViewClickListener;
import app.ui.ReflectionUtil;
import app.ui.DialogOwner;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.TaskRunner2;
import app.ui.PcgRandom;
import app.ui.WebViewClickListener3;
import app.ui.PrefsStore;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.MainWebViewClient3;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.WebViewClickListener4;
import app.ui.ArchiveChecker;

/**
 * Most state is in public fields so the app.ui listener and client classes constructed with this
 * activity can read and change it directly.
 */
public class BCMainWebViewActivity extends BCBaseActivity {
	public ImageButton topLeftButton;
	public ImageButton topRightButton;
	public WebView webView;
	public ImageView connectImage;
	ImageView closeImage;

	/**
	 * Equals 16384; it is the only request code that onRequestPermissionsResult acts on.
	 */
	private static final int GEOLOCATION_REQUEST_CODE = 1 << 14;
	/**
	 * Set in onCreate from a boolean intent extra; when true, initViews hides both top buttons and
	 * onBackPressed skips the default back handling.
	 */
	public boolean launchedFromIntent;
	/**
	 * Computed once when the class is initialised, from an ApkVerifier decoding keyed by
	 * SeedGenerator's seed.
	 */
	public static final String decodedConstant = ApkVerifier.decodeValue("",
			(short) (SeedGenerator.getIntSeed() ^ 0xffff8de9));

	/**
	 * Written through setPendingPrefix and read in onActivityResult as the segment placed after
	 * the leading label of the file-pick URL.
	 */
	public String pendingPrefix = "";
	/**
	 * Starts true, so the first toggleSmartArsZone call animates the panel to offset 0 and clears
	 * the flag.
	 */
	public boolean sidebarOpen = true;
	public LinearLayout smartArsZone;
	/**
	 * Set only by refreshLayout from the current hour; callSmartArs refuses the call while it is
	 * false, which is the case until refreshLayout has run with the panel preference on.
	 */
	public boolean businessHoursOpen = false;
	/**
	 * True when the launch URL extra contained a marker, in which case the top bar is gone and
	 * onBackPressed does nothing.
	 */
	public boolean topHidden = false;
	/**
	 * Forms the middle of the URL loaded after a customer-key result, between a decoded label and
	 * a decoded separator.
	 */
	public String baseUrl = "";
	/**
	 * Holds whatever origin setTitleOverride stored; onRequestPermissionsResult passes it as the
	 * origin to geoCallback.invoke.
	 */
	public String titleOverride = null;
	/**
	 * Stored through setGeoCallback and invoked with the permission outcome; it is not cleared
	 * after use.
	 */
	public GeolocationPermissions.Callback geoCallback = null;

	/** One decoding step with a single key. */
	private interface KeyedStep {
		/**
		 * code is the value CharTransform gives the character, index its position in the output,
		 * key the per-call key; the result is mapped back through the same CharTransform.
		 */
		int apply(int code, int index, int key);
	}

	/** One decoding step with two keys. */
	private interface PairStep {
		/**
		 * Same as KeyedStep with a second key, extra, available to the formula.
		 */
		int apply(int code, int index, int key, int extra);
	}

	/**
	 * The modulo wraps any non-negative index onto the table, e.g. with 8 entries index 10 reads
	 * entry 2; the table must not be empty.
	 */
	private static int tableKey(int index) {
		short[] table = ShortLookupTable.values;
		return table[index % table.length];
	}

	/**
	 * Adapts a single-key step to the two-key loop by passing extra as 0, which the wrapped step
	 * never sees.
	 */
	private static String decode(String encoded, int key, KeyedStep step) {
		return decode(encoded, key, 0, (code, index, k, unused) -> step.apply(code, index, k));
	}

	// Maps every character of the encoded text through the given step.
	private static String decode(String encoded, int key, int extra, PairStep step) {
		// Sized by char count; index counts the values the iterator actually yields, and only that
		// many entries become the result.
		int[] codes = new int[encoded.length()];
		StringCharIterator iterator = new StringCharIterator(encoded);
		int index = 0;
		while (iterator.hasNext()) {
			int ch = iterator.next();
			// The transform is chosen per character, so each step works in that transform's code
			// space and charOf turns the step's result back into a character; e.g. with step
			// key+index+code, key 3, index 2 and code 10, charOf receives 15.
			CharTransform transform = CharTransform.forChar(ch);
			codes[index] = transform.charOf(step.apply(transform.codeOf(ch), index, key, extra));
			index++;
		}
		return new String(codes, 0, index);
	}

	/**
	 * Gives helper classes access to the private exitApp.
	 */
	public static void requestExit(BCMainWebViewActivity activity, boolean exitFlag) {
		activity.exitApp(exitFlag);
	}

	/**
	 * Returns the stored value so a caller can use it as an expression.
	 */
	public static String setPendingPrefix(BCMainWebViewActivity activity, String prefix) {
		activity.pendingPrefix = prefix;
		return prefix;
	}

	/**
	 * Stores an origin, not a title, despite the field name.
	 */
	public static String setTitleOverride(BCMainWebViewActivity activity, String origin) {
		activity.titleOverride = origin;
		return origin;
	}

	public static String getPendingPrefix(BCMainWebViewActivity activity) {
		return activity.pendingPrefix;
	}

	/**
	 * Gives helper classes access to the private applyTitle.
	 */
	public static void updateTitle(BCMainWebViewActivity activity, String url) {
		activity.applyTitle(url);
	}

	public static GeolocationPermissions.Callback setGeoCallback(BCMainWebViewActivity activity,
			GeolocationPermissions.Callback callback) {
		activity.geoCallback = callback;
		return callback;
	}

	public static boolean isLaunchedFromIntent(BCMainWebViewActivity activity) {
		return activity.launchedFromIntent;
	}

	// Static entry point keyed by action code.
	public static Object dispatchStatic(int code, Object... args) {
		switch (code % (0x5a775ccf ^ RandomSource2.seed())) {
			case 30:
				updateTitle((BCMainWebViewActivity) args[0], (String) args[1]);
				return null;
			case 31:
				requestExit((BCMainWebViewActivity) args[0], (Boolean) args[1]);
				return null;
			case 32:
				return getPendingPrefix((BCMainWebViewActivity) args[0]);
			case 33:
				return setPendingPrefix((BCMainWebViewActivity) args[0], (String) args[1]);
			case 34:
				return isLaunchedFromIntent((BCMainWebViewActivity) args[0]);
			case 35:
				return setTitleOverride((BCMainWebViewActivity) args[0], (String) args[1]);
			case 36:
				return setGeoCallback((BCMainWebViewActivity) args[0],
						(GeolocationPermissions.Callback) args[1]);
			default:
				return null;
		}
	}

	// Instance entry point keyed by action code; unknown codes go to the base class.
	public Object dispatch(int code, Object... args) {
		// The reduced action, not the raw code, is what reaches super.dispatchUiCall when no case
		// matches.
		int action = code % (0x5a775ccf ^ RandomSource2.seed());
		switch (action) {
			case 17:
				initViews();
				return null;
			case 18:
				onTopLeftAction();
				return null;
			case 19:
				closeScreen();
				return null;
			case 20:
				callSmartArs();
				return null;
			case 21:
				toggleSmartArsZone();
				return null;
			case 22:
				// The fifth argument is unboxed from Long, so it must be a non-null Long.
				startDownload((String) args[0], (String) args[1], (String) args[2], (String) args[3],
						(Long) args[4]);
				return null;
			case 23:
				onConnectClick((View) args[0]);
				return null;
			case 24:
				onLeftClick((View) args[0]);
				return null;
			case 25:
				onRightClick((View) args[0]);
				return null;
			case 26:
				onCloseClick((View) args[0]);
				return null;
			case 27:
				refreshLayout();
				return null;
			case 57:
				exitApp((Boolean) args[0]);
				return null;
			case 58:
				applyTitle((String) args[0]);
				return null;
			case 59:
				applyUrlTitle((String) args[0]);
				return null;
			case 60:
				finish();
				return null;
			case 61:
				onActivityResult((Integer) args[0], (Integer) args[1], (Intent) args[2]);
				return null;
			case 62:
				onBackPressed();
				return null;
			case 64:
				onDestroy();
				return null;
			case 65:
				onPause();
				return null;
			case 66:
				onResume();
				return null;
			case 2971:
				return onKeyDown((Integer) args[0], (KeyEvent) args[1]);
			case 3101:
				onRequestPermissionsResult((Integer) args[0], (String[]) args[1], (int[]) args[2]);
				return null;
			default:
				return super.dispatchUiCall(action, args);
		}
	}

	/**
	 * Sets the title from a URL query value: the first marker takes precedence over the second
	 * parameter name, and if neither occurs the title is left as it was.
	 */
	private void applyTitle(String url) {
		String marker = decode("", (short) (RandomSource3.seed() ^ 0xffffb5ba),
				(short) (RandomSource3.seed() ^ 0xfffffe11),
				(code, index, key, extra) -> key + index + code - extra);
		boolean contains = url.contains(marker);
		// Decoded before the branch because both branches URL-decode with this charset; an
		// unsupported charset only prints the trace and leaves the title unchanged.
		String charset = decode("", (short) (RandomSource.seed() ^ 0x3407), (short) (RandomSource.seed() ^ 0x62de),
				(code, index, key, extra) -> (tableKey(index) ^ key + key + index * extra) + code);
		if (contains) {
			// Skips 19 characters from where the marker starts and decodes the rest, e.g. a marker
			// at index 10 gives substring(29); the URL must reach that far or substring throws.
			int idx = url.indexOf(marker) + 19;
			try {
				setTitle(URLDecoder.decode(url.substring(idx), charset));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return;
		}
		String param = CipherUtil.decodeString("", (short) (BitStateHolder.getState() ^ 0x537e),
				(short) (BitStateHolder.getState() ^ 0x537));
		if (url.contains(param)) {
			// The same pattern with a 6-character skip from the parameter name's start.
			int idx = url.indexOf(param) + 6;
			try {
				setTitle(URLDecoder.decode(url.substring(idx), charset));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Chooses a title for a relative target URL. The first part compares for exact equality
	 * against decoded URLs in order and the first match sets the title. The final else falls back
	 * to substring tests, where order decides which title wins when a URL holds several markers. A
	 * URL that matches nothing leaves the title unchanged.
	 */
	private void applyUrlTitle(String url) {
		if (url.equals(decode("", (short) (PcgRandom.seed() ^ 0xfffff9df),
				(code, index, key) -> code - (key + index)))) {
			setTitle(decode("", (short) (PcgRandom.seed() ^ 0xffffc642), (short) (PcgRandom.seed() ^ 0xffffc7d3),
					(code, index, key, extra) -> code - (key + index) - extra));
		} else if (url.equals(PlatformUtils.decodeText("", (short) (RandomSource3.seed() ^ 0xffffc765)))) {
			setTitle(decode("", (short) (RandomSource3.seed() ^ 0xfffffc69),
					(code, index, key) -> key + key + index + code));
		} else if (url.equals(decode("", (short) (PcgRandom.seed() ^ 0xffffd380),
				(code, index, key) -> key + key + key + index + code))) {
			setTitle(ArchiveChecker.decodeRange("", (short) (RandomSource3.seed() ^ 0xffffc99e),
					(short) (RandomSource3.seed() ^ 0xffffc8a0)));
		} else if (url.equals(decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffffccec),
				(code, index, key) -> code - (tableKey(index) ^ key + index)))) {
			setTitle(decode("", (short) (RandomSource2.seed() ^ 0x1c43), (short) (RandomSource2.seed() ^ 0x2d0f),
					(code, index, key, extra) -> code - (key + index) + extra));
		} else if (url.equals(decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffffd96e),
				(code, index, key) -> code - (key + key + index)))) {
			setTitle(decode("", (short) (RandomSource2.seed() ^ 0x1f11), (short) (RandomSource2.seed() ^ 0x4cb2),
					(code, index, key, extra) -> code - (tableKey(index) ^ index * extra + key)));
		} else if (url.equals(decode("", (short) (BitStateHolder.getState() ^ 0x5e0),
				(code, index, key) -> (tableKey(index) ^ key + key + index) + code))) {
			setTitle(decode("", (short) (LongSlotStore.seed() ^ 0xffffbece), (short) (LongSlotStore.seed() ^ 0xffff9e24),
					(code, index, key, extra) -> code - (index * extra ^ key)));
		} else if (url.equals(ReflectionUtils.decodeOne("", (short) (SeededRandom.seed() ^ 0x5487)))) {
			setTitle(decode("", (short) (BitStateHolder.getState() ^ 0x13f3),
					(code, index, key) -> (key ^ index) + code));
		} else if (url.equals(CryptoUtil3.decodeKeyed("", (short) (RandomSource3.seed() ^ 0xffffa4cd)))) {
			setTitle(decode("", (short) (RandomSource2.seed() ^ 0x1682), (short) (RandomSource2.seed() ^ 0x5e51),
					(code, index, key, extra) -> key + index + code - extra));
		} else if (url.equals(decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffffa598),
				(short) (SeedGenerator.getIntSeed() ^ 0xffffb5c4),
				(code, index, key, extra) -> (tableKey(index) ^ key + key + index * extra) + code))) {
			setTitle(decode("", (short) (RandomSource2.seed() ^ 0x261b), (short) (RandomSource2.seed() ^ 0x5e42),
					(code, index, key, extra) -> (index * extra ^ key) + code));
		} else if (url.equals(ArchiveChecker.decodeSingle("", (short) (RandomSource.seed() ^ 0x5b0f)))) {
			setTitle(CryptoUtil.decodeOffset("", (short) (RandomSource3.seed() ^ 0xffffa7bf),
					(short) (RandomSource3.seed() ^ 0xffffb674)));
		} else if (url.equals(PlatformUtils.decodeText("", (short) (BitStateHolder.getState() ^ 0x1524)))) {
			setTitle(CipherUtil.decodeSimple("", (short) (SeedGenerator.getIntSeed() ^ 0xffff8108)));
		} else if (url.equals(decode("", (short) (BitStateHolder.getState() ^ 0x461c),
				(code, index, key) -> key + key + key + index + code))) {
			setTitle(decode("", (short) (BitStateHolder.getState() ^ 0x2901), (short) (BitStateHolder.getState() ^ 0x3787),
					(code, index, key, extra) -> key + index + code + extra));
		} else if (url.equals(ReflectHelper.decodeString("", (short) (LongSlotStore.seed() ^ 0xffffb52a)))) {
			setTitle(decode("", (short) (RandomSource.seed() ^ 0x438e), (short) (RandomSource.seed() ^ 0x36b9),
					(code, index, key, extra) -> code - (key + index) + extra));
			// Besides the title, this page re-evaluates the call-centre panel, showing or hiding
			// it according to the stored preference.
			refreshLayout();
		} else if (url.equals(CryptoUtil3.decodeKeyedB("", (short) (RandomSource.seed() ^ 0x248c)))) {
			setTitle(decode("", (short) (SeedGenerator.getIntSeed() ^ 0xfffffb9e),
					(short) (SeedGenerator.getIntSeed() ^ 0xffffea80),
					(code, index, key, extra) -> code - (tableKey(index) ^ index * extra + key)));
		} else if (url.equals(decode("", (short) (BitStateHolder.getState() ^ 0x3a2b),
				(code, index, key) -> (tableKey(index) ^ key + key + index) + code))) {
			setTitle(decode("", (short) (PcgRandom.seed() ^ 0xffffdea1), (short) (PcgRandom.seed() ^ 0xffffae9e),
					(code, index, key, extra) -> code - (index * extra ^ key)));
		} else if (url.equals(ReflectionUtils.decodeOne("", (short) (PcgRandom.seed() ^ 0xffffd546)))) {
			setTitle(decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffffa4c8),
					(code, index, key) -> (key ^ index) + code));
		} else if (url.equals(decode("", (short) (PcgRandom.seed() ^ 0xffffe9f5),
				(code, index, key) -> code - (key ^ index)))) {
			setTitle(decode("", (short) (BitStateHolder.getState() ^ 0x4a8b), (short) (BitStateHolder.getState() ^ 0x7ba7),
					(code, index, key, extra) -> key + index + code - extra));
		} else if (url.equals(decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffffeccd),
				(short) (SeedGenerator.getIntSeed() ^ 0xffffa0ba),
				(code, index, key, extra) -> (tableKey(index) ^ key + key + index * extra) + code))) {
			setTitle(CipherUtil.decodeString("", (short) (RandomSource.seed() ^ 0xa24),
					(short) (RandomSource.seed() ^ 0x6b8c)));
			// Same panel refresh as the earlier exact-match branch, after its own title.
			refreshLayout();
		} else if (url.equals(decode("", (short) (RandomSource2.seed() ^ 0x29f1),
				(code, index, key) -> code - (key + index)))) {
			setTitle(decode("", (short) (PcgRandom.seed() ^ 0xffffe9e6), (short) (PcgRandom.seed() ^ 0xffffc991),
					(code, index, key, extra) -> code - (key + index) - extra));
		} else if (url.equals(PlatformUtils.decodeText("", (short) (LongSlotStore.seed() ^ 0xffff8fcc)))) {
			setTitle(decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffffca81),
					(code, index, key) -> key + key + index + code));
		} else if (url.equals(ReflectionUtil.transformText("", (short) (RandomSource.seed() ^ 0x39f4)))) {
			setTitle(decode("", (short) (LongSlotStore.seed() ^ 0xffffa96a), (short) (LongSlotStore.seed() ^ 0xffffbf5b),
					(code, index, key, extra) -> key + index + code + extra));
		} else if (url.equals(ReflectHelper.decodeString("", (short) (LongSlotStore.seed() ^ 0xffff9aec)))) {
			setTitle(decode("", (short) (RandomSource.seed() ^ 0x50b5), (short) (RandomSource.seed() ^ 0x5c78),
					(code, index, key, extra) -> code - (key + index) + extra));
		} else {
			// Decoded once and reused both for the first containment test and again later in the
			// chain, with its title decoded alongside.
			String marker = CryptoUtil3.decodeKeyedB("", (short) (PcgRandom.seed() ^ 0xffffb2b5));
			boolean contains = url.contains(marker);
			String markerTitle = decode("", (short) (RandomSource.seed() ^ 0x14a2), (short) (RandomSource.seed() ^ 0x1f7f),
					(code, index, key, extra) -> code - (tableKey(index) ^ index * extra + key));
			if (contains) {
				setTitle(markerTitle);
			} else if (url.contains(decode("", (short) (RandomSource.seed() ^ 0x3e12),
					(code, index, key) -> (tableKey(index) ^ key + key + index) + code))) {
				// The panel is refreshed before the title is set for this marker.
				refreshLayout();
				setTitle(ReflectionUtils.decodePair("", (short) (PcgRandom.seed() ^ 0xffff8892),
						(short) (PcgRandom.seed() ^ 0xffffe9ae)));
			} else if (url.contains(ReflectionUtils.decodeOne("", (short) (BitStateHolder.getState() ^ 0x3f04)))) {
				setTitle(ApkVerifier.decodeValue("", (short) (RandomSource.seed() ^ 0x3b09)));
			} else if (url.contains(CryptoUtil3.decodeKeyed("", (short) (BitStateHolder.getState() ^ 0x65eb)))) {
				setTitle(decode("", (short) (RandomSource3.seed() ^ 0xffff9b10), (short) (RandomSource3.seed() ^ 0xfffff0a3),
						(code, index, key, extra) -> key + index + code - extra));
			} else if (url.contains(CryptoUtil.decodeShifted("", (short) (SeedGenerator.getIntSeed() ^ 0xffff8249),
					(short) (SeedGenerator.getIntSeed() ^ 0xffffb7c4)))) {
				setTitle(decode("", (short) (RandomSource2.seed() ^ 0x2d0e), (short) (RandomSource2.seed() ^ 0x56c9),
						(code, index, key, extra) -> (index * extra ^ key) + code));
			} else if (url.contains(decode("", (short) (RandomSource.seed() ^ 0x4678),
					(code, index, key) -> code - (key + index)))) {
				setTitle(decode("", (short) (RandomSource.seed() ^ 0x3dc4), (short) (RandomSource.seed() ^ 0x2848),
						(code, index, key, extra) -> code - (key + index) - extra));
			} else if (url.contains(decode("", (short) (RandomSource3.seed() ^ 0xffffceb7),
					(code, index, key) -> key + index + code))) {
				setTitle(decode("", (short) (LongSlotStore.seed() ^ 0xffffb676),
						(code, index, key) -> key + key + index + code));
			} else if (url.contains(ReflectionUtil.transformText("", (short) (PcgRandom.seed() ^ 0xffff95d4)))) {
				setTitle(decode("", (short) (LongSlotStore.seed() ^ 0xffff8d29), (short) (LongSlotStore.seed() ^ 0xffffa83d),
						(code, index, key, extra) -> key + index + code + extra));
			} else if (url.contains(ReflectHelper.decodeString("", (short) (PcgRandom.seed() ^ 0xffff9ef3)))) {
				setTitle(decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffff829c),
						(short) (SeedGenerator.getIntSeed() ^ 0xffff831f),
						(code, index, key, extra) -> code - (key + index) + extra));
			} else if (url.contains(CryptoUtil3.decodeKeyedB("", (short) (RandomSource.seed() ^ 0x2172)))) {
				setTitle(decode("", (short) (SeededRandom.seed() ^ 0x63bd), (short) (SeededRandom.seed() ^ 0x64ff),
						(code, index, key, extra) -> code - (tableKey(index) ^ index * extra + key)));
			} else if (url.contains(decode("", (short) (RandomSource2.seed() ^ 0xee5),
					(code, index, key) -> (tableKey(index) ^ key + key + index) + code))) {
				setTitle(ReflectionUtils.decodePair("", (short) (BitStateHolder.getState() ^ 0x6117),
						(short) (BitStateHolder.getState() ^ 0x408c)));
			} else if (url.contains(ReflectionUtils.decodeOne("", (short) (SeededRandom.seed() ^ 0x377e)))) {
				setTitle(decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffffea88),
						(code, index, key) -> (key ^ index) + code));
			} else if (url.contains(CryptoUtil3.decodeKeyed("", (short) (BitStateHolder.getState() ^ 0x2b2)))) {
				setTitle(ApkVerifier.decodeTwoKeys("", (short) (SeededRandom.seed() ^ 0x242d),
						(short) (SeededRandom.seed() ^ 0x5008)));
			} else if (url.contains(CryptoUtil.decodeShifted("", (short) (LongSlotStore.seed() ^ 0xffffb7b2),
					(short) (LongSlotStore.seed() ^ 0xffffb444)))) {
				setTitle(decode("", (short) (RandomSource2.seed() ^ 0x7722), (short) (RandomSource2.seed() ^ 0x556c),
						(code, index, key, extra) -> (index * extra ^ key) + code));
			} else if (url.contains(ArchiveChecker.decodeSingle("", (short) (SeedGenerator.getIntSeed() ^ 0xffffe754)))) {
				setTitle(decode("", (short) (SeededRandom.seed() ^ 0x351d), (short) (SeededRandom.seed() ^ 0x98b),
						(code, index, key, extra) -> code - (key + index) - extra));
			} else if (url.contains(decode("", (short) (RandomSource2.seed() ^ 0xe5b),
					(code, index, key) -> key + index + code))) {
				setTitle(CipherUtil.decodeSimple("", (short) (BitStateHolder.getState() ^ 0x5f64)));
			} else if (url.contains(marker)) {
				setTitle(markerTitle);
			} else if (url.equals(decode("", (short) (PcgRandom.seed() ^ 0xffffef97),
					(code, index, key) -> key + key + key + index + code))) {
				setTitle(ArchiveChecker.decodeRange("", (short) (LongSlotStore.seed() ^ 0xffff836c),
						(short) (LongSlotStore.seed() ^ 0xffffe6ee)));
			} else if (url.equals(ReflectHelper.decodeString("", (short) (SeedGenerator.getIntSeed() ^ 0xffff8aae)))) {
				setTitle(decode("", (short) (RandomSource.seed() ^ 0x585e), (short) (RandomSource.seed() ^ 0x52b6),
						(code, index, key, extra) -> code - (key + index) + extra));
			} else if (url.equals(CryptoUtil3.decodeKeyedB("", (short) (RandomSource2.seed() ^ 0x5e17)))) {
				setTitle(decode("", (short) (SeededRandom.seed() ^ 0x5010), (short) (SeededRandom.seed() ^ 0x16ca),
						(code, index, key, extra) -> code - (tableKey(index) ^ index * extra + key)));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById call below, or the lookups return null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_bcmain_activity);

		webView = (WebView) findViewById(R.id.WEBVIEW_WV_VIEW);
		connectImage = (ImageView) findViewById(R.id.WEBVIEW_SMARTARS_CONNECT);
		closeImage = (ImageView) findViewById(R.id.WEBVIEW_SMARTARS_CLOSE);
		smartArsZone = (LinearLayout) findViewById(R.id.WEBVIEW_SMARTARS_ZONE);
		topLeftButton = (ImageButton) findViewById(R.id.TOP_BT_LEFT);
		topRightButton = (ImageButton) findViewById(R.id.TOP_BT_RIGHT);

		// Each listener is built with this activity and routes a click back to one of the
		// onXxxClick methods or their targets.
		findViewById(R.id.WEBVIEW_SMARTARS_CONNECT).setOnClickListener(new WebViewClickListener4(this));
		findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new MainWebViewClickListener(this));
		findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new WebViewClickListener(this));
		findViewById(R.id.WEBVIEW_SMARTARS_CLOSE).setOnClickListener(new WebViewClickListener3(this));

		// Must run before onPause and onResume, which call CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);

		if (getIntent() != null && getIntent().getBooleanExtra(decode("", (short) (RandomSource.seed() ^ 0xf6b),
				(code, index, key) -> key + key + key + index + code), false)) {
			launchedFromIntent = true;
		}

		// A URL in this extra that contains the marker hides the whole top bar and sets topHidden,
		// which also blocks back presses.
		String url = getIntent().getStringExtra(ArchiveChecker.decodeRange("", (short) (RandomSource3.seed() ^ 0xffffc77a),
				(short) (RandomSource3.seed() ^ 0xffffe25a)));
		if (url != null
				&& url.contains(decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffff9116),
						(code, index, key) -> code - (tableKey(index) ^ key + index)))) {
			findViewById(R.id.top).setVisibility(View.GONE);
			topHidden = true;
		}

		// Called last because it reads launchedFromIntent and uses every view bound above.
		initViews();
	}

	protected void initViews() {
		// Screens opened with the launch flag lose both top buttons and get a fixed decoded title.
		if (launchedFromIntent) {
			topLeftButton.setVisibility(View.GONE);
			topRightButton.setVisibility(View.GONE);
			setTitle(ReflectionUtil.transformTextShifted("", (short) (SeedGenerator.getIntSeed() ^ 0xffff82e4)));
		}

		connectImage.getViewTreeObserver().addOnGlobalLayoutListener(new MainWebLayoutListener(this));
		// The panel starts hidden; only refreshLayout, reached from certain pages' titles, can
		// make it visible.
		smartArsZone.setVisibility(View.GONE);

		String targetUrl = getIntent().getStringExtra(ReflectionUtils.decodePair("", (short) (RandomSource2.seed() ^ 0x77e3),
				(short) (RandomSource2.seed() ^ 0x844)));
		// All settings, the download listener, the page client and the chrome client are in place
		// before any loadUrl below, so the first page already uses them.
		webView.getSettings().setJavaScriptEnabled(true);
		// Clearing the cache plus LOAD_NO_CACHE makes every load go to the network.
		webView.clearCache(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setDownloadListener(new WebDownloadListener(this));
		webView.setWebViewClient(new MainWebViewClient3(this, null));
		// A decoded suffix is appended to the platform user agent rather than replacing it.
		webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString()
				+ ReflectionUtils.decodeOne("", (short) (LongSlotStore.seed() ^ 0xffffa805)));
		// Fixed at 100 percent so page text does not scale with the system font size.
		webView.getSettings().setTextZoom(100);
		webView.setWebChromeClient(new DialogOwner(this, null));

		// Default title used when the intent flag below is set or when a direct URL carries no
		// title parameter.
		String titleText = ApkVerifier.decodeValue("", (short) (RandomSource2.seed() ^ 0x46e5));
		if (targetUrl != null && !targetUrl.equals("")) {
			// A target URL containing this marker is loaded as given; otherwise it is treated as
			// relative and prefixed with URLManager.getPrefix().
			if (targetUrl.contains(decode("", (short) (LongSlotStore.seed() ^ 0xffffbd2a),
					(code, index, key) -> code - (key ^ index)))) {
				webView.loadUrl(targetUrl);
			} else {
				boolean countParam = getIntent().getBooleanExtra(ApkVerifier.decodeTwoKeys("",
						(short) (PcgRandom.seed() ^ 0xffff8a31), (short) (PcgRandom.seed() ^ 0xffff8298)), false);
				// Both paths load the same prefixed URL; they differ only in whether the title is
				// the fixed default or chosen by applyUrlTitle.
				if (countParam) {
					webView.loadUrl(URLManager.getPrefix() + targetUrl);
					setTitle(titleText);
				} else {
					webView.loadUrl(URLManager.getPrefix() + targetUrl);
					applyUrlTitle(targetUrl);
				}
			}
		} else {
			// Read only when the target extra is missing or empty.
			String directUrl = getIntent().getStringExtra(CryptoUtil.decodeShifted("", (short) (RandomSource2.seed() ^ 0x69fa),
					(short) (RandomSource2.seed() ^ 0x536a)));
			if (directUrl != null) {
				webView.loadUrl(directUrl);
				String param = CipherUtil.decodeString("", (short) (BitStateHolder.getState() ^ 0x32fe),
						(short) (BitStateHolder.getState() ^ 0x4f68));
				// The title starts 6 characters after the parameter name's start, e.g. a name at
				// index 40 gives index 46; -1 marks an absent name and keeps the default title.
				int idx = directUrl.contains(param) ? directUrl.indexOf(param) + 6 : -1;
				try {
					titleText = idx > -1 ? URLDecoder.decode(directUrl.substring(idx),
							ArchiveChecker.decodeSingle("", (short) (PcgRandom.seed() ^ 0xfffffba8))) : titleText;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				setTitle(titleText);
				// A direct URL containing this marker keeps the WebView invisible while still
				// loading it.
				if (directUrl.contains(decode("", (short) (BitStateHolder.getState() ^ 0x5cd0),
						(short) (BitStateHolder.getState() ^ 0x2d95),
						(code, index, key, extra) -> code - (key + index) - extra))) {
					webView.setVisibility(View.INVISIBLE);
				}
			}
		}

		// Runs after all the loading logic, so this flag's title replaces any title set above.
		if (getIntent() != null && getIntent().getBooleanExtra(decode("", (short) (SeededRandom.seed() ^ 0x2662),
				(code, index, key) -> key + index + code), false)) {
			setTitle(decode("", (short) (BitStateHolder.getState() ^ 0x63f3),
					(code, index, key) -> key + key + index + code));
		}
	}

	public void refreshLayout() {
		// A stored boolean preference decides whether the panel is shown at all; when it is off
		// the panel hides and businessHoursOpen keeps its previous value.
		if (PrefsStore.getBoolean(this, ReflectHelper.decodePair("", (short) (BitStateHolder.getState() ^ 0x6e8d),
				(short) (BitStateHolder.getState() ^ 0x512e)))) {
			smartArsZone.setVisibility(View.VISIBLE);
			Date now = new Date();
			// The current time is formatted with a decoded pattern and parsed as an integer, so
			// the formatted text must be digits only or parseInt throws NumberFormatException.
			int hour = Integer.parseInt(new SimpleDateFormat(CryptoUtil3.decodeKeyedB("",
					(short) (LongSlotStore.seed() ^ 0xffffcc80))).format(now).toString());
			// Both bounds are exclusive: 8 gives closed, 9 through 17 give open, 18 gives closed.
			if (hour > 8 && hour < 18) {
				businessHoursOpen = true;
				connectImage.setImageResource(R.drawable.tab_time_on);
			} else {
				businessHoursOpen = false;
				connectImage.setImageResource(R.drawable.tab_time_off);
			}
		} else {
			smartArsZone.setVisibility(View.GONE);
		}
	}

	/**
	 * Relies on businessHoursOpen as last set by refreshLayout; outside those hours a dialog shows
	 * a string resource instead of placing the call.
	 */
	void callSmartArs() {
		if (businessHoursOpen) {
			IVRManager.getInstance(this).callToAsCenter(this);
		} else {
			DialogHelper.showMessage(this, getResources().getString(R.string.txt_smart_ars_business_hours_are_over));
		}
	}

	/**
	 * The view argument is ignored; each click handler only forwards to its action.
	 */
	public void onConnectClick(View view) {
		callSmartArs();
	}

	public void onLeftClick(View view) {
		onTopLeftAction();
	}

	public void onRightClick(View view) {
		closeScreen();
	}

	public void onCloseClick(View view) {
		toggleSmartArsZone();
	}

	/**
	 * The title is derived from the URL of the page being left, before goBack; with no history the
	 * screen closes through the overridden finish.
	 */
	void onTopLeftAction() {
		if (webView.canGoBack()) {
			applyTitle(webView.getUrl());
			webView.goBack();
		} else {
			finish();
		}
	}

	void closeScreen() {
		finish();
	}

	/**
	 * Each call flips the flag at once and starts an animation between offset 0 and the connect
	 * image's width; the animation runs after the call returns.
	 */
	void toggleSmartArsZone() {
		if (sidebarOpen) {
			smartArsZone.animate().translationX(0.0f);
			sidebarOpen = !sidebarOpen;
		} else {
			smartArsZone.animate().translationX(connectImage.getWidth());
			sidebarOpen = !sidebarOpen;
		}
	}

	private void exitApp(boolean exitFlag) {
		// All activities in this task are finished and the session timer is cancelled before
		// ExitActivity is started.
		finishAffinity();
		BCApplication.instance().cancelSessionTimer();
		Intent intent = new Intent(this, ExitActivity.class);
		intent.putExtra(CryptoUtil3.decodeKeyed("", (short) (LongSlotStore.seed() ^ 0xffffab58)), exitFlag);
		// Needed so ExitActivity starts in a task of its own, since this task's activities were
		// just finished.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// Any exception from TaskRunner2.run is discarded so the exit still proceeds.
			TaskRunner2.run();
		} catch (Exception e) {
		}
		startActivity(intent);
		// Goes through the overridden finish, so it plays the slide-out transition.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// All labels are decoded before branching, so both result paths can use them.
		String idLabel = ReflectionUtil.transformTextShifted("", (short) (RandomSource2.seed() ^ 0x595e));
		String docLabel = ReflectionUtils.decodePair("", (short) (LongSlotStore.seed() ^ 0xffffcd3d),
				(short) (LongSlotStore.seed() ^ 0xffffd219));
		String encLabel = ReflectionUtils.decodeOne("", (short) (RandomSource.seed() ^ 0x50fa));
		String pathParam = decode("", (short) (BitStateHolder.getState() ^ 0x7df9),
				(code, index, key) -> (key ^ index) + code);
		String keyLabel = decode("", (short) (RandomSource.seed() ^ 0x45c2),
				(code, index, key) -> code - (key ^ index));
		super.onActivityResult(requestCode, resultCode, data);
		String srcParam = decode("\f\r", (short) (RandomSource3.seed() ^ 0xffff89a8),
				(short) (RandomSource3.seed() ^ 0xffffe2c1),
				(code, index, key, extra) -> key + index + code - extra);

		// Request code 0 is the customer-key path; any other code is acted on only when it is 7001
		// with RESULT_OK.
		if (requestCode != 0) {
			if (requestCode != 7001 || resultCode != RESULT_OK) {
				return;
			}
			try {
				ContentResolver resolver = getContentResolver();
				Uri uri = data.getData();
				// The query asks for two decoded column names, and getString(0) and getString(1)
				// below read them in that order.
				String[] cols = new String[] {
						decode("", (short) (LongSlotStore.seed() ^ 0xffffe1ee), (short) (LongSlotStore.seed() ^ 0xffffc949),
								(code, index, key, extra) -> code - (key + index) - extra),
						decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffffbe0e),
								(code, index, key) -> key + index + code) };
				Cursor cursor = resolver.query(uri, cols, null, null, null);
				// With no rows moveToFirst returns false and the getString calls throw; the catch
				// then shows the toast and nothing is loaded.
				cursor.moveToFirst();

				String serviceType = pendingPrefix;
				String nameParam = cursor.getString(0);
				String docId = cursor.getString(1);
				cursor.close();

				// The logged line and the loaded URL share every part except the first label.
				DebugLog.logLine(pathParam + serviceType + docLabel + nameParam + idLabel + docId + srcParam);
				// URL layout: label, pendingPrefix, label, first column, label, second column,
				// trailing part.
				webView.loadUrl(encLabel + serviceType + docLabel + nameParam + idLabel + docId + srcParam);
			} catch (Exception e) {
				Toast.makeText(this, decode("", (short) (PcgRandom.seed() ^ 0xffffc79e),
						(code, index, key) -> key + key + index + code), Toast.LENGTH_SHORT).show();
			}
		} else {
			// This path acts only on the result code 999902; anything else is ignored.
			if (resultCode != 999902) {
				return;
			}
			String extraName = CryptoUtil.decodeShifted("", (short) (LongSlotStore.seed() ^ 0xffffd370),
					(short) (LongSlotStore.seed() ^ 0xffffe34e));
			try {
				String customerKey = data.getStringExtra(extraName);
				// A null extra or null data makes this throw; the empty catch means nothing is
				// loaded and nothing is shown.
				String decodedKey = URLDecoder.decode(customerKey, decode("",
						(short) (BitStateHolder.getState() ^ 0x44e4), (short) (BitStateHolder.getState() ^ 0x73f7),
						(code, index, key, extra) -> (index * extra ^ key) + code));
				String prefix = keyLabel + baseUrl;
				String separator = decode("", (short) (LongSlotStore.seed() ^ 0xffffc67d),
						(code, index, key) -> code - (key + index));
				// Layout: decoded label, baseUrl, decoded separator, decoded customer key,
				// trailing part.
				webView.loadUrl(prefix + separator + decodedKey + srcParam);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onBackPressed() {
		// With the top bar hidden, back presses reaching this method do nothing.
		if (topHidden)
			return;
		// Intent-launched screens also ignore back; only a plain launch reaches the default, which
		// finishes the activity.
		if (!launchedFromIntent) {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so WebView history is walked first, even on screens
		// where onBackPressed ignores back.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cookie syncing is paused while the screen is not in front and restarted in onResume.
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CookieSyncManager.getInstance().startSync();
	}

	@Override
	public void finish() {
		// Every finish call, from the buttons, exitApp or the default back handling, gets this
		// slide transition.
		super.finish();
		overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only this code is handled; an empty grantResults array, as with a cancelled prompt,
		// takes the denial path.
		if (requestCode == GEOLOCATION_REQUEST_CODE) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (geoCallback != null) {
					// Arguments are origin, allow and retain: a grant allows the origin and asks
					// the WebView to remember it.
					geoCallback.invoke(titleOverride, true, true);
				}
				return;
			}
			if (geoCallback != null) {
				// A denial refuses the origin without remembering the decision.
				geoCallback.invoke(titleOverride, false, false);
			}
		}
	}

	// Keeps only the last path segment of a file name.
	private static String baseName(String name) {
		// Cuts after the last slash of either kind; with neither present max gives -1 and the
		// whole name is kept, e.g. a/b\c.pdf gives c.pdf.
		String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		// A final segment of . or .. becomes an empty name rather than a directory reference.
		return "..".equals(base) || ".".equals(base) ? "" : base;
	}

	public void startDownload(String downloadUrl, String userAgent, String contentDisposition, String mimeType,
			long contentLength) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
		String filename = "";
		// Without a content disposition the name is the URL text after the last slash, e.g.
		// a/b/report.pdf gives report.pdf, and a URL ending in a slash gives an empty name.
		if (TextUtils.isEmpty(contentDisposition)) {
			int idx = downloadUrl.lastIndexOf('/') + 1;
			if (idx > 0) {
				filename = downloadUrl.substring(idx);
			}
		} else {
			// With a content disposition, a decoded substring is removed and the rest is treated
			// as the name.
			filename = contentDisposition.replace(decode("", (short) (LongSlotStore.seed() ^ 0xffffb546),
					(code, index, key) -> key + key + key + index + code), "");
		}
		// Applied to both sources, so only the last segment ever reaches the download destination.
		filename = baseName(filename);

		// The WebView's cookies for this URL are sent as a header so the download request carries
		// the same session as the page.
		String cookie = CookieManager.getInstance().getCookie(downloadUrl);
		request.addRequestHeader(decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffffa298),
				(short) (SeedGenerator.getIntSeed() ^ 0xffff8265),
				(code, index, key, extra) -> key + index + code + extra), cookie);
		request.addRequestHeader(ReflectHelper.decodeString("", (short) (BitStateHolder.getState() ^ 0x735f)), userAgent);

		// The same decoded message serves as the notification description and the toast after
		// enqueueing.
		String msg = ReflectHelper.decodePair("", (short) (RandomSource3.seed() ^ 0xffff9b4d),
				(short) (RandomSource3.seed() ^ 0xffffcfa1));
		request.setDescription(msg);
		request.setTitle(filename);
		// The type set on the request is a decoded constant.
		request.setMimeType(decode("", (short) (RandomSource2.seed() ^ 0x51bd),
				(code, index, key) -> code - (key + key + index)));
		request.allowScanningByMediaScanner();
		// The system notification stays visible during the download and after it completes.
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// The file is saved under the public Downloads directory with the name from baseName.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

		// the decoded name is stripped: the service is asked by the type it is cast to
		getSystemService(DownloadManager.class).enqueue(request);
		// Shown as soon as the request is queued, not when the download finishes.
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
}
