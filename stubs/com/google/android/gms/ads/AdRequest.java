package com.google.android.gms.ads;

/** Stand-in for Google Play services' ad request (no ad server is reached here). */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
