/*
 * Binds the item_message_video_sender layout, rooted in a FrameLayout, to six typed child views.
 * inflate creates the tree and hands it to bind. bind checks each id in a fixed order. bind
 * returns a binding only when all six ids resolve. Otherwise it throws a NullPointerException
 * naming the first absent id. Its child ids match those of the item binding, plus
 * message_content_contaienr. The root type differs, so the same layout cannot serve both bindings.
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

public final class ItemMessageVideoSenderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * frameTranslation is a FrameLayout child found by id. findViewById also matches the root, so if
   * the root carried frame_translation both fields would hold the same view.
   */
  @NonNull
  public final FrameLayout frameTranslation;

  @NonNull
  public final ImageView ivMic;

  /**
   * This LinearLayout is the only child that the item binding does not also require.
   */
  @NonNull
  public final LinearLayout messageContentContaienr;

  @NonNull
  public final TranslatingView translating;

  @NonNull
  public final EmojiTextView tvMessage;

  @NonNull
  public final EmojiTextView tvSource;

  private ItemMessageVideoSenderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameTranslation, @NonNull ImageView ivMic,
      @NonNull LinearLayout messageContentContaienr, @NonNull TranslatingView translating,
      @NonNull EmojiTextView tvMessage, @NonNull EmojiTextView tvSource) {
    this.rootView = rootView;
    this.frameTranslation = frameTranslation;
    this.ivMic = ivMic;
    this.messageContentContaienr = messageContentContaienr;
    this.translating = translating;
    this.tvMessage = tvMessage;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageVideoSenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageVideoSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, because attachToRoot is false. The addView below
    // does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_video_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageVideoSenderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id set to the missing view's id.
    int id;
    // The ids are checked in the order frame_translation, iv_mic, message_content_contaienr,
    // translating, tv_message, tv_source. For example, a layout built for the item binding passes
    // the first two checks and then fails on message_content_contaienr.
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

      id = R.id.message_content_contaienr;
      LinearLayout messageContentContaienr = rootView.findViewById(id);
      if (messageContentContaienr == null) {
        break missingId;
      }

      id = R.id.translating;
      // The generic result is cast to TranslatingView. A view of another class under this id
      // throws ClassCastException rather than the missing-view exception.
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

      // The cast throws ClassCastException unless the inflated root is a FrameLayout. A
      // LinearLayout root, as the item binding expects, fails here.
      return new ItemMessageVideoSenderBinding((FrameLayout) rootView, frameTranslation, ivMic,
          messageContentContaienr, translating, tvMessage, tvSource);
    }
    // Reached only through a break. id names the view that was not found, in its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
