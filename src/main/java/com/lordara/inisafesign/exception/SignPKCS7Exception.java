/*
 * Extends INICoreException directly rather than INISAFESignException, with constructors taking
 * nothing, a wrapped exception, or a message.
 */
package com.lordara.inisafesign.exception;

import com.lordara.core.exception.INICoreException;

public class SignPKCS7Exception extends INICoreException
{
    public SignPKCS7Exception() {
    }
    
    public SignPKCS7Exception(final Exception ex) {
        super(ex);
    }
    
    public SignPKCS7Exception(final String s) {
        super(s);
    }
}
