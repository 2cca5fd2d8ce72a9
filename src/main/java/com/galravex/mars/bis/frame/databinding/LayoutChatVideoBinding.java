/*
 * Gives typed access to the view_video_cover ImageView inside the layout_chat_video layout, whose
 * root is a ChatVideoContainer. inflate builds the tree and hands it to bind. If the cover lookup
 * finds nothing, bind throws a NullPointerException naming view_video_cover.
 */
package com.galravex.mars.bis.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.R;
import com.galravex.mars.bis.frame.layout.ChatVideoContainer;

public final class LayoutChatVideoBinding implements ViewBinding {
  @NonNull
  private final ChatVideoContainer rootView;

  @NonNull
  public final ImageView viewVideoCover;

  private LayoutChatVideoBinding(@NonNull ChatVideoContainer rootView,
      @NonNull ImageView viewVideoCover) {
    this.rootView = rootView;
    this.viewVideoCover = viewVideoCover;
  }

  @Override
  @NonNull
  public ChatVideoContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. addView below attaches the root only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_chat_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_video_cover;
      ImageView viewVideoCover = rootView.findViewById(id);
      if (viewVideoCover == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ChatVideoContainer; otherwise ClassCastException
      // is thrown, even though the cover lookup has already succeeded.
      return new LayoutChatVideoBinding((ChatVideoContainer) rootView, viewVideoCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
