package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request; {@link a} is its builder.
 */
public class d_2 {

    public static class a {
        public d_2 a() {
            return new d_2();
        }
    }
}
