/*
 * Runs the photo-editing screen for the image held in AppConstants.cropBitmap: a blurred copy
 * fills the background and the unblurred image sits on top. onCreate sets the layout, shows a
 * banner ad only when a network is up, then wires the views, the brush, effect and blur panels,
 * and the blur seek bar. onClick switches tools, keeping at most one of the three bottom panels
 * open; it opens the sticker or text dialog, or saves. Saving draws the main layout into a bitmap,
 * trims it to its non-transparent bounds, writes it as a numbered JPEG on external storage, and
 * then opens ShareActivity. State shared across these steps sits in fields: static brush bitmaps
 * and counters, the stickerIds list the sticker loaders fill, and the current text colour,
 * typeface and selection.
 */
package com.fenrovex.newyearmagicbrush.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrovex.newyearmagicbrush.AppConstants;
import com.fenrovex.newyearmagicbrush.BitmapUtils;
import com.fenrovex.newyearmagicbrush.HorizontalListView;
import com.fenrovex.newyearmagicbrush.PrefsHelper;
import com.fenrovex.newyearmagicbrush.R;
import com.fenrovex.newyearmagicbrush.adapters.GalleryAdapter2;
import com.fenrovex.newyearmagicbrush.adapters.StickerCategoryAdapter;
import com.fenrovex.newyearmagicbrush.brush.BrushAdapter;
import com.fenrovex.newyearmagicbrush.views.BrushOverlayView;
import com.fenrovex.newyearmagicbrush.effects.EffectAdapter;
import com.fenrovex.newyearmagicbrush.effects.EffectFilters;
import com.fenrovex.newyearmagicbrush.effects.EffectItem;
import com.fenrovex.newyearmagicbrush.fonts.FontAdapter;
import com.fenrovex.newyearmagicbrush.sticker.StickerEditListener;
import com.fenrovex.newyearmagicbrush.sticker.StickerView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Acts as the click listener for every toolbar button and as the listener for the full-screen ad,
 * so onClick and the ad callbacks below all run on this one instance.
 */
public class ImageEditingActivity extends Activity implements View.OnClickListener, InterstitialAdListener {

    static int swatchSize = 80;
    public static int fileCounter = 0;
    /**
     * Fifteen entries, in this order; 150 and 180 each appear twice.
     */
    public static Integer[] brushAngles = {0, 30, 60, 90, 150, 180, 210, 240, 270, 300, 330, 360, 150, 180, 200};
    /**
     * Static, so this bitmap outlives any one screen instance; the text tool sets it to a
     * flattened copy of the brush layer.
     */
    public static Bitmap brushSnapshot;
    public static Bitmap brushSprite4;
    public static Bitmap brushSprite2;
    public static Bitmap brushSprite3;
    public static Bitmap brushSprite1;
    public static Bitmap rotatedBrushSprite2;
    /**
     * One Matrix and one Random are shared by every user of these statics rather than created per
     * call.
     */
    public static Matrix drawMatrix = new Matrix();
    public static int selectedBrush;
    public static int angleIndex;
    public static Random random = new Random();
    public static int unusedCounter = 0;
    ArrayList brushTapIds = new ArrayList();
    /**
     * The radius used for the first background blur in initViews; the blur seek bar does not read
     * it.
     */
    int blurRadius = 16;
    /**
     * Thirty-seven font file names, handed to FontAdapter in this order. The extension case
     * differs between entries, so each name has to match its file exactly.
     */
    String[] fontFiles = {"font22.ttf", "font23.ttf", "font24.ttf", "font25.ttf", "font26.ttf", "font27.ttf", "font28.TTF"
            , "font29.ttf", "font30.ttf", "font31.otf", "font32.ttf", "font33.ttf", "font34.ttf", "font35.TTF"
            , "font36.TTF", "font37.OTF", "font38.ttf", "font39.otf", "font1.ttf", "font2.ttf", "font3.ttf", "font4.TTF"
            , "font5.ttf", "font6.TTF", "font7.ttf", "font8.ttf", "font9.ttf", "font10.TTF", "font11.ttf", "font12.ttf", "font14.TTF", "font16.TTF", "font17.ttf", "font18.ttf", "font19.ttf", "font20.ttf", "font21.ttf"};
    LinearLayout fontListLayout;
    EditText textInput;
    Typeface textTypeface;
    ArrayList<StickerView> stickerViews = new ArrayList<StickerView>();
    /**
     * Backs the sticker grid. showStickerDialog replaces it with a new list, and loadStickerSet2
     * does the same. The other set loaders only append, so they need the list to exist already.
     */
    ArrayList stickerIds;
    /**
     * Built when the field is initialised, with this screen passed in. Each tool switch calls its
     * deselectAll before changing panels.
     */
    StickerEditListener touchListener = new StickerEditStateListener(this);
    GalleryAdapter2 stickerAdapter;
    ImageView gravityButton;
    BrushOverlayView magicBrushView;
    BrushAdapter magicBrushAdapter;
    int selectedEffect;
    EffectAdapter effectAdapter;
    LinearLayout colorListLayout;
    /**
     * Each of these holds the one item currently in edit mode. setActiveText and setActiveSticker
     * turn the previous item off before storing the new one.
     */
    StickerView activeText;
    StickerView activeSticker;
    InputMethodManager inputMethodManager;
    ImageView backgroundImage;
    private FrameLayout mainLayout;
    FrameLayout stickerContainer;
    FrameLayout canvasLayout;
    private ImageView originalImage;
    private LinearLayout stickerButton;
    private LinearLayout magicBrushButton;
    private LinearLayout effectButton;
    private LinearLayout blurButton;
    private LinearLayout magicPanel;
    private HorizontalListView magicBrushList;
    private ArrayList magicBrushIds;
    ImageView magicImage;
    private ImageView clearMagicButton;
    private HorizontalListView effectPanel;
    private ArrayList effectItems;
    private String currentEffect;
    private LinearLayout blurPanel;
    private ImageView noBlurButton;
    private DiscreteSeekBar blurSeekBar;
    private ImageView backButton;
    private ImageView saveButton;
    private LinearLayout textButton;
    private GridView colorGrid;
    private ImageView colorButton;
    private ImageView doneButton;
    private ImageView keyboardButton;
    private ImageView fontStyleButton;
    private AdView adView;
    /**
     * Reset to white each time the text dialog opens, so a colour picked for one text does not
     * carry over to the next.
     */
    int textColor = Color.WHITE;
    /**
     * Starts at 0; the dialog's alignment listener receives this screen and the preview view.
     */
    int textAlign = 0;
    private InterstitialAd interstitialAd;
    /**
     * Copy of the persisted save counter, refreshed from preferences on every save.
     */
    private int fileCount;
    int lastBrushTapId;
    private GridView fontGrid;

