package com.lordara.xsafe.util.mlog;

import com.lordara.xsafe.util.IniSafeBaseLog;

/*-----------------------------------------------------------------------------
 * Log of the certificate module: each line names its level and the calling class and method;
 * lines below IniSafeBaseLog.logLevel are dropped.
-----------------------------------------------------------------------------*/
public class IniSafeLog extends IniSafeBaseLog
{
    /**
     * Indexed directly by level, so every level passed to log must be 0 to 6, or print throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] NAMES = {"", "TRACE", "DEBUG", "INFO", "WARN", "ERROR", "FATAL"};

    /**
     * Every public method must call log directly, adding exactly one frame, or getCallingClass
     * names the wrong caller.
     */
    public static void debug( String msg )
    {
        log( DEBUG, msg, null );
    }

    public static void debug( String tag, String msg )
    {
        // The tag only prefixes the message text; it is not logged as a separate field.
        log( DEBUG, tag + ": " + msg, null );
    }

    public static void info( String msg )
    {
        log( INFO, msg, null );
    }

    public static void warn( String msg )
    {
        log( WARN, msg, null );
    }

    public static void error( String msg )
    {
        log( ERROR, msg, null );
    }

    public static void error( String msg, Throwable t )
    {
        log( ERROR, msg, t );
    }

    private static void log( int level, String msg, Throwable t )
    {
        // Filtering comes first, so dropped lines never reach System.out or print a stack trace.
        if ( checkLevel( level ) )
        {
            print( level, msg, t );
        }
    }

    // getCallingClass reads the fourth frame above it: print, log, the level method, the caller
    private static void print( int level, String msg, Throwable t )
    {
        System.out.println( "[" + NAMES[level] + "]" + getCallingClass() + " " + msg );
        // The trace goes to System.out as well, so it stays next to its message line.
        if ( t != null )
        {
            t.printStackTrace( System.out );
        }
    }
}
