/*
 * Wallpaper view on top of BallView3 that binds the engine's surface holder. Visibility changes
 * become surfaceCreated when shown and surfaceDestroyed when hidden.
 */
package com.syvetor.wallpager;

import android.content.Context;
import android.view.SurfaceHolder;

import java.util.function.BooleanSupplier;

/**
 * 壁纸引擎使用的渲染视图
 */
public class SurfaceView1 extends BallView3 {

    public SurfaceView1(Context context) {
        super(context);
    }

    public void attachSurfaceHolder(SurfaceHolder holder, BooleanSupplier isPreview) {
        bindSurfaceHolder(holder);
    }

    public void onWallpaperVisibilityChanged(boolean visible) {
        if (visible)
            surfaceCreated(getHolder());
        else
            surfaceDestroyed(getHolder());
    }
}
