package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's interstitial listener: a() loaded, a(int) failed with an error code,
 * b() opened, c() closed, d() left the app. Every hook is empty unless overridden.
 */
public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
