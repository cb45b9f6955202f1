/*
 * Wraps PKCS7Manager to create and check PKCS7 SignedData in the format named in the class
 * comment, and to add a ContentType to such data or remove it from it. Settings go from a
 * properties file through init into the static hashAlgorithm and signatureAlgorithm fields and
 * into INISAFECore's change mode and core logger, so init should run before signing. A static
 * block checks library versions when the class loads, and it only logs. Most public methods log
 * failures and return null or false instead of throwing.
 */
package com.lordara.inisafesigneb;

import com.lordara.core.INISAFECore;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.util.FileHandler;
import com.lordara.core.util.LogUtil;
import com.lordara.core.wrapper.pkcs.pkcs7.PKCS7Manager;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inibase.logger.Logger;
import com.lordara.inibase.logger.PropertyConfigurator;
import com.lordara.pki.util.Base64Util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.cert.X509Certificate;
import java.util.Properties;

/**
 * 금결원 포맷 전자서명용 모듈
 */
public class INISAFESignEB {

    /**
     * Static and shared by every instance. The algorithm fields below are static too, so init on
     * any one instance changes the algorithms that all the others use.
     */
    public static PKCS7Manager pkcs7Manager = new PKCS7Manager();
    public static String hashAlgorithm = "SHA1";
    public static String signatureAlgorithm = "RSA15";

    

    public static Logger logger = Logger.getLogger(INISAFESignEB.class);
    
    static {
        try {
            // Only the first three characters are parsed, so "4.1.22" becomes 4.1f and meets the
            // 4.1f floor, while "4.0.9" becomes 4.0f and triggers the notice. A string shorter
            // than three characters, or a non-numeric prefix, throws and lands in the catch below.
            final float crypto_version = Float.parseFloat(INISAFECore.getCryptoVersion().substring(0, 3));
            final float pki_version = Float.parseFloat(INISAFECore.getPKIVersion().substring(0, 3));
            final float core_version = Float.parseFloat(INISAFECore.getVersion().substring(0, 3));
    
            // If any one version is below its floor, the whole notice is logged, but the class
            // still loads and nothing is blocked.
            if( crypto_version < 4.1f || pki_version < 1.1f || core_version < 2.2f) {
                logger.error("");
                logger.error("[확인 사항]");
                logger.error("INISAFE Crypto v4.1.22 이상을 적용하셔야 합니다.");
                logger.error("INISAFE PKI v1.1.33 이상을 적용하셔야 합니다.");
                logger.error("INISAFE Core v2.2.36 이상을 적용하셔야 합니다.");
                logger.error("JDK/JRE버전은 1.5이상을 사용하셔야 합니다.");
                logger.error("현재 INISAFE Crypto 버전: " + crypto_version);
                logger.error("현재 INISAFE PKI 버전: " + pki_version);
                logger.error("현재 INISAFE Core 버전: " + core_version);
                logger.error("");
            }
        }catch (Exception e) {
            // Reached when a version lookup or parse throws. It only logs, so class loading
            // continues.
            logger.error("[확인 사항]");
            logger.error("INISAFE Crypto, INISAFE PKI, INISAFE Core 모듈이 설치되었는지 확인하십시오.");
        }
    }
    
    /**
     * Filled by loadProperties. It stays null for an instance made with the no-argument
     * constructor, because that constructor never calls init.
     */
    public Properties prop = null;

    /**
     * Calls INISAFECore.setChangeMode(true), which init's own log text calls the non-verifying
     * mode. This is a static call, not state kept in this instance.
     */
    public INISAFESignEB()
    {
        //항상 CryptoMode를 비검증모드로 작동
        INISAFECore.setChangeMode(true);
    }

    public INISAFESignEB(String propertyPath)
    {
        // Unlike the no-argument form, this never calls setChangeMode(true). init only ever sets
        // the mode to false, so when the property is absent or true the mode stays as it already
        // was.
        init(propertyPath);
    }

    /**
     * Holds the raw CryptoChangeMode text after init. Only the value "false", in any case, has an
     * effect.
     */
    public String cryptoChangeMode = null;

    
    public FileHandler fileHandle = new FileHandler();

    
    /**
     * The property key that init reads to decide whether INISAFECore receives this class's logger.
     */
    public String coreLogProperty = "isCoreLog";
    


    public String addContentType(String signedString)
        throws Exception
    {
        // The text form decodes the Base64, adds the ContentType and encodes the result again, so
        // callers pass and receive strings. getBytes and new String use the platform default
        // charset.
        byte[] signature = Base64Util.decode(signedString.getBytes());

        byte[] base64EncodedSignature = Base64Util
            .encode(addContentType(signature));

        return new String(base64EncodedSignature);
    }

