/*
 * Gives typed access to the activity_channel layout: a LinearLayout root with one Button and two
 * FrameLayouts. Both inflate overloads create the view tree and end in bind. bind can also take a
 * root inflated elsewhere. It looks up each required view and builds the immutable binding only
 * when all are present; otherwise it throws.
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

public final class ActivityChannelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button leaveChannel;

    @NonNull
    public final FrameLayout localView;

    @NonNull
    public final FrameLayout remoteView;

    private ActivityChannelBinding(@NonNull LinearLayout rootView, @NonNull Button leaveChannel,
            @NonNull FrameLayout localView, @NonNull FrameLayout remoteView) {
        this.rootView = rootView;
        this.leaveChannel = leaveChannel;
        this.localView = localView;
        this.remoteView = remoteView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. The parent only supplies layout params, and addView below
        // does the attaching, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChannelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.leaveChannel;
            Button leaveChannel = rootView.findViewById(id);
            if (leaveChannel == null) {
                break missingId;
            }

            id = R.id.localView;
            FrameLayout localView = rootView.findViewById(id);
            if (localView == null) {
                break missingId;
            }

            id = R.id.remoteView;
            FrameLayout remoteView = rootView.findViewById(id);
            if (remoteView == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; any other root type fails
            // with ClassCastException.
            return new ActivityChannelBinding((LinearLayout) rootView, leaveChannel, localView,
                    remoteView);
        }
        // Reached only through a break, so id holds the first view not found. For example, if
        // leaveChannel is found but localView is not, the message names localView and remoteView
        // is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
