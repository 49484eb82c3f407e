/*
 * Gives typed access to the fragment_withdraw_history layout: a FrameLayout root holding
 * emptyText, progressBar and recyclerView. Callers inflate a new tree or pass an existing one to
 * bind, which checks the three ids in order and builds the binding only when all are present.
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

/**
 * Holds the views of fragment_withdraw_history. bind checks every field, so none is null on a built instance.
 */
public final class WithdrawHistoryBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private WithdrawHistoryBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's own layout_ attributes are not applied until some container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root. parent only supplies layout
    // params, unless attachToParent asks for addView, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_withdraw_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. For example,
    // when emptyText is absent, progressBar and recyclerView are not looked up.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new WithdrawHistoryBinding((FrameLayout) rootView, emptyText, progressBar, recyclerView);
    }
    // getResourceName gives the id's package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
