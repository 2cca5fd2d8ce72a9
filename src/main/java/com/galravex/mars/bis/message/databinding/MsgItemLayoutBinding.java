/*
 * Gives typed access to the msg_item_layout layout: a ConstraintLayout root and seven required
 * children, namely a Barrier, two CircleImageViews, a RoundTextView and three TextViews. bind
 * resolves them in declaration order and throws on the first missing one; both inflate methods
 * inflate the layout and delegate to it, so every instance carries non-null references for all
 * seven.
 */
package com.galravex.mars.bis.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.message.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundTextView;

public final class MsgItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier b1;

  @NonNull
  public final CircleImageView hea1;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView name;

  @NonNull
  public final RoundTextView num;

  @NonNull
  public final TextView time;

  /**
   * The two CircleImageView arguments and the three TextView arguments share types, so their order
   * in bind's call must match this list; a swap compiles but cross-wires the fields.
   */
  private MsgItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier b1,
      @NonNull CircleImageView hea1, @NonNull CircleImageView head, @NonNull TextView info,
      @NonNull TextView name, @NonNull RoundTextView num, @NonNull TextView time) {
    this.rootView = rootView;
    this.b1 = b1;
    this.hea1 = hea1;
    this.head = head;
    this.info = info;
    this.name = name;
    this.num = num;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no layout params from its layout_ attributes and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each step writes id before its lookup, so after a break id names the view that was not
    // found.
    missingId: {
      id = R.id.b1;
      Barrier b1 = rootView.findViewById(id);
      if (b1 == null) {
        break missingId;
      }

      id = R.id.hea1;
      CircleImageView hea1 = rootView.findViewById(id);
      if (hea1 == null) {
        break missingId;
      }

      id = R.id.head;
      CircleImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      // Assigning to RoundTextView casts the result, so a view of another class under R.id.num
      // throws ClassCastException here instead of breaking out.
      RoundTextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new MsgItemLayoutBinding((ConstraintLayout) rootView, b1, hea1, head, info, name, num,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
