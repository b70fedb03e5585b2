package com.fenrovex.newyearmagicbrush.effects;

/** One entry of the effect strip: its name and thumbnail drawable. */
public class EffectItem {
    private final String name;
    private final int drawable;

    public EffectItem(String name, int drawable) {
        this.name = name;
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }
}
