// Stand-in for the StartApp SDK (not served by the registry): an ad never loads.
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
