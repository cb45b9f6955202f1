/*
 * Wraps a PKCS#7/CMS signing toolkit behind one object. It loads a properties file and checks a
 * product license, then signs, verifies, envelopes and decrypts data, handing almost every call to
 * a PKCS7Manager created on first use. The certificates inside received signed data come from a
 * CertManager that SignFactory builds from this instance. A typical server flow is: construct with
 * a configuration path (which runs init), set the signed data, call verify, then read
 * certificates, signing time and unauthenticated attributes. The hash, signature, padding and
 * version values set by init or the setters go into each delegated call, so they must be in place
 * before signing.
 */
package com.lordara.inisafesign;

import android.util.Log;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.INISignature;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.util.FileHandler;
import com.lordara.core.util.LogUtil;
import com.lordara.core.util.StringUtil;
import com.lordara.core.util.URLDecoder;
import com.lordara.core.wrapper.pkcs.pkcs7.PKCS7Manager;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.cpv.CertPathValidateResult;
import com.lordara.inibase.logger.Logger;
import com.lordara.inisafesign.exception.ClientSignException;
import com.lordara.inisafesign.exception.INISAFESignException;
import com.lordara.inisafesign.exception.SignCertificateException;
import com.lordara.inisafesign.exception.SignPKCS7Exception;
import com.lordara.inisafesign.util.Encrypt_pw;
import com.lordara.inibase.logger.PropertyConfigurator;
import com.lordara.inisafesign.util.SignUtil;
import com.lordara.license.LicenseException;
import com.lordara.license.LicenseManager;
import com.lordara.pkcs.pkcs7.ContentInfo;
import com.lordara.pkcs.pkcs7.PKCS7SignAdapter;
import com.lordara.pkcs.pkcs7.SignedData;
import com.lordara.pkcs.pkcs7.SignerInfo;
import com.lordara.pki.util.Base64Util;
import com.lordara.pki.util.Hex;
import com.lordara.provider.crypto.spec.PKCS1EncodedPrivateKeySpec;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.crypto.SecretKey;

/**
 * Every failing method writes the LogMSG instance field. init and several setters also write
 * static fields (messageBundle, LogMsgLanguageEncoding, isAndroid, isAndroidLog), so one instance
 * used from several threads, or init running in parallel on several instances, lets those values
 * overwrite each other.
 */
public class INISAFESign {
    /*** LOCAL MEMBER VARIABLES ***/
    public INICipher cipher = null;
    /**
     * Created by getPKCS7Manager on first use and kept after that. It holds the signed data,
     * version and individual properties pushed by setSignedData, setVersion and setProperty, so
     * replacing it loses that state. getIVdata, getSKdata and getSimpleSignatureData read this
     * field directly, so they need the manager to exist already.
     */
    public PKCS7Manager pkcs7Manager = null;
    /**
     * Built once by getCertManager through SignFactory and reused afterwards. Calling
     * setSignedData later does not clear it.
     */
    public CertManager certManager      = null;
    /**
     * The decoded signed data last passed to setSignedData. parseCertificates decodes this copy,
     * while verifyPKCS7 reads the copy held by the PKCS7Manager.
     */
    public byte[]     signedData       = null; 
    /**
     * Starts at 1. init replaces it with inisafesign.signdataVersion and passes it to the manager
     * through setVersion.
     */
    public int        signdataVersion  = 1;
    /**
     * Loaded by loadConfigFile or taken from configFileCache. On a cache hit it is the cached
     * Properties object itself, shared with every instance that loaded a file with the same name.
     */
    public Properties configure        = null;
    /**
     * The cache entry built on a reload. It always has this layout: index 0 is the file's
     * lastModified as a Long, index 1 is the File, index 2 is a clone of the loaded Properties,
     * and index 3 is the path string.
     */
    public ArrayList  configCache      = null;
    /**
     * The file-name part of the configuration path, for example "a.properties" for
     * "/opt/cfg/a.properties". getProperties uses it to find this instance's entry in
     * configFileCache.
     */
    public String     configKey        = null;
    /**
     * init replaces this with inisafesign.signatureHashAlg and uses "SHA1" when that property is
     * missing, so "SHA-256" applies only to instances that never ran init or that call
     * setSignatureHashAlg.
     */
    public String     signatureHashAlg = "SHA-256"; // default hash algo for signing
    /**
     * Passed as the signature algorithm to every sign, authSign and addSign call that takes no
     * explicit algorithm. init reloads it from inisafesign.signatureAlg with the same default.
     */
    public String     signatureAlg     = "RSA15"; // default signature algo for signing
    /**
     * Passed to every PKCS7Manager.envelop_encrypt call. init reloads it from
     * inisafesign.sessionKeyEncryptPadding, and setPaddingMod can override it afterwards.
     */
    public String     sessionKeyPadding = "/ECB/PKCS1Padding";
    /**
     * Name of the property that init tests. When its value is "true", ignoring case, the class
     * logger is also handed to INISAFECore.
     */
    public String     coreLogKey        = "isCoreLog";

    /**
     * Language code from the LogMsgLanguage property (default "KO"). init appends it to
     * "com.lordara.inisafesign.Message_" to choose the message bundle.
     */
    public String LogMsgLang = null;
    /**
     * The most recent localized error text. Each failing method overwrites it before logging, and
     * some also put it into the exception they throw.
     */
    public String LogMSG    = null;
    public static String PRODUCT_UPDATE_DATE = "2021.08.26";
    public static String PRODUCT_VERSION = "4.2.43";
    /**
     * Formatted once in the static initializer, when the class loads, and printed in the version
     * banner.
     */
    public static String currentTime;
    /**
     * Used only by readFile, which returns the whole content of a file.
     */
    public FileHandler fileHandler     = new FileHandler();

    /**
     * HSM 사용 모드<br>
     * "1" 또는 "2"이면 verifyPKCS7()은 false를 반환한다.
     **/
    public String useHSM = "0";
    
    /**
     * Read by init from TimeDifference with a default of "60000" and kept as a string. No method
     * shown here reads it.
     */
    public String timeDifference = null;
    /**
     * Read by init from ReplayAttackCheck with a default of "0" and kept as a string.
     */
    public String replayAttackCheck = null;
    
    /***
     * DEVICE_INFO / UnauthenticateAttribute 필드 값 캐시
     */
    public HashMap deviceInfoMap = new HashMap();
    /**
     * Filled once by getUnauthenticateAttributeInfo(String, String). Entries are keyed only by
     * field name, so after the first fill every later rbg argument reads from the fields of the
     * first attribute that was parsed.
     */
    public HashMap unauthenticateInfoMap = new HashMap();


    public static final String  LORDARA_INFO   = "Copyright(c) 1997-2014 by LORDARA";
    public static final String  PRODUCT_NAME = "LORDARA INISAFESign Standard SERVER-SDK";
    public static final String  PRODUCT_NAME_SHORT = "INISAFESign";

    public static final int CERTIFICATE_IDX = 0;
    public static final int PLANTEXT_IDX = 1;
    public static final int SIGNATURE_IDX = 2;
    public static final int ALGORISM_IDX = 3;


    // Android 환경 여부
    public static boolean isAndroid    = false;
    // android.util.Log 사용 여부
    public static boolean isAndroidLog = false;
    
    /**
     * Stays null until init loads it. While it is null, every message lookup in this class falls
     * back to the built-in Korean text instead of calling getBundleString.
     */
    public static ResourceBundle messageBundle = null;
    /**
     * Character set getBundleString uses to decode bundle text. init sets it from
     * LogMsgLanguageEncoding (default "euc-kr"), and setLogMsgLanguageEncoding can change it for
     * all instances.
     */
    public static String LogMsgLanguageEncoding = null;

    
    /**
     * Default full transformation for the SecretKey encrypt and decrypt overloads that take no
     * algorithm.
     */
    public static String defaultCipherTransformation = "SEED/CBC/PKCS5Padding";
    /**
     * Default algorithm name for the byte-array key overloads. encrypt(byte[], byte[], byte[],
     * String) also passes it alongside the caller's mode string.
     */
    public static String defaultCipherAlgorithm = "SEED";

    /***************************
     * logger for INISAFESign
     ***************************/
    public static Logger logger = Logger.getLogger(INISAFESign.class);

    /** properties caching */
    public static HashMap configFileCache = new HashMap();


    static{
        // Checks the versions of the core libraries when the class loads. A version that is too
        // old or a check that fails is only logged; loading continues either way.
        try {
        	
			// INISAFECore 점검 항목 
        	// 버전 문자열의 앞 3자리(예: "4.0")만 비교
        	float cryptoVersion = Float.parseFloat(INISAFECore.getCryptoVersion().substring(0, "4.0".length()));
        	float pkiVersion = Float.parseFloat(INISAFECore.getPKIVersion().substring(0, "1.1".length()));
        	float coreVersion = Float.parseFloat(INISAFECore.getVersion().substring(0, "2.1".length()));
            
            // A single component below its minimum prints the whole checklist along with all three
            // parsed versions. Nothing is thrown.
            if (cryptoVersion < 4.0F || pkiVersion < 1.1F || coreVersion < 2.1F) {
                logger.error("");
            	logger.error("[Checklist]");
                logger.error("Must apply over version 4.0.4 of INISAFE Crypto.");
                logger.error("Must apply over version 1.1.4 of INISAFE PKI.");
                logger.error("Must apply over version 2.1.3 of INISAFE Core.");
                logger.error("Must use over version 1.4 of JDK/JRE.");
                logger.error("Current Version of INISAFE Crypto: " + cryptoVersion);
                logger.error("Current Version of INISAFE PKI: " + pkiVersion);
                logger.error("Current Version of INISAFE Core: " + coreVersion); 
                logger.error("");
            }

		} catch (Exception e) {
			// Reached when any of the three version calls, the substring or the float parse
			// throws.
			logger.error("[Checklist]");
			logger.error("Check whether INISAFE Crypto, INISAFE PKI, INISAFE Core modules are installed.");
		}
		// Must run before versionInfo, which prints currentTime in its banner.
		INISAFESign.currentTime = new SimpleDateFormat("yyyy/MM/dd HH:mm ss" ).format( new Date() );
        // INISAFESign 버전 정보
        versionInfo();
    }


    /**
     * constructor, do nothing
     */
    public INISAFESign() {
        // Leaves configure null and checks no license. Methods that read configure, such as
        // sign(byte[]) and envelop_decrypt(byte[]), need init to run first; otherwise they fail
        // inside their own error handling.
        this.cipher = new INICipher();
    }

    /***************************************************************************
     * INISAFESign generator with license InputStream. <br>
     * 
     * @param is license data
     * @throws INISAFESignException
     ***************************************************************************/
     public INISAFESign(InputStream is) throws INISAFESignException {
    	// Passes true, so the static isAndroid flag is switched on for every instance in the
    	// process.
    	this(is, true);
     }  
     
    /***************************************************************************
     * INISAFESign generator with license InputStream. <br>
     * 
     * @param is license data
     * @param isAndroid (boolean)
     * 
     * @throws INISAFESignException
     ***************************************************************************/
     public INISAFESign(InputStream is, boolean isAndroid) throws INISAFESignException {
    	// Static flag. getProperties reads it and, when it is set, skips the file-change check for
    	// all instances.
    	INISAFESign.isAndroid = isAndroid;

        // check product license
        InputStream licenseStream = null;
        try {
            // Copies what available() reports in a single read into memory, so the license
            // verifier gets a stream that is independent of the caller's stream.
            byte[] tempbyte = new byte[is.available()];
            is.read(tempbyte);
            licenseStream = new ByteArrayInputStream(tempbyte);
           // Sets a mark at the start of the in-memory copy, so a verifier that calls reset
           // returns to the beginning of the license bytes.
           licenseStream.mark(is.available());
        }catch(Exception e) {
            // When the copy fails, licenseStream stays null and the verifier below receives null.
            LogUtil.writeStackTrace(logger, e);
        }
        try {
            // The product id passed is PRODUCT_NAME_SHORT followed by "(J)". A LicenseException is
            // logged and rethrown as INISAFESignException. No configuration is loaded on this
            // path.
            LicenseManager.getVerifier(licenseStream, PRODUCT_NAME_SHORT+"(J)").doVerify();
            log("d", "라이센스 파일 검증에 성공해습니다.");
        } catch (LicenseException le) {
            LogUtil.writeStackTrace(logger, le);
            log("e", new StringBuilder().append("라이센스 파일 검증에 실패했습니다.").toString(), le);
            throw new INISAFESignException("라이센스 파일 검증에 실패했습니다.");
        }

        // Created only after the license check passes, so a rejected license leaves no usable
        // instance.
        this.cipher = new INICipher();
     }  
     
    /***************************************************************************
     * INISAFESign generator with path of configuration-file. <br>
     * 
     * @param configPath
     * @throws ClientSignException
     ***************************************************************************/
    public INISAFESign(String configPath) throws ClientSignException, INISAFESignException {
        // Loads configuration and checks the license only; no signed data is set, so callers must
        // call setSignedData before verify.
        init(configPath);
    }
    
    /***************************************************************************
     * INISAFESign generator with base64-encoded CMS signed-data and path of configuration-file.
     * 
     * @param signedData
     * @param configPath
     * @throws ClientSignException
     * @throws INISAFESignException
     * @throws IOException
     ***************************************************************************/
    public INISAFESign(String signedData, String configPath) throws ClientSignException, INISAFESignException, IOException {
        // Treats the string as base64. An empty or null string fails with SE_1601 before init
        // runs.
        this(checkSignedDataString(signedData), configPath, true);
    }
    
    /***************************************************************************
     * INISAFESign generator with CMS signed-data and path of configuration-file.  
     * 
     * @param signedData
     * @param configPath
     * @param isB64 true if signedData is base64-encoded
     * @throws ClientSignException
     * @throws INISAFESignException
     * @throws IOException
     ***************************************************************************/
    public INISAFESign(String signedData, String configPath, boolean isB64) throws ClientSignException, INISAFESignException, IOException {
        // Turns the string into bytes with the platform default charset. That is only exact for
        // ASCII text such as base64.
        this(checkSignedDataString(signedData).getBytes(), configPath, isB64);
    }
    
    /***************************************************************************
     * INISAFESign generator with path of license-file. <br>
     * 
     * @param licensePath
     * @param isAndroid Crypto change mode
     * @throws INISAFESignException
     ***************************************************************************/
    public INISAFESign(String licensePath, boolean isAndroid) throws INISAFESignException {
        // Crypto 모듈에서 cryptoChangeMode 설정
        setChangeCryptoMode(isAndroid);
        
        // check product license
        try {
            // Unlike the InputStream constructor, isAndroid here sets the core crypto change mode
            // instead of the static isAndroid flag. The license is read from a file path.
            LicenseManager.getVerifier(licensePath, PRODUCT_NAME_SHORT+"(J)").doVerify();
            log("d", "라이센스 파일 검증에 성공해습니다.");
        } catch (LicenseException le) {
            LogUtil.writeStackTrace(logger, le);
            log("e", new StringBuilder().append("라이센스 파일 검증에 실패했습니다.").toString(), le);
            throw new INISAFESignException("라이센스 파일 검증에 실패했습니다.");
        }

        // Created only after the license check passes.
        this.cipher = new INICipher(); 
    }    

    /***************************************************************************
     * INISAFESign generator with CMS signed-data and path of configuration-file.  
     * 
     * @param signedData
     * @param configPath
     * @param isB64 true if signedData is base64-encoded
     * @throws ClientSignException
     * @throws INISAFESignException
     * @throws IOException
     ***************************************************************************/
    public INISAFESign(byte[] signedData, String configPath, boolean isB64) throws ClientSignException, INISAFESignException, IOException {
        // init runs before the empty check. A missing configuration or a rejected license
        // therefore throws before the data is examined, and the bundle-based error messages are
        // available by the time the check runs.
        init(configPath);        
        signedData = checkSignedData(signedData);
		
        if (isB64) {
        	// Decodes from base64 before storing. setSignedData keeps the decoded bytes on this
        	// object and also hands them to the PKCS7Manager.
        	setSignedData(Base64Util.decode(signedData));
		} else {
            setSignedData(signedData);			
		}
        
    }
    
    /***************************************************************************
     * INISAFESign generator with base64-encoded CMS signed-data and path of configuration-file.  
     * 
     * @param signedData
     * @param configPath
     * @throws ClientSignException
     * @throws INISAFESignException
     * @throws IOException
     **************************************************************************/
    public INISAFESign(byte[] signedData, String configPath) throws ClientSignException, INISAFESignException, IOException {
        // Defaults to base64 input. The data is checked here and again in the three-argument
        // constructor, which is harmless.
        this(checkSignedData(signedData), configPath, true);
    }

    /*********************************************************
     * check CMS signed-data which is used to constructor. <br>
     *  
     * @param signedData
     * @return signedData(String)
     * @throws ClientSignException
     ********************************************************/
    public static String checkSignedDataString(String signedData) throws ClientSignException{
        // A null or zero-length value logs message Sign_5006 and throws a ClientSignException with
        // error code SE_1601.
        if(signedData == null || signedData.length() <= 0){
            log("e", (messageBundle==null?"[Sign_5006] 전자서명 데이터값이 존재하지 않습니다.":getBundleString("Sign_5006"))+" PKCS7SignedData : [ "+signedData+" ]");
            ClientSignException ce = new ClientSignException();
            ce.setErrorCode("SE_1601");
            throw ce;
    	}
    	return signedData;
    }
    
    /********************************************************
     * check CMS signed-data which is used to constructor. <br>
     *  
     * @param signedData
     * @return signedData(byte[])
     * @throws ClientSignException
     ********************************************************/
    public static byte[] checkSignedData(byte[] signedData) throws ClientSignException{
        // Same rule as checkSignedDataString, applied to bytes: null or empty input throws
        // SE_1601.
        if(signedData == null || signedData.length <= 0){
            log("e", (messageBundle==null?"[Sign_5006] 전자서명 데이터값이 존재하지 않습니다.":getBundleString("Sign_5006"))+" PKCS7SignedData : [ "+signedData+" ]");
            ClientSignException ce = new ClientSignException();
            ce.setErrorCode("SE_1601");
            throw ce;
    	}
    	return signedData;
    }    
    
    /********************************************************
     * @return String
     ********************************************************/    
    public static String getBundleString(String key) {
    	String msg = null;
    	try{
    		// Turns the bundle string back into Latin-1 bytes and decodes them with
    		// LogMsgLanguageEncoding. Text stored in the bundle as raw multi-byte bytes, for
    		// example in euc-kr, therefore comes back readable. An unknown encoding name prints
    		// the stack trace and returns null.
    		msg=new String(messageBundle.getString(key).getBytes("8859_1"),LogMsgLanguageEncoding);
    	}catch (UnsupportedEncodingException e){
    		e.printStackTrace();    		
    	}
    	return msg;
    }   

