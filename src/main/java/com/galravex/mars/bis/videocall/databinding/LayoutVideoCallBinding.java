/*
 * Binds the layout_video_call screen, a ConstraintLayout root holding call buttons, a background
 * image, an avatar, name and state texts, and two RoundTextView counters. The inflate overloads
 * inflate the layout and delegate to bind. bind resolves fourteen children by id, takes the root
 * itself as pageLayout, and passes all sixteen references to the private constructor. A null
 * lookup stops the chain and the missing id's resource name becomes the exception message, so
 * callers get either a complete binding or none.
 */
package com.galravex.mars.bis.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.videocall.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundTextView;

public final class LayoutVideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind resolves this field from the id _layout_buttons.
   */
  @NonNull
  public final FrameLayout LayoutButtons;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView btCallAccept;

  @NonNull
  public final ImageView btCallCancel;

  @NonNull
  public final ImageView btCallHangup;

  @NonNull
  public final ImageView callBg;

  @NonNull
  public final RoundTextView coinsValue;

  @NonNull
  public final RoundTextView earningView;

  @NonNull
  public final ConstraintLayout idS;

  @NonNull
  public final TextView info;

  @NonNull
  public final CircleImageView ivIcon;

  /**
   * This is the same object as getRoot(), because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout pageLayout;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView tvFromWho;

  @NonNull
  public final TextView tvName;

  private LayoutVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout LayoutButtons, @NonNull Barrier barrier, @NonNull ImageView btCallAccept,
      @NonNull ImageView btCallCancel, @NonNull ImageView btCallHangup, @NonNull ImageView callBg,
      @NonNull RoundTextView coinsValue, @NonNull RoundTextView earningView,
      @NonNull ConstraintLayout idS, @NonNull TextView info, @NonNull CircleImageView ivIcon,
      @NonNull ConstraintLayout pageLayout, @NonNull TextView state, @NonNull TextView tvFromWho,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.LayoutButtons = LayoutButtons;
    this.barrier = barrier;
    this.btCallAccept = btCallAccept;
    this.btCallCancel = btCallCancel;
    this.btCallHangup = btCallHangup;
    this.callBg = callBg;
    this.coinsValue = coinsValue;
    this.earningView = earningView;
    this.idS = idS;
    this.info = info;
    this.ivIcon = ivIcon;
    this.pageLayout = pageLayout;
    this.state = state;
    this.tvFromWho = tvFromWho;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params, and it is attached by hand
    // below. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break reports the first view found missing in this
    // order. For example, a layout that lacks bt_call_cancel produces a message naming
    // bt_call_cancel, even if later views such as tv_name are also absent.
    missingId: {
      id = R.id._layout_buttons;
      FrameLayout LayoutButtons = rootView.findViewById(id);
      if (LayoutButtons == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bt_call_accept;
      ImageView btCallAccept = rootView.findViewById(id);
      if (btCallAccept == null) {
        break missingId;
      }

      id = R.id.bt_call_cancel;
      ImageView btCallCancel = rootView.findViewById(id);
      if (btCallCancel == null) {
        break missingId;
      }

      id = R.id.bt_call_hangup;
      ImageView btCallHangup = rootView.findViewById(id);
      if (btCallHangup == null) {
        break missingId;
      }

      id = R.id.call_bg;
      ImageView callBg = rootView.findViewById(id);
      if (callBg == null) {
        break missingId;
      }

      id = R.id.coins_value;
      RoundTextView coinsValue = rootView.findViewById(id);
      if (coinsValue == null) {
        break missingId;
      }

      id = R.id.earning_view;
      RoundTextView earningView = rootView.findViewById(id);
      if (earningView == null) {
        break missingId;
      }

      id = R.id.id_s;
      ConstraintLayout idS = rootView.findViewById(id);
      if (idS == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CircleImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the eleven earlier lookups have already succeeded.
      ConstraintLayout pageLayout = (ConstraintLayout) rootView;

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_from_who;
      TextView tvFromWho = rootView.findViewById(id);
      if (tvFromWho == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so pageLayout and rootView receive the
      // same reference.
      return new LayoutVideoCallBinding((ConstraintLayout) rootView, LayoutButtons, barrier,
          btCallAccept, btCallCancel, btCallHangup, callBg, coinsValue, earningView, idS, info,
          ivIcon, pageLayout, state, tvFromWho, tvName);
    }
    // getResourceName turns the last stored id into its full resource name for the message. It
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
