/*
 * Reports the shortcut-install permission as ShortcutPermission codes. Some queries ask
 * AppOpsManager through reflection. Others read a mode integer from a content provider, filtered
 * by this package's name. Both paths pass the raw mode through fromMode. Any exception, null
 * cursor or missing row gives PERMISSION_UNKNOWN instead of an error.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.syvetor.step.utils.ShortcutPermission;

/**
 * 各厂商桌面快捷方式权限的查询
 */
public class VendorShortcutPermission {
    private static final int OP_INSTALL_SHORTCUT = 10017;
    private static final Uri SECOND_VENDOR_URI = Uri.parse("content://shortcut.permission.second/mode");
    private static final Uri THIRD_VENDOR_URI = Uri.parse("content://shortcut.permission.third/mode");

    public static int queryFirstVendor(Context context) {
        return checkOp(context, OP_INSTALL_SHORTCUT);
    }

    public static int querySecondVendor(Context context) {
        return queryMode(context, SECOND_VENDOR_URI);
    }

    public static int queryThirdVendor(Context context) {
        return queryMode(context, THIRD_VENDOR_URI);
    }

    public static int queryFourthVendor(Context context) {
        return checkOp(context, OP_INSTALL_SHORTCUT);
    }

    private static int checkOp(Context context, int op) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow is reached by reflection. It gets this app's uid and package name and
            // returns an Integer mode, which is unboxed for fromMode.
            Object mode = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class)
                    .invoke(appOps, op, context.getApplicationInfo().uid, context.getPackageName());
            return fromMode((Integer) mode);
        } catch (Exception e) {
            return ShortcutPermission.PERMISSION_UNKNOWN;
        }
    }

    private static int queryMode(Context context, Uri uri) {
        String[] args = {context.getPackageName()};
        try (Cursor cursor = context.getContentResolver().query(uri, null, "package=?", args, null)) {
            // A null cursor means no provider answered the URI. An empty cursor means it has no
            // row for this package.
            if (cursor == null || !cursor.moveToFirst())
                return ShortcutPermission.PERMISSION_UNKNOWN;
            // Only the first column of the first row is read as the mode.
            return fromMode(cursor.getInt(0));
        } catch (Exception e) {
            return ShortcutPermission.PERMISSION_UNKNOWN;
        }
    }

    private static int fromMode(int mode) {
        if (mode == AppOpsManager.MODE_ALLOWED)
            return ShortcutPermission.PERMISSION_GRANTED;
        // Example: MODE_ERRORED maps to DENIED. MODE_DEFAULT and any other value fall through to
        // UNKNOWN.
        if (mode == AppOpsManager.MODE_IGNORED || mode == AppOpsManager.MODE_ERRORED)
            return ShortcutPermission.PERMISSION_DENIED;
        return ShortcutPermission.PERMISSION_UNKNOWN;
    }
}
