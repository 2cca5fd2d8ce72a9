/*
 * Builds the parameter objects attached to statistics events. Each static factory makes a new
 * StatisticsParam, which is itself a JSONObject, puts the given key-value pairs in order and
 * returns it. putParam adds more pairs to an existing instance and returns that same instance for
 * chaining. Every put sits in a try block that prints a JSONException and carries on, so a caller
 * always gets an object back, holding the pairs put before any failure.
 */
package com.galravex.mars.bis.frame.statistics;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsParam extends JSONObject {

    public static final String KEY_USER_ID = "target_user_id";

    /**
     * Same string as KEY_FREE_NAME2, so a remark and a free_name2 value share one key and the
     * later put replaces the earlier one.
     */
    public static final String KEY_REMARK = "free_name2";

    public static final String KEY_FREE_NAME1 = "free_name1";
    public static final String KEY_FREE_NAME2 = "free_name2";

    /**
     * Same string as the public KEY_USER_ID; the factories write the target user through this
     * private constant.
     */
    private static final String KEY_TARGET_USER_ID = "target_user_id";

    /**
     * With org.json, putting a null value removes the key instead of storing it, so ofRemark(null)
     * returns an empty object.
     */
    public static StatisticsParam ofRemark(Object remark) {
        StatisticsParam statisticsParam = new StatisticsParam();
        try {
            statisticsParam.put(KEY_FREE_NAME2, remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statisticsParam;
    }

    /**
     * 包装数据
     * @param userId    用户
     * @return  参数
     */
    public static StatisticsParam ofUser(String userId) {
        StatisticsParam statisticsParam = new StatisticsParam();
        try {
            statisticsParam.put(KEY_TARGET_USER_ID, userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statisticsParam;
    }

    /**
     * 传入备用key - value
     * @param userId            目标id
     * @param freeNameValue2    备用key(free_name2)的值
     * @return  参数
     * @see #ofTargetUserFreeName2(String, Object)
     */
    @Deprecated
    public static StatisticsParam of(String userId, Object freeNameValue2) {
        StatisticsParam statisticsParam = new StatisticsParam();
        try {
            statisticsParam.put(KEY_TARGET_USER_ID, userId);
            statisticsParam.put(KEY_FREE_NAME2, freeNameValue2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statisticsParam;
    }

    public static StatisticsParam ofTargetUserFreeName2(String userId, Object freeNameValue2) {
        StatisticsParam statisticsParam = new StatisticsParam();
        try {
            statisticsParam.put(KEY_TARGET_USER_ID, userId);
            statisticsParam.put(KEY_FREE_NAME2, freeNameValue2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statisticsParam;
    }

    /**
     * 传入备用key - value
     * @param userId            目标id
     * @param freeNameValue1    备用key(free_name1)的值
     * @param freeNameValue2    备用key(free_name2)的值
     * @return  参数
     */
    @Deprecated
    public static StatisticsParam of(String userId, Object freeNameValue1, Object freeNameValue2 ) {
        // Builds the two-key object first, then putParam adds free_name1 to that same instance, so
        // the result holds all three keys.
        return of(userId, freeNameValue2).putParam(KEY_FREE_NAME1, freeNameValue1);
    }

    @Deprecated
    public static StatisticsParam of(Object freeNameValue1, Object freeNameValue2 ) {
        StatisticsParam statisticsParam = new StatisticsParam();
        try {
            statisticsParam.put(KEY_FREE_NAME1, freeNameValue1);
            statisticsParam.put(KEY_FREE_NAME2, freeNameValue2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statisticsParam;
    }

    /**
     * Pairs are put in argument order, so a repeated key keeps the later value: of("a", 1, "a", 2)
     * gives {"a":2}.
     */
    public static StatisticsParam of(String key1, Object value1, String key2, Object value2) {
        final StatisticsParam statisticsParam = new StatisticsParam();
        try {
            statisticsParam.put(key1, value1);
            statisticsParam.put(key2, value2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statisticsParam;
    }

    public static StatisticsParam of(
            String key1, Object value1,
            String key2, Object value2,
            String key3, Object value3
    ) {
        // If put fails on key2, for example for a non-finite number, the catch skips key3 and the
        // returned object holds only key1.
        final StatisticsParam statisticsParam = new StatisticsParam();
        try {
            statisticsParam.put(key1, value1);
            statisticsParam.put(key2, value2);
            statisticsParam.put(key3, value3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statisticsParam;
    }

    public static StatisticsParam of(
            String key1, Object value1,
            String key2, Object value2,
            String key3, Object value3,
            String key4, String value4
    ) {
        // Unlike the other value slots, value4 is typed String, so a fourth value of another type
        // does not match this overload.
        final StatisticsParam statisticsParam = new StatisticsParam();
        try {
            statisticsParam.put(key1, value1);
            statisticsParam.put(key2, value2);
            statisticsParam.put(key3, value3);
            statisticsParam.put(key4, value4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statisticsParam;
    }

    /**
     * Adds one pair to this instance and returns this, so calls chain as in
     * ofUser(id).putParam(key, value); a failed put is printed and the chain continues unchanged.
     */
    public StatisticsParam putParam(String key, Object value) {
        try {
            put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

}
