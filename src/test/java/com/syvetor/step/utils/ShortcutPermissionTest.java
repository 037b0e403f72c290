/*
 * Robolectric tests for shortcut permission lookups. Three tests set an app-op mode on the shadow
 * AppOpsManager and check ShortcutPermission's answers. The last test checks the second vendor
 * query before and after a fake content provider is registered for its authority.
 */
package com.syvetor.step.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.VendorShortcutPermission;

@RunWith(RobolectricTestRunner.class)
public class ShortcutPermissionTest {
    /**
     * Same op number that VendorShortcutPermission checks through AppOpsManager.
     */
    private static final int OP_INSTALL_SHORTCUT = 10017;

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the mode for this app's uid and package, the same pair the reflective checkOpNoThrow
     * call passes.
     */
    private void setShortcutMode(int mode) {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(OP_INSTALL_SHORTCUT, app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @Test
    public void allowedOpIsGranted() {
        setShortcutMode(AppOpsManager.MODE_ALLOWED);
        assertTrue(ShortcutPermission.isGranted());
    }

    @Test
    public void refusedOpIsDenied() {
        setShortcutMode(AppOpsManager.MODE_IGNORED);
        assertEquals(ShortcutPermission.PERMISSION_DENIED, ShortcutPermission.queryPermission(app));
        assertFalse(ShortcutPermission.isUnknown());
    }

    @Test
    public void defaultOpIsUnknown() {
        // MODE_DEFAULT is neither allowed, ignored nor errored, which fromMode maps to unknown.
        setShortcutMode(AppOpsManager.MODE_DEFAULT);
        assertTrue(ShortcutPermission.isUnknown());
    }

    @Test
    public void providerModeAnswersTheSecondVendor() {
        // With no provider registered for the authority, the query fails or gives a null cursor,
        // so the answer is unknown.
        assertEquals(ShortcutPermission.PERMISSION_UNKNOWN, VendorShortcutPermission.querySecondVendor(app));
        // Registers ModeProvider under the authority of SECOND_VENDOR_URI, so later queries reach
        // it.
        Robolectric.setupContentProvider(ModeProvider.class, "shortcut.permission.second");
        assertEquals(ShortcutPermission.PERMISSION_DENIED, VendorShortcutPermission.querySecondVendor(app));
    }

    /**
     * Fake provider that returns a cursor with one mode column. It adds a MODE_ERRORED row only
     * for the caller's own package, and fromMode turns that into DENIED.
     */
    public static class ModeProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"mode"});
            // args[0] is the package name VendorShortcutPermission passes for its package=?
            // selection. A mismatch leaves the cursor empty, which reads as unknown.
            if (getContext().getPackageName().equals(args[0]))
                cursor.addRow(new Object[]{AppOpsManager.MODE_ERRORED});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
