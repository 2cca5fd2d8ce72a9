/*
 * Gives typed access to the msg_item_gift layout: a RelativeLayout root holding two required
 * ImageViews, ivReceiveImage and ivSendImage. inflate builds the tree and passes it to bind, which
 * resolves both IDs and either returns a full binding or throws naming the first missing one.
 */
package com.galravex.mars.bis.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.message.R;

public final class MsgItemGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReceiveImage;

  @NonNull
  public final ImageView ivSendImage;

  /**
   * Both image arguments are ImageViews, so swapping them in the call from bind would compile yet
   * bind each field to the other view.
   */
  private MsgItemGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivReceiveImage, @NonNull ImageView ivSendImage) {
    this.rootView = rootView;
    this.ivReceiveImage = ivReceiveImage;
    this.ivSendImage = ivSendImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView below, because
    // inflate with attach set returns the parent instead of this root.
    View root = inflater.inflate(R.layout.msg_item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemGiftBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_receive_image;
      ImageView ivReceiveImage = rootView.findViewById(id);
      if (ivReceiveImage == null) {
        break missingId;
      }

      id = R.id.iv_send_image;
      ImageView ivSendImage = rootView.findViewById(id);
      if (ivSendImage == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new MsgItemGiftBinding((RelativeLayout) rootView, ivReceiveImage, ivSendImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
