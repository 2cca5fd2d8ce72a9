/*
 * Gives typed access to the views of the user_me_activity layout, so callers reach them without
 * repeated id lookups. Every instance comes from bind, either directly or through one of the
 * inflate overloads. Both inflate overloads inflate without attaching, then add the view to the
 * parent themselves when asked. bind resolves seventeen child ids one by one in a fixed order and
 * hands the results to the private constructor, so a built binding has no null fields. The first
 * id not found stops the lookup and raises a NullPointerException naming that resource.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundConstraintLayout;
import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundTextView;

/**
 * A view binding for resource R.layout.user_me_activity.
 */
public final class UserMeActivityBinding implements ViewBinding {
  /**
   * The root view. This is typically the same as {@link #getRoot()}.
   */
  private final ConstraintLayout rootView;

  public final ImageView back;

  public final RoundConstraintLayout clUserLiveMeStoreContainer;

  public final CardView coinsContainer;

  public final TextView coinsTitle;

  public final RoundTextView coinsValue;

  public final ImageView edit;

  public final RoundImageView head;

  public final ConstraintLayout headContainer;

  public final LinearLayout llUserLiveTodayContainer;

  public final TextView name;

  public final RecyclerView rc;

  public final ImageView setting;

  public final AppCompatTextView tvUserLiveMeIncomeContent;

  public final AppCompatTextView tvUserLiveMeIncomeTitle;

  public final AppCompatTextView tvUserLiveTodayMoney;

  public final TextView userInfo;

  public final CircleImageView userSmallHead;

  /**
   * Private, so bind is the only way in. It stores its arguments without checks because bind has
   * already rejected every null lookup.
   */
  private UserMeActivityBinding(ConstraintLayout rootView, ImageView back,
      RoundConstraintLayout clUserLiveMeStoreContainer, CardView coinsContainer,
      TextView coinsTitle, RoundTextView coinsValue, ImageView edit, RoundImageView head,
      ConstraintLayout headContainer, LinearLayout llUserLiveTodayContainer, TextView name,
      RecyclerView rc, ImageView setting, AppCompatTextView tvUserLiveMeIncomeContent,
      AppCompatTextView tvUserLiveMeIncomeTitle, AppCompatTextView tvUserLiveTodayMoney,
      TextView userInfo, CircleImageView userSmallHead) {
    this.rootView = rootView;
    this.back = back;
    this.clUserLiveMeStoreContainer = clUserLiveMeStoreContainer;
    this.coinsContainer = coinsContainer;
    this.coinsTitle = coinsTitle;
    this.coinsValue = coinsValue;
    this.edit = edit;
    this.head = head;
    this.headContainer = headContainer;
    this.llUserLiveTodayContainer = llUserLiveTodayContainer;
    this.name = name;
    this.rc = rc;
    this.setting = setting;
    this.tvUserLiveMeIncomeContent = tvUserLiveMeIncomeContent;
    this.tvUserLiveMeIncomeTitle = tvUserLiveMeIncomeTitle;
    this.tvUserLiveTodayMoney = tvUserLiveTodayMoney;
    this.userInfo = userInfo;
    this.userSmallHead = userSmallHead;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, matching the cast made in bind.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a view binding from the given inflater.
   */
  public static UserMeActivityBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater has no parent to build layout params from, and the
    // root's layout_ attributes that need one are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view binding from the given inflater, optionally attaching to the parent view.
   */
  public static UserMeActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always false here, so the inflated view is returned rather than the
    // parent. Attaching is then done by addView, which keeps bind's argument the layout's own
    // root.
    View view = inflater.inflate(R.layout.user_me_activity, parent, false);
    // A true flag with a null parent fails in addView with a NullPointerException, so parent must
    // be non-null whenever attaching is requested.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a view binding from the given root view.
   */
  public static UserMeActivityBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw with id still set to the id just tried. For example, if back is found but
    // cl_user_live_me_store_container is not, the message names cl_user_live_me_store_container
    // and the later ids are never looked up.
    missingId: {
      id = R.id.back;
      // findViewById is generic, so the declared type here must match the element in the layout. A
      // mismatch compiles and fails only at runtime with a ClassCastException.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cl_user_live_me_store_container;
      RoundConstraintLayout clUserLiveMeStoreContainer = rootView.findViewById(id);
      if (clUserLiveMeStoreContainer == null) {
        break missingId;
      }

      id = R.id.coins_container;
      CardView coinsContainer = rootView.findViewById(id);
      if (coinsContainer == null) {
        break missingId;
      }

      id = R.id.coins_title;
      TextView coinsTitle = rootView.findViewById(id);
      if (coinsTitle == null) {
        break missingId;
      }

      id = R.id.coins_value;
      RoundTextView coinsValue = rootView.findViewById(id);
      if (coinsValue == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.head;
      RoundImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head_container;
      ConstraintLayout headContainer = rootView.findViewById(id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.ll_user_live_today_container;
      LinearLayout llUserLiveTodayContainer = rootView.findViewById(id);
      if (llUserLiveTodayContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = rootView.findViewById(id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tv_user_live_me_income_content;
      AppCompatTextView tvUserLiveMeIncomeContent = rootView.findViewById(id);
      if (tvUserLiveMeIncomeContent == null) {
        break missingId;
      }

      id = R.id.tv_user_live_me_income_title;
      AppCompatTextView tvUserLiveMeIncomeTitle = rootView.findViewById(id);
      if (tvUserLiveMeIncomeTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_live_today_money;
      AppCompatTextView tvUserLiveTodayMoney = rootView.findViewById(id);
      if (tvUserLiveTodayMoney == null) {
        break missingId;
      }

      id = R.id.user_info;
      TextView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_small_head;
      CircleImageView userSmallHead = rootView.findViewById(id);
      if (userSmallHead == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new UserMeActivityBinding((ConstraintLayout) rootView, back,
          clUserLiveMeStoreContainer, coinsContainer, coinsTitle, coinsValue, edit, head,
          headContainer, llUserLiveTodayContainer, name, rc, setting, tvUserLiveMeIncomeContent,
          tvUserLiveMeIncomeTitle, tvUserLiveTodayMoney, userInfo, userSmallHead);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with the package
    // name followed by :id/coins_title when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
