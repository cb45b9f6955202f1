/*
 * Creates PKCS7Manager and CertManager objects. getCertManager passes the stored INISAFESign to
 * CertManager, whose constructor reads it at once, so sign must be set before that call.
 */
package com.lordara.inisafesign;

import com.lordara.core.wrapper.pkcs.pkcs7.PKCS7Manager;

public class SignFactory {
    public INISAFESign sign = null;
    
    public SignFactory() {
    }
    
    public SignFactory(INISAFESign inisafesign) {
    	sign = inisafesign;
    }
    
    /**
     * Returns a fresh factory with no INISAFESign, ignoring this one's.
     */
    public SignFactory getInstance() {
        return new SignFactory();
    }
    
    /**
     * Stores inisafesign on this factory and returns a new one holding it.
     */
    public SignFactory getInstance(INISAFESign inisafesign) {
        this.sign = inisafesign;
        
        return new SignFactory(inisafesign);
    }
    
    public PKCS7Manager getPKCS7Manager() {
        return new PKCS7Manager();
    }
    
    public CertManager getCertManager() {
        return new CertManager(sign);
    }
}
