/*
 * Binds the fragment_account layout: an InsertableFrameLayout root holding a FrameLayout found by
 * the fragment_container id. inflate builds the view tree and passes it to bind, which looks up
 * that one child and fails fast if it is absent.
 */
package com.galravex.mars.bis.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.frame.layout.InsertableFrameLayout;
import com.galravex.mars.bis.login.R;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final InsertableFrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentAccountBinding(@NonNull InsertableFrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public InsertableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here, and addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving the labeled block by break skips the return, so id still holds the id that was not
    // found and is used to name it in the exception below.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new FragmentAccountBinding((InsertableFrameLayout) rootView, fragmentContainer);
    }
    // getResourceName gives the full package:type/entry form, so a missing container yields a
    // message ending in ":id/fragment_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
