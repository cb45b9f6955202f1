/*
 * Drives a native scan engine through BEngineJNI on behalf of registered observers: it loads the
 * library and pattern files, updates patterns from a server, and starts package, file, directory,
 * full and root scans. Most public scan and update entries first check DroidXState.IsRunning().
 * When the engine is busy they post a ScanState with result type -100 and the action id to the
 * main looper. Otherwise they set the engine state, and startTask launches a RootScanThread, which
 * reports back through notifyOfThreadComplete; that posts its state and reopens the scanAllowed
 * gate. Most state is static and shared by every instance, including the observer list, the
 * running action and the pattern versions. registerObserver must run before any scan, because it
 * sets the appContext that tasks and version reads use.
 */
package net.melvivio.droidx3.engine.bengine;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import net.melvivio.d3o.scan.ConstructorMarker;
import net.melvivio.d3o.scan.StringDecoder;
import net.melvivio.d3o.scan.ValueDecoder;
import net.melvivio.d3o.scan.RootCheckErrorHandler;
import net.melvivio.d3o.scan.ScanListener;
import net.melvivio.d3o.scan.RootingTask;
import net.melvivio.d3o.scan.LookupThread;
import net.melvivio.d3o.scan.ScanState;
import net.melvivio.d3o.scan.RootScanThread;
import net.melvivio.droidx3.common.CommonPolicy;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.common.Util;
import net.melvivio.droidx3.engine.EngineResultObserver;
import net.melvivio.droidx3.engine.IEngineHelper;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

/**
 * Implements the engine interface and listens for RootScanThread completion. The package-named
 * overloads only mark the running action and tell the matching observer, then delegate to the
 * plain overload.
 */
public class BEngineHelper implements IEngineHelper, ScanListener<RootScanThread> {
	private static final String logTag = StringDecoder.decode("");
	private static final String defaultLogTag = DroidXState.decode("");

	/**
	 * This class only clears it, in notifyOfThreadComplete; it is public so other code can set it.
	 */
	public static boolean bRunningAsynctask = false;

	/**
	 * Task type ids: startTask switches on them, and the busy path stores them as the ScanState
	 * error code.
	 */
	private static final int installedScanAction = 0;
	private static final int scanPackageAction = 1;
	private static final int scanFileNotifyAction = 2;
	private static final int directoryScanAction = 4;
	private static final int scanDirectoriesAction = 5;

	private static final int updateAction = 10;

	private static final int fastScanAction = 8;
	private static final int reservedAction = 12;

	private static final int scanPackageNotifyAction = 13;
	private static final int singleFileScanAction = 14;

	/**
	 * Number of 200 ms waits that initializeEngine allows for a previous task, so at most about
	 * 3.2 seconds.
	 */
	private static final int maxWaitCount = 16;

	/**
	 * Gate for the scan entries. It is cleared when a scan starts and set again by
	 * notifyOfThreadComplete or actionStop, so a second scan is refused until one of those runs.
	 */
	private static boolean scanAllowed = true;
	/**
	 * In seconds, set by loadServerConfig. It sets both URL timeouts in readVersionFromUrl and is
	 * passed to the native update.
	 */
	private static int updateMaxSeconds = 8;

	// ===== Scan state =====
	private static String localPatternVersion = null;

	private static int patternSize = 0;    // changed when call measruePatternSize

	// ===== Server endpoint values =====
	private static final int defaultPort = 443;

	// ===== Startup init result =====
	private static int initResultCode = 0;
	/**
	 * Set by loadEngineVersion to initResultCode <= 0; initializeEngine uses it to choose between
	 * loading the library and only re-checking the pattern directory. initResultCode becomes 102
	 * when asset extraction fails and 101 when verifyPatternDir fails.
	 */
	private static boolean libraryReady = false;

	// ===== Runtime state =====
	private static int runningAction = 0;
	/**
	 * actionState is 1 after actionStop and goes back to 0 in loadEngineVersion and
	 * notifyOfThreadComplete. runningAction is the id shown to observers, 0 when idle;
	 * initializeEngine reads 10 as an initialization already in progress.
	 */
	private static int actionState = 0;

	// ===== Root scan action ids =====
	private static final int rootCheckAction = 9;
	private static final int rootCheckExAction = 11;
    private static final int scanAllAction = 7;
    /**
     * Holds the value updateEngineNative stored from measurePatternSize; it is 0 after a failed
     * update.
     */
    public static int getPatternSize() {
		return patternSize;
	}

	public static int getActionState() {
		return actionState;
	}

	/**
	 * Returns its argument so a caller can assign and test in one expression.
	 */
	public static int setActionState(int actionState) {
		BEngineHelper.actionState = actionState;
		return actionState;
	}

	public static boolean isLibraryReady() {
		return libraryReady;
	}

	/**
	 * readVersionFromUrl also clears this flag, and getCurrentServerPatternVersion polls it.
	 */
	public static boolean setVersionQueryPending(boolean pending) {
		versionQueryPending = pending;
		return pending;
	}

	/**
	 * The static bridges from here down give code outside this class access to one instance's
	 * private fields and methods; each only forwards to the named member.
	 */
	public static int getFallbackMode(BEngineHelper helper) {
		return helper.fallbackMode;
	}

	public static int performUpdate(BEngineHelper helper, Context context) {
		return helper.updateEngineNative(context);
	}

	public static Context getAppContext(BEngineHelper helper) {
		return helper.appContext;
	}

	public static HashMap getResponseCache(BEngineHelper helper) {
		return helper.responseCache;
	}

	public static ScanResult parseScanResultFor(BEngineHelper helper, String output, ScanResult result) {
		return helper.parseScanResult(output, result);
	}

	public static void clearRunningActionFor(BEngineHelper helper) {
		helper.clearRunningAction();
	}

	public static void extractAssetsFor(BEngineHelper helper, Context context) {
		helper.extractAssets(context);
	}

	/**
	 * Throws NameNotFoundException when the package is not installed, from the PackageManager
	 * lookups in collectPermissions.
	 */
	public static void collectPermissionsFor(BEngineHelper helper, PackageManager pm, String packageName, StringBuilder builder)
			throws PackageManager.NameNotFoundException {
		helper.collectPermissions(pm, packageName, builder);
	}

	public static boolean isFilteredPackageFor(BEngineHelper helper, String packageName) {
		return helper.isFilteredPackage(packageName);
	}

	// ===== Async lookup state =====
	private static boolean versionQueryPending = false;
	/**
	 * Set through setServerVersionResponse and read by getCurrentServerPatternVersion after its
	 * wait.
	 */
	private static String serverVersionResponse = null;

