/*
 * Turns the signup-info layout into a holder of typed view references. The inflate overloads build
 * the view tree from the layout and pass its root to bind. bind finds each required child by id
 * and builds the holder, or throws naming the first id it could not find. getRoot returns the
 * layout's top-level ConstraintLayout, so callers use that view as the fragment's content.
 */
package com.galravex.mars.bis.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.layout.InsetTableToolbar;
import com.galravex.mars.bis.login.R;

import net.csdn.roundview.RoundButton;

/**
 * Each public field is non-null once an instance exists, because bind only constructs one after
 * every lookup has succeeded.
 */
public final class FragmentSignupInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final RoundButton btnConfirm;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final TextView loginNameTitle;

  @NonNull
  public final InsetTableToolbar toolbar;

  private FragmentSignupInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView birthday, @NonNull RoundButton btnConfirm, @NonNull EditText etNickname,
      @NonNull TextView loginNameTitle, @NonNull InsetTableToolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.birthday = birthday;
    this.btnConfirm = btnConfirm;
    this.etNickname = etNickname;
    this.loginNameTitle = loginNameTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand, so bind gets the inflated
    // root itself; with attachment done by the inflater, the returned view would be the parent
    // instead. Passing the parent still lets the root's layout params be built for it.
    View root = inflater.inflate(R.layout.fragment_signup_info, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception
    // below.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.birthday;
      TextView birthday = rootView.findViewById(id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      RoundButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.login_name_title;
      TextView loginNameTitle = rootView.findViewById(id);
      if (loginNameTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      InsetTableToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentSignupInfoBinding((ConstraintLayout) rootView, back, birthday, btnConfirm,
          etNickname, loginNameTitle, toolbar);
    }
    // id still holds the id of the lookup that failed, because each step assigns it before
    // searching. getResourceName turns it into its "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
