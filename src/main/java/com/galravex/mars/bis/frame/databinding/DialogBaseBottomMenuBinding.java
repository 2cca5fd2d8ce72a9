/*
 * Binds the dialog_base_bottom_menu layout, a ConstraintLayout root with three FrameLayout
 * children named black, cancel and report. inflate builds the tree and passes it to bind, which
 * looks up each child once and only then calls the private constructor, so instances never hold a
 * null field.
 */
package com.galravex.mars.bis.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.R;

public final class DialogBaseBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout black;

  @NonNull
  public final FrameLayout cancel;

  @NonNull
  public final FrameLayout report;

  private DialogBaseBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout black, @NonNull FrameLayout cancel, @NonNull FrameLayout report) {
    this.rootView = rootView;
    this.black = black;
    this.cancel = cancel;
    this.report = report;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_base_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBottomMenuBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path below can name the child that was absent.
    int id;
    missingId: {
      id = R.id.black;
      FrameLayout black = rootView.findViewById(id);
      if (black == null) {
        break missingId;
      }

      // The cancel id is also used by dialog_base_bottom_tips for a TextView. Here the view under
      // this root must be a FrameLayout, or the assignment throws ClassCastException.
      id = R.id.cancel;
      FrameLayout cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.report;
      FrameLayout report = rootView.findViewById(id);
      if (report == null) {
        break missingId;
      }

      return new DialogBaseBottomMenuBinding((ConstraintLayout) rootView, black, cancel, report);
    }
    // Throws NullPointerException, not a checked exception, so callers get no compile-time prompt
    // to handle a mismatched layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
