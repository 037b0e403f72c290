/*
 * Paints a BallView onto a surface from a background HandlerThread, repainting continuously while
 * the surface exists. The constructor registers for callbacks on the view's own holder, and
 * bindSurfaceHolder can switch to an external holder such as a wallpaper engine's. surfaceCreated
 * starts a RefreshThread whose endless ValueAnimator posts drawFrame to that thread on every
 * animation tick, and surfaceDestroyed quits it. drawFrame and surfaceDestroyed both lock on this,
 * so teardown waits for a frame in progress.
 */
package com.syvetor.wallpager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import unnamed.StringLookup;

/**
 * 自定义渲染绘制类
 */

public class BallView3 extends SurfaceView implements SurfaceHolder.Callback {

    private BallView ballView;

    private SurfaceHolder surfaceHolder;

    private RefreshThread renderThread;

    public BallView3(Context context) {
        this(context,null);
    }

    public BallView3(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public BallView3(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,-1);
    }

    public BallView3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        surfaceHolder = super.getHolder();
        surfaceHolder.addCallback(this);
        // The BallView is not added to a layout; drawFrame calls its draw directly on the locked
        // surface canvas.
        ballView = new BallView(context,0,0);
        ballView.setBackgroundColor(Color.TRANSPARENT);
    }

    private void drawFrame(){
        synchronized (this) {
            SurfaceHolder holder = surfaceHolder;
            Canvas canvas = null;
            try {
                // The format is set before each lock so the transparent background keeps its alpha
                // channel.
                holder.setFormat(PixelFormat.RGBA_8888);
                canvas = holder.lockCanvas();
                // lockCanvas gives null when the surface is not ready, so the frame is skipped.
                if(canvas == null)
                    return;
                canvas.drawColor(Color.TRANSPARENT);
                ballView.draw(canvas);
            } catch(Exception ex) {
                StringLookup.decode(new byte[]{}, new byte[]{});
            } finally {
                try {
                    if(holder != null)
                        holder.unlockCanvasAndPost(canvas);
                } catch(Exception ex) {
                    StringLookup.decode(new byte[]{}, new byte[]{});
                }
            }
        }
    }

    public int getBallMode(){
        return ballView.getBallMode();
    }

    public void bindSurfaceHolder(SurfaceHolder holder){
        // Replaces the holder that drawFrame and getHolder use; the holder from the constructor
        // keeps this callback registered as well.
        surfaceHolder = holder;
        surfaceHolder.addCallback(this);
    }

    public int getBallSize(){
        return ballView.getBallSize();
    }

    @Override
    public SurfaceHolder getHolder() {
        // Hands out the bound holder so callers see the surface drawFrame paints; super is reached
        // only while the field is null.
        if(surfaceHolder != null)
            return surfaceHolder;
        return super.getHolder();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {

        // A second surfaceCreated with no destroy in between stops and quits the old thread first,
        // so only one thread draws at a time.
        if (renderThread != null) {
            renderThread.stopRefresh();
            renderThread.quitSafely();
            renderThread = null;
        }

        renderThread = new RefreshThread(() ->drawFrame());
        renderThread.start();
        // postRefresh builds the handler on the new thread's looper, and getLooper waits until
        // start has prepared it; the first frame then starts the animator that keeps frames
        // coming.
        renderThread.postRefresh(() -> drawFrame());
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        synchronized(this) {
            if(renderThread != null) {
                // quitSafely lets messages already due run, then ends the loop; clearing the field
                // under the lock makes the next surfaceCreated build a fresh thread.
                renderThread.quitSafely();
                renderThread = null;
            }
        }
    }

    /**
     * Runs one repaint task on its own looper and repeats it as animation frames arrive.
     */
    public static class RefreshThread extends HandlerThread implements ValueAnimator.AnimatorUpdateListener {
        private final Runnable refreshTask;
        private Handler handler;
        private ValueAnimator animator;

        public RefreshThread(Runnable refreshTask){
            super(StringLookup.decode(new byte[]{}, new byte[]{}));
            this.refreshTask = refreshTask;
        }

        private void startAnimator(){
            // The animator check makes this idempotent, so calling it after every frame does not
            // stack animators.
            if (refreshTask == null || animator != null)
                return;
            // The values 0 and 1 are ignored; the animator only serves as a per-frame tick that
            // repeats until stopRefresh cancels it.
            animator = ValueAnimator.ofInt(0,1);
            //设置循环
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(this);
            animator.start();
        }

        private void runAndRestart(Runnable refreshTask) {
            refreshTask.run();
            startAnimator();
        }

        public void stopRefresh(){
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        public void postRefresh(Runnable refreshTask) {
            if (handler == null)
                handler = new Handler(getLooper());
            // Clearing pending messages before posting leaves at most one frame waiting, so a slow
            // draw cannot build a backlog.
            handler.removeCallbacksAndMessages(null);
            handler.post(() -> runAndRestart(refreshTask));
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Fires on each animation frame, on this thread, because the animator was started from
            // a task running on its looper.
            postRefresh(refreshTask);
        }
    }
}
