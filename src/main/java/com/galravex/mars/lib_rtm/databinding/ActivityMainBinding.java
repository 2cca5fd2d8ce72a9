/*
 * Binds this module's activity_main layout to a LinearLayout root and five required Button fields.
 * inflate builds the view tree and hands it to bind, and bind can also take a root inflated
 * elsewhere. Lookups run in a fixed order and stop at the first missing view, whose resource name
 * goes into the thrown NullPointerException.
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

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button create;

    @NonNull
    public final Button destroy;

    @NonNull
    public final Button gotoCall;

    @NonNull
    public final Button login;

    @NonNull
    public final Button loginout;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button create,
            @NonNull Button destroy, @NonNull Button gotoCall, @NonNull Button login,
            @NonNull Button loginout) {
        this.rootView = rootView;
        this.create = create;
        this.destroy = destroy;
        this.gotoCall = gotoCall;
        this.login = login;
        this.loginout = loginout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, leaving the root detached and without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root manually, so a null parent works only when
        // attachToParent is false.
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
            // Example: if login is absent, id equals R.id.login when the break runs, even though
            // create, destroy and gotoCall were found, and loginout is never searched.
            id = R.id.create;
            Button create = rootView.findViewById(id);
            if (create == null) {
                break missingId;
            }

            id = R.id.destroy;
            Button destroy = rootView.findViewById(id);
            if (destroy == null) {
                break missingId;
            }

            id = R.id.gotoCall;
            Button gotoCall = rootView.findViewById(id);
            if (gotoCall == null) {
                break missingId;
            }

            id = R.id.login;
            Button login = rootView.findViewById(id);
            if (login == null) {
                break missingId;
            }

            id = R.id.loginout;
            Button loginout = rootView.findViewById(id);
            if (loginout == null) {
                break missingId;
            }

            return new ActivityMainBinding((LinearLayout) rootView, create, destroy, gotoCall, login,
                    loginout);
        }
        // The exception is unchecked, so a layout lacking any of these ids fails only at runtime,
        // when bind runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
