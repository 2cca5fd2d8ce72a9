// Part of the Facebook login stand-in (no com.facebook artifact is on the build's class path); see
// com.facebook.login.LoginManager for what it does and how a run names the account.
// The "me" request answers, on the main thread, from the account the access token was made for:
// id and name, plus those of the requested "fields" the account has (email, gender, birthday).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public final class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = me();
            callback.onCompleted(me, new GraphResponse(me));
        });
    }

    private JSONObject me() {
        String[] account = accessToken.getAccount();
        String fields = parameters.getString("fields", "");
        List<String> requested = Arrays.asList(fields.split(","));
        JSONObject me = new JSONObject();
        try {
            me.put("id", account[0]);
            me.put("name", account[1]);
            if (requested.contains("email") && account[2] != null) {
                me.put("email", account[2]);
            }
            if (requested.contains("gender") && account[3] != null) {
                me.put("gender", account[3]);
            }
            if (requested.contains("birthday") && account[4] != null) {
                me.put("birthday", account[4]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return me;
    }
}
