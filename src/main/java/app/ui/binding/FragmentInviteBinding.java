/*
 * Gives typed handles on ten views of the invite fragment layout: a banner container, an image, a
 * header container, a linear message area and six text views. Both inflate methods load
 * fragment_invite and pass the result to bind. bind checks each ID in order and only then builds
 * the binding with a FrameLayout root. Because construction is private and happens after all
 * checks, no field of an instance is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevio.scratchandwin.R;

/**
 * Instances are immutable holders. The views they reference belong to the inflated hierarchy, so a
 * binding kept after that hierarchy is dropped still keeps those views reachable.
 */
public final class FragmentInviteBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout BANNER;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout invitetop;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final TextView referearn;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView txtcode;

  @NonNull
  public final TextView txtcopy;

  @NonNull
  public final TextView txtinvite;

  @NonNull
  public final TextView txtrefercoin;

  private FragmentInviteBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout BANNER,
      @NonNull ImageView img, @NonNull RelativeLayout invitetop,
      @NonNull LinearLayout msgLayout, @NonNull TextView referearn, @NonNull TextView text1,
      @NonNull TextView txtcode, @NonNull TextView txtcopy, @NonNull TextView txtinvite,
      @NonNull TextView txtrefercoin) {
    this.rootView = rootView;
    this.BANNER = BANNER;
    this.img = img;
    this.invitetop = invitetop;
    this.msgLayout = msgLayout;
    this.referearn = referearn;
    this.text1 = text1;
    this.txtcode = txtcode;
    this.txtcopy = txtcopy;
    this.txtinvite = txtinvite;
    this.txtrefercoin = txtrefercoin;
  }

  /**
   * Returns the same view that was passed to bind or produced by inflate.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false and a parent given, the root gets that parent's layout parameters
   * but stays detached. With true, parent.addView runs, so a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in the order BANNER, img, invitetop, msgLayout, referearn, text1, txtcode,
   * txtcopy, txtinvite, txtrefercoin. For example, if msgLayout and txtcopy are both absent, the
   * exception names msgLayout.
   */
  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.BANNER;
      RelativeLayout BANNER = rootView.findViewById(id);
      if (BANNER == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.invitetop;
      RelativeLayout invitetop = rootView.findViewById(id);
      if (invitetop == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      LinearLayout msgLayout = rootView.findViewById(id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.referearn;
      TextView referearn = rootView.findViewById(id);
      if (referearn == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.txtcode;
      TextView txtcode = rootView.findViewById(id);
      if (txtcode == null) {
        break missingId;
      }

      id = R.id.txtcopy;
      TextView txtcopy = rootView.findViewById(id);
      if (txtcopy == null) {
        break missingId;
      }

      id = R.id.txtinvite;
      TextView txtinvite = rootView.findViewById(id);
      if (txtinvite == null) {
        break missingId;
      }

      id = R.id.txtrefercoin;
      TextView txtrefercoin = rootView.findViewById(id);
      if (txtrefercoin == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all ten lookups succeed.
      return new FragmentInviteBinding((FrameLayout) rootView, BANNER, img, invitetop, msgLayout,
          referearn, text1, txtcode, txtcopy, txtinvite, txtrefercoin);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing txtcode is
    // reported as com.drabevio.scratchandwin:id/txtcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
