/*
 * Draws the down drawable, then an offscreen bitmap of the up drawable on top of it. Touch paths
 * are painted into that bitmap with a CLEAR paint, so the down layer shows through where the
 * finger went. makeUp builds the bitmap, and onSizeChanged calls it again, so setUpLayer works
 * both before and after layout.
 */
package net.selnolin.iyunbeispeed.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scratch card: the up layer covers the down layer and is wiped away where the finger moves.
 */
public class ScratchCardView extends View {
    private final Paint mErase = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Drawable mDown;
    private Drawable mUpLayer;
    private Bitmap mUp;
    private Canvas mUpCanvas;

    public ScratchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mErase.setStyle(Paint.Style.STROKE);
        mErase.setStrokeCap(Paint.Cap.ROUND);
        mErase.setStrokeJoin(Paint.Join.ROUND);
        // The stroke is 30dp wide; at density 3 the erase line is 90px.
        mErase.setStrokeWidth(30 * getResources().getDisplayMetrics().density);
        // CLEAR makes covered pixels transparent instead of painting a colour.
        mErase.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setUpLayer(int res) {
        mUpLayer = getResources().getDrawable(res);
        makeUp();
    }

    public void setDownLayer(int res) {
        mDown = getResources().getDrawable(res);
        invalidate();
    }

    private void makeUp() {
        // A bitmap cannot be made with zero size, so the work waits for onSizeChanged.
        if (mUpLayer == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Each call makes a new bitmap, so a resize or a new up layer restores the full cover and
        // loses earlier scratches.
        mUp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mUpCanvas = new Canvas(mUp);
        mUpLayer.setBounds(0, 0, getWidth(), getHeight());
        mUpLayer.draw(mUpCanvas);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        makeUp();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDown != null) {
            mDown.setBounds(0, 0, getWidth(), getHeight());
            mDown.draw(canvas);
        }
        if (mUp != null) {
            canvas.drawBitmap(mUp, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPath.reset();
            mPath.moveTo(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && mUpCanvas != null) {
            mPath.lineTo(event.getX(), event.getY());
            // The whole path since ACTION_DOWN is redrawn on each move; clearing pixels that are
            // already cleared changes nothing.
            mUpCanvas.drawPath(mPath, mErase);
            invalidate();
        }
        // Returning true claims the gesture, so MOVE events keep arriving after DOWN.
        return true;
    }
}
