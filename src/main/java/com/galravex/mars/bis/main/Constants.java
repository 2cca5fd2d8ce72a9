/*
 * Holds app-wide constants: SDK level flags, time spans in milliseconds, background sizes, match
 * timings, ids and permission request groups. A few static fields are mutable and filled by
 * init(Context). Until init runs, APP_ICON, DEVICE_ID and SCREEN_RESOLUTION are null, SCREEN_WIDTH
 * and SCREEN_HEIGHT are 0, and PREVIEW_MAX_SIZE keeps its default of 1080. The class has a private
 * constructor and is used only through its static members.
 */
package com.galravex.mars.bis.main;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;

public class Constants {
    private static final String TAG = Constants.class.getSimpleName();

    public static final int DEVICE_TYPE = 1;
    public static final String LOCAL_STICKER_PATH = "loccal_sticker.zip";
    public static final String GIFT_ANIM_FILENAME = "animation";
    public static final String GIFT_SOUND_FILENAME = "sound";
    public static final int SDK_VERSION = Build.VERSION.SDK_INT;
    /**
     * Each ABOVE_* flag is computed once, when the class loads, and uses >=, so it means "at or
     * above" that level.
     */
    public static final boolean ABOVE_N = SDK_VERSION >= Build.VERSION_CODES.N;
    public static final boolean ABOVE_M = SDK_VERSION >= Build.VERSION_CODES.M;
    public static final boolean ABOVE_L = SDK_VERSION >= Build.VERSION_CODES.LOLLIPOP;
    public static final boolean ABOVE_KITKAT = SDK_VERSION >= Build.VERSION_CODES.KITKAT;
    public static final boolean ABOVE_JELLY_BEAN_MR2 = SDK_VERSION >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    /**
     * Compared against a raw level number rather than a Build.VERSION_CODES constant.
     */
    public static final boolean ABOVE_KITKAT_WATCH = SDK_VERSION >= 20;
    public static final boolean ABOVE_O = SDK_VERSION >= Build.VERSION_CODES.O;
    public static final boolean ABOVE_Q = SDK_VERSION >= Build.VERSION_CODES.Q;
    public static final long ONE_SECOND = 1000;
    /**
     * All spans are in milliseconds. ONE_YEAR is 365 days with no leap day: 365 * 86,400,000 =
     * 31,536,000,000. This is past the int range, so it relies on ONE_DAY being long.
     */
    public static final long ONE_MINUTE = 1000 * 60;
    public static final long ONE_HOUR = ONE_MINUTE * 60;
    public static final long ONE_DAY = ONE_HOUR * 24;
    public static final long ONE_YEAR = ONE_DAY * 365;
    /**
     * 16/12 is about 1.333. This matches 1080/810 and the 4:3 aspect pair below.
     */
    public static final float BACKGROUND_RATIO = 16.0f / 12.0f;
    public static final int BACKGROUND_WIDTH = 1080;
    public static final int BACKGROUND_HEIGHT = 810;
    public static final int BACKGROUND_ASPECT_X = 4;
    public static final int BACKGROUND_ASPECT_Y = 3;

    public static final int DEFAULT_MAX_REWARD_CHANCES = 3;

    //match time
    public static final long SCORE_PENDING_TIME = 5 * 1000L;
    public static final long VIDEO_CALL_TIME_OUT = 30 * 1000L;
    public static final long RANDOM_MATCH_TIMEOUT = 15 * 1000L;
    public static final long RANDOM_MATCH_ACCEPT_PENDING_TIME = 3 * 1000L;
    /**
     * random match show skip time.
     */
    public static final long RANDOM_MATCH_MAX_SHOW_SKIP_TIME = 5 * 1000L;

    public static final long DEFAULT_NEXT_TIME = 2 * 1000L;

    public static final long MATCH_REQUEST_SPACE = 2000;
    public static final int STICK_PLATFORM_TYPE = 1;