    public byte[] addContentType(byte[] signature)
        throws Exception
    {
        try
        {
            return pkcs7Manager.addContentType(signature);
        }
        catch (Exception e)
        {

            logger.error("금결원 타입의 PKCS7SignedData에  ContentType를 추가하는 중 오류가 발생했습니다.",
                e);
            LogUtil.writeStackTrace(logger, e);

            // Every failure from pkcs7Manager is replaced by this IllegalArgumentException, so the
            // caller loses the original exception type. The cause appears only in the log.
            throw new IllegalArgumentException(
                "Argument is not PKCS7 SignedData : maybe ContentType is exist");
        }
    }

    /**
     * Returns false when pkcs7Manager throws INICoreException. Any other exception type propagates
     * to the caller.
     */
    public boolean eb_verify(byte[] signature)
    {
        boolean result = false;
        try
        {
            result = pkcs7Manager.verify(signature);
        }
        catch (INICoreException e)
        {
            logger.error("서명 데이터 검증 중 오류가 발생했습니다.", e);
            LogUtil.writeStackTrace(logger, e);
        }

        return result;
    }

    public void init(String propPath)
    {
        // The properties must load first because every lookup below reads prop. If the file can't
        // be read, prop is an empty Properties and every default applies, for example hash "SHA1"
        // and signature "RSA15".
        loadProperties(propPath);
        PropertyConfigurator.configure(propPath);

        cryptoChangeMode = prop.getProperty("CryptoChangeMode", "true");

        // Only "false", in any case, switches to verifying mode. "true", a misspelling or a
        // missing key all leave the current mode untouched.
        if (cryptoChangeMode.equalsIgnoreCase("false"))
        {
            INISAFECore.setChangeMode(false);
        }

        logger.debug("Crypto 암호검증 사용 여부 옵션(false: 검증모드, true: 비검증모드) : CryptoChangeMode [ "
            + cryptoChangeMode + " ]");
        
        String isCoreLog = prop.getProperty(coreLogProperty, "false");
        
        if( isCoreLog.equalsIgnoreCase("true") ) {
            logger.debug("세부 로그를 남기기 위해 INISAFECore모듈 내의 로그[CoreLog]를 추가합니다.");
            INISAFECore.setCoreLogger(logger);
        }

        // These are written to static fields that every sign overload reads, except that the
        // overload taking sAlg uses sAlg in place of signatureAlgorithm.
        hashAlgorithm = prop.getProperty("inisafesign.signatureHashAlg",
            "SHA1");

        logger.debug("서명 해쉬 알고리즘 : " + hashAlgorithm);
        signatureAlgorithm = prop.getProperty("inisafesign.signatureAlg",
            "RSA15");

    }

