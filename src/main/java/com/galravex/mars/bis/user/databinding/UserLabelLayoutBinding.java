package com.galravex.mars.bis.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galravex.mars.bis.user.R;

/**
 * A view binding for resource R.layout.user_label_layout.
 */
public final class UserLabelLayoutBinding implements ViewBinding {
  /**
   * The root view. This is typically the same as {@link #getRoot()}.
   */
  private final LinearLayout rootView;

  public final TextView tvPossessLanguagesTitle;

  /**
   * This is only called once the title view has been found, so tvPossessLanguagesTitle is never
   * null.
   */
  private UserLabelLayoutBinding(LinearLayout rootView, TextView tvPossessLanguagesTitle) {
    this.rootView = rootView;
    this.tvPossessLanguagesTitle = tvPossessLanguagesTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a view binding from the given inflater.
   */
  public static UserLabelLayoutBinding inflate(LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the layout root are not applied, since there is no
    // parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view binding from the given inflater, optionally attaching to the parent view.
   */
  public static UserLabelLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Because attach is fixed at false, the returned view is the inflated root. A null parent
    // combined with attachToParent true throws at addView.
    View view = inflater.inflate(R.layout.user_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a view binding from the given root view.
   */
  public static UserLabelLayoutBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tv_possess_languages_title;
      TextView tvPossessLanguagesTitle = rootView.findViewById(id);
      if (tvPossessLanguagesTitle == null) {
        break missingId;
      }

      return new UserLabelLayoutBinding((LinearLayout) rootView, tvPossessLanguagesTitle);
    }
    // This is reached only through the break. id then holds tv_possess_languages_title, which
    // getResourceName turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