    /**********************************************************
     * load User private-key from local machine.  <br>
     * 
     * @param path String: file path of User private-key
     * @param pwd String: password of User private-key
     * @return PrivateKey, null on error
     *********************************************************/
    public static PrivateKey loadUserPrivateKey(String path, String pwd) {
        // Returns null on any failure. IO errors and all other errors are logged the same way with
        // the key path, and nothing is thrown.
        PrivateKey key = null;
        
        try {
            FileInputStream fis = new FileInputStream(path);
            // Reads what available() reports in one call and passes those bytes with the password
            // to INIHandlerKeyPair.loadUserPrivateKey.
            byte[] b = new byte[fis.available()];
            fis.read(b);
            key = INIHandlerKeyPair.loadUserPrivateKey(b, pwd);

        } catch(IOException ne) {
            String s = (messageBundle==null? "[Sign_5016] 개인키 읽는 중 오류가 발생했습니다.": getBundleString("Sign_5016"));
            LogUtil.writeStackTrace(logger, ne);
            log("e", s + " PrivateKeyPath=[" + path + "]", ne);
        }catch(Exception e){
            String s = (messageBundle==null? "[Sign_5016] 개인키 읽는 중 오류가 발생했습니다.": getBundleString("Sign_5016"));
            LogUtil.writeStackTrace(logger, e);
            log("e", s + " PrivateKeyPath=[" + path + "]", e);
        }
        return key;
    }//end

    /*********************************************************************
     * load X.509 certificate. <br>
     * 
     * @param path
     * @return X509Certificate, null on error
     ********************************************************************/
    public static X509Certificate loadX509(String path) {
        // Returns null when the file is missing or unreadable or the content is not a certificate.
        // Callers such as authSign(String, String, char[], ...) then fail with
        // NullPointerException when they use the result.
        X509Certificate cert = null;

        FileInputStream fis  = null;
        DataInputStream dis  = null;
        ByteArrayInputStream bais = null;
        try {
            File file = new File(path);
            fis = new FileInputStream(file);
            dis = new DataInputStream(fis);
            // readFully either fills the whole array or throws EOFException, which the IOException
            // branch logs.
            byte[] b = new byte[dis.available()];
            dis.readFully(b);
            bais = new ByteArrayInputStream(b);

            cert = x509CertificateInfo.loadCertificate(bais);
        } catch(IOException ne) {
            String s = (messageBundle==null? "[Sign_5030] 인증서 읽는 중 오류가 발생했습니다.": getBundleString("Sign_5030"));

            LogUtil.writeStackTrace(logger, ne);
            log("e", s + " CertPath=[" + path + "]", ne);
        }catch(Exception e){
            LogUtil.writeStackTrace(logger, e);
            log("e", "null CertPath=[" + path + "]", e);
        }finally{
            try{
                bais.close();
            }catch(Exception e){}
            try{
                dis.close();
            }catch(Exception e){}
            try{
                fis.close();
            }catch(Exception e){}
        }
        return cert;
    }

    /*******************************************************************
     * logging information along level.
     * @param level (logging level)
     * @param message
     ******************************************************************/
    public static void log(String level, String message) {

        // The level is one letter: "d", "i", "e", "v" or "w". Any other value, or a mismatch in
        // case, logs nothing. A null level throws NullPointerException.
        if(isAndroidLog) {
            if (level.equals("d")) {
                    Log.d(PRODUCT_NAME_SHORT, message);
            } else if (level.equals("i")) {
                    Log.i(PRODUCT_NAME_SHORT, message);
            } else if (level.equals("e")) {
                    Log.e(PRODUCT_NAME_SHORT, message);
            } else if (level.equals("v")) {
                    Log.v(PRODUCT_NAME_SHORT, message);
            } else if (level.equals("w")) {
                    Log.w(PRODUCT_NAME_SHORT, message);
            }
        }else {
            // On the library logger the level "v" maps to notice, and the other letters map to the
            // levels with matching names.
            if (level.equals("d")) {
                logger.debug(message);
            } else if (level.equals("i")) {
                logger.info(message);
            } else if (level.equals("e")) {
                logger.error(message);
            } else if (level.equals("v")) {
                logger.notice(message);
            } else if (level.equals("w")) {
                logger.warn(message);
            }
        }
    }

    /*******************************************************************
     * logging information along level.
     * @param level (logging level)
     * @param message
     * @param t
     ******************************************************************/
    public static void log(String level, String message, Throwable t) {

        // Same dispatch as log(String, String), with the Throwable passed along so its stack trace
        // is printed.
        if(isAndroidLog) {
             if (level.equals("d")) {
                 Log.d(PRODUCT_NAME_SHORT, message, t);
             } else if (level.equals("i")) {
                 Log.i(PRODUCT_NAME_SHORT, message, t);
             } else if (level.equals("e")) {
                 Log.e(PRODUCT_NAME_SHORT, message, t);
             } else if (level.equals("v")) {
                 Log.v(PRODUCT_NAME_SHORT, message, t);
             } else if (level.equals("w")) {
                 Log.w(PRODUCT_NAME_SHORT, message, t);
             }
         }else {
            if (level.equals("d")) {
                 logger.debug(message, t);
            } else if (level.equals("i")) {
                 logger.info(message, t);
            } else if (level.equals("e")) {
                 logger.error(message, t);
            } else if (level.equals("v")) {
                 logger.notice(message, t);
            } else if (level.equals("w")) {
                 logger.warn(message, t);
           }
        }
    }

    /*******************************************************************
     * Print the "INISAFESign" versionInfo.
     ******************************************************************/
      public static void versionInfo() {
          // Builds the banner from PRODUCT_NAME, PRODUCT_VERSION, PRODUCT_UPDATE_DATE, currentTime
          // and LORDARA_INFO, and logs it at info level once from the static initializer.
          StringBuffer sb = new StringBuffer();

          sb.append("\n\n#################################################\n");
          sb.append("#######      LORDARA Product Info     #######\n\n");
          sb.append("    Package Name : " + PRODUCT_NAME);
          sb.append("\n    Version Info : " + PRODUCT_VERSION +" release");
          sb.append("\n    Update Date  : " + PRODUCT_UPDATE_DATE);
          sb.append("\n    Current Time : " + currentTime);
          sb.append("\n\n####### " + LORDARA_INFO + " #######");
          sb.append("\n##################################################\n\n");

          logger.info(sb.toString());

    }

    /******************************************************************************************
     * check the VID of the user certificate.
     * @param cert (전자서명된 User 인증서)
     * @param vid (vid)
     * @param rand (인증서저장매체일련정보)
     * @return boolean
     *******************************************************************************************/
    public boolean CheckVID(X509Certificate cert, String vid, byte[] rand){
        // Delegates to x509CertificateInfo.checkVID. Any exception is logged and turned into
        // false, so a false result can mean either a mismatch or an error.
        boolean isRight = false;
        x509CertificateInfo CI = new x509CertificateInfo();
        try{
            isRight = CI.checkVID(cert, vid, rand);
        }catch(INICoreException e){
            log("e", e.toString(), e);
        }catch(Exception e){
            log("e", e.toString(), e);
        }
        return isRight;
    }
    
    /***************************************************************************
     * find issuer's public-key to verify attached Palm(PDA) certificate.<br>
     * 
     * @param cert
     * @param issuerDN
     * @return public key of the certificate whose subject DN contains every issuer DN element, or null
     **************************************************************************/
    public final PublicKey findIssuerPublicKey(X509Certificate cert[], Principal issuerDN) {
        // Returns the key of the first certificate in the array whose subject DN string contains
        // every comma-separated element of issuerDN. A null array or null issuer returns null
        // immediately.
        PublicKey publickey = null;
        if(cert==null || issuerDN==null)
            return publickey;
        try {
            String tmpIssuerDN = issuerDN.toString();
            char tmpIssuerDNCharArray[] = null;
            String tmpIssuerDNElements[] = null;
            java.util.Vector vv = new java.util.Vector();
            // An empty DN leaves the element array null. The matching loop below then throws
            // NullPointerException, and the catch logs it and returns null.
            if(tmpIssuerDN == null || tmpIssuerDN.equals(""))
                tmpIssuerDNElements = null;
            else {
                tmpIssuerDNCharArray = tmpIssuerDN.toCharArray();
                int a = 0, b = 0;
                // Splits the DN by hand on every comma. For "CN=CA,O=Org", b counts characters up
                // to and including the comma, so at i=5 it adds new String(arr, 0, 5), which is
                // "CN=CA", then sets a=6. The text after the last comma is added below.
                for(int i = 0; i < tmpIssuerDNCharArray.length; i++) {
                    b++;
                    if(tmpIssuerDNCharArray[i] != ',')
                        continue;
                    // The length b - 1 leaves the comma out. A space after a comma stays at the
                    // start of the next element, for example " O=Org" from "CN=CA, O=Org".
                    vv.addElement(new String(tmpIssuerDNCharArray, a, b - 1));
                    b = 0;
                    a = i + 1;
                }

                // Adds the last element, "O=Org" in the example above. A DN that ends with a comma
                // adds nothing more here.
                if(a < tmpIssuerDNCharArray.length)
                    vv.addElement(tmpIssuerDN.substring(a));

                tmpIssuerDNElements = new String[vv.size()];
                for(int i = 0; i < tmpIssuerDNElements.length; i++)
                    tmpIssuerDNElements[i] = (String)vv.elementAt(i);

            }
            //certificate에서 IssuerDN비교
            for(int z = 0; z < cert.length; z++) {
                String tmpX509SubjectDN = cert[z].getSubjectDN().toString();
                int i = 0;
                // The loop stops at the first element that is not a substring of the subject. Only
                // when all elements matched does i reach the element count.
                for(; i < tmpIssuerDNElements.length &&
                    tmpX509SubjectDN.indexOf(tmpIssuerDNElements[i]) >= 0;
                    i++);
                if(i == tmpIssuerDNElements.length) {
                    publickey = cert[z].getPublicKey();
                    break;
                }

            } // end of for(z)
        }catch (Exception e) {
            // Any exception during parsing or matching makes the method return null instead of
            // throwing.
            LogUtil.writeStackTrace(logger, e);
            log("e", e.toString(), e);
            publickey = null;
        } // end of try/catch

        return publickey;
    }

    /*****************************************************************
     * 금결원 타입의 PKCS7SignedData에 <br>
     * ContentType을 추가합니다.
     * 
     * @param signedData base64 PKCS7SignedData
     * @return base64 PKCS7SignedData
      ****************************************************************/
    public String addContentType(String signedData) throws Exception {

        // Base64-decodes the input, adds the content type and encodes the result again. The string
        // is turned into bytes with the platform charset.
        byte[] encoded = addContentType(Base64Util.decode(signedData.getBytes()));
        return new String(Base64Util.encode(encoded));
    }//end
    
    /*****************************************************************
     * 금결원 타입의 PKCS7SignedData에 <br>
     * ContentType을 추가합니다.
     * 
     * @param targetMsg PKCS7SignedData
     * @return byte[]
      ****************************************************************/
      public byte[] addContentType(byte[] targetMsg) throws Exception {
        try{
            // Any failure comes back as IllegalArgumentException carrying the localized message.
            // The original cause is only logged, not attached to the new exception.
            return getPKCS7Manager().addContentType(targetMsg);
        }catch(Exception e){
            LogMSG = (INISAFESign.messageBundle==null?"[Sign_5014] 금결원 타입의 PKCS7SignedData에  ContentType를 추가하는 중 오류가 발생했습니다.":getBundleString("Sign_5014"));
            log("e","금결원 타입의 PKCS7SignedData에  ContentType를 추가하는 중 오류가 발생했습니다.", e);
            LogUtil.writeStackTrace(logger, e);
            throw new IllegalArgumentException(LogMSG);
        }
    }//end
    
    /*****************************************************************
     * PKCS7SignedData에 서명을 추가합니다.
     * 
     * @param certFile - 인증서
     * @param keyFile  - 개인키
     * @param pwd      - 개인키의 비밀번호
     * @param targetMsg - 평문
     * @return byte[]   - ASN.1 기반의 PKCS7SignedData
     * @throws INICoreException 
     ****************************************************************/
    public byte[] addSign(String certFile, String keyFile, String pwd, String targetMsg)
        throws INICoreException {
        // Turns pwd into a char array. A null pwd throws NullPointerException here, before
        // delegation.
        return addSign(certFile, keyFile, pwd.toCharArray(), targetMsg);
    }//end
    
  public byte[] addSign(String certFile, String keyFile, String pwd, byte[] targetMsg)
          throws INICoreException{
    return addSign(certFile, keyFile, pwd.toCharArray(), targetMsg);
  }//end
  
    public byte[] addSign(String certFile, String keyFile, char[] pwd, String targetMsg)
          throws INICoreException{
      // The certificate and key are given as file paths, and the manager reads them.
      return getPKCS7Manager().addSign(certFile, keyFile, pwd, targetMsg);
    }//end

    public byte[] addSign(String certFile, String keyFile, char[] pwd, byte[] targetMsg)
        throws INICoreException {
        return getPKCS7Manager().addSign(certFile, keyFile, pwd, targetMsg);
    }//end
    
    public byte[] addSign(X509Certificate certFile, String keyFile, String pwd, String targetMsg)
            throws INICoreException {
        // The message is encoded with the platform default charset, so the signed bytes depend on
        // that setting for non-ASCII text.
        return getPKCS7Manager().addSign(certFile, keyFile, pwd, targetMsg.getBytes());
    }//end
    
    public byte[] addSign(X509Certificate certFile, String keyFile, String pwd, byte[] targetMsg)
            throws INICoreException {
        return getPKCS7Manager().addSign(certFile, keyFile, pwd, targetMsg);
    }//end
    
    /*****************************************************************
     * 기존 PKCS7SignedData에 서명을 추가합니다.
     * 
     * @param signedData - 서명을 추가할 데이터
     * @param certFile - 인증서
     * @param keyFile  - 개인키
     * @param pwd      - 개인키의 비밀번호
     * @param padding
     * @param isBase64 - 결과를 Base64로 인코딩할지 여부
     * @return byte[]
     * @throws Exception 
     ****************************************************************/
    public byte[] addSign(byte[] signedData, X509Certificate certFile, byte[] keyFile, char[] pwd, String padding, boolean isBase64)
        throws Exception {
        // Adds a signer to existing signed data using this instance's signatureHashAlg and
        // signatureAlg. Base64 encoding is applied only to the final result.
        byte[] plainResult = getPKCS7Manager().addSign(signedData, certFile, keyFile, pwd,
                signatureHashAlg, signatureAlg, padding);
        return isBase64 ? Base64Util.encode(plainResult) : plainResult;
    }//end

    public byte[] addSign(byte[] kcspCertFile, byte[] kcspKeyFile, String pwd, String targetMsg)
            throws INICoreException {
        // The certificate and key arrive as in-memory DER bytes; the message is encoded with the
        // platform default charset.
        return getPKCS7Manager().addSign(kcspCertFile, kcspKeyFile, pwd, targetMsg.getBytes());
    }//end

    public byte[] addSign(byte[] kcspCertFile, byte[] kcspKeyFile, String pwd, byte[] targetMsg)
            throws INICoreException {
        return getPKCS7Manager().addSign(kcspCertFile, kcspKeyFile, pwd, targetMsg);
    }//end

    /*****************************************************************
     * 기존 PKCS7SignedData에 서명을 추가합니다.
     * 
     * @param signedData - 서명을 추가할 데이터
     * @param certFile - 인증서
     * @param keyFile  - 개인키
     * @param pwd      - 개인키의 비밀번호
     * @param padding
     * @param isBase64 - 결과를 Base64로 인코딩할지 여부
     * @param removePlain 평문 제거 여부
     * @return byte[]
     * @throws Exception 
     ****************************************************************/
    public byte[] addSignAndRemovePlainData(byte[] signedData, X509Certificate certFile, byte[] keyFile, char[] pwd, String padding, boolean isBase64, boolean removePlain)
        throws Exception {
        // Same as the six-argument addSign, but also passes removePlain to the manager, which
        // decides whether the content is kept in the result.
        byte[] plainResult =  getPKCS7Manager().addSignAndRemovePlainData(signedData, certFile, keyFile, pwd,
                signatureHashAlg, signatureAlg, padding, removePlain);
        if(isBase64) {
            plainResult = Base64Util.encode(plainResult);
        }
        return plainResult;
    }//end

    /*****************************************************************
     * 파일을 서명하여 PEM 형식으로 저장합니다.
     * 
     * @param certFile - 인증서
     * @param keyFile  - 개인키
     * @param pwd      - 개인키의 비밀번호
     * @param fname    - 평문이 있는 File
     * @param outFile  - 서명된 데이터를 출력할 File
     * @return true
     * @throws INICoreException 
     ****************************************************************/
    public boolean addSignFile(String certFile, String keyFile, String pwd, String fname, String outFile)
            throws INICoreException {
        // Reads the whole input file, signs it with addSign, and writes the result as PEM text to
        // outFile, which is created or truncated.
        byte[] p7 = null;
        FileOutputStream fos = null;
        try {
            byte[] b = null;
            b = SignUtil.getBytesFromFile(fname);
            p7 = addSign(certFile, keyFile, pwd, b);
            
                // file 에 저장
            File file = new File(outFile);
            fos = new FileOutputStream(file);
            // SignUtil converts the DER signed data to PEM text, and the text is written with the
            // platform charset.
            fos.write(SignUtil.covertP7SignedDataToPem(p7).getBytes());
            
            return true;
        }catch(IOException ie){
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다.": getBundleString("Sign_5022"));            
            LogUtil.writeStackTrace(logger, ie);
            log("e", LogMSG + " file : [" + fname + "], certPath=[" + certFile + "],privPath=[" + keyFile + "]", ie);
            SignPKCS7Exception se = new SignPKCS7Exception(ie);
            se.setErrorCode("SE_1113");
            throw se;
        }finally{
            // fos is still null when reading or signing failed, so close throws a
            // NullPointerException that is swallowed here.
            try{
                fos.close();
            }catch(Exception e){}
        }
    } // end of addSignFile()   

    public boolean addSignFile(X509Certificate userCert, String keyFile, String pwd, String fname, String outFile)
                throws INICoreException  {
        byte[] p7   = null;
        FileOutputStream fos = null;
        // A null userCert throws NullPointerException here, before the try. The password is logged
        // masked.
        log("i", " file : [" + fname + "], userCert=[" + userCert.getSubjectDN().toString() + "],privPath=[" + keyFile + "],pasawd=[****]");
        try {
            byte[] b = null;
            b = SignUtil.getBytesFromFile(fname);
            p7 = addSign(userCert, keyFile, pwd, b);
            
            File file = new File(outFile);
            fos = new FileOutputStream(file);
            fos.write(SignUtil.covertP7SignedDataToPem(p7).getBytes());

            return true;
        }catch(IOException ie){
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다.": getBundleString("Sign_5022"));
            LogUtil.writeStackTrace(logger, ie);
            log("e", LogMSG, ie );
            SignPKCS7Exception se = new SignPKCS7Exception(ie);
            se.setErrorCode("SE_1113");
            throw se;
        }finally{
            try{
                fos.close();
            }catch(Exception e){}
        }
    } // end of addSignFile()

