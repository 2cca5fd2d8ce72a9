/*
 * Gives typed access to the image and reason text of the item_dialog_reason_report layout, under
 * its LinearLayout root. inflate builds the tree and defers to bind. bind checks civ and then
 * reason_tv, and throws a NullPointerException naming the first one it cannot find.
 */
package com.galravex.mars.bis.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.R;

public final class ItemDialogReasonReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView civ;

  @NonNull
  public final TextView reasonTv;

  private ItemDialogReasonReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView civ,
      @NonNull TextView reasonTv) {
    this.rootView = rootView;
    this.civ = civ;
    this.reasonTv = reasonTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogReasonReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogReasonReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. The separate addView below
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_reason_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogReasonReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If civ is missing, reason_tv is never looked up, so the error names civ even when both are
      // absent.
      id = R.id.civ;
      ImageView civ = rootView.findViewById(id);
      if (civ == null) {
        break missingId;
      }

      id = R.id.reason_tv;
      TextView reasonTv = rootView.findViewById(id);
      if (reasonTv == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a LinearLayout.
      return new ItemDialogReasonReportBinding((LinearLayout) rootView, civ, reasonTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
