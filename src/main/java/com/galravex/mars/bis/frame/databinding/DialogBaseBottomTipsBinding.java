/*
 * Binds the dialog_base_bottom_tips layout, whose ConstraintLayout root contains a nested
 * ConstraintLayout container, four TextViews and an ImageView. The inflate overloads produce the
 * view tree and pass it to bind. bind checks six ids in turn and builds the binding only when
 * every one resolves; otherwise it throws with the first missing id.
 */
package com.galravex.mars.bis.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.R;

public final class DialogBaseBottomTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout clBaseBackTipsDialogContainer;

  @NonNull
  public final TextView content;

  /**
   * Here title is an ImageView, while titleText holds the text; other bindings in this package use
   * the same title id for a TextView.
   */
  @NonNull
  public final ImageView title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView yes;

  private DialogBaseBottomTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull ConstraintLayout clBaseBackTipsDialogContainer, @NonNull TextView content,
      @NonNull ImageView title, @NonNull TextView titleText, @NonNull TextView yes) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clBaseBackTipsDialogContainer = clBaseBackTipsDialogContainer;
    this.content = content;
    this.title = title;
    this.titleText = titleText;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBottomTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBottomTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_base_bottom_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBottomTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cl_base_back_tips_dialog_container;
      ConstraintLayout clBaseBackTipsDialogContainer = rootView.findViewById(id);
      if (clBaseBackTipsDialogContainer == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The lookup is generic, so the type is checked on assignment. If this layout's title view
      // were not an ImageView, the line would throw ClassCastException instead of reporting a
      // missing id.
      id = R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      // The container is passed as a separate field although it lives inside the root; both are
      // references into the same inflated tree.
      return new DialogBaseBottomTipsBinding((ConstraintLayout) rootView, cancel,
          clBaseBackTipsDialogContainer, content, title, titleText, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
