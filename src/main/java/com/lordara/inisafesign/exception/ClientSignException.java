/*
 * INISAFESignException subtype, built empty, from a message, or wrapping another exception.
 */
package com.lordara.inisafesign.exception;

public class ClientSignException extends INISAFESignException
{
    public ClientSignException() {
    }
    
    public ClientSignException(final Exception ex) {
        super(ex);
    }
    
    public ClientSignException(final String s) {
        super(s);
    }
}
