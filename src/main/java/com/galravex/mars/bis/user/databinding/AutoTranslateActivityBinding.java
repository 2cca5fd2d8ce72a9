/*
 * Holds typed references to the ten views of the auto_translate_activity layout, among them two
 * Switch controls, each alongside a FrameLayout and a TextView. The inflate methods inflate the
 * layout and pass its root to bind, the single place where views are looked up. bind checks the
 * views in field order, from back to videoMessageSw, and builds the instance only if all ten
 * exist. The first missing one stops the checks and is reported by name in a NullPointerException.
 */
package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;

public final class AutoTranslateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final FrameLayout textMessageFl;

  @NonNull
  public final Switch textMessageSw;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView videoMessage;

  @NonNull
  public final FrameLayout videoMessageFl;

  @NonNull
  public final Switch videoMessageSw;

  private AutoTranslateActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView textMessage, @NonNull FrameLayout textMessageFl,
      @NonNull Switch textMessageSw, @NonNull TextView tips, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar, @NonNull TextView videoMessage,
      @NonNull FrameLayout videoMessageFl, @NonNull Switch videoMessageSw) {
    this.rootView = rootView;
    this.back = back;
    this.textMessage = textMessage;
    this.textMessageFl = textMessageFl;
    this.textMessageSw = textMessageSw;
    this.tips = tips;
    this.title = title;
    this.toolbar = toolbar;
    this.videoMessage = videoMessage;
    this.videoMessageFl = videoMessageFl;
    this.videoMessageSw = videoMessageSw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoTranslateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoTranslateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is done by addView below, so a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.auto_translate_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoTranslateActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      // Each lookup sets id first so that, on a null result, the break leaves the failing ID for
      // the error message. For example, a layout lacking text_message_sw gets past back,
      // text_message and text_message_fl and stops there.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_message_fl;
      FrameLayout textMessageFl = rootView.findViewById(id);
      if (textMessageFl == null) {
        break missingId;
      }

      id = R.id.text_message_sw;
      Switch textMessageSw = rootView.findViewById(id);
      if (textMessageSw == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_message;
      TextView videoMessage = rootView.findViewById(id);
      if (videoMessage == null) {
        break missingId;
      }

      id = R.id.video_message_fl;
      FrameLayout videoMessageFl = rootView.findViewById(id);
      if (videoMessageFl == null) {
        break missingId;
      }

      id = R.id.video_message_sw;
      Switch videoMessageSw = rootView.findViewById(id);
      if (videoMessageSw == null) {
        break missingId;
      }

      // All ten lookups found their views and the constructor only stores them; the root cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AutoTranslateActivityBinding((ConstraintLayout) rootView, back, textMessage,
          textMessageFl, textMessageSw, tips, title, toolbar, videoMessage, videoMessageFl,
          videoMessageSw);
    }
    // The resource name is the package-qualified form of the ID, so the message points at the
    // exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
