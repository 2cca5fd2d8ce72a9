/*
 * Binds the fragment_account_guide layout: a ConstraintLayout root with an image, a LinearLayout
 * of buttons, two FrameLayouts, a Facebook login button, a Google sign-in button and three text
 * views. inflate creates the tree, and bind resolves the nine required views by id in a fixed
 * order. bind throws on the first view that is missing before it would reach the private
 * constructor.
 */
package com.galravex.mars.bis.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.common.SignInButton;
import com.galravex.mars.bis.login.R;
import com.galravex.mars.bis.login.thridpart.FacebookLoginButton;

public final class FragmentAccountGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountLog;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final FrameLayout flFb;

  @NonNull
  public final FrameLayout flGoogle;

  /**
   * The view with id lb_facebook must be of this project class, or the lookup in bind fails with a
   * cast error.
   */
  @NonNull
  public final FacebookLoginButton lbFacebook;

  /**
   * Sign-in button class from Google Play services, bound like the other views by a required id.
   */
  @NonNull
  public final SignInButton loginBtnGoogle;

  @NonNull
  public final TextView tvAccountMoreOption;

  @NonNull
  public final TextView tvNotePrivate;

  @NonNull
  public final TextView tvTermsService;

  private FragmentAccountGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountLog, @NonNull LinearLayout buttons, @NonNull FrameLayout flFb,
      @NonNull FrameLayout flGoogle, @NonNull FacebookLoginButton lbFacebook,
      @NonNull SignInButton loginBtnGoogle, @NonNull TextView tvAccountMoreOption,
      @NonNull TextView tvNotePrivate, @NonNull TextView tvTermsService) {
    this.rootView = rootView;
    this.accountLog = accountLog;
    this.buttons = buttons;
    this.flFb = flFb;
    this.flGoogle = flGoogle;
    this.lbFacebook = lbFacebook;
    this.loginBtnGoogle = loginBtnGoogle;
    this.tvAccountMoreOption = tvAccountMoreOption;
    this.tvNotePrivate = tvNotePrivate;
    this.tvTermsService = tvTermsService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only contributes layout parameters; the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null lookup breaks out of this block and skips the return, leaving id at the view that
    // was missing. For example, a layout lacking tv_note_private yields an exception naming that
    // id, and the later tv_terms_service is never checked.
    missingId: {
      id = R.id.account_log;
      ImageView accountLog = rootView.findViewById(id);
      if (accountLog == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.fl_fb;
      FrameLayout flFb = rootView.findViewById(id);
      if (flFb == null) {
        break missingId;
      }

      id = R.id.fl_google;
      FrameLayout flGoogle = rootView.findViewById(id);
      if (flGoogle == null) {
        break missingId;
      }

      id = R.id.lb_facebook;
      // Assigning to a FacebookLoginButton local performs a cast, so a differently typed view with
      // this id throws ClassCastException instead of the missing-view exception.
      FacebookLoginButton lbFacebook = rootView.findViewById(id);
      if (lbFacebook == null) {
        break missingId;
      }

      id = R.id.login_btn_google;
      SignInButton loginBtnGoogle = rootView.findViewById(id);
      if (loginBtnGoogle == null) {
        break missingId;
      }

      id = R.id.tv_account_more_option;
      TextView tvAccountMoreOption = rootView.findViewById(id);
      if (tvAccountMoreOption == null) {
        break missingId;
      }

      id = R.id.tv_note_private;
      TextView tvNotePrivate = rootView.findViewById(id);
      if (tvNotePrivate == null) {
        break missingId;
      }

      id = R.id.tv_terms_service;
      TextView tvTermsService = rootView.findViewById(id);
      if (tvTermsService == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root cast throws if the layout root
      // is not a ConstraintLayout.
      return new FragmentAccountGuideBinding((ConstraintLayout) rootView, accountLog, buttons, flFb,
          flGoogle, lbFacebook, loginBtnGoogle, tvAccountMoreOption, tvNotePrivate, tvTermsService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