	// ===== Server values and client context =====
	private String serverAddress = DroidXState.decode("");
	/**
	 * Address, port and path start from defaults. loadServerConfig replaces them, and then
	 * initializeEngine does when the service callback supplies values; updateEngineNative and
	 * getCurrentServerPatternVersion read them.
	 */
	private int serverPort = defaultPort;
	private String serverPath = StringDecoder.decode("");
	private Context appContext;
	/**
	 * Static, so every instance shares one observer list; registerObserver keeps at most one entry
	 * per package name.
	 */
	private static ArrayList<EngineResultObserver> observers = new ArrayList<EngineResultObserver>();
	/**
	 * Passed unchanged to every GetVersion and UpdateEngine call.
	 */
	private String patternKey = DroidXState.decode("");

	/**
	 * Copied from GlobalValues on each accepted installed-package scan and reused by the busy path
	 * to pick the action id.
	 */
	private int fastScanMode = 0;
	private int fallbackMode = 2;
	private HashMap<Long, String> responseCache = new HashMap<Long, String>();

	/**
	 * Copies every asset listed under a decoded asset path into a directory under the app data
	 * dir. When that directory does not exist it is created and the method returns without
	 * copying, so files are copied only on a call where the directory already exists. A failure on
	 * any asset sets initResultCode to 102, clears libraryReady and stops the remaining copies. A
	 * failure outside the per-file block also deletes the directory.
	 */
	private void extractAssets(Context context) {
		File dataDir = null;

		try {
			AssetManager am = context.getAssets();
			String[] assetNames = am.list(StringDecoder.decode(""));
			dataDir = new File(context.getApplicationInfo().dataDir + DroidXState.decode(""));
			if (!dataDir.exists())
			{
				dataDir.mkdir();
				return;
			}

			for (int count = 0; count < assetNames.length; ++count)
			{
				InputStream is = null;
				OutputStream os = null;
				try {
					is = am.open(StringDecoder.decode("") + assetNames[count]);
					os = new FileOutputStream(context.getApplicationInfo().dataDir + DroidXState.decode("") + assetNames[count]);

					// copyStream neither flushes nor closes, so the flush here and the closes
					// below are what complete each file.
					this.copyStream(is, os);

					os.flush();
				}
				catch (Exception e)
				{
					// The streams of the failed asset are closed before returning; if closing the
					// input fails, the method returns before closing the output.
					DXLog.LOGE(DroidXState.decode(""), e.getMessage());
					libraryReady = false;
					initResultCode = 102;

					if (is != null)
					{
						try
						{
							is.close();
						} catch (IOException e1)
						{
							DXLog.LOGE(StringDecoder.decode(""), e1.getMessage());
							return;
						}
					}

					if (os != null)
					{
						try
						{
							os.close();
						} catch (IOException e1)
						{
							DXLog.LOGE(StringDecoder.decode(""), e1.getMessage());
						}
					}

					return;
				}
				catch (Throwable t)
				{
					// Any other throwable still closes both streams and is then rethrown to the
					// caller unchanged.
					try
					{
						if (is != null)
						{
							is.close();
						}

						if (os != null)
						{
							os.close();
						}
					}
					catch (IOException e)
					{
						DXLog.LOGE(DroidXState.decode(""), e.getMessage());
					}
					throw t;
				}

				// a failed input close skips the output close
				try
				{
					if (is != null)
					{
						is.close();
					}
					// os is non-null here, because a failing FileOutputStream constructor goes to
					// the catch above.
					os.close();
				}
				catch (IOException e)
				{
					DXLog.LOGE(StringDecoder.decode(""), e.getMessage());
				}
			}
		}
		catch (Exception e)
		{
			libraryReady = false;
			DXLog.LOGE(StringDecoder.decode(""), e.getMessage());
			// dataDir is null only if listing the assets or reading the application info failed
			// before it was assigned.
			if( null != dataDir ) {
				deleteRecursively( dataDir );
			}
			initResultCode = 102;
		}
	}

	/**
	 * Runs on each registerObserver. It loads the server settings for the observer's package,
	 * waits for any running task and marks action 10. It then either loads the native library or,
	 * when the library is already loaded, re-reads the version and checks the pattern directory.
	 * Each normal exit after the wait reports onInitializeComplete to all observers and sets the
	 * engine state back to idle, partly through loadEngineVersion.
	 */
	private void initializeEngine( Context context, EngineResultObserver observer ){
		appContext = context;
		serverPath = observer.getPackageName();

		loadServerConfig( serverPath );

		// A second call while action 10 is set returns at once, leaving the first initialization
		// to notify the observers.
		if( 10 == runningAction ) {
			return;
		}

		// Previous asynctask을 잠시 기다린다.
		for( int ix = 0; ix != BEngineHelper.maxWaitCount; ix++ ) {
			if( false == DroidXState.IsRunning() ) {
				break;
			}

			try{
				Thread.sleep( 200 );
			}catch( InterruptedException e ){
				// The interrupt flag is restored so the interrupt stays visible; the wait loop
				// still continues to its limit.
				Thread.currentThread().interrupt();
			}
		}

		setRunningAction( 10 );
		observer.startEngineAction( 10 );

		DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_INIT );

		// The service callback may override the address, path and port. Only a three-element array
		// counts, and a null or empty entry keeps the current value. A port that does not parse is
		// logged and the previous port stays.
		if( ServiceCallbackController.getServiceCallback() != null ) {
			String[] result = ServiceCallbackController.getServiceCallback().onBEngineHelperInitializeSetUrl();
			if( result != null && result.length == 3 ) {
				if( result[0] != null && result[0].length() > 0 ) {

					serverAddress = result[0];
				}
				if( result[1] != null &&  result[1].length() > 0 ) {

					serverPath = result[1];
				}

				try {
					if( result[2] != null &&  result[2].length() > 0 ) {

						serverPort = Integer.parseInt( result[2] );
					}
				} catch( NumberFormatException e ) {
					DXLog.LOGE( StringDecoder.decode( "" ),DroidXState.decode( "" )+e.getMessage() );
				}
			}
		}

