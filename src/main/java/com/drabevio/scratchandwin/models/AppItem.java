package com.drabevio.scratchandwin.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One app-install offer, read from an element of the apps list. A missing key throws
 * JSONException, so the caller skips that element.
 */
public class AppItem {
    private final String offerId, name, packageName, link, icon, description;

    public AppItem(JSONObject object) throws JSONException {
        offerId = object.getString("id");
        name = object.getString("name");
        packageName = object.getString("package");
        link = object.getString("link");
        icon = object.getString("icon");
        description = object.getString("description");
    }

    public String getOfferId() {
        return offerId;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLink() {
        return link;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }
}
