/*
 * Gives typed access to the home_activity layout: a pager view plus three included layouts, each
 * of which is held as its own binding rather than as a bare view. bind looks each one up by id in
 * a fixed order, hands the included ones to their binding classes' bind, and builds the object
 * only when all four exist. inflate produces the tree and routes it through bind, so both paths
 * check the same ids.
 */
package com.galravex.mars.bis.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.widget.FixViewPager;
import com.galravex.mars.bis.main.R;

public final class HomeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the next two hold bindings for included layouts; the fields of those classes
   * give access to the children inside each include.
   */
  @NonNull
  public final LayoutAiChatIconBinding aiChatIcon;

  @NonNull
  public final HomeBottomNavigationBinding bottomNav;

  @NonNull
  public final UserFirstRechargeOfferLayoutBinding flUserFirstRechargeOfferContainer;

  @NonNull
  public final FixViewPager vpAppFragmentHomeContainer;

  private HomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAiChatIconBinding aiChatIcon, @NonNull HomeBottomNavigationBinding bottomNav,
      @NonNull UserFirstRechargeOfferLayoutBinding flUserFirstRechargeOfferContainer,
      @NonNull FixViewPager vpAppFragmentHomeContainer) {
    this.rootView = rootView;
    this.aiChatIcon = aiChatIcon;
    this.bottomNav = bottomNav;
    this.flUserFirstRechargeOfferContainer = flUserFirstRechargeOfferContainer;
    this.vpAppFragmentHomeContainer = vpAppFragmentHomeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind casts.
    // Attachment, when requested, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, keeping its id.
    int id;
    missingId: {
      id = R.id.ai_chat_icon;
      View aiChatIcon = rootView.findViewById(id);
      if (aiChatIcon == null) {
        break missingId;
      }
      LayoutAiChatIconBinding binding_aiChatIcon = LayoutAiChatIconBinding.bind(aiChatIcon);

      id = R.id.bottomNav;
      View bottomNav = rootView.findViewById(id);
      if (bottomNav == null) {
        break missingId;
      }
      // HomeBottomNavigationBinding.bind, in this package, throws if the bottomNav view is not a
      // ConstraintLayout or lacks any of its nine looked-up ids. A bad include therefore fails
      // here, before the pager is checked.
      HomeBottomNavigationBinding binding_bottomNav = HomeBottomNavigationBinding.bind(bottomNav);

      id = R.id.fl_user_first_recharge_offer_container;
      View flUserFirstRechargeOfferContainer = rootView.findViewById(id);
      if (flUserFirstRechargeOfferContainer == null) {
        break missingId;
      }
      UserFirstRechargeOfferLayoutBinding binding_flUserFirstRechargeOfferContainer = UserFirstRechargeOfferLayoutBinding.bind(flUserFirstRechargeOfferContainer);

      // The pager is looked up last, so it is checked only after all three nested bindings have
      // been built.
      id = R.id.vp_app_fragment_home_container;
      FixViewPager vpAppFragmentHomeContainer = rootView.findViewById(id);
      if (vpAppFragmentHomeContainer == null) {
        break missingId;
      }

      return new HomeActivityBinding((ConstraintLayout) rootView, binding_aiChatIcon,
          binding_bottomNav, binding_flUserFirstRechargeOfferContainer,
          vpAppFragmentHomeContainer);
    }
    // If ai_chat_icon is absent, id is still that first id and none of the nested bindings has
    // been built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
