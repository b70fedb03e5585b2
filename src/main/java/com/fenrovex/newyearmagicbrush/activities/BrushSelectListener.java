/*
 * Handles taps on the activity's brush list by replacing the brush overlay and rebuilding a
 * rotated set of brush sprites. A tap first updates the adapter's highlight and the static
 * selectedBrush, clears BrushOverlayView's static counters, and stores a random tap id on the
 * activity. For positions 0 to 7 it then captures canvasLayout into brushSnapshot, shows that
 * bitmap on magicImage, and removes the old overlay. It then decodes and scales four drawables,
 * rotates them through the static drawMatrix, and adds a new BrushOverlayView. The sprites,
 * drawMatrix and angleIndex are static fields of the activity, so each tap builds on the rotation
 * and angle left by the one before it.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.fenrovex.newyearmagicbrush.R;
import com.fenrovex.newyearmagicbrush.views.BrushOverlayView;

import java.util.Random;

import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.angleIndex;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.brushAngles;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.brushSnapshot;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.brushSprite1;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.brushSprite2;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.brushSprite3;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.brushSprite4;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.drawMatrix;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.drawViewToBitmap;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.randomInRange;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.rotatedBrushSprite2;
import static com.fenrovex.newyearmagicbrush.activities.ImageEditingActivity.selectedBrush;
import static com.fenrovex.newyearmagicbrush.views.BrushOverlayView.leftoverDistance;
import static com.fenrovex.newyearmagicbrush.views.BrushOverlayView.nextSprite;

/**
 * Besides the activity reference it keeps no state of its own; everything a tap changes lives in
 * static fields or on the activity, so every instance of this listener shares the same brush
 * state.
 */
class BrushSelectListener implements AdapterView.OnItemClickListener {

    /**
     * Supplies the adapter, canvasLayout, magicImage, overlay reference and tap id list that each
     * tap reads and replaces; it is assigned once in the constructor and never changed.
     */
    final ImageEditingActivity activity;

