/*
 * Reports whether the launcher lets this app place home-screen shortcuts, as one of four int
 * codes. queryPermission compares the lowercased device manufacturer, read once at class load,
 * against a chain of names and hands the check to the matching vendor routine. isGranted and
 * isUnknown run that query with the application context and each tests for a single code.
 */
package com.syvetor.step.utils;

import android.content.Context;
import android.os.Build;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AppContextProvider;
import unnamed.StringLookup;
import unnamed.VendorShortcutPermission;

/**
 * 桌面快捷方式权限检测工具
 */
public class ShortcutPermission {

    /**
     * Restricts annotated ints to the four codes below; with SOURCE retention it guides lint only
     * and is gone at run time.
     */
    @IntDef({PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_UNKNOWN, PERMISSION_UNSUPPORTED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionResult {}
    public static final int PERMISSION_GRANTED = 0;
    public static final int PERMISSION_DENIED = 1;
    public static final int PERMISSION_UNKNOWN = 2;
    /**
     * Sits apart from the 0..2 range; queryPermission itself never assigns it, so it can only come
     * back from a vendor routine.
     */
    public static final int PERMISSION_UNSUPPORTED = -1;
    private static final String decodedKey;
    private static final String manufacturer;

    static {
        decodedKey = StringLookup.decode(new byte[]{}, new byte[]{});
        // Lowercased once so every contains check below compares against lowercase names; the
        // manufacturer is fixed for the device, so reading it once per process loses nothing.
        manufacturer = Build.MANUFACTURER.toLowerCase();
    }

    @PermissionResult
    public static int queryPermission(Context appContext) {
        String msg = StringLookup.decode(new byte[]{}, new byte[]{})
                + manufacturer + StringLookup.decode(new byte[]{}, new byte[]{}) + Build.VERSION.SDK_INT;
        // Kept when no name matches, and also for the last two matched names, whose branches leave
        // it unchanged.
        int result = PERMISSION_UNKNOWN;
        // Names are tested in order and the first substring match wins, so a manufacturer string
        // containing two names is routed by the earlier one.
        if (manufacturer.contains(
                StringLookup.decode(new byte[]{}, new byte[]{}))) {
            result = VendorShortcutPermission.queryFirstVendor(appContext);
        } else if (manufacturer.contains(
                StringLookup.decode(new byte[]{}, new byte[]{}))) {
            result = VendorShortcutPermission.querySecondVendor(appContext);
        } else if (manufacturer.contains(
                StringLookup.decode(new byte[]{}, new byte[]{}))) {
            result = VendorShortcutPermission.queryThirdVendor(appContext);
        } else if (manufacturer.contains(
                StringLookup.decode(new byte[]{}, new byte[]{}))) {
            result = VendorShortcutPermission.queryFourthVendor(appContext);
        } else if (manufacturer.contains(
                StringLookup.decode(new byte[]{}, new byte[]{}))) {
            // 结果保持为未知
        } else if (manufacturer.contains(
                StringLookup.decode(new byte[]{}, new byte[]{}))) {
            // 结果保持为未知
        }

        return result;
    }

    /**
     * 是否有桌面快捷方式权限
     */
    public static boolean isGranted() {
        Context appContext = AppContextProvider.getContext();
        // Each call queries again rather than caching, so a change made in settings shows on the
        // next call; UNKNOWN and UNSUPPORTED both count as not granted.
        return queryPermission(appContext) == PERMISSION_GRANTED;
    }

    public static boolean isUnknown() {
        Context appContext = AppContextProvider.getContext();
        return queryPermission(appContext) == PERMISSION_UNKNOWN;
    }
}
