// Stand-in for the Facebook Audience Network SDK (not served by the registry): an ad never loads.
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        return "No fill";
    }
}