    public static final long EMOJI_KEEP_TIME = 1000;
    public static final long MATCH_USER_LEAVE_SHOW_TIME = 1000;

    public static final int SCORE_ATTENTION_START_TIME = 3;
    public static final int SCORE_ATTENTION_START_TIME_2 = 5;
    public static final int SCORE_ATTENTION_START_TIME_3 = 7;

    public static final int APP_ID = 20000;
    public static final String FCM_SENDER_ID = "YOUR_FCM_SENDER_ID";

    public static final int CHAT_HISTORY_MESSAGE_LIMIT = 20;

    //appsflyer
    public static final String APP_FLYER_KEY = "YOUR_APPSFLYER_DEV_KEY";


    /**
     * Resolved from the external storage root when the class loads. On Unix-like file systems the
     * leading dot makes the directory hidden by convention.
     */
    public static final File APP_DIR = new File(Environment.getExternalStorageDirectory(), ".Mars");
    public static final String PACKAGE_FACEBOOK = "com.facebook.katana";

    /**
     * 4/3 is computed in double arithmetic, giving about 1.333.
     */
    public static final double EXCEPT_PREVIEW_RATIO = 4.0 / 3.0;
    /**
     * Not final, because init overwrites it based on screen width.
     */
    public static int PREVIEW_MAX_SIZE = 1080;

    public static Bitmap APP_ICON;

    public static int SCREEN_WIDTH = 0;
    public static int SCREEN_HEIGHT = 0;
    public static String SCREEN_RESOLUTION;


    public static String DEVICE_ID;

    /**
     * Must run before the mutable fields are read. It decodes the launcher icon and reads
     * ANDROID_ID. It also takes pixel sizes from the default display, e.g. 1080 by 2340 gives
     * SCREEN_RESOLUTION "1080*2340".
     */
    public static void init(Context context) {
        APP_ICON = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        DEVICE_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        SCREEN_WIDTH = metrics.widthPixels;// 屏幕宽度（像素）
        SCREEN_HEIGHT = metrics.heightPixels;// 屏幕高度（像素）
        SCREEN_RESOLUTION = SCREEN_WIDTH + "*" + SCREEN_HEIGHT;
        // The boundary is inclusive: a 720 px wide screen gets 800, and a 1080 px one gets 1080.
        if (SCREEN_WIDTH <= 720) {
            PREVIEW_MAX_SIZE = 800;
        } else {
            PREVIEW_MAX_SIZE = 1080;
        }
    }

    private Constants() {
    }

    /**
     * Request codes run from 10001 to 10008 and are all distinct, so a permission result callback
     * can tell which request it answers.
     */
    public static class PermissionRequest {
        public static final int REQUEST_PERMISSION_CAMERA_PREVIEW = 10001;
        public static final int REQUEST_PERMISSION_VIDEO_CHAT = 10002;
        public static final int REQUEST_PERMISSION_CAPTURE = 10003;
        public static final int REQUEST_PERMISSION_LOCATION = 10004;
        public static final int REQUEST_PERMISSION_MICPHONE = 10005;
        public static final int REQUEST_PERMISSION_STORAGE = 10006;
        public static final int REQUEST_PERMISSION_ALL = 10007;
        public static final int REQUEST_PERMISSION_PHONE_STATE = 10008;

        /**
         * Camera preview and video chat ask for the same two permissions.
         */
        public static final String[] CAMERA_PREVIEW_PERMISSIONS = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
        };

        public static final String[] VIDEO_CHAT_PERMISSIONS = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
        };

        public static final String[] CAPTURE_PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };

        public static final String[] FILE_EXTERNAL_PERMISSIONS = {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE

        };

        public static final String[] LOCATION_PERMISSIONS = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        public static final String[] MICPHONE_PERMISSIONS = {
                Manifest.permission.RECORD_AUDIO
        };

        public static final String[] STORAGE_PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        /**
         * Combines the camera, audio, storage and location permissions from the groups above into
         * one request.
         */
        public static final String[] ALL_PERMISSIONS = {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

    }
}
