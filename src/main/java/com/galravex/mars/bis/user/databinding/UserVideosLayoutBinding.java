/*
 * Wraps the user_videos_layout layout, a LinearLayout root holding three PhotosImageLayout views
 * that callers reach through public final fields. inflate creates the tree and passes it to bind.
 * bind looks up the three ids in a fixed order and either builds the binding or throws, naming the
 * first id not found.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;
import com.galravex.mars.bis.user.weight.PhotosImageLayout;

public final class UserVideosLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the three view fields is set once in the constructor and is non-null once bind has
   * succeeded.
   */
  @NonNull
  public final PhotosImageLayout videoImageOne;

  @NonNull
  public final PhotosImageLayout videoImageThree;

  @NonNull
  public final PhotosImageLayout videoImageTwo;

  private UserVideosLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PhotosImageLayout videoImageOne, @NonNull PhotosImageLayout videoImageThree,
      @NonNull PhotosImageLayout videoImageTwo) {
    this.rootView = rootView;
    this.videoImageOne = videoImageOne;
    this.videoImageThree = videoImageThree;
    this.videoImageTwo = videoImageTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserVideosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVideosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the addView below is the only place the root joins parent;
    // the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.user_videos_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVideosLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run one, three, two. If both video_image_three and video_image_two are missing,
      // only video_image_three is named in the exception, because the first miss breaks out.
      id = R.id.video_image_one;
      PhotosImageLayout videoImageOne = rootView.findViewById(id);
      if (videoImageOne == null) {
        break missingId;
      }

      id = R.id.video_image_three;
      PhotosImageLayout videoImageThree = rootView.findViewById(id);
      if (videoImageThree == null) {
        break missingId;
      }

      id = R.id.video_image_two;
      PhotosImageLayout videoImageTwo = rootView.findViewById(id);
      if (videoImageTwo == null) {
        break missingId;
      }

      // Constructor arguments follow the field order (one, three, two), not the numeric order of
      // the names, and all three share a type, so a swap would still compile.
      return new UserVideosLayoutBinding((LinearLayout) rootView, videoImageOne, videoImageThree,
          videoImageTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
