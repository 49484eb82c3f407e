/*
 * Gives typed access to the coin history fragment's four views: a no-data label, a progress bar, a
 * list and an ad banner. inflate creates the layout under an optional parent and passes it to
 * bind. bind looks up each view in turn and throws on the first one missing, so every field of a
 * built instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevio.scratchandwin.R;
import com.startapp.sdk.ads.banner.Banner;

public final class FragmentCoinHistoryBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The Banner type comes from the imported ad SDK. The layout must declare this exact class under
   * the startAppBanner ID, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Banner startAppBanner;

  private FragmentCoinHistoryBinding(@NonNull FrameLayout rootView, @NonNull TextView nodata,
      @NonNull ProgressBar pb, @NonNull RecyclerView recyclerView,
      @NonNull Banner startAppBanner) {
    this.rootView = rootView;
    this.nodata = nodata;
    this.pb = pb;
    this.recyclerView = recyclerView;
    this.startAppBanner = startAppBanner;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coin_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, so when several views are absent only the first is named. For
   * example, a layout lacking both pb and recyclerView reports pb.
   */
  @NonNull
  public static FragmentCoinHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startAppBanner;
      Banner startAppBanner = rootView.findViewById(id);
      if (startAppBanner == null) {
        break missingId;
      }

      return new FragmentCoinHistoryBinding((FrameLayout) rootView, nodata, pb, recyclerView,
          startAppBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
