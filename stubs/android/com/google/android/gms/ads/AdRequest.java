// Stand-in for the AdMob SDK (not served by the registry): an ad never loads.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
