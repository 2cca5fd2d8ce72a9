/*
 * Binds the user_info layout, whose root is a RoundConstraintLayout, to typed references for its
 * three child views: two TextViews and a CircleImageView. RoomViewBinding.bind calls bind here for
 * its included info view, and callers can also inflate the layout on its own. In each case bind
 * looks the three ids up in order and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.galravex.mars.bis.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.videocall.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundConstraintLayout;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final CircleImageView userSmallHead;

  private UserInfoBinding(@NonNull RoundConstraintLayout rootView, @NonNull TextView name,
      @NonNull TextView tvInfo, @NonNull CircleImageView userSmallHead) {
    this.rootView = rootView;
    this.name = name;
    this.tvInfo = tvInfo;
    this.userSmallHead = userSmallHead;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent; attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // With name, tvInfo and user_small_head checked in that order, a view missing both tvInfo and
    // user_small_head is reported as missing tvInfo.
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.user_small_head;
      CircleImageView userSmallHead = rootView.findViewById(id);
      if (userSmallHead == null) {
        break missingId;
      }

      // The cast requires the given view itself to be a RoundConstraintLayout. When
      // RoomViewBinding binds here, that is the view with id info, not a parent of it.
      return new UserInfoBinding((RoundConstraintLayout) rootView, name, tvInfo, userSmallHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
