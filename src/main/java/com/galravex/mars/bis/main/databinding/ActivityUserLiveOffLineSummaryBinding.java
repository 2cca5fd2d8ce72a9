/*
 * Holds typed references to the views of the activity_user_live_off_line_summary layout: a
 * CircleImageView, a LinearLayout and ten AppCompatTextViews under a ConstraintLayout root. The
 * two inflate methods share one path: the short form delegates to the long one, which inflates the
 * layout, optionally attaches it and then calls bind. bind resolves all twelve children in a fixed
 * order before it calls the private constructor, so a constructed instance never holds a null
 * field. The first missing child ends the lookup and raises a NullPointerException whose message
 * names that child's resource.
 */
package com.galravex.mars.bis.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.main.R;

import net.csdn.roundview.CircleImageView;

/**
 * All view fields are final and set once in the constructor, so the binding always refers to the
 * views found at bind time, even if the hierarchy changes later.
 */
public final class ActivityUserLiveOffLineSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivUserLiveOffLiveHead;

  @NonNull
  public final LinearLayout llUserLiveOffLineTimeContainer;

  @NonNull
  public final AppCompatTextView tvUserLiveOffLineAgeCountry;

  @NonNull
  public final AppCompatTextView tvUserLiveOffLineClose;

  @NonNull
  public final AppCompatTextView tvUserLiveOffLineEarnCoins;

  @NonNull
  public final AppCompatTextView tvUserLiveOffLineNickName;

  @NonNull
  public final AppCompatTextView tvUserLiveOffLinePrivateCall;

  @NonNull
  public final AppCompatTextView tvUserLiveOffLinePrivateCalls;

  @NonNull
  public final AppCompatTextView tvUserLiveOffLineText;

  @NonNull
  public final AppCompatTextView tvUserLiveOffLineVideoCallDuration;

  @NonNull
  public final AppCompatTextView tvUserLiveOffLineVideoCalls;

  @NonNull
  public final AppCompatTextView tvUserLiveOffLineWorkHours;

  /**
   * The constructor is private, so bind, directly or through inflate, is the only way to obtain an
   * instance, and it only ever passes views it has already null-checked.
   */
  private ActivityUserLiveOffLineSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivUserLiveOffLiveHead,
      @NonNull LinearLayout llUserLiveOffLineTimeContainer,
      @NonNull AppCompatTextView tvUserLiveOffLineAgeCountry,
      @NonNull AppCompatTextView tvUserLiveOffLineClose,
      @NonNull AppCompatTextView tvUserLiveOffLineEarnCoins,
      @NonNull AppCompatTextView tvUserLiveOffLineNickName,
      @NonNull AppCompatTextView tvUserLiveOffLinePrivateCall,
      @NonNull AppCompatTextView tvUserLiveOffLinePrivateCalls,
      @NonNull AppCompatTextView tvUserLiveOffLineText,
      @NonNull AppCompatTextView tvUserLiveOffLineVideoCallDuration,
      @NonNull AppCompatTextView tvUserLiveOffLineVideoCalls,
      @NonNull AppCompatTextView tvUserLiveOffLineWorkHours) {
    this.rootView = rootView;
    this.ivUserLiveOffLiveHead = ivUserLiveOffLiveHead;
    this.llUserLiveOffLineTimeContainer = llUserLiveOffLineTimeContainer;
    this.tvUserLiveOffLineAgeCountry = tvUserLiveOffLineAgeCountry;
    this.tvUserLiveOffLineClose = tvUserLiveOffLineClose;
    this.tvUserLiveOffLineEarnCoins = tvUserLiveOffLineEarnCoins;
    this.tvUserLiveOffLineNickName = tvUserLiveOffLineNickName;
    this.tvUserLiveOffLinePrivateCall = tvUserLiveOffLinePrivateCall;
    this.tvUserLiveOffLinePrivateCalls = tvUserLiveOffLinePrivateCalls;
    this.tvUserLiveOffLineText = tvUserLiveOffLineText;
    this.tvUserLiveOffLineVideoCallDuration = tvUserLiveOffLineVideoCallDuration;
    this.tvUserLiveOffLineVideoCalls = tvUserLiveOffLineVideoCalls;
    this.tvUserLiveOffLineWorkHours = tvUserLiveOffLineWorkHours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLiveOffLineSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is the same as inflate(inflater, null, false): the result is detached
    // and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLiveOffLineSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params for the root; attachToRoot is false so the
    // root view, not the parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.activity_user_live_off_line_summary, parent, false);
    if (attachToParent) {
      // Attaching after inflation means a true attachToParent with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLiveOffLineSummaryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each step stores the ID before the lookup so that, after a break, id still names the view
    // that failed. For example, if only the text view is absent, the first eight lookups succeed,
    // the ninth breaks, and the last three are never tried.
    missingId: {
      id = R.id.iv_user_live_off_live_head;
      CircleImageView ivUserLiveOffLiveHead = rootView.findViewById(id);
      if (ivUserLiveOffLiveHead == null) {
        break missingId;
      }

      id = R.id.ll_user_live_off_line_time_container;
      LinearLayout llUserLiveOffLineTimeContainer = rootView.findViewById(id);
      if (llUserLiveOffLineTimeContainer == null) {
        break missingId;
      }

      id = R.id.tv_user_live_off_line_age_country;
      AppCompatTextView tvUserLiveOffLineAgeCountry = rootView.findViewById(id);
      if (tvUserLiveOffLineAgeCountry == null) {
        break missingId;
      }

      id = R.id.tv_user_live_off_line_close;
      AppCompatTextView tvUserLiveOffLineClose = rootView.findViewById(id);
      if (tvUserLiveOffLineClose == null) {
        break missingId;
      }

      id = R.id.tv_user_live_off_line_earn_coins;
      AppCompatTextView tvUserLiveOffLineEarnCoins = rootView.findViewById(id);
      if (tvUserLiveOffLineEarnCoins == null) {
        break missingId;
      }

      id = R.id.tv_user_live_off_line_nick_name;
      AppCompatTextView tvUserLiveOffLineNickName = rootView.findViewById(id);
      if (tvUserLiveOffLineNickName == null) {
        break missingId;
      }

      id = R.id.tv_user_live_off_line_private_call;
      AppCompatTextView tvUserLiveOffLinePrivateCall = rootView.findViewById(id);
      if (tvUserLiveOffLinePrivateCall == null) {
        break missingId;
      }

      // This ID differs from the one above only by a trailing s; swapping them compiles and binds
      // silently, but puts each value in the other view.
      id = R.id.tv_user_live_off_line_private_calls;
      AppCompatTextView tvUserLiveOffLinePrivateCalls = rootView.findViewById(id);
      if (tvUserLiveOffLinePrivateCalls == null) {
        break missingId;
      }

      id = R.id.tv_user_live_off_line_text;
      AppCompatTextView tvUserLiveOffLineText = rootView.findViewById(id);
      if (tvUserLiveOffLineText == null) {
        break missingId;
      }

      id = R.id.tv_user_live_off_line_video_call_duration;
      AppCompatTextView tvUserLiveOffLineVideoCallDuration = rootView.findViewById(id);
      if (tvUserLiveOffLineVideoCallDuration == null) {
        break missingId;
      }

      id = R.id.tv_user_live_off_line_video_calls;
      AppCompatTextView tvUserLiveOffLineVideoCalls = rootView.findViewById(id);
      if (tvUserLiveOffLineVideoCalls == null) {
        break missingId;
      }

      id = R.id.tv_user_live_off_line_work_hours;
      AppCompatTextView tvUserLiveOffLineWorkHours = rootView.findViewById(id);
      if (tvUserLiveOffLineWorkHours == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is the alphabetical order of the
      // field names, not the order of views in the layout.
      return new ActivityUserLiveOffLineSummaryBinding((ConstraintLayout) rootView,
          ivUserLiveOffLiveHead, llUserLiveOffLineTimeContainer, tvUserLiveOffLineAgeCountry,
          tvUserLiveOffLineClose, tvUserLiveOffLineEarnCoins, tvUserLiveOffLineNickName,
          tvUserLiveOffLinePrivateCall, tvUserLiveOffLinePrivateCalls, tvUserLiveOffLineText,
          tvUserLiveOffLineVideoCallDuration, tvUserLiveOffLineVideoCalls,
          tvUserLiveOffLineWorkHours);
    }
    // This line is reached only through a break, so id always holds a real view ID whose name
    // getResourceName can resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