    /**
     * 설정된 properties 파일을 읽어 들인다.
     */
    public void loadProperties(String _filePath)
    {
        // A new Properties replaces any earlier one before loading, so a failed reload leaves prop
        // empty rather than keeping the old values. Errors are logged, not thrown.
        prop = new Properties();
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(_filePath);
            prop.load(fis);
        }
        catch (Exception e)
        {
            logger.error("설정파일 로드중에 오류가 발생했습니다. Properties Path=[" + _filePath
                + "]", e);
            LogUtil.writeStackTrace(logger, e);

        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (Exception e)
                {
                    LogUtil.writeStackTrace(logger, e);

                }
            }
        }
    }

    public byte[] readFile(String filePath)
        throws IOException
    {
        return fileHandle.readAll(filePath);
    }

    public String removeContentType(String base64SignedData)
        throws Exception
    {
        // Passes false for hasNewLineChar to the two-argument form.
        return removeContentType(base64SignedData, false);
    }

    public String removeContentType(String base64SignedData,
        boolean hasNewLineChar)
        throws Exception
    {
        byte[] signature = Base64Util.decode(base64SignedData.getBytes());

        byte[] rawContentInfo = removeContentType(signature);

        rawContentInfo = Base64Util.encode(rawContentInfo, hasNewLineChar);

        return new String(rawContentInfo);
    }

    public byte[] removeContentType(byte[] signature)
        throws Exception
    {
        try
        {
            return pkcs7Manager.removeContentType(signature);
        }
        catch (Exception e)
        {

            logger.error("PKCS7SignedData에서 ContentInfo를 제거 하는 중 오류가 발생했습니다.",
                e);
            LogUtil.writeStackTrace(logger, e);
            // Unlike addContentType, this rethrows the original exception unchanged.
            throw e;
        }
    }

    /**
     * Sign 메소드. 인증서 파일과 개인키 파일, 개인키 패스워드로 평문에 대한
     * 금결원 타입의 PKCS7SignedData를 생성한다.
     */
    public byte[] sign(String sCertPath, String keyPath, String passwd,
        String plain)
    {
        logger.info(" sign plainText : " + plain);
        try
        {
            X509Certificate certificate = x509CertificateInfo
                .loadCertificateFromFile(sCertPath);
            byte[] privateKey = readFile(keyPath);

            // Converts the plaintext with the platform default charset and delegates, so the
            // static hashAlgorithm and signatureAlgorithm apply. Any failure returns null rather
            // than throwing.
            return sign(certificate, privateKey, passwd, plain.getBytes());
        }
        catch (IOException e)
        {

            logger.error("개인키 읽는 중 오류가 발생했습니다. Key Path=[" + keyPath + "]", e);
            LogUtil.writeStackTrace(logger, e);
        }
        catch (Exception e)
        {

            logger.error("금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다. Cert=["
                + sCertPath + "],key=[" + keyPath + "],pwd=[****]", e);
            LogUtil.writeStackTrace(logger, e);
        }

        return null;
    }

    public byte[] sign(String sCertPath, String keyPath, String passwd,
        String plain, String sAlg)
    {
        logger.info(" sign plainText : " + plain);
        try
        {
            X509Certificate certificate = x509CertificateInfo
                .loadCertificateFromFile(sCertPath);
            byte[] privateKey = readFile(keyPath);

            // Calls pkcs7Manager directly with sAlg instead of the static signatureAlgorithm, but
            // still takes the hash from the static hashAlgorithm.
            return pkcs7Manager.eb_sign(certificate, privateKey, passwd,
                plain.getBytes(), hashAlgorithm, sAlg);
        }
        catch (IOException e)
        {

            logger.error("개인키 읽는 중 오류가 발생했습니다. Key Path=[" + keyPath + "]", e);
            LogUtil.writeStackTrace(logger, e);
        }
        catch (Exception e)
        {

            logger
                .error(
                    "금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다. Cert=["
                        + sCertPath + "],key=[" + keyPath + "],pwd=[****]"
                        + ", alg=[" + sAlg + "]", e);
            LogUtil.writeStackTrace(logger, e);
        }

        return null;
    }

    public byte[] sign(X509Certificate certificate, byte[] key,
        String pwd, byte[] plain)
    {

        logger
            .info("Cert=[" + certificate.getIssuerDN().toString() + "],key=[****"
                + "],pwd=[****" + "],plain=[" + plain + "]");

        byte[] out = null;
        OutputStream ucos = null;
        try
        {

            // Both catch branches reset out to null, so the caller gets null for any signing
            // failure.
            out = pkcs7Manager.eb_sign(certificate, key, pwd, plain,
                hashAlgorithm, signatureAlgorithm);

        }
        catch (INICoreException e)
        {

            logger.error("금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다.", e);
            LogUtil.writeStackTrace(logger, e);
            out = null;
        }
        catch (Exception e)
        {

            logger.error("금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다. ", e);
            LogUtil.writeStackTrace(logger, e);
            out = null;
        }
        finally
        {
            try
            {
                ucos.close();
            }
            catch (Exception e)
            {

                LogUtil.writeStackTrace(logger, e);

            }
        }
        return out;

    }

    public byte[] sign(X509Certificate certificate, byte[] key,
        String pwd, byte[] plain, boolean isBase64)
    {

        logger
            .info("Cert=[" + certificate.getIssuerDN().toString() + "],key=[****"
                + "],pwd=[****" + "],plain=[" + plain + "]");

        byte[] out = null;
        OutputStream ucos = null;
        try
        {
            out = pkcs7Manager.eb_sign(certificate, key, pwd, plain,
                hashAlgorithm, signatureAlgorithm);
            // With isBase64 the result is Base64-encoded; without it the bytes from eb_sign are
            // returned as they are.
            if (isBase64) out = Base64Util.encode(out);

        }
        catch (INICoreException e)
        {

            logger.error("금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다. ", e);
            LogUtil.writeStackTrace(logger, e);
        }
        catch (Exception e)
        {

            logger.error("금결원 타입의 PKCS7SignedData 생성 중 오류가 발생했습니다. ", e);
            LogUtil.writeStackTrace(logger, e);
        }
        finally
        {
            try
            {
                ucos.close();
            }
            catch (Exception e)
            {

                LogUtil.writeStackTrace(logger, e);

            }
        }
        return out;

    }

    /**
     * Verify 메소드. Base64 인코딩된 금결원 포맷의 서명값에 ContentType을 추가한 뒤 검증한다.
     */
    public boolean verify(byte[] orgSignature)
    {
        byte[] rawSignature = null;

        try
        {
            // orgSignature must be Base64 text given as bytes. It is decoded and given a
            // ContentType before verification, the reverse of removeContentType.
            byte base64DecodedSignature[] = Base64Util.decode(orgSignature);
            rawSignature = addContentType(base64DecodedSignature);

        }
        catch (IOException e)
        {

            logger.error("서명데이터를 Base64 decode중 오류가 발생했습니다.", e);
            LogUtil.writeStackTrace(logger, e);

            rawSignature = null;
        }
        catch (Exception e)
        {
            logger.error("금결원 포맷의 서명데이터 검증위해서 ContentType을 추가하는 중 오류가 발생했습니다.", e);
            LogUtil.writeStackTrace(logger, e);

            rawSignature = null;
        }
        // Runs even after a failure above, so eb_verify is always called, with null when decoding
        // or adding the ContentType failed.
        return eb_verify(rawSignature);
    }

}
