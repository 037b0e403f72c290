/*
 * Supplies a live wallpaper whose drawing is done by a SurfaceView1. Each engine creates that view
 * in onCreate and binds it to the engine's surface holder along with a preview check. It then
 * relays surface creation, change and destruction, touch and visibility events to the view, so
 * onCreate must run before any relay uses the field.
 */
package com.syvetor.wallpager;

import android.content.Context;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import unnamed.StringLookup;

/**
 * 静态动态壁纸
 */

public class Live1WallpaperService extends WallpaperService {
    @Override
    public void onCreate() {
        super.onCreate();
        StringLookup.decode(new byte[]{}, new byte[]{});
        StringLookup.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public Engine onCreateEngine() {
        StringLookup.decode(new byte[]{}, new byte[]{});
        StringLookup.decode(new byte[]{}, new byte[]{});
        // Each call builds its own engine with its own SurfaceView1, so a preview and the active
        // wallpaper do not share drawing state.
        return new WallpaperEngine(this);
    }

    public class WallpaperEngine extends Engine {
        private final Context context;
        private SurfaceView1 surfaceView;

        public WallpaperEngine(Context context) {
            this.context = context;
        }

        /**
         * The null check keeps one view per engine if this runs again; the holder is rebound each
         * time.
         */
        private void initSurfaceView(){
            if(surfaceView == null)
                surfaceView = new SurfaceView1(context);
            // isPreview is passed as a method reference, so the view can read the current value
            // whenever it needs it instead of a value captured once.
            surfaceView.attachSurfaceHolder(getSurfaceHolder(),this::isPreview);
        }
        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            StringLookup.decode(new byte[]{}, new byte[]{});
            StringLookup.decode(new byte[]{}, new byte[]{});
            initSurfaceView();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            StringLookup.decode(new byte[]{}, new byte[]{});
            StringLookup.decode(new byte[]{}, new byte[]{});
            surfaceView.surfaceChanged(holder,format,width,height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            StringLookup.decode(new byte[]{}, new byte[]{});
            StringLookup.decode(new byte[]{}, new byte[]{});
            surfaceView.surfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            StringLookup.decode(new byte[]{}, new byte[]{});
            StringLookup.decode(new byte[]{}, new byte[]{});
            surfaceView.surfaceDestroyed(holder);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            surfaceView.onTouchEvent(event);
        }
        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            StringLookup.decode(new byte[]{}, new byte[]{});
            String msg = StringLookup.decode(new byte[]{}, new byte[]{});
            msg+=Boolean.toString(visible);
            // Every visibility change is forwarded unfiltered; how drawing reacts is left to
            // SurfaceView1.
            surfaceView.onWallpaperVisibilityChanged(visible);
        }
    }
}
