/*
 * Global logger for the RTC module that writes to Android Logcat under a shared TAG, with all
 * output gated by one isDebug switch.
 */
package com.galravex.mars.lib_rtc.utils

import android.util.Log

object RTCLogUtils {
    /**
     * Defaults to true, so messages are logged until a caller sets it to false.
     */
    public var isDebug:Boolean = true;
    public var TAG:String = "RTCLog";

    fun showLogD(msg:String?){
        if(!isDebug){
            return;
        }
        // A null message is logged as the literal text null, so Log always gets a non-null string.
        if(msg!=null){
            Log.d(TAG, msg);
        }else{
            Log.d(TAG, "null");
        }

    }

    fun showLogW(msg:String?){
        if(!isDebug){
            return;
        }
        if(msg!=null){
            Log.w(TAG, msg);
        }else{
            Log.w(TAG, "null");
        }
    }

    fun showLogE(msg:String?){
        if(!isDebug){
            return;
        }
        if(msg!=null){
            Log.e(TAG, msg);
        }else{
            Log.e(TAG, "null");
        }
    }

}
