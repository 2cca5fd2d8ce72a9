/*
 * Wraps the views of the match_select_gender_fragment layout so callers reach each one through a
 * typed final field instead of repeated lookups. Either inflate overload loads the layout and
 * hands its root to bind. bind looks up all thirteen required child views by id, in field order,
 * and builds the instance through the private constructor. A missing view aborts binding with a
 * NullPointerException naming its resource, so any instance that exists has every field non-null.
 */
package com.galravex.mars.bis.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.widget.DefaultLottieAnimationView;
import com.galravex.mars.bis.match.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;

public final class MatchSelectGenderFragmentBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy, exposed through getRoot; every public field was found by searching
   * from this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView beautyIv;

  @NonNull
  public final LinearLayout clickTips;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final RoundTextView genderText;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final CircleImageView history;

  @NonNull
  public final RoundImageView img;

  @NonNull
  public final TextView machStartTip;

  @NonNull
  public final RoundLinearLayout matchGender;

  @NonNull
  public final RoundLinearLayout store;

  @NonNull
  public final ImageView topOne;

  @NonNull
  public final TextView tvBothLimitTip;

  @NonNull
  public final DefaultLottieAnimationView viewLottie;

  /**
   * Only stores references; bind has already rejected every null before calling this.
   */
  private MatchSelectGenderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView beautyIv, @NonNull LinearLayout clickTips, @NonNull ImageView gender,
      @NonNull RoundTextView genderText, @NonNull CircleImageView head,
      @NonNull CircleImageView history, @NonNull RoundImageView img, @NonNull TextView machStartTip,
      @NonNull RoundLinearLayout matchGender, @NonNull RoundLinearLayout store,
      @NonNull ImageView topOne, @NonNull TextView tvBothLimitTip,
      @NonNull DefaultLottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.beautyIv = beautyIv;
    this.clickTips = clickTips;
    this.gender = gender;
    this.genderText = genderText;
    this.head = head;
    this.history = history;
    this.img = img;
    this.machStartTip = machStartTip;
    this.matchGender = matchGender;
    this.store = store;
    this.topOne = topOne;
    this.tvBothLimitTip = tvBothLimitTip;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes get no parent-derived LayoutParams and the
   * view is left unattached for the caller to place.
   */
  @NonNull
  public static MatchSelectGenderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchSelectGenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over so the inflater can build LayoutParams for the root, but
    // attachToRoot stays false so the call returns the inflated view itself rather than the
    // parent; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.match_select_gender_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchSelectGenderFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the message below reports.
    int id;
    // Each break jumps past the return to the throw, so lookups stop at the first missing view and
    // later ids are never tried.
    missingId: {
      id = R.id.beauty_iv;
      // findViewById is generic, so the assignment inserts a cast: a view with this id but an
      // incompatible class throws ClassCastException here instead of yielding null.
      CircleImageView beautyIv = rootView.findViewById(id);
      if (beautyIv == null) {
        break missingId;
      }

      id = R.id.click_tips;
      LinearLayout clickTips = rootView.findViewById(id);
      if (clickTips == null) {
        break missingId;
      }

      id = R.id.gender;
      ImageView gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gender_text;
      RoundTextView genderText = rootView.findViewById(id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.head;
      CircleImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.history;
      CircleImageView history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      id = R.id.img;
      RoundImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.mach_start_tip;
      TextView machStartTip = rootView.findViewById(id);
      if (machStartTip == null) {
        break missingId;
      }

      id = R.id.match_gender;
      RoundLinearLayout matchGender = rootView.findViewById(id);
      if (matchGender == null) {
        break missingId;
      }

      id = R.id.store;
      RoundLinearLayout store = rootView.findViewById(id);
      if (store == null) {
        break missingId;
      }

      id = R.id.top_one;
      ImageView topOne = rootView.findViewById(id);
      if (topOne == null) {
        break missingId;
      }

      id = R.id.tv_both_limit_tip;
      TextView tvBothLimitTip = rootView.findViewById(id);
      if (tvBothLimitTip == null) {
        break missingId;
      }

      id = R.id.view_lottie;
      DefaultLottieAnimationView viewLottie = rootView.findViewById(id);
      if (viewLottie == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast requires the layout's top
      // element to be a ConstraintLayout.
      return new MatchSelectGenderFragmentBinding((ConstraintLayout) rootView, beautyIv, clickTips,
          gender, genderText, head, history, img, machStartTip, matchGender, store, topOne,
          tvBothLimitTip, viewLottie);
    }
    // getResourceName returns the package:type/entry form, so if click_tips were absent, id would
    // still equal R.id.click_tips and the message would end in ":id/click_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