		// libraryReady is false on the first call and after a failed load or extraction, so in
		// those cases the library load runs again.
		if( !this.libraryReady ) {

			boolean libReady = BEngineJNI.LoadLibrary( this.appContext );

			// The data dir prefix passed to the native side is the files-dir path cut just before
			// a decoded string followed by the package name.
			BEngineJNI.SetDataDirPreFix( context.getFilesDir().getAbsolutePath().substring( 0, context.getFilesDir().getAbsolutePath().indexOf( StringDecoder.decode( "" ) +  context.getPackageName() )));

			// loadEngineVersion runs before the load result is checked and reports its own code to
			// the observers; after a failed load they then also receive 100.
			loadEngineVersion( );

			// if loading library fail
			if( !libReady ) {

				clearRunningAction();
				DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_IDLE );

				for( EngineResultObserver eachObserver : observers ) {
                    eachObserver.onInitializeComplete( 100 );
				}
				return;
			}
		}
		else {

			loadEngineVersion( );
			// On a repeat initialization only the pattern directory permissions are checked; a
			// failure reports 101 after loadEngineVersion has made its own report.
			boolean bRet = verifyPatternDir();
			if( !bRet ) {
				this.initResultCode = 101;
				clearRunningAction();
				DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_IDLE );

				for( EngineResultObserver eachObserver : observers ) {
					eachObserver.onInitializeComplete( initResultCode );
				}
			}
			return;
		}
	}

	/**
	 * Reads up to 1024 bytes of a bundled asset and turns the little-endian int in bytes 4 to 7
	 * into a decimal string. The string is reshaped into its first eight characters, a decoded
	 * string and characters 8 and 9, so 1234567890 becomes "12345678", the decoded string and
	 * "90". A shorter value makes substring throw; the catch then leaves the unshaped digits. A
	 * read of under four bytes leaves the empty string.
	 */
	private String readEmbeddedVersion(Context context) {
		InputStream is = null;
		byte[] buf = new byte[1024];
		String embeddedVersion = "";
		try {

			is = context.getAssets().open(DroidXState.decode(""));
			if (is != null) {
				int n = is.read(buf);
				if (n >= 4) {
					ByteBuffer byteBuffer = ByteBuffer.wrap(buf, 4, 8);
					embeddedVersion = String.valueOf(byteBuffer.order(ByteOrder.LITTLE_ENDIAN).getInt());
				}

				embeddedVersion = embeddedVersion.substring(0, 8) + StringDecoder.decode("")
						+ embeddedVersion.substring(8, 10);

			}
		} catch( IndexOutOfBoundsException e1 ) {
			DXLog.LOGE(DroidXState.decode(""),Arrays.toString(e1.getStackTrace()));
		} catch( IOException e1 ) {
			DXLog.LOGE(DroidXState.decode(""),Arrays.toString(e1.getStackTrace()));
		} catch( NullPointerException e1 ) {
			DXLog.LOGE(DroidXState.decode(""),Arrays.toString(e1.getStackTrace()));
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return embeddedVersion;
	}

	/**
	 * runningAction is static, so a new instance also clears the action that every other instance
	 * sees.
	 */
	public BEngineHelper() {
		DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_IDLE );
		clearRunningAction();
	}

	/**
	 * Reads the installed pattern version from the native side, publishes the embedded and engine
	 * versions, and extracts the bundled patterns when the installed version is below the minimum.
	 * It then sets libraryReady from initResultCode, clears the running action, reports
	 * initResultCode to every observer and returns the engine state to idle. synchronized only
	 * serializes calls on one instance, while the fields it writes are static.
	 */
	private synchronized void loadEngineVersion() {

		actionState = 0;

		String version = BEngineJNI.GetVersion(patternKey, 0);
		String embeddedVersion = readEmbeddedVersion(appContext);
		String engineVersion = "";

		// A value longer than 11 characters is taken as pattern and engine versions joined by a
		// decoded separator; a shorter value is used whole as the pattern version.
		if(version.length() > 11) {
			String[] arr = version.split(DroidXState.decode(""));
			if(arr.length > 1) {
				engineVersion = arr[1];
				version = arr[0];

			}
		}

		// Empty values are not published, so GlobalValues keeps whatever it held before.
		if( embeddedVersion.length() != 0 ) {
			GlobalValues.setEmbeddedPatternVersion(embeddedVersion);
		}
		if( engineVersion.length() != 0 ) {
			GlobalValues.setEngineVersion(engineVersion);
		}

		DXLog.LOGD(StringDecoder.decode(""),DroidXState.decode("")+version);
		DXLog.LOGD(StringDecoder.decode(""),DroidXState.decode("")+embeddedVersion);
		DXLog.LOGD(StringDecoder.decode(""),DroidXState.decode("")+engineVersion);

		int nv = 0;
		try
		{
			// A version shorter than eight characters, or whose first eight characters are not a
			// number, leaves nv at 0 and so triggers extraction.
			nv = Integer.parseInt(version.substring(0, 8));
		}
		catch (Exception e)
		{
		}

		// installed pattern is older than the minimum: extract the bundled one
		if (nv < 20230314) {
			DXLog.LOGD(StringDecoder.decode(""), nv + DroidXState.decode(""));
			// initResultCode is reset here so that only this extraction decides it; extractAssets
			// sets 102 on failure.
			initResultCode = 0;
			extractAssets(appContext);
			// The version is read again because extraction replaced the pattern files; only the
			// pattern part is kept.
			version = BEngineJNI.GetVersion(patternKey, 0);
			if(version.length() > 11) {
				String[] arr = version.split(StringDecoder.decode(""));
				if(arr.length > 1) {
					version = arr[0];
				}
			}

		}

		localPatternVersion = version;
		DXLog.LOGD(DroidXState.decode(""), StringDecoder.decode("")+localPatternVersion);

		this.libraryReady = ( initResultCode <= 0 ? true : false );

		clearRunningAction();

		DXLog.LOGD(DroidXState.decode(""),StringDecoder.decode(""));

		for( EngineResultObserver eachObserver : observers ) {
			eachObserver.onInitializeComplete( initResultCode );
		}

		DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_IDLE );
	}

	/**
	 * Returns true when the pattern directory is absent. It also returns true when the directory
	 * is readable and writable and each of its direct children is readable and writable. One
	 * failing child gives false; for example, one read-only file among ten makes the result false.
	 */
	public boolean verifyPatternDir() {
		boolean bRet = false;
		File dataDir = new File( appContext.getApplicationInfo().dataDir + StringDecoder.decode( "" ) );
		if( dataDir.exists() ) {
			if ( ( dataDir.canRead() ) && ( dataDir.canWrite() ) && ( dataDir.isDirectory() ) ) {
				bRet = true;
				for( File fChild : dataDir.listFiles() ) {
					if( ( false == fChild.canRead() ) || ( false == fChild.canWrite() ) ) {
						bRet = false;
						break;
					}
				}
			}
		}
		else {
			bRet = true;
		}

		return bRet;
	}

	/**
	 * Replaces any observer with the same package name, appends the new one and runs
	 * initializeEngine for it. The break right after remove ends the for-each before the
	 * iterator's next step, which keeps the removal inside the loop from failing.
	 */
	@Override
	public void registerObserver( Context context, EngineResultObserver observer ) {
		for( EngineResultObserver eachObserver : observers ) {
			if( observer.getPackageName().equals( eachObserver.getPackageName() ) ) {
				observers.remove( eachObserver );
				break;
			}
		}
		observers.add(observer);
		initializeEngine( context, observer );

	}

	/**
	 * Public entry to readVersionFromUrl; as a side effect it clears versionQueryPending.
	 */
	public static String fetchVersion( String url ) {
		return readVersionFromUrl( url );
	}

	/**
	 * Opens the URL with a connect timeout of half and a read timeout of a quarter of
	 * updateMaxSeconds in milliseconds, so 8 seconds gives 4000 and 2000. It reads one buffer of
	 * up to 1024 bytes and formats bytes 4 to 7 the same way readEmbeddedVersion does. A malformed
	 * URL, an I/O error or a value too short to reshape leaves an empty or unshaped string.
	 * versionQueryPending is cleared when the method returns, including after the caught failures.
	 */
	private static String readVersionFromUrl( String url ) {
		URL netUrl = null;
		InputStream is = null;
		byte[] buf = new byte[1024];
		String version = "";
		try {
			netUrl = new URL( url );
		} catch( MalformedURLException e2 ) {
			e2.printStackTrace();
		}
		try {
			if( netUrl != null ) {
				URLConnection urlConnection = netUrl.openConnection();
				urlConnection.setConnectTimeout( updateMaxSeconds*1000/2 );
				urlConnection.setReadTimeout( updateMaxSeconds*1000/2/2 );
				is = urlConnection.getInputStream();

				int n = 0;
				if( is != null ) {
					n = is.read( buf );
				}
				if( n >= 4 ) {
					ByteBuffer byteBuffer = ByteBuffer.wrap( buf, 4, 8 );
					version = String.valueOf( byteBuffer.order( ByteOrder.LITTLE_ENDIAN ).getInt() );
				}

				version = version.substring( 0, 8 ) + StringDecoder.decode("") + version.substring( 8, 10 );
			}
		} catch( IndexOutOfBoundsException e1 ) {
			DXLog.LOGE( DroidXState.decode( "" ), e1.getMessage() );
		} catch( IOException e1 ) {
			DXLog.LOGE( DroidXState.decode( "" ), e1.getMessage() );
		} catch( NullPointerException e1 ) {
			DXLog.LOGE( DroidXState.decode( "" ), e1.getMessage() );
		} finally {
			if( is != null ) {
				try {
					is.close();
				} catch( IOException e ) {
					e.printStackTrace();
				}
			}
		}

		versionQueryPending = false;
		return version;
	}

	/**
	 * Takes the address and port from CommonPolicy and the path from the argument. The update time
	 * is read in milliseconds and converted to whole seconds, so 8500 gives 8.
	 */
	private void loadServerConfig( String pattern ) {

		serverAddress = CommonPolicy.getServerAddr();

		serverPort = CommonPolicy.getPrefixPort();

		serverPath = pattern;

		updateMaxSeconds = GlobalValues.getUpdateMaxTime() / 1000;
	}

	public static ArrayList getObservers()
	{
		return observers;
	}

	/**
	 * Removes only the first observer with that package name; the break keeps the for-each from
	 * failing after the removal.
	 */
	@Override
	public void removeObserver(String packageName) {
		for( EngineResultObserver eachObserver : observers ) {
			if( packageName.equals( eachObserver.getPackageName() ) ) {
				observers.remove( eachObserver );
				break;
			}
		}
	}

	@Override
	public void removeObserver( EngineResultObserver observer ) {
		observers.remove( observer );
	}

	/**
	 * Marks running action 7, tells the observer for packageName and makes that package the server
	 * path, then runs the plain update.
	 */
	@Override
	public boolean updateEngine(String packageName) {
		setRunningAction( 7 );
		for( EngineResultObserver eachObserver : observers ) {
			if( packageName.equals( eachObserver.getPackageName() ) ) {

				eachObserver.startEngineAction( 7 );
				break;
			}
		}

		serverPath = packageName;
		return updateEngine();
	}

	/**
	 * When the engine is busy, the refusal is posted with updateAction as its code and false is
	 * returned. Otherwise the update thread starts, and true only means that it was started.
	 */
	@Override
	public boolean updateEngine() {
		if( DroidXState.IsRunning() ) {
			ScanState Param = new ScanState( this );
			ScanState.setResultType( Param, -100 );
			ScanState.setErrorCode( Param, BEngineHelper.updateAction );
			postTask( Param );
			return false;
		}

		DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_UPDATE );

		startTask( BEngineHelper.updateAction, null );
		return true;
	}

	/**
	 * Runs the pattern update through the native UpdateEngine call. It returns 0 when a new
	 * version was installed, 1 when the server version equals the installed one, and 2 on failure
	 * or when there is no network. On success the result string is a version; null, empty or a
	 * leading '*' means failure. With a network, localPatternVersion and the installed version in
	 * GlobalValues are set to the resulting current version either way, and patternSize is
	 * measured from the same result.
	 */
	private int updateEngineNative( Context context ) {
		boolean bConneted = Util.isNetworkConnected(context);
		if( bConneted ) {
			String addr = this.serverAddress;
			int port = this.serverPort;
			String pattern = this.serverPath;

			// A leading decoded prefix is stripped from the address before it is handed to the
			// native call.
			if( addr.startsWith( DroidXState.decode( "" ) ) ) {
				addr = addr.replaceFirst( StringDecoder.decode( "" ),"" );
			}

			DXLog.LOGI( DroidXState.decode( "" ), StringDecoder.decode("")+addr+DroidXState.decode("")+port );
			DXLog.LOGI( StringDecoder.decode( "" ), DroidXState.decode("")+pattern+StringDecoder.decode("")+updateMaxSeconds );

			String result;
			// The installed version is trimmed to its pattern part so it can be compared with the
			// update result below.
			String tempVersion = BEngineJNI.GetVersion( this.patternKey, 0 );
			if(tempVersion.length() > 11) {
				String[] arr = tempVersion.split(DroidXState.decode(""));
				if(arr.length > 1) {
					tempVersion = arr[0];
				}
			}
			String customLog = GlobalValues.getCustomerLogValue();
			// Without a custom log value, the app's versionName and versionCode are joined and
			// sent instead. The finally block makes the update run even when the package lookup
			// fails, in which case an empty string is sent.
			if( customLog == null )
			{
				String versionInfo = customLog;
				try {
					String versionName = context.getPackageManager().getPackageInfo( appContext.getPackageName(), 0 ).versionName;
					int versionCode = context.getPackageManager().getPackageInfo( appContext.getPackageName(), 0 ).versionCode;
					versionInfo = versionName+StringDecoder.decode("")+versionCode;
				} catch( PackageManager.NameNotFoundException e ) {
					versionInfo = "";
					e.printStackTrace();
				} finally {
					result = BEngineJNI.UpdateEngine( this, pattern, addr, port, this.patternKey, updateMaxSeconds, versionInfo );
				}
			}
			else {
				DXLog.LOGD( DroidXState.decode( "" ), StringDecoder.decode( "" ) + customLog );
				// serverPath and pattern hold the same value here, because pattern was copied from
				// it above.
				result = BEngineJNI.UpdateEngine(this, serverPath, addr, port, patternKey, updateMaxSeconds, customLog);
			}

			// update patternSize
			BEngineHelper.patternSize = measurePatternSize( context, result );

			int nRet = 2;	// default

			if ( (result == null) || (result.length() < 1) || (result.charAt(0) == '*'))
			{
				/////////////////////////////////////////
				// Engine Update Fail (Empty or "*" start)
				/////////////////////////////////////////
				DXLog.LOGD( DroidXState.decode( "" ), result );
				// Certain failure suffixes record update result 8 in GlobalValues; other failures
				// leave the update result unchanged.
				if( ( result != null ) && ( result.endsWith( StringDecoder.decode( "" ) ) || result.endsWith( DroidXState.decode( "" ) ) ) ) {
					GlobalValues.setUpdateResult(8);
				}
				nRet = 2;

			} else {
				/////////////////////////////////////////
				// Update Success (version value)
				/////////////////////////////////////////
				if( tempVersion.equals(result) )
				{
					DXLog.LOGD( StringDecoder.decode( "" ),tempVersion+DroidXState.decode("")+result+StringDecoder.decode("") );
					nRet = 1;
				}
				else
				{
					DXLog.LOGD( DroidXState.decode( "" ), tempVersion+StringDecoder.decode("")+result+DroidXState.decode("") );
					tempVersion = result;	// update complete
					nRet = 0;
				}
			}

			localPatternVersion = tempVersion;
			GlobalValues.setInstalledPatternVersion( tempVersion );

			return (nRet);
		} else {
			DXLog.LOGD(StringDecoder.decode(""), DroidXState.decode(""));
			// Update result 1 is recorded for the missing network, and the stored versions are
			// left as they were.
			GlobalValues.setUpdateResult(1);
			return 2;
		}
	}

	/**
	 * Returns 0 for a failed update result, using the same test as updateEngineNative; otherwise
	 * it asks the native side for the pattern size.
	 */
	private int measurePatternSize( Context context, String result) {
		if( (result == null) || (result.length() < 1) || (result.charAt(0) == '*'))
		{
			return (0);
		}
		else
		{
			//////////////////////////////
			// Measure Data Length
			//////////////////////////////
			int nSize = BEngineJNI.MeasurePatternSize(0);

			return (nSize);
		}

	}

	/**
	 * Marks running action 6 for the matching observer, then starts a full scan.
	 */
	@Override
	public boolean scanAllFiles( String packageName ) {
		setRunningAction( 6 );
		for( EngineResultObserver eachObserver : observers ) {
			if( packageName.equals( eachObserver.getPackageName() ) ) {
				eachObserver.startEngineAction( 6 );
				break;
			}
		}
		return scanAllFiles();
	}

	/**
	 * The checks run in this order: a busy engine gets a refusal posted with scanAllAction, then
	 * the scan state is set, then the scanAllowed gate decides. Only a call that passes every
	 * check closes the gate and starts the thread.
	 */
	@Override
	public boolean scanAllFiles(){
		if( DroidXState.IsRunning() ) {
			ScanState Param = new ScanState( this );
			ScanState.setResultType( Param, -100 );
			ScanState.setErrorCode( Param, BEngineHelper.scanAllAction );
			postTask( Param );
			return false;
		}

		DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_SCAN );

		if (!scanAllowed) {
			return false;
		}
		scanAllowed = false;

		startTask( BEngineHelper.scanAllAction, null);
		return true;
	}

    /**
     * Starts the installed-package scan, or the fast scan when GlobalValues reports a non-zero
     * fast scan mode; true means the thread was started.
     */
    @Override
    public boolean scanInstalledPackages( boolean scanSystemapps ) {
		if (!DroidXState.IsRunning()) {
			DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_SCAN );
			if (!scanAllowed) {
                return false;
			}

			scanAllowed = false;

			fastScanMode = GlobalValues.getFastscanMode();

			DXLog.LOGT(DroidXState.decode(""), StringDecoder.decode("")+fastScanMode);

			if( fastScanMode == 0) {
				startTask( BEngineHelper.installedScanAction,null );
			} else {
				startTask(BEngineHelper.fastScanAction, null);
			}
			return true;
        }else{
			DXLog.LOGT(DroidXState.decode(""),StringDecoder.decode("")+ DroidXState.getEngineState().name());

			ScanState Param = new ScanState( this );
			ScanState.setResultType( Param, -100 );
			// While the engine is busy, the refusal code comes from fastScanMode as the last
			// accepted call left it, not from GlobalValues.
			ScanState.setErrorCode( Param, fastScanMode == 0 ? BEngineHelper.installedScanAction : BEngineHelper.fastScanAction );
			postTask( Param );
		}

		return false;
	}

	/**
	 * Resets the action id to 0, the idle value that getStateCurrentRunningAction reports.
	 */
	private void clearRunningAction() {

		DXLog.LOGT(StringDecoder.decode(""), DroidXState.decode(""), 1);
		runningAction = 0;
	}

	/**
	 * The action id is logged in hex, so 10 appears as a.
	 */
	private void setRunningAction( int action ) {

		runningAction = action;

		DXLog.LOGT( StringDecoder.decode( "" ), DroidXState.decode( "" ) + Integer.toString( action, 16 ), 1 );
	}

	/**
	 * Unlike the other package-named overloads, this one sets running action 5 only when an
	 * observer with that package is registered.
	 */
	@Override
	public boolean scanInstalledPackages( String packageName, boolean scanSystemApps ) {
		DXLog.LOGT( DroidXState.decode( "" ), StringDecoder.decode( "" )+packageName );
		for( EngineResultObserver eachObserver : observers ) {
			if( packageName.equals( eachObserver.getPackageName() ) ) {
				setRunningAction( 5 );
                eachObserver.startEngineAction( 5 );
				break;
			}
		}
		return this.scanInstalledPackages( scanSystemApps );
	}

	/**
	 * Marks fastScanAction (8) as the running action. It returns false whether or not the root
	 * check thread starts, so callers cannot learn the outcome from the return value.
	 */
	@Override
	public boolean checkRooting( String packageName ) {
		DXLog.LOGT( StringDecoder.decode( "" ), DroidXState.decode( "" ) + packageName );
		setRunningAction( BEngineHelper.fastScanAction );
		for( EngineResultObserver eachObserver : observers ) {
			if( packageName.equals( eachObserver.getPackageName() ) ) {
				eachObserver.startEngineAction( BEngineHelper.fastScanAction );
				break;
			}
		}
		checkRootingThread();
		return false;
	}
	@Override
	public boolean checkRooting() {
		checkRootingThread();
		return false;
	}

	/**
	 * When the engine is idle, sets the root check state and starts a rootCheckAction thread; when
	 * it is busy, posts a refusal with that code.
	 */
	public void checkRootingThread() {
		if( DroidXState.IsRunning() ) {
			ScanState Param = new ScanState( this );
			ScanState.setResultType( Param, -100 );
			ScanState.setErrorCode( Param, BEngineHelper.rootCheckAction );
			postTask( Param );
			return;
		}

		DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_ROOT_CHECK );

		startTask( BEngineHelper.rootCheckAction, null);

	}

    @Override
	public boolean checkRootingEx(String packageName){
		setRunningAction( 9 );
		for( EngineResultObserver eachObserver : observers ) {
			if( packageName.equals( eachObserver.getPackageName() ) ) {
				eachObserver.startEngineAction( 9 );
				break;
            }
		}
		return checkRootingEx();
	}

	/**
	 * Same flow as checkRootingThread but with rootCheckExAction, and it returns true once the
	 * thread has been started.
	 */
	@Override
	public boolean checkRootingEx()
	{
		if (DroidXState.IsRunning())
		{
			ScanState Param = new ScanState( this );
			ScanState.setResultType( Param, -100 );
			ScanState.setErrorCode( Param, BEngineHelper.rootCheckExAction );
			postTask( Param );
			return false;
		}

		DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_ROOT_SCAN );

		startTask( BEngineHelper.rootCheckExAction, null);
		return true;
	}

	@Override
	public boolean scanDirectories( String packageName, ArrayList<String> directories ) {
		setRunningAction( 4 );
		for( EngineResultObserver eachObserver : observers ) {
			if( packageName.equals( eachObserver.getPackageName() ) ) {
				eachObserver.startEngineAction( 4 );
				break;
			}
		}
		return scanDirectories(directories);
	}

	/**
	 * Filters the list down to existing paths before closing the scanAllowed gate, so a list with
	 * no existing entry returns false and leaves the gate open. A path ending in a decoded suffix
	 * loses its last character, and missing paths are logged and dropped. For example, with three
	 * entries where one is missing, the thread gets the other two.
	 */
	@Override
	public boolean scanDirectories(ArrayList<String> directories) {

		if( DroidXState.IsRunning() ) {
			ScanState Param = new ScanState( this );
			ScanState.setResultType( Param, -100 );
			ScanState.setErrorCode( Param, BEngineHelper.scanDirectoriesAction );
			postTask( Param );
			return false;
		}

		DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_SCAN );

		if( directories == null || directories.size() == 0 ) {
			return false;
		}

		ArrayList<String> dirlist = new ArrayList<String>();

		for (String dir : directories) {

			if( dir.endsWith( StringDecoder.decode( "" ) ) ) {
				dir = dir.substring(0, dir.length() - 1);
			}
			
			try{
				final File f = new File( dir );
				if( f.exists() ) {
					dirlist.add(dir);
				} else {
					DXLog.LOGD( DroidXState.decode( "" ),StringDecoder.decode( "" )+dir );
				}
			} catch( NullPointerException e ) {
				// entry cannot be checked; skip it
			}
		}
		
		if( dirlist.size( ) == 0 ) {
			return false;
		}
		if (!scanAllowed) {
			return false;
		}
		scanAllowed = false;

		startTask( BEngineHelper.scanDirectoriesAction, dirlist );
		return true;

	}

	/**
	 * Accepts only an existing directory; a null, missing or non-directory path returns false
	 * before the gate is touched.
	 */
	@Override
	public boolean scanOneDirectory(String directory) {
		if( DroidXState.IsRunning() ) {
			ScanState Param = new ScanState( this );
			ScanState.setResultType( Param, -100 );
			ScanState.setErrorCode( Param, BEngineHelper.directoryScanAction );
			postTask( Param );
			return false;
		}

		DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_SCAN );

		if( directory == null ) {
			return false;
		}

		File dir = new File( directory );
		if( !dir.exists() ) {
			return false;
		}
		if( !dir.isDirectory() ) {
			return false;
		}
		if (!scanAllowed) {
			return false;
		}
		scanAllowed = false;

		startTask( BEngineHelper.directoryScanAction, directory );
		return true;
	}

	@Override
	public boolean scanOneDirectory( String packageName, String directory ) {
		setRunningAction( 3 );
		for( EngineResultObserver eachObserver : observers ) {
			if( packageName.equals( eachObserver.getPackageName() ) ) {
				eachObserver.startEngineAction( 3 );
				break;
			}
		}
		return scanOneDirectory(directory);
	}

	/**
	 * Unlike the other scans, a busy engine is reported synchronously: every observer receives a
	 * ScanResult of type -100 through onSingleScanComplete. A missing appContext, an empty or
	 * default package name, or a package that is not installed gives each observer a null result
	 * and returns the engine to idle. Otherwise the thread is started with the package name and
	 * its source path.
	 */
	@Override
	public void scanOnePackage(String notifyPackage, boolean isAutoComplete) {

		if (DroidXState.IsRunning()) {

			ScanResult result = new ScanResult();
			result.setType( -100 );
			for (EngineResultObserver eachObserver : observers) {
				eachObserver.onSingleScanComplete( result );
			}
			clearRunningAction();
			return;
		}

		DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_SCAN );

		if (this.appContext == null) {
			for (EngineResultObserver eachObserver : observers) {
				eachObserver.onSingleScanComplete( null );
			}

			clearRunningAction();
			DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_IDLE );
			return;
		}

		if (notifyPackage == null || DroidXState.decode("").equals(notifyPackage)) {
			DXLog.LOGD(StringDecoder.decode(""),DroidXState.decode(""));
			for (EngineResultObserver eachObserver : observers) {
				eachObserver.onSingleScanComplete( null );
			}

			clearRunningAction();
			DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_IDLE );
			return;
		}

		PackageManager pm = appContext.getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo( notifyPackage, 0 );
		} catch( PackageManager.NameNotFoundException e ) {
			DXLog.LOGD( StringDecoder.decode( "" ),DroidXState.decode( "" ) );

			for (EngineResultObserver eachObserver : observers) {
				eachObserver.onSingleScanComplete( null );
			}

			clearRunningAction();
			DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_IDLE );
			return;
		}

		String sourcePath = pi.applicationInfo.sourceDir;
		// The scan runs when isAutoComplete is set, when the source path is unknown, or when the
		// path lies outside a decoded prefix. A path under that prefix without isAutoComplete gets
		// a null result instead.
		if( isAutoComplete || sourcePath == null || !sourcePath.startsWith( StringDecoder.decode( "" ) ) ) {
			startTask( BEngineHelper.scanPackageNotifyAction, new String[]{ notifyPackage, sourcePath } );
		} else {
			for (EngineResultObserver eachObserver : observers) {
				eachObserver.onSingleScanComplete( null );
			}

			clearRunningAction();
			DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_IDLE );
		}

	}

	/**
	 * Sets scanPackageAction as the running action only when an observer with packageName exists.
	 */
	@Override
	public void scanOnePackage( String packageName, String notifyPackage, boolean isAutoComplete ) {
		for( EngineResultObserver eachObserver : observers ) {
			if( packageName.equals( eachObserver.getPackageName() ) ) {
				setRunningAction( BEngineHelper.scanPackageAction );
				eachObserver.startEngineAction( BEngineHelper.scanPackageAction );
				break;
			}
		}
		scanOnePackage(notifyPackage, isAutoComplete);
	}

	/**
	 * filePath is not checked for null; it goes to the thread as given.
	 */
	@Override
	public void scanOneFile(String filePath) {

		if (DroidXState.IsRunning()) {

			ScanResult result = new ScanResult();
			result.setType( -100 );
			for (EngineResultObserver eachObserver : observers) {
				eachObserver.onSingleScanComplete( result );
			}
			clearRunningAction();
			return;
		}

		DroidXState.SetEngineState( DroidXState.EngineState.ENGINE_STATE_SCAN );

		startTask( BEngineHelper.singleFileScanAction, filePath);

	}

    @Override
    public void scanOneFile( String packageName, String filePath ) {
		for( EngineResultObserver eachObserver : observers ) {
			if( packageName.equals( eachObserver.getPackageName() ) ) {
				setRunningAction( BEngineHelper.scanFileNotifyAction );
				eachObserver.startEngineAction( BEngineHelper.scanFileNotifyAction );
				break;
			}
		}
		scanOneFile(filePath);
    }

	/**
	 * A second stop before the flag is reset returns false. Otherwise it reopens the scanAllowed
	 * gate and sets actionState to 1. The running thread is not touched here;
	 * notifyOfThreadComplete and loadEngineVersion later set actionState back to 0.
	 */
	@Override
	public boolean actionStop() {
		if( this.actionState == 1 ) {
			DXLog.LOGW( DroidXState.decode( "" ), StringDecoder.decode( "" ) );
			return false;
		} else {
			DXLog.LOGI( DroidXState.decode( "" ), StringDecoder.decode( "" ) );
		}

        this.scanAllowed = true;
        this.actionState = 1;
		return true;
	}

	/**
	 * Before any version has been loaded, a decoded default string is returned instead of null.
	 */
	@Override
	public String getCurrentLocalPatternVersion() {
		if (localPatternVersion == null)
			return DroidXState.decode("");

		return localPatternVersion;
	}

	/**
	 * Blocks the caller: it calls the lookup's run() on the current thread, then polls
	 * versionQueryPending every 20 ms, up to 200 times. A response counts only when fewer than 100
	 * polls were needed, about two seconds, and its first split field starts with a decoded
	 * prefix. Otherwise a decoded fallback string is returned. For example, a lookup that clears
	 * the flag after 150 polls yields the fallback even if a response arrived.
	 */
	@Override
	public String getCurrentServerPatternVersion() {
		versionQueryPending = true;
		String patternUrl = serverAddress + StringDecoder.decode( "" ) + serverPath + DroidXState.decode("");

		LookupThread lookupTask = new LookupThread( patternUrl, new ConstructorMarker( this ) );

		lookupTask.run();

		int waitCount = 0;

		while ( versionQueryPending && waitCount < 200 )
		{
			try {
				Thread.sleep( 20 );
			} catch( InterruptedException e ) {
				Thread.currentThread().interrupt();
			}

			waitCount++;
		}

		String version = "";
		if ((waitCount < 100) && (serverVersionResponse != null)) {
			String tmpVersion = serverVersionResponse.split(DroidXState.decode(""))[0];
			if (tmpVersion.startsWith(StringDecoder.decode(""))) {

				version = tmpVersion;
			} else {
				version = DroidXState.decode("");
			}

		} else {
			version = StringDecoder.decode("");
		}

		return version;
	}

	/**
	 * Returns true only when filtering scan mode is on and a Market entry is found. The entry is
	 * looked up by package name when the filtering value is 0, and otherwise by that value, in
	 * which case the result does not depend on packageName.
	 */
	private boolean isFilteredPackage( String packageName ) {
		if (GlobalValues.getFilteringScanMode()) {

			GlobalValues.Market market = null;
			if ( GlobalValues.getFilteringScanValue() == 0 ) {

				market = GlobalValues.Market.findBy( packageName );

				if (market != null) {

					return true;
				}
			} else {

				market = GlobalValues.Market.findBy( GlobalValues.getFilteringScanValue() );
				if (market != null) {

					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Turns a native scan output line into result. Output with a decoded error prefix drops its
	 * first two characters and yields type -2 when the first field matches a decoded string,
	 * otherwise -1. Any other line with exactly two fields is read as a description and a number,
	 * where a number below 10 gives result code 1. For example, fields "A" and "12" give code 2
	 * with descriptions "A" and "12". Empty output or another field count returns null, and a
	 * non-numeric second field throws NumberFormatException to the caller.
	 */
	private ScanResult parseScanResult( String output, ScanResult result ) {
		if( output.length() > 0 ) {
			if( output.startsWith( DroidXState.decode( "" ) ) ) {
				DXLog.LOGE( StringDecoder.decode( "" ), DroidXState.decode( "" ) + output );
				String[] fields = output.substring( 2 ).split( StringDecoder.decode( "" ) );
				if( DroidXState.decode( "" ).equals( fields[0] ) ) {
					result.setType( -2 );
					return result;
				}
				result.setType( -1 );
				return result;
			}

			String[] fields = output.split( StringDecoder.decode( "" ) );
			if( fields.length == 2 ) {
				if( Integer.parseInt( fields[1] ) < 10 ) {
					result.setResultCode( 1 );
				} else if( Integer.parseInt( fields[1] ) == 0 ) {
					result.setResultCode( 0 );
				} else {
					result.setResultCode( 2 );
				}
				result.setDescription( fields[0] );
				result.setDescription2( fields[1] );
				if( result.getResultCode() == 0 ) {
					DXLog.LOGD( DroidXState.decode( "" ), StringDecoder.decode( "" ) );
					result = null;
				}
				return result;
			}
			DXLog.LOGD( DroidXState.decode( "" ), StringDecoder.decode( "" ) );
		}
		return null;
	}

	/**
	 * Appends one line per requested permission, then the permissions that guard receivers and
	 * services. Each lookup throws NameNotFoundException for a missing package.
	 */
	private void collectPermissions( PackageManager pm, String packageName, StringBuilder builder )
			throws PackageManager.NameNotFoundException {
		String[] requestedPermissions = pm.getPackageInfo( packageName, PackageManager.GET_PERMISSIONS ).requestedPermissions;
		if( requestedPermissions != null && requestedPermissions.length != 0 ) {
			for( String permission : requestedPermissions ) {
				builder.append( permission );
				builder.append( '\n' );
			}
		}
		appendReceiverPermissions( pm, packageName, builder );
		appendServicePermissions( pm, packageName, builder );
	}

	/**
	 * Returns at the first receiver that has no permission, so receivers after it are not
	 * appended; the service pass still runs afterward.
	 */
	private void appendReceiverPermissions( PackageManager pm, String packageName, StringBuilder builder )
			throws PackageManager.NameNotFoundException {
		PackageInfo pi = pm.getPackageInfo( packageName, PackageManager.GET_RECEIVERS );
		if( pi != null && pi.receivers != null ) {
			for( ActivityInfo info : pi.receivers ) {
				if( info.permission == null || info.permission.length() <= 0 ) {
					return;
				}
				builder.append( info.permission );
				builder.append( '\n' );
			}
		}
	}

	/**
	 * Same rule as for receivers: the first service without a permission ends the pass.
	 */
	private void appendServicePermissions( PackageManager pm, String packageName, StringBuilder builder )
			throws PackageManager.NameNotFoundException {
		PackageInfo pi = pm.getPackageInfo( packageName, PackageManager.GET_SERVICES );
		if( pi != null && pi.services != null ) {
			for( ServiceInfo info : pi.services ) {
				if( info.permission == null || info.permission.length() <= 0 ) {
					return;
				}
				builder.append( info.permission );
				builder.append( '\n' );
			}
		}
	}

	public static String setServerVersionResponse(String version) {
		serverVersionResponse = version;
		return version;
	}


	/**
	 * Copies in 1024-byte chunks until the end of the stream; the caller must flush and close both
	 * streams.
	 */
	private void copyStream(InputStream from, OutputStream to) throws IOException{
		byte b[] = new byte[1024];
		int count;
		while ((count = from.read(b)) != -1){
			to.write(b, 0, count);
		}
	}

    /**
     * Deletes each direct child of dirFile. If the last child delete succeeded and dirFile is a
     * directory, it then deletes dirFile itself. The outer loop repeats while dirFile still
     * exists. Any exception, such as a null listing, is logged and gives false.
     */
    private boolean deleteRecursively( File dirFile ) {
        boolean result = false;
        try {
            while( dirFile.exists() ) {
                File[] files = dirFile.listFiles();
                for( File child : files ) {
                    result = child.delete();
                }
                if( result ) {
                    if( dirFile.isDirectory() ) {
                        result = dirFile.delete();
                    }
                }
            }
        } catch( Exception e ) {
            DXLog.LOGD( DroidXState.decode( "" ), StringDecoder.decode( "" ) );
            result = false;
        }

		return result;
	}
	/**
	 * Static bridge to the private postTask.
	 */
	public static void postTaskFor( BEngineHelper pBE, ScanState Param) {
		pBE.postTask(Param);
	}

    @Override
    public int getStateCurrentRunningAction() {
        DXLog.LOGT(StringDecoder.decode(""), DroidXState.decode("") + Integer.toString(runningAction, 16), 1);
        return runningAction;
    }
	/**
	 * Called when a RootScanThread that registered this listener finishes. Its ScanState is posted
	 * to the main looper, then the scan gate reopens and the stop and async flags are reset.
	 */
	@Override
	public void notifyOfThreadComplete(RootScanThread thread) {
		ScanState scanState = RootScanThread.getState(thread);
		postTask(scanState);
		scanAllowed = true;
		actionState = 0;
		bRunningAsynctask = false;
	}

	/**
	 * Each call builds a new ValueDecoder bound to the main looper and sends message 0, so Param
	 * is handled on the main looper's thread rather than the caller's.
	 */
	private void postTask(ScanState Param) {
		new ValueDecoder(this, Looper.getMainLooper(), Param).sendEmptyMessage(0);
	}

    /**
     * Forwards the array unchanged to every observer; the package name does not select an
     * observer.
     */
    @Override
    public void passExtraIntArrayValueToObserver(int msg_What, String packageName, int[] scanedItems) {
        for (EngineResultObserver eachObserver : observers) {
            eachObserver.onReceiveExtraIntArrayValue( msg_What, packageName, scanedItems );
        }
    }

	/**
	 * Builds a RootScanThread for the task type, with the argument that type needs: nothing, a
	 * directory string, a directory list, an array of package name and source path, or a file
	 * path. Root checks also get a RootingTask and a RootCheckErrorHandler for uncaught
	 * exceptions. scanPackageAction and unknown types create no thread, so nothing starts and no
	 * completion follows.
	 */
	private void startTask(int taskType, Object data) {
		RootScanThread task = null;
		switch (taskType) {

			case BEngineHelper.installedScanAction:
			case BEngineHelper.scanAllAction:
			case BEngineHelper.fastScanAction:
			case BEngineHelper.updateAction:
				task = new RootScanThread(this, appContext, taskType, null, null);
				break;
			case BEngineHelper.directoryScanAction:
				String target = (String) data;
				task = new RootScanThread(this, appContext, BEngineHelper.directoryScanAction, target, null);
				break;
			case BEngineHelper.scanDirectoriesAction:
				// The unchecked cast expects the list built in scanDirectories.
				ArrayList<String> list = (ArrayList<String>) data;
				task = new RootScanThread(this, appContext, taskType, list, null);
				break;
			case BEngineHelper.scanPackageAction:
				break;
			case BEngineHelper.scanPackageNotifyAction:
				String[] datas = (String[]) data;
				task = new RootScanThread(this, appContext, taskType, datas, null);
				break;
			case BEngineHelper.singleFileScanAction:
				String filePath = (String) data;
				task = new RootScanThread(this, appContext, taskType, filePath, null);
				break;
			case rootCheckAction:
				task = new RootScanThread(this, appContext, rootCheckAction, new RootingTask(this), null);
				task.setUncaughtExceptionHandler(new RootCheckErrorHandler(this));
				break;
			case rootCheckExAction:
				task = new RootScanThread(this, appContext, rootCheckExAction, new RootingTask(this), null);
				task.setUncaughtExceptionHandler(new RootCheckErrorHandler(this));
				break;
			default:
				break;
		}
		if (task != null) {
			// The listener is added before start so that the thread's completion callback reaches
			// this instance.
			task.addListener(this);
			task.start();
		}
	}
}
