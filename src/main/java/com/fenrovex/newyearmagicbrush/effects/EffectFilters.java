package com.fenrovex.newyearmagicbrush.effects;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects for the photo. Each effect is a 4x5 colour matrix (rows R, G, B, A; columns R,
 * G, B, A and an offset on the 0 to 255 scale) set as the image view's colour filter.
 */
public class EffectFilters {

    private static void apply(ImageView imageView, float[] matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static void applyNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    // Grey: saturation 0.
    public static void applyEffect1(ImageView imageView) {
        apply(imageView, new float[]{0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0, 0, 0, 1, 0});
    }

    // Sepia.
    public static void applyEffect2(ImageView imageView) {
        apply(imageView, new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0});
    }

    // Negative.
    public static void applyEffect3(ImageView imageView) {
        apply(imageView, new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
    }

    // Akkao: warm orange cast.
    public static void applyEffect4(ImageView imageView) {
        apply(imageView, new float[]{1.2f, 0.1f, 0, 0, 15, 0, 1.05f, 0.05f, 0, 5, 0, 0, 0.75f, 0, -10, 0, 0, 0, 1, 0});
    }

    // Old: faded, warm, low contrast.
    public static void applyEffect5(ImageView imageView) {
        apply(imageView, new float[]{0.5f, 0.3f, 0.1f, 0, 50, 0.2f, 0.5f, 0.1f, 0, 40, 0.15f, 0.25f, 0.3f, 0, 30, 0, 0, 0, 1, 0});
    }

    // Moon: grey with a cool tint.
    public static void applyEffect6(ImageView imageView) {
        apply(imageView, new float[]{0.213f, 0.715f, 0.072f, 0, -10, 0.213f, 0.715f, 0.072f, 0, 5, 0.213f, 0.715f, 0.072f, 0, 30, 0, 0, 0, 1, 0});
    }

    // Blue: boosted blue channel.
    public static void applyEffect7(ImageView imageView) {
        apply(imageView, new float[]{1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1.5f, 0, 30, 0, 0, 0, 1, 0});
    }

    // High-contrast grey.
    public static void applyEffect8(ImageView imageView) {
        apply(imageView, new float[]{0.32f, 1.07f, 0.11f, 0, -64, 0.32f, 1.07f, 0.11f, 0, -64, 0.32f, 1.07f, 0.11f, 0, -64, 0, 0, 0, 1, 0});
    }

    // Charm: soft pink.
    public static void applyEffect9(ImageView imageView) {
        apply(imageView, new float[]{1.1f, 0, 0, 0, 20, 0, 0.9f, 0, 0, 0, 0, 0, 1.05f, 0, 20, 0, 0, 0, 1, 0});
    }

    // Happy: brighter and more saturated.
    public static void applyEffect10(ImageView imageView) {
        apply(imageView, new float[]{1.315f, -0.286f, -0.029f, 0, 20, -0.085f, 1.114f, -0.029f, 0, 20, -0.085f, -0.286f, 1.371f, 0, 20, 0, 0, 0, 1, 0});
    }

    // Red and blue swapped.
    public static void applyEffect11(ImageView imageView) {
        apply(imageView, new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0});
    }

    // Candy: vivid magenta.
    public static void applyEffect12(ImageView imageView) {
        apply(imageView, new float[]{1.3f, 0, 0.1f, 0, 15, 0, 0.85f, 0, 0, 0, 0.1f, 0, 1.3f, 0, 15, 0, 0, 0, 1, 0});
    }

    // High contrast.
    public static void applyEffect13(ImageView imageView) {
        apply(imageView, new float[]{1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64, 0, 0, 0, 1, 0});
    }

    // Smoky: washed-out colour, slightly darker.
    public static void applyEffect14(ImageView imageView) {
        apply(imageView, new float[]{0.449f, 0.501f, 0.05f, 0, -15, 0.149f, 0.801f, 0.05f, 0, -15, 0.149f, 0.501f, 0.35f, 0, -15, 0, 0, 0, 1, 0});
    }

    // Green: boosted green channel.
    public static void applyEffect15(ImageView imageView) {
        apply(imageView, new float[]{1, 0, 0, 0, 0, 0, 1.5f, 0, 0, 20, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0});
    }

    // Toon: saturation 2 and contrast 1.3.
    public static void applyEffect16(ImageView imageView) {
        apply(imageView, new float[]{2.323f, -0.93f, -0.094f, 0, -38, -0.277f, 1.671f, -0.094f, 0, -38, -0.277f, -0.93f, 2.506f, 0, -38, 0, 0, 0, 1, 0});
    }

    // Moonrise: soft violet dawn.
    public static void applyEffect17(ImageView imageView) {
        apply(imageView, new float[]{0.9f, 0.1f, 0, 0, 20, 0, 0.8f, 0.1f, 0, 0, 0.1f, 0.1f, 1.1f, 0, 35, 0, 0, 0, 1, 0});
    }

    // Midnight: dark blue.
    public static void applyEffect18(ImageView imageView) {
        apply(imageView, new float[]{0.3f, 0.2f, 0, 0, -10, 0, 0.45f, 0.1f, 0, -5, 0.1f, 0.2f, 0.8f, 0, 25, 0, 0, 0, 1, 0});
    }

    // Brighter.
    public static void applyEffect19(ImageView imageView) {
        apply(imageView, new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0});
    }

    // Darker.
    public static void applyEffect20(ImageView imageView) {
        apply(imageView, new float[]{0.7f, 0, 0, 0, 0, 0, 0.7f, 0, 0, 0, 0, 0, 0.7f, 0, 0, 0, 0, 0, 1, 0});
    }

    // Warm.
    public static void applyEffect21(ImageView imageView) {
        apply(imageView, new float[]{1.2f, 0, 0, 0, 10, 0, 1, 0, 0, 0, 0, 0, 0.8f, 0, 0, 0, 0, 0, 1, 0});
    }

    // Cool.
    public static void applyEffect22(ImageView imageView) {
        apply(imageView, new float[]{0.8f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1.2f, 0, 10, 0, 0, 0, 1, 0});
    }
}
