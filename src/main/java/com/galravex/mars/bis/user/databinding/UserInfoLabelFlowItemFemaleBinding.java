/*
 * Binds user_info_label_flow_item_female, a layout whose root is itself the TextView
 * tvLabelContent. inflate loads it and optionally attaches it; bind does no id lookup but casts
 * the root and stores the same object in both fields.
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

public final class UserInfoLabelFlowItemFemaleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLabelContent;

  private UserInfoLabelFlowItemFemaleBinding(@NonNull TextView rootView,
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
  public static UserInfoLabelFlowItemFemaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoLabelFlowItemFemaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.user_info_label_flow_item_female, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoLabelFlowItemFemaleBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, so a null argument fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so getRoot() and tvLabelContent refer to one view; a root that is
    // not a TextView throws ClassCastException here.
    TextView tvLabelContent = (TextView) rootView;

    return new UserInfoLabelFlowItemFemaleBinding((TextView) rootView, tvLabelContent);
  }
}