    /**
     * Unlike the other set loaders, this one starts a new list before adding its 25 ids, so
     * whatever stickerIds held before is dropped.
     */
    final void loadStickerSet2() {
        stickerIds = new ArrayList();
        stickerIds.add(R.drawable.s2_1);
        stickerIds.add(R.drawable.s2_2);
        stickerIds.add(R.drawable.s2_3);
        stickerIds.add(R.drawable.s2_4);
        stickerIds.add(R.drawable.s2_5);
        stickerIds.add(R.drawable.s2_6);
        stickerIds.add(R.drawable.s2_7);
        stickerIds.add(R.drawable.s2_8);
        stickerIds.add(R.drawable.s2_9);
        stickerIds.add(R.drawable.s2_10);
        stickerIds.add(R.drawable.s2_11);
        stickerIds.add(R.drawable.s2_12);
        stickerIds.add(R.drawable.s2_13);
        stickerIds.add(R.drawable.s2_14);
        stickerIds.add(R.drawable.s2_15);
        stickerIds.add(R.drawable.s2_16);
        stickerIds.add(R.drawable.s2_17);
        stickerIds.add(R.drawable.s2_18);
        stickerIds.add(R.drawable.s2_19);
        stickerIds.add(R.drawable.s2_20);
        stickerIds.add(R.drawable.s2_21);
        stickerIds.add(R.drawable.s2_22);
        stickerIds.add(R.drawable.s2_23);
        stickerIds.add(R.drawable.s2_24);
        stickerIds.add(R.drawable.s2_25);
    }

    /**
     * Appends 25 ids after the list's current contents. Calling it while stickerIds is null throws
     * NullPointerException.
     */
    final void loadStickerSet3() {

        stickerIds.add(R.drawable.s3_1);
        stickerIds.add(R.drawable.s3_2);
        stickerIds.add(R.drawable.s3_3);
        stickerIds.add(R.drawable.s3_4);
        stickerIds.add(R.drawable.s3_5);
        stickerIds.add(R.drawable.s3_6);
        stickerIds.add(R.drawable.s3_7);
        stickerIds.add(R.drawable.s3_8);
        stickerIds.add(R.drawable.s3_9);
        stickerIds.add(R.drawable.s3_10);
        stickerIds.add(R.drawable.s3_11);
        stickerIds.add(R.drawable.s3_12);
        stickerIds.add(R.drawable.s3_13);
        stickerIds.add(R.drawable.s3_14);
        stickerIds.add(R.drawable.s3_15);
        stickerIds.add(R.drawable.s3_16);
        stickerIds.add(R.drawable.s3_17);
        stickerIds.add(R.drawable.s3_18);
        stickerIds.add(R.drawable.s3_19);
        stickerIds.add(R.drawable.s3_20);
        stickerIds.add(R.drawable.s3_21);
        stickerIds.add(R.drawable.s3_22);
        stickerIds.add(R.drawable.s3_23);
        stickerIds.add(R.drawable.s3_24);
        stickerIds.add(R.drawable.s3_25);
    }

    /**
     * Appends 23 ids; the same precondition on stickerIds applies.
     */
    final void loadStickerSet4() {
        stickerIds.add(R.drawable.s4_1);
        stickerIds.add(R.drawable.s4_2);
        stickerIds.add(R.drawable.s4_3);
        stickerIds.add(R.drawable.s4_4);
        stickerIds.add(R.drawable.s4_5);
        stickerIds.add(R.drawable.s4_6);
        stickerIds.add(R.drawable.s4_7);
        stickerIds.add(R.drawable.s4_8);
        stickerIds.add(R.drawable.s4_9);
        stickerIds.add(R.drawable.s4_10);
        stickerIds.add(R.drawable.s4_11);
        stickerIds.add(R.drawable.s4_12);
        stickerIds.add(R.drawable.s4_13);
        stickerIds.add(R.drawable.s4_14);
        stickerIds.add(R.drawable.s4_15);
        stickerIds.add(R.drawable.s4_16);
        stickerIds.add(R.drawable.s4_17);
        stickerIds.add(R.drawable.s4_18);
        stickerIds.add(R.drawable.s4_19);
        stickerIds.add(R.drawable.s4_20);
        stickerIds.add(R.drawable.s4_21);
        stickerIds.add(R.drawable.s4_22);
        stickerIds.add(R.drawable.s4_23);
    }

