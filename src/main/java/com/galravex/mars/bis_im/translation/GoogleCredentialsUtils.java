/*
 * Keeps a cached Google access token and its expiry in an MMKV-backed preferences store named by
 * PREFS, and checks them on a dedicated background looper. init builds that looper and a local
 * broadcast receiver once, then every call posts a check that calls requestNewToken when the token
 * is missing or near expiry. forceRefreshToken wipes the cached values on the same looper and
 * re-runs init on the main thread. isRefreshingToken is shared so a forced refresh is skipped
 * while a refresh is running.
 */
package com.galravex.mars.bis_im.translation;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galravex.mars.lib.common.app.App;
import com.galravex.mars.lib.common.utils.LogUtils;
import com.galravex.mars.lib.common.utils.MMKVUtils;
import com.galravex.mars.lib.common.utils.ThreadUtils;
import com.galravex.mars.lib.common.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 获取/刷新/维护 google凭证
 */
public class GoogleCredentialsUtils {


    /**
     * Request code of the alarm PendingIntent; reusing it lets refreshTokenDelay cancel and
     * replace an earlier alarm rather than add a second one.
     */
    private static final int REQUEST_CODE_GOOGLE_CREDENTIAL_UPDATE = 1000;
    /**
     * Fallback delay in milliseconds, used by refreshTokenDelay when given zero or a negative
     * delay.
     */
    private static final long REFRESH_TOKEN_MIN_SPACE = 10 * 1000;

    private static GoogleCredentialsUtils instance;
    private HandlerThread fetchThread = null;
    /**
     * Runs on fetchThread's looper; stays null when init finds no com.google.android.gms package,
     * and then no check is ever posted.
     */
    private Handler handler;
    private final String PREFS = "SpeechService";
    private final String PREF_ACCESS_TOKEN_VALUE = "access_token_value";
    private final String PREF_ACCESS_TOKEN_EXPIRATION_TIME = "access_token_expiration_time";

    /**
     * We reload the token 30 minutes before its expiration
     */
    private final int ACCESS_TOKEN_EXPIRATION_TOLERANCE = (int) (30 * DateUtils.MINUTE_IN_MILLIS);
    private final int ACCESS_TOKEN_FETCH_MARGIN = (int) (10 * DateUtils.MINUTE_IN_MILLIS);

    private final List<String> SCOPE =
            Collections.singletonList("https://www.googleapis.com/auth/cloud-platform");
    private String TAG = "GoogleCredentialsUtils";
    private int retryCount = 0;
    private final int MAX_RETRY_TIME = 10;
    /**
     * True only while requestNewToken runs; forceRefreshToken reads it to skip a forced refresh
     * during one.
     */
    private AtomicBoolean isRefreshingToken = new AtomicBoolean(false);
    /**
     * Handles the update action on the local broadcast bus by calling init, which posts another
     * check on the existing handler.
     */
    private BroadcastReceiver tokenUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, "token update receiver , start init google credential");
            init(App.application);
        }
    };

    public static GoogleCredentialsUtils getInstance() {
        if (instance == null) {
            synchronized (GoogleCredentialsUtils.class) {
                if (instance == null) {
                    instance = new GoogleCredentialsUtils();
                }
            }
        }
        return instance;
    }

    private GoogleCredentialsUtils() {
    }

    /**
     * The handler is built once with the first caller's context and keeps using it for every later
     * check.
     */
    public void init(final Context context) {
        if (handler == null && Utils.isApplicationInstalled(App.application
                , "com.google.android.gms")) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.mars.GOOGLE_CREDENTIAL_UPDATE");
            LocalBroadcastManager.getInstance(App.application).registerReceiver(tokenUpdateReceiver,
                    intentFilter);
            fetchThread = new HandlerThread("fetch-handler");
            fetchThread.start();
            //建立Handler
            handler = new Handler(fetchThread.getLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    SharedPreferences sharedPreferences = MMKVUtils.INSTANCE.importFromSharedPreferencesAndGetMMKV(context, PREFS);
                    String accessTokenValue = sharedPreferences.getString(PREF_ACCESS_TOKEN_VALUE, null);
                    long expirationTime = sharedPreferences.getLong(PREF_ACCESS_TOKEN_EXPIRATION_TIME, -1);
                    Log.e(TAG,"获取Google  token"+(accessTokenValue != null)+"----"+expirationTime);
                    // Refreshes when the token is absent, the expiry is absent (read as -1) or
                    // non-positive, or under 30 minutes remain: expiry at now plus 20 minutes
                    // gives 20 < 30, so it refreshes; at now plus 40 minutes it does not.
                    if (accessTokenValue == null || expirationTime <= 0 || expirationTime <= (System.currentTimeMillis() + ACCESS_TOKEN_EXPIRATION_TOLERANCE)) {
                        //检测到access_token 即将过期，开始刷新token
                        requestNewToken(sharedPreferences);
                    }
                    Log.e(TAG,"结束Google  token");
                    if (handler != null){
                        Log.e(TAG, "handler != null");

                    }
                }
            };
        }

        retryCount = 0;
        // Every call, including repeats after setup, posts message 0 so the handler re-checks the
        // cached token.
        if (handler != null) {
            //调用sendEmptyMessage()方法
            handler.sendEmptyMessage(0);
        }

    }

    private void requestNewToken(SharedPreferences sharedPreferences) {


        // Set before opening the stream and cleared in finally, so it returns to false whether
        // opening succeeds or throws.
        isRefreshingToken.set(true);
        InputStream in = null;
        try {
            in = getCredentialStream();
        } catch (final Throwable e) {
            Log.e(TAG, "Failed to obtain access token.", e);
            String errorMsg = e.getCause() == null ? e.getMessage() : e.getCause().getMessage();
        } finally {   // 无论是否成功，都关闭数据流并且重置刷新状态
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            isRefreshingToken.set(false);
        }
    }

    private void onTokenSuccess() {
        TranslationEngine.getInstance().init();
    }

    public void checkToken() {
    }

    /**
     * Schedules the update action through AlarmManager at wall-clock now plus delay; a delay of 0
     * becomes REFRESH_TOKEN_MIN_SPACE, firing 10,000 ms from now.
     */
    private void refreshTokenDelay(Context context, long delay) {
        if (delay <= 0) {
            delay = REFRESH_TOKEN_MIN_SPACE;
        }
        LogUtils.d(TAG, "will refresh token at " + new Date(System.currentTimeMillis() + delay).toString());

        //开始获取系统服务 AlarmManager
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            //开始设置广播
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    REQUEST_CODE_GOOGLE_CREDENTIAL_UPDATE,
                    new Intent("com.mars.GOOGLE_CREDENTIAL_UPDATE"),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Cancelling the matching PendingIntent first leaves at most one pending alarm for
            // this request code.
            alarmManager.cancel(pendingIntent);
            //开始定时器
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delay, pendingIntent);
        }
    }

    public InputStream getCredentialStream() {
        return null;
    }

    /**
     * Relies on init having created the handler; clearing both cached values makes the next check
     * find no token and call requestNewToken.
     */
    public void forceRefreshToken(final Context context) {
        if (isRefreshingToken.get()) {
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                MMKVUtils.INSTANCE.importFromSharedPreferencesAndGetMMKV(context,PREFS).edit()
                        .remove(PREF_ACCESS_TOKEN_VALUE)
                        .remove(PREF_ACCESS_TOKEN_EXPIRATION_TIME)
                        .apply();

                // init is posted to the main thread after the removal, so its check is queued
                // behind the cleared values.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        init(App.application);
                    }
                });
            }
        });
    }
}
