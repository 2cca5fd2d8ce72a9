/*
 * Holds typed references to the views of the app_language_setting_activity layout, so a screen can
 * reach them without repeated lookups. Both inflate methods end in bind, which can also be called
 * on a hierarchy that is already inflated. bind checks the five required views in a fixed order
 * and builds the instance only when all of them are found; otherwise it throws, naming the first
 * missing ID. Every field is final and set once in the private constructor.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;

public final class AppLanguageSettingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLanguageToolbar;

  @NonNull
  public final ImageView ivLanguageBack;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final AppCompatTextView tvLanguageConfirm;

  @NonNull
  public final TextView tvLanguageTitle;

  private AppLanguageSettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLanguageToolbar, @NonNull ImageView ivLanguageBack,
      @NonNull RecyclerView rvLanguage, @NonNull AppCompatTextView tvLanguageConfirm,
      @NonNull TextView tvLanguageTitle) {
    this.rootView = rootView;
    this.clLanguageToolbar = clLanguageToolbar;
    this.ivLanguageBack = ivLanguageBack;
    this.rvLanguage = rvLanguage;
    this.tvLanguageConfirm = tvLanguageConfirm;
    this.tvLanguageTitle = tvLanguageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLanguageSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLanguageSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params, while attaching stays
    // off. Attaching happens separately below, so attachToParent true with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.app_language_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLanguageSettingActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_language_toolbar;
      // findViewById searches rootView and its descendants; a null result breaks out of the
      // labeled block with id still set to the ID that failed.
      ConstraintLayout clLanguageToolbar = rootView.findViewById(id);
      if (clLanguageToolbar == null) {
        break missingId;
      }

      id = R.id.iv_language_back;
      ImageView ivLanguageBack = rootView.findViewById(id);
      if (ivLanguageBack == null) {
        break missingId;
      }

      id = R.id.rv_language;
      RecyclerView rvLanguage = rootView.findViewById(id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language_confirm;
      AppCompatTextView tvLanguageConfirm = rootView.findViewById(id);
      if (tvLanguageConfirm == null) {
        break missingId;
      }

      id = R.id.tv_language_title;
      TextView tvLanguageTitle = rootView.findViewById(id);
      if (tvLanguageTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new AppLanguageSettingActivityBinding((ConstraintLayout) rootView, clLanguageToolbar,
          ivLanguageBack, rvLanguage, tvLanguageConfirm, tvLanguageTitle);
    }
    // getResourceName turns the numeric ID into its package:id/entry name so the exception names
    // the view, for example a name ending in id/rv_language.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
