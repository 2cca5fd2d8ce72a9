/*
 * Gives typed access to the done button and three seek bars of the layout_beauty_setting layout,
 * along with its LinearLayout root. The root is exposed both by getRoot and as
 * beautySettingParentLl. bind looks up the four child IDs in order and throws a
 * NullPointerException naming the first missing one; the root itself needs no lookup. The holder's
 * fields are final, so each inflated tree needs its own binding.
 */
package com.galravex.mars.bis.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.R;

public final class LayoutBeautySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton beautyDoneBtn;

  /**
   * Same object as rootView, taken by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout beautySettingParentLl;

  @NonNull
  public final AppCompatSeekBar faceSlimmingSeekBar;

  @NonNull
  public final AppCompatSeekBar faceWhiteSeekBar;

  @NonNull
  public final AppCompatSeekBar skinBeautySeekBar;

  private LayoutBeautySettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton beautyDoneBtn, @NonNull LinearLayout beautySettingParentLl,
      @NonNull AppCompatSeekBar faceSlimmingSeekBar, @NonNull AppCompatSeekBar faceWhiteSeekBar,
      @NonNull AppCompatSeekBar skinBeautySeekBar) {
    this.rootView = rootView;
    this.beautyDoneBtn = beautyDoneBtn;
    this.beautySettingParentLl = beautySettingParentLl;
    this.faceSlimmingSeekBar = faceSlimmingSeekBar;
    this.faceWhiteSeekBar = faceWhiteSeekBar;
    this.skinBeautySeekBar = skinBeautySeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeautySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeautySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only lends layout params. The addView below does the
    // attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_beauty_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeautySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run with the button first, then the faceSlimming, faceWhite and skinBeauty seek
      // bars. id is updated before each one, so a break reports the view that failed.
      id = R.id.beauty_done_btn;
      AppCompatButton beautyDoneBtn = rootView.findViewById(id);
      if (beautyDoneBtn == null) {
        break missingId;
      }

      // The root is cast, not searched for, so this step cannot break out of the block and leaves
      // id unchanged. A root that is not a LinearLayout throws ClassCastException here, before any
      // seek bar is looked up.
      LinearLayout beautySettingParentLl = (LinearLayout) rootView;

      id = R.id.faceSlimming_seekBar;
      AppCompatSeekBar faceSlimmingSeekBar = rootView.findViewById(id);
      if (faceSlimmingSeekBar == null) {
        break missingId;
      }

      id = R.id.faceWhite_seekBar;
      AppCompatSeekBar faceWhiteSeekBar = rootView.findViewById(id);
      if (faceWhiteSeekBar == null) {
        break missingId;
      }

      id = R.id.skinBeauty_seekBar;
      AppCompatSeekBar skinBeautySeekBar = rootView.findViewById(id);
      if (skinBeautySeekBar == null) {
        break missingId;
      }

      return new LayoutBeautySettingBinding((LinearLayout) rootView, beautyDoneBtn,
          beautySettingParentLl, faceSlimmingSeekBar, faceWhiteSeekBar, skinBeautySeekBar);
    }
    // For example, if faceSlimming_seekBar is present but faceWhite_seekBar is not, id holds
    // faceWhite_seekBar here and skinBeauty_seekBar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
