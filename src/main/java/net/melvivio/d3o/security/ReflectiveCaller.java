/*
 * Calls a static method chosen by class and method name through reflection. When the argument is a
 * Context, it passes the method's return value to a named method on the AddOnCallback handler. The
 * result is true once the calls finish, and false when there is no handler or a reflection
 * exception is caught.
 */
package net.melvivio.d3o.security;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveCaller implements AddOnService {

    public static final int SUCCESS = 1;
    public static final int FAILURE = -1;
    private AddOnCallback handler;

    public ReflectiveCaller(AddOnCallback handler) {
        this.handler = handler;
    }

    @Override
    public boolean invoke(Object param, String className, String methodName, String callbackMethodName)
    {
        // Without a handler nothing is invoked, not even on the String path that never uses it.
        if (handler == null) {
            return false;
        }
        try {
            Object res = null;
            Class<?> appClass = Class.forName(className);
            if (param instanceof Context) {
                Method m = appClass.getDeclaredMethod(methodName, Context.class);
                m.setAccessible(true);
                res = m.invoke(null, (Context) param);
                System.out.println();
                if (res instanceof String) {
                    Method cb = handler.getClass().getDeclaredMethod(callbackMethodName, String.class); // 주의 String 은 객체 String 임.
                    cb.setAccessible(true);
                    cb.invoke(handler, (String) res);
                }
                else {
                    Method cb = handler.getClass().getDeclaredMethod(callbackMethodName, Integer.TYPE); // Integer.TYPE = int.class
                    cb.setAccessible(true);
                    cb.invoke(handler, (int) res);
                }
            }
            else {
                // Any other param must be a String or null; the target's return value is dropped
                // and no callback runs.
                Method m = appClass.getDeclaredMethod(methodName, String.class);
                m.setAccessible(true);
                m.invoke(null, (String) param);
            }
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }
}
