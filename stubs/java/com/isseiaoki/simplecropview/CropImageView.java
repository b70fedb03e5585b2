// Stand-in for the crop view library's view: shows the image fitted to the view under a fixed,
// centred frame of the chosen ratio, rotates the image and cuts the frame out of it.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The library's CropImageView extends ImageView, but this stub extends a plain View, so the
 * ImageView methods are absent.
 */
public class CropImageView extends View {
    // The crop modes.
    public enum CropMode {
        FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, FREE, CIRCLE
    }

    // The rotations: ROTATE_90D turns clockwise.
    public enum RotateDegrees {
        ROTATE_90D, ROTATE_M90D
    }

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    // Frame ratio as width:height; 0 means the whole image.
    private int ratioWidth;
    private int ratioHeight;
    private boolean circle;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(0xAA000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setCropMode(CropMode mode) {
        switch (mode) {
            case SQUARE:
            case CIRCLE:
                setRatio(1, 1);
                break;
            case RATIO_3_4:
                setRatio(3, 4);
                break;
            case RATIO_4_3:
                setRatio(4, 3);
                break;
            case RATIO_9_16:
                setRatio(9, 16);
                break;
            case RATIO_16_9:
                setRatio(16, 9);
                break;
            default:
                setRatio(0, 0);
                break;
        }
        circle = mode == CropMode.CIRCLE;
        invalidate();
    }

    public void setCustomRatio(int ratioWidth, int ratioHeight) {
        setRatio(ratioWidth, ratioHeight);
        circle = false;
        invalidate();
    }

    public void rotateImage(RotateDegrees rotation) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation == RotateDegrees.ROTATE_90D ? 90 : -90);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        invalidate();
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect frame = frame();
        Bitmap cropped = Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
        if (!circle) {
            return cropped;
        }
        Bitmap round = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(round);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, frame.width(), frame.height()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return round;
    }

    private void setRatio(int ratioWidth, int ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    // The largest centred rectangle of the frame ratio inside the image, in image pixels.
    private Rect frame() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int frameWidth = width;
        int frameHeight = height;
        if (ratioWidth > 0 && ratioHeight > 0) {
            frameHeight = Math.min(height, Math.round((float) width * ratioHeight / ratioWidth));
            frameWidth = Math.min(width, Math.round((float) frameHeight * ratioWidth / ratioHeight));
        }
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float scale = Math.min((float) viewWidth / bitmap.getWidth(), (float) viewHeight / bitmap.getHeight());
        float left = getPaddingLeft() + (viewWidth - bitmap.getWidth() * scale) / 2;
        float top = getPaddingTop() + (viewHeight - bitmap.getHeight() * scale) / 2;
        RectF image = new RectF(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, image, bitmapPaint);

        Rect frame = frame();
        RectF shown = new RectF(left + frame.left * scale, top + frame.top * scale,
                left + frame.right * scale, top + frame.bottom * scale);
        Path outside = new Path();
        if (circle) {
            outside.addOval(shown, Path.Direction.CW);
        } else {
            outside.addRect(shown, Path.Direction.CW);
        }
        outside.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.save();
        canvas.clipRect(image);
        canvas.drawPath(outside, shadePaint);
        canvas.restore();
        canvas.drawRect(shown, framePaint);
        if (circle) {
            canvas.drawOval(shown, framePaint);
        }
    }
}
