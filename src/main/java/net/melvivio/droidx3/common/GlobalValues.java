package net.melvivio.droidx3.common;

import java.util.HashMap;

import net.melvivio.droidx3.engine.ScanResult;

/**
 * Options and results shared by the manager, the service and the engine.
 */
public class GlobalValues {

	/**
	 * App markets that the market-app scan skip can leave out, each with its installer package and filter bit.
	 */
	public enum Market {
		/**
		 * Each value is a single bit, so one filter can combine markets; 6 holds both 2 and 4.
		 */
		GOOGLE_PLAY("com.android.vending", 1),
		ONE_STORE_SKT("com.skt.skaf.A000Z00040", 2),
		ONE_STORE_KT("com.kt.olleh.storefront", 4),
		ONE_STORE_LGU("com.lguplus.appstore", 8),
		ONE_STORE_LGT("android.lgt.appstore", 16);

		private final String installer;
		private final int value;

		Market(String installer, int value) {
			this.installer = installer;
			this.value = value;
		}

		/**
		 * The installer must match exactly; a null or unknown installer gives null.
		 */
		public static Market findBy(String installerPackage) {
			for (Market market : values()) {
				if (market.installer.equals(installerPackage)) {
					return market;
				}
			}
			return null;
		}

		// the first market whose bit the filter value holds
		public static Market findBy(int filterValue) {
			// The first match in declaration order wins, so filter 6 gives ONE_STORE_SKT. A filter
			// of 0 gives null.
			for (Market market : values()) {
				if ((filterValue & market.value) != 0) {
					return market;
				}
			}
			return null;
		}
	}

	private static boolean dxLogView = false;
	private static boolean introView = false;
	private static boolean defaultRemoveDialogMode = false;
	private static boolean sdCardMountReceiverOption = false;
	private static boolean packageInstallReceiverOption = false;
	private static boolean useStorage = false;
	private static boolean filteringScanMode = false;
	private static int filteringScanValue = 0;
	private static int fastscanMode = 0;
	/**
	 * The maximum update time, in milliseconds.
	 */
	private static int updateMaxTime = 8000;
	private static int updateResult = 0;
	/**
	 * Starting true means the first failure of an action is rerun once. ValueDecoder clears this
	 * before the rerun and sets it again after delivery.
	 */
	private static boolean needToRecovery = true;
	private static boolean puaSearch = false;
	private static String customerLogValue = null;

	/**
	 * The versions start as empty strings, not null.
	 */
	private static String engineVersion = "";
	private static String installedPatternVersion = "";
	private static String embeddedPatternVersion = "";

	// 1: installed apps, 2: files, 3: installed apps (list only), 4: single target
	private static final HashMap<Integer, HashMap<String, ScanResult>> malwareStores = new HashMap<>();

	public static boolean getDXLogView() {
		return dxLogView;
	}

	public static void setDXLogView(boolean view) {
		dxLogView = view;
	}

	public static void setIntroView(boolean view) {
		introView = view;
	}

	public static boolean isbDefaultRemoveDialogMode() {
		return defaultRemoveDialogMode;
	}

	public static void setbDefaultRemoveDialogMode(boolean mode) {
		defaultRemoveDialogMode = mode;
	}

	public static boolean getSDCardMountReceiverOption() {
		return sdCardMountReceiverOption;
	}

	public static void setSDCardMountReceiverOption(boolean option) {
		sdCardMountReceiverOption = option;
	}

	public static boolean getPackageInstallReceiverOption() {
		return packageInstallReceiverOption;
	}

	public static void setPackageInstallReceiverOption(boolean option) {
		packageInstallReceiverOption = option;
	}

	public static boolean getUseStorage() {
		return useStorage;
	}

	public static void setUseStorage(boolean use) {
		useStorage = use;
	}

	public static boolean getFilteringScanMode() {
		return filteringScanMode;
	}

	public static void setFileteringScanMode(boolean mode) {
		filteringScanMode = mode;
	}

	public static int getFilteringScanValue() {
		return filteringScanValue;
	}

	public static void setFilteringScanValue(int value) {
		filteringScanValue = value;
	}

	public static int getFastscanMode() {
		return fastscanMode;
	}

	public static void setFastscanMode(int mode) {
		fastscanMode = mode;
	}

	public static int getUpdateMaxTime() {
		return updateMaxTime;
	}

	public static void setUpdateMaxTime(int timeMs) {
		updateMaxTime = timeMs;
	}

	public static void setUpdateResult(int result) {
		updateResult = result;
	}

	public static boolean isNeedToRecovery() {
		return needToRecovery;
	}

	public static void setNeedToRecovery(boolean need) {
		needToRecovery = need;
	}

	public static boolean getPUASearch() {
		return puaSearch;
	}

	public static String getCustomerLogValue() {
		return customerLogValue;
	}

	public static String getEngineVersion() {
		return engineVersion;
	}

	public static void setEngineVersion(String version) {
		engineVersion = version;
	}

	public static String getInstalledPatternVersion() {
		return installedPatternVersion;
	}

	public static void setInstalledPatternVersion(String version) {
		installedPatternVersion = version;
	}

	public static String getEmbeddedPatternVersion() {
		return embeddedPatternVersion;
	}

	public static void setEmbeddedPatternVersion(String version) {
		embeddedPatternVersion = version;
	}

	/**
	 * The store is created on first use, so this never returns null. The map returned is the live
	 * store, so changes through it are kept.
	 */
	public static synchronized HashMap<String, ScanResult> getMalwareStore(int type) {
		HashMap<String, ScanResult> store = malwareStores.get(type);
		if (store == null) {
			store = new HashMap<>();
			malwareStores.put(type, store);
		}
		return store;
	}

	public static synchronized void initMalwareStore(int type) {
		// This replaces the store with a new empty map; references taken earlier still point at
		// the old one.
		malwareStores.put(type, new HashMap<String, ScanResult>());
	}

	// results are kept under their target path
	public static synchronized void setMalwareStore(ScanResult result, int type) {
		// One result is kept per target path, so a later result for the same path replaces the
		// earlier one.
		getMalwareStore(type).put(result.getTargetPath(), result);
	}
}
