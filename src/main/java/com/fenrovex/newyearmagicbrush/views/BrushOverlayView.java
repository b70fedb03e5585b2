package com.fenrovex.newyearmagicbrush.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity;

/**
 * The magic brush. While touch is on, a finger drag stamps ImageEditingActivity's brush sprites in
 * turn along its path onto an offscreen bitmap, so the strokes stay on the view.
 */
public class BrushOverlayView extends View {
    private static final float SPACING = 30f;

    public static int drawCount;
    public static int nextSprite;
    public static int leftoverDistance;

    private Bitmap strokeBitmap;
    private Canvas strokeCanvas;
    // A new overlay is attached while the brush panel is open, so it starts ready to draw.
    private boolean touchEnabled = true;
    private float lastSpriteX;
    private float lastSpriteY;

    public BrushOverlayView(Context context) {
        super(context);
    }

    public void setTouchEnabled(String touch) {
        touchEnabled = "true".equals(touch);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        strokeCanvas = new Canvas(bitmap);
        if (strokeBitmap != null) {
            strokeCanvas.drawBitmap(strokeBitmap, 0, 0, null);
        }
        strokeBitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeBitmap != null) {
            canvas.drawBitmap(strokeBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || strokeCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            leftoverDistance = 0;
            stamp(x, y);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Sprites go every SPACING px on the way from the last sprite to the finger.
            float distance = (float) Math.hypot(x - lastSpriteX, y - lastSpriteY);
            while (distance >= SPACING) {
                stamp(lastSpriteX + (x - lastSpriteX) * SPACING / distance,
                        lastSpriteY + (y - lastSpriteY) * SPACING / distance);
                distance -= SPACING;
            }
            leftoverDistance = (int) distance;
        }
        invalidate();
        return true;
    }

    private void stamp(float x, float y) {
        lastSpriteX = x;
        lastSpriteY = y;
        Bitmap[] sprites = {ImageEditingActivity.brushSprite1, ImageEditingActivity.rotatedBrushSprite2,
                ImageEditingActivity.brushSprite3, ImageEditingActivity.brushSprite4};
        for (int i = 0; i < sprites.length; i++) {
            Bitmap sprite = sprites[nextSprite % sprites.length];
            nextSprite = (nextSprite + 1) % sprites.length;
            if (sprite != null) {
                strokeCanvas.drawBitmap(sprite, x - sprite.getWidth() / 2f, y - sprite.getHeight() / 2f, null);
                drawCount++;
                return;
            }
        }
    }
}
