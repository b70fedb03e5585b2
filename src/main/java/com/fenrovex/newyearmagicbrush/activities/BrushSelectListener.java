package com.fenrovex.newyearmagicbrush.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.fenrovex.newyearmagicbrush.R;
import com.fenrovex.newyearmagicbrush.views.BrushOverlayView;

import java.util.Random;

import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.blurBitmap;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.drawMatrix;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.drawViewToBitmap;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.effectBitmap;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.icon;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.iter;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.magicBitmap;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.originalBitmap;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.randomInRange;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.rotatedBlurBitmap;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.stickerAngles;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.textBackground;
import static com.fenrovex.newyearmagicbrush.views.BrushOverlayView.leftoverDistance;
import static com.fenrovex.newyearmagicbrush.views.BrushOverlayView.nextSprite;

/**
 * Handles taps on the brush grid. It swaps the active brush by rebuilding four static sprite
 * bitmaps in ImageEditingActivity and replacing the overlay view. It changes views, so it must run
 * on the UI thread, which is where AdapterView delivers item clicks.
 */
class BrushSelectListener implements AdapterView.OnItemClickListener {

    final ImageEditingActivity activity;

    BrushSelectListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    /**
     * Each tap first bakes the current canvas into magicImage, then installs a fresh
     * BrushOverlayView with newly rotated sprites. Positions outside 0 to 7 still update the
     * adapter, icon and brush states, but keep the previous brush's bitmaps and overlay.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.magicBrushAdapter.setSelectedPosition(position);
        activity.magicBrushAdapter.notifyDataSetChanged();
        // icon is static and selects the branch below, so it must be set before the branches run.
        icon = position;
        nextSprite = 0;
        leftoverDistance = 0;

        // A new Random is created on every tap. The id is not guaranteed unique, so stickerList
        // can hold duplicate values.
        Random rand = new Random();
        int maxNumber = rand.nextInt();
        int p = maxNumber;
        // make the random id non-negative
        if(p < 0){
            p = p - (p*2);
        }
        maxNumber = p;
        // activity.temp gets the same value that the branches add to stickerList.
        activity.temp = maxNumber;
        final int finalP = p;
        if(icon==0) {

            leftoverDistance = 0;
            activity.stickerList.add(finalP);
            // The snapshot is taken while the old overlay is still attached, so strokes drawn so
            // far end up in magicImage before that overlay is removed.
            textBackground = drawViewToBitmap(activity, activity.canvasLayout);
            activity.magicImage.setImageBitmap(textBackground);
            activity.canvasLayout.invalidate();
            activity.canvasLayout.removeView(activity.magicBrushView);
            // drawMatrix is static and is never reset here, so each postRotate adds to every
            // earlier rotation across taps. This step uses iter as degrees, with the value left by
            // the previous tap.
            drawMatrix.postRotate(iter);
            // The new overlay is created now but attached only at the end, after all four bitmaps
            // have been rebuilt.
            activity.magicBrushView = new BrushOverlayView(activity);
            effectBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br1_1);
            blurBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br1_2);
            magicBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br1_3);
            originalBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br1_4);
            // The sprites are scaled to 70, 45, 60 and 40 px squares before rotating, so each
            // rotation works on a small bitmap.
            effectBitmap = Bitmap.createScaledBitmap(effectBitmap, 70, 70, true);
            blurBitmap = Bitmap.createScaledBitmap(blurBitmap, 45, 45, true);
            magicBitmap = Bitmap.createScaledBitmap(magicBitmap, 60, 60, true);
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, 40, 40, true);
            // createBitmap with a rotating matrix returns the bounding box of the rotated image.
            // For example, a 70x70 sprite turned 45 degrees comes out about 99x99, so sprite sizes
            // vary from tap to tap.
            effectBitmap = Bitmap.createBitmap(effectBitmap, 0, 0, effectBitmap.getWidth(), effectBitmap.getHeight(), drawMatrix, true);

            iter = randomInRange(0,12);
            int tm = stickerAngles[iter];

            // 180 plus the chosen angle are added on top of the rotation already applied to
            // effectBitmap. Blur and magic therefore share one orientation.
            drawMatrix.postRotate(180);
            drawMatrix.postRotate(tm);
            // Only the rotated copy goes to rotatedBlurBitmap; blurBitmap itself stays the
            // unrotated 45x45 sprite.
            rotatedBlurBitmap = Bitmap.createBitmap(blurBitmap, 0, 0, blurBitmap.getWidth(), blurBitmap.getHeight(), drawMatrix, true);
            magicBitmap = Bitmap.createBitmap(magicBitmap, 0, 0, magicBitmap.getWidth(), magicBitmap.getHeight(), drawMatrix, true);

            // The second angle is added only after blur and magic are built, so it affects
            // originalBitmap and every later use of drawMatrix.
            int secondIndex = randomInRange(0,12);
            int t = stickerAngles[secondIndex];

            drawMatrix.postRotate(t);
            originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), drawMatrix, true);
            // This leaves iter degrees in drawMatrix, and the next tap builds its effectBitmap on
            // top of that rotation.
            drawMatrix.postRotate(iter);

            // Attaching the overlay last means it appears only once every sprite is in place.
            activity.canvasLayout.addView(activity.magicBrushView);
        }
        else if(icon==1){
            // Same sequence as icon 0, using the br2 drawables.
            leftoverDistance = 0;
            activity.stickerList.add(finalP);
            textBackground = drawViewToBitmap(activity, activity.canvasLayout);
            activity.magicImage.setImageBitmap(textBackground);
            activity.canvasLayout.invalidate();
            activity.canvasLayout.removeView(activity.magicBrushView);

            drawMatrix.postRotate(iter);
            activity.magicBrushView = new BrushOverlayView(activity);
            effectBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br2_1);
            blurBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br2_2);
            magicBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br2_3);
            originalBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br2_4);
            effectBitmap = Bitmap.createScaledBitmap(effectBitmap, 70, 70, true);
            blurBitmap = Bitmap.createScaledBitmap(blurBitmap, 45, 45, true);
            magicBitmap = Bitmap.createScaledBitmap(magicBitmap, 60, 60, true);
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, 40, 40, true);
            effectBitmap = Bitmap.createBitmap(effectBitmap, 0, 0, effectBitmap.getWidth(), effectBitmap.getHeight(), drawMatrix, true);

            iter = randomInRange(0,12);
            int tm = stickerAngles[iter];

            drawMatrix.postRotate(180);
            drawMatrix.postRotate(tm);
            rotatedBlurBitmap = Bitmap.createBitmap(blurBitmap, 0, 0, blurBitmap.getWidth(), blurBitmap.getHeight(), drawMatrix, true);
            magicBitmap = Bitmap.createBitmap(magicBitmap, 0, 0, magicBitmap.getWidth(), magicBitmap.getHeight(), drawMatrix, true);

            int secondIndex = randomInRange(0,12);
            int t = stickerAngles[secondIndex];

            drawMatrix.postRotate(t);
            originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), drawMatrix, true);
            drawMatrix.postRotate(iter);
            activity.canvasLayout.addView(activity.magicBrushView);
        }
        else if(icon==2){
            // Unlike the other branches, this one adds no id to stickerList, although
            // activity.temp was still set above.
            leftoverDistance = 0;
            textBackground = drawViewToBitmap(activity, activity.canvasLayout);
            activity.magicImage.setImageBitmap(textBackground);
            activity.canvasLayout.invalidate();
            activity.canvasLayout.removeView(activity.magicBrushView);
            activity.magicBrushView = new BrushOverlayView(activity);
            // Here iter is redrawn before the first rotation, so effectBitmap turns by a fresh
            // index value rather than the one left by the previous tap. The value is then replaced
            // again before the angles are looked up.
            iter = randomInRange(0,12);
            effectBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br3_1);
            blurBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br3_2);
            magicBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br3_3);
            originalBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br3_4);
            drawMatrix.postRotate(iter);
            effectBitmap = Bitmap.createScaledBitmap(effectBitmap, 70, 70, true);
            blurBitmap = Bitmap.createScaledBitmap(blurBitmap, 45, 45, true);
            magicBitmap = Bitmap.createScaledBitmap(magicBitmap, 60, 60, true);
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, 40, 40, true);
            effectBitmap = Bitmap.createBitmap(effectBitmap, 0, 0, effectBitmap.getWidth(), effectBitmap.getHeight(), drawMatrix, true);

            iter = randomInRange(0,12);
            int tm = stickerAngles[iter];

            drawMatrix.postRotate(180);
            drawMatrix.postRotate(tm);
            rotatedBlurBitmap = Bitmap.createBitmap(blurBitmap, 0, 0, blurBitmap.getWidth(), blurBitmap.getHeight(), drawMatrix, true);
            magicBitmap = Bitmap.createBitmap(magicBitmap, 0, 0, magicBitmap.getWidth(), magicBitmap.getHeight(), drawMatrix, true);

            int secondIndex = randomInRange(0,12);
            int t = stickerAngles[secondIndex];

            drawMatrix.postRotate(t);
            originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), drawMatrix, true);
            drawMatrix.postRotate(iter);
            activity.canvasLayout.addView(activity.magicBrushView);
        }
        else if(icon==3){
            // Same sequence as icon 0, using the br4 drawables.
            leftoverDistance = 0;
            activity.stickerList.add(finalP);
            textBackground = drawViewToBitmap(activity, activity.canvasLayout);
            activity.magicImage.setImageBitmap(textBackground);
            activity.canvasLayout.invalidate();
            activity.canvasLayout.removeView(activity.magicBrushView);

            drawMatrix.postRotate(iter);
            activity.magicBrushView = new BrushOverlayView(activity);
            effectBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br4_1);
            blurBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br4_2);
            magicBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br4_3);
            originalBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br4_4);
            effectBitmap = Bitmap.createScaledBitmap(effectBitmap, 70, 70, true);
            blurBitmap = Bitmap.createScaledBitmap(blurBitmap, 45, 45, true);
            magicBitmap = Bitmap.createScaledBitmap(magicBitmap, 60, 60, true);
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, 40, 40, true);
            effectBitmap = Bitmap.createBitmap(effectBitmap, 0, 0, effectBitmap.getWidth(), effectBitmap.getHeight(), drawMatrix, true);

            iter = randomInRange(0,12);
            int tm = stickerAngles[iter];

            drawMatrix.postRotate(180);
            drawMatrix.postRotate(tm);
            rotatedBlurBitmap = Bitmap.createBitmap(blurBitmap, 0, 0, blurBitmap.getWidth(), blurBitmap.getHeight(), drawMatrix, true);
            magicBitmap = Bitmap.createBitmap(magicBitmap, 0, 0, magicBitmap.getWidth(), magicBitmap.getHeight(), drawMatrix, true);

            int secondIndex = randomInRange(0,12);
            int t = stickerAngles[secondIndex];

            drawMatrix.postRotate(t);
            originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), drawMatrix, true);
            drawMatrix.postRotate(iter);
            activity.canvasLayout.addView(activity.magicBrushView);
        }
        else if(icon==4){
            // Same sequence as icon 0, using the br5 drawables.
            leftoverDistance = 0;
            activity.stickerList.add(finalP);
            textBackground = drawViewToBitmap(activity, activity.canvasLayout);
            activity.magicImage.setImageBitmap(textBackground);
            activity.canvasLayout.invalidate();
            activity.canvasLayout.removeView(activity.magicBrushView);

            drawMatrix.postRotate(iter);
            activity.magicBrushView = new BrushOverlayView(activity);
            effectBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br5_1);
            blurBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br5_2);
            magicBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br5_3);
            originalBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br5_4);
            effectBitmap = Bitmap.createScaledBitmap(effectBitmap, 70, 70, true);
            blurBitmap = Bitmap.createScaledBitmap(blurBitmap, 45, 45, true);
            magicBitmap = Bitmap.createScaledBitmap(magicBitmap, 60, 60, true);
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, 40, 40, true);
            effectBitmap = Bitmap.createBitmap(effectBitmap, 0, 0, effectBitmap.getWidth(), effectBitmap.getHeight(), drawMatrix, true);

            iter = randomInRange(0,12);
            int tm = stickerAngles[iter];

            drawMatrix.postRotate(180);
            drawMatrix.postRotate(tm);
            rotatedBlurBitmap = Bitmap.createBitmap(blurBitmap, 0, 0, blurBitmap.getWidth(), blurBitmap.getHeight(), drawMatrix, true);
            magicBitmap = Bitmap.createBitmap(magicBitmap, 0, 0, magicBitmap.getWidth(), magicBitmap.getHeight(), drawMatrix, true);

            int secondIndex = randomInRange(0,12);
            int t = stickerAngles[secondIndex];

            drawMatrix.postRotate(t);
            originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), drawMatrix, true);
            drawMatrix.postRotate(iter);
            activity.canvasLayout.addView(activity.magicBrushView);
        }
        else if(icon==5){
            // Same sequence as icon 0, using the br6 drawables.
            leftoverDistance = 0;
            activity.stickerList.add(finalP);
            textBackground = drawViewToBitmap(activity, activity.canvasLayout);
            activity.magicImage.setImageBitmap(textBackground);
            activity.canvasLayout.invalidate();
            activity.canvasLayout.removeView(activity.magicBrushView);

            drawMatrix.postRotate(iter);
            activity.magicBrushView = new BrushOverlayView(activity);
            effectBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br6_1);
            blurBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br6_2);
            magicBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br6_3);
            originalBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br6_4);
            effectBitmap = Bitmap.createScaledBitmap(effectBitmap, 70, 70, true);
            blurBitmap = Bitmap.createScaledBitmap(blurBitmap, 45, 45, true);
            magicBitmap = Bitmap.createScaledBitmap(magicBitmap, 60, 60, true);
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, 40, 40, true);
            effectBitmap = Bitmap.createBitmap(effectBitmap, 0, 0, effectBitmap.getWidth(), effectBitmap.getHeight(), drawMatrix, true);

            iter = randomInRange(0,12);
            int tm = stickerAngles[iter];

            drawMatrix.postRotate(180);
            drawMatrix.postRotate(tm);
            rotatedBlurBitmap = Bitmap.createBitmap(blurBitmap, 0, 0, blurBitmap.getWidth(), blurBitmap.getHeight(), drawMatrix, true);
            magicBitmap = Bitmap.createBitmap(magicBitmap, 0, 0, magicBitmap.getWidth(), magicBitmap.getHeight(), drawMatrix, true);

            int secondIndex = randomInRange(0,12);
            int t = stickerAngles[secondIndex];

            drawMatrix.postRotate(t);
            originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), drawMatrix, true);
            drawMatrix.postRotate(iter);
            activity.canvasLayout.addView(activity.magicBrushView);
        }
        else if(icon==6){
            // Same sequence as icon 0, using the br7 drawables.
            leftoverDistance = 0;
            activity.stickerList.add(finalP);
            textBackground = drawViewToBitmap(activity, activity.canvasLayout);
            activity.magicImage.setImageBitmap(textBackground);
            activity.canvasLayout.invalidate();
            activity.canvasLayout.removeView(activity.magicBrushView);

            drawMatrix.postRotate(iter);
            activity.magicBrushView = new BrushOverlayView(activity);
            effectBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br7_1);
            blurBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br7_2);
            magicBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br7_3);
            originalBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br7_4);
            effectBitmap = Bitmap.createScaledBitmap(effectBitmap, 70, 70, true);
            blurBitmap = Bitmap.createScaledBitmap(blurBitmap, 45, 45, true);
            magicBitmap = Bitmap.createScaledBitmap(magicBitmap, 60, 60, true);
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, 40, 40, true);
            effectBitmap = Bitmap.createBitmap(effectBitmap, 0, 0, effectBitmap.getWidth(), effectBitmap.getHeight(), drawMatrix, true);

            iter = randomInRange(0,12);
            int tm = stickerAngles[iter];

            drawMatrix.postRotate(180);
            drawMatrix.postRotate(tm);
            rotatedBlurBitmap = Bitmap.createBitmap(blurBitmap, 0, 0, blurBitmap.getWidth(), blurBitmap.getHeight(), drawMatrix, true);
            magicBitmap = Bitmap.createBitmap(magicBitmap, 0, 0, magicBitmap.getWidth(), magicBitmap.getHeight(), drawMatrix, true);

            int secondIndex = randomInRange(0,12);
            int t = stickerAngles[secondIndex];

            drawMatrix.postRotate(t);
            originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), drawMatrix, true);
            drawMatrix.postRotate(iter);
            activity.canvasLayout.addView(activity.magicBrushView);
        }
        else if(icon==7){
            // Same sequence as icon 0, using the br8 drawables.
            leftoverDistance = 0;
            activity.stickerList.add(finalP);
            textBackground = drawViewToBitmap(activity, activity.canvasLayout);
            activity.magicImage.setImageBitmap(textBackground);
            activity.canvasLayout.invalidate();
            activity.canvasLayout.removeView(activity.magicBrushView);

            drawMatrix.postRotate(iter);
            activity.magicBrushView = new BrushOverlayView(activity);
            effectBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br8_1);
            blurBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br8_2);
            magicBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br8_3);
            originalBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br8_4);
            effectBitmap = Bitmap.createScaledBitmap(effectBitmap, 70, 70, true);
            blurBitmap = Bitmap.createScaledBitmap(blurBitmap, 45, 45, true);
            magicBitmap = Bitmap.createScaledBitmap(magicBitmap, 60, 60, true);
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, 40, 40, true);
            effectBitmap = Bitmap.createBitmap(effectBitmap, 0, 0, effectBitmap.getWidth(), effectBitmap.getHeight(), drawMatrix, true);

            iter = randomInRange(0,12);
            int tm = stickerAngles[iter];

            drawMatrix.postRotate(180);
            drawMatrix.postRotate(tm);
            rotatedBlurBitmap = Bitmap.createBitmap(blurBitmap, 0, 0, blurBitmap.getWidth(), blurBitmap.getHeight(), drawMatrix, true);
            magicBitmap = Bitmap.createBitmap(magicBitmap, 0, 0, magicBitmap.getWidth(), magicBitmap.getHeight(), drawMatrix, true);

            int secondIndex = randomInRange(0,12);
            int t = stickerAngles[secondIndex];

            drawMatrix.postRotate(t);
            originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), drawMatrix, true);
            drawMatrix.postRotate(iter);
            activity.canvasLayout.addView(activity.magicBrushView);
        }
    }
}
