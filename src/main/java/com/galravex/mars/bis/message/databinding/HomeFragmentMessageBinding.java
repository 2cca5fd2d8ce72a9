/*
 * Gives typed access to the home_fragment_message layout: a ConstraintLayout root and nine
 * required child views, among them a RecyclerView, two CircleImageViews, a RoundButton and a
 * CommonEmptyLayout. Both inflate methods build the view tree and pass its root to bind, which can
 * also be called directly on a tree inflated elsewhere. bind fetches each child by ID and throws
 * at the first one it cannot find, so any instance it returns holds non-null references for all
 * nine. The fields are final and are only read after construction.
 */
package com.galravex.mars.bis.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.message.R;
import com.galravex.mars.lib.common.weight.CommonEmptyLayout;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundButton;
import net.csdn.roundview.RoundLinearLayout;

/**
 * 首页消息
 *
 */
public final class HomeFragmentMessageBinding implements ViewBinding {
  /**
   * Read through getRoot, which returns it as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chat;

  @NonNull
  public final CircleImageView friends;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView hint1;

  @NonNull
  public final RoundButton match;

  @NonNull
  public final CommonEmptyLayout rlEmptyLayout;

  @NonNull
  public final RoundLinearLayout store;

  @NonNull
  public final TextView tvMessageListRightClickText;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private HomeFragmentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chat, @NonNull CircleImageView friends, @NonNull CircleImageView head,
      @NonNull TextView hint, @NonNull TextView hint1, @NonNull RoundButton match,
      @NonNull CommonEmptyLayout rlEmptyLayout, @NonNull RoundLinearLayout store,
      @NonNull TextView tvMessageListRightClickText) {
    this.rootView = rootView;
    this.chat = chat;
    this.friends = friends;
    this.head = head;
    this.hint = hint;
    this.hint1 = hint1;
    this.match = match;
    this.rlEmptyLayout = rlEmptyLayout;
    this.store = store;
    this.tvMessageListRightClickText = tvMessageListRightClickText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching during inflation would make inflate return the parent instead of this layout's
    // root, so the parent is used only for layout params and the view is added below when asked.
    View root = inflater.inflate(R.layout.home_fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentMessageBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this block to the error code after it, with id still set to
    // the ID that was being looked up.
    missingId: {
      id = R.id.chat;
      // findViewById searches rootView and all its descendants; its result is cast to the
      // variable's type, so a view of another class under this ID throws ClassCastException
      // instead of reaching the error below.
      RecyclerView chat = rootView.findViewById(id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.friends;
      CircleImageView friends = rootView.findViewById(id);
      if (friends == null) {
        break missingId;
      }

      id = R.id.head;
      CircleImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.hint1;
      TextView hint1 = rootView.findViewById(id);
      if (hint1 == null) {
        break missingId;
      }

      id = R.id.match;
      RoundButton match = rootView.findViewById(id);
      if (match == null) {
        break missingId;
      }

      id = R.id.rl_empty_layout;
      CommonEmptyLayout rlEmptyLayout = rootView.findViewById(id);
      if (rlEmptyLayout == null) {
        break missingId;
      }

      id = R.id.store;
      RoundLinearLayout store = rootView.findViewById(id);
      if (store == null) {
        break missingId;
      }

      id = R.id.tv_message_list_right_click_text;
      TextView tvMessageListRightClickText = rootView.findViewById(id);
      if (tvMessageListRightClickText == null) {
        break missingId;
      }

      return new HomeFragmentMessageBinding((ConstraintLayout) rootView, chat, friends, head, hint,
          hint1, match, rlEmptyLayout, store, tvMessageListRightClickText);
    }
    // For example, if chat and friends are found but head is not, id still equals R.id.head, and
    // its resource name in package:id/head form ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