    /**
     * Appends 20 ids to the existing list.
     */
    final void loadStickerSet5() {
        stickerIds.add(R.drawable.s5_1);
        stickerIds.add(R.drawable.s5_2);
        stickerIds.add(R.drawable.s5_3);
        stickerIds.add(R.drawable.s5_4);
        stickerIds.add(R.drawable.s5_5);
        stickerIds.add(R.drawable.s5_6);
        stickerIds.add(R.drawable.s5_7);
        stickerIds.add(R.drawable.s5_8);
        stickerIds.add(R.drawable.s5_9);
        stickerIds.add(R.drawable.s5_10);
        stickerIds.add(R.drawable.s5_11);
        stickerIds.add(R.drawable.s5_12);
        stickerIds.add(R.drawable.s5_13);
        stickerIds.add(R.drawable.s5_14);
        stickerIds.add(R.drawable.s5_15);
        stickerIds.add(R.drawable.s5_16);
        stickerIds.add(R.drawable.s5_17);
        stickerIds.add(R.drawable.s5_18);
        stickerIds.add(R.drawable.s5_19);
        stickerIds.add(R.drawable.s5_20);
    }

    /**
     * Appends 20 ids to the existing list.
     */
    final void loadStickerSet6() {
        stickerIds.add(R.drawable.s6_1);
        stickerIds.add(R.drawable.s6_2);
        stickerIds.add(R.drawable.s6_3);
        stickerIds.add(R.drawable.s6_4);
        stickerIds.add(R.drawable.s6_5);
        stickerIds.add(R.drawable.s6_6);
        stickerIds.add(R.drawable.s6_7);
        stickerIds.add(R.drawable.s6_8);
        stickerIds.add(R.drawable.s6_9);
        stickerIds.add(R.drawable.s6_10);
        stickerIds.add(R.drawable.s6_11);
        stickerIds.add(R.drawable.s6_12);
        stickerIds.add(R.drawable.s6_13);
        stickerIds.add(R.drawable.s6_14);
        stickerIds.add(R.drawable.s6_15);
        stickerIds.add(R.drawable.s6_16);
        stickerIds.add(R.drawable.s6_17);
        stickerIds.add(R.drawable.s6_18);
        stickerIds.add(R.drawable.s6_19);
        stickerIds.add(R.drawable.s6_20);
    }

    /**
     * Appends 12 ids, the smallest set.
     */
    final void loadStickerSet7() {
        stickerIds.add(R.drawable.s7_1);
        stickerIds.add(R.drawable.s7_2);
        stickerIds.add(R.drawable.s7_3);
        stickerIds.add(R.drawable.s7_4);
        stickerIds.add(R.drawable.s7_5);
        stickerIds.add(R.drawable.s7_6);
        stickerIds.add(R.drawable.s7_7);
        stickerIds.add(R.drawable.s7_8);
        stickerIds.add(R.drawable.s7_9);
        stickerIds.add(R.drawable.s7_10);
        stickerIds.add(R.drawable.s7_11);
        stickerIds.add(R.drawable.s7_12);
    }

    /**
     * Each call builds a new ad object and only starts loading it. The ad is shown later, from
     * onAdLoaded, so the caller carries on at once without waiting for it.
     */
    private void showInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    /**
     * Empty; onAdLoaded is the only ad callback here with any behaviour.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * Alpha is fixed at 255, so every result is opaque. Hue is in degrees; saturation and value
     * run from 0 to 1. For example, hsvToColor(120, 1, 1) gives opaque pure green, 0xFF00FF00.
     */
    public static int hsvToColor(float hue, float saturation, float value) {
        return Color.HSVToColor(255, new float[]{hue, saturation, value});
    }

