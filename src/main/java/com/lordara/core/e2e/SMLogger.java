/*
 * Wraps a named logger from the inibase logging library so that each message carries a
 * "[client][server][keyword] " prefix. Loading the class configures the default component's logger
 * to write to the console at INFO. Each instance gets its own logger named after its component
 * plus ".log". configure(level, dir) then attaches a daily rolling file to that logger. The log
 * methods at each level turn logging failures into a line on standard output instead of throwing,
 * and log(int, ...) routes a numeric level to the matching method.
 */
package com.lordara.core.e2e;

import com.lordara.inibase.logger.Level;
import com.lordara.inibase.logger.Logger;
import com.lordara.inibase.logger.PropertyConfigurator;

import java.util.Properties;
import java.util.StringTokenizer;

public class SMLogger
{

    /**
     * Set by both constructors to the logger named component + ".log", so the level methods can
     * call it without a null check.
     */
    public Logger logger = null;
    /**
     * Stays null until configure(level, dir) or setLevel runs, so the first setLevel call always
     * sees a change.
     */
    public Level level;
    public String component;
    /**
     * Holds the directory plus "/" plus component, without the ".log" suffix; configure adds the
     * suffix only when it sets the appender's File property.
     */
    public String logFile;
    /**
     * These statics are shared by every instance and are read when properties are built. Changing
     * one after class load only affects later configure(level, dir) calls, because the static
     * block has already run.
     */
    public static String defaultComponent;
    public static Level defaultLevel;
    public static String additivityFlag;
    public static String layoutClass;
    public static String consoleAppenderClass;
    public static String appendFlag;
    public static String fileAppenderClass;
    public static String conversionPattern;

    /**
     * Runs once per class load and sets up only the logger named defaultComponent, using the same
     * name for its console appender. Any configuration failure is swallowed, so class loading
     * never fails because of logging setup.
     */
    static
    {
        defaultComponent = "SM.Adaptor";
        additivityFlag = "false";
        fileAppenderClass = "com.lordara.inibase.logger.DailyRollingFileAppender";
        consoleAppenderClass = "com.lordara.inibase.logger.ConsoleAppender";
        layoutClass = "com.lordara.inibase.logger.PatternLayout";
        conversionPattern = "[%-6p %d{yyyy-MM-dd HH:mm:ss}]%m%n";
        appendFlag = "true";
        defaultLevel = Level.INFO;
        try
        {
            Properties properties = new Properties();
            properties.setProperty(
                    "inilog4j.logger." + defaultComponent,
                    "" + defaultLevel + ", " + defaultComponent);
            properties.setProperty(
                    "inilog4j.additivity." + defaultComponent,
                    additivityFlag);
            properties.setProperty(
                    "inilog4j.appender." + defaultComponent,
                    consoleAppenderClass);
            properties.setProperty(
                              "inilog4j.appender." 
                              + defaultComponent+".layout",
                              layoutClass);
            properties.setProperty(
                              "inilog4j.appender." 
                              + defaultComponent
                              + ".layout.ConversionPattern",
                              conversionPattern);
            PropertyConfigurator.configure(properties);
        }
        catch(Exception exception) { }
    }

    /**
     * With defaultComponent "SM.Adaptor", this looks up the logger "SM.Adaptor.log", not the
     * "SM.Adaptor" logger that the static block configured.
     */
    public SMLogger()
    {
        logFile = "";
        level = null;
        logger = null;
        component = defaultComponent;
        logger = Logger.getLogger(component+".log");
    }

    /**
     * The logger name is the given component plus ".log"; for example, "Auth" gives "Auth.log".
     */
    public SMLogger(String component)
    {
        logFile = "";
        level = null;
        logger = null;
        this.component = component;
        logger = Logger.getLogger(this.component+".log");
    }

    public void configure(String configFile)
    {
        PropertyConfigurator.configure(configFile);
    }

    /**
     * Builds a property set for the logger this.component + ".log" that uses a file appender of
     * the same name. For example, levelStr "6", dir "logs" and component "Auth" give level DEBUG
     * and the file "logs/Auth.log". Call this after construction, because it relies on component
     * being set.
     */
    public void configure(String levelStr, String logFile)
    {
        level=convertLevel(levelStr);
        this.logFile= logFile+"/"+component;
        try
        {
            Properties properties = new Properties();
            String logMsg = "level(" + level +
                      "), file(" + this.logFile + ")";
            // Announces the new level and file through the current logger before the new
            // configuration is applied. Whether it appears depends on the previous level.
            info(this.component, defaultComponent, "configure", logMsg);
            String key = this.component+".log";
            // No space follows the comma here, unlike the static block's value; the value pairs
            // the level with an appender named the same as the logger.
            properties.setProperty(
                    "inilog4j.logger."+key,
                    "" + this.level + "," + key);
            properties.setProperty(
                    "inilog4j.additivity."+key,
                    additivityFlag);
            properties.setProperty(
                    "inilog4j.appender."+key,
                    fileAppenderClass);
            properties.setProperty(
                              "inilog4j.appender." 
                              + key+".layout",
                              layoutClass);
            properties.setProperty(
                              "inilog4j.appender." 
                              + key
                              + ".layout.ConversionPattern",
                              conversionPattern);
            properties.setProperty(
                              "inilog4j.appender."
                              + key
                              + ".Append",
                              appendFlag);
            properties.setProperty(
                    "inilog4j.appender."
                    + key
                    + ".File",
                    this.logFile+".log");
            PropertyConfigurator.configure(properties);
        }
        catch(Exception exception)
        {
            // A failure is reported through this instance's own logger, tagged with the component
            // and defaultComponent, and is not rethrown.
            error(
                this.component,
                defaultComponent,
                "configure()",
                exception.getMessage(),
                exception);
        }
    }

