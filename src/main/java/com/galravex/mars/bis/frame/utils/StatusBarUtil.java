/*
 * Makes an AppCompat activity's status bar see-through and hides its action bar. The technique
 * depends on the platform level: full screen below KitKat, a translucent flag up to Lollipop, and
 * system UI flags with a transparent colour from Marshmallow on.
 */
package com.galravex.mars.bis.frame.utils;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 沉浸式状态栏工具类
 */
public class StatusBarUtil {

    /**
     * isDark has an effect only on Marshmallow and later, where it asks for dark status-bar icons.
     */
    public static void setTranslucentStatus(AppCompatActivity activity, boolean isDark) {

        Window window = activity.getWindow();
        /*
         *   两个参数系统都是从4.4和5.0开始支持。
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //通过添加全屏属性 隐藏状态栏
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //通过flags设置透明状态栏
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.addFlags(flagTranslucentStatus);
        } else {
            window.clearFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //布局延伸到状态栏下
            int layoutParams = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // The light-status-bar flag makes the system draw dark icons, which are readable over
            // a pale page showing through the transparent bar.
            if (isDark) {
                //设置亮色状态栏,状态栏深色图标
                layoutParams |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // setSystemUiVisibility replaces the decor view's whole visibility mask, so any flags
            // set there before are dropped.
            window.getDecorView().setSystemUiVisibility(layoutParams);
            //通过flags控制状态栏颜色 5.0以上需要
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            // setStatusBarColor takes effect only while the window draws the system bar
            // backgrounds itself.
            window.addFlags(flagTranslucentStatus);
            //设置状态栏背景颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // This runs after every branch, so the action bar is hidden on all levels. It is null when
        // the theme provides none.
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
    }
}