    /*****************************************************************
     * 파일을 서명하여 PEM 형식과 DER 형식을 이어서 저장합니다.
     * 
     * @param kcspCertFile - 인증서
     * @param kcspKeyFile  - 개인키
     * @param pwd          - 개인키의 비밀번호
     * @param fname     - 평문이 있는 File
     * @param outFile   - 서명된 데이터를 출력할 File
     * @return true
     * @throws INICoreException 
     ****************************************************************/
    public boolean addSignFile(byte[] kcspCertFile, byte[] kcspKeyFile, String pwd, String fname, String outFile)
            throws INICoreException {
        // Same flow as the path-based addSignFile, except the certificate and key come as DER
        // bytes.
        byte[] p7   = null;
        FileOutputStream fos = null;
        try {
            byte[] b = null;
            b = SignUtil.getBytesFromFile(fname);
            p7 = addSign(kcspCertFile, kcspKeyFile, pwd, b);
            
            // file 에 저장
            File file = new File(outFile);
            fos = new FileOutputStream(file);
            // The file gets the PEM text first and the raw DER bytes directly after it, in the
            // same stream.
            fos.write(SignUtil.covertP7SignedDataToPem(p7).getBytes());
            fos.write(p7);
            
            return true;
        }catch(IOException ie){
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다.": getBundleString("Sign_5022"));
            LogUtil.writeStackTrace(logger, ie);
            log("e", LogMSG + " file : [" + fname + "], certDer length=[" + kcspCertFile.length + "],privDer length=[" + kcspKeyFile.length + "]", ie);
            SignPKCS7Exception se = new SignPKCS7Exception(ie);
            se.setErrorCode("SE_1113");
            throw se;
        }finally{
            try{
                fos.close();
            }catch(Exception e){}
        }
    } // end of addSignFile()    

    /*****************************************************************
     * 파일을 서명하여 PKCS7SignedData를 반환합니다.
     * 
     * @param certFile - 인증서
     * @param keyFile  - 개인키
     * @param pwd - 개인키의 비밀번호
     * @param fname - 평문이 있는 File
     * @return byte[] - ASN.1 기반의 PKCS7SignedData
     * @throws INICoreException 
     ****************************************************************/
    public byte[] addSignFile(String certFile, String keyFile, String pwd, String fname)
            throws INICoreException {
        // Returns the signed data instead of writing it. Only IOException from reading the file is
        // converted to SE_1113.
        try {
            byte[] b = SignUtil.getBytesFromFile(fname);
            return getPKCS7Manager().addSign(certFile, keyFile, pwd, b);
        }catch(IOException ie){
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다.": getBundleString("Sign_5022"));            
            LogUtil.writeStackTrace(logger, ie);
            log("e", LogMSG + " file : [" + fname + "], certPath=[" + certFile + "],privPath=[" + keyFile + "]", ie);
            SignPKCS7Exception se = new SignPKCS7Exception(ie);
            se.setErrorCode("SE_1113");
            throw se;
        }//end
    }//end

    public byte[] addSignFile(X509Certificate userCert, String keyFile, String pwd, String fname)
            throws INICoreException {
        log("i", " file : [" + fname + "], userCert=[" + userCert.getSubjectDN().toString() + "],privPath=[" + keyFile + "],pasawd=[****]");
        try {
            byte[] b = SignUtil.getBytesFromFile(fname);
            // Same as above with an already parsed certificate. The log line needs a non-null
            // userCert.
            return getPKCS7Manager().addSign(userCert, keyFile, pwd, b);
        }catch(IOException ie){
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다.": getBundleString("Sign_5022"));            
            LogUtil.writeStackTrace(logger, ie);
            log("e", LogMSG, ie);
            SignPKCS7Exception se = new SignPKCS7Exception(ie);
            se.setErrorCode("SE_1113");
            throw se;
        }//end
   }//end

    public byte[] addSignFile(byte[] kcspCertFile, byte[] kcspKeyFile, String pwd, String fname)
            throws INICoreException {
        try {
            byte[] b = SignUtil.getBytesFromFile(fname);
            // Same as above with DER certificate and key bytes. The error log reports their
            // lengths, not their content.
            return getPKCS7Manager().addSign(kcspCertFile, kcspKeyFile, pwd, b);
        } catch (IOException ie){
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다.": getBundleString("Sign_5022"));
            LogUtil.writeStackTrace(logger, ie);
            log("e", LogMSG + " file : [" + fname + "], certDer length=[" + kcspCertFile.length + "],privDer length=[" + kcspKeyFile.length + "]", ie);
            SignPKCS7Exception se = new SignPKCS7Exception(ie);
            se.setErrorCode("SE_1113");
            throw        se;
        }//end of try/catch
    }//end
    
    /*****************************************************************
     * 인증용 PKCS7SignedData를 생성합니다.
     * 해쉬/서명 알고리즘을 지정하지 않으면 설정값을 사용합니다.
     * 
     * @param certFile - 인증서
     * @param keyFile  - 개인키
     * @param pwd      - 개인키의 비밀번호
     * @param targetMsg - 평문
     * @return byte[]   - ASN.1 기반의 PKCS7SignedData
     * @throws Exception 
     ****************************************************************/
    public byte[] authSign(String certFile, String keyFile, String pwd, byte[] targetMsg)
    throws Exception {
        // Uses this instance's signatureHashAlg and signatureAlg. The overloads below either pass
        // explicit algorithms or add base64 encoding on top of these same manager calls.
        return getPKCS7Manager().authSign(certFile, keyFile, pwd, targetMsg, signatureHashAlg, signatureAlg);
    }//end

    public byte[] authSign(String certFile, String keyFile, String pwd, byte[] targetMsg, String padding)
    throws Exception {
        // Same as the four-argument version, with the padding passed through to the manager.
        return getPKCS7Manager().authSign(certFile, keyFile, pwd, targetMsg, signatureHashAlg, signatureAlg, padding);
    }//end

    public byte[] authSign(String certFile, String keyFile, String pwd, byte[] targetMsg, String hash, String signAlg)
    throws Exception {
        // Uses the given hash and signature algorithm in place of the instance fields.
        return getPKCS7Manager().authSign(certFile, keyFile, pwd, targetMsg, hash, signAlg);
    }//end

    public byte[] authSign(String certFile, String keyFile, String pwd, byte[] targetMsg, String hash, String signAlg, String padding)
    throws Exception {
        return getPKCS7Manager().authSign(certFile, keyFile, pwd, targetMsg, hash, signAlg, padding);
    }//end

    public byte[] authSign(String certFile, String keyFile, String pwd, byte[] targetMsg, String hash, String signAlg, String padding, boolean isBase64)
    throws Exception {
        // Signs first, then base64-encodes only when asked, so the two forms always carry the same
        // signature.
        byte[] plainResult =  authSign(certFile, keyFile, pwd, targetMsg, hash, signAlg, padding);
        return isBase64 ? Base64Util.encode(plainResult) : plainResult;
    }//end

    public byte[] authSign(String certFile, String keyFile, String pwd, byte[] targetMsg, String hash, String signAlg, boolean isBase64)
    throws Exception {
        byte[] plainResult =  authSign(certFile, keyFile, pwd, targetMsg, hash, signAlg);
        return isBase64 ? Base64Util.encode(plainResult) : plainResult;
    }//end
    
    public byte[] authSign(String certFile, String keyFile, String pwd, byte[] targetMsg, String padding, boolean isBase64)
    throws Exception {
        byte[] plainResult =  authSign(certFile, keyFile, pwd, targetMsg, padding);
        return isBase64 ? Base64Util.encode(plainResult) : plainResult;
    }//end

    public byte[] authSign(String certFile, String keyFile, String pwd, byte[] targetMsg, boolean isBase64)
    throws Exception {
        // Uses the configured algorithms, then base64-encodes if requested.
        byte[] plainResult =  authSign(certFile, keyFile, pwd, targetMsg);
        return isBase64 ? Base64Util.encode(plainResult) : plainResult;
    }//end

    /*****************************************************************
     * 인증서/개인키 파일 경로로 인증용 PKCS7SignedData를 생성합니다.
     * 
     * @param certFile - 인증서 경로
     * @param keyFile  - 개인키 경로
     * @param pwd      - 개인키의 비밀번호
     * @param targetMsg - 평문
     * @return byte[]
     * @throws Exception 
     ****************************************************************/
    public byte[] authSign(String certFile, String keyFile, char[] pwd, byte[] targetMsg, String hash, String signAlg, String padding, boolean isBase64)
            throws Exception {
            
        // Loads the certificate and key from their paths into DER bytes and delegates to the
        // byte-array overload. loadX509 returns null on failure, so a bad certificate path shows
        // up here as NullPointerException.
        byte[] certDer = loadX509(certFile).getEncoded();
        byte[] keyder = readFile(keyFile);
        return authSign(certDer, keyder, pwd, targetMsg, hash, signAlg, padding, isBase64);
        
    }//end
    
    /*****************************************************************
     * PKCS7SignAdapter를 사용하여 인증용 PKCS7SignedData를 생성합니다.
     * 
     * @param userCert - 인증서
     * @param targetMsg - 평문
     * @param hash
     * @param isBase64
     * @param adapter
     * @return byte[]
     * @throws Exception 
     ****************************************************************/
    public byte[] authSign(X509Certificate userCert, byte[] targetMsg, String hash, boolean isBase64, PKCS7SignAdapter adapter)
                throws Exception {
            
        // The manager receives the instance's signatureHashAlg and signatureAlg and also the
        // separate hash argument. The PKCS7SignAdapter supplied by the caller is passed through to
        // the manager.
        byte[] plainResult =  getPKCS7Manager().authSign(userCert, targetMsg,
                signatureHashAlg, signatureAlg, hash, adapter);
        if(isBase64) {
            plainResult = Base64Util.encode(plainResult);
        }
        return plainResult;
        
    }//end

    public byte[] authSign(byte[] certFile, byte[] keyFile, String pwd, byte[] targetMsg, String padding, boolean isBase64)
    throws Exception {
        // Certificate and key come as bytes and the password as a String. The instance algorithms
        // are used.
        byte[] plainResult = getPKCS7Manager().authSign(certFile, keyFile, pwd, targetMsg, signatureHashAlg, signatureAlg, padding);
        return isBase64 ? Base64Util.encode(plainResult) : plainResult;
    }//end
    
    /*****************************************************************
     * 인증용 PKCS7SignedData를 생성합니다.
     * 
     * @param kcspCertFile - 인증서
     * @param kcspKeyFile  - 개인키
     * @param pwd          - 개인키의 비밀번호
     * @param targetMsg    - 평문
     * @param hash
     * @return byte[] 인증용데이터
     * @throws Exception 
     ****************************************************************/
    public byte[] authSign(byte[] kcspCertFile, byte[] kcspKeyFile, char[] pwd, byte[] targetMsg, String hash, String signAlg, String padding, boolean isBase64)
    throws Exception{
        // Every choice is explicit here: hash, signature algorithm, padding and encoding.
        byte[] plainResult = getPKCS7Manager().authSign(kcspCertFile, kcspKeyFile, pwd, targetMsg, hash, signAlg, padding);
        return isBase64 ? Base64Util.encode(plainResult) : plainResult;
    }//end

    public byte[] authSign(byte[] certDer, byte[] keyDer, char[] pwd, byte[] targetMsg, String padding, boolean isBase64)
            throws Exception {
        // Fills in the instance algorithms and forwards to the fully explicit byte-array overload.
        return authSign(certDer, keyDer, pwd, targetMsg, signatureHashAlg, signatureAlg, padding, isBase64);
    }//end    
    
    /*********************************************************
     * check whether the configuration-file must be (re)loaded.
     * 
     * @param configPath String: path of configuration-file
     *********************************************************/
    public final boolean isConfigReloadNeeded(String configPath){
        // Returns true when the file name is not cached yet or when the file changed after it was
        // cached. On a fresh cache hit it also sets configKey and configure from the cache entry,
        // so init can skip loading.
        boolean isChangedConfig = false;
        try{
            int idx = configPath.lastIndexOf("/");
            
            // Uses the last '/' and falls back to the last '\\'. For example
            // "C:\\cfg\\a.properties" gives "a.properties".
            idx = idx < 0? configPath.lastIndexOf("\\") : idx;
            String fileName = configPath.substring(idx+1, configPath.length()); 
            
            if(configFileCache.containsKey(fileName)){
                this.configKey = fileName;
                List cacheConfig = (List)configFileCache.get(fileName);  
                
                File file = (File)cacheConfig.get(1);
                // Compares the file's current lastModified with the time stored at index 0. Only a
                // strictly newer time triggers a reload.
                if(file.lastModified() > (Long)cacheConfig.get(0)){
                    System.out.println("설정파일 변경 .properties파일을 다시 로드합니다.");
                    isChangedConfig = true;
                }else{
                    // The instance uses the shared cached Properties object, so a change made
                    // through this object is seen by every instance using the same file name.
                    this.configure = (Properties)cacheConfig.get(2);
                }                
                
            }else{
                isChangedConfig = true;
            }
        }catch(Exception e){
            // On any exception, for example a null path, the stack trace is printed and false is
            // returned. init then skips loading and uses whatever configure already holds.
            e.printStackTrace();
        }
        
        return isChangedConfig;
        
    }
    
    /*********************************************************
     * load configuration-file.
     * 
     * @param path String: path of configuration-file
     * @return cache key (file name)
     *********************************************************/
    public final String loadConfigFile(String path) throws INISAFESignException {
        // Returns the file name used as the cache key. The file is re-read only when it is missing
        // from the cache or newer than the cached copy.
        String packageName = null;
        FileInputStream fis = null;
        try {
            File file = new File(path);
            // A missing or unreadable file throws FileNotFoundException inside the try. The catch
            // below turns it into INISAFESignException with code SE_1101.
            if(!file.exists()) {
                this.LogMSG = (INISAFESign.messageBundle==null? "[Sign_5002] 파일이 존재하지 않습니다.": getBundleString("Sign_5002"));
                log("e",  this.LogMSG + " File=[" + path + "]");
                throw new FileNotFoundException(this.LogMSG + " File=[" + path + "]");
            }
            if(!file.canRead()) {
                this.LogMSG = (INISAFESign.messageBundle==null? "[Sign_5003] 파일을 읽을 수 없습니다.": getBundleString("Sign_5003"));
                log("e", this.LogMSG + " File=[" + path + "]");
                throw new FileNotFoundException(this.LogMSG + " File=[" + path + "]");
            }
            
            // A fresh Properties object is created before the cache lookup. On a cache hit it is
            // replaced by the cached object.
            this.configure = new Properties();
            long nowModifiedTime =  file.lastModified();           
            int idx = path.lastIndexOf("/");
            idx = idx < 0? path.lastIndexOf("\\") : idx;
            packageName = path.substring(idx+1, path.length());
            // The same file-name key as in isConfigReloadNeeded, so two paths ending in the same
            // file name share one entry.
            Object cacheObj = configFileCache.get(packageName);
            
            log("d","config loading config key name : [" + packageName + "]");
            
            // reload when not cached or the file changed after it was cached
            if(cacheObj == null || (Long)((List)cacheObj).get(0)  < nowModifiedTime){
                
                log("d","config loading nowModifiedTime : [" + nowModifiedTime + "]");
                if(cacheObj != null){
                    log("d","config loading static time : [" + ((Long)((List)cacheObj).get(0)).longValue() + "]");
                }
                
                log("d",packageName+ " file create or reloading");
                
                // Reload path: the file is read into this.configure, and a new four-element entry
                // replaces the old one in the static cache.
                fis = new FileInputStream(file);
                this.configure.load(fis);
                
                this.configCache = new ArrayList();
                this.configCache.add(0, new Long(nowModifiedTime));
                this.configCache.add(1, new File(path));
                // Stores a clone, not this.configure itself. This instance keeps its own object,
                // while later instances that hit the cache receive the clone.
                this.configCache.add(2, this.configure.clone());
                this.configCache.add(3, path);
                
                configFileCache.put(packageName, configCache);
                
            }else{
                log("d","config loading nowModifiedTime : [" + nowModifiedTime + "]");
                log("d","config loading static time : [" + ((Long)((List)cacheObj).get(0)).longValue() + "]");
                log("i",packageName+ " static loading");
                // Cache hit: the shared cached Properties becomes this instance's configuration
                // without reading the file.
                this.configure = (Properties)((List)cacheObj).get(2);
            }
            
        }catch (FileNotFoundException e) {
            LogUtil.writeStackTrace(logger, e);
            this.LogMSG = (INISAFESign.messageBundle==null? "[Sign_5004] 설정파일이 존재하지 않습니다.": getBundleString("Sign_5004")); 
            log("e", this.LogMSG + " INISAFESign.properties Path=[" + path + "]", e);
            // Error codes depend on the exception type: a missing or unreadable file gives
            // SE_1101, other IO errors give SE_1113, and anything else gives SE_1114. All are
            // thrown as INISAFESignException.
            INISAFESignException se = new INISAFESignException(e);
            se.setErrorCode("SE_1101");
            throw se;

        }catch (IOException e){
            LogUtil.writeStackTrace(logger, e);
            this.LogMSG = (INISAFESign.messageBundle==null? "[Sign_5005] 설정파일을 읽는 중 문제가 발생했습니다.파일을 확인해주세요.": getBundleString("Sign_5005"));
            log("e", this.LogMSG + " INISAFESign.properties Path=[" + path + "]", e);
            INISAFESignException se = new INISAFESignException(e);
            se.setErrorCode("SE_1113");
            throw se;
        }catch(Exception e){
            LogUtil.writeStackTrace(logger, e);
            this.LogMSG = (INISAFESign.messageBundle==null? "[Sign_5005] 설정파일을 읽는 중 문제가 발생했습니다.파일을 확인해주세요.": getBundleString("Sign_5005")); 
            log("e", this.LogMSG + " INISAFESign.properties Path=[" + path + "]", e);            
            INISAFESignException se = new INISAFESignException(e);
            se.setErrorCode("SE_1114");
            throw se;
        }finally {
            // Closes the stream only when it was opened, which happens only on the reload path.
            if(fis != null) {try{fis.close();}catch(Exception ex) {}}
        }
        return packageName;
        
    }
    
