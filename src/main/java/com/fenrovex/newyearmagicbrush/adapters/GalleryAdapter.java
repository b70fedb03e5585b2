/*
 * Shows each saved image as a square 100 dp thumbnail cropped to fill its cell. Every getView call
 * decodes the file again from disk, at a reduced size, so large photos never load at full
 * resolution.
 */
package com.fenrovex.newyearmagicbrush.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/** Thumbnails of the saved images, given as absolute file paths. */
public class GalleryAdapter extends ItemAdapter<String> {

    public GalleryAdapter(Context context, ArrayList<String> paths) {
        super(context, paths);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = imageCell(convertView, parent, dp(100));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(decodeThumbnail(getItem(position), dp(100)));
        return image;
    }

    /** Decodes the file at the largest power-of-two reduction that still covers size pixels. */
    private static Bitmap decodeThumbnail(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the width and height into options, without decoding any
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Example: a 4000x3000 photo at size 300 px: 2 gives 2000x1500, 4 gives 1000x750, 8 gives
        // 500x375, and 16 would give 250x187, below 300, so inSampleSize stays 8.
        while (options.outWidth / (options.inSampleSize * 2) >= size
                && options.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
