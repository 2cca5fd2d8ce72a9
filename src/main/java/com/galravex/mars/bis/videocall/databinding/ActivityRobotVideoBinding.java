/*
 * Binds the activity_robot_video layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up three required children by id and wraps two of them in their own
 * nested binding classes. The root must be an InsertableFrameLayout, because bind casts it. If any
 * required id is absent, bind throws a NullPointerException naming that id rather than returning a
 * partly filled binding.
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

public final class ActivityRobotVideoBinding implements ViewBinding {
  @NonNull
  private final InsertableFrameLayout rootView;

  /**
   * Nested binding built from the layout_video_call child, so views inside that child are reached
   * through this field instead of by a second lookup.
   */
  @NonNull
  public final LayoutVideoCallBinding layoutVideoCall;

  @NonNull
  public final FrameLayout layoutVideoDisplay;

  @NonNull
  public final RoomViewBinding roomView;

  private ActivityRobotVideoBinding(@NonNull InsertableFrameLayout rootView,
      @NonNull LayoutVideoCallBinding layoutVideoCall,
      @NonNull FrameLayout layoutVideoDisplay, @NonNull RoomViewBinding roomView) {
    this.rootView = rootView;
    this.layoutVideoCall = layoutVideoCall;
    this.layoutVideoDisplay = layoutVideoDisplay;
    this.roomView = roomView;
  }

  @Override
  @NonNull
  public InsertableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRobotVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRobotVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without adding the view. The addView below does the attaching, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_robot_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRobotVideoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id set to the missing view's id.
    int id;
    // Lookups run in a fixed order and leave the block at the first miss. For example, if
    // layout_video_call is found but room_view is not, id still holds room_view's id when control
    // reaches the throw.
    missingId: {
      id = R.id.layout_video_call;
      View layoutVideoCall = rootView.findViewById(id);
      if (layoutVideoCall == null) {
        break missingId;
      }
      // The nested bind runs here, before layout_video_display is checked, so any exception it
      // raises stops this method before the later ids are examined.
      LayoutVideoCallBinding binding_layoutVideoCall = LayoutVideoCallBinding.bind(layoutVideoCall);

      id = R.id.layout_video_display;
      FrameLayout layoutVideoDisplay = rootView.findViewById(id);
      if (layoutVideoDisplay == null) {
        break missingId;
      }

      id = R.id.room_view;
      View roomView = rootView.findViewById(id);
      if (roomView == null) {
        break missingId;
      }
      RoomViewBinding binding_roomView = RoomViewBinding.bind(roomView);

      // This cast throws ClassCastException if the inflated root is not an InsertableFrameLayout,
      // even when all three children were found.
      return new ActivityRobotVideoBinding((InsertableFrameLayout) rootView, binding_layoutVideoCall,
          layoutVideoDisplay, binding_roomView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
