/*
 * Gives typed access to the fragment_profile layout: a LinearLayout root with banner, emailText,
 * nameText and phoneText inside it. Callers either inflate a new tree, which is then passed to
 * bind, or pass bind a tree that already exists, such as a fragment's view. bind looks the ids up
 * one after another and then either builds the binding or throws for the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevio.scratchandwin.R;

/**
 * Holds the views of fragment_profile. bind checks every field, so none is null on a built instance.
 */
public final class ProfileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  private ProfileBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout banner, @NonNull TextView emailText, @NonNull TextView nameText, @NonNull TextView phoneText) {
    this.rootView = rootView;
    this.banner = banner;
    this.emailText = emailText;
    this.nameText = nameText;
    this.phoneText = phoneText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root and not parent. parent
    // still gives that root its layout params. attachToParent set to true needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id just looked up, so after a break it names the first missing view. For
    // example, with no emailText the block stops there, and nameText and phoneText are never
    // checked.
    missingId: {
      id = R.id.banner;
      RelativeLayout banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      return new ProfileBinding((LinearLayout) rootView, banner, emailText, nameText, phoneText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
