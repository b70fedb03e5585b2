// Stand-in for the ad service's ad listener: c is the loaded callback.
package com.facebook.ads;

public interface aa {
    void a(a_2 ad);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void a(a_2 ad, h error);
}
