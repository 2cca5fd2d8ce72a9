/*
 * Gives typed references to the user_info_banner_layout layout: a LinearLayout root holding
 * llIndicator and a RecyclerView. inflate loads the layout and passes its root to bind, which
 * finds ll_indicator and then recyclerView, and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;

public final class UserInfoBannerLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so it must be one; llIndicator is a separate LinearLayout
   * found by id, not the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  private UserInfoBannerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llIndicator, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llIndicator = llIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.user_info_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBannerLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.ll_indicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Built only after both lookups pass; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new UserInfoBannerLayoutBinding((LinearLayout) rootView, llIndicator, recyclerView);
    }
    // The message names the missing id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
