/*
 * Sends library log text to a pluggable ILog that setLog installs along with a debug flag. Until a
 * logger is set, d and e print nothing, and they also print nothing for null strings.
 */
package com.galravex.mars.lib.http.lib.log;

import android.util.Log;

public class HttpLog {

    private static final String TAG = "niuHttp";
    private static ILog mILog;
    private static boolean mDebug = false;
    private static final int MAX_LENGTH = 2000;


    public static boolean isDebug() {
        return mDebug;
    }

    /**
     * The debug flag is only stored here for isDebug. It does not gate d or e.
     */
    public static void setLog(ILog iLog, boolean isDebug) {
        mILog = iLog;
        mDebug = isDebug;
    }
    public static void d(String str) {
        if (mILog != null) {
            if (str == null) return;
            mILog.d(str);
        }
    }

    public static void e(String str) {
        if (mILog != null) {
            if (str == null) return;
            mILog.e(str);
        }
    }
    public interface ILog {
        ILog DEFAULT = new ILog() {
            @Override
            public void d(String str) {
                // Text over MAX_LENGTH is logged in MAX_LENGTH-character pieces, each tagged with
                // TAG plus its start offset. For example, 4500 characters become niuHttp0,
                // niuHttp2000 and niuHttp4000, and the last piece holds 500 characters.
                if (str.length() > MAX_LENGTH) {
                    for (int i = 0; i < str.length(); i = i + MAX_LENGTH) {
                        int end = i + MAX_LENGTH;
                        if (end < str.length()) {
                            Log.i(TAG + i, str.substring(i, end));
                        } else {
                            Log.i(TAG + i, str.substring(i));
                        }

                    }
                } else {
                    Log.i(TAG, str);
                }
            }

            @Override
            public void e(String str) {
                // Error text is logged whole, without splitting.
                Log.e(TAG, str);
            }
        };


        /**
         * Http Debug 日志
         */
        void d(String str);

        /**
         * Http 异常日志
         */
        void e(String str);

    }
}
