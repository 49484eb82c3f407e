/*
 * Holds typed references to the home fragment's banner container, empty-state label, progress bar,
 * app list and title text. inflate loads the fragment_home layout and delegates to bind, which
 * fetches the five views in declaration order. The binding is constructed only when all five are
 * present; otherwise the ID of the first absent view goes into the exception message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevio.scratchandwin.R;

public final class FragmentHomeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout BANNER;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final ProgressBar pb;

  /**
   * Looked up under the mixed-case ID recycler_viewApps. Renaming that ID in the layout without
   * updating bind makes every bind call throw.
   */
  @NonNull
  public final RecyclerView recyclerViewApps;

  @NonNull
  public final TextView text1;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout BANNER,
      @NonNull TextView nodata, @NonNull ProgressBar pb, @NonNull RecyclerView recyclerViewApps,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.BANNER = BANNER;
    this.nodata = nodata;
    this.pb = pb;
    this.recyclerViewApps = recyclerViewApps;
    this.text1 = text1;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form with no parent and no attaching, so the root keeps default layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.BANNER;
      RelativeLayout BANNER = rootView.findViewById(id);
      if (BANNER == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = rootView.findViewById(id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.recycler_viewApps;
      RecyclerView recyclerViewApps = rootView.findViewById(id);
      if (recyclerViewApps == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all lookups pass.
      return new FragmentHomeBinding((ConstraintLayout) rootView, BANNER, nodata, pb,
          recyclerViewApps, text1);
    }
    // getResourceName yields the qualified package:id/entry string. For a layout missing text1,
    // the message ends in id/text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
