/*
 * Gives typed access to the activity_webview layout: a LinearLayout root with banner and toolbar
 * inside it. inflate builds the tree, and bind checks both ids before creating the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drabevio.scratchandwin.R;

/**
 * Holds the views of activity_webview. bind checks every field, so none is null on a built instance.
 */
public final class WebviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final Toolbar toolbar;

  private WebviewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout banner, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's root as the returned view. Only attachToParent true adds it to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if banner is missing toolbar is not checked and the message
    // names banner.
    missingId: {
      id = R.id.banner;
      RelativeLayout banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The found view must be an androidx Toolbar. A view of another class throws
      // ClassCastException on this assignment.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new WebviewBinding((LinearLayout) rootView, banner, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
