/*
 * Gives typed access to the base_user_complete_profile_status layout, whose root is a
 * RoundLinearLayout holding three TextViews and an AppCompatImageView. Callers obtain an instance
 * through inflate, which always routes to bind, or call bind directly on a view inflated
 * elsewhere. The result only keeps references and creates no views itself.
 */
package com.galravex.mars.bis.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.R;

import net.csdn.roundview.RoundLinearLayout;

/**
 * 完善个人资料提示
 *
 */
public final class BaseUserCompleteProfileStatusBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final AppCompatImageView userCompleteIv;

  private BaseUserCompleteProfileStatusBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView confirmTv, @NonNull TextView contentTv, @NonNull TextView noticeTv,
      @NonNull AppCompatImageView userCompleteIv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.noticeTv = noticeTv;
    this.userCompleteIv = userCompleteIv;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseUserCompleteProfileStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and attaches nothing; the caller places getRoot where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseUserCompleteProfileStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root's XML layout params be generated for
    // that parent, while the returned view stays the inflated root and not the parent.
    View root = inflater.inflate(R.layout.base_user_complete_profile_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseUserCompleteProfileStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order confirm_tv, content_tv, notice_tv, user_complete_iv. The first null
    // jumps past the constructor to the throw below, with id still set to that view.
    missingId: {
      id = R.id.confirm_tv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = rootView.findViewById(id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.user_complete_iv;
      AppCompatImageView userCompleteIv = rootView.findViewById(id);
      if (userCompleteIv == null) {
        break missingId;
      }

      return new BaseUserCompleteProfileStatusBinding((RoundLinearLayout) rootView, confirmTv,
          contentTv, noticeTv, userCompleteIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
