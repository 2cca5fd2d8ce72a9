/*
 * Binds the views of the activity_video_match layout to typed final fields, so callers skip
 * repeated lookups. inflate always inflates detached, adds the root to the parent only on request,
 * and then passes the root to bind. bind looks up each required id in turn and builds the object
 * only if every view is found; at the first absent id it raises a NullPointerException that names
 * that resource. getRoot returns the layout root, which bind casts to InsertableFrameLayout.
 */
package com.galravex.mars.bis.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.layout.InsertableFrameLayout;
import com.galravex.mars.bis.frame.widget.DefaultLottieAnimationView;
import com.galravex.mars.bis.match.R;

import net.csdn.roundview.CircleImageView;
import net.csdn.roundview.RoundButton;

public final class ActivityVideoMatchBinding implements ViewBinding {
  /**
   * The view given to bind, cast to InsertableFrameLayout; the cast throws ClassCastException if
   * the layout root has another type.
   */
  @NonNull
  private final InsertableFrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CircleImageView center;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView close1;

  @NonNull
  public final TextView info;

  @NonNull
  public final FrameLayout layoutVideoDisplay;

  @NonNull
  public final ConstraintLayout matchConnect;

  @NonNull
  public final ConstraintLayout matching;

  @NonNull
  public final CircleImageView meHead;

  @NonNull
  public final RoundButton next;

  @NonNull
  public final CircleImageView remoteHead;

  @NonNull
  public final TextView userName;

  @NonNull
  public final DefaultLottieAnimationView viewLottie;

  @NonNull
  public final DefaultLottieAnimationView viewSearch;

  private ActivityVideoMatchBinding(@NonNull InsertableFrameLayout rootView,
      @NonNull ImageView avatar, @NonNull CircleImageView center, @NonNull ImageView close,
      @NonNull ImageView close1, @NonNull TextView info, @NonNull FrameLayout layoutVideoDisplay,
      @NonNull ConstraintLayout matchConnect, @NonNull ConstraintLayout matching,
      @NonNull CircleImageView meHead, @NonNull RoundButton next,
      @NonNull CircleImageView remoteHead, @NonNull TextView userName,
      @NonNull DefaultLottieAnimationView viewLottie,
      @NonNull DefaultLottieAnimationView viewSearch) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.center = center;
    this.close = close;
    this.close1 = close1;
    this.info = info;
    this.layoutVideoDisplay = layoutVideoDisplay;
    this.matchConnect = matchConnect;
    this.matching = matching;
    this.meHead = meHead;
    this.next = next;
    this.remoteHead = remoteHead;
    this.userName = userName;
    this.viewLottie = viewLottie;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public InsertableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself rather
    // than the parent, and bind receives that root; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_video_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoMatchBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Every break leaves this labeled block, skips the return, and falls through to the error
    // path.
    missingId: {
      id = R.id.avatar;
      // findViewById searches the root and all its descendants and returns the first match.
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.center;
      CircleImageView center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_1;
      ImageView close1 = rootView.findViewById(id);
      if (close1 == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.layout_video_display;
      FrameLayout layoutVideoDisplay = rootView.findViewById(id);
      if (layoutVideoDisplay == null) {
        break missingId;
      }

      id = R.id.match_connect;
      ConstraintLayout matchConnect = rootView.findViewById(id);
      if (matchConnect == null) {
        break missingId;
      }

      id = R.id.matching;
      ConstraintLayout matching = rootView.findViewById(id);
      if (matching == null) {
        break missingId;
      }

      id = R.id.me_head;
      CircleImageView meHead = rootView.findViewById(id);
      if (meHead == null) {
        break missingId;
      }

      id = R.id.next;
      RoundButton next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.remote_head;
      CircleImageView remoteHead = rootView.findViewById(id);
      if (remoteHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.view_lottie;
      DefaultLottieAnimationView viewLottie = rootView.findViewById(id);
      if (viewLottie == null) {
        break missingId;
      }

      id = R.id.view_search;
      DefaultLottieAnimationView viewSearch = rootView.findViewById(id);
      if (viewSearch == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed.
      return new ActivityVideoMatchBinding((InsertableFrameLayout) rootView, avatar, center, close,
          close1, info, layoutVideoDisplay, matchConnect, matching, meHead, next, remoteHead,
          userName, viewLottie, viewSearch);
    }
    // Converts the numeric id into its full resource name for the message; Resources throws
    // NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
