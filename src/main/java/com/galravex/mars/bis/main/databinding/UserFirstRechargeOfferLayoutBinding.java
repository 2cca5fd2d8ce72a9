/*
 * Binds the user_first_recharge_offer_layout: a LinearLayout root holding an image view and a text
 * view, found by id in bind. Both inflate overloads inflate without attaching, optionally add the
 * root to the given parent, and then call bind. Both children must be present; otherwise bind
 * throws an exception naming the first one not found, and no binding is created.
 */
package com.galravex.mars.bis.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.main.R;

public final class UserFirstRechargeOfferLayoutBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivUserFirstRechargeOfferBackground;

  @NonNull
  public final AppCompatTextView tvUserFirstRechargeOfferTime;

  private UserFirstRechargeOfferLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivUserFirstRechargeOfferBackground,
      @NonNull AppCompatTextView tvUserFirstRechargeOfferTime) {
    this.rootView = rootView;
    this.ivUserFirstRechargeOfferBackground = ivUserFirstRechargeOfferBackground;
    this.tvUserFirstRechargeOfferTime = tvUserFirstRechargeOfferTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFirstRechargeOfferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFirstRechargeOfferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params but never attached by the
    // inflater, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.user_first_recharge_offer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFirstRechargeOfferLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The background image is looked up first, so if both views are missing the error names
    // iv_user_first_recharge_offer_background.
    missingId: {
      id = R.id.iv_user_first_recharge_offer_background;
      AppCompatImageView ivUserFirstRechargeOfferBackground = (AppCompatImageView) rootView.findViewById(id);
      if (ivUserFirstRechargeOfferBackground == null) {
        break missingId;
      }

      id = R.id.tv_user_first_recharge_offer_time;
      AppCompatTextView tvUserFirstRechargeOfferTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvUserFirstRechargeOfferTime == null) {
        break missingId;
      }

      // Both lookups succeeded at this point; a root that is not a LinearLayout throws
      // ClassCastException.
      return new UserFirstRechargeOfferLayoutBinding((LinearLayout) rootView,
          ivUserFirstRechargeOfferBackground, tvUserFirstRechargeOfferTime);
    }
    // getResourceName gives a form such as package:id/tv_user_first_recharge_offer_time, which the
    // message appends to its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
