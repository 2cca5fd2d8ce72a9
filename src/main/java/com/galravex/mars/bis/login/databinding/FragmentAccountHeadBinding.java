/*
 * Binds the fragment_account_head layout: a ConstraintLayout root with a back image, a next
 * button, a circular head image, three text views and a toolbar. inflate builds the tree, and bind
 * looks up the seven required views by id. bind returns a binding with every field set, or throws
 * for the first id it cannot find.
 */
package com.galravex.mars.bis.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.layout.InsetTableToolbar;
import com.galravex.mars.bis.login.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundButton;

public final class FragmentAccountHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RoundButton btnNext;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView loginHeadHint;

  @NonNull
  public final TextView name;

  @NonNull
  public final InsetTableToolbar toolbar;

  /**
   * Private; only bind calls it, after every view has been found, so no field is ever null.
   */
  private FragmentAccountHeadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RoundButton btnNext, @NonNull CircleImageView head, @NonNull TextView info,
      @NonNull TextView loginHeadHint, @NonNull TextView name, @NonNull InsetTableToolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.btnNext = btnNext;
    this.head = head;
    this.info = info;
    this.loginHeadHint = loginHeadHint;
    this.name = name;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; attaching is left to addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go back, btn_next, head, info, login_head_hint, name, toolbar. The first null breaks
    // out with id still set to that view's id, so later ids are not checked.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_next;
      RoundButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.head;
      CircleImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.login_head_hint;
      TextView loginHeadHint = rootView.findViewById(id);
      if (loginHeadHint == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.toolbar;
      InsetTableToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with another root type throws
      // ClassCastException even when all seven views exist.
      return new FragmentAccountHeadBinding((ConstraintLayout) rootView, back, btnNext, head, info,
          loginHeadHint, name, toolbar);
    }
    // Turns the failing id into its package-qualified resource name, for example one ending
    // ":id/head", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
