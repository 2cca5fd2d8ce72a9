/*
 * Throttles repeated taps and requests by comparing the current wall-clock time with a stored last
 * time. Five fixed static slots each serve one check method, and a map keyed by a caller-chosen
 * tag serves isDoubleRequest. A call returns true when the gap is at most the given window. All
 * state is static, so every caller of the same method shares one slot.
 */
package com.galravex.mars.lib.common.utils;

import android.util.Log;

import java.util.HashMap;

public class DoubleClickUtil
{

    /**
     * Holds the last accepted time for each tag used by isDoubleRequest; a tag has no entry until
     * its first call, and that first call always returns false.
     */
    private static HashMap<String, Long> mLastClickMap = new HashMap<>();
    private static long                  mLastClick;
    private static long                  mLastDetailSayHiClick;
    private static long                  mLastDetailVideoClick;
    private static long                  mLastGiftClick;
    private static long                  mChannelClick;


    public static boolean isDoubleClick(long millisecond)
    {
        // Unlike the other slots, mLastClick is overwritten on both branches, so the window counts
        // from the previous call. With a 500 ms window and taps 300 ms then 400 ms apart, the
        // third tap returns true because it is 400 ms after the second. isChannelDoubleClick only
        // records accepted taps, so it returns false for that tap, which is 700 ms after the
        // first.
        if (System.currentTimeMillis() - mLastClick <= millisecond)
        {
            Log.e("isDoubleClick", "true: m " + millisecond + " c " + System.currentTimeMillis() + " l " + mLastClick + " sum " + (System.currentTimeMillis() - mLastClick));
            mLastClick = System.currentTimeMillis();
            return true;
        } else
        {
            Log.d("isDoubleClick", "false: m " + millisecond + " c " + System.currentTimeMillis() + " l " + mLastClick + " sum " + (System.currentTimeMillis() - mLastClick));
            mLastClick = System.currentTimeMillis();
            return false;
        }
    }

    public static boolean isDetailSayHiDoubleClick(long millisecond)
    {
        // A blocked tap leaves the stored time unchanged, so the window runs from the last
        // accepted tap.
        if (System.currentTimeMillis() - mLastDetailSayHiClick <= millisecond)
            return true;
        mLastDetailSayHiClick = System.currentTimeMillis();
        return false;
    }

    public static boolean isDetailVideoDoubleClick(long millisecond)
    {
        if (System.currentTimeMillis() - mLastDetailVideoClick <= millisecond)
            return true;
        mLastDetailVideoClick = System.currentTimeMillis();
        return false;
    }


    public static boolean ismGiftClickDoubleClick(long millisecond)
    {
        if (System.currentTimeMillis() - mLastGiftClick <= millisecond)
            return true;
        mLastGiftClick = System.currentTimeMillis();
        return false;
    }

    public static boolean isChannelDoubleClick(long millisecond)
    {
        if (System.currentTimeMillis() - mChannelClick <= millisecond)
            return true;
        mChannelClick = System.currentTimeMillis();
        return false;
    }


    /**
     * 是否过于频繁，和上次的响应时间相比
     * @param tag
     * @param millisecond
     * @return
     */
    public static boolean isDoubleRequest(String tag, long millisecond)
    {
        // A tag's time is stored whenever a request is accepted. Later calls compare against the
        // last accepted time.
        if (mLastClickMap.get(tag) == null)
        {
            mLastClickMap.put(tag, System.currentTimeMillis());
            return false;
        }
        if (mLastClickMap != null && mLastClickMap.get(tag) != null)
            if (System.currentTimeMillis() - mLastClickMap.get(tag) <= millisecond)
                return true;
        mLastClickMap.put(tag, System.currentTimeMillis());
        return false;
    }
}
