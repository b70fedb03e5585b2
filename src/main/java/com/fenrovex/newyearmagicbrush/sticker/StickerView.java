/*
 * One matrix maps the picture into the view, and it is the only state the gestures change. place()
 * fits and centres the picture the first time the view has a size, onDraw draws through the
 * matrix, and onTouchEvent adds translate, scale and rotate steps to it. The handles are found by
 * mapping the picture's corners through the same matrix, so they follow every move and turn. The
 * owner hears about taps through StickerListener and turns the frame on or off with setInEdit.
 */
package com.fenrovex.newyearmagicbrush.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture placed over the photo. Dragging it moves it; in edit mode a frame shows a delete handle
 * at the top-left corner and a scale/rotate handle at the bottom-right corner.
 */
public class StickerView extends View {
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE_ROTATE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of both handles, 14 dp in pixels. It is also the hit distance for a tap on a handle
     * and the least distance from the centre at which scaling applies.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    /**
     * False until place() has set the starting matrix.
     */
    private boolean placed;
    private boolean inEdit;
    private StickerListener listener;
    /**
     * Chosen on ACTION_DOWN and read by the following ACTION_MOVE events; it returns to MODE_NONE
     * on up or cancel.
     */
    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;
    /**
     * Distance and angle, in degrees, from the picture centre at the previous scale/rotate event.
     */
    private float lastDistance;
    private float lastAngle;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 14 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        scalePaint.setColor(Color.BLUE);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing placed makes the next draw or touch fit and centre the new picture afresh.
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerListener listener) {
        this.listener = listener;
    }

    /** Centres the picture once the view has its size, shrunk to fit if it is larger. */
    private boolean place() {
        if (bitmap == null || getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        if (!placed) {
            // Example: a 400x200 picture in a 300x300 view gives min(1, min(0.75, 1.5)) = 0.75, so
            // it is drawn 300x150 and moved by (0, 75). A smaller picture keeps scale 1.
            float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(),
                    (float) getHeight() / bitmap.getHeight()));
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                    (getHeight() - bitmap.getHeight() * scale) / 2f);
            placed = true;
        }
        return true;
    }

    /** The picture's corners on the view: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        // The corners are given in bitmap pixels, so mapping them shows where they fall after any
        // scale or turn.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!place()) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (inEdit) {
            float[] c = corners();
            // Joins each corner to the next and wraps the last back to the first, drawing the four
            // edges.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            float arm = handleRadius / 2;
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawLine(c[0] - arm, c[1] - arm, c[0] + arm, c[1] + arm, framePaint);
            canvas.drawLine(c[0] - arm, c[1] + arm, c[0] + arm, c[1] - arm, framePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, scalePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!place()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float[] c = corners();
        // The midpoint of opposite corners is the picture's centre under any move, scale or turn.
        float centreX = (c[0] + c[4]) / 2;
        float centreY = (c[1] + c[5]) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is tested first, so a tap where both handles overlap removes
                // the sticker.
                if (inEdit && Math.hypot(x - c[0], y - c[1]) <= handleRadius) {
                    mode = MODE_NONE;
                    if (listener != null) {
                        listener.onRemove();
                    }
                    return true;
                }
                if (inEdit && Math.hypot(x - c[4], y - c[5]) <= handleRadius) {
                    mode = MODE_SCALE_ROTATE;
                    // Recording the start distance and angle here makes the first move scale and
                    // turn relative to the press point.
                    lastDistance = (float) Math.hypot(x - centreX, y - centreY);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
                } else if (contains(x, y)) {
                    mode = MODE_DRAG;
                    if (listener != null) {
                        listener.onSelect(this);
                        listener.onBringToFront(this);
                    }
                } else {
                    // Not taking a down outside the picture lets the touch reach the views
                    // beneath, and this view then gets no further events of that gesture.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // Moves by the change since the previous event, taken from lastX/lastY as
                    // stored at the end of the last call.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_SCALE_ROTATE) {
                    float distance = (float) Math.hypot(x - centreX, y - centreY);
                    float angle = (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
                    // Near the centre the ratio would collapse the picture, so only the turn applies.
                    if (lastDistance > handleRadius && distance > handleRadius) {
                        // Example: a finger going from 100 to 150 px from the centre scales by 1.5
                        // about the centre, so the centre stays put.
                        matrix.postScale(distance / lastDistance, distance / lastDistance, centreX, centreY);
                    }
                    // Turns by the change in angle. Where atan2 jumps between 180 and -180, the
                    // step becomes about 360 degrees off, which is the same final turn.
                    matrix.postRotate(angle - lastAngle, centreX, centreY);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        // Stored on every event, down included, so the first drag step measures from the press
        // point.
        lastX = x;
        lastY = y;
        return true;
    }

    private boolean contains(float x, float y) {
        // The inverse matrix maps the touch back into bitmap pixels, so the test works on a turned
        // or scaled picture. A matrix that cannot be inverted counts as a miss.
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }
}
