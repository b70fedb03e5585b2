// Stand-in for the seek bar library's value formatter: turns the bar's value into the one shown.
package org.adw.library.widgets.discreteseekbar;

public abstract class f {
    public abstract int a(int value);
}
