// Stand-in for the seek bar library's bar: a plain SeekBar that reports its changes to g.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {
    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A plain SeekBar shows no value bubble, so there is nothing for the formatter to format.
    public void setNumericTransformer(f numericTransformer) {
    }

    public void setOnProgressChangeListener(g listener) {
        setOnSeekBarChangeListener(listener == null ? null : new ChangeRelay(this, listener));
    }

    private static class ChangeRelay implements SeekBar.OnSeekBarChangeListener {
        final DiscreteSeekBar bar;
        final g listener;

        ChangeRelay(DiscreteSeekBar bar, g listener) {
            this.bar = bar;
            this.listener = listener;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            listener.a(bar, progress, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            listener.a(bar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            listener.b(bar);
        }
    }
}