    /**
     * 서명데이터의 UnauthenticatedAttribute를 제거합니다.
     * @param paddingMsg 해당데이터(base64 PKCS7SignedData)
     * @return String, 오류 시 ""
     */
    public String clearUnsignedAttribute(String paddingMsg) {        
        // Returns the base64 result as a string, or "" when the byte version returns null or
        // anything else fails.
        try {
            
            byte[] padded = clearUnsignedAttribute(paddingMsg.getBytes());
            
            return new String(padded);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return "";
    }//end clearUnsignedAttribute()
    
    /**
     * 서명데이터의 UnauthenticatedAttribute를 제거합니다.
     * @param paddingMsg 해당데이터(base64 PKCS7SignedData)
     * @return byte[], 오류 시 null
     */
    public byte[] clearUnsignedAttribute(byte[] paddingMsg) {     
        
        byte[] out = null;
        try {        
            // Input and output are both base64. The bytes are decoded, BER-parsed into a
            // ContentInfo, changed, then DER-encoded and base64-encoded again.
            byte[] signedData = Base64Util.decode(paddingMsg);        
            ByteArrayInputStream bais = new ByteArrayInputStream(signedData);
            BERDecoder dec = new BERDecoder(bais);
            
            ContentInfo info = new ContentInfo();
            info.decode(dec);
            
            SignedData signedDataObject = (SignedData)info.getContent();
            // Only the first SignerInfo loses its unauthenticated attributes; any further signers
            // keep theirs.
            if(signedDataObject.getSignerInfos().hasMoreElements()){
                SignerInfo signInfo = (SignerInfo)signedDataObject.getSignerInfos().nextElement();    
                signInfo.clearUnauthenticatedAttribute();
            }
          // Puts the changed SignedData back into the ContentInfo before it is encoded again.
          info.setContent(signedDataObject);
                  
          DEREncoder enc = new DEREncoder();
          info.encode(enc);
          
          out = Base64Util.encode(enc.toByteArray());
        }catch(Exception e){
            // Any parse or encode failure prints the stack trace and returns null.
            e.printStackTrace();
            out = null;
        }
        return out;
    }//end clearUnsignedAttribute()
    
    /** 기본 Transformation으로 복호화 수행 */
    public byte[] decrypt(SecretKey key, byte[] iv, byte[] msg){
        try{
            // Uses defaultCipherTransformation. This wrapper and the four-argument overload both
            // return null on failure and never throw.
            return decrypt(key, iv, msg, defaultCipherTransformation);            
        }catch(Exception e){
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5032] 복호화 수행 중 오류가 발생했습니다.": getBundleString("Sign_5032"));
            LogUtil.writeStackTrace(logger, e);
            log("e", (new StringBuilder()).append(LogMSG).append(" Secretkey=[****], iv=[").append(Hex.dumpHex(iv)).append("], msg=[").append(Hex.dumpHex(msg)).append("]").toString(), e);
            return null;
        }
    }
      /** 지정한 알고리즘으로 복호화 수행 */
      public byte[] decrypt(SecretKey key, byte[] iv, byte[] msg, String algorithm){
          try {
              // Delegates to INICipher with the key, IV, transformation and ciphertext in that
              // order. The error log shows the IV and data in hex with the key masked.
              return cipher.Symmetric_decrypt(key, iv, algorithm, msg);
          }catch(Exception e){
              LogMSG = (INISAFESign.messageBundle==null? "[Sign_5032] 복호화 수행 중 오류가 발생했습니다.": getBundleString("Sign_5032"));
              LogUtil.writeStackTrace(logger, e);
              log("e", this.LogMSG + " Secretkey=[****], iv=[" + Hex.dumpHex(iv) +
                                     "],alg=[" + algorithm + "] msg=[" + Hex.dumpHex(msg) + "]", e);
              return null;
          }//end try/catch
      }//end decrypt() 

