/*
 * Wraps a Facebook App Events logger in a lazily created process-wide instance. init must run
 * before any send method, because the send methods use logger without a null check. Each method
 * returns the instance so calls can be chained.
 */
package com.galravex.mars.lib.common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

/**
 * facebook分析api
 */

public class FacebookEventAnalyticsUtils {

    /**
     * Set by init from the given Activity; calling init again replaces it.
     */
    private AppEventsLogger logger;

    private static FacebookEventAnalyticsUtils sInstance = null;

    public static FacebookEventAnalyticsUtils getInstance() {

        if (null == sInstance){
            synchronized(FacebookEventAnalyticsUtils.class) {
                if (null == sInstance) {
                    sInstance = new FacebookEventAnalyticsUtils();
                }
            }
        }

        return sInstance;
    }

    public FacebookEventAnalyticsUtils init(Activity act){
        logger = AppEventsLogger.newLogger(act);
        return this;
    }

    /**
     * 发送简单事件
     * @param eventName 事件名称
     * @return
     */
    public FacebookEventAnalyticsUtils sendSimpleEvent(String eventName){
        logger.logEvent(eventName);
        return this;
    }

    /**
     * 发送携带参数的事件
     * @param eventName 事件名称
     * @param param 携带参数
     * @return
     */
    public FacebookEventAnalyticsUtils sendBundleEvent(String eventName, Bundle param){
        logger.logEvent(eventName, param);
        return this;
    }

    /**
     * 发送携带json数据的事件
     *
     * @param eventName 事件名称
     * @param jsonStr 携带json数据
     * @return
     */
    public FacebookEventAnalyticsUtils sendJsonEvent(String eventName, String jsonStr){
        Bundle bundle = new Bundle();
        // The JSON text travels as one string parameter under the fb_content key and is not split
        // into separate parameters.
        bundle.putString("fb_content", jsonStr);
        logger.logEvent(eventName, bundle);
        return this;
    }
}
