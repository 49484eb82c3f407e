/*
 * Wraps the newer home layout, which has a banner, greeting text, a round profile image, offer and
 * profile sections, a grid and name containers. bind walks the IDs in the same order as the fields
 * and either returns a complete binding or throws naming the first missing ID. The two inflate
 * methods only produce a root for it. The frameLayout field is the root view itself rather than a
 * child, and getRoot returns the same instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevio.scratchandwin.ExpandableHeightGridView;
import com.drabevio.scratchandwin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentHomeNewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout BANNER;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView helo;

  /**
   * Comes from the circle image view library. The layout must use that class for imgProfile, or
   * the typed assignment in bind fails.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout layoutOffer;

  @NonNull
  public final LinearLayout layoutProfile;

  /**
   * Typed as the app's ExpandableHeightGridView. The view declared as listView in the layout must
   * be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableHeightGridView listView;

  @NonNull
  public final RelativeLayout names;

  @NonNull
  public final RelativeLayout profilelyt;

  @NonNull
  public final RelativeLayout textnames;

  @NonNull
  public final TextView tvName;

  private FragmentHomeNewBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout BANNER,
      @NonNull FrameLayout frameLayout, @NonNull TextView helo,
      @NonNull CircleImageView imgProfile, @NonNull LinearLayout layoutOffer,
      @NonNull LinearLayout layoutProfile, @NonNull ExpandableHeightGridView listView,
      @NonNull RelativeLayout names, @NonNull RelativeLayout profilelyt,
      @NonNull RelativeLayout textnames, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.BANNER = BANNER;
    this.frameLayout = frameLayout;
    this.helo = helo;
    this.imgProfile = imgProfile;
    this.layoutOffer = layoutOffer;
    this.layoutProfile = layoutProfile;
    this.listView = listView;
    this.names = names;
    this.profilelyt = profilelyt;
    this.textnames = textnames;
    this.tvName = tvName;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the view is inflated without being attached and then added with
   * addView, so parent must be non-null in that case. With false, parent only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.BANNER;
      RelativeLayout BANNER = rootView.findViewById(id);
      if (BANNER == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot be missing. The cast throws
      // ClassCastException here if the layout root is not a FrameLayout, before helo and the later
      // views are looked up.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.helo;
      TextView helo = rootView.findViewById(id);
      if (helo == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layout_offer;
      LinearLayout layoutOffer = rootView.findViewById(id);
      if (layoutOffer == null) {
        break missingId;
      }

      id = R.id.layout_profile;
      LinearLayout layoutProfile = rootView.findViewById(id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.listView;
      ExpandableHeightGridView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.names;
      RelativeLayout names = rootView.findViewById(id);
      if (names == null) {
        break missingId;
      }

      id = R.id.profilelyt;
      RelativeLayout profilelyt = rootView.findViewById(id);
      if (profilelyt == null) {
        break missingId;
      }

      id = R.id.textnames;
      RelativeLayout textnames = rootView.findViewById(id);
      if (textnames == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Ten views are found by ID; the root fills both rootView and frameLayout.
      return new FragmentHomeNewBinding((FrameLayout) rootView, BANNER, frameLayout, helo,
          imgProfile, layoutOffer, layoutProfile, listView, names, profilelyt, textnames, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
