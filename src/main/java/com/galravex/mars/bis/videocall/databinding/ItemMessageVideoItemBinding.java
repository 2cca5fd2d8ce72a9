/*
 * Binds the item_message_video_item layout, a LinearLayout root, to five typed child views used
 * for a message entry. inflate creates the tree and delegates to bind. bind looks up each id in a
 * fixed order, and the first miss ends the search with a NullPointerException naming it. The same
 * five ids, plus one container, are checked by the sender binding, which uses a FrameLayout root
 * instead.
 */
package com.galravex.mars.bis.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.layout.EmojiTextView;
import com.galravex.mars.bis.videocall.R;
import com.galravex.mars.bis.videocall.base.TranslatingView;

public final class ItemMessageVideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameTranslation;

  @NonNull
  public final ImageView ivMic;

  /**
   * TranslatingView is a project class, and the view under the translating id must be of that type
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final TranslatingView translating;

  /**
   * tvMessage and tvSource are both EmojiTextView but come from distinct ids, tv_message and
   * tv_source.
   */
  @NonNull
  public final EmojiTextView tvMessage;

  @NonNull
  public final EmojiTextView tvSource;

  private ItemMessageVideoItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameTranslation, @NonNull ImageView ivMic,
      @NonNull TranslatingView translating, @NonNull EmojiTextView tvMessage,
      @NonNull EmojiTextView tvSource) {
    this.rootView = rootView;
    this.frameTranslation = frameTranslation;
    this.ivMic = ivMic;
    this.translating = translating;
    this.tvMessage = tvMessage;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params, because attachToRoot is false. The
    // explicit addView attaches the view, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageVideoItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id set to the missing view's id.
    int id;
    // The order is frame_translation, iv_mic, translating, tv_message, tv_source. For example, a
    // layout lacking both iv_mic and tv_source reports only iv_mic.
    missingId: {
      id = R.id.frame_translation;
      FrameLayout frameTranslation = rootView.findViewById(id);
      if (frameTranslation == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = rootView.findViewById(id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.translating;
      // The generic findViewById result is cast to TranslatingView here. A view of another class
      // under this id throws ClassCastException instead of the missing-view exception.
      TranslatingView translating = rootView.findViewById(id);
      if (translating == null) {
        break missingId;
      }

      id = R.id.tv_message;
      EmojiTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_source;
      EmojiTextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a LinearLayout.
      return new ItemMessageVideoItemBinding((LinearLayout) rootView, frameTranslation, ivMic,
          translating, tvMessage, tvSource);
    }
    // Reached only via a break. id still holds the failing lookup's id, which is expanded to its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
