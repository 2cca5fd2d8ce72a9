/*
 * Wraps the layout_chat_video layout, whose root is a ChatVideoContainer holding one required
 * ImageView cover. Both inflate overloads inflate the layout and pass the root to bind, which
 * checks for the cover and pairs it with the cast root.
 */
package com.galravex.mars.bis.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.layout.ChatVideoContainer;
import com.galravex.mars.bis.videocall.R;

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
    // The parent only supplies layout params here. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_chat_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.view_video_cover;
      ImageView viewVideoCover = rootView.findViewById(id);
      if (viewVideoCover == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ChatVideoContainer; any other root type throws
      // ClassCastException here.
      return new LayoutChatVideoBinding((ChatVideoContainer) rootView, viewVideoCover);
    }
    // This is reached only when the single lookup failed, so id still holds view_video_cover and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
