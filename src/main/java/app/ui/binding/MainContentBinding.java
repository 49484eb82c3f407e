/*
 * Binds the main content area: a frame container, a bottom navigation bar and a toolbar under a
 * coordinator root. Unlike the other bindings here, it offers only bind, with no inflate or
 * getRoot. Callers must therefore already hold the view hierarchy and cannot get the root back
 * from the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.drabevio.scratchandwin.R;

public final class MainContentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final Toolbar toolbar;

  private MainContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull BottomNavigationView navigation,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.navigation = navigation;
    this.toolbar = toolbar;
  }

  /**
   * Checks container, navigation and toolbar in that order, and casts the root to
   * CoordinatorLayout only once all three are found. A missing view stops bind with a
   * NullPointerException carrying its resource name.
   */
  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = com.drabevio.scratchandwin.R.id.navigation;
      BottomNavigationView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = com.drabevio.scratchandwin.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new MainContentBinding((CoordinatorLayout) rootView, container, navigation, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
