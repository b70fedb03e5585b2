// Stand-in for the support library's compat activity: a plain Activity.
package android.support.v7.app;

public class t extends android.app.Activity {
}
