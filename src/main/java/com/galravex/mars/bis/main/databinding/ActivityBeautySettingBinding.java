/*
 * Holds typed references to the views of the activity_beauty_setting layout: its RelativeLayout
 * root, a FrameLayout and a nested binding for the beauty settings block. Both inflate methods end
 * in bind, and bind can also be called directly on a root that is already inflated. bind looks
 * each child up by ID and, if one is absent, throws a NullPointerException naming it.
 */
package com.galravex.mars.bis.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.databinding.LayoutBeautySettingBinding;
import com.galravex.mars.bis.main.R;

public final class ActivityBeautySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutBeautySettingBinding beautySettingLl;

  @NonNull
  public final FrameLayout previewFl;

  private ActivityBeautySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBeautySettingBinding beautySettingLl, @NonNull FrameLayout previewFl) {
    this.rootView = rootView;
    this.beautySettingLl = beautySettingLl;
    this.previewFl = previewFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching
    // happens in the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_beauty_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautySettingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.beauty_setting_ll;
      View beautySettingLl = rootView.findViewById(id);
      if (beautySettingLl == null) {
        break missingId;
      }
      // The found view is handed to the included layout's own bind, so the field holds that
      // binding rather than the raw view.
      LayoutBeautySettingBinding binding_beautySettingLl = LayoutBeautySettingBinding.bind(beautySettingLl);

      id = R.id.preview_fl;
      FrameLayout previewFl = rootView.findViewById(id);
      if (previewFl == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityBeautySettingBinding((RelativeLayout) rootView, binding_beautySettingLl,
          previewFl);
    }
    // getResourceName turns the numeric ID back into its resource name, so a missing preview frame
    // yields a message ending in id/preview_fl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
