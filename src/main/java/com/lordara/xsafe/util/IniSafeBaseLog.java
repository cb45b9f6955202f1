/*
 * Keeps one process-wide log threshold and two helpers around it: checkLevel tests a message level
 * against the threshold stored by setLevel, and getCallingClass reports the class and method a
 * fixed number of frames up the call stack.
 */
package com.lordara.xsafe.util;

/*-----------------------------------------------------------------------------
 * 클래스명 : LOG Control
 * 설    명 : LOG 관련
-----------------------------------------------------------------------------*/
public class IniSafeBaseLog
{
    /**
     * Shared by every caller in the JVM and INFO by default, so TRACE and DEBUG are rejected until
     * setLevel lowers it.
     */
    public static int logLevel = IniSafeBaseLog.INFO;

    public final static int OFF   = -1 ;
    public final static int TRACE = 1 ;
    public final static int DEBUG = 2 ;
    public final static int INFO  = 3 ;
    public final static int WARN  = 4 ;
    public final static int ERROR = 5 ;
    public final static int FATAL = 6 ;

    /************************************************************************
     * LEVEL체크 : 선언 level과 관리 level을 체크
     * @param l 선언 level
     ***********************************************************************/
    public static boolean checkLevel( int l ) 
    {
        boolean        b   = false;

        // Any negative threshold such as OFF disables every level; otherwise a level passes when
        // it is at or above the threshold, e.g. threshold 3 with WARN 4 gives 1 (true) and with
        // DEBUG 2 gives -1 (false).
        if ( logLevel >= 0 && (l - logLevel) >= 0)
        {
            b = true;
        }
        return b;
    }
    
    public static String getCallingClass()
    {
        StringBuilder sb = new StringBuilder();
        try 
        {
            // Throwing and catching a fresh exception captures the current stack so that frames
            // above this method can be read.
            throw new Exception();
        }
        catch(Exception e) 
        {
            try
            {
                StackTraceElement[] ste = e.getStackTrace();
                sb.append("[");
                // Index 0 is this method, so index 4 is four calls further out; with a shallower
                // stack the index error is swallowed and the result is just "[".
                sb.append(ste[4].getClassName());
                sb.append("]");
                sb.append(ste[4].getMethodName());
            }
            catch(Exception e1)
            {}
        }
        return sb.toString();
    }

    /*******************************************************************************
     * 로그 level을 변경
     ******************************************************************************/
    public static void setLevel( int l )
    {
        // No range check: any value is stored, and a negative one acts like OFF in checkLevel.
        logLevel = l;
    }
}
