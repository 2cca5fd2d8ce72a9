/*
 * Binds this module's activity_main layout to a LinearLayout root, four Buttons and one
 * FrameLayout, all final and required. The inflate overloads delegate to bind, which resolves the
 * views in a fixed order. It either returns a complete binding or throws for the first missing
 * view, so no field of a built binding is null.
 */
package com.galravex.mars.lib_rtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.lib_rtc.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as LinearLayout because bind casts the root
     * to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button createRTCEngine;

    @NonNull
    public final Button destoryRTCEngine;

    @NonNull
    public final Button joinChannel;

    @NonNull
    public final FrameLayout localView;

    @NonNull
    public final Button startPreview;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button createRTCEngine,
            @NonNull Button destoryRTCEngine, @NonNull Button joinChannel,
            @NonNull FrameLayout localView, @NonNull Button startPreview) {
        this.rootView = rootView;
        this.createRTCEngine = createRTCEngine;
        this.destoryRTCEngine = destoryRTCEngine;
        this.joinChannel = joinChannel;
        this.localView = localView;
        this.startPreview = startPreview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and no attachment; the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added afterwards, so a null parent is allowed only
        // with attachToParent false. The view added is the same root the returned binding holds.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Lookup order decides which id is reported. If createRTCEngine and joinChannel are
            // both absent, the exception names createRTCEngine and the later views are never
            // searched.
            id = R.id.createRTCEngine;
            Button createRTCEngine = rootView.findViewById(id);
            if (createRTCEngine == null) {
                break missingId;
            }

            id = R.id.destoryRTCEngine;
            Button destoryRTCEngine = rootView.findViewById(id);
            if (destoryRTCEngine == null) {
                break missingId;
            }

            id = R.id.joinChannel;
            Button joinChannel = rootView.findViewById(id);
            if (joinChannel == null) {
                break missingId;
            }

            id = R.id.localView;
            FrameLayout localView = rootView.findViewById(id);
            if (localView == null) {
                break missingId;
            }

            id = R.id.startPreview;
            Button startPreview = rootView.findViewById(id);
            if (startPreview == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the cast assumes the root is a
            // LinearLayout.
            return new ActivityMainBinding((LinearLayout) rootView, createRTCEngine,
                    destoryRTCEngine, joinChannel, localView, startPreview);
        }
        // getResourceName turns the int id into its full package, type and entry name, so the
        // message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
