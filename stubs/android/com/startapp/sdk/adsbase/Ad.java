// Stand-in for the StartApp SDK (not served by the registry): an ad never loads.
package com.startapp.sdk.adsbase;

public interface Ad {
}
