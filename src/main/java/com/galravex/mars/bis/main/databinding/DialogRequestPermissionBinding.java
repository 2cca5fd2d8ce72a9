/*
 * Holds typed references to the views of the dialog_request_permission layout: a content TextView
 * and two TextViews named as confirm and refuse buttons, under a RelativeLayout root. The inflate
 * methods create the layout and hand its root to bind; bind also accepts a root that was inflated
 * elsewhere, for example by a dialog. bind requires all three children and throws a
 * NullPointerException naming the first one absent. Click handling and text are left to whoever
 * holds the returned binding.
 */
package com.galravex.mars.bis.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.main.R;

public final class DialogRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView refuseButton;

  @NonNull
  public final TextView tvDialogContent;

  private DialogRequestPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirmButton, @NonNull TextView refuseButton,
      @NonNull TextView tvDialogContent) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.refuseButton = refuseButton;
    this.tvDialogContent = tvDialogContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's root, which the
    // cast in bind depends on; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_request_permission, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, because
      // nothing checks parent first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestPermissionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The three lookups run confirm, refuse, content; with both buttons missing, only
    // confirm_button is reported.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.refuse_button;
      TextView refuseButton = rootView.findViewById(id);
      if (refuseButton == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = rootView.findViewById(id);
      if (tvDialogContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise a ClassCastException
      // is thrown here instead of the NullPointerException below.
      return new DialogRequestPermissionBinding((RelativeLayout) rootView, confirmButton,
          refuseButton, tvDialogContent);
    }
    // The message carries the full resource name rather than the raw integer, e.g. one ending in
    // id/tv_dialog_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
