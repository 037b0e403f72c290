/*
 * Base activity that builds itself in onCreate from three subclass hooks. When titleBarOptions is
 * null, the window title is removed. A non-zero layout id becomes the content view, and then
 * initView runs.
 */
package com.syvetor.basis.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;

import unnamed.TitleBarOptions;

public abstract class BaseTitleBarActivity extends Activity {
    public abstract int layoutResID();

    @Nullable
    public abstract TitleBarOptions titleBarOptions();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        if (titleBarOptions() == null)
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (layoutResID() != 0)
            setContentView(layoutResID());
        initView();
    }
}
