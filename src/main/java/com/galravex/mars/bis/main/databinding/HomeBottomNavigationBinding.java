/*
 * Wraps the home_bottom_navigation layout: a background view, three image buttons, three
 * containers and two text views are found under a ConstraintLayout root and stored in final
 * fields. The root is stored twice, as rootView and as navigationView, so both refer to one
 * object. bind runs the lookups in order and throws on the first missing id. HomeActivityBinding
 * calls this bind for its bottomNav include, so the rules here also decide whether that activity
 * layout binds.
 */
package com.galravex.mars.bis.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.main.R;

public final class HomeBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed only as View, so no subclass behaviour is assumed for the background.
   */
  @NonNull
  public final View bgMainNav;

  @NonNull
  public final ImageButton btnHome;

  @NonNull
  public final ImageButton btnMessage;

  @NonNull
  public final ImageButton btnPlanet;

  @NonNull
  public final FrameLayout home;

  @NonNull
  public final FrameLayout imgLeft;

  @NonNull
  public final RelativeLayout imgRight;

  /**
   * This is the same object as rootView; bind sets it from the root rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout navigationView;

  @NonNull
  public final TextView textNewHot;

  @NonNull
  public final TextView textUnread;

  private HomeBottomNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull View bgMainNav,
      @NonNull ImageButton btnHome, @NonNull ImageButton btnMessage, @NonNull ImageButton btnPlanet,
      @NonNull FrameLayout home, @NonNull FrameLayout imgLeft, @NonNull RelativeLayout imgRight,
      @NonNull ConstraintLayout navigationView, @NonNull TextView textNewHot,
      @NonNull TextView textUnread) {
    this.rootView = rootView;
    this.bgMainNav = bgMainNav;
    this.btnHome = btnHome;
    this.btnMessage = btnMessage;
    this.btnPlanet = btnPlanet;
    this.home = home;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.navigationView = navigationView;
    this.textNewHot = textNewHot;
    this.textUnread = textUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachToRoot is false, which lets bind
    // cast it. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomNavigationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, keeping its id.
    int id;
    missingId: {
      id = R.id.bg_main_nav;
      View bgMainNav = rootView.findViewById(id);
      if (bgMainNav == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageButton btnHome = rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_message;
      ImageButton btnMessage = rootView.findViewById(id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_planet;
      ImageButton btnPlanet = rootView.findViewById(id);
      if (btnPlanet == null) {
        break missingId;
      }

      id = R.id.home;
      FrameLayout home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.img_left;
      FrameLayout imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      RelativeLayout imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      // This view is taken from the root itself rather than by id, so it has no null check. A root
      // that is not a ConstraintLayout fails this cast with a ClassCastException before
      // text_new_hot is looked up.
      ConstraintLayout navigationView = (ConstraintLayout) rootView;

      // Checks resume after the root cast. The two text views are the last lookups, so a failure
      // on either one means every image button and container was already found.
      id = R.id.text_new_hot;
      TextView textNewHot = rootView.findViewById(id);
      if (textNewHot == null) {
        break missingId;
      }

      id = R.id.text_unread;
      TextView textUnread = rootView.findViewById(id);
      if (textUnread == null) {
        break missingId;
      }

      return new HomeBottomNavigationBinding((ConstraintLayout) rootView, bgMainNav, btnHome,
          btnMessage, btnPlanet, home, imgLeft, imgRight, navigationView, textNewHot, textUnread);
    }
    // For example, a layout that lacks only text_unread passes eight lookups, and the message
    // names text_unread.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
