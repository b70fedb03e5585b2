package com.fenrovex.newyearmagicbrush;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Values the screens hand on to each other: the picked and cropped photo, the saved picture and its
 * path, and the files of the app folder.
 */
public class AppConstants {
    public static Bitmap cropBitmap;
    public static Bitmap resultBitmap;
    public static Bitmap stickerBitmap;
    public static String savedImagePath;
    public static String folderName = "MagicBrush";
    public static String shareText = "Made with Magic Brush";
    public static String creatorName = "Magic Brush";
    public static ArrayList<String> galleryFiles = new ArrayList<String>();

    /**
     * Adds the image files of the folder to galleryFiles, in name order. A missing folder adds
     * nothing.
     */
    public static void scanFolder(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpeg") || name.endsWith(".jpg") || name.endsWith(".png"))) {
                galleryFiles.add(file.getAbsolutePath());
            }
        }
    }
}
