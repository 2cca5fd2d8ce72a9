/*
 * Binds the activity_call_msg layout to a LinearLayout root and four required Button fields. The
 * constructor is private, so instances come only from bind, called directly or after one of the
 * inflate overloads. bind checks every button before building the object, so a binding never holds
 * a null view. A layout missing any of them produces a NullPointerException that names the id.
 */
package com.galravex.mars.lib_rtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravex.mars.lib_rtm.R;

public final class ActivityCallMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button acceptRemoteInvitation;

    @NonNull
    public final Button cancelLocalInvitation;

    @NonNull
    public final Button refuseRemoteInvitation;

    @NonNull
    public final Button sendLocalInvitation;

    private ActivityCallMsgBinding(@NonNull LinearLayout rootView,
            @NonNull Button acceptRemoteInvitation, @NonNull Button cancelLocalInvitation,
            @NonNull Button refuseRemoteInvitation, @NonNull Button sendLocalInvitation) {
        this.rootView = rootView;
        this.acceptRemoteInvitation = acceptRemoteInvitation;
        this.cancelLocalInvitation = cancelLocalInvitation;
        this.refuseRemoteInvitation = refuseRemoteInvitation;
        this.sendLocalInvitation = sendLocalInvitation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for no parent and no attachment, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root rather than the parent. Attachment
        // follows only on request and then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_call_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallMsgBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Lookup order fixes the reported id. With both cancelLocalInvitation and
            // sendLocalInvitation absent, the message names cancelLocalInvitation.
            id = R.id.acceptRemoteInvitation;
            Button acceptRemoteInvitation = rootView.findViewById(id);
            if (acceptRemoteInvitation == null) {
                break missingId;
            }

            id = R.id.cancelLocalInvitation;
            Button cancelLocalInvitation = rootView.findViewById(id);
            if (cancelLocalInvitation == null) {
                break missingId;
            }

            id = R.id.refuseRemoteInvitation;
            Button refuseRemoteInvitation = rootView.findViewById(id);
            if (refuseRemoteInvitation == null) {
                break missingId;
            }

            id = R.id.sendLocalInvitation;
            Button sendLocalInvitation = rootView.findViewById(id);
            if (sendLocalInvitation == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast assumes the bound root is a
            // LinearLayout.
            return new ActivityCallMsgBinding((LinearLayout) rootView, acceptRemoteInvitation,
                    cancelLocalInvitation, refuseRemoteInvitation, sendLocalInvitation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
