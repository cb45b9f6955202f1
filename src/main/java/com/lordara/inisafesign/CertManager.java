/*
 * Reads the X.509 certificates carried in the PKCS#7 signed-data object held by an INISAFESign
 * instance, and configures logging from that instance's properties. The constructor stores the
 * instance before calling setConfig, which needs it. getCertificate returns the first entry of
 * getCertificates.
 */
package com.lordara.inisafesign;

import android.util.Log;

import com.lordara.inibase.logger.Logger;
import com.lordara.inibase.logger.PropertyConfigurator;
import com.lordara.inisafesign.exception.SignCertificateException;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public class CertManager extends SignTopManager {
    public Properties properties = null;
    public Logger logger = null;

    public CertManager(final INISAFESign inisafesign) {
        this.logger = Logger.getLogger(this.getClass());
        super.inisafesign = inisafesign;
        // Must run after the assignment above, because setConfig reads its properties from
        // inisafesign.
        this.setConfig();
    }
    
    public X509Certificate getCertificate() throws SignCertificateException {
        // get(0) never sees an empty list, since getCertificates throws SE_1301 before it would
        // return one.
        return (X509Certificate)this.getCertificates().get(0);
    }
    
    public List getCertificates() throws SignCertificateException {
        final List<X509Certificate> list = new ArrayList<X509Certificate>();
        final Enumeration signedDataObjectCertificates = super.inisafesign.getPKCS7Manager().getSignedDataObjectCertificates();
        while (signedDataObjectCertificates.hasMoreElements()) {
            // An element that is not an X509Certificate raises ClassCastException here rather than
            // being skipped.
            final X509Certificate e = (X509Certificate) signedDataObjectCertificates.nextElement();
            list.add(e);
        }
        // An empty enumeration ends here with error code SE_1301, so callers never receive an
        // empty list.
        if (list.size() <= 0) {
            this.logger.error("There is no certificate");
            if (INISAFESign.isAndroid) {
                Log.e("INISAFESign", "라이센스 파일 검증에 실패했습니다.");
            }
            final SignCertificateException ex = new SignCertificateException("There is no certificate");
            ex.setErrorCode("SE_1301");
            throw ex;
        }
        return list;
    }
    
    @Override
    public void setConfig() {
        this.properties = super.inisafesign.getProperties();
        PropertyConfigurator.configure(this.properties);
    }
}
