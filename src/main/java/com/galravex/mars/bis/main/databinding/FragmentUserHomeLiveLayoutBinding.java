/*
 * Holds typed references to the views of the fragment_user_home_live_layout resource, so callers
 * can reach them without doing their own lookups. Both inflate methods build the view tree and
 * hand its root to bind. bind finds seventeen children by id, wraps the included beauty-setting
 * view in its own binding, and passes them all, with the root, to the private constructor. Every
 * reference is fixed at construction, so the binding reflects the tree only as it was when bound.
 * A missing child makes bind throw, so it never returns a partly filled object.
 */
package com.galravex.mars.bis.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.databinding.LayoutBeautySettingBinding;
import com.galravex.mars.bis.frame.widget.DefaultLottieAnimationView;
import com.galravex.mars.bis.main.R;

import net.csdn.roundview.CircleImageView;

public final class FragmentUserHomeLiveLayoutBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout, cast from the view passed to bind. It is kept private
   * and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUserLiveIncomeContainer;

  /**
   * This is not a view but the binding of the included beauty-setting layout, so that layout's
   * children are reached through this object's own fields.
   */
  @NonNull
  public final LayoutBeautySettingBinding homeBeautySettingLl;

  @NonNull
  public final AppCompatImageView ivUserLiveHomeNavBeauty;

  @NonNull
  public final AppCompatImageView ivUserLiveHomeNavHistory;

  @NonNull
  public final CircleImageView ivUserLiveLeftCircleHeadIcon;

  @NonNull
  public final DefaultLottieAnimationView lavUserHomeLiveBwView;

  @NonNull
  public final DefaultLottieAnimationView lavUserHomeLiveOnline;

  @NonNull
  public final LinearLayout llUserLiveTimeContainer;

  @NonNull
  public final FrameLayout localPreviewContainer;

  @NonNull
  public final AppCompatTextView tvUserLiveHomeAvgDurationCount;

  @NonNull
  public final AppCompatTextView tvUserLiveHomeBottomOperate;

  @NonNull
  public final AppCompatTextView tvUserLiveHomeCallCount;

  @NonNull
  public final AppCompatTextView tvUserLiveHomeGiftIncomeCount;

  @NonNull
  public final AppCompatTextView tvUserLiveHomeGiftsCount;

  @NonNull
  public final AppCompatTextView tvUserLiveHomeIncome;

  @NonNull
  public final AppCompatTextView tvUserLiveHomeTotalCount;

  @NonNull
  public final AppCompatTextView tvUserLiveHomeVideoCallCount;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each field is
   * non-null and assigned once.
   */
  private FragmentUserHomeLiveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUserLiveIncomeContainer,
      @NonNull LayoutBeautySettingBinding homeBeautySettingLl,
      @NonNull AppCompatImageView ivUserLiveHomeNavBeauty,
      @NonNull AppCompatImageView ivUserLiveHomeNavHistory,
      @NonNull CircleImageView ivUserLiveLeftCircleHeadIcon,
      @NonNull DefaultLottieAnimationView lavUserHomeLiveBwView,
      @NonNull DefaultLottieAnimationView lavUserHomeLiveOnline,
      @NonNull LinearLayout llUserLiveTimeContainer, @NonNull FrameLayout localPreviewContainer,
      @NonNull AppCompatTextView tvUserLiveHomeAvgDurationCount,
      @NonNull AppCompatTextView tvUserLiveHomeBottomOperate,
      @NonNull AppCompatTextView tvUserLiveHomeCallCount,
      @NonNull AppCompatTextView tvUserLiveHomeGiftIncomeCount,
      @NonNull AppCompatTextView tvUserLiveHomeGiftsCount,
      @NonNull AppCompatTextView tvUserLiveHomeIncome,
      @NonNull AppCompatTextView tvUserLiveHomeTotalCount,
      @NonNull AppCompatTextView tvUserLiveHomeVideoCallCount) {
    this.rootView = rootView;
    this.clUserLiveIncomeContainer = clUserLiveIncomeContainer;
    this.homeBeautySettingLl = homeBeautySettingLl;
    this.ivUserLiveHomeNavBeauty = ivUserLiveHomeNavBeauty;
    this.ivUserLiveHomeNavHistory = ivUserLiveHomeNavHistory;
    this.ivUserLiveLeftCircleHeadIcon = ivUserLiveLeftCircleHeadIcon;
    this.lavUserHomeLiveBwView = lavUserHomeLiveBwView;
    this.lavUserHomeLiveOnline = lavUserHomeLiveOnline;
    this.llUserLiveTimeContainer = llUserLiveTimeContainer;
    this.localPreviewContainer = localPreviewContainer;
    this.tvUserLiveHomeAvgDurationCount = tvUserLiveHomeAvgDurationCount;
    this.tvUserLiveHomeBottomOperate = tvUserLiveHomeBottomOperate;
    this.tvUserLiveHomeCallCount = tvUserLiveHomeCallCount;
    this.tvUserLiveHomeGiftIncomeCount = tvUserLiveHomeGiftIncomeCount;
    this.tvUserLiveHomeGiftsCount = tvUserLiveHomeGiftsCount;
    this.tvUserLiveHomeIncome = tvUserLiveHomeIncome;
    this.tvUserLiveHomeTotalCount = tvUserLiveHomeTotalCount;
    this.tvUserLiveHomeVideoCallCount = tvUserLiveHomeVideoCallCount;
  }

  /**
   * Returns the view that was passed to bind, the top of the tree that every field lives in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This shortcut inflates with no parent, so the root gets no layout parameters from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static FragmentUserHomeLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserHomeLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent still supplies layout
    // parameters, but the inflater returns the layout's own root rather than the parent, and that
    // root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_user_home_live_layout, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that holds the expected ids, not only one made by inflate, so a view tree
   * built elsewhere can be bound too.
   */
  @NonNull
  public static FragmentUserHomeLiveLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, keeping its id.
    int id;
    missingId: {
      // Lookups run in field order. findViewById searches rootView itself and its descendants;
      // when ids are duplicated it returns the first match in its depth-first walk.
      id = R.id.cl_user_live_income_container;
      ConstraintLayout clUserLiveIncomeContainer = rootView.findViewById(id);
      if (clUserLiveIncomeContainer == null) {
        break missingId;
      }

      id = R.id.home_beauty_setting_ll;
      View homeBeautySettingLl = rootView.findViewById(id);
      if (homeBeautySettingLl == null) {
        break missingId;
      }
      // This line is reached only once the included view exists. The nested binding is built
      // before the remaining lookups, so if LayoutBeautySettingBinding.bind throws, that happens
      // before any later id is checked.
      LayoutBeautySettingBinding binding_homeBeautySettingLl = LayoutBeautySettingBinding.bind(homeBeautySettingLl);

      id = R.id.iv_user_live_home_nav_beauty;
      AppCompatImageView ivUserLiveHomeNavBeauty = rootView.findViewById(id);
      if (ivUserLiveHomeNavBeauty == null) {
        break missingId;
      }

      id = R.id.iv_user_live_home_nav_history;
      AppCompatImageView ivUserLiveHomeNavHistory = rootView.findViewById(id);
      if (ivUserLiveHomeNavHistory == null) {
        break missingId;
      }

      id = R.id.iv_user_live_left_circle_head_icon;
      CircleImageView ivUserLiveLeftCircleHeadIcon = rootView.findViewById(id);
      if (ivUserLiveLeftCircleHeadIcon == null) {
        break missingId;
      }

      id = R.id.lav_user_home_live_bw_view;
      DefaultLottieAnimationView lavUserHomeLiveBwView = rootView.findViewById(id);
      if (lavUserHomeLiveBwView == null) {
        break missingId;
      }

      id = R.id.lav_user_home_live_online;
      DefaultLottieAnimationView lavUserHomeLiveOnline = rootView.findViewById(id);
      if (lavUserHomeLiveOnline == null) {
        break missingId;
      }

      id = R.id.ll_user_live_time_container;
      LinearLayout llUserLiveTimeContainer = rootView.findViewById(id);
      if (llUserLiveTimeContainer == null) {
        break missingId;
      }

      id = R.id.local_preview_container;
      FrameLayout localPreviewContainer = rootView.findViewById(id);
      if (localPreviewContainer == null) {
        break missingId;
      }

      id = R.id.tv_user_live_home_avg_duration_count;
      AppCompatTextView tvUserLiveHomeAvgDurationCount = rootView.findViewById(id);
      if (tvUserLiveHomeAvgDurationCount == null) {
        break missingId;
      }

      id = R.id.tv_user_live_home_bottom_operate;
      AppCompatTextView tvUserLiveHomeBottomOperate = rootView.findViewById(id);
      if (tvUserLiveHomeBottomOperate == null) {
        break missingId;
      }

      id = R.id.tv_user_live_home_call_count;
      AppCompatTextView tvUserLiveHomeCallCount = rootView.findViewById(id);
      if (tvUserLiveHomeCallCount == null) {
        break missingId;
      }

      id = R.id.tv_user_live_home_gift_income_count;
      AppCompatTextView tvUserLiveHomeGiftIncomeCount = rootView.findViewById(id);
      if (tvUserLiveHomeGiftIncomeCount == null) {
        break missingId;
      }

      id = R.id.tv_user_live_home_gifts_count;
      AppCompatTextView tvUserLiveHomeGiftsCount = rootView.findViewById(id);
      if (tvUserLiveHomeGiftsCount == null) {
        break missingId;
      }

      id = R.id.tv_user_live_home_income;
      AppCompatTextView tvUserLiveHomeIncome = rootView.findViewById(id);
      if (tvUserLiveHomeIncome == null) {
        break missingId;
      }

      id = R.id.tv_user_live_home_total_count;
      AppCompatTextView tvUserLiveHomeTotalCount = rootView.findViewById(id);
      if (tvUserLiveHomeTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_user_live_home_video_call_count;
      AppCompatTextView tvUserLiveHomeVideoCallCount = rootView.findViewById(id);
      if (tvUserLiveHomeVideoCallCount == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all seventeen id checks have passed, not before them.
      return new FragmentUserHomeLiveLayoutBinding((ConstraintLayout) rootView,
          clUserLiveIncomeContainer, binding_homeBeautySettingLl, ivUserLiveHomeNavBeauty,
          ivUserLiveHomeNavHistory, ivUserLiveLeftCircleHeadIcon, lavUserHomeLiveBwView,
          lavUserHomeLiveOnline, llUserLiveTimeContainer, localPreviewContainer,
          tvUserLiveHomeAvgDurationCount, tvUserLiveHomeBottomOperate, tvUserLiveHomeCallCount,
          tvUserLiveHomeGiftIncomeCount, tvUserLiveHomeGiftsCount, tvUserLiveHomeIncome,
          tvUserLiveHomeTotalCount, tvUserLiveHomeVideoCallCount);
    }
    // id still holds the lookup that failed. For example, if only tv_user_live_home_income is
    // absent, fourteen lookups succeed and the fifteenth breaks out. The message then ends with
    // that id's name in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates out of inflate as well as bind, and callers are
    // not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
