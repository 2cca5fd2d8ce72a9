/*
 * Holds typed references to the views of one friend-list row from the activity_friend_list_item
 * layout: a LinearLayout root, two containers, a CircleImageView and a name TextView. inflate
 * builds the row and passes its root to bind. bind can also be called on a root that is already
 * inflated, which is the way to rebind a row view that is reused. bind checks the five child IDs
 * in a fixed order and stops at the first one that is missing.
 */
package com.galravex.mars.bis.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.main.R;

import net.csdn.roundview.CircleImageView;

public final class ActivityFriendListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerFriend;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvName;

  private ActivityFriendListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerFriend, @NonNull FrameLayout iconLayout,
      @NonNull CircleImageView ivIcon, @NonNull LinearLayout llUser, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.containerFriend = containerFriend;
    this.iconLayout = iconLayout;
    this.ivIcon = ivIcon;
    this.llUser = llUser;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from the inflater, so the caller has to
    // attach it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; the parent, if given, only provides layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_friend_list_item, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Lookups run in declaration order; if both icon_layout and tv_name are absent, only
    // icon_layout is reported, because the break skips the remaining checks.
    missingId: {
      id = R.id.container_friend;
      LinearLayout containerFriend = rootView.findViewById(id);
      if (containerFriend == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      FrameLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CircleImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException before
      // the binding is built.
      return new ActivityFriendListItemBinding((LinearLayout) rootView, containerFriend,
          iconLayout, ivIcon, llUser, tvName);
    }
    // The resource name is looked up only on failure, so a successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
