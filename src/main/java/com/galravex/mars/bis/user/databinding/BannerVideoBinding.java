/*
 * Holds typed references to the four views of the banner_video layout under a RelativeLayout root:
 * an ImageView, a VideoView from the xyz.doikki.videoplayer library, another ImageView and a
 * ProgressBar. The inflate methods hand the inflated root to bind. bind looks up the views in a
 * fixed order and either builds the instance or throws, naming the first missing ID.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class BannerVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSoundSwitch;

  @NonNull
  public final VideoView player;

  @NonNull
  public final ImageView posterImageView;

  @NonNull
  public final ProgressBar progressBar;

  private BannerVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSoundSwitch,
      @NonNull VideoView player, @NonNull ImageView posterImageView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivSoundSwitch = ivSoundSwitch;
    this.player = player;
    this.posterImageView = posterImageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is done by addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.banner_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_sound_switch;
      ImageView ivSoundSwitch = rootView.findViewById(id);
      if (ivSoundSwitch == null) {
        break missingId;
      }

      id = R.id.player;
      VideoView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      // The lookup uses the mixed-case ID poster_Image_view, so the layout must declare it with
      // exactly that spelling.
      id = R.id.poster_Image_view;
      ImageView posterImageView = rootView.findViewById(id);
      if (posterImageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // All four views exist here; the root must be a RelativeLayout or the cast throws
      // ClassCastException.
      return new BannerVideoBinding((RelativeLayout) rootView, ivSoundSwitch, player,
          posterImageView, progressBar);
    }
    // id still holds the ID whose lookup returned null, for example R.id.player if the VideoView
    // is absent, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
