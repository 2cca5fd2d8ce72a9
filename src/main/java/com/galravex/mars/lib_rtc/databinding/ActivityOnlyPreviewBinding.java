/*
 * Binds the activity_only_preview layout, whose LinearLayout root must contain a FrameLayout with
 * id localView. The inflate overloads build the root and delegate to bind, which performs the
 * single lookup and fails fast when the view is absent.
 */
package com.galravex.mars.lib_rtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.lib_rtc.R;

public final class ActivityOnlyPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout localView;

    private ActivityOnlyPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout localView) {
        this.rootView = rootView;
        this.localView = localView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnlyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent with no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnlyPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params here; attaching is done manually, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_only_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnlyPreviewBinding bind(@NonNull View rootView) {
        // With one required view, a direct null check is enough instead of a labeled block.
        int id = R.id.localView;
        FrameLayout localView = rootView.findViewById(id);
        if (localView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ActivityOnlyPreviewBinding((LinearLayout) rootView, localView);
    }
}
