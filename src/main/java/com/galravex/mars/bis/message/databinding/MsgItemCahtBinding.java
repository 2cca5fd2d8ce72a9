/*
 * Gives typed access to the msg_item_caht layout: a RelativeLayout root and twelve required child
 * views, including left and right pairs of RelativeLayouts and message TextViews, a send-failed
 * ImageView, a ProgressBar and translate text and button views. Both the left and right variants
 * must exist in the layout, and each binding carries both; nothing here picks one side. inflate
 * passes the new root to bind, which resolves the twelve IDs in a fixed order and throws on the
 * first missing one, otherwise returning an instance whose final fields are all set.
 */
package com.galravex.mars.bis.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.message.R;

import net.csdn.roundview.CircleImageView;

public final class MsgItemCahtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayoutL;

  @NonNull
  public final RelativeLayout itemLayoutR;

  @NonNull
  public final TextView itemMsgL;

  @NonNull
  public final TextView itemMsgR;

  @NonNull
  public final CircleImageView ivReceiveHead;

  @NonNull
  public final ImageView ivSendFailed;

  /**
   * Declared as plain View, so whatever view class the layout uses under R.id.line passes the
   * lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView translate;

  @NonNull
  public final TextView translateBtn;

  @NonNull
  public final LinearLayout translateLl;

  /**
   * Several arguments share a type (two RelativeLayouts, four TextViews), so a swapped pair in the
   * call from bind would still compile; the call must follow this parameter order.
   */
  private MsgItemCahtBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayoutL, @NonNull RelativeLayout itemLayoutR,
      @NonNull TextView itemMsgL, @NonNull TextView itemMsgR,
      @NonNull CircleImageView ivReceiveHead, @NonNull ImageView ivSendFailed, @NonNull View line,
      @NonNull LinearLayout ll, @NonNull ProgressBar progressBar, @NonNull TextView translate,
      @NonNull TextView translateBtn, @NonNull LinearLayout translateLl) {
    this.rootView = rootView;
    this.itemLayoutL = itemLayoutL;
    this.itemLayoutR = itemLayoutR;
    this.itemMsgL = itemMsgL;
    this.itemMsgR = itemMsgR;
    this.ivReceiveHead = ivReceiveHead;
    this.ivSendFailed = ivSendFailed;
    this.line = line;
    this.ll = ll;
    this.progressBar = progressBar;
    this.translate = translate;
    this.translateBtn = translateBtn;
    this.translateLl = translateLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemCahtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgItemCahtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent, not this root, so the parent is
    // only consulted for layout params and addView runs afterwards when requested.
    View root = inflater.inflate(R.layout.msg_item_caht, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemCahtBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // After a break, id is the ID of the lookup that failed, since each step assigns it before
    // calling findViewById.
    missingId: {
      id = R.id.item_layout_l;
      RelativeLayout itemLayoutL = rootView.findViewById(id);
      if (itemLayoutL == null) {
        break missingId;
      }

      id = R.id.item_layout_r;
      RelativeLayout itemLayoutR = rootView.findViewById(id);
      if (itemLayoutR == null) {
        break missingId;
      }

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

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = rootView.findViewById(id);
      if (translate == null) {
        break missingId;
      }

      id = R.id.translate_btn;
      TextView translateBtn = rootView.findViewById(id);
      if (translateBtn == null) {
        break missingId;
      }

      id = R.id.translate_ll;
      LinearLayout translateLl = rootView.findViewById(id);
      if (translateLl == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned views; the root must itself be a
      // RelativeLayout or the cast throws ClassCastException.
      return new MsgItemCahtBinding((RelativeLayout) rootView, itemLayoutL, itemLayoutR, itemMsgL,
          itemMsgR, ivReceiveHead, ivSendFailed, line, ll, progressBar, translate, translateBtn,
          translateLl);
    }
    // For example, if every ID but translate_ll resolves, the eleven earlier checks pass, id
    // equals R.id.translate_ll, and the message ends with its package:id/translate_ll name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
