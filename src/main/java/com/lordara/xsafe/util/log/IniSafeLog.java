package com.lordara.xsafe.util.log;

/*-----------------------------------------------------------------------------
 * The certificate module's log under the log package's name.
-----------------------------------------------------------------------------*/
public class IniSafeLog extends com.lordara.xsafe.util.mlog.IniSafeLog
{
}