    /**
     * Accepts either an upper-case name or a digit from "0" to "6". The digits match the cases in
     * log(int, ...). "0" is the only way to get OFF, since no "OFF" name is checked. Matching is
     * case-sensitive, so "info" falls through to the warning and INFO. levelStr must be non-null,
     * because equals is called on it.
     */
    public Level convertLevel(String levelStr)
    {
        if(levelStr.equals("0"))
            return Level.OFF;
        if(levelStr.equals("FATAL") || levelStr.equals("1"))
            return Level.FATAL;
        if(levelStr.equals("ERROR") || levelStr.equals("2"))
            return Level.ERROR;
        if(levelStr.equals("WARN") || levelStr.equals("3"))
            return Level.WARN;
        if(levelStr.equals("NOTICE") || levelStr.equals("4"))
            return Level.NOTICE;
        if(levelStr.equals("INFO") || levelStr.equals("5"))
            return Level.INFO;
        if(levelStr.equals("DEBUG") || levelStr.equals("6"))
            return Level.DEBUG;
        // Any unrecognised string, including "" and "7", logs a warning naming the bad value and
        // returns INFO instead of failing.
        Level defLevel = Level.INFO;
        String logMsg = "로그레벨 설정이 잘못되었습니다. " +
                        levelStr+"을 "+defLevel+"로 변경합니다.";
        warn(this.component,
             defaultComponent,
             "convertLevel()",
             logMsg);
        return defLevel;
    }

    /**
     * Always ends with a single space so the content doesn't run into the tag. For example,
     * ("A","B","C") gives "[A][B][C] ". Null arguments appear as "[null]".
     */
    public String convertTAG(String client_id, String server_id, String keyword)
    {
        String logTAG = new String("["+client_id+"]"
                                    + "["+server_id+"]"
                                    + "[" +keyword+"] ");
        return logTAG;
    }

