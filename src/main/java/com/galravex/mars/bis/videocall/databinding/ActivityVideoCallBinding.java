/*
 * Binds the activity_video_call layout to typed fields. inflate creates the view tree and hands
 * its root to bind. bind finds three required children by id and wraps layout_video_call in its
 * nested binding. The root view is exposed twice, through getRoot and through the root field, and
 * both refer to the same InsertableFrameLayout. A missing id makes bind throw a
 * NullPointerException that names the id instead of returning a binding.
 */
package com.galravex.mars.bis.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.layout.InsertableFrameLayout;
import com.galravex.mars.bis.videocall.R;

public final class ActivityVideoCallBinding implements ViewBinding {
  @NonNull
  private final InsertableFrameLayout rootView;

  @NonNull
  public final LayoutVideoCallBinding layoutVideoCall;

  @NonNull
  public final FrameLayout layoutVideoDisplay;

  /**
   * Holds the same object as rootView, cast once in bind. It is not a separate child view.
   */
  @NonNull
  public final InsertableFrameLayout root;

  /**
   * Typed only as View, so any view class carrying the view_cover id satisfies the lookup.
   */
  @NonNull
  public final View viewCover;

  private ActivityVideoCallBinding(@NonNull InsertableFrameLayout rootView,
      @NonNull LayoutVideoCallBinding layoutVideoCall,
      @NonNull FrameLayout layoutVideoDisplay, @NonNull InsertableFrameLayout root,
      @NonNull View viewCover) {
    this.rootView = rootView;
    this.layoutVideoCall = layoutVideoCall;
    this.layoutVideoDisplay = layoutVideoDisplay;
    this.root = root;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public InsertableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params, with attachToRoot false. The explicit
    // addView does any attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id set to the missing view's id.
    int id;
    // The order is layout_video_call, then layout_video_display, then view_cover. Only the first
    // missing id is reported, because each break ends the block at once.
    missingId: {
      id = R.id.layout_video_call;
      View layoutVideoCall = rootView.findViewById(id);
      if (layoutVideoCall == null) {
        break missingId;
      }
      // Any exception from the nested bind surfaces here, before layout_video_display or
      // view_cover is checked.
      LayoutVideoCallBinding binding_layoutVideoCall = LayoutVideoCallBinding.bind(layoutVideoCall);

      id = R.id.layout_video_display;
      FrameLayout layoutVideoDisplay = rootView.findViewById(id);
      if (layoutVideoDisplay == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of the wrong type throws ClassCastException before
      // view_cover is even looked up, so a missing view_cover is reported only for a correctly
      // typed root.
      InsertableFrameLayout root = (InsertableFrameLayout) rootView;

      id = R.id.view_cover;
      View viewCover = rootView.findViewById(id);
      if (viewCover == null) {
        break missingId;
      }

      return new ActivityVideoCallBinding((InsertableFrameLayout) rootView, binding_layoutVideoCall,
          layoutVideoDisplay, root, viewCover);
    }
    // id is the value last assigned before the break, which is the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