    /**
     * Nothing here checks the argument, so a null activity fails on the first tap when
     * activity.magicBrushAdapter is read.
     */
    BrushSelectListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    /**
     * Each tap first bakes the current canvas into magicImage, then installs a fresh
     * BrushOverlayView with newly rotated sprites. Positions outside 0 to 7 still update the
     * adapter, selectedBrush and brush states, but keep the previous brush's bitmaps and overlay.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter gets the tapped position first and notifyDataSetChanged then asks the list
        // to rebind its rows, so the highlight moves even for positions that match no branch
        // below.
        activity.magicBrushAdapter.setSelectedPosition(position);
        activity.magicBrushAdapter.notifyDataSetChanged();
        // selectedBrush is static and selects the branch below, so it must be set before the
        // branches run.
        selectedBrush = position;
        // Both BrushOverlayView counters are zeroed on every tap before any branch runs, so the
        // new overlay starts with them at 0 whatever position was tapped.
        nextSprite = 0;
        leftoverDistance = 0;

        // A new Random is created on every tap. The id is not guaranteed unique, so brushTapIds
        // can hold duplicate values.
        int randomId = new Random().nextInt();
        // make the random id non-negative
        if(randomId < 0){
            // Subtracting twice the value negates it: -5 - (-10) = 5. For Integer.MIN_VALUE,
            // randomId*2 wraps to 0, so the result stays Integer.MIN_VALUE.
            randomId = randomId - (randomId*2);
        }
        // activity.lastBrushTapId gets the same value that the branches add to brushTapIds.
        activity.lastBrushTapId = randomId;
        // Each position from 0 to 7 loads drawables whose name prefix is one more than the
        // position, so position 0 uses the br1 set and position 7 the br8 set.
        if(selectedBrush==0) {

            leftoverDistance = 0;
            // The id is stored before any view work, so it stays in brushTapIds even if the
            // capture or decoding below throws.
            activity.brushTapIds.add(randomId);
            // The capture runs while the old overlay is still a child of canvasLayout, so whatever
            // it has drawn can be part of brushSnapshot; moving this after removeView would
            // capture the layout without that child.
            brushSnapshot = drawViewToBitmap(activity, activity.canvasLayout);
            activity.magicImage.setImageBitmap(brushSnapshot);
            activity.canvasLayout.invalidate();
            // This must run while activity.magicBrushView still refers to the old overlay, before
            // the field is reassigned below; otherwise the old overlay would stay attached with no
            // reference left to remove it.
            activity.canvasLayout.removeView(activity.magicBrushView);
            // drawMatrix is static and is never reset here, so each postRotate adds to every
            // earlier rotation across taps. This step uses angleIndex as degrees, with the value left
            // by the previous tap.
            drawMatrix.postRotate(angleIndex);
            // The new overlay is created before its sprites are decoded and is added to
            // canvasLayout only at the end of the branch, after every static sprite holds this
            // brush's bitmap.
            activity.magicBrushView = new BrushOverlayView(activity);
            // Each drawable is decoded at its full resource size and then replaced by a fixed
            // square copy: 70, 45, 60 and 40 pixels for sprites 1 to 4, the same sizes in all
            // eight branches.
            brushSprite1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br1_1);
            brushSprite2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br1_2);
            brushSprite3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br1_3);
            brushSprite4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br1_4);
            brushSprite1 = Bitmap.createScaledBitmap(brushSprite1, 70, 70, true);
            brushSprite2 = Bitmap.createScaledBitmap(brushSprite2, 45, 45, true);
            brushSprite3 = Bitmap.createScaledBitmap(brushSprite3, 60, 60, true);
            brushSprite4 = Bitmap.createScaledBitmap(brushSprite4, 40, 40, true);
            // createBitmap applies the matrix's total rotation and returns the rotated bounds, so
            // the result is usually larger than 70x70; at a total of 45 degrees it is about 99x99,
            // since 70 times the square root of 2 is about 99.
            brushSprite1 = Bitmap.createBitmap(brushSprite1, 0, 0, brushSprite1.getWidth(), brushSprite1.getHeight(), drawMatrix, true);

            // The new angleIndex is used twice: as an index into brushAngles just below, and as
            // degrees in the final postRotate of this branch.
            angleIndex = randomInRange(0,12);
            int firstAngle = brushAngles[angleIndex];

            // 180 plus the chosen angle are added on top of the rotation already applied to
            // brushSprite1. Sprites 2 and 3 therefore share one orientation.
            drawMatrix.postRotate(180);
            // Worked trace: with angleIndex 3 on entry, a new draw of 5 and brushAngles[5] = A,
            // brushSprite1 gets the entry rotation plus 3, sprites 2 and 3 get that plus 180 plus
            // A, brushSprite4 adds the second angle B, and the matrix ends at entry plus 3 + 180 +
            // A + B + 5.
            drawMatrix.postRotate(firstAngle);
            // Only the rotated copy goes to rotatedBrushSprite2; brushSprite2 itself stays the
            // unrotated 45x45 sprite.
            rotatedBrushSprite2 = Bitmap.createBitmap(brushSprite2, 0, 0, brushSprite2.getWidth(), brushSprite2.getHeight(), drawMatrix, true);
            // brushSprite3 is overwritten by its rotated copy, so it keeps its 60x60 size only
            // when the total angle is a multiple of 90 degrees.
            brushSprite3 = Bitmap.createBitmap(brushSprite3, 0, 0, brushSprite3.getWidth(), brushSprite3.getHeight(), drawMatrix, true);

            // The second angle is added only after sprites 2 and 3 are built, so it affects
            // brushSprite4 and every later use of drawMatrix.
            int secondIndex = randomInRange(0,12);
            int secondAngle = brushAngles[secondIndex];

            drawMatrix.postRotate(secondAngle);
            brushSprite4 = Bitmap.createBitmap(brushSprite4, 0, 0, brushSprite4.getWidth(), brushSprite4.getHeight(), drawMatrix, true);
            // This leaves angleIndex degrees in drawMatrix, and the next tap builds its brushSprite1
            // on top of that rotation.
            drawMatrix.postRotate(angleIndex);

            // The overlay is appended as the last child of canvasLayout, so with the default child
            // drawing order it is drawn above the views already in the layout.
            activity.canvasLayout.addView(activity.magicBrushView);
        }
        else if(selectedBrush==1){
            // Same sequence as brush 0, using the br2 drawables.
            leftoverDistance = 0;
            activity.brushTapIds.add(randomId);
            brushSnapshot = drawViewToBitmap(activity, activity.canvasLayout);
            activity.magicImage.setImageBitmap(brushSnapshot);
            activity.canvasLayout.invalidate();
            activity.canvasLayout.removeView(activity.magicBrushView);

            // As in brush 0, the first rotation uses the angleIndex left by the previous tap even
            // when that tap chose a different brush, so changing brushes does not restart the
            // rotation chain.
            drawMatrix.postRotate(angleIndex);
            activity.magicBrushView = new BrushOverlayView(activity);
            brushSprite1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br2_1);
            brushSprite2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br2_2);
            brushSprite3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br2_3);
            brushSprite4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br2_4);
            brushSprite1 = Bitmap.createScaledBitmap(brushSprite1, 70, 70, true);
            brushSprite2 = Bitmap.createScaledBitmap(brushSprite2, 45, 45, true);
            brushSprite3 = Bitmap.createScaledBitmap(brushSprite3, 60, 60, true);
            brushSprite4 = Bitmap.createScaledBitmap(brushSprite4, 40, 40, true);
            brushSprite1 = Bitmap.createBitmap(brushSprite1, 0, 0, brushSprite1.getWidth(), brushSprite1.getHeight(), drawMatrix, true);

            angleIndex = randomInRange(0,12);
            int firstAngle = brushAngles[angleIndex];

            drawMatrix.postRotate(180);
            drawMatrix.postRotate(firstAngle);
            rotatedBrushSprite2 = Bitmap.createBitmap(brushSprite2, 0, 0, brushSprite2.getWidth(), brushSprite2.getHeight(), drawMatrix, true);
            brushSprite3 = Bitmap.createBitmap(brushSprite3, 0, 0, brushSprite3.getWidth(), brushSprite3.getHeight(), drawMatrix, true);

            int secondIndex = randomInRange(0,12);
            int secondAngle = brushAngles[secondIndex];

            drawMatrix.postRotate(secondAngle);
            brushSprite4 = Bitmap.createBitmap(brushSprite4, 0, 0, brushSprite4.getWidth(), brushSprite4.getHeight(), drawMatrix, true);
            drawMatrix.postRotate(angleIndex);
            activity.canvasLayout.addView(activity.magicBrushView);
        }
        else if(selectedBrush==2){
            // Unlike the other branches, this one adds no id to brushTapIds, although
            // activity.lastBrushTapId was still set above.
            leftoverDistance = 0;
            // Position 2 still captures the canvas and replaces the overlay, so switching to it
            // keeps earlier strokes in magicImage the same way as the other positions.
            brushSnapshot = drawViewToBitmap(activity, activity.canvasLayout);
            activity.magicImage.setImageBitmap(brushSnapshot);
            activity.canvasLayout.invalidate();
            activity.canvasLayout.removeView(activity.magicBrushView);
            // Here the overlay is created before any rotation is applied in this tap; no rotation
            // happens between removal and creation.
            activity.magicBrushView = new BrushOverlayView(activity);
            // Here angleIndex is redrawn before the first rotation, so brushSprite1 turns by a
            // fresh index value rather than the one left by the previous tap. The value is then
            // replaced again before the angles are looked up.
            angleIndex = randomInRange(0,12);
            brushSprite1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br3_1);
            brushSprite2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br3_2);
            brushSprite3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br3_3);
            brushSprite4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br3_4);
            // This rotation only has to come before brushSprite1 is built; decoding and scaling do
            // not use drawMatrix, so its place between them does not change any sprite.
            drawMatrix.postRotate(angleIndex);
            brushSprite1 = Bitmap.createScaledBitmap(brushSprite1, 70, 70, true);
            brushSprite2 = Bitmap.createScaledBitmap(brushSprite2, 45, 45, true);
            brushSprite3 = Bitmap.createScaledBitmap(brushSprite3, 60, 60, true);
            brushSprite4 = Bitmap.createScaledBitmap(brushSprite4, 40, 40, true);
            brushSprite1 = Bitmap.createBitmap(brushSprite1, 0, 0, brushSprite1.getWidth(), brushSprite1.getHeight(), drawMatrix, true);

            // Worked trace: if the first draw gave 4 and this one gives 7, the matrix grows by 4
            // before sprite 1, then by 180 plus brushAngles[7] before sprites 2 and 3, and by a
            // further 7 after sprite 4's second angle.
            angleIndex = randomInRange(0,12);
            int firstAngle = brushAngles[angleIndex];

            drawMatrix.postRotate(180);
            drawMatrix.postRotate(firstAngle);
            rotatedBrushSprite2 = Bitmap.createBitmap(brushSprite2, 0, 0, brushSprite2.getWidth(), brushSprite2.getHeight(), drawMatrix, true);
            brushSprite3 = Bitmap.createBitmap(brushSprite3, 0, 0, brushSprite3.getWidth(), brushSprite3.getHeight(), drawMatrix, true);

            int secondIndex = randomInRange(0,12);
            int secondAngle = brushAngles[secondIndex];

            drawMatrix.postRotate(secondAngle);
            brushSprite4 = Bitmap.createBitmap(brushSprite4, 0, 0, brushSprite4.getWidth(), brushSprite4.getHeight(), drawMatrix, true);
            // The value added here is the second draw of this tap, and it is what the next tap on
            // any position other than 2 adds again before building its brushSprite1.
            drawMatrix.postRotate(angleIndex);
            activity.canvasLayout.addView(activity.magicBrushView);
        }
        else if(selectedBrush==3){
            // Same sequence as brush 0, using the br4 drawables.
            leftoverDistance = 0;
            // brushTapIds grows by one on each tap at positions 0, 1 and 3 to 7, so its size
            // counts those taps and not taps at position 2 or outside 0 to 7.
            activity.brushTapIds.add(randomId);
            brushSnapshot = drawViewToBitmap(activity, activity.canvasLayout);
            activity.magicImage.setImageBitmap(brushSnapshot);
            activity.canvasLayout.invalidate();
            activity.canvasLayout.removeView(activity.magicBrushView);

            drawMatrix.postRotate(angleIndex);
            activity.magicBrushView = new BrushOverlayView(activity);
            brushSprite1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br4_1);
            brushSprite2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br4_2);
            brushSprite3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br4_3);
            brushSprite4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br4_4);
            brushSprite1 = Bitmap.createScaledBitmap(brushSprite1, 70, 70, true);
            brushSprite2 = Bitmap.createScaledBitmap(brushSprite2, 45, 45, true);
            brushSprite3 = Bitmap.createScaledBitmap(brushSprite3, 60, 60, true);
            brushSprite4 = Bitmap.createScaledBitmap(brushSprite4, 40, 40, true);
            brushSprite1 = Bitmap.createBitmap(brushSprite1, 0, 0, brushSprite1.getWidth(), brushSprite1.getHeight(), drawMatrix, true);

            angleIndex = randomInRange(0,12);
            int firstAngle = brushAngles[angleIndex];

            drawMatrix.postRotate(180);
            drawMatrix.postRotate(firstAngle);
            rotatedBrushSprite2 = Bitmap.createBitmap(brushSprite2, 0, 0, brushSprite2.getWidth(), brushSprite2.getHeight(), drawMatrix, true);
            brushSprite3 = Bitmap.createBitmap(brushSprite3, 0, 0, brushSprite3.getWidth(), brushSprite3.getHeight(), drawMatrix, true);

            int secondIndex = randomInRange(0,12);
            int secondAngle = brushAngles[secondIndex];

            drawMatrix.postRotate(secondAngle);
            brushSprite4 = Bitmap.createBitmap(brushSprite4, 0, 0, brushSprite4.getWidth(), brushSprite4.getHeight(), drawMatrix, true);
            drawMatrix.postRotate(angleIndex);
            // Tapping the brush that is already selected still runs the whole branch: the canvas
            // is captured again, the overlay is replaced and new random angles are drawn.
            activity.canvasLayout.addView(activity.magicBrushView);
        }
        else if(selectedBrush==4){
            // Same sequence as brush 0, using the br5 drawables.
            leftoverDistance = 0;
            activity.brushTapIds.add(randomId);
            brushSnapshot = drawViewToBitmap(activity, activity.canvasLayout);
            activity.magicImage.setImageBitmap(brushSnapshot);
            activity.canvasLayout.invalidate();
            activity.canvasLayout.removeView(activity.magicBrushView);

            // Every tap in positions 0 to 7 adds 180 degrees plus two looked-up angles and the
            // index rotations to drawMatrix, and nothing here resets it, so sprite orientation
            // after many taps depends on the whole tap history.
            drawMatrix.postRotate(angleIndex);
            activity.magicBrushView = new BrushOverlayView(activity);
            brushSprite1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br5_1);
            brushSprite2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br5_2);
            brushSprite3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br5_3);
            brushSprite4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br5_4);
            brushSprite1 = Bitmap.createScaledBitmap(brushSprite1, 70, 70, true);
            brushSprite2 = Bitmap.createScaledBitmap(brushSprite2, 45, 45, true);
            brushSprite3 = Bitmap.createScaledBitmap(brushSprite3, 60, 60, true);
            brushSprite4 = Bitmap.createScaledBitmap(brushSprite4, 40, 40, true);
            brushSprite1 = Bitmap.createBitmap(brushSprite1, 0, 0, brushSprite1.getWidth(), brushSprite1.getHeight(), drawMatrix, true);

            angleIndex = randomInRange(0,12);
            int firstAngle = brushAngles[angleIndex];

            drawMatrix.postRotate(180);
            drawMatrix.postRotate(firstAngle);
            rotatedBrushSprite2 = Bitmap.createBitmap(brushSprite2, 0, 0, brushSprite2.getWidth(), brushSprite2.getHeight(), drawMatrix, true);
            brushSprite3 = Bitmap.createBitmap(brushSprite3, 0, 0, brushSprite3.getWidth(), brushSprite3.getHeight(), drawMatrix, true);

            int secondIndex = randomInRange(0,12);
            int secondAngle = brushAngles[secondIndex];

            drawMatrix.postRotate(secondAngle);
            brushSprite4 = Bitmap.createBitmap(brushSprite4, 0, 0, brushSprite4.getWidth(), brushSprite4.getHeight(), drawMatrix, true);
            drawMatrix.postRotate(angleIndex);
            activity.canvasLayout.addView(activity.magicBrushView);
        }
        else if(selectedBrush==5){
            // Same sequence as brush 0, using the br6 drawables.
            leftoverDistance = 0;
            activity.brushTapIds.add(randomId);
            // The capture replaces the static brushSnapshot, so only the latest capture stays
            // referenced by that field after each tap.
            brushSnapshot = drawViewToBitmap(activity, activity.canvasLayout);
            activity.magicImage.setImageBitmap(brushSnapshot);
            activity.canvasLayout.invalidate();
            activity.canvasLayout.removeView(activity.magicBrushView);

            drawMatrix.postRotate(angleIndex);
            activity.magicBrushView = new BrushOverlayView(activity);
            brushSprite1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br6_1);
            brushSprite2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br6_2);
            brushSprite3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br6_3);
            brushSprite4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br6_4);
            brushSprite1 = Bitmap.createScaledBitmap(brushSprite1, 70, 70, true);
            brushSprite2 = Bitmap.createScaledBitmap(brushSprite2, 45, 45, true);
            brushSprite3 = Bitmap.createScaledBitmap(brushSprite3, 60, 60, true);
            brushSprite4 = Bitmap.createScaledBitmap(brushSprite4, 40, 40, true);
            brushSprite1 = Bitmap.createBitmap(brushSprite1, 0, 0, brushSprite1.getWidth(), brushSprite1.getHeight(), drawMatrix, true);

            angleIndex = randomInRange(0,12);
            int firstAngle = brushAngles[angleIndex];

            drawMatrix.postRotate(180);
            drawMatrix.postRotate(firstAngle);
            rotatedBrushSprite2 = Bitmap.createBitmap(brushSprite2, 0, 0, brushSprite2.getWidth(), brushSprite2.getHeight(), drawMatrix, true);
            brushSprite3 = Bitmap.createBitmap(brushSprite3, 0, 0, brushSprite3.getWidth(), brushSprite3.getHeight(), drawMatrix, true);

            int secondIndex = randomInRange(0,12);
            int secondAngle = brushAngles[secondIndex];

            drawMatrix.postRotate(secondAngle);
            brushSprite4 = Bitmap.createBitmap(brushSprite4, 0, 0, brushSprite4.getWidth(), brushSprite4.getHeight(), drawMatrix, true);
            drawMatrix.postRotate(angleIndex);
            activity.canvasLayout.addView(activity.magicBrushView);
        }
        else if(selectedBrush==6){
            // Same sequence as brush 0, using the br7 drawables.
            leftoverDistance = 0;
            // The id added here is the same value stored in activity.lastBrushTapId earlier in
            // this tap, so the last list entry and that field agree after a tap at this position.
            activity.brushTapIds.add(randomId);
            brushSnapshot = drawViewToBitmap(activity, activity.canvasLayout);
            activity.magicImage.setImageBitmap(brushSnapshot);
            activity.canvasLayout.invalidate();
            activity.canvasLayout.removeView(activity.magicBrushView);

            drawMatrix.postRotate(angleIndex);
            activity.magicBrushView = new BrushOverlayView(activity);
            brushSprite1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br7_1);
            brushSprite2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br7_2);
            brushSprite3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br7_3);
            brushSprite4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br7_4);
            brushSprite1 = Bitmap.createScaledBitmap(brushSprite1, 70, 70, true);
            brushSprite2 = Bitmap.createScaledBitmap(brushSprite2, 45, 45, true);
            brushSprite3 = Bitmap.createScaledBitmap(brushSprite3, 60, 60, true);
            brushSprite4 = Bitmap.createScaledBitmap(brushSprite4, 40, 40, true);
            brushSprite1 = Bitmap.createBitmap(brushSprite1, 0, 0, brushSprite1.getWidth(), brushSprite1.getHeight(), drawMatrix, true);

            angleIndex = randomInRange(0,12);
            int firstAngle = brushAngles[angleIndex];

            drawMatrix.postRotate(180);
            drawMatrix.postRotate(firstAngle);
            rotatedBrushSprite2 = Bitmap.createBitmap(brushSprite2, 0, 0, brushSprite2.getWidth(), brushSprite2.getHeight(), drawMatrix, true);
            brushSprite3 = Bitmap.createBitmap(brushSprite3, 0, 0, brushSprite3.getWidth(), brushSprite3.getHeight(), drawMatrix, true);

            int secondIndex = randomInRange(0,12);
            int secondAngle = brushAngles[secondIndex];

            drawMatrix.postRotate(secondAngle);
            brushSprite4 = Bitmap.createBitmap(brushSprite4, 0, 0, brushSprite4.getWidth(), brushSprite4.getHeight(), drawMatrix, true);
            drawMatrix.postRotate(angleIndex);
            activity.canvasLayout.addView(activity.magicBrushView);
        }
        else if(selectedBrush==7){
            // Same sequence as brush 0, using the br8 drawables.
            leftoverDistance = 0;
            activity.brushTapIds.add(randomId);
            brushSnapshot = drawViewToBitmap(activity, activity.canvasLayout);
            activity.magicImage.setImageBitmap(brushSnapshot);
            activity.canvasLayout.invalidate();
            activity.canvasLayout.removeView(activity.magicBrushView);

            drawMatrix.postRotate(angleIndex);
            activity.magicBrushView = new BrushOverlayView(activity);
            brushSprite1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br8_1);
            brushSprite2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br8_2);
            brushSprite3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br8_3);
            brushSprite4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.br8_4);
            brushSprite1 = Bitmap.createScaledBitmap(brushSprite1, 70, 70, true);
            brushSprite2 = Bitmap.createScaledBitmap(brushSprite2, 45, 45, true);
            brushSprite3 = Bitmap.createScaledBitmap(brushSprite3, 60, 60, true);
            brushSprite4 = Bitmap.createScaledBitmap(brushSprite4, 40, 40, true);
            brushSprite1 = Bitmap.createBitmap(brushSprite1, 0, 0, brushSprite1.getWidth(), brushSprite1.getHeight(), drawMatrix, true);

            angleIndex = randomInRange(0,12);
            int firstAngle = brushAngles[angleIndex];

            drawMatrix.postRotate(180);
            drawMatrix.postRotate(firstAngle);
            rotatedBrushSprite2 = Bitmap.createBitmap(brushSprite2, 0, 0, brushSprite2.getWidth(), brushSprite2.getHeight(), drawMatrix, true);
            brushSprite3 = Bitmap.createBitmap(brushSprite3, 0, 0, brushSprite3.getWidth(), brushSprite3.getHeight(), drawMatrix, true);

            int secondIndex = randomInRange(0,12);
            int secondAngle = brushAngles[secondIndex];

            drawMatrix.postRotate(secondAngle);
            brushSprite4 = Bitmap.createBitmap(brushSprite4, 0, 0, brushSprite4.getWidth(), brushSprite4.getHeight(), drawMatrix, true);
            // Worked trace: if this tap ends with angleIndex 5, the matrix now holds those 5
            // degrees, and a next tap at positions 0, 1 or 3 to 7 adds another 5 before building
            // brushSprite1, 10 in all on top of the rest; a next tap at position 2 adds a fresh
            // draw instead of the second 5.
            drawMatrix.postRotate(angleIndex);
            activity.canvasLayout.addView(activity.magicBrushView);
        }
    }
}
