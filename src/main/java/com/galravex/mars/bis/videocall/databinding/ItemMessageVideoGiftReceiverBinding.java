/*
 * Binds the item_message_video_gift_receiver layout, a LinearLayout root, to a button, an image
 * and a text view. inflate creates the tree and forwards its root to bind. bind requires all three
 * ids to be present. bind returns the binding only after every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package com.galravex.mars.bis.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.videocall.R;

public final class ItemMessageVideoGiftReceiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The button is present only in the receiver binding. The matching sender binding checks just
   * iv_gift and tv_content.
   */
  @NonNull
  public final Button btnGiftSend;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvContent;

  private ItemMessageVideoGiftReceiverBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGiftSend, @NonNull ImageView ivGift, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnGiftSend = btnGiftSend;
    this.ivGift = ivGift;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageVideoGiftReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageVideoGiftReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, because attachToRoot is false. The explicit addView
    // attaches the view, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_message_video_gift_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageVideoGiftReceiverBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id set to the missing view's id.
    int id;
    // The ids are checked in the order btn_gift_send, iv_gift, tv_content. For example, a layout
    // missing only tv_content passes the first two checks and then reports tv_content.
    missingId: {
      id = R.id.btn_gift_send;
      Button btnGiftSend = rootView.findViewById(id);
      if (btnGiftSend == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a LinearLayout.
      return new ItemMessageVideoGiftReceiverBinding((LinearLayout) rootView, btnGiftSend, ivGift,
          tvContent);
    }
    // Runs only after a break. id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
