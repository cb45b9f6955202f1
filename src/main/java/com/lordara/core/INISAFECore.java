/*
 * Acts as a static facade over the crypto provider, the PKI version, an optional logger and an
 * optional time-server offset. Because it extends CryptoVerification, Java initializes that
 * class's static provider registration before this class's own statics. CoreLogger(int, String)
 * stays silent until setCoreLogger supplies a Logger. The NTP getters return zero until
 * INISAFECoreNTPInit stores a server reading and its offset from the local clock.
 */
package com.lordara.core;

import com.lordara.core.crypto.CryptoVerification;
import com.lordara.core.util.TimeServerClient;
import com.lordara.inibase.logger.Logger;
import com.lordara.pki.INISAFEPKI;
import com.lordara.provider.crypto.LordaraProvider;

import java.lang.reflect.Method;
import java.net.SocketException;

/**
 * Main Class로서 코어 로그를 출력하며, CryptoProvider를 관리한다.
 *
 */
public class INISAFECore extends CryptoVerification {
	public static String version = "2.2.42";
	public static boolean isCoreLog = false;		/** CoreLogger */
	public static Logger CoreLogger;			/** CoreLogger Instance */

	public static final int  DEBUG = 4;			/** 로그레벨 : DEBUG */
	public static final int  INFO = 3;			/** 로그레벨 : INFO */
	public static final int  ERROR = 1;			/** 로그레벨 : ERROR */
	public static final int  WARN = 2;			/** 로그레벨 : WARN */
	public static final int  FATAL = 0;			/** 로그레벨 : FATAL */

	public static boolean changeMode = true;
	public static boolean cryptoMode = true;
	/**
	 * Server reading minus local System.currentTimeMillis(). For example, a reading of 1000500
	 * taken when the clock shows 1000000 stores 500, so a positive value means the server reading
	 * is ahead.
	 */
	public static long diffTime = 0;
	public static long getTimeServer = 0;
	public static boolean NTPUseable = false;

	public static void CoreLogger(int level, String msg){
		// Messages are dropped until setCoreLogger sets this flag. A level outside 0 to 4 matches
		// no branch and is dropped as well.
		if(isCoreLog){
			if(level == INISAFECore.FATAL){
				CoreLogger.fatal("[CoreLog] "+msg);
			}else if(level == INISAFECore.ERROR){
				CoreLogger.error("[CoreLog] "+msg);
			}else if(level == INISAFECore.WARN){
				CoreLogger.warn("[CoreLog] "+msg);
			}else if(level == INISAFECore.INFO){
				CoreLogger.info("[CoreLog] "+msg);
			}else if(level == INISAFECore.DEBUG){
				CoreLogger.debug("[CoreLog] "+msg);
			}
		}
	}

	public static void INISAFECoreNTPInit(String host, int port) {
		NTPUseable = true;
		TimeServerClient tsc = null;
		try {
			tsc = new TimeServerClient(host, port);
		} catch (SocketException e) {
			e.printStackTrace();
		}
		getTimeServer = tsc.getTimefromTimeServer();
		long Systeam_Time =  System.currentTimeMillis();
		diffTime = getTimeServer - Systeam_Time;
	}

	public static boolean NTPEnable() {
		return NTPUseable;
	}

	public static String getCryptoStatus(){
		Class<?> forName = null;
		Method method = null;
		try {
			System.out.println("com.lordara.provider.crypto.LordaraProvider.VERSION_DOUBLE : 4.2");
			forName = Class.forName("com.lordara.provider.crypto.SelfTest");
			// A null parameter-type array selects a method with no parameters, and invoke with a
			// null target calls it as a static method. Any reflection failure falls through to the
			// empty-string return.
			method = forName.getMethod("getStateString", null);
			Object invoke = method.invoke(null, null);
			return (String) invoke;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	public static String getCryptoVersion(){
		return "4.2.2";
	}
	public static LordaraProvider getLordaraProvider(){
		return new LordaraProvider();
	}
	public static long getNTPValue() {
		return getTimeServer;
	}

	public static long getNTPnSysTimeDiff() {
		return diffTime;
	}
	public static String getPKIVersion(){
		return INISAFEPKI.getVersion();
	}
	public static String getProductName(){
		return "INISAFECore for Java";
	}
	public static String getProviderName(){
		return LordaraProvider.NAME;
	}
	public static String getVersion(){
		return version;
	}

	public static void setChangeMode(boolean b){
		changeMode = b;
		// True calls changeNoProvenMode, which only loads the provider class by name. False calls
		// changeProvenMode, which re-registers the provider with both flags set.
		if(changeMode){
			changeNoProvenMode();
		}else{
			changeProvenMode();
		}
	}
	public static void setCoreLogger(Logger l){
		isCoreLog = true;
		CoreLogger = l;
	}
	public static void setEnryptLogger(boolean b){
		Logger.setEnryptLogger(b);
	}
}