    /**
     * Both ends are inclusive. For min 3 and max 5, nextInt(3) yields 0 to 2, and adding 3 gives 3
     * to 5. When max equals min the result is always min. When max is less than min, the bound is
     * zero or negative and nextInt throws IllegalArgumentException. A new Random is made on every
     * call; the shared static one is not used.
     */
    public static int randomInRange(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Static, so these two hold the most recent capture until the next call overwrites them.
     */
    private static Bitmap capturedBitmap;
    private static Canvas captureCanvas;

    /**
     * Picks a size in one of two ways. A view that has no measured height yet is measured with
     * UNSPECIFIED specs, which gives its natural size, and is then laid out at the origin. A view
     * that has been measured is drawn at its current width and height.
     */
    public static Bitmap captureView(View view) {
        // Check whether the view has been measured yet
        if (view.getMeasuredHeight() <= 0) {
            // Measure the view size
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // Generate bitmap from the view
            capturedBitmap = Bitmap.createBitmap(
                    view.getMeasuredWidth(),
                    view.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888
            );
            // layout() has to run before draw(); otherwise a view that was only just measured
            // would draw with no bounds.
            captureCanvas = new Canvas(capturedBitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(captureCanvas);

            // Return the view screenshot bitmap
            return capturedBitmap;
        }

        // Generate bitmap from the view
        capturedBitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        captureCanvas = new Canvas(capturedBitmap);
        // Lays the view out again at its current position and size, so its bounds match the bitmap
        // before drawing.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(captureCanvas);

        // Return the view screenshot bitmap
        return capturedBitmap;
    }

    /**
     * Only one text item is in edit mode at a time. The previous one is cleared first. text must
     * not be null.
     */
    void setActiveText(StickerView text) {
        if (activeText != null) {
            activeText.setInEdit(false);
        }
        activeText = text;
        activeText.setInEdit(true);
    }

    /**
     * This follows the same single-selection rule for picked stickers. sticker must not be null.
     */
    void setActiveSticker(StickerView sticker) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = sticker;
        activeSticker.setInEdit(true);
    }

    /**
     * Draws the view at its present laid-out size. If the view's width or height is 0, as before
     * layout, Bitmap.createBitmap throws IllegalArgumentException. The activity argument plays no
     * part in the result.
     */
    static Bitmap drawViewToBitmap(ImageEditingActivity activity, View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The counter is kept in preferences, so file names keep rising across launches. For example,
     * a stored 4 becomes Magic_Brush_5.jpeg and the new value 5 is saved. Returns whether the file
     * was written.
     */
    private boolean saveBitmapToFile(Bitmap bitmap) {

        // Files go under a folder named by AppConstants.folderName at the root of external
        // storage.
        final File path = Environment.getExternalStorageDirectory();
        File dir = new File(path.getAbsolutePath() + "/" + AppConstants.folderName);
        // The result is ignored; if the folder already exists, mkdirs returns false and the save
        // carries on.
        dir.mkdirs();
        fileCount = PrefsHelper.getInt(this, "fileCount", 0);
        fileCount++;
        PrefsHelper.putInt(this, "fileCount", fileCount);
        // Read back after writing, so the file name uses the value actually stored in preferences.
        fileCount = PrefsHelper.getInt(this, "fileCount", 0);
        String fileName = "Magic_Brush_" + fileCount + ".jpeg";
        File file = new File(dir, fileName);
        file.renameTo(file);
        // Built only for the debug log line below.
        String url = "file://" + path.getAbsolutePath() + "/" + AppConstants.folderName + "/" + fileName;
        // The path is published before the write; if the write fails, the share screen that reads
        // it is not opened.
        AppConstants.savedImagePath = path.getAbsolutePath() + "/" + AppConstants.folderName + "/" + fileName;
        Log.d("cache uri=", url);

        try {
            // FileOutputStream replaces any existing file of the same name. If the stored counter
            // were reset, Magic_Brush_1.jpeg would be overwritten on the next save.
            OutputStream fOut = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. JPEG stores no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            // The scan request is sent only after a successful write and close, so gallery apps
            // pick up the new file. Any failure is printed and reported to the caller as false.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The palette order is fixed. The hue loops run 0 to 360 in steps of 20, which is 19 hues.
     * That gives 19 full colours, then 57 lighter tints (three per hue, interleaved), then 38
     * darker shades (two per hue), and finally 11 greys rising from black to white.
     */
    public static ArrayList buildColorList() {
        // The list ends up with 125 opaque colours: 19 + 57 + 38 + 11. A grid adapter shows them
        // in this order.
        ArrayList result = new ArrayList();
        for (int i = 0; i <= 360; i += 20) {
            result.add(hsvToColor(i, 1, 1));
        }
        for (int i = 0; i <= 360; i += 20) {
            result.add(hsvToColor(i, .25f, 1));
            result.add(hsvToColor(i, .5f, 1));
            result.add(hsvToColor(i, .75f, 1));
        }
        for (int i = 0; i <= 360; i += 20) {
            result.add(hsvToColor(i, 1, .5f));
            result.add(hsvToColor(i, 1, .75f));
        }
        for (int i = 0; i <= 10; i++) {
            // Value runs from i / 10, so i = 0 gives black, i = 10 gives white, and i = 5 gives a
            // mid grey at value 0.5.
            result.add(hsvToColor(0, 0, i / 10F));
        }
        return result;
    }

    /**
     * Decided once, in onCreate. If the device is offline then, the banner stays hidden and is not
     * retried later.
     */
    private void initAds() {
        adView = (AdView) findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * AppConstants.cropBitmap must be set before this runs, because both image views are filled
     * from it. The background gets a blurred copy and the original sits on top.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_Back);
        backButton.setOnClickListener(this);
        saveButton = (ImageView) findViewById(R.id.iv_Save);
        saveButton.setOnClickListener(this);
        mainLayout = (FrameLayout) findViewById(R.id.fl_Main);
        // Making the root layout clickable means a tap on empty space reaches onClick, where it
        // deselects all stickers.
        mainLayout.setOnClickListener(this);
        backgroundImage = (ImageView) findViewById(R.id.iv_Background);
        // Blur is applied to cropBitmap with radius 16, and the result is shown as the background
        // only. The sharp original is set separately just below.
        backgroundImage.setImageBitmap(BitmapUtils.blur(this, AppConstants.cropBitmap, blurRadius));
        originalImage = (ImageView) findViewById(R.id.iv_Original);
        originalImage.setImageBitmap(AppConstants.cropBitmap);
        stickerContainer = (FrameLayout) findViewById(R.id.fl_Sticker);
        magicBrushButton = (LinearLayout) findViewById(R.id.ll_Magic_Brush);
        magicBrushButton.setOnClickListener(this);
        effectButton = (LinearLayout) findViewById(R.id.ll_Effect);
        effectButton.setOnClickListener(this);
        blurButton = (LinearLayout) findViewById(R.id.ll_Blur);
        blurButton.setOnClickListener(this);
        stickerButton = (LinearLayout) findViewById(R.id.ll_Sticker);
        stickerButton.setOnClickListener(this);
        textButton = (LinearLayout) findViewById(R.id.ll_Text);
        textButton.setOnClickListener(this);

        // Each panel init finds its own views, so these three can run in any order once the
        // content view is set.
        initMagicPanel();
        initEffectPanel();
        initBlurPanel();
    }

    private void initMagicPanel() {
        magicPanel = (LinearLayout) findViewById(R.id.Magic_Panel);
        // Created here without being attached to a layout. The clear and text actions remove it
        // from canvasLayout and the clear action replaces it.
        magicBrushView = new BrushOverlayView(this);
        magicBrushList = (HorizontalListView) findViewById(R.id.grid_magic);
        clearMagicButton = (ImageView) findViewById(R.id.clear_magic);
        clearMagicButton.setOnClickListener(this);
        initMagicBrushList();
    }

    private void initMagicBrushList() {
        // canvasLayout and magicImage are kept as fields because the clear and text actions in
        // onClick use them.
        canvasLayout = (FrameLayout) findViewById(R.id.fl_Magic_Brush_Container);
        magicImage = (ImageView) findViewById(R.id.magic_image);
        loadMagicBrushIds();
        magicBrushAdapter = new BrushAdapter(this, magicBrushIds);
        magicBrushList.setAdapter(magicBrushAdapter);
        // The brush listener receives this screen so it can reach the brush fields.
        magicBrushList.setOnItemClickListener(new BrushSelectListener(this));
    }

    /**
     * Eight brush drawables, in the order the horizontal list shows them.
     */
    private void loadMagicBrushIds() {
        magicBrushIds = new ArrayList();
        magicBrushIds.add(R.drawable.bbrush1);
        magicBrushIds.add(R.drawable.bbrush2);
        magicBrushIds.add(R.drawable.bbrush3);
        magicBrushIds.add(R.drawable.bbrush4);
        magicBrushIds.add(R.drawable.bbrush5);
        magicBrushIds.add(R.drawable.bbrush6);
        magicBrushIds.add(R.drawable.bbrush7);
        magicBrushIds.add(R.drawable.bbrush8);
    }

    private void initEffectPanel() {
        effectPanel = (HorizontalListView) findViewById(R.id.Effect_Panel);
        initEffectList();
    }

    private void initEffectList() {
        loadEffectItems();
        effectAdapter = new EffectAdapter(this, effectItems);
        effectPanel.setAdapter(effectAdapter);
        // Taps on an effect reach the listener with this screen; it can then call setEffect.
        effectPanel.setOnItemClickListener(new FilterItemClickListener(this));
    }

    /**
     * Fifteen effect entries with names from string resources. All of them use the same thumbnail
     * drawable.
     */
    private void loadEffectItems() {
        effectItems = new ArrayList();
        effectItems.add(new EffectItem(getResources().getString(R.string.original), R.drawable.effect_thumb1));
        effectItems.add(new EffectItem(getResources().getString(R.string.grey), R.drawable.effect_thumb1));
        effectItems.add(new EffectItem(getResources().getString(R.string.sepia), R.drawable.effect_thumb1));
        effectItems.add(new EffectItem(getResources().getString(R.string.akkao), R.drawable.effect_thumb1));
        effectItems.add(new EffectItem(getResources().getString(R.string.old), R.drawable.effect_thumb1));
        effectItems.add(new EffectItem(getResources().getString(R.string.moon), R.drawable.effect_thumb1));
        effectItems.add(new EffectItem(getResources().getString(R.string.blue), R.drawable.effect_thumb1));
        effectItems.add(new EffectItem(getResources().getString(R.string.charm), R.drawable.effect_thumb1));
        effectItems.add(new EffectItem(getResources().getString(R.string.happy), R.drawable.effect_thumb1));
        effectItems.add(new EffectItem(getResources().getString(R.string.candy), R.drawable.effect_thumb1));
        effectItems.add(new EffectItem(getResources().getString(R.string.smoky), R.drawable.effect_thumb1));
        effectItems.add(new EffectItem(getResources().getString(R.string.green), R.drawable.effect_thumb1));
        effectItems.add(new EffectItem(getResources().getString(R.string.toon), R.drawable.effect_thumb1));
        effectItems.add(new EffectItem(getResources().getString(R.string.moonrise), R.drawable.effect_thumb1));
        effectItems.add(new EffectItem(getResources().getString(R.string.midnight), R.drawable.effect_thumb1));
    }

    /**
     * Dispatches on currentEffect: "none" and "1" to "22" each call the matching EffectFilters
     * method on the foreground image. The blurred background is left as it is. Any other string
     * does nothing. If currentEffect is null, equals throws NullPointerException.
     */
    private void applyEffect() {

        if (currentEffect.equals("none")) {
            EffectFilters.applyNone(originalImage);
        } else if (currentEffect.equals("1")) {
            EffectFilters.applyEffect1(originalImage);
        } else if (currentEffect.equals("2")) {
            EffectFilters.applyEffect2(originalImage);
        } else if (currentEffect.equals("3")) {
            EffectFilters.applyEffect3(originalImage);
        } else if (currentEffect.equals("4")) {
            EffectFilters.applyEffect4(originalImage);
        } else if (currentEffect.equals("5")) {
            EffectFilters.applyEffect5(originalImage);
        } else if (currentEffect.equals("6")) {
            EffectFilters.applyEffect6(originalImage);
        } else if (currentEffect.equals("7")) {
            EffectFilters.applyEffect7(originalImage);
        } else if (currentEffect.equals("8")) {
            EffectFilters.applyEffect8(originalImage);
        } else if (currentEffect.equals("9")) {
            EffectFilters.applyEffect9(originalImage);
        } else if (currentEffect.equals("10")) {
            EffectFilters.applyEffect10(originalImage);
        } else if (currentEffect.equals("11")) {
            EffectFilters.applyEffect11(originalImage);
        } else if (currentEffect.equals("12")) {
            EffectFilters.applyEffect12(originalImage);
        } else if (currentEffect.equals("13")) {
            EffectFilters.applyEffect13(originalImage);
        } else if (currentEffect.equals("14")) {
            EffectFilters.applyEffect14(originalImage);
        } else if (currentEffect.equals("15")) {
            EffectFilters.applyEffect15(originalImage);
        } else if (currentEffect.equals("16")) {
            EffectFilters.applyEffect16(originalImage);
        } else if (currentEffect.equals("17")) {
            EffectFilters.applyEffect17(originalImage);
        } else if (currentEffect.equals("18")) {
            EffectFilters.applyEffect18(originalImage);
        } else if (currentEffect.equals("19")) {
            EffectFilters.applyEffect19(originalImage);
        } else if (currentEffect.equals("20")) {
            EffectFilters.applyEffect20(originalImage);
        } else if (currentEffect.equals("21")) {
            EffectFilters.applyEffect21(originalImage);
        } else if (currentEffect.equals("22")) {
            EffectFilters.applyEffect22(originalImage);
        }
    }

    /**
     * The bar runs 0 to 100 and starts at 60. The formatter and the change listener both get this
     * screen, so they can work on the background image.
     */
    private void initBlurPanel() {
        blurPanel = (LinearLayout) findViewById(R.id.Blur_Panel);
        noBlurButton = (ImageView) findViewById(R.id.iv_No_Blur);
        noBlurButton.setOnClickListener(this);
        blurSeekBar = (DiscreteSeekBar) findViewById(R.id.sb_Blur);
        blurSeekBar.setMax(100);
        blurSeekBar.setProgress(60);
        blurSeekBar.setNumericTransformer(new ImageEditingSeekBarFormatter(this));
        blurSeekBar.setOnProgressChangeListener(new BrushSizeSeekListener(this));
    }

    /**
     * The order matters. The layout is captured, trimmed to its opaque area, written to storage,
     * and only then is ShareActivity started. The bitmap and saved path are therefore set before
     * that screen opens. If the write fails, a toast says so and the screen does not open. All of
     * this runs on the calling thread.
     */
    private void shareImage() {
        AppConstants.resultBitmap = drawViewToBitmap(this, mainLayout);
        // cropToContent returns null when no pixel has any alpha. The save below then fails, the
        // toast appears and ShareActivity is not opened.
        AppConstants.resultBitmap = cropToContent(AppConstants.resultBitmap);
        if (!saveBitmapToFile(AppConstants.resultBitmap)) {
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // Started only after the file exists, so ShareActivity can read both
        // AppConstants.resultBitmap and savedImagePath.
        Intent intent = new Intent(this, ShareActivity.class);
        startActivity(intent);
    }

    /**
     * Appends the 24 first-set ids. showStickerDialog calls this right after making a new list, so
     * the grid opens on this set.
     */
    final void loadStickerSet1() {

        stickerIds.add(R.drawable.s1_1);
        stickerIds.add(R.drawable.s1_2);
        stickerIds.add(R.drawable.s1_3);
        stickerIds.add(R.drawable.s1_4);
        stickerIds.add(R.drawable.s1_5);
        stickerIds.add(R.drawable.s1_6);
        stickerIds.add(R.drawable.s1_7);
        stickerIds.add(R.drawable.s1_8);
        stickerIds.add(R.drawable.s1_9);
        stickerIds.add(R.drawable.s1_10);
        stickerIds.add(R.drawable.s1_11);
        stickerIds.add(R.drawable.s1_12);
        stickerIds.add(R.drawable.s1_13);
        stickerIds.add(R.drawable.s1_14);
        stickerIds.add(R.drawable.s1_15);
        stickerIds.add(R.drawable.s1_16);
        stickerIds.add(R.drawable.s1_17);
        stickerIds.add(R.drawable.s1_18);
        stickerIds.add(R.drawable.s1_19);
        stickerIds.add(R.drawable.s1_20);
        stickerIds.add(R.drawable.s1_21);
        stickerIds.add(R.drawable.s1_22);
        stickerIds.add(R.drawable.s1_23);
        stickerIds.add(R.drawable.s1_24);
    }

    // Crops the bitmap to the bounds of its non-transparent pixels
    Bitmap cropToContent(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // The starting values are impossible bounds, so the first visible pixel sets all four at
        // once. For a 100x50 bitmap whose only visible pixels lie in x 10 to 19 and y 5 to 9, the
        // result is createBitmap(bmp, 10, 5, 10, 5).
        int top = height, bottom = -1, left = width, right = -1;

        // Makes one getPixel call per pixel, so time grows with width times height. It all runs on
        // the calling thread.
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                // Shifting right by 24 and masking with 0xFF isolates the alpha byte. Any alpha
                // above 0, even a faint one, counts as content.
                if ((bmp.getPixel(x, y) >> 24 & 0xFF) > 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }
        // If no pixel passed, right stays -1 and left stays at width, so this test fails and null
        // is returned.
        if (right >= left && bottom >= top) {
            return Bitmap.createBitmap(bmp, left, top, right - left + 1, bottom - top + 1);
        } else
            return null;
    }

    /**
     * Stores the code and applies it straight away. The string must not be null, because
     * applyEffect calls equals on it.
     */
    public void setEffect(String effect) {
        currentEffect = effect;
        applyEffect();
    }

    /**
     * Empty; closing the ad triggers nothing here.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    // Shows the interstitial once it is ready
    @Override
    public void onAdLoaded(Ad ad) {
        // Checks isAdLoaded before show, so a load callback for an ad that is not ready shows
        // nothing.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Empty; clicks on the ad are not tracked here.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    /**
     * Empty. A failed ad load is silently ignored, and the save flow goes on without it.
     */
    @Override
    public void onError(Ad ad, AdError error) {

    }

    /**
     * Opens a full-screen translucent sticker picker. The grid starts on the first set. A strip of
     * seven category thumbnails, the first sticker of each set in order 1 to 7, lets the category
     * listener change the grid. A tap on a sticker goes to StickerPickListener, which receives the
     * grid and the dialog.
     */
    public void showStickerDialog() {

        final Dialog stickerDialog = new Dialog(this, android.R.style.Theme_Translucent);
        stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stickerDialog.setContentView(R.layout.sticker_dialog);
        stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap outside the content closes the dialog, as does the back image.
        stickerDialog.setCanceledOnTouchOutside(true);

        ImageView ivDismiss = (ImageView) stickerDialog.findViewById(R.id.back_dialog);
        ivDismiss.setOnClickListener(new DialogDismissClickListener(ImageEditingActivity.this, stickerDialog));
        // A new list on each opening. loadStickerSet1 only appends, so reusing the old list would
        // add 24 more ids every time the dialog opened.
        stickerIds = new ArrayList();

        GridView stickerGrid = (GridView) stickerDialog.findViewById(R.id.gridStickerList);
        loadStickerSet1();
        // The adapter is given the application context, not this screen.
        stickerAdapter = new GalleryAdapter2(getApplicationContext(), stickerIds);
        stickerGrid.setAdapter(stickerAdapter);

        HorizontalListView categoryStrip = (HorizontalListView) stickerDialog.findViewById(R.id.hl_Sticker);
        ArrayList stickerCategories = new ArrayList();
        stickerCategories.add(R.drawable.s1_1);
        stickerCategories.add(R.drawable.s2_1);
        stickerCategories.add(R.drawable.s3_1);
        stickerCategories.add(R.drawable.s4_1);
        stickerCategories.add(R.drawable.s5_1);
        stickerCategories.add(R.drawable.s6_1);
        stickerCategories.add(R.drawable.s7_1);

        categoryStrip.setAdapter(new StickerCategoryAdapter(this, stickerCategories));
        categoryStrip.setOnItemClickListener(new ImageCategoryItemClickListener(this, stickerGrid));
        stickerGrid.setOnItemClickListener(new StickerPickListener(this, stickerGrid, stickerDialog));
        stickerDialog.show();
    }

    /**
     * Builds the text-entry dialog and forces the soft keyboard open. Colour and typeface reset to
     * white and the default on every opening. The font and colour grids start hidden. A single
     * TextView that is never added to a layout is shared by the font, colour and alignment
     * listeners.
     */
    protected void showTextDialog() {
        final Dialog textDialog = new Dialog(this);
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.setContentView(R.layout.text_layout);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // Created fresh for each dialog, so settings chosen in one session do not carry over to
        // the next.
        final TextView textPreview = new TextView(this);
        textColor = Color.WHITE;
        textTypeface = Typeface.DEFAULT;

        textInput = (EditText) textDialog.findViewById(R.id.edittext);
        textInput.requestFocus();
        textInput.setTypeface(Typeface.DEFAULT);
        textInput.setTextColor(textColor);
        textInput.setGravity(Gravity.CENTER);

        fontListLayout = (LinearLayout) textDialog.findViewById(R.id.lyfontlist);
        fontListLayout.setVisibility(View.GONE);
        fontGrid = (GridView) textDialog.findViewById(R.id.gvfontlist);
        FontAdapter gvAdapter = new FontAdapter(this, fontFiles);

        fontGrid.setAdapter(gvAdapter);
        fontGrid.setOnItemClickListener(new FontPickListener(this, textPreview));

        colorListLayout = (LinearLayout) textDialog.findViewById(R.id.lycolorlist);
        colorListLayout.setVisibility(View.GONE);
        colorGrid = (GridView) textDialog.findViewById(R.id.gvcolorlist);
        ArrayList colors = buildColorList();
        // The colour list is passed to the adapter twice, as both of its list arguments.
        ColorSwatchAdapter adapter = new ColorSwatchAdapter(this, getApplicationContext(), android.R.layout.simple_list_item_1, colors, colors);
        colorGrid.setAdapter(adapter);
        colorGrid.setOnItemClickListener(new TextColorItemClickListener(this, textPreview));

        keyboardButton = (ImageView) textDialog.findViewById(R.id.iv_keyboard);
        keyboardButton.setOnClickListener(new ShowKeyboardClickListener(this));

        fontStyleButton = (ImageView) textDialog.findViewById(R.id.iv_fontstyle);
        fontStyleButton.setOnClickListener(new HideKeyboardClickListener(this));

        colorButton = (ImageView) textDialog.findViewById(R.id.iv_color);
        colorButton.setOnClickListener(new KeyboardDoneClickListener(this));

        gravityButton = (ImageView) textDialog.findViewById(R.id.iv_gravity);
        gravityButton.setOnClickListener(new TextAlignClickListener(this, textPreview));

        doneButton = (ImageView) textDialog.findViewById(R.id.iv_done);
        TextView enteredTextView = (TextView) textDialog.findViewById(R.id.txtEnteredText);
        // The done listener receives the entered-text view and the dialog, so it can read the text
        // and close the dialog.
        doneButton.setOnClickListener(new AddTextClickListener(ImageEditingActivity.this, enteredTextView, textDialog));

        textDialog.show();

        // The size is set after show(), so the dialog window fills the screen in both directions.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = textDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

    }

    /**
     * Returns true while a connection is still being set up as well as when it is up. With no
     * active network it returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Every tool button first turns off brush touch and deselects stickers. The brush, effect and
     * blur buttons toggle their own panel and close the other two, so at most one panel stays
     * open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_Back:
                finish();
                break;
            case R.id.iv_Save:
                magicBrushView.setTouchEnabled("false");
                // Deselection runs before the capture in shareImage, so the image is drawn with no
                // item in edit mode.
                touchListener.deselectAll();
                // Only starts loading the ad; shareImage runs at once and does not wait for it.
                showInterstitialAd();
                shareImage();
                break;
            case R.id.fl_Main:
                touchListener.deselectAll();
                break;
            case R.id.clear_magic:
                magicBrushView.setTouchEnabled("false");
                // The static stroke counter goes back to 0 and the snapshot image is emptied. The
                // old overlay is then detached and replaced with a fresh one, which is not
                // attached here.
                BrushOverlayView.drawCount = 0;
                magicImage.setImageBitmap(null);
                canvasLayout.invalidate();
                canvasLayout.removeView(magicBrushView);
                System.gc();
                magicBrushView = new BrushOverlayView(this);
                break;
            case R.id.iv_No_Blur:
                // Sets the bar to 0 and shows the unblurred cropBitmap directly as the background.
                blurSeekBar.setProgress(0);
                backgroundImage.setImageBitmap(AppConstants.cropBitmap);
                break;
            case R.id.ll_Magic_Brush:
                magicBrushView.setTouchEnabled("false");
                touchListener.deselectAll();
                // Touch was switched off above, so closing the panel leaves the brush inactive.
                // Only opening it turns touch back on.
                if (magicPanel.getVisibility() == View.VISIBLE)
                    magicPanel.setVisibility(View.GONE);
                else {
                    magicBrushView.setTouchEnabled("true");
                    magicPanel.setVisibility(View.VISIBLE);
                }
                effectPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                break;
            case R.id.ll_Effect:
                magicBrushView.setTouchEnabled("false");
                touchListener.deselectAll();
                if (effectPanel.getVisibility() == View.VISIBLE)
                    effectPanel.setVisibility(View.GONE);
                else
                    effectPanel.setVisibility(View.VISIBLE);
                magicPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                break;
            case R.id.ll_Blur:
                magicBrushView.setTouchEnabled("false");
                touchListener.deselectAll();
                if (blurPanel.getVisibility() == View.VISIBLE)
                    blurPanel.setVisibility(View.GONE);
                else
                    blurPanel.setVisibility(View.VISIBLE);
                magicPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                break;
            case R.id.ll_Sticker:
                magicBrushView.setTouchEnabled("false");
                touchListener.deselectAll();
                // The dialog opens first; the panels are hidden after, which does not wait for the
                // dialog to close.
                showStickerDialog();
                magicPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                break;
            case R.id.ll_Text:

                // The current brush drawing is flattened into brushSnapshot and shown in
                // magicImage before the live overlay is removed. The strokes stay visible as a
                // plain bitmap while text is added.
                magicBrushView.setTouchEnabled("false");
                // canvasLayout must already be laid out with a non-zero size, or drawViewToBitmap
                // throws.
                brushSnapshot = drawViewToBitmap(this, canvasLayout);
                magicImage.setImageBitmap(brushSnapshot);
                canvasLayout.removeView(magicBrushView);
                touchListener.deselectAll();
                showTextDialog();
                magicPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because initAds and initViews both look up views in this
        // layout.
        setContentView(R.layout.activity_image_editing);
        initAds();
        // initViews reads AppConstants.cropBitmap, so that bitmap must be set before this screen
        // starts.
        initViews();
    }

}
