package com.lordara.tsp;

/**
 * This is the ASN1.1 object, in the PKIX Time Stamp protocol,
 * which indicates the service result of a particular TSA request.
 */
public class PKIStatus
{
    /** The requested operation succeeded */
    public static final int granted              = 0;
    /** The requested operation succeeded, but a modification was done */
    public static final int grantedWithMods      = 1;
    /** The requested operation failed */
    public static final int rejection            = 2;
    /** The requested operation is 'waiting' */
    public static final int waiting              = 3;
    /** Revocation warning; a revocation is imminent */
    public static final int revocationWarning    = 4;
    /** Revocation notification; a revocation has occurred */
    public static final int revocationNotification=5;
    /** KeyUpdate warning; an update is imminent */
    public static final int keyUpdateWarning     = 6;
}
