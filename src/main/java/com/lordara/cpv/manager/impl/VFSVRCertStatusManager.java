/*
 * Checks certificate status against a VFSVR server through VFSVRClient.verify. Both constructors
 * require a VFSVRCertStatusManagerParameters and then run loadConfig. loadConfig reads version,
 * host and port from a Properties object, either passed in or loaded from the parameters' path,
 * into static fields shared by every instance. It then registers that host and port with
 * SocketManager under the plugin name "VFSVR Client". Each engineIsValid call maps the server's
 * reply code onto a boolean, the inefficacy flag and errorMessage, and wraps any exception in
 * UndeterminedCertStatusException.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.core.INISAFECore;
import com.lordara.cpv.exception.UndeterminedCertStatusException;
import com.lordara.cpv.manager.CertStatusManagerParameters;
import com.lordara.cpv.manager.CertStatusManagerSpi;
import com.lordara.cpv.util.SocketManager;
import com.lordara.cpv.vfsvf.VFSVRClient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.cert.X509Certificate;
import java.util.Properties;

/**
 * VFSVR 서버를 사용할 때 인스턴스를 생성하기 위한 클래스이다.
 */
public class VFSVRCertStatusManager extends CertStatusManagerSpi {

    /**
     * Stays null until loadConfig fills it, unless the second constructor is given a non-null
     * Properties, in which case that object is used and no file is read.
     */
    public Properties properties = null;
    public VFSVRCertStatusManagerParameters parameters;

    /**
     * 파라미터는 반드시 VFSVRCertStatusManagerParameters 형이어야 한다.
     * @param parameters 파라미터
     * @throws InvalidAlgorithmParameterException
     */
    public VFSVRCertStatusManager(CertStatusManagerParameters parameters) throws InvalidAlgorithmParameterException {
        super(parameters);

        if (parameters instanceof VFSVRCertStatusManagerParameters) {
            this.parameters = (VFSVRCertStatusManagerParameters) parameters;
            loadConfig();
        } else {
            throw new InvalidAlgorithmParameterException("Parameters must be VFSVRCertStatusManagerParameters.");
        }
    }

    /**
     * 속성값을 직접 셋팅하는 경우의 생성자
     * @param parameters 파라미터
     * @param prop 속성값
     * @throws InvalidAlgorithmParameterException
     */
    public VFSVRCertStatusManager(CertStatusManagerParameters parameters, Properties prop) throws InvalidAlgorithmParameterException {
        super(parameters);

        if (parameters instanceof VFSVRCertStatusManagerParameters) {
            this.parameters = (VFSVRCertStatusManagerParameters) parameters;
            // A null prop falls back to reading the file at parameters.propertiesPath.
            if (prop != null) {
                properties = prop;
            }
            loadConfig();
        } else {
            throw new InvalidAlgorithmParameterException("Parameters must be VFSVRCertStatusManagerParameters.");
        }
    }

    /**
     * Config 파일이 설정된 경우 Config 파일은 다음과 같다.<br >
     * <pre>
     VFSVF.Version = 2

     ## VFSVR client
     #    - VFSVR.IP
     #    - VFSVR.Port
     VFSVR.IP = 127.0.0.1
     VFSVR.Port = 4200
     </pre>
     */
    public final void loadConfig() {
        // The file is read only when no Properties were supplied. A missing or unreadable file
        // leaves an empty Properties, so every key below takes its default.
        if (properties == null) {
            properties = new Properties();
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(parameters.propertiesPath);
                properties.load(fis);
            } catch (FileNotFoundException fnfe) {
                fnfe.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } finally {
                try {
                    fis.close();
                } catch (Exception ex) {
                }
            }
        }

        String temp = "";
        temp = properties.getProperty("VFSVF.Version", "2");
        try {
            // On a non-numeric value the static version keeps whatever it held before, such as -1
            // on the first load.
            VFSVRCertStatusManagerParameters.version = Integer.parseInt(temp);
        } catch (Exception ex) {
            ex.printStackTrace();
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "VFSVR 버전 형식이 잘못되었습니다. 입력정보(VFSVR.Version) : " + temp);
        }

        // Host and port are static, so a later loadConfig from any instance changes them for all
        // instances.
        VFSVRCertStatusManagerParameters.host = properties.getProperty("VFSVR.IP", "127.0.0.1").trim();

        temp = properties.getProperty("VFSVR.Port", "4200");
        try {
            VFSVRCertStatusManagerParameters.port = Integer.parseInt(temp);
        } catch (Exception ex) {
            ex.printStackTrace();
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "VFSVR 포트 형식이 잘못되었습니다. 입력정보(VFSVR.Port) : " + temp);
        }

        // Entries under this plugin name are removed first so a reload with a new address replaces
        // the old one. addHost then skips adding if the same host and port is still registered
        // under another plugin.
        SocketManager.removeHost("VFSVR Client");
        SocketManager.addHost(VFSVRCertStatusManagerParameters.host, VFSVRCertStatusManagerParameters.port, "VFSVR Client");
    }

    @Override
    public boolean engineIsUsable() {
        // No readiness check is made; the manager always reports itself usable.
        return true;
    }

    @Override
    public boolean engineIsValid() throws UndeterminedCertStatusException {
        try {
            // Reply mapping: null gives false with an error message, "10" gives true, "30" and
            // "40" both give false with no message and differ only in the inefficacy flag, and any
            // other string gives false with an unknown-error message.
            String ret = VFSVRClient.verify(this.clientInfo, this.req_URI, VFSVRCertStatusManagerParameters.host, VFSVRCertStatusManagerParameters.port, this.cert);

            if (ret == null) {
                this.errorMessage = "OCSP 확인 도중 오류가 발생했습니다.(오류 코드 : 999)";
                return false;
            } else if (ret.equals("10")) {
                this.errorMessage = null;
                return true;
            } else if (ret.equals("30")) {
                this.inefficacy = false;
                this.errorMessage = null;
                return false;
            } else if (ret.equals("40")) {
                this.inefficacy = true;
                this.errorMessage = null;
                return false;
            } else {
                this.errorMessage = "OCSP 확인 도중 알수 없는 오류가 발생했습니다.(오류 코드 : 999)";
                return false;
            }
        } catch (Exception ex) {
            // errorMessage is set before the throw so callers can still read it after catching
            // UndeterminedCertStatusException.
            this.errorMessage = ex.toString();
            throw new UndeterminedCertStatusException(ex);
        }
    }

    @Override
    public boolean engineIsValid(X509Certificate cert) throws UndeterminedCertStatusException {
        try {
            // Uses the given certificate instead of this.cert; the reply codes are mapped the same
            // way as in the no-argument form.
            String ret = VFSVRClient.verify(this.clientInfo, this.req_URI, VFSVRCertStatusManagerParameters.host, VFSVRCertStatusManagerParameters.port, cert);

            if (ret == null) {
                this.errorMessage = "OCSP 확인 도중 오류가 발생했습니다.(오류 코드 : 999)";
                return false;
            } else if (ret.equals("10")) {
                this.errorMessage = null;
                return true;
            } else if (ret.equals("30")) {
                this.inefficacy = false;
                this.errorMessage = null;
                return false;
            } else if (ret.equals("40")) {
                this.inefficacy = true;
                this.errorMessage = null;
                return false;
            } else {
                this.errorMessage = "OCSP 확인 도중 알수 없는 오류가 발생했습니다.(오류 코드 : 999)";
                return false;
            }
        } catch (Exception ex) {
            this.errorMessage = ex.toString();
            throw new UndeterminedCertStatusException(ex);
        }
    }
}
