/*
 * Writes log lines to Android logcat, but only while the static enabled flag is true, and it
 * starts false. Each call tags the line with a caller's simple class name, method name and line
 * number taken from a stack trace. It formats the message printf-style, appends an exception's
 * stack trace when one is given, and splits long text into pieces for logcat. logDebug, logError
 * and logException are thin wrappers that fix the level and the exception argument.
 */
package app.log;

import android.os.Build;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Logger2 {
    /**
     * Matches one or more trailing "$digits" groups, so "a.b.Outer$1$2" is reduced to "a.b.Outer".
     */
    public static final Pattern anonymousSuffix = Pattern.compile("(\\$\\d+)+$");
    public static boolean enabled = false;

    /**
     * ログ送信
     *
     * @param androidLogLevel ログレベル
     * @param exception 例外
     * @param message ログメッセージ
     * @param args 引数
     */
    public static void log(int androidLogLevel, Throwable exception, String message, Object... args) {
        if(!enabled)return;
        String tag;
        {
            // Index 0 of this captured trace is log itself. The element at index 3 supplies the
            // class, method and line for the tag, and a trace of three or fewer elements throws.
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            if (stackTrace.length <= 3) {
                throw new IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?");
            }
            StackTraceElement caller = stackTrace[3];
            String clazz = caller.getClassName();
            Matcher m = anonymousSuffix.matcher(clazz);
            if (m.find()) {
                clazz = m.replaceAll("");
            }
            // Keeps the simple name; a class with no package gives lastIndexOf -1 and keeps the
            // whole name.
            clazz = clazz.substring(clazz.lastIndexOf('.') + 1);
            // TAG has a limit of some 23 chars pre Android Nougat. Truncate if necessary.
            if (clazz.length() > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                clazz = clazz.substring(0, 23);
            }
            int lineNum = caller.getLineNumber();
            // Produces a tag such as "[C:WMP:DeviceInfo] [M:getAppVersion] [L:12] ".
            tag = String.format("[C:%s] [M:%s] [L:%s] ", "WMP:" + clazz, caller.getMethodName(), lineNum);
        }

        // An empty message counts as null, so a call with "" and no exception logs nothing.
        if(message != null && message.length()==0){
            message = null;
        }

        if (message == null) {
            if (exception != null) {
                StringWriter sw = new StringWriter(256);
                PrintWriter pw = new PrintWriter(sw, false);
                exception.printStackTrace(pw);
                pw.flush();
                message = sw.toString();
            } else {
                return; // Swallow message if it's null and there's no valid exception
            }
        } else {
            if (args != null && args.length > 0) {
                // args go through String.format only when some are passed, so a message containing
                // a literal '%' is logged unchanged when there are no args.
                message = String.format(message, args);
            }
            if (exception != null) {
                StringWriter sw = new StringWriter(256);
                PrintWriter pw = new PrintWriter(sw, false);
                exception.printStackTrace(pw);
                pw.flush();
                message = message + '\n' + sw.toString();
            }
        }

        // Chunk long log message to satisfy logcat limit
        final int chunkSize = 4000;
        // Messages under 4000 characters go out in one call. The ASSERT level is routed through
        // Log.wtf and every other level through Log.println.
        if (message.length() < chunkSize) {
            if (androidLogLevel == Log.ASSERT) {
                Log.wtf(tag, message);
            } else {
                Log.println(androidLogLevel, tag, message);
            }
        } else {
            int pos = 0;
            final int length = message.length();
            // Splits on newlines first, then cuts any line longer than 4000 characters: a
            // 9000-character line with no newline goes out as 4000, 4000 and 1000 characters.
            // pos++ then steps past the newline. An empty line still logs one empty piece, because
            // the do-while body runs once.
            while (pos < length) {
                int nextNewline = message.indexOf('\n', pos);
                if (nextNewline == -1) {
                    nextNewline = length;
                }
                do {
                    int end = Math.min(nextNewline, pos + chunkSize);
                    String line = message.substring(pos, end);
                    if (androidLogLevel == Log.ASSERT) {
                        Log.wtf(tag, line);
                    } else {
                        Log.println(androidLogLevel, tag, line);
                    }
                    pos = end;
                } while (pos < nextNewline);
                pos++;
            }
        }
    }

    /**
     * 普通のログ
     *
     * @param message ログメッセージ
     * @param args 引数
     */
    public static void logDebug(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    /**
     * 例外ログ出力
     *
     * @param e 例外
     */
    public static void logException(Throwable e) {
        // Passes no message with the exception, so the logged text is the exception's full stack
        // trace.
        log(Log.ERROR, e, null );
    }

    /**
     * エラーログ出力
     *
     * @param message メッセージ
     * @param args 引数
     */
    public static void logError(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }


}
