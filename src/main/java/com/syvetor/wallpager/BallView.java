/*
 * Plain view that draws one anti-aliased red circle at the centre of its canvas. The radius is the
 * size given at construction, or an eighth of the shorter side when that size is zero.
 */
package com.syvetor.wallpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 小球视图：按画布大小居中绘制一个实心球
 */
public class BallView extends View {
    private static final int DEFAULT_RADIUS_DIVISOR = 8;

    private final int ballMode;
    private final int ballSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BallView(Context context, int ballMode, int ballSize) {
        super(context);
        this.ballMode = ballMode;
        this.ballSize = ballSize;
        paint.setColor(Color.RED);
    }

    public int getBallMode() {
        return ballMode;
    }

    public int getBallSize() {
        return ballSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Example: a 100 by 80 canvas with size 0 gives radius 80 / 8 = 10. Float division keeps
        // fractions such as 12.5.
        float radius = ballSize != 0 ? ballSize : Math.min(width, height) / (float) DEFAULT_RADIUS_DIVISOR;
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);
    }
}
