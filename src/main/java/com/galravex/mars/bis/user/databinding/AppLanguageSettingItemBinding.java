/*
 * Holds typed references to the two views of the app_language_setting_item layout. The inflate
 * methods inflate the layout and hand the root to bind; bind looks up both views in order and
 * either builds the instance or throws, naming the first missing ID.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;

public final class AppLanguageSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLanguageSelect;

  @NonNull
  public final AppCompatTextView tvLanguageName;

  private AppLanguageSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLanguageSelect, @NonNull AppCompatTextView tvLanguageName) {
    this.rootView = rootView;
    this.ivLanguageSelect = ivLanguageSelect;
    this.tvLanguageName = tvLanguageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLanguageSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLanguageSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added below instead, so a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.app_language_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLanguageSettingItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_language_select;
      AppCompatImageView ivLanguageSelect = rootView.findViewById(id);
      if (ivLanguageSelect == null) {
        break missingId;
      }

      id = R.id.tv_language_name;
      AppCompatTextView tvLanguageName = rootView.findViewById(id);
      if (tvLanguageName == null) {
        break missingId;
      }

      // Both lookups succeeded here; rootView must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new AppLanguageSettingItemBinding((ConstraintLayout) rootView, ivLanguageSelect,
          tvLanguageName);
    }
    // If iv_language_select is missing, id still holds its ID, so the message names it even when
    // tv_language_name is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