      /** 기본 알고리즘으로 복호화 수행 */
      public byte[] decrypt(byte[] keyBytes, byte[] ivByteArr, byte[] encByteArr) {
          try {
              // Passes defaultCipherAlgorithm as the algorithm argument of the byte-array
              // overload.
              return decrypt(keyBytes, ivByteArr, encByteArr, defaultCipherAlgorithm);
          }catch(Exception e){
              LogMSG = (INISAFESign.messageBundle==null? "[Sign_5032] 복호화 수행 중 오류가 발생했습니다.": getBundleString("Sign_5032"));
              LogUtil.writeStackTrace(logger, e);
              log("e", (new StringBuilder()).append(LogMSG).append(" key=[****], iv=[").append(Hex.dumpHex(ivByteArr)).append("], msg=[").append(Hex.dumpHex(encByteArr)).append("]").toString(), e);
              return null;
          }
    }//end
      /** 지정한 알고리즘으로 복호화 수행 */
    public byte[] decrypt(byte[] keyBytes, byte[] ivByteArr, byte[] encByteArr, String padding) {
        try {
            // The argument named padding is passed as the algorithm or transformation string to
            // Symmetric_decrypt.
            return cipher.Symmetric_decrypt(keyBytes, ivByteArr, padding, encByteArr);
        } catch (Exception e) {
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5032] 복호화 수행 중 오류가 발생했습니다.": getBundleString("Sign_5032"));
            LogUtil.writeStackTrace(logger, e);
            log("e", LogMSG + " key=[****], iv=[" + Hex.dumpHex(ivByteArr) +
                                   "],alg=[" + padding + "] msg=[" + Hex.dumpHex(encByteArr) + "]", e);
            return null;
        }//end try/catch
    }//end decrypt()    

    /*****************************************************************
     * 인증서/개인키 파일로 금결원 타입의 PKCS7SignedData를 생성합니다.
     * 
     * @return byte[] 데이터 or null
    ****************************************************************/
    public byte[] eb_sign(String certFile, String keyFile, String pwd, String targetMsg) {

        // Logs the paths and the plaintext at info level. A certificate load or key read failure,
        // or any signing failure, is logged and gives null.
        log("i", (new StringBuilder()).append(" Cert=[").append(certFile).append("],key=[").append(keyFile).append("],pwd=[****],plain=[").append(targetMsg).append("]").toString());
        
          try {
              X509Certificate userCert = x509CertificateInfo.loadCertificateFromFile(certFile);
                // Forwards to sign(X509Certificate, byte[], String, byte[]), which returns null
                // itself when signing fails.
                return sign(userCert, readFile(keyFile), pwd, targetMsg.getBytes());                
            }catch(IOException ie) {
                LogMSG = (INISAFESign.messageBundle==null? "[Sign_5016] 개인키 읽는 중 오류가 발생했습니다.": getBundleString("Sign_5016"));
    	        LogUtil.writeStackTrace(logger, ie);
    	        log("e", LogMSG + " Key Path=[" + keyFile + "]", ie);
          }catch(Exception e) {
              LogUtil.writeStackTrace(logger, e);
              LogMSG = (INISAFESign.messageBundle==null? "[Sign_5017] 금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다. ": getBundleString("Sign_5017"));
              log("e", LogMSG, e);
	      }
          return null;
    }//end
    
    /*****************************************************************
     * 서명데이터를 검증합니다.
     * 
     * @param pkcs7message
     * @return 검증 성공시 true, 실패 또는 오류시 false
     ****************************************************************/
    public boolean eb_verify(byte[] pkcs7message) {
        boolean isverifySuccess = false;
        try {
            // Only INICoreException is caught and turned into false. Runtime exceptions from the
            // manager, for example on null input, propagate to the caller.
            isverifySuccess = getPKCS7Manager().verify(pkcs7message);            
        }catch(INICoreException pse) {
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5020] 서명 데이터 검증 중 오류가 발생했습니다.": getBundleString("Sign_5020"));
            LogUtil.writeStackTrace(logger, pse);
            log("e", LogMSG , pse);
        }
        
        return isverifySuccess;
      }//end
    
    /*****
     * 설정파일의 서버 인증서/개인키로 PKCS7SignedData를 생성합니다.
     *****/
    public byte[] encodePKCS7(byte[] targetMsg) throws INICoreException {
        // Same as sign(byte[]), which uses the server certificate and key named in the
        // configuration.
        return sign(targetMsg);
    }//end

    /** 기본 Transformation으로 암호화 수행 **/
    public byte[] encrypt(SecretKey key, byte[] iv, byte[] orgMsg){
        log("i", " Secretkey=[****], iv=[****]");
        try{
            // Uses defaultCipherTransformation and returns null on failure. The key and IV are
            // never logged in clear.
            return encrypt(key, iv, orgMsg, defaultCipherTransformation);
        }catch(Exception e){
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5031] 암호화 수행 중 오류가 발생했습니다.": getBundleString("Sign_5031"));
            LogUtil.writeStackTrace(logger, e);
            log("e", (new StringBuilder()).append(LogMSG).append(" Secretkey=[****], iv=[").append(Hex.dumpHex(iv)).append("]").toString(), e);
            return null;
        }
    }

    /** 지정한 알고리즘으로 암호화 수행 **/
    public byte[] encrypt(SecretKey key, byte[] iv, byte[] orgMsg, String algorithm){
        log("i", " Secretkey=[****], iv=[****],alg=[" + algorithm + "]");
        try {
            // Delegates to INICipher with the key, IV, transformation and plaintext in that order.
            return cipher.Symmetric_encrypt(key, iv, algorithm, orgMsg);
        }catch(Exception e){
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5031] 암호화 수행 중 오류가 발생했습니다.": getBundleString("Sign_5031"));
            LogUtil.writeStackTrace(logger, e);
            log("e", this.LogMSG + " Secretkey=[****], iv=[" + Hex.dumpHex(iv) +
                                    "],alg=[" + algorithm + "]", e);                
            return null;
        }//end try/catch
    }//end encrypt() 

    /** 기본 알고리즘으로 암호화 수행 **/
    public byte[] encrypt(byte[] keyBytes, byte[] ivByteArr, byte[] orgDataByteArr) {
        log("i", " key=[****], iv=[****]");
        try{
            // Passes defaultCipherAlgorithm as the mode string, so INICipher receives that
            // algorithm name in both of its name arguments.
            return encrypt(keyBytes, ivByteArr, orgDataByteArr, defaultCipherAlgorithm);
        }catch(Exception e){
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5031] 암호화 수행 중 오류가 발생했습니다.": getBundleString("Sign_5031"));
            LogUtil.writeStackTrace(logger, e); 
            log("e", (new StringBuilder()).append(this.LogMSG).append(" key=[****], iv=[").append(Hex.dumpHex(ivByteArr)).append("]").toString(), e);                
            return null;
        }
    }

    /** 지정한 알고리즘으로 암호화 수행 **/
    public byte[] encrypt(byte[] keyBytes, byte[] ivByteArr, byte[] orgDataByteArr, String assignmentType) {
        log("i", (new StringBuilder()).append(" key=[****], iv=[****],alg=[").append(assignmentType).append("]").toString());
        try{
            // Passes the caller's string and defaultCipherAlgorithm as two separate arguments to
            // INICipher.
            return cipher.Symmetric_encrypt(keyBytes, ivByteArr, assignmentType, defaultCipherAlgorithm, orgDataByteArr);
        }catch(Exception e){
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5031] 암호화 수행 중 오류가 발생했습니다.": getBundleString("Sign_5031"));
            LogUtil.writeStackTrace(logger, e);
            log("e", this.LogMSG + " key=[****], iv=[" + Hex.dumpHex(ivByteArr) +
                                    "],alg=[" + assignmentType + "]", e);                
            return null;
        }//end try/catch
    }//end encrypt() 
    
    /*****************************************************************
     * EnvelopedData에 ContentType을 추가합니다.
     ****************************************************************/
    public byte[] envelop_addContentType(byte[] targetMsg) throws Exception {
        // Thin delegate. Exceptions propagate to the caller.
        return getPKCS7Manager().envelop_addContentType(targetMsg);
    }//end    

    /*****************************************************************
     * EnvelopedData 데이터를 복호화 합니다.<br>
     * 
     * @param certPath - 인증서 경로
     * @param privPath - 개인키 경로
     * @param passwd  - 개인키 비밀번호
     * @param target - EnvelopedData 데이터
     * @param hasContentType - false이면 ContentType을 추가한 후 복호화
     * @return 복호화 결과 값, 오류시 입력 데이터
     ***************************************************************/
    public byte[] envelop_decrypt(String certPath, String privPath, String passwd, byte[] target, boolean hasContentType) {
        
        // Starts from the input, so any failure returns either the input or, when only decryption
        // failed, the input with the content type added.
        byte[] result = target;
        try{            
            // Data without a content type is wrapped first, because the manager's decrypt receives
            // the wrapped form.
            if(!hasContentType) result = envelop_addContentType(result);
            result = getPKCS7Manager().envelop_decrypt(result, certPath, privPath, passwd, signatureHashAlg);
        }catch(Exception e){
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5028] enveloped Decrypt 수행 중에 오류가 발생했습니다.": getBundleString("Sign_5028"));
            LogUtil.writeStackTrace(logger, e);
            log("e", (new StringBuilder()).append(LogMSG).append(" encdata length=[").append(result.length).append("], certificatePath=[").append(certPath).append("], privateKeyPath=[").append(privPath).append("], privateKeyPwd=[****]").toString(), e);
        }//end try/catch
        
        // Logs the result in hex at debug level, whether decryption succeeded or not.
        log("d","Envelop decypt result : " + Hex.dumpHex(result));
        
        return result;
        
    }//end envelop_decrypt()    

    /*****************************************************************
     * EnvelopedData 데이터를 복호화 합니다.<br>
     * 설정파일의 서버 인증서 경로, 개인키 경로와 개인키 비밀번호를 사용.
     * 
     * @param encdata EnvelopedData 데이터
     * @return 복호화결과 값, 오류시 입력 데이터
     *****/
    public byte[] envelop_decrypt(byte[] encdata) {
        // Uses the server certificate, key and password from the configuration. A missing value or
        // any decrypt failure is logged and the input is returned unchanged.
        byte[] result = encdata;
        try{            
            
            // An empty or missing entry throws inside the try, so it ends in the generic catch and
            // the input is returned.
            String certFilePath = configure.getProperty("inisafesign.pkcs7.serverCert");
              if(certFilePath == null || certFilePath.equals("")) {
                  LogMSG = (INISAFESign.messageBundle==null? "[Sign_5024] INISAFESign.properites 에서 'inisafesign.pkcs7.serverCert' 값이 정의 되어 있지 않습니다.": getBundleString("Sign_5024"));
                  log("e", LogMSG);
                  throw new INISAFESignException(LogMSG);
            }//end 
  
              String keyFilePath = configure.getProperty("inisafesign.pkcs7.serverPrivateKey");
              if(keyFilePath == null || keyFilePath.equals("")) {
                  LogMSG = (INISAFESign.messageBundle==null? "[Sign_5025] INISAFESign.properites 에서 'inisafesign.pkcs7.serverPrivateKey' 값이 정의 되어 있지 않습니다.": getBundleString("Sign_5025"));
                  log("e",  LogMSG);
              throw new INISAFESignException(LogMSG);
            }//end 
  
              String passwd = configure.getProperty("inisafesign.pkcs7.serverPrivateKeyPassword");
              if(passwd == null || passwd.equals("")) {
                  LogMSG = (INISAFESign.messageBundle==null? "[Sign_5026] INISAFESign.properites 에서 'inisafesign.pkcs7.serverPrivateKeyPassword' 값이 정의 되어 있지 않습니다.": getBundleString("Sign_5026"));
                  log("e", LogMSG);
                  throw new INISAFESignException(LogMSG);
              }//end
              
              //암호화 되어 있는 password 의 경우
            String passwordYN = configure.getProperty("inisafesign.pkcs7.serverPrivateKeyPasswordEnc","false");
            // When serverPrivateKeyPasswordEnc is "true", the stored password is decrypted with
            // Encrypt_pw before use, and the decrypted bytes become a string in the platform
            // charset.
            if(passwordYN.equalsIgnoreCase("true")) {
                Encrypt_pw pe = new Encrypt_pw();
                byte[] pwdb = pe.decrypt(passwd.getBytes());
                passwd = new String(pwdb);      
            }            
              
              // The hash algorithm setting is also passed into envelope decryption.
              result = getPKCS7Manager().envelop_decrypt(encdata, certFilePath, keyFilePath, passwd, signatureHashAlg);
        }catch(Exception e){
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5028] enveloped Decrypt 수행 중에 오류가 발생했습니다.": getBundleString("Sign_5028"));
            LogUtil.writeStackTrace(logger, e);
            log("e", LogMSG, e);
        }//end try/catch
        return result;
    }//end 

    /*****************************************************************
     * EnvelopedData 데이터를 복호화 합니다.<br>
     * 
     * @param encdata EnvelopedData 데이터
     * @param certPath 인증서경로
     * @param privPath 개인키경로
     * @param pwd 개인키비밀번호
     * @return 복호화결과 값, 오류시 입력 데이터
     *****/
    public byte[] envelop_decrypt(byte[] encdata, String certPath, String privPath, String pwd) {
        byte[] result = encdata;
        try{            
            // Decrypts with certificate and key paths given by the caller. On failure the input is
            // returned.
            result = getPKCS7Manager().envelop_decrypt(encdata, certPath, privPath, pwd, signatureHashAlg);
        }catch(Exception e) {
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5028] enveloped Decrypt 수행 중에 오류가 발생했습니다.": getBundleString("Sign_5028"));
            LogUtil.writeStackTrace(logger, e);
            log("e", (new StringBuilder()).append(LogMSG).append(" encdata length=[").append(encdata.length).append("], certificatePath=[").append(certPath).append("], privateKeyPath=[").append(privPath).append("]").toString(), e);
        }//end try/catch
        log("d","Envelop decypt result : " + Hex.dumpHex(result));
        return result;
        
    }//end  

    /*****************************************************************
     * EnvelopedData 데이터를 복호화 합니다.<br>
     * 
     * @param target - EnvelopedData 데이터
     * @param certPath - 인증서경로
     * @param privPath - 개인키경로
     * @param pwd - 개인키비밀번호
     * @param flag - true이면 INIHandlerKeyPair.loadPrivateKey, false이면 loadUserPrivateKey로 개인키 로딩
     * @return 복호화결과 값, 오류시 입력 데이터
     *****/
    public byte[] envelop_decrypt(byte[] target, String certPath, String privPath, String pwd, boolean flag) {
        byte[] result = target;
        try{
            // Both branches pass a PrivateKey object to the manager. flag only chooses between
            // INIHandlerKeyPair.loadPrivateKey on the bytes read here and loadUserPrivateKey.
            FileInputStream fis = new FileInputStream(privPath);
            byte[] b = new byte[fis.available()];
            fis.read(b);
            PrivateKey privkey = null;
            
            if(flag) {
                privkey = INIHandlerKeyPair.loadPrivateKey(b, pwd);
            }else {
                // This branch opens privPath again through loadUserPrivateKey, which returns null
                // on failure and does not use the bytes read above.
                privkey = loadUserPrivateKey(privPath, pwd);
            }
            
            X509Certificate userCert  = x509CertificateInfo.loadCertificateFromFile(certPath);
            // Decrypts with an already loaded certificate and key instead of paths.
            result = getPKCS7Manager().envelop_decrypt(result, userCert, privkey, signatureHashAlg);
            
        }catch(Exception e) {
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5028] enveloped Decrypt 수행 중에 오류가 발생했습니다.": getBundleString("Sign_5028"));
            LogUtil.writeStackTrace(logger, e);
            log("e", (new StringBuilder()).append(LogMSG).append(" encdata length=[").append(target.length).append("], certificatePath=[").append(certPath).append("], privateKeyPath=[").append(privPath).append("]").toString(), e);
        }//end try/catch
        
        log("d","Envelop decypt result : " + Hex.dumpHex(result));
        
        return result;
        
    }//end envelop_decrypt() 
      
    /*****************************************************************
     * EnvelopedData 데이터를 복호화 합니다.<br>
     * 
     * @param encdata - 전자봉투데이터
     * @param makedEnvelop - 사용자 인증서(DER)
     * @param privKey  - PKCS#1 개인키
     * @return 복호화결과 값, 오류시 입력 데이터
     *****/
    public byte[] envelop_decrypt(byte[] encdata, byte[] makedEnvelop, byte[] privKey) {
        byte[] result = encdata;
        try{            

            // makedEnvelop is parsed as the DER recipient certificate despite its name. privKey
            // must be a PKCS#1 RSA private key, which is turned into a PrivateKey through the
            // provider named in the call.
            X509Certificate userCert  = x509CertificateInfo.loadCertificate(makedEnvelop);
            PrivateKey _key = KeyFactory.getInstance("RSA", "Lordara").generatePrivate(new PKCS1EncodedPrivateKeySpec(privKey));
            result = getPKCS7Manager().envelop_decrypt(result, userCert, _key, signatureHashAlg);
        }catch(Exception e) {
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5028] enveloped Decrypt 수행 중에 오류가 발생했습니다.": getBundleString("Sign_5028"));
            LogUtil.writeStackTrace(logger, e);
            log("e", (new StringBuilder()).append(LogMSG).append(" encdata length=[").append(encdata.length).append("]").toString(), e);
        }//end try/catch
        log("d","Envelop decypt result : " + Hex.dumpHex(result));
        return result;
    }//end envelop_decrypt() 

    /*****************************************************************
     * EnvelopedData 데이터를 복호화 합니다.<br>
     * 
     * @param certDer - 사용자 인증서(DER)
     * @param privKey - PKCS#1 개인키
     * @param encdata - EnvelopedData 데이터
     * @param hasContentType - false이면 ContentType을 추가한 후 복호화
     * @return 복호화결과 값, 오류시 입력 데이터
     *****/
    public byte[] envelop_decrypt(byte[] certDer, byte[] privKey, byte[] encdata, boolean hasContentType) {
        // On failure the returned array is the input, or the input with a content type added if
        // only the later steps failed.
        try{
            // A false hasContentType wraps the data first, as in the path-based variant.
            if(!hasContentType) encdata = envelop_addContentType(encdata);
            
            X509Certificate userCert  = x509CertificateInfo.loadCertificate(certDer);
            
            PrivateKey _key = KeyFactory.getInstance("RSA", "Lordara").generatePrivate(new PKCS1EncodedPrivateKeySpec(privKey));
            encdata =  getPKCS7Manager().envelop_decrypt(encdata, userCert, _key, signatureHashAlg);
        }catch(Exception e) {
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5028] enveloped Decrypt 수행 중에 오류가 발생했습니다.": getBundleString("Sign_5028"));
            LogUtil.writeStackTrace(logger, e);
            log("e", (new StringBuilder()).append(LogMSG).append(" encdata length=[").append(encdata.length).append("]").toString(), e);
        }//end try/catch
        
        log("d","Envelop decypt result : " + Hex.dumpHex(encdata));
        
        return encdata;
                
    }//end envelop_decrypt() 
      
    /*****************************************************************
     * 파일 내용을 설정파일의 서버 인증서로 EnvelopedData를 생성합니다.<br>
     * 
     * @param target - 파일경로
     * @return 전자봉투데이터
    *****/
    public byte[] envelop_encrypt(String target) throws INISAFESignException {
        // A read failure is only logged. origin stays null and null content is passed to
        // envelop_encrypt(byte[]), which logs its own failure.
        byte[] origin = null;
        try{
            origin = FileHandler.readFile(target);
        }catch(INICoreException e) {
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5029] enveloped Encrypt 수행위해 파일을 읽는 중 오류가 발생했습니다.": getBundleString("Sign_5029"));
            LogUtil.writeStackTrace(logger, e);
            log("e", (new StringBuilder()).append(LogMSG).append(" filepath =[").append(target).append("]").toString(), e);
        }

        // The recipient is the server certificate from the configuration.
        return envelop_encrypt(origin);
    }//end envelop_encrypt()   

    /*****************************************************************
     * 파일경로/사용자 인증서 경로로 EnvelopedData를 생성합니다.
     * 
     * @param filePath - 파일경로
     * @param certPath - 전자봉투생성시 사용할 사용자 인증서경로
     * @return  EnvelopedData 성공시, 오류 null
     *****/   
    public byte[] envelop_encrypt(String filePath, String certPath) throws INISAFESignException {
        byte[] origin = null;
        try{
            origin = FileHandler.readFile(filePath);
        }catch(INICoreException e) {
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5029] enveloped Encrypt 수행위해 파일을 읽는 중에 오류가 발생했습니다.": getBundleString("Sign_5029"));
            LogUtil.writeStackTrace(logger, e);
            log("e", (new StringBuilder()).append(LogMSG).append(" filepath=[").append(filePath).append("]").toString(), e);
        }
        
        // Encrypts the file content for the certificate at certPath, returning null on failure.
        return envelop_encrypt(origin, certPath);
        
    }//end envelop_encrypt() 

    /*****************************************************************
     * 파일경로/사용자 인증서로 EnvelopedData를 생성합니다.
     * 
     * @param filePath - 파일경로
     * @param recCert - 전자봉투생성시 사용할 사용자 인증서
     * @return  EnvelopedData 성공시, 오류 null
     *****/
      public byte[] envelop_encrypt(String filePath, byte[] recCert) throws INISAFESignException {
          byte[] origin = null;
          try{
              origin = FileHandler.readFile(filePath);
          }catch(INICoreException e) {
              LogMSG = (INISAFESign.messageBundle==null? "[Sign_5029] enveloped Encrypt 수행위해 파일을 읽는 중에 오류가 발생했습니다.": getBundleString("Sign_5029"));
              LogUtil.writeStackTrace(logger, e);
              log("e", (new StringBuilder()).append(LogMSG).append(" filepath=[").append(filePath).append("]").toString(), e);
          }
          
          // The recipient certificate arrives as DER bytes.
          return envelop_encrypt(origin, recCert);
          
      }//end envelop_encrypt() 

      /*****************************************************************
       * 평문과 사용자 인증서 경로로 EnvelopedData를 생성합니다.
       * 
       * @param certPath - 사용자 인증서 경로
       * @param content - 평문
       * @param withContentType  - false이면 ContentType을 제거
       * @return 성공시 EnvelopedData, 오류 null
       *****/
       public byte[] envelop_encrypt(String certPath, byte[] content, boolean withContentType)
               throws INISAFESignException {
           
           // Logs the plaintext in hex at info level before encrypting.
           log("i", " target msg : " + Hex.dumpHex(content));
           
           byte[] result = null;
           try{
               
               result = envelop_encrypt(content, certPath);
               
               // When withContentType is false, the finished envelope has its content type
               // removed, the reverse of envelop_addContentType.
               if( !withContentType ) {
                   log("d", "ContentType이 없는 EnvelopedData를 생성합니다.  ");
                   result =  envelop_removeContentType(result);
               }
               
           }catch(Exception e) {
               LogMSG = (INISAFESign.messageBundle==null? "[Sign_5027] enveloped Encrypt 수행 중에 오류가 발생했습니다.": getBundleString("Sign_5027"));
               LogUtil.writeStackTrace(logger, e);
               log("e", (new StringBuilder()).append(LogMSG).append(" data length=[").append(content.length).append("],certpath=[").append(certPath).append("]").toString(), e);
           }//end try/catch
           
           return result;
       }//end envelop_encrypt() 

       /*****************************************************************
        * 평문을 설정파일의 서버 인증서로 EnvelopedData를 생성합니다.
        * 
        * @param content 평문
        * @return 성공시 EnvelopedData, 오류 null
        *****/
       public byte[] envelop_encrypt(byte[] content) throws INISAFESignException {
           // Returns null on any failure, including a missing configuration or a missing
           // serverCert entry.
           byte[] result = null;
           try{
               String certFilePath = configure.getProperty("inisafesign.pkcs7.serverCert");
               if(certFilePath == null || certFilePath.equals("")) {
                   LogMSG = (INISAFESign.messageBundle==null? "[Sign_5024] INISAFESign.properites 에서 'inisafesign.pkcs7.serverCert' 값이 정의 되어 있지 않습니다.": getBundleString("Sign_5024"));
                   log("e", LogMSG);
                   throw new INISAFESignException(LogMSG);
               }
               // The recipient is the certificate file named by inisafesign.pkcs7.serverCert.
               X509Certificate certificate = x509CertificateInfo.loadCertificateFromFile(certFilePath);
               log("i", " cert info : " + certificate.getIssuerDN().toString());
               // Uses the sessionKeyPadding and signatureHashAlg fields, so setPaddingMod and
               // setSignatureHashAlg change the envelopes produced.
               result = getPKCS7Manager().envelop_encrypt(content, certificate, sessionKeyPadding, signatureHashAlg);
           }catch(Exception e) {
               LogMSG = (INISAFESign.messageBundle==null? "[Sign_5027] enveloped Encrypt 수행 중에 오류가 발생했습니다.": getBundleString("Sign_5027"));
               LogUtil.writeStackTrace(logger, e);
               log("e", LogMSG + " target length=[" + content.length + "]", e);
               result = null;
           }
           return result;
       }//end

        /*****************************************************************
         * 평문과 사용자 인증서 경로로 EnvelopedData를 생성합니다.
         * 
         * @param content - 평문
         * @param certPath - 전자봉투생성시 사용할 사용자 인증서 경로
         * @return 성공시 EnvelopedData, 오류 null
         *****/
        public byte[] envelop_encrypt(byte[] content, String certPath) throws INISAFESignException {
            log("i", " target msg : " + Hex.dumpHex(content));
            try{
                // The whole certificate file is read and parsed, then the same manager call as the
                // other overloads is made.
                X509Certificate certificate = x509CertificateInfo.loadCertificate(FileHandler.readFile(certPath));
                log("i", " cert info : " + certificate.getSubjectDN().toString());
                return getPKCS7Manager().envelop_encrypt(content, certificate, sessionKeyPadding, signatureHashAlg);
            }catch(Exception e) {
                LogMSG = (INISAFESign.messageBundle==null? "[Sign_5027] enveloped Encrypt 수행 중에 오류가 발생했습니다.": getBundleString("Sign_5027"));
                LogUtil.writeStackTrace(logger, e);
                log("e", LogMSG + " data length=[" + content.length + "]", e);
                return null;
            }//end try/catch
        }//end  envelop_encrypt() 

       /*****************************************************************
        * 평문과 iv,key를 입력 받아 EnvelopedData를 생성합니다.<br>
        * 
        * @param content 평문
        * @param recCert 사용자 인증서
        * @param ivdata
        * @param skdata
        * @return 성공시 EnvelopedData, 오류 null
       *****/
      public byte[] envelop_encrypt(byte[] content, X509Certificate recCert, byte[] ivdata, byte[] skdata)
              throws INISAFESignException {
          try{
              // The caller supplies the content-encryption key bytes and the IV instead of letting
              // the manager create them. Note the argument order here: ivdata, then skdata.
              return getPKCS7Manager().envelop_encrypt(content, recCert, ivdata, skdata, sessionKeyPadding, signatureHashAlg);
          }catch(Exception e) {
              LogMSG = (INISAFESign.messageBundle==null? "[Sign_5027] enveloped Encrypt 수행 중에 오류가 발생했습니다.": getBundleString("Sign_5027"));
              LogUtil.writeStackTrace(logger, e);
              log("e", this.LogMSG + " data length=[" + content.length + "], data=[" + Hex.dumpHex(content) +
                                      "],cert=[" + recCert + "], iv=[" + Hex.dumpHex(ivdata) + "], key=[****]", e);
              return null;
          }//end try/catch
       }//end envelop_encrypt() 

      /*****************************************************************
       * 평문과 사용자 인증서(DER)로 EnvelopedData를 생성합니다.
       * 
       * @param content 평문
       * @param recCert 사용자 인증서
       * @return 성공시 EnvelopedData, 오류 null
       *****/
      public byte[] envelop_encrypt(byte[] content, byte[] recCert) throws INISAFESignException {
          log("i", " target msg : " + Hex.dumpHex(content));
          try{
              // Parses the DER certificate, then encrypts with the instance padding and hash
              // settings.
              X509Certificate certificate = x509CertificateInfo.loadCertificate(recCert);
              return getPKCS7Manager().envelop_encrypt(content, certificate, sessionKeyPadding, signatureHashAlg);
          }catch(Exception e) {
              LogMSG = (INISAFESign.messageBundle==null? "[Sign_5027] enveloped Encrypt 수행 중에 오류가 발생했습니다.": getBundleString("Sign_5027"));
              LogUtil.writeStackTrace(logger, e);
              log("e", LogMSG + " data length=[" + content.length + "]", e);
              return null;
          }
      }//end

      /*****************************************************************
       * 평문과 사용자 인증서(DER)로 EnvelopedData를 생성합니다.
       * 
       * @param recCert 사용자 인증서
       * @param content 평문
       * @param withContentType false이면 ContentType을 제거
       * @return 성공시 EnvelopedData, 오류 null
       *****/
      public byte[] envelop_encrypt(byte[] recCert, byte[] content, boolean withContentType) throws INISAFESignException {
          try{
              // Note the swapped parameter order compared with envelop_encrypt(byte[], byte[]):
              // the certificate comes first here.
              byte[] result = envelop_encrypt(content, recCert);
              if(!withContentType) {
                  log("d", "ContentType이 없는 EnvelopedData를 생성합니다.  ");
                  result = envelop_removeContentType(result);
              }
              return result;
          }catch(Exception e) {
              LogMSG = (INISAFESign.messageBundle==null? "[Sign_5027] enveloped Encrypt 수행 중에 오류가 발생했습니다.": getBundleString("Sign_5027"));
              LogUtil.writeStackTrace(logger, e);
              log("e", LogMSG + " data length=[" + content.length + "],certpath=[" + recCert + "]", e);
              return null;
          }
      }//end

      /*****************************************************************
       * 평문, 사용자 인증서(DER), key, iv로 EnvelopedData를 생성합니다.
       * 
       * @param content 평문
       * @param recCert 사용자 인증서
       * @param skdata key
       * @param ivdata iv
       * @return 성공시 EnvelopedData, 오류 null
       *****/
      public byte[] envelop_encrypt(byte[] content, byte[] recCert, byte[] skdata, byte[] ivdata) throws INISAFESignException {
          try{
              // This overload takes skdata before ivdata and passes them on in the order ivdata,
              // skdata, as the X509Certificate overload expects.
              return envelop_encrypt(content, x509CertificateInfo.loadCertificate(recCert), ivdata, skdata);
          }catch(Exception e) {
              LogMSG = (INISAFESign.messageBundle==null? "[Sign_5027] enveloped Encrypt 수행 중에 오류가 발생했습니다.": getBundleString("Sign_5027"));
              LogUtil.writeStackTrace(logger, e);
              log("e", LogMSG + " data length=[" + content.length + "], iv=[" + Hex.dumpHex(ivdata) + "], key=[****]", e);
              return null;
          }
      }//end
         
       /*****************************************************************
        * EnvelopedData에서 ContentType을 제거합니다.
        *****/
       public byte[] envelop_removeContentType(byte[] target) throws Exception{
           // Thin delegate. Exceptions propagate to the caller.
           return getPKCS7Manager().envelop_removeContentType(target);
       }//end
       
       /*****************************************************************
        * CertManager Object 반환
        *****/    
       public CertManager getCertManager() {
           // SignFactory receives this instance. The CertManager it returns is cached and reused
           // by getCertificate, getCertificatesAsList and verifyCertificatePath.
           if (this.certManager == null) {
               SignFactory sf = new  SignFactory(this);
               this.certManager = sf.getCertManager();
           }
           return this.certManager;
       }//end getCertManager() 
       
       /*****************************************************************
        * 서명데이터내의 전자서명용 인증서 Object 생성
        * 
        * @return
        * @throws SignCertificateException
        *****/
       public X509Certificate getCertificate() throws SignCertificateException {
           // The signing certificate taken from the signed data, through CertManager.
           return getCertManager().getCertificate();
        }//end getCertificate()
    
       /*****************************************************************
        * 서명데이터내의 X509Certificate의 리스트를 List형식으로 생성 반환
        * 
        * @throws SignCertificateException
        *****/
       public List getCertificatesAsList() throws SignCertificateException {
           return getCertManager().getCertificates();
       }//end getCertificatesAsList() 

       public byte[] getCipherAttribute(byte[] certFile, String alg, int pcsType){
           // Both overloads hand a certificate and a type code to the manager. The second uses a
           // signing time instead of an algorithm name.
           return getPKCS7Manager().doCipherAttribute(certFile, alg, pcsType);
       }
       public byte[] getCipherAttribute(byte[] certFile, Date signingTime, int pcsType){
           return getPKCS7Manager().doCipherAttribute(certFile, signingTime, pcsType);
       }//end

    /** 항상 null을 반환한다. **/
    public CertPathValidateResult getClientCertValidateResult() {
        // Always returns null.
        return null;
    }//end

   public Properties getConfigure(){
       return this.configure;
   }//end

    public String getData() {
        // Same manager call as getPKCS7Data.
        return getPKCS7Manager().getData();
    }//end

    /**
     * UnauthenticateAttribute의 DEVICE_INFO 값을 URL 디코딩하여 반환한다.
     */
    public String getDeviceInfo() {        
        // Looks up DEVICE_INFO among the unauthenticated attributes and URL-decodes it. Returns
        // null with a warning when it is missing, or when decoding throws.
        String encodeStr = (String)getUnauthAttributeValue("DEVICE_INFO");
        
        if(encodeStr != null) {
            try {
                return URLDecoder.decode(encodeStr);
            } catch(Exception e) {
                LogUtil.writeStackTrace(logger, e);
            }
        }else {
            log("w", "'DEVICE_INFO'에 해당하는 값이 존재하지 않습니다.");
        }
        return null;
    }
    
  /**
   * UnauthenticateAttribute내의 ClientSide Device 정보를 추출한다.
   */
   public String getDeviceInfo(String fieldName) {
       // Parses the decoded DEVICE_INFO string into deviceInfoMap on the first call that finds
       // data, then answers every lookup from the map.
       String encodeStr = getDeviceInfo();
       try {
           
           // The map is filled only while empty, so a call made before DEVICE_INFO exists leaves
           // it empty and a later call tries again.
           if(this.deviceInfoMap.size() <= 0) {
               log("d", "Client deviceInfo : " + encodeStr);
               
               if(encodeStr != null) {
                   // Splits on '&' and then on '='. For example "os=Android&ver=10" becomes
                   // {os=Android, ver=10}.
                   String pn[] = StringUtil.split(new String(encodeStr), '&');
                   
                   for(int i = 0; i < pn.length; i++) {
                       String spn[] = StringUtil.split(pn[i], '=');
                       // Each key and value is URL-decoded again, after getDeviceInfo already
                       // decoded the whole string, so escaped characters are decoded twice.
                       this.deviceInfoMap.put(URLDecoder.decode(spn[0]), URLDecoder.decode(spn[1]));
                   }
               }
           }//end
           
       } catch(Exception e) {
           LogUtil.writeStackTrace(logger, e);         
       }

       // An unknown field name, or a map left empty, returns null.
       return (String)this.deviceInfoMap.get(fieldName);
   }//end getDeviceInfo()

    public byte[] getIVdata() {
        // Reads the field directly, so it needs an earlier call that created the manager, for
        // example an envelope operation.
        return pkcs7Manager.get_envelopedDataIVdata();
    }//end
    
   public String getLordaraAdditionalInfoOID() {
       return "1.3.6.1.4.1.7150.3.2";
   } 
   
   public String getLordaraRandomOID() {
       return "1.3.6.1.4.1.7150.3.1";
   }
   
   public String getPKCS7Data() {
       return getPKCS7Manager().getData();
   }
   
    /*****************************************************************
     * PKCS7Manager Object 생성
     * 
     * @see com.lordara.inisafesign.PKCS7Manager
     *****/
    public PKCS7Manager getPKCS7Manager() {
        // Created lazily on first use and then reused for the life of the instance.
        if (this.pkcs7Manager == null) {
                pkcs7Manager = new PKCS7Manager();
        }
        return this.pkcs7Manager;
        
    }//end getPKCS7Manager() 
    
    public void getPKCS7Managers() {
        // Same lazy creation as getPKCS7Manager, without returning the manager.
        if (this.pkcs7Manager == null) {
                pkcs7Manager = new PKCS7Manager();
        }
        
    }//end

   /**
    * 서명데이터를 가져옴
    * @return
    */
   public byte[] getPKCS7SignedData(){
       return getPKCS7Manager().getPKCS7SignedData();
   }//end

   /**
     * SignedAttribute의 SingingTime을 String 형식으로 반환한다.
     */
    public String getPKCS7SigningTime(){
        // Same manager call as getSigningTime.
        return getPKCS7Manager().getSigningTime();
    }//end

    public byte[] getPrivatekeyRandom() {
        return getPKCS7Manager().getPrivatekeyR();
        
    }//end
    
    /*****************************************************************
     * property 정보 반환<br>
     * 설정파일이 변경되었으면 다시 로딩한다.
     * 
     * @return Properties
     *****/
    public Properties getProperties() {
        // On Android the file is never re-checked. A null configure gives a new empty Properties
        // that is not stored on the instance.
        if(isAndroid) {
            return (this.configure==null? new Properties(): this.configure);
        }else {
            try{
                // Looks up this instance's cache entry by configKey. On a null configKey or a
                // missing entry this throws NullPointerException, which the catch below does not
                // handle.
                List cacheConfig = (List)configFileCache.get(this.configKey);
                
                File file = (File)cacheConfig.get(1);
                // Reloads only when the file on disk is newer than the cached time. loadConfigFile
                // then replaces this.configure.
                if(file.lastModified() > (Long)cacheConfig.get(0)){
                    loadConfigFile(((File)cacheConfig.get(1)).getAbsolutePath());
                }
            }catch(INISAFESignException isse){
                // A failed reload is logged, and the previous configuration is still returned.
                log("e", "Properties loading error." ,isse);
                LogUtil.writeStackTrace(logger, isse);
            }
            return this.configure;
        }
    }//end getProperties()
    
    

    /*****************************************************************
     * 대칭키 반환
     *****/
    public SecretKey getSKdata() {
        // Reads the field directly, like getIVdata.
        return pkcs7Manager.get_envelopedDataSKdata();
    }//end

   public String getSignParameter(String pname) throws INICoreException {
       // Reads one property from the manager's data properties, which setProperty also writes.
       return getPKCS7Manager().getDataProperties().getProperty(pname);
   }

    /**
     * 서명데이터 내 서명정보 반환.<br>
     */    
    public ArrayList getSignatureObject() throws INICoreException {
        return getPKCS7Manager().getSignatureObject();
    }//end getSignature()    
    
    /*****************************************************************
     * 설정된 서명데이터 반환
     * 
     * @see setSignedData(byte[])
     *****/
    public byte[] getSignedData() {
        return getPKCS7Manager().getSignedData();
    }//end getSignedData()
    
    /*******************************************************************
     * < PKCS #7 에 포함된 signing time 시간 반환>
     ******************************************************************/   
    public String getSigningTime() {
        return getPKCS7Manager().getSigningTime();
    }//end
    
    /**
    * signingtime를 java.util.List형식으로 반환한다.
    */
    public List getSigningTimes(){
        return getPKCS7Manager().getSigningTimes();
    }//end

    /***********************************************************************
     * 인증서로 부터 공개키 정보를 반환.
     * 
     * @param userCert (인증서)
     * @return String (Base64로 인코딩된 값)
     ***********************************************************************/
    public String getSimplePublicKeyInfo(X509Certificate userCert){
        // Base64-encodes the simple public key info taken from the certificate. An encoding
        // IOException is logged and gives null.
        byte[] decodedData = x509CertificateInfo.getSimplePublicKeyInfo(userCert);
        String encodeStr = null;
        
        try{
            encodeStr = new String(com.lordara.cryptox.util.Base64Util.encode(decodedData));
        }catch(java.io.IOException ioe){
            LogUtil.writeStackTrace(logger, ioe);
            log("e", ioe.toString(), ioe);
            encodeStr = null;
        }
        
        return encodeStr;
    }//end getSimplePublicKeyInfo()

    /**
    * PKCS#7 서명데이터의 서명값 부분을 Base64로 반환한다.
    */
    public String getSimpleSignatureData(){
        // Uses the field directly, so the manager must already exist. The signature value is
        // returned base64-encoded, or null on an encoding error.
        byte[] signDataPart = pkcs7Manager.getSimpleSignatureData();
        String encodeStr = null;
        
        try{
            encodeStr = new String(com.lordara.cryptox.util.Base64Util.encode(signDataPart));
        }catch(java.io.IOException ioe){
            LogUtil.writeStackTrace(logger, ioe);
            log("e", ioe.toString(), ioe);
            encodeStr = null;
        }
        
        return encodeStr;
    }//end

   /**
    * PKCS7SignedData의 SignerInfo내의 UnauthenticatedAttributes의 값을 추출
    * @param  rbg Attribute 이름
    * @return object UnauthenticatedAttributes 값, 없으면 null
    */
    public Object getUnauthAttributeValue(String rbg){
        
        Object unauthAttr = null;
        // Looks up one named value in the manager's map of unauthenticated attributes. When the
        // map or the entry is missing, a warning is logged and null is returned.
        HashMap unauthAttrsMap = getPKCS7Manager().getUnauthenticateAttributeValue();
        
        String errMsg = null;
        
        if(unauthAttrsMap != null){
            unauthAttr = unauthAttrsMap.get(rbg);
            
            if(unauthAttr != null){
                return unauthAttr;
            }else{
                // The warning includes the whole attribute map, printed through toString.
                errMsg = "UnauthenticateAttribute값 중 "+rbg +" 에 해당하는 값이 존재하지 않습니다. UnauthAttri=[ "+unauthAttrsMap.toString()+" ]";
            }
        }else{
            errMsg = "PKCS7SignedData내의 UnauthenticateAttribute값을 담은 Map 이 null입니다. ";
        }
        
        log("w", errMsg);
        return null;
    }//end getUnauthAttributeValue()

   public byte[] getUnauthenticateAttribute() {
       // Returns the unauthenticated attributes as the raw bytes the manager provides.
       return getPKCS7Manager().getUnauthenticateAttributes();
   }//end getUnauthAttributes()

    /** 
     * UnauthenticateAttribute내의 값을 URL 디코딩하여 반환
     *
     * @return UnauthenticateAttribute 내의 하나의 필드 정보, 없거나 오류시 null
     */
    public String getUnauthenticateAttributeInfo(String rbg) {
        // The value is cast to String, so an attribute stored as another type throws
        // ClassCastException here.
        String encodeStr = (String)getUnauthAttributeValue(rbg);
        if(encodeStr != null) {
            try {
                return URLDecoder.decode(encodeStr);
            } catch(Exception e) {
                LogUtil.writeStackTrace(logger, e);
            }
         }else {
           log("w", rbg + " 해당하는 값이 존재하지 않습니다.");
         }
        return null;
    }//end getUnauthenticateAttributeInfo()

    /** 
     * UnauthenticateAttribute내의 정보를 추출
     * 
     * @return 반환값
     */
    public String getUnauthenticateAttributeInfo(String rbg, String fieldName) {
        // Parses "name=value&name=value" text into unauthenticateInfoMap, in the same way
        // getDeviceInfo(String) does.
        String clientCertInfos = getUnauthenticateAttributeInfo(rbg);
        try {
            // The map is filled once per instance no matter which rbg is asked for, so later calls
            // with another attribute name still read the first attribute's fields.
            if(this.unauthenticateInfoMap.size() <= 0) {
                log("d", "UnauthenticateAttributeInfo : " + clientCertInfos);
                
                if(clientCertInfos!=null){
                    String pn[] = StringUtil.split(new String(clientCertInfos), '&');

                    for(int i = 0; i < pn.length; i++) {
                        String spn[] = StringUtil.split(pn[i], '=');

                        // Keys and values are URL-decoded a second time, after
                        // getUnauthenticateAttributeInfo already decoded the whole string.
                        this.unauthenticateInfoMap.put(URLDecoder.decode(spn[0]), URLDecoder.decode(spn[1]));
                    }
                }
            }
        } catch(Exception e) {
            LogUtil.writeStackTrace(logger, e);         
        }

        return (String)this.unauthenticateInfoMap.get(fieldName);
    }
    
    /*****************************************************************
     * data를 byte[]타입으로 반환
     *****/
    public byte[] getbyteData() {
        return getPKCS7Manager().getbyteData();
    }//end

    /*********************************************************
     * 설정파일을 로딩하고 라이센스를 검증한다.<br>
     * 
     * @param configPath - configuration 파일 경로
     * @exception INISAFESignException
     ********************************************************/
    public void init(String configPath) throws INISAFESignException {
            
        // On a cache hit the file is not reloaded and the logger is not reconfigured.
        // isConfigReloadNeeded has already put the cached Properties into configure.
        if(isConfigReloadNeeded(configPath)){
            // The logger is configured from the same properties file both before and after
            // loadConfigFile.
            PropertyConfigurator.configure(configPath);
            this.configKey = loadConfigFile(configPath);
            com.lordara.inibase.logger.PropertyConfigurator.configure(configPath);
        }

        // Reads the language code and the bundle encoding. The encoding is stored in a static
        // field and affects all instances.
        LogMsgLang = configure.getProperty("LogMsgLanguage","KO").trim();
        LogMsgLanguageEncoding = configure.getProperty("LogMsgLanguageEncoding","euc-kr").trim();
        
        // The bundle name is "com.lordara.inisafesign.Message_" plus the language code.
        // ResourceBundle.getBundle throws MissingResourceException when no such bundle exists,
        // which ends init before the license check.
        messageBundle = ResourceBundle.getBundle("com.lordara.inisafesign.Message_"+LogMsgLang, Locale.getDefault());
        
        if (messageBundle == null) {
            logger.notice("Fail to read Log Message via ResourceBundle.");
            logger.notice("ProductManual is Referenced for detailed Log Msg. Default Log Message is Korean.");
        }
        
        try {
            // check product license
            String licensePath = (String)this.configure.get("LicenseKeyPath");
                      
                       // A missing or empty LicenseKeyPath throws INISAFESignException right away,
                       // with the path shown as null or empty in the message.
                       if(licensePath == null || licensePath.equals("")) {
                    LogMSG = (INISAFESign.messageBundle==null?"[Sign_5000] 라이센스 파일이 존재하지 않습니다. 해당 경로의 파일 존재 여부를 확인해주세요.":getBundleString("Sign_5000"));
                    log("e", this.LogMSG + " LicenseKeyPath=" + licensePath);
                              throw new INISAFESignException(this.LogMSG + " LicenseKeyPath=" + licensePath);
                                }
    
        
            // Checks the license file for the product id. Failure is logged and rethrown as
            // INISAFESignException, leaving the remaining settings unread.
            LicenseManager.getVerifier(licensePath, PRODUCT_NAME_SHORT+"(J)").doVerify();
            
            LogMSG = (INISAFESign.messageBundle==null? "라이센스 파일 검증에 성공해습니다.": getBundleString("Sign_1002"));
            log("d", this.LogMSG);
        } catch (LicenseException le) {
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5001] 라이센스 파일 검증에 실패했습니다.": getBundleString("Sign_5001"));
            log("e", this.LogMSG, le);        
            LogUtil.writeStackTrace(logger, le);
            throw new INISAFESignException(this.LogMSG);
        }
        
        // Crypto 모듈에서 cryptoChangeMode 설정
    String cryptoChangeMode = this.configure.getProperty("CryptoChangeMode","true");
    LogMSG = (INISAFESign.messageBundle==null? "Crypto 암호검증 사용 여부 옵션(false: 검증모드, true: 비검증모드)": getBundleString("Sign_1000"));
    log("d", LogMSG + " : CryptoChangeMode [ " + cryptoChangeMode + " ]");
        // Only the string "true", ignoring case, switches the core change mode on. The default is
        // "true".
        setChangeCryptoMode(cryptoChangeMode.equalsIgnoreCase("true")?true:false);

        if(this.configure.getProperty(coreLogKey,"false").equalsIgnoreCase("true")){
        LogMSG = (INISAFESign.messageBundle==null? "세부 로그를 남기기 위해 INISAFECore모듈 내의 로그[CoreLog]를 추가합니다.": getBundleString("Sign_1001"));
      log("d", LogMSG);
            INISAFECore.setCoreLogger(logger);            
        }
        
        // Missing properties fall back to "SHA1" and "RSA15". These values are used by every later
        // sign, authSign and addSign call that does not pass its own algorithms.
        signatureHashAlg = this.configure.getProperty("inisafesign.signatureHashAlg", "SHA1");
        log("d", "Signature Hash Algorithm : " + signatureHashAlg);
        
        signatureAlg     = this.configure.getProperty("inisafesign.signatureAlg", "RSA15");
        log("d", "Signature Algorithm : " + signatureAlg);
        
                // A non-numeric version throws NumberFormatException out of init. The parsed value
                // is assigned to signdataVersion and also handed to the manager through
                // setVersion.
                int intsigdataver = Integer.parseInt(this.configure.getProperty("inisafesign.signdataVersion","1"));
                this.setVersion(this.signdataVersion = intsigdataver);
        log("d", "PKCS7 SignedData Version  : " + this.signdataVersion);

        // 설정 파일로 부터 Padding 모드 값을 셋팅한다.
        sessionKeyPadding = this.configure.getProperty("inisafesign.sessionKeyEncryptPadding","/ECB/PKCS1Padding");
        // The padding string is used by every envelop_encrypt call that follows.
        log("d", "SessionKey encryption algorithm padding : " + sessionKeyPadding);
        
        // Any value other than "0" is logged here. Only "1" and "2" change verifyPKCS7.
        useHSM = this.configure.getProperty("useHSM", "0");
        log("d", "useHSM : " + useHSM);
        
        if(!useHSM.equals("0")) {
            this.configure.getProperty("HSMBackupMode", "0");
        }
        
        this.replayAttackCheck = this.configure.getProperty("ReplayAttackCheck", "0");
        log("d", "ReplayAttackCheck : " + this.replayAttackCheck);
        this.timeDifference = this.configure.getProperty("TimeDifference", "60000");
        log("d", "TimeDifference : " + this.timeDifference);

        // A new cipher is created at the end, so an init that succeeds always leaves a usable
        // cipher.
        this.cipher = new INICipher();
        
    } //end

    /*****************************************************************
    * RFC 3280에 따른 제약조건 확인 모드<br>
    * <br>true : 제약조건 확인모드
    *****/
    public boolean isCertPathVerify() {
        // Uses getProperties, so a newer configuration file is loaded before reading. Only "true",
        // after trimming and ignoring case, turns path validation on.
        Properties properties = getProperties();
        String isrfc3280 = properties.getProperty("inisafesign.certificate.rfc3280Mode");
        if(isrfc3280 != null && isrfc3280.trim().toLowerCase().equals("true")) {
            return true;
      }
      return false;
    }

    /*********************************************************************
     * check class resource is installed.<br>
     * @param instanceOfClass
     * @return boolean
     ********************************************************************/
     public boolean isClassInstalled(String instanceOfClass) {
        // Class.getResource resolves names relative to this class's package unless they start with
        // '/'. The method returns whether a resource by that name can be found.
        return this.getClass().getResource(instanceOfClass) != null;
    }
    
    /** 설정된 서명데이터에서 인증서 목록을 파싱한다. **/
    public List parseCertificates() throws IOException, ASN1Exception{
        // Decodes the signedData field, which setSignedData sets. If no data was set, null reaches
        // ByteArrayInputStream and throws NullPointerException.
        byte[] signedData =  this.signedData;
        ByteArrayInputStream bais   = new ByteArrayInputStream(signedData); 
        BERDecoder           dec    = new BERDecoder(bais);

        ContentInfo info = new ContentInfo();
        info.decode(dec);

        SignedData signedDataObject = (SignedData) info.getContent();
        Vector certifacteVector = signedDataObject.getCertificatesAsVector();
        // The certificate Vector is copied into a new ArrayList, so changes to the returned list
        // do not affect the parsed object.
        return new ArrayList(certifacteVector);
    }

    /***********************************************************************
     * 지정한 파일을 byte[]타입으로 반환한다.<br>
     * 
     * @param filePath - 읽어들일 대상 파일
     * @return byte[] - 대상 파일 데이터
     * @exception IOException
     **********************************************************************/
    public byte[] readFile(String filePath) throws IOException {
        // Returns the whole file as bytes through fileHandler. Failures propagate as IOException.
        return fileHandler.readAll(filePath);
    }//end

    /**
     * contenttype 제거 부분을 base64String으로 받을수 있도록 wrapping
     * @param signedData String
     * @return string signedData
     */
    public String removeContentType(String signedData) throws Exception {
        // Base64-decodes, removes the content type, and encodes the result again.
        byte[] encoded = removeContentType(Base64Util.decode(signedData.getBytes()));
        return new String(Base64Util.encode(encoded));
    }//end

    /**
     * PKCS7SignedData에서 ContentType를 제거한다.
     * @param signedData
     * @return
     * @throws Exception
     */
    public byte[] removeContentType(byte[] signedData) throws Exception {
        try{
            // Unlike addContentType, the original exception is rethrown after logging.
            return getPKCS7Manager().removeContentType(signedData);
        }catch(Exception e){
        		LogMSG = (INISAFESign.messageBundle==null? "[Sign_5015] PKCS7SignedData에서 ContentInfo를 제거 하는 중 오류가 발생했습니다.": getBundleString("Sign_5015"));
            LogUtil.writeStackTrace(logger, e);
            log("e", this.LogMSG, e);
            throw e;
        }
    }//end

   /**
    * @param setAndroid
    */
   public void setAndroid(boolean setAndroid) {
       // Static, so this changes the behaviour of getProperties for every instance.
       isAndroid = setAndroid;
   }

   /**
    * @param setAndroidLog
    */
   public void setAndroidLog(boolean setAndroidLog) {
       // Static. It switches all log calls between android.util.Log and the library logger.
       isAndroidLog = setAndroidLog;
   }   

   /**
    * Crypto의 Change Mode 설정 적용
    * @param isChanged
    */
   public void setChangeCryptoMode(boolean isChanged) {       
       // Sets a process-wide mode in INISAFECore. init also calls this from the CryptoChangeMode
       // property.
       INISAFECore.setChangeMode(isChanged);
   }   
   
  /**
    * messageBundle 언어 코드
    * @param LogMsgLangCode
    */
  public void setLogMsgLanguage(String LogMsgLangCode) {
         // Only stores the code. The bundle is not reloaded, and the next init overwrites the
         // value from configuration.
         this.LogMsgLang = LogMsgLangCode;
   }

  /**
   * messageBundle encoding set
   * @param LogMsgLanguageEncoding
   */
  public void setLogMsgLanguageEncoding(String LogMsgLanguageEncoding) {
    // Static. It changes how getBundleString decodes messages for all instances.
    INISAFESign.LogMsgLanguageEncoding = LogMsgLanguageEncoding;
  }//end

    /*****************************************************************
     * Session Key를 암호화 하는데 사용되는 Cipher의 Padding 모드를 설정한다.
     * @param paddingMod
     *****/
    public void setPaddingMod(String paddingMod){
        // The new padding applies to envelope encryptions made after this call.
        this.sessionKeyPadding = paddingMod;
    }//end

    /**
     * 개별 property 직접 변경
     * @param key  설정값 key
     * @param value 설정값 value
     */
    public void setProperty(String key, String value){
        // Writes one property into the manager's data properties, which getSignParameter reads.
        getPKCS7Manager().setProperty(key, value);
    }//end

    /*****************************************************************
     * 서명에 사용할 서명 알고리즘 설정
     *****/
    public void setSignatureAlg(String signatureAlg) {
        this.signatureAlg = signatureAlg;
    }//end

    /*****************************************************************
     * 서명데이터 생성에 사용할 해쉬알고리즘 설정
     *****/
    public void setSignatureHashAlg(String signatureHashAlg) {
        this.signatureHashAlg = signatureHashAlg;
    }//end

    /*****************************************************************
     * 서명데이터 설정
     * 
     * @param signedData  전자서명값
     *****/
    public void setSignedData(byte[] signedData) {
        // Keeps the bytes on this object for parseCertificates and passes them to the manager used
        // by verify and the getters. No copy is made in this class.
        this.signedData = signedData;
        getPKCS7Manager().setSignedData(signedData);
    }//end setSignedData()  

    /*****************************************************************
     * 서명데이터 객체의 버젼 설정
     * 
     * @param version SignedData object's version
     *****/
    public void setVersion(int version) {
        // Keeps the field and the manager's version the same.
        this.signdataVersion = version;
       getPKCS7Manager().setVersion(version);
    }//end
  
    /*****************************************************************
     * 설정파일의 서버 인증서/개인키로 PKCS7SignedData를 생성합니다.
     * 
     * @param msg - 평문
     * @return byte[] - ASN.1 기반의 PKCS7SignedData or null
     *****/
    public byte[] sign(String msg) throws INICoreException {
        // Encodes with the platform default charset, then signs with the server key from the
        // configuration.
        return sign(msg.getBytes());
    }//end    

    /*****************************************************************
     * PKCS7SignedData를 생성합니다.
     * 
     * @param certFile - 인증서
     * @param keyFile  - 개인키
     * @param pwd      - 개인키의 비밀번호
     * @param targetMsg - 평문
     * @return byte[]   - ASN.1 기반의 PKCS7SignedData
     * @throws Exception 
     ****************************************************************/
    public byte[] sign(String certFile, String keyFile, String pwd, String targetMsg)
    throws Exception{
      // The message is encoded with the platform charset and an empty padding string is passed to
      // the manager.
      return getPKCS7Manager().sign(certFile, keyFile, pwd, targetMsg.getBytes(), signatureHashAlg, signatureAlg, "");
    }//end    

    /*****************************************************************
     * 인증서/개인키 파일로 금결원 타입의 PKCS7SignedData를 생성합니다.
     * (alg는 로그에만 사용)
     * 
     * @return byte[] 데이터 or null
     ****************************************************************/
    public byte[] sign(String certFile, String keyFile, String pwd, String targetMsg, String alg) {
        // alg is only written to the log. Signing uses the sign(X509Certificate, byte[], String,
        // byte[]) path with the instance algorithms and returns null on any failure.
        log("i", " Cert=[" + certFile + "],key=[" + keyFile + "],pwd=[****],plain=[" + targetMsg + "], alg=[" + alg + "]");
        try {
            // The certificate is parsed from its file and the key file is read as bytes before
            // signing.
            return sign(x509CertificateInfo.loadCertificateFromFile(certFile), readFile(keyFile), pwd, targetMsg.getBytes());
        }catch(IOException ie) {
            LogUtil.writeStackTrace(logger, ie);
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5016] 개인키 읽는 중 오류가 발생했습니다.": getBundleString("Sign_5016"));
            log("e", LogMSG + " Key Path=[" + keyFile + "]", ie);
        }catch(Exception e) {
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5017] 금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다.": getBundleString("Sign_5017"));
            LogUtil.writeStackTrace(logger, e);
            log("e", LogMSG, e);
        }
        return null;
    }//end

    public byte[] sign(String certFile, String keyFile, String pwd, byte[] targetMsg)
            throws Exception {
        // Path-based signing with the instance algorithms and an empty padding string.
        return getPKCS7Manager().sign(certFile, keyFile, pwd, targetMsg, signatureHashAlg, signatureAlg, "");
    }//end
    
    public byte[] sign(String certFile, String keyFile, String pwd, byte[] targetMsg, String padding, boolean isBase64)
    throws Exception{
        // Same as the path-based form, with a caller-chosen padding and optional base64 output.
        byte[] plainResult = getPKCS7Manager().sign(certFile, keyFile, pwd, targetMsg, signatureHashAlg, signatureAlg, padding);
        return isBase64 ? Base64Util.encode(plainResult) : plainResult;
    }//end
    
    public byte[] sign(String certFile, String keyFile, String pwd, byte[] targetMsg, boolean isBase64)
            throws Exception {
        byte[] plainResult = getPKCS7Manager().sign(certFile, keyFile, pwd, targetMsg, signatureHashAlg, signatureAlg, "");
        return isBase64 ? Base64Util.encode(plainResult) : plainResult;
    }//end
    
    public byte[] sign(X509Certificate certFile, String keyFile, String pwd, byte[] targetMsg)
            throws Exception {
        return getPKCS7Manager().sign(certFile, keyFile, pwd, targetMsg, signatureHashAlg, signatureAlg);
    }//end
    
    /*****************************************************************
     * PKCS7SignAdapter를 사용하여 PKCS7SignedData를 생성합니다.
     ****************************************************************/
    public byte[] sign(X509Certificate certFile, byte[] targetMsg, String padding, boolean isBase64, PKCS7SignAdapter pkcs7SignAdapter)
            throws Exception {
        // The PKCS7SignAdapter is passed through with the certificate and the instance algorithms.
        byte[] plainResult = getPKCS7Manager().sign(certFile, targetMsg, signatureHashAlg, signatureAlg, padding, pkcs7SignAdapter);
        return isBase64 ? Base64Util.encode(plainResult) : plainResult;
    }//end

    /*****************************************************************
     * 금결원 타입의 PKCS7SignedData를 생성합니다.
     * 
     * @param cert - 인증서
     * @param keyFile  - 개인키
     * @param pwd      - 개인키의 비밀번호
     * @param targetMsg - 평문
     * @return byte[]   - ASN.1 기반의 PKCS7SignedData, 오류시 null
     ****************************************************************/
    public byte[] sign(X509Certificate cert, byte[] keyFile, String pwd, byte[] targetMsg){
        // A null cert throws NullPointerException in this log line, before the try. targetMsg is
        // logged as the array reference, not its content.
        log("i", " Cert=[" + cert.getIssuerDN().toString() +"],key=[****]," +
                                  "pwd=[****],plain=[" + targetMsg + "]");
        Exception ex = null;
            try {
            // Uses the manager's eb_sign. Every failure is logged and gives null instead of an
            // exception.
            return getPKCS7Manager().eb_sign(cert, keyFile, pwd, targetMsg, signatureHashAlg, signatureAlg);
          }catch(INICoreException pse) {
            ex = pse;
            LogUtil.writeStackTrace(logger, pse);
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5017] 금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다.": getBundleString("Sign_5017"));
          }catch(Exception e) {
            ex = e;
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5017] 금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다.": getBundleString("Sign_5017"));
            LogUtil.writeStackTrace(logger, e);
          }
    
          // Both catch branches store the exception in ex so that this single log line reports it.
          log("e", LogMSG, ex);
          return null;
    }//end
    
    public byte[] sign(X509Certificate certFile, byte[] keyFile, char[] pwd, byte[] targetMsg, String padding, boolean isBase64)
            throws Exception {
        // Key bytes with a char[] password, the instance algorithms, and optional base64.
        byte[] plainResult = getPKCS7Manager().sign(certFile, keyFile, pwd, targetMsg, signatureHashAlg, signatureAlg, padding);
        return isBase64 ? Base64Util.encode(plainResult) : plainResult;
    }//end
    
    /*****************************************************************
     * 설정파일의 서버 인증서/개인키로 PKCS7SignedData를 생성합니다.
     * 
     * @param targetMsg - 평문
     * @return byte[] - ASN.1 기반의 PKCS7SignedData
     *****/
    public byte[] sign(byte[] targetMsg) throws INICoreException {
        // No keyPath argument and no base64 output.
        return sign(targetMsg, "", false);
    }//end    
 
    /*****************************************************************
     * 설정파일의 서버 인증서/개인키로 PKCS7SignedData를 생성합니다.
     * <br>- IOException은 SignPKCS7Exception으로, 그 외 오류는 null 반환
     *****/
    public byte[] sign(byte[] targetMsg, String keyPath, boolean isBase64) throws INICoreException {
        // Uses the server certificate, key and password from the configuration. IOException is
        // rethrown as SignPKCS7Exception with code SE_1113, and any other failure is logged and
        // gives null.
        byte[] pb = null;
        String privKeyPath = null;
        String certPath = null;
        
        try {
            // A null or empty configuration goes to the SE_1101 branch below instead of reading
            // any files.
            if( this.configure != null && this.configure.size() > 0 ) {
                certPath = this.configure.getProperty("inisafesign.pkcs7.serverCert");
                privKeyPath = this.configure.getProperty("inisafesign.pkcs7.serverPrivateKey");
                String passwd = this.configure.getProperty("inisafesign.pkcs7.serverPrivateKeyPassword");
                
                String passwordYN = configure.getProperty("inisafesign.pkcs7.serverPrivateKeyPasswordEnc","false");
                // An encrypted stored password is decrypted with Encrypt_pw first, just as in
                // envelop_decrypt(byte[]).
                if(passwordYN.equalsIgnoreCase("true")) {
                    Encrypt_pw pe = new Encrypt_pw();
                    byte[] pwdb = pe.decrypt(passwd.getBytes());
                    
                    passwd = new String(pwdb);
                    
                }
    
                byte[] b = null;
                
                // Reads the whole serverCert file in one read of available() bytes and passes
                // those bytes to the manager with the private key path.
                File myPriFile = new File(certPath);
                FileInputStream fis_pri = new FileInputStream(myPriFile);
                
                b = new byte[fis_pri.available()];
                fis_pri.read(b);
                fis_pri.close();
                // keyPath, whose default is "", goes to the manager as the last argument, where
                // the other sign overloads pass padding.
                pb = getPKCS7Manager().sign(b, privKeyPath, passwd, targetMsg, signatureHashAlg, signatureAlg, keyPath);
                
                // Base64 encoding is applied only after signing succeeds.
                if(isBase64) {
                    pb = Base64Util.encode(pb);
                }
                
            }else {
                log("e", "Properties File Not Found! or Properties size is 0");
               // Thrown inside the try, so the catch blocks below decide how it reaches the
               // caller.
               INICoreException pse = new SignPKCS7Exception("INISAFESignImpl Properties File Not Found!!");
                pse.setErrorCode("SE_1101");
               throw pse;
            }
          }catch(IOException ie) {
            LogUtil.writeStackTrace(logger, ie);
            LogMSG = (messageBundle==null? "[Sign_5021] 서버에서 전자서명 데이터 생성시 오류가 발생했습니다.":getBundleString("Sign_5021"));
            log("e", new StringBuilder(LogMSG).append(" pubKeyPath=[").append(certPath).append("],privKeyPath=[").append(privKeyPath).append("],data length=[").append(targetMsg.length).append("] signatureHashAlg=[").append(signatureHashAlg).append("]").toString(), ie);
            // An IO failure while reading files or signing is rethrown with code SE_1113 after the
            // paths and data length are logged.
            SignPKCS7Exception pe = new SignPKCS7Exception(ie);
            pe.setErrorCode("SE_1113");
            throw pe;
            
        }catch(Exception e) {
            LogMSG = (messageBundle==null? "[Sign_5021] 서버에서 전자서명 데이터 생성시 오류가 발생했습니다.":getBundleString("Sign_5021"));
            LogUtil.writeStackTrace(logger, e);
            // Other failures are logged with the same details, and pb is returned, which is null
            // when signing did not finish.
            log("e", new StringBuilder(LogMSG).append(" pubKeyPath=[").append(certPath).append("],privKeyPath=[").append(privKeyPath).append("],data length=[").append(targetMsg.length).append("] signatureHashAlg=[").append(signatureHashAlg).append("]").toString(), e);
        }
        
        return pb;
    }//end
    
    /*****************************************************************
     * PKCS7SignedData를 생성합니다.
     * 
     * @param certFile - 인증서
     * @param keyFile  - 개인키
     * @param pwd      - 개인키의 비밀번호
     * @param targetMsg - 평문
     * @return byte[]   - ASN.1 기반의 PKCS7SignedData
     * @throws Exception 
     ****************************************************************/
    public byte[] sign(byte[] certFile, byte[] keyFile, String pwd, byte[] targetMsg)
            throws Exception {
        // Certificate and key as bytes, the instance algorithms, and an empty padding string.
        return getPKCS7Manager().sign(certFile, keyFile, pwd, targetMsg, signatureHashAlg, signatureAlg, "");
    }//end
    
    public byte[] sign(byte[] certFile, byte[] keyFile, String pwd, byte[] targetMsg,
                        String padding, boolean isBase64)
        throws Exception{
        // Same as above, with caller-chosen padding and optional base64 output.
        byte[] plainResult = getPKCS7Manager().sign(certFile, keyFile, pwd, targetMsg, signatureHashAlg, signatureAlg, padding);
        return isBase64 ? Base64Util.encode(plainResult) : plainResult;
    }//end
    
    public byte[] sign(byte[] certFile, byte[] keyFile, String pwd, byte[] targetMsg, boolean isBase64)
    throws Exception{                
         
        byte[] plainResult = getPKCS7Manager().sign(certFile, keyFile,
                                                                            pwd, targetMsg, signatureHashAlg, signatureAlg, "");
        // Empty padding string, with optional base64 output.
        return isBase64 ? Base64Util.encode(plainResult) : plainResult;

    }//end
    
    /*****************************************************************
     * PKCS7SignedData를 생성합니다.
     * 
     * @param certFile - 인증서
     * @param keyFile  - 개인키
     * @param pwd      - 개인키의 비밀번호
     * @param targetMsg - 평문
     * @param padding
     * @param isBase64
     * @return byte[]   - ASN.1 기반의 PKCS7SignedData
     * @throws Exception 
     ****************************************************************/
    public byte[] signAndRemovePlainData(X509Certificate certFile, byte[] keyFile, char[] pwd, byte[] targetMsg, String padding, boolean isBase64)
            throws Exception {
        // Passes false for plaintext removal, so the content stays in the result.
        return signAndRemovePlainData(certFile, keyFile, pwd, targetMsg, padding, isBase64, false);
    }
        
    /*****************************************************************
     * PKCS7SignedData를 생성합니다.
     * 
     * @param isPlainRemove 평문 제거 여부
     * @throws Exception 
     ****************************************************************/
    public byte[] signAndRemovePlainData(X509Certificate certFile, byte[] keyFile, char[] pwd, byte[] targetMsg,
            String padding, boolean isBase64, boolean isPlainRemove) throws Exception {
        // Whether the plaintext stays in the result depends on the manager's handling of
        // isPlainRemove.
        byte[] plainResult =  getPKCS7Manager().signAndRemovePlainData(certFile, keyFile, pwd, targetMsg, signatureHashAlg, signatureAlg, padding, isPlainRemove);
        if(isBase64) {
            plainResult = Base64Util.encode(plainResult);
        }
        return plainResult;
        
    }//end
    
    public byte[][] signAndRemovePlainData(X509Certificate certFile, byte[] keyFile, char[] pwd, byte[][] targetMsg,
            String padding, boolean isBase64, boolean isPlainRemove) throws Exception {

        // Signs several messages in one call. The manager returns one result per entry.
        byte[][] plainResult =  getPKCS7Manager().signAndRemovePlainData(certFile, keyFile, pwd, targetMsg,
                signatureHashAlg, signatureAlg, padding, isPlainRemove);
        
        if(isBase64) {
            // Each result is base64-encoded in place in the array the manager returned.
            for(int idx = 0; idx < plainResult.length; idx++){
                plainResult[idx] = Base64Util.encode(plainResult[idx]);
            }
        }
        
        return plainResult;
        
    }//end
    
    public byte[][] signAndRemovePlainData(X509Certificate certFile, byte[] keyFile, char[] pwd, byte[][] targetMsg,
            String padding, boolean isBase64, boolean isPlainRemove, boolean isPlain2Data) throws Exception {

        // Like the previous overload, with the extra isPlain2Data flag passed through to the
        // manager.
        byte[][] plainResult =  getPKCS7Manager().signAndRemovePlainData(certFile, keyFile, pwd, targetMsg,
                signatureHashAlg, signatureAlg, padding, isPlainRemove, isPlain2Data);
        
        if(isBase64) {
            for(int idx = 0; idx < plainResult.length; idx++){
                plainResult[idx] = Base64Util.encode(plainResult[idx]);
            }
        }
        
        return plainResult;
        
    }//end
    
    /*****************************************************************
     * 파일을 서명하여 PEM 형식으로 저장합니다.
     * 
     * @param certFile - 인증서
     * @param keyFile  - 개인키
     * @param pwd          - 개인키의 비밀번호
     * @param fname    - 평문이 있는 File
     * @param outFile   - 서명된 데이터를 출력할 File
     * @return true
     * @throws SignPKCS7Exception 
     ****************************************************************/
    public boolean signFile(String certFile, String keyFile, String pwd, String fname, String outFile)
            throws SignPKCS7Exception{
        // Unlike addSignFile, this uses sign with empty padding. Every failure, not only
        // IOException, is rethrown as SignPKCS7Exception with code SE_1113.
        byte[] p7 = null;
        FileOutputStream fos = null;
        
        try{
            byte[] b    = null;
            b = SignUtil.getBytesFromFile(fname);
            p7 = sign(certFile, keyFile, pwd, b);
            
            File file = new File(outFile);
            fos = new FileOutputStream(file);
            // The output file is created or truncated and gets the PEM form of the signed data.
            fos.write(SignUtil.covertP7SignedDataToPem(p7).getBytes());
            return true;
        }catch(IOException ie){
        	    LogMSG = (INISAFESign.messageBundle==null? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다.": getBundleString("Sign_5022"));            	
            LogUtil.writeStackTrace(logger, ie);
            log("e", LogMSG + " file : [" + fname + "],  certPath=[" + certFile + "],privPath=[" + keyFile + "]", ie);            	
            SignPKCS7Exception pe = new SignPKCS7Exception(ie);
            pe.setErrorCode("SE_1113");
            throw pe;
        }catch(Exception e){
        	    LogMSG = (INISAFESign.messageBundle==null? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다.": getBundleString("Sign_5022"));            	
            LogUtil.writeStackTrace(logger, e);
            log("e", LogMSG + " file : [" + fname + "],  certPath=[" + certFile + "],privPath=[" + keyFile + "]", e);
            SignPKCS7Exception pe = new SignPKCS7Exception(e);
            pe.setErrorCode("SE_1113");
            throw pe;
        }finally{
            try{
                // fos is null when a step before opening the file failed. The NullPointerException
                // from close is swallowed.
                fos.close();
            }catch(Exception e) {}
        }
    } // end of signFile()   

    public boolean signFile(X509Certificate userCert, String keyFile, String pwd, String fname, String outFile)
            throws Exception{
        byte[] p7 = null;
        FileOutputStream fos = null;
        // A null userCert fails in this log line, before the try. Only IOException is converted
        // below; other exceptions propagate unchanged.
        log("i", " file : [" + fname + "], userCert=[" + userCert.getSubjectDN().toString() + "],privPath=[" + keyFile + "],pasawd=[****]");
        try{
            byte[] b = SignUtil.getBytesFromFile(fname);
            p7 = sign(userCert, keyFile, pwd, b);

            File file = new File(outFile);
            fos = new FileOutputStream(file);
            fos.write(SignUtil.covertP7SignedDataToPem(p7).getBytes());
            return true;
        }catch(IOException ie){
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다.": getBundleString("Sign_5022"));
            LogUtil.writeStackTrace(logger, ie);
            log("e", LogMSG, ie);
            SignPKCS7Exception pe = new SignPKCS7Exception(ie);
            pe.setErrorCode("SE_1113");
            throw pe;
        }finally{
            try{
                fos.close();
            }catch(Exception e) {}
        }
    } // end of signFile()

    /*****************************************************************
     * 파일을 서명하여 이미 존재하는 출력 파일에 PEM 형식과 DER 형식을 이어서 저장합니다.
     * 
     * @param kcspCertFile - 인증서
     * @param kcspKeyFile  - 개인키
     * @param pwd          - 개인키의 비밀번호
     * @param fname    - 평문이 있는 File
     * @param outFile   - 서명된 데이터를 출력할 File
     * @return true
     * @throws SignPKCS7Exception 
     ****************************************************************/
    public boolean signFile(byte[] kcspCertFile, byte[] kcspKeyFile, String pwd, String fname, String outFile)
            throws SignPKCS7Exception{
        FileOutputStream fos = null;
        try{
            // Signing happens before the output file is checked, so a bad outFile still costs a
            // full signing operation.
            byte[] p7 = sign(kcspCertFile, kcspKeyFile, pwd, SignUtil.getBytesFromFile(fname));
            File file = new File(outFile);
            // The output file must already exist and be readable. FileOutputStream then truncates
            // it before the PEM and DER data are written.
            if(!file.exists() || !file.canRead()) {
                log("e", "Can't File Open [" + outFile + "]");
                throw new SignPKCS7Exception("Can't File Open [" + outFile + "]");
            }
            fos = new FileOutputStream(file);
            fos.write(SignUtil.covertP7SignedDataToPem(p7).getBytes());
            // DER bytes follow directly after the PEM text, as in addSignFile(byte[], ...).
            fos.write(p7);
            return true;
        }catch(IOException ie){
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다.": getBundleString("Sign_5022"));
            LogUtil.writeStackTrace(logger, ie);
            log("e", LogMSG + " file : [" + fname + "], certDer=[" + kcspCertFile.length + "],privDer=[" + kcspKeyFile.length + "]", ie);
            SignPKCS7Exception pe = new SignPKCS7Exception(ie);
            pe.setErrorCode("SE_1113");
            throw pe;
        }catch(Exception e){
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다.": getBundleString("Sign_5022"));
            LogUtil.writeStackTrace(logger, e);
            log("e", LogMSG + " file : [" + fname + "], certDer=[" + kcspCertFile.length + "],privDer=[" + kcspKeyFile.length + "]", e);
            SignPKCS7Exception pe = new SignPKCS7Exception(e);
            pe.setErrorCode("SE_1113");
            throw pe;
        }finally{
            try{
                fos.close();
            }catch(Exception e) {}
        }
    } // end of signFile()

    /*****************************************************************
     * 파일을 서명하여 PKCS7SignedData를 반환합니다.
     * 
     * @param certFile - 인증서
     * @param keyFile  - 개인키
     * @param pwd          - 개인키의 비밀번호
     * @param fname    - 평문이 있는 File
     * @return byte[]
     * @throws SignPKCS7Exception 
     ****************************************************************/
    public byte[] signFile(String certFile, String keyFile, String pwd, String fname)
            throws SignPKCS7Exception{
        // Returns the signed data instead of writing it. Every failure becomes SignPKCS7Exception
        // with code SE_1113.
        try{
            byte[] b    = null;
            b = SignUtil.getBytesFromFile(fname);
            return  sign(certFile, keyFile, pwd, b);
        }catch(IOException ie){
          LogUtil.writeStackTrace(logger, ie);
          log("e", "IOException from jPKCS7!! certPath=[" + certFile + "],privPath=[" + keyFile + "]", ie);
          SignPKCS7Exception pe = new SignPKCS7Exception(ie);
          pe.setErrorCode("SE_1113");
          throw pe;
          }catch(Exception e){
        	    LogMSG = (INISAFESign.messageBundle==null? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다.": getBundleString("Sign_5022"));            	
            LogUtil.writeStackTrace(logger, e);
            log("e", LogMSG + " file : [" + fname + "]  certPath=[" + certFile + "],privPath=[" + keyFile + "]", e);            	
            SignPKCS7Exception pe = new SignPKCS7Exception(e);
            pe.setErrorCode("SE_1113");
            throw pe;
        }

    } // end of signFile()

    public byte[] signFile(X509Certificate certFile, String keyFile, String pwd, String fname)
            throws Exception{
        // A null certFile fails in this log line. Only IOException is converted; other exceptions
        // propagate.
        log("i", "userCert=[" + certFile.getSubjectDN().toString() + "],privPath=[" + keyFile + "],pasawd=[****]");
        try{
            byte[] b    = null;
            b = SignUtil.getBytesFromFile(fname);
            return  sign(certFile, keyFile, pwd, b);
        }catch(IOException ie){
             LogUtil.writeStackTrace(logger, ie);
             log("e", "IOException from jPKCS7!! ", ie);
             SignPKCS7Exception pe = new SignPKCS7Exception(ie);
             pe.setErrorCode("SE_1113");
             throw pe;
        }
    }//end
   
    public byte[] signFile(byte[] kcspCertFile, byte[] kcspKeyFile, String pwd, String fname)
            throws SignPKCS7Exception{
        try{
            byte[] b    = null;
            b = SignUtil.getBytesFromFile(fname);
            // Certificate and key as bytes, empty padding, no base64.
            return  sign(kcspCertFile, kcspKeyFile, pwd, b);
        }catch(IOException ie){
        		LogMSG = (INISAFESign.messageBundle==null? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다.": getBundleString("Sign_5022"));            	
            LogUtil.writeStackTrace(logger, ie);
            log("e", LogMSG + " file : [" + fname + "],  certDer length=[" + kcspCertFile.length + "],privDer=[" + kcspKeyFile.length+"]", ie);            	
            SignPKCS7Exception pe = new SignPKCS7Exception(ie);
            pe.setErrorCode("SE_1113");
            throw pe;
        }catch(Exception e){
        	    LogMSG = (INISAFESign.messageBundle==null? "[Sign_5022] 해당 파일을 서명중에 오류가 발생했습니다.": getBundleString("Sign_5022"));            	
            LogUtil.writeStackTrace(logger, e);
            log("e", LogMSG + " file : [" + fname + "], certDer length=[" + kcspCertFile.length + "],privDer=[" + kcspKeyFile.length+"]", e);
            SignPKCS7Exception pe = new SignPKCS7Exception(e);
            pe.setErrorCode("SE_1113");
            throw pe;
         }
    }//end signFile()

    /*****************************************************************
      * PKCS#1 서명을 수행 
      * @param alg
      * @param key Private Key
      * @param pwd
      * @param targetBytes
      * @return byte[]
      * @throws Exception 
      ****************************************************************/
    public byte[] sign_pk1(String alg, PrivateKey key, String pwd, byte[] targetBytes) throws Exception {
        // Makes a plain signature over targetBytes with the given key and algorithm through
        // INISignature, without a PKCS#7 wrapper.
        INISignature isig = new INISignature();
        return  isig.doSign(key, alg, targetBytes, pwd);
    }//end
     
    /*****************************************************************
     * 설정된 서명데이터를 검증하고, RFC 3280 모드이면 인증서 경로를 검증한다.
     * 
     * @throws INICoreException 서명데이터 검증 실패시
     ****************************************************************/    
    public void verify() throws INICoreException {
        // A failed or skipped signature check throws SE_1214. That includes useHSM "1" or "2",
        // where verifyPKCS7 always returns false.
        if (verifyPKCS7()) {
            // Certificate path validation runs only when inisafesign.certificate.rfc3280Mode is
            // "true" and the signature has already verified.
            if (isCertPathVerify()) {
                log("d", "Certificate PathValidation running");
            	// A failed path validation throws SignPKCS7Exception without setting an error
            	// code.
            	if (!verifyCertificatePath()) {
            	    INICoreException pse = new SignPKCS7Exception("Certificate PathValidation failed");
            	    throw pse;
            	}
            } else {
                LogMSG = (INISAFESign.messageBundle==null? "Certificate PathValidation 기능을 사용하지 않습니다.": getBundleString("Sign_1003"));
              log("i", LogMSG ); 
            }
        } else {
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5007] PKCS #7 포맷에 문제가 있습니다. 서명 데이터를 확인해주세요.": getBundleString("Sign_5007"));
            log("e", LogMSG);        
            INICoreException pse = new SignPKCS7Exception("Invalid PKCS#7 Format");
            pse.setErrorCode("SE_1214");
            throw pse;
        }
     } // end of verify()
    
    /*****************************************************************
     * 설정된 서명데이터를 검증하고, RFC 3280 모드이면 인증서 경로를 검증한다.
     * 
     * @throws INICoreException 서명데이터 검증 실패시
     ****************************************************************/    
    public void verify(boolean isUnauth) throws INICoreException {
        // Same order as verify(), with isUnauth passed through to the manager's verify.
        if (verifyPKCS7(isUnauth)) {
            if (isCertPathVerify()) {
                log("d", "Certificate PathValidation running");
            if (!verifyCertificatePath()) {
                INICoreException pse = new SignPKCS7Exception("Certificate PathValidation failed");
                throw pse;
            }
          }else {
            LogMSG = (INISAFESign.messageBundle==null? "Certificate PathValidation 기능을 사용하지 않습니다.": getBundleString("Sign_1003"));
                log("i", LogMSG ); 
          }
        } else {
          LogMSG = (INISAFESign.messageBundle==null? "[Sign_5007] PKCS #7 포맷에 문제가 있습니다. 서명 데이터를 확인해주세요.": getBundleString("Sign_5007"));
          log("e", LogMSG);        
          INICoreException pse = new SignPKCS7Exception("Invalid PKCS#7 Format");
          pse.setErrorCode("SE_1214");
          throw pse;
        }
    } // end of verify()    

    /*****************************************************************
     * 금결원 포맷의 서명데이터에 ContentType을 추가하여 서명검증<br>
     * 
     * @param targetMsg - 서명데이터
     * @return boolean - 검증 성공시 true 실패시 false
     *****/
    public boolean verify(byte[] targetMsg) {
        // Adds the content type to the raw input and verifies the result through eb_verify. When
        // adding the content type fails, null is passed on.
        byte[] encodeByte = null;
        
        try{
            encodeByte = addContentType(targetMsg);
        }catch(java.io.IOException ie) {
          LogMSG =  (INISAFESign.messageBundle==null? "서명데이터를 Base64 decode중 오류가 발생했습니다.": getBundleString("Sign_5018"));
          LogUtil.writeStackTrace(logger, ie);
          log("e", LogMSG, ie);
        }catch(Exception e) {    
          LogMSG =  (INISAFESign.messageBundle==null? "[Sign_5019] 금결원 포맷의 서명데이터 검증위해서 ContentType을 추가하는 중 오류가 발생했습니다.": getBundleString("Sign_5019"));            
          LogUtil.writeStackTrace(logger, e);
          log("e", LogMSG , e);
        }
    
        // Verification is done by the manager; only INICoreException becomes false there.
        return eb_verify(encodeByte);
    }

    /*****************************************************************
     * 서명데이터 내 인증서들의 경로를 검증한다.
     * Palm(PDA) 서명데이터(버전 255)는 검증하지 않고 true를 반환한다.
     * @return boolean - 모든 인증서의 검증 결과 (하나라도 실패하면 false)
     *****/
    public boolean verifyCertificatePath() throws INICoreException{     
        // Signed data with object version 255 is treated as Palm (PDA) data, and path validation
        // is skipped with a result of true.
        if(getPKCS7Manager().getSignedDataObjectVersion() == 255){
            log("d", "Palm(PDA) CertificatePath Verify Skip!");
            return true;
        }else{
            List userCerts = getCertManager().getCertificates();
            // Starts as false, so signed data without certificates fails validation.
            boolean iscertValidate = false;
            for (int i = 0; i < userCerts.size(); i++) {
                // Each certificate is checked with the validator properties path and category
                // taken from the configuration.
                iscertValidate = x509CertificateInfo.validate((X509Certificate)userCerts.get(i),
                                                                configure.getProperty("inisafesign.properties.certValidatorPropertiesPath"),
                                                                configure.getProperty("inisafesign.certificate.certValidatorCategory"));
                log("d", "Certificate PathValidation result : "+iscertValidate);
                // Stops at the first certificate that fails. The result is true only when every
                // certificate in the list passed.
                if (!iscertValidate) break;
            }
            return iscertValidate;
        }
    }//end

    /*****************************************************************
    * 설정된 서명데이터를 서명검증한다.
    * useHSM이 "1" 또는 "2"이면 false를 반환한다.
    * @return boolean true: 검증성공
    *****/    
    public boolean verifyPKCS7() throws INICoreException {
        // Exact string match on useHSM. Any other value lets the manager verify the data set by
        // setSignedData.
        if(useHSM.equals("1") || useHSM.equals("2")){
            return false;
        }else{
            // getSignedData returns the data held by the manager, not the signedData field.
            return getPKCS7Manager().verify(getSignedData());
        }
    }//end verify()

    /*****************************************************************
     * 설정된 서명데이터를 서명검증한다.
     * useHSM이 "1" 또는 "2"이면 false를 반환한다.
     * @param isUnauth
     * @return boolean true: 검증성공
     ****************************************************************/ 
    public boolean verifyPKCS7(boolean isUnauth) throws INICoreException {
        if(useHSM.equals("1") || useHSM.equals("2")){
            return false;
        }else{
            // Same as verifyPKCS7(), with isUnauth passed to the manager.
            return getPKCS7Manager().verify(getSignedData(), isUnauth);
        }
    }//end

    /*****************************************************************
     * Palm 인증서들을 발급자 공개키로 검증한다.
     * 
     * @param userCert 인증서 목록
     * @return true, 오류시 예외 발생
     *****/
    public boolean verifyPalmCert(Vector userCert) throws Exception {
        // Copies the Vector into an array so findIssuerPublicKey can search all certificates for
        // each issuer.
        boolean b = true;
        try {
            
            int numCert = userCert.size();
            X509Certificate cert[] = new X509Certificate[numCert];
            for (int i=0; i<userCert.size(); i++) {
                cert[i] = (X509Certificate) userCert.elementAt(i);
            }
            for (int i=0; i<cert.length; i++) {
                // The issuer is found by matching DN elements against the subject of every
                // certificate in the same set.
                PublicKey issuerKey = findIssuerPublicKey(cert, cert[i].getIssuerDN());
                // A certificate whose issuer is not in the set is skipped rather than failed, so
                // the method returns true unless verify throws.
                if(issuerKey!=null)
                    cert[i].verify(issuerKey);
            }
        }catch(Exception e) {
            LogUtil.writeStackTrace(logger, e);
            LogMSG = (INISAFESign.messageBundle==null? "[Sign_5013] Palm(PDA) 인증서 검증 중 오류가 발생했습니다.": getBundleString("Sign_5013"));
            log("e", LogMSG , e);
            // Any verification or cast failure is logged and rethrown as a plain Exception whose
            // message combines the localized text and the cause's string. The cause itself is not
            // attached.
            throw new Exception("INISAFESign.verifyPalmCert() : " + LogMSG + " : " + e.toString());
        }
        return b;
    }//end verifyPalmCert() 

    /*****************************************************************
     * PKCS#1 서명검증을 수행 
     * @param alg
     * @param key Public Key
     * @param pwd
     * @param targetBytes 해당 데이터
     * @param sigBytes 서명 데이터 
     * @return boolean
     * @throws Exception 
     ****************************************************************/
    public boolean verify_pk1(String alg, PublicKey key, String pwd, byte[] targetBytes, byte[] sigBytes) throws Exception {
        INISignature isig = new INISignature();
        // Checks a plain signature with INISignature. Note the argument order: the key and pwd
        // come before the data and the algorithm.
        return  isig.doVerify(key, pwd, targetBytes, alg, sigBytes);
    } //end verify_pk1() 
}
