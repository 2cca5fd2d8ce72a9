/*
 * Gives typed access to the msg_video_call_recycle_item layout: a RelativeLayout root and eight
 * required children, arranged as left and right pairs of message TextViews, AppCompatImageView
 * icons and RelativeLayout containers, plus a CircleImageView and an ImageView. Both sides are
 * bound in every instance; nothing here chooses between them. inflate hands the new root to bind,
 * which checks the eight IDs in a fixed order and throws at the first missing one.
 */
package com.galravex.mars.bis.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.message.R;

import net.csdn.roundview.CircleImageView;

public final class MsgVideoCallRecycleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemMsgL;

  @NonNull
  public final TextView itemMsgR;

  @NonNull
  public final CircleImageView ivReceiveHead;

  @NonNull
  public final ImageView ivSendFailed;

  /**
   * The view under this ID must be an AppCompatImageView or a subclass of it, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivVideoCallIconLeft;

  @NonNull
  public final AppCompatImageView ivVideoCallIconRight;

  @NonNull
  public final RelativeLayout rlMsgVideoCallLeftContainer;

  @NonNull
  public final RelativeLayout rlMsgVideoCallRightContainer;

  /**
   * Each left/right pair shares a type, so swapping a pair in bind's call would compile while
   * binding each field to the opposite side.
   */
  private MsgVideoCallRecycleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemMsgL, @NonNull TextView itemMsgR,
      @NonNull CircleImageView ivReceiveHead, @NonNull ImageView ivSendFailed,
      @NonNull AppCompatImageView ivVideoCallIconLeft,
      @NonNull AppCompatImageView ivVideoCallIconRight,
      @NonNull RelativeLayout rlMsgVideoCallLeftContainer,
      @NonNull RelativeLayout rlMsgVideoCallRightContainer) {
    this.rootView = rootView;
    this.itemMsgL = itemMsgL;
    this.itemMsgR = itemMsgR;
    this.ivReceiveHead = ivReceiveHead;
    this.ivSendFailed = ivSendFailed;
    this.ivVideoCallIconLeft = ivVideoCallIconLeft;
    this.ivVideoCallIconRight = ivVideoCallIconRight;
    this.rlMsgVideoCallLeftContainer = rlMsgVideoCallLeftContainer;
    this.rlMsgVideoCallRightContainer = rlMsgVideoCallRightContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgVideoCallRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes produce no layout params, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgVideoCallRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach on would return the parent instead of this root, so attaching is done
    // separately below when requested.
    View root = inflater.inflate(R.layout.msg_video_call_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgVideoCallRecycleItemBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup jumps past the return to the error code, carrying the failed ID in id.
    missingId: {
      id = R.id.item_msg_l;
      TextView itemMsgL = rootView.findViewById(id);
      if (itemMsgL == null) {
        break missingId;
      }

      id = R.id.item_msg_r;
      TextView itemMsgR = rootView.findViewById(id);
      if (itemMsgR == null) {
        break missingId;
      }

      id = R.id.iv_receive_head;
      CircleImageView ivReceiveHead = rootView.findViewById(id);
      if (ivReceiveHead == null) {
        break missingId;
      }

      id = R.id.iv_send_failed;
      ImageView ivSendFailed = rootView.findViewById(id);
      if (ivSendFailed == null) {
        break missingId;
      }

      id = R.id.iv_video_call_icon_left;
      AppCompatImageView ivVideoCallIconLeft = rootView.findViewById(id);
      if (ivVideoCallIconLeft == null) {
        break missingId;
      }

      id = R.id.iv_video_call_icon_right;
      AppCompatImageView ivVideoCallIconRight = rootView.findViewById(id);
      if (ivVideoCallIconRight == null) {
        break missingId;
      }

      id = R.id.rl_msg_video_call_left_container;
      RelativeLayout rlMsgVideoCallLeftContainer = rootView.findViewById(id);
      if (rlMsgVideoCallLeftContainer == null) {
        break missingId;
      }

      id = R.id.rl_msg_video_call_right_container;
      RelativeLayout rlMsgVideoCallRightContainer = rootView.findViewById(id);
      if (rlMsgVideoCallRightContainer == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast still throws ClassCastException if the root is not a
      // RelativeLayout.
      return new MsgVideoCallRecycleItemBinding((RelativeLayout) rootView, itemMsgL, itemMsgR,
          ivReceiveHead, ivSendFailed, ivVideoCallIconLeft, ivVideoCallIconRight,
          rlMsgVideoCallLeftContainer, rlMsgVideoCallRightContainer);
    }
    // For example, if both message TextViews and the receive head are found but iv_send_failed is
    // not, the message ends with its package:id/iv_send_failed name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