    /**
     * Every level method follows this pattern: build the prefix, call the logger, and print any
     * exception's message to standard output, so a logging failure never reaches the caller.
     */
    public void debug(String content)
    {
        String logContent = defaultTAG() + content;
        try
        {
            logger.debug(logContent);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Uses the caller's ids in place of the placeholder tag that the content-only overloads add.
     */
    public void debug(String client_id, String server_id, String keyword, String content)
    {
        String logContent = convertTAG(client_id, server_id, keyword)
                            + content;
        try
        {
            logger.debug(logContent);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void debug(String client_id, String server_id, String keyword, String content, Throwable throwable)
    {
        String logContent = convertTAG(client_id, server_id, keyword)
                            + content;
        try
        {
            logger.debug(logContent, throwable);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void debug(String content, Throwable throwable)
    {
        String logContent = defaultTAG() + content;
        try
        {
            logger.debug(logContent, throwable);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Gives the fixed text "[client_id][server_id][keyword] " to the overloads that take no ids.
     */
    public String defaultTAG()
    {
          return convertTAG("client_id", "server_id", "keyword");
    }

    public void error(String content)
    {
        String logContent = defaultTAG() + content;
        try
        {
            logger.error(logContent);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void error(String client_id, String server_id, String keyword, String content)
    {
        String logContent = convertTAG(client_id, server_id, keyword)
                            + content;
        try
        {
            logger.error(logContent);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void error(String client_id, String server_id, String keyword, String content, Throwable throwable)
    {
        String logContent = convertTAG(client_id, server_id, keyword)
                            + content;
        try
        {
            logger.error(logContent, throwable);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void error(String content, Throwable throwable)
    {
        String logContent = defaultTAG() + content;
        try
        {
            logger.error(logContent, throwable);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void fatal(String content)
    {
        String logContent = defaultTAG() + content;
        try
        {
            logger.fatal(logContent);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void fatal(String client_id, String server_id, String keyword, String content)
    {
        String logContent = convertTAG(client_id, server_id, keyword) + content;
        try
        {
            logger.fatal(logContent);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void fatal(String client_id, String server_id, String keyword, String content, Throwable throwable)
    {
        String logContent = convertTAG(client_id, server_id, keyword) + content;
        try
        {
            logger.fatal(logContent, throwable);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void fatal(String content, Throwable throwable)
    {
        String logContent = defaultTAG() + content;
        try
        {
            logger.fatal(logContent, throwable);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns the first token when ':' and ' ' both count as separators. For example, "user: abc"
     * gives "user", and " :x" gives "x" because leading separators are skipped. An empty or
     * separator-only key makes nextToken throw, which is logged as an error.
     */
    public String getKey(String key)
    {
        // on failure the input is returned unchanged
        String result = key;
        try
        {
            StringTokenizer st = new StringTokenizer(key, ": ");
            result = st.nextToken();
        }
        catch(Exception e)
        {
            error(this.component,
                  defaultComponent,
                  "getKey()",
                  e.getMessage(),
                  e);
        }
        return result;
    }

    public void info(String content)
    {
        String logContent = defaultTAG() + content;
        try
        {
            logger.info(logContent);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void info(String client_id, String server_id, String keyword, String content)
    {
        String logContent = convertTAG(client_id, server_id, keyword)
                            + content;
        try
        {
            logger.info(logContent);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void info(String client_id, String server_id, String keyword, String content, Throwable throwable)
    {
        String logContent = convertTAG(client_id, server_id, keyword)
                            + content;
        try
        {
            logger.info(logContent, throwable);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void info(String content, Throwable throwable)
    {
        String logContent = defaultTAG() + content;
        try
        {
            logger.info(logContent, throwable);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Out-of-range numbers do not fail. For example, 7 or -1 log a warning and then send the
     * message to debug, so it still only appears when the logger is at DEBUG.
     */
    public void log(int level, String client_id, String server_id, String keyword, String content)
    {
        switch(level)
        {
        case 0:
            // level 0 means logging is off
            return;

        case 1:
            fatal(client_id, server_id, keyword, content);
            return;

        case 2:
            error(client_id, server_id, keyword, content);
            return;

        case 3:
            warn(client_id, server_id, keyword, content);
            return;

        case 4:
            notice(client_id, server_id, keyword, content);
            return;

        case 5:
            info(client_id, server_id, keyword, content);
            return;

        case 6:
            debug(client_id, server_id, keyword, content);
            return;
        }
        // The fallback is applied after the switch, which is reachable only when no case returned.
        Level defLevel = Level.DEBUG;
        String logMsg = "로그레벨("+level+")이 잘못되었습니다. "+
            defLevel+"로 로깅합니다.";
        warn(this.component,
             defaultComponent,
             "log()",
             logMsg);
        debug(client_id, server_id, keyword, content);
    }

    public void notice(String content)
    {
        String logContent = defaultTAG() + content;
        try
        {
            logger.notice(logContent);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void notice(String client_id, String server_id, String keyword, String content)
    {
        String logContent = convertTAG(client_id, server_id, keyword) + content;
        try
        {
            logger.notice(logContent);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void notice(String client_id, String server_id, String keyword, String content, Throwable throwable)
    {
        String logContent = convertTAG(client_id, server_id, keyword) + content;
        try
        {
            logger.notice(logContent, throwable);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void notice(String content, Throwable throwable)
    {
        String logContent = defaultTAG() + content;
        try
        {
            logger.notice(logContent, throwable);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Compares by reference, which works because convertLevel only returns the shared Level
     * constants. Setting the same level again does nothing.
     */
    public void setLevel(String levelStr)
    {
        Level tempLevel = convertLevel(levelStr);
        try
        {
            if(this.level != tempLevel)
            {
                // The change message is logged before the new level is applied, so it goes through
                // the old level. With the default INFO this means a change to WARN is still
                // announced, but a change from WARN to INFO is not.
                String logMsg = "로그레벨을 "+this.level+"에서"+
                                tempLevel+"로 변경합니다.";
                info(this.component,
                     defaultComponent,
                     "setLevel()",
                     logMsg);
                this.level = tempLevel;
                // Changes only this logger's level; the appender properties built by configure are
                // left as they were.
                logger.setLevel(this.level);
            }
        }
        catch(Exception exception)
        {
            System.out.println(exception.getMessage());
        }
    }

    public void warn(String content)
    {
        String logContent = defaultTAG() + content;
        try
        {
            logger.warn(logContent);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void warn(String client_id, String server_id, String keyword, String content)
    {
        String logContent = convertTAG(client_id, server_id, keyword) + content;
        try
        {
            logger.warn(logContent);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Same as the other five-argument overloads; the tag is built from clientId, which is in the
     * first position like client_id elsewhere.
     */
    public void warn(String clientId, String server_id, String keyword, String content, Throwable throwable)
    {
        String logContent = convertTAG(clientId, server_id, keyword) + content;
        try
        {
            logger.warn(logContent, throwable);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void warn(String content, Throwable throwable)
    {
        String logContent = defaultTAG() + content;
        try
        {
            logger.warn(logContent, throwable);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }
}
