/*
 * View binding for layout_common_text_message. The inflate methods inflate the layout unattached,
 * add it to the parent only when asked, and pass the root to bind. bind checks two required
 * children by ID and returns a holder in which the LinearLayout root also serves as
 * llMessageLayout. A missing child makes bind throw a NullPointerException that names its
 * resource.
 */
package com.galravex.mars.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.lib.common.R;

public final class LayoutCommonTextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMessageLayout;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final ImageView userHead;

  private LayoutCommonTextMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMessageLayout, @NonNull TextView tvMessageContent,
      @NonNull ImageView userHead) {
    this.rootView = rootView;
    this.llMessageLayout = llMessageLayout;
    this.tvMessageContent = tvMessageContent;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_common_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTextMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // llMessageLayout is the root view itself, so it needs no lookup; a root that isn't a
      // LinearLayout throws ClassCastException here.
      LinearLayout llMessageLayout = (LinearLayout) rootView;

      // The ID is set before each search so a break reports the right missing view:
      // tv_message_content first, then user_head.
      id = R.id.tv_message_content;
      TextView tvMessageContent = rootView.findViewById(id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.user_head;
      ImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      return new LayoutCommonTextMessageBinding((LinearLayout) rootView, llMessageLayout,
          tvMessageContent, userHead);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
