/*
 * Launches the home screen under Robolectric, with plain HTTP going to the stub server as a proxy,
 * then prints the visible texts and a picture of the window. The server starts first because its
 * port is only known once it runs, and it is stopped in finally.
 */
package com.fenrovex.newyearmagicbrush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start command (see README): launches the home screen under Robolectric with HTTP pointed
 * at the stub server, prints the texts on screen and writes target/home.png. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 asks the system for any free port, and the chosen one is read back from the
        // server's address.
        HttpServer server = StubServer.start(0, new File("stubs/server/files"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View window = activity.getWindow().getDecorView();
            printTexts(window);
            // The bitmap takes the decor view's laid-out size, so the whole window is drawn, not
            // only the content area.
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            FileOutputStream out = new FileOutputStream("target/home.png");
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("window written to target/home.png");
        } finally {
            server.stop(0);
        }
    }

    /**
     * Walks the view tree depth first. isShown is false for a view hidden by itself or by any
     * ancestor, and buttons are TextViews, so their labels print too.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
