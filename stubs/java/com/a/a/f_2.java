// Stand-in for the image loader the exit screen uses: hands on to Picasso, which fetches a picture
// from a URL into an ImageView.
package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class f_2 {
    private final Picasso picasso;

    private f_2(Picasso picasso) {
        this.picasso = picasso;
    }

    public static f_2 b(Context context) {
        return new f_2(Picasso.with(context));
    }

    public Request a(String url) {
        return new Request(picasso.load(url));
    }

    public static class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        public void a(ImageView target) {
            creator.into(target);
        }
    }
}
