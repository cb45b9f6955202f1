/*
 * On its own thread, runs a public no-argument static method looked up by class and method name. A
 * running integer code is passed through helper transforms before and after the call. The code is
 * mixed with the thread id, checked, and finally handed to TaskRunner2.finish whether or not the
 * call succeeded.
 */
package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveTaskThread extends Thread {

    int code;
    String className;
    String methodName;
    long threadId;

    public ReflectiveTaskThread(int code, String className, String methodName) {
        this.code = code;
        this.className = className;
        this.methodName = methodName;
    }


    private void execute() {
        try {
            threadId = Thread.currentThread().getId();
            code = ReflectionUtil.shiftMix(code, threadId);
            // Failures to find the class or method are caught by the generic handler below and
            // ignored.
            Class clazz = Class.forName(className);
            Method method = clazz.getMethod(methodName);
            // clear the target names before the call
            className = "";
            methodName = "";
            code = CryptoUtil.computeChecked(code, threadId);
            // A null target means the method must be static.
            method.invoke(null);
        } catch (InvocationTargetException e) {
            // Exceptions thrown by the invoked method itself are unwrapped and passed to
            // ReflectionUtil.throwUnchecked.
            ReflectionUtil.throwUnchecked(e.getTargetException());
        } catch (Exception e) {
        } finally {
            // finally runs on every path, so TaskRunner2.finish receives the code even when the
            // lookup or the call failed.
            code = ArchiveChecker.invokeIntMethod(code, threadId);
            TaskRunner2.finish(code);
        }
    }

    @Override
    public void run() {
        execute();

    }
}
