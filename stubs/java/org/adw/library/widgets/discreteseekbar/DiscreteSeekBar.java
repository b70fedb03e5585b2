// Stand-in for the seek bar library's bar: a plain SeekBar that reports its changes to its
// OnProgressChangeListener.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {
    // Turns the bar's value into the one shown.
    public abstract static class NumericTransformer {
        public abstract int transform(int value);
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A plain SeekBar shows no value bubble, so there is nothing for the formatter to format.
    public void setNumericTransformer(NumericTransformer numericTransformer) {
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        setOnSeekBarChangeListener(listener == null ? null : new ChangeRelay(this, listener));
    }

    private static class ChangeRelay implements SeekBar.OnSeekBarChangeListener {
        final DiscreteSeekBar bar;
        final OnProgressChangeListener listener;

        ChangeRelay(DiscreteSeekBar bar, OnProgressChangeListener listener) {
            this.bar = bar;
            this.listener = listener;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            listener.onProgressChanged(bar, progress, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            listener.onStartTrackingTouch(bar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            listener.onStopTrackingTouch(bar);
        }
    }
}
