package com.lordara.inisafesign.exception;

import com.lordara.core.exception.INICoreException;

/**
 * Thrown by INISAFESign when its settings, licence or certificates fail; carries an error code.
 */
public class INISAFESignException extends INICoreException
{
    /**
     * Carries neither a message nor a cause.
     */
    public INISAFESignException() {
    }
    
    public INISAFESignException(final Exception ex) {
        super(ex);
    }
    
    /**
     * Message only, with no cause attached.
     */
    public INISAFESignException(final String s) {
        super(s);
    }
}
