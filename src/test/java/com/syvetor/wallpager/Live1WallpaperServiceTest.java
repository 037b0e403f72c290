/*
 * Robolectric tests of BallView3's refresh thread, run with native graphics so bitmap pixels are
 * real. One test drives a wallpaper engine through create, surface creation and visibility
 * changes, and checks that the thread starts and ends. The other feeds a proxy holder whose
 * lockCanvas returns a bitmap canvas, then checks the drawn frame.
 */
package com.syvetor.wallpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Live1WallpaperServiceTest {
    /**
     * Scans every JVM thread for a live RefreshThread and returns null when none runs.
     */
    private static Thread renderThread() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof BallView3.RefreshThread && thread.isAlive())
                return thread;
        }
        return null;
    }

    @Test
    public void visibleEngineRunsTheRenderThreadAndHiddenStopsIt() throws Exception {
        Live1WallpaperService service = Robolectric.setupService(Live1WallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onVisibilityChanged(true);
        Thread thread = renderThread();
        assertNotNull(thread);

        engine.onVisibilityChanged(false);
        // Waits up to five seconds, so a thread still finishing its current frame can end before
        // the check.
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void frameDrawsTheBallAtTheCentre() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Every holder method except lockCanvas returns null, so each frame lands on the bitmap.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
        BallView3 view = new BallView3(RuntimeEnvironment.getApplication());
        view.bindSurfaceHolder(holder);
        view.surfaceCreated(holder);
        // Polls the centre pixel up to 100 times at 50 ms, about five seconds, until the thread
        // has drawn.
        for (int i = 0; i < 100 && bitmap.getPixel(50, 50) == Color.TRANSPARENT; i++)
            Thread.sleep(50);
        view.surfaceDestroyed(holder);

        // A red centre and a clear corner show a centred shape smaller than the frame.
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
    }
}
