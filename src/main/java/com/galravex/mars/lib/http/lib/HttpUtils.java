/*
 * Captures the application Context when Android creates this provider, so context() returns null
 * until onCreate has run.
 */
package com.galravex.mars.lib.http.lib;

import android.content.Context;

import androidx.core.content.FileProvider;

import java.util.Objects;

/**
 * 借助 Provider 的初始化获取全局 Application Context
 */
public final class HttpUtils extends FileProvider {
    private static Context mContext;

    @Override
    public boolean onCreate() {
        mContext = Objects.requireNonNull(getContext()).getApplicationContext();
        return true;
    }

    public static Context context() {
        return mContext;
    }
}
