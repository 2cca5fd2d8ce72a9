package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;

/**
 * A view binding for resource R.layout.user_setting_activity.
 */
public final class UserSettingActivityBinding implements ViewBinding {
  /**
   * The root view. This is typically the same as {@link #getRoot()}.
   */
  private final ConstraintLayout rootView;

  public final ImageView back;

  public final RecyclerView settingList;

  /**
   * back and settingList are never null, because bind constructs the binding only after both are
   * found.
   */
  private UserSettingActivityBinding(ConstraintLayout rootView, ImageView back,
      RecyclerView settingList) {
    this.rootView = rootView;
    this.back = back;
    this.settingList = settingList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a view binding from the given inflater.
   */
  public static UserSettingActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view binding from the given inflater, optionally attaching to the parent view.
   */
  public static UserSettingActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is fixed at false so the inflated ConstraintLayout is returned and bound.
    // attachToParent true requires a non-null parent for addView.
    View view = inflater.inflate(R.layout.user_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a view binding from the given root view.
   */
  public static UserSettingActivityBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // back is looked up before setting_list, so if both are missing the message names back.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.setting_list;
      RecyclerView settingList = rootView.findViewById(id);
      if (settingList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here.
      return new UserSettingActivityBinding((ConstraintLayout) rootView, back, settingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
