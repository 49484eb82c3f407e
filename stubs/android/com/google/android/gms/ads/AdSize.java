// Stand-in for the AdMob SDK (not served by the registry): an ad never loads.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
