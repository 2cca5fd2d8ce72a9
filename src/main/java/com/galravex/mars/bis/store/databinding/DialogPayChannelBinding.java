/*
 * Gives typed access to the dialog_pay_channel layout: a cancel frame, a loading spinner and the
 * channel RecyclerView. Either inflate overload builds the view tree and passes its root to bind,
 * which resolves each child once. The returned object keeps those references, so callers read
 * fields instead of calling findViewById again.
 */
package com.galravex.mars.bis.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.store.R;

public final class DialogPayChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cancel;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView rvPayChannel;

  private DialogPayChannelBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cancel,
      @NonNull ConstraintLayout constraintLayout, @NonNull ProgressBar loadingProgress,
      @NonNull RecyclerView rvPayChannel) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.constraintLayout = constraintLayout;
    this.loadingProgress = loadingProgress;
    this.rvPayChannel = rvPayChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout parameters while
    // still returning the layout's own root, which bind needs. Attachment is then done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_pay_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayChannelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      FrameLayout cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // The root is reused as the constraintLayout field rather than looked up, so that field and
      // getRoot() refer to the same view. A root of another type fails this cast with
      // ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rv_pay_channel;
      RecyclerView rvPayChannel = rootView.findViewById(id);
      if (rvPayChannel == null) {
        break missingId;
      }

      return new DialogPayChannelBinding((ConstraintLayout) rootView, cancel, constraintLayout,
          loadingProgress, rvPayChannel);
    }
    // getResourceName turns the failing id into its full resource name for the message. Because
    // the lookups run in a fixed order, a layout missing both cancel and rv_pay_channel reports
    // only cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
