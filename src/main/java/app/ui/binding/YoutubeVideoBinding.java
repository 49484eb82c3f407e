/*
 * Binds the video screen layout: a banner area, a circular progress bar, a timer label and an
 * embedded YouTube player view, all under a LinearLayout root. Both inflate variants load
 * activity_y_t_video and pass it to bind. bind resolves the four IDs in order and throws naming
 * the first one absent, so a returned instance has all fields filled.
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

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drabevio.scratchandwin.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class YoutubeVideoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout BANNER;

  /**
   * Typed as the third-party CircularProgressBar, not the platform ProgressBar. The view under
   * progressBars must be of this class.
   */
  @NonNull
  public final CircularProgressBar progressBars;

  @NonNull
  public final TextView tvTimer;

  /**
   * The player view class comes from the android-youtube-player library. bind only locates it;
   * nothing here starts or releases playback.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private YoutubeVideoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout BANNER,
      @NonNull CircularProgressBar progressBars, @NonNull TextView tvTimer,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.BANNER = BANNER;
    this.progressBars = progressBars;
    this.tvTimer = tvTimer;
    this.youtubePlayerView = youtubePlayerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_y_t_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.BANNER;
      RelativeLayout BANNER = rootView.findViewById(id);
      if (BANNER == null) {
        break missingId;
      }

      id = R.id.progressBars;
      CircularProgressBar progressBars = rootView.findViewById(id);
      if (progressBars == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = rootView.findViewById(id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step. A root of another type throws ClassCastException
      // rather than the missing-view exception.
      return new YoutubeVideoBinding((LinearLayout) rootView, BANNER, progressBars, tvTimer,
          youtubePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
