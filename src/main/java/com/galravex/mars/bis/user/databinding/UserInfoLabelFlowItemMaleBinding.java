/*
 * Binds user_info_label_flow_item_male, whose root view is itself the TextView tvLabelContent.
 * inflate loads it and attaches it only when asked, and bind casts the root instead of searching
 * by id, as the female variant does.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;

public final class UserInfoLabelFlowItemMaleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLabelContent;

  private UserInfoLabelFlowItemMaleBinding(@NonNull TextView rootView,
      @NonNull TextView tvLabelContent) {
    this.rootView = rootView;
    this.tvLabelContent = tvLabelContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoLabelFlowItemMaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoLabelFlowItemMaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends LayoutParams; addView below needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.user_info_label_flow_item_male, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoLabelFlowItemMaleBinding bind(@NonNull View rootView) {
    // Checked by hand despite @NonNull, so a null argument fails at once with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLabelContent and getRoot() return the same view; a root that is not a TextView throws
    // ClassCastException.
    TextView tvLabelContent = (TextView) rootView;

    return new UserInfoLabelFlowItemMaleBinding((TextView) rootView, tvLabelContent);
  }
}
