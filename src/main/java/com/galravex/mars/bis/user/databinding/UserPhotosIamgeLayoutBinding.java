/*
 * Gives typed access to the six children of the user_photos_iamge_layout layout under a
 * RelativeLayout root. inflate hands the freshly inflated view to bind. bind looks up
 * loading_progress, photo_status, photo_status_bg, tv_video_time, user_image and video_status_bg
 * in that order, and builds the binding only if all are present.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galravex.mars.bis.user.R;

/**
 * A view binding for resource R.layout.user_photos_iamge_layout.
 */
public final class UserPhotosIamgeLayoutBinding implements ViewBinding {
  /**
   * The root view. This is typically the same as {@link #getRoot()}.
   */
  private final RelativeLayout rootView;

  public final ProgressBar loadingProgress;

  public final RoundedImageView photoStatus;

  public final RelativeLayout photoStatusBg;

  public final TextView tvVideoTime;

  public final RoundedImageView userImage;

  public final LinearLayout videoStatusBg;

  private UserPhotosIamgeLayoutBinding(RelativeLayout rootView, ProgressBar loadingProgress,
      RoundedImageView photoStatus, RelativeLayout photoStatusBg, TextView tvVideoTime,
      RoundedImageView userImage, LinearLayout videoStatusBg) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.photoStatus = photoStatus;
    this.photoStatusBg = photoStatusBg;
    this.tvVideoTime = tvVideoTime;
    this.userImage = userImage;
    this.videoStatusBg = videoStatusBg;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a view binding from the given inflater.
   */
  public static UserPhotosIamgeLayoutBinding inflate(LayoutInflater inflater) {
    // With no parent the view is inflated detached and is not added anywhere, so attaching getRoot
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view binding from the given inflater, optionally attaching to the parent view.
   */
  public static UserPhotosIamgeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding afterwards means bind always receives the layout
    // root, never the parent.
    View view = inflater.inflate(R.layout.user_photos_iamge_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a view binding from the given root view.
   */
  public static UserPhotosIamgeLayoutBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A failed lookup breaks to the throw with id naming the child that was missing, and the
    // lookups after it are skipped.
    missingId: {
      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.photo_status;
      RoundedImageView photoStatus = rootView.findViewById(id);
      if (photoStatus == null) {
        break missingId;
      }

      id = R.id.photo_status_bg;
      RelativeLayout photoStatusBg = rootView.findViewById(id);
      if (photoStatusBg == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.user_image;
      // photoStatus and userImage share the RoundedImageView type, so only their ids keep them
      // apart; swapping the two ids would still compile.
      RoundedImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.video_status_bg;
      LinearLayout videoStatusBg = rootView.findViewById(id);
      if (videoStatusBg == null) {
        break missingId;
      }

      // Constructor arguments are positional and follow the lookup order. The root cast fails with
      // ClassCastException if the layout root is not a RelativeLayout.
      return new UserPhotosIamgeLayoutBinding((RelativeLayout) rootView, loadingProgress,
          photoStatus, photoStatusBg, tvVideoTime, userImage, videoStatusBg);
    }
    // The resource name is looked up only on failure, turning the numeric id into a readable entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
