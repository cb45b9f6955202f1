/*
 * Static helpers for Android runtime permissions: single and all-of checks through ContextCompat,
 * and requests through ActivityCompat. Every public method calls handle with a fixed code. A
 * single request wraps the permission in a one-element array and goes back through
 * requestPermissions, and the all-of check calls hasPermission for each entry.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 권한 획득 Helper class
 */

public class PermissionHelper {
    /**
     * A request code callers can pass as reqCode; the same number comes back in the activity's
     * permission result callback.
     */
    public static final int PERMISSION_REQUEST_CODE = 4001;

    public static boolean hasPermission(Context context, String permission) {
        return (Boolean) handle(396882, context, permission);
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        return (Boolean) handle(104184, context, permissions);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int reqCode) {
        handle(64498, activity, permissions, reqCode);
    }

    public static void requestPermission(Activity activity, String permission, int reqCode) {
        handle(84341, activity, permission, reqCode);
    }

    /**
     * Public and static, so any caller can reach a branch directly; a code that matches no case
     * returns null, which the Boolean wrappers cannot unbox.
     */
    public static Object handle(int code, Object... arguments) {
        switch (code % (0x5a775ccf ^ Native.me())) {
            case 2:

                Context context2 = (Context) arguments[0];
                String permission = (String) arguments[1];

                // 체크
                return ContextCompat.checkSelfPermission(context2, permission) ==
                        PackageManager.PERMISSION_GRANTED;

            case 3:
                final Context context3 = (Context) arguments[0];
                String[] permissions = (String[]) arguments[1];

                int index = 0;
                final int count = permissions.length;

                // Stops at the first permission not granted, and an empty array returns true; for
                // example, with camera denied, {camera, location} returns false without checking
                // location.
                for (; index < count; index++) {
                    if (!hasPermission(context3, permissions[index])) {
                        return false;
                    }
                }
                return true;

            case 4:
                final Activity activity4 = (Activity) arguments[0];
                String permission4 = (String) arguments[1];
                int reqCode = (Integer) arguments[2];

                requestPermissions(activity4, new String[]{permission4}, reqCode);
                return null;

            case 5:
                final Activity activity5 = (Activity) arguments[0];
                String[] permissions5 = (String[]) arguments[1];

                int reqCode5 = (Integer) arguments[2];

                // The request is asynchronous; the outcome arrives in the activity's
                // onRequestPermissionsResult along with reqCode5.
                ActivityCompat.requestPermissions(activity5, permissions5, reqCode5);
                return null;

            default:
                return null;
        }
    }

}
