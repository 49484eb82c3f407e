// Stand-in for the Snacky library (not served by the registry): a small builder over Material's
// real Snackbar, with the members its callers use.
package de.mateware.snacky;

import android.app.Activity;
import android.graphics.Color;

import com.google.android.material.snackbar.Snackbar;

public class Snacky {
    public static final int LENGTH_INDEFINITE = Snackbar.LENGTH_INDEFINITE;

    private Activity activity;
    private CharSequence text;
    private int duration = Snackbar.LENGTH_LONG;
    private int actionText;

    public static Snacky builder() {
        return new Snacky();
    }

    public Snacky setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Snacky setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public Snacky setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public Snacky setActionText(int actionText) {
        this.actionText = actionText;
        return this;
    }

    public Snackbar error() {
        return make(Color.rgb(198, 40, 40));
    }

    public Snackbar warning() {
        return make(Color.rgb(239, 108, 0));
    }

    /**
     * Only the background colour sets error apart from warning here; the Snacky library's error()
     * and warning() also add an icon, which this stub never sets.
     */
    private Snackbar make(int background) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration);
        snackbar.getView().setBackgroundColor(background);
        if (actionText != 0) {
            snackbar.setAction(actionText, v -> snackbar.dismiss());
        }
        return snackbar;
    }
}
