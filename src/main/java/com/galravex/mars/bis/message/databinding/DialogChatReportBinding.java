/*
 * View binding for the report sheet layout. bind looks up each required child by id and fails on
 * the first one missing, and both inflate overloads end in bind. The root view must be a
 * LinearLayout, because bind casts it.
 */
package com.galravex.mars.bis.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.message.R;

/**
 * Binding for dialog_chat_report: the reason rows container, the block row and cancel.
 */
public final class DialogChatReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView black;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout reasonList;

  private DialogChatReportBinding(@NonNull LinearLayout rootView, @NonNull TextView black,
      @NonNull TextView cancel, @NonNull LinearLayout reasonList) {
    this.rootView = rootView;
    this.black = black;
    this.cancel = cancel;
    this.reasonList = reasonList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes its layout params from the layout alone and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root itself afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatReportBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break the exception names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.black;
      TextView black = rootView.findViewById(id);
      if (black == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.reason_list;
      LinearLayout reasonList = rootView.findViewById(id);
      if (reasonList == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogChatReportBinding((LinearLayout) rootView, black, cancel, reasonList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
