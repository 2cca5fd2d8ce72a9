/*
 * Gives typed access to the layout_is_friends layout, a RelativeLayout root with two required
 * TextViews, tvIsFriend and tvTime. inflate builds the tree and hands it to bind, which checks
 * both IDs and throws if either is absent, so callers get either a complete binding or an
 * exception.
 */
package com.galravex.mars.bis.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.message.R;

public final class LayoutIsFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvIsFriend;

  @NonNull
  public final TextView tvTime;

  private LayoutIsFriendsBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvIsFriend,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvIsFriend = tvIsFriend;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIsFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are not turned into
    // layout params, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIsFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_is_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIsFriendsBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checked first, so if both IDs are absent the message names only tv_is_friend.
      id = R.id.tv_is_friend;
      TextView tvIsFriend = rootView.findViewById(id);
      if (tvIsFriend == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutIsFriendsBinding((RelativeLayout) rootView, tvIsFriend, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
