/*
 * Gives typed access to the five child views of the dialog_report_reason layout, so callers need
 * no findViewById lookups of their own. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child by ID and stores it, with the root, in one holder whose
 * fields are final. If any ID is absent, bind throws a NullPointerException naming the first
 * missing one, so a layout without a view fails at bind time rather than when the field is first
 * used.
 */
package com.galravex.mars.bis.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.R;

public final class DialogReportReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView caneclIv;

  @NonNull
  public final EditText reasonEt;

  @NonNull
  public final ImageView reasonIv;

  @NonNull
  public final RecyclerView reportRecycleView;

  @NonNull
  public final TextView reportTv;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed its null check
   * before it is stored.
   */
  private DialogReportReasonBinding(@NonNull LinearLayout rootView, @NonNull ImageView caneclIv,
      @NonNull EditText reasonEt, @NonNull ImageView reasonIv,
      @NonNull RecyclerView reportRecycleView, @NonNull TextView reportTv) {
    this.rootView = rootView;
    this.caneclIv = caneclIv;
    this.reasonEt = reasonEt;
    this.reasonIv = reasonIv;
    this.reportRecycleView = reportRecycleView;
    this.reportTv = reportTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed at false, so the parent only supplies layout params.
    // Attaching, when asked for, is done by addView on the next lines, which is why passing true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_report_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportReasonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of this block, id
    // still holds the ID that failed. Lookups run in field order and stop at the first missing
    // view.
    missingId: {
      id = R.id.canecl_iv;
      ImageView caneclIv = rootView.findViewById(id);
      if (caneclIv == null) {
        break missingId;
      }

      id = R.id.reason_et;
      EditText reasonEt = rootView.findViewById(id);
      if (reasonEt == null) {
        break missingId;
      }

      id = R.id.reason_iv;
      ImageView reasonIv = rootView.findViewById(id);
      if (reasonIv == null) {
        break missingId;
      }

      id = R.id.report_recycleView;
      RecyclerView reportRecycleView = rootView.findViewById(id);
      if (reportRecycleView == null) {
        break missingId;
      }

      id = R.id.report_tv;
      TextView reportTv = rootView.findViewById(id);
      if (reportTv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogReportReasonBinding((LinearLayout) rootView, caneclIv, reasonEt, reasonIv,
          reportRecycleView, reportTv);
    }
    // Reached only by a break. getResourceName turns the failing ID into its resource name, so a
    // missing reason_et yields a message ending in the name of reason_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
