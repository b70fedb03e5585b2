// Stand-in for the seek bar library's change listener.
package org.adw.library.widgets.discreteseekbar;

public interface g {
    void a(DiscreteSeekBar seekBar, int value, boolean fromUser);

    void a(DiscreteSeekBar seekBar);

    void b(DiscreteSeekBar seekBar);
}
