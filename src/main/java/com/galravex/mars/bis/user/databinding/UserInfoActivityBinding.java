/*
 * Gives typed references to the seventeen views of the user_info_activity layout, whose root is a
 * NestedScrollView. inflate loads the layout, adds it to a parent only on request, and passes the
 * root to bind, which looks up every view by id in a fixed order. bind builds the holder only when
 * all of them are present. No nested binding is made: every field is a plain view, including the
 * custom ShowUserImageView and UserInfoBannerLayout and the library TagFlowLayout. A missing id
 * ends bind with a NullPointerException naming it.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;
import com.galravex.mars.bis.user.ui.view.ShowUserImageView;
import com.galravex.mars.bis.user.ui.view.UserInfoBannerLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundImageView;

public final class UserInfoActivityBinding implements ViewBinding {
  /**
   * Scrolling root of the layout; bind casts the given view to NestedScrollView, so the layout's
   * top element must be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView addFriendIv;

  @NonNull
  public final TextView ageAndCountryTv;

  /**
   * Typed TextView despite its name, so the view with id call_iv must be a TextView or subclass;
   * messageTv is the reverse case, an ImageView.
   */
  @NonNull
  public final TextView callIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final TagFlowLayout labelTagflowlayout;

  @NonNull
  public final ImageView messageTv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView nameTv;

  /**
   * Custom view from this module, found like any other view; none of its setup is done here.
   */
  @NonNull
  public final ShowUserImageView showImageView;

  @NonNull
  public final AppCompatTextView tvUserInfoBottomToast;

  /**
   * The three avatar slots differ in type: index 0 is a RoundImageView, while indexes 1 and 2 are
   * CircleImageView.
   */
  @NonNull
  public final RoundImageView userAvatar0Iv;

  @NonNull
  public final CircleImageView userAvatar1Iv;

  @NonNull
  public final CircleImageView userAvatar2Iv;

  @NonNull
  public final UserInfoBannerLayout userInfoBanner;

  private UserInfoActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView addFriendIv, @NonNull TextView ageAndCountryTv, @NonNull TextView callIv,
      @NonNull ImageView closeIv, @NonNull ImageView genderIv, @NonNull TextView hint,
      @NonNull TextView idTv, @NonNull TagFlowLayout labelTagflowlayout,
      @NonNull ImageView messageTv, @NonNull ImageView moreIv, @NonNull TextView nameTv,
      @NonNull ShowUserImageView showImageView, @NonNull AppCompatTextView tvUserInfoBottomToast,
      @NonNull RoundImageView userAvatar0Iv, @NonNull CircleImageView userAvatar1Iv,
      @NonNull CircleImageView userAvatar2Iv, @NonNull UserInfoBannerLayout userInfoBanner) {
    this.rootView = rootView;
    this.addFriendIv = addFriendIv;
    this.ageAndCountryTv = ageAndCountryTv;
    this.callIv = callIv;
    this.closeIv = closeIv;
    this.genderIv = genderIv;
    this.hint = hint;
    this.idTv = idTv;
    this.labelTagflowlayout = labelTagflowlayout;
    this.messageTv = messageTv;
    this.moreIv = moreIv;
    this.nameTv = nameTv;
    this.showImageView = showImageView;
    this.tvUserInfoBottomToast = tvUserInfoBottomToast;
    this.userAvatar0Iv = userAvatar0Iv;
    this.userAvatar1Iv = userAvatar1Iv;
    this.userAvatar2Iv = userAvatar2Iv;
    this.userInfoBanner = userInfoBanner;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's XML layout_ attributes get no LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching happens in addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.user_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoActivityBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; a missing one jumps to the error below.
    int id;
    // id is overwritten before each lookup, so after a break it holds the first absent id; e.g. if
    // hint is missing, the message names hint even if later views are also absent.
    missingId: {
      id = R.id.add_friend_iv;
      ImageView addFriendIv = rootView.findViewById(id);
      if (addFriendIv == null) {
        break missingId;
      }

      id = R.id.age_and_country_tv;
      TextView ageAndCountryTv = rootView.findViewById(id);
      if (ageAndCountryTv == null) {
        break missingId;
      }

      id = R.id.call_iv;
      // The declared type is checked when findViewById's result is assigned; a view of another
      // type throws ClassCastException rather than taking the missing-view path.
      TextView callIv = rootView.findViewById(id);
      if (callIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.gender_iv;
      ImageView genderIv = rootView.findViewById(id);
      if (genderIv == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idTv = rootView.findViewById(id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.label_tagflowlayout;
      TagFlowLayout labelTagflowlayout = rootView.findViewById(id);
      if (labelTagflowlayout == null) {
        break missingId;
      }

      id = R.id.message_tv;
      ImageView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = rootView.findViewById(id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.showImageView;
      ShowUserImageView showImageView = rootView.findViewById(id);
      if (showImageView == null) {
        break missingId;
      }

      id = R.id.tv_user_info_bottom_toast;
      AppCompatTextView tvUserInfoBottomToast = rootView.findViewById(id);
      if (tvUserInfoBottomToast == null) {
        break missingId;
      }

      id = R.id.user_avatar0_iv;
      RoundImageView userAvatar0Iv = rootView.findViewById(id);
      if (userAvatar0Iv == null) {
        break missingId;
      }

      id = R.id.user_avatar1_iv;
      CircleImageView userAvatar1Iv = rootView.findViewById(id);
      if (userAvatar1Iv == null) {
        break missingId;
      }

      id = R.id.user_avatar2_iv;
      CircleImageView userAvatar2Iv = rootView.findViewById(id);
      if (userAvatar2Iv == null) {
        break missingId;
      }

      id = R.id.user_info_banner;
      UserInfoBannerLayout userInfoBanner = rootView.findViewById(id);
      if (userInfoBanner == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires the root to be a
      // NestedScrollView.
      return new UserInfoActivityBinding((NestedScrollView) rootView, addFriendIv, ageAndCountryTv,
          callIv, closeIv, genderIv, hint, idTv, labelTagflowlayout, messageTv, moreIv, nameTv,
          showImageView, tvUserInfoBottomToast, userAvatar0Iv, userAvatar1Iv, userAvatar2Iv,
          userInfoBanner);
    }
    // Resource name of the failing id, in package:type/entry form, used to make the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
