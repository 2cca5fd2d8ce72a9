/*
 * Shared string constants for broadcast actions and the intent extra keys sent with them, so that
 * senders and receivers use the same identifiers. The actions cover local tips, sign-in, sessions,
 * video, voice and call events, online stories, account changes, likes, main page switching and
 * gold. The object holds no state or logic. Because these are compile-time constants, callers
 * inline them, so any module that uses a changed value must be rebuilt.
 */
package com.galravex.mars.bis.frame.broadcast

object Broadcast {
    /**
     * 通知action
     */
    const val ACTION_LOCAL_PUSH = "com.mars.LOCAL_TIPS_PUSH"
    const val ACTION_LOCAL_POPUP = "com.mars.LOCAL_TIPS_POPUP"
    const val ACTION_SIGN_IN_COMPLETED = "com.mars.SIGN_IN_COMPLETED"
    const val ACTION_NEW_SESSION = "com.mars.NEW_SESSION"
    const val ACTION_VIDEO_CONNECTED = "com.mars.VIDEO_CONNECTED"
    const val ACTION_VIDEO_END = "com.mars.VIDEO_END"
    const val ACTION_APP_START = "com.mars.APP_START"

    const val ACTION_REQUEST_URL_DISABLE = "com.mars.REQUEST_URL_DISABLE"

    /**
     * 语音连接成功
     */
    const val ACTION_VOICE_CONNECTED = "com.mars.VOICE_CONNECTED"
    /**
     * 语音结束
     */
    const val ACTION_VOICE_END = "com.mars.VOICE_END"

    /**
     * The three online-story actions share a prefix, but Android action matching is exact, so a
     * receiver registered for one does not get the others.
     */
    const val ACTION_ONLINE_STORY = "com.mars.ONLINE_STORY"

    const val ACTION_ONLINE_STORY_SHOW = "com.mars.ONLINE_STORY_SHOW"

    const val ACTION_ONLINE_STORY_UPDATE = "com.mars.ONLINE_STORY_UPDATE"

    /**
     * 呼叫连接成功
     */
    const val ACTION_CALL_CONNECTED = "com.mars.CALL_CONNECTED"
    /**
     * 呼叫失败
     */
    const val ACTION_CALL_FAILED = "com.mars.CALL_FAILED"
    /**
     * 呼叫取消
     */
    const val ACTION_CALL_CANCEL = "com.mars.CALL_CANCEL"
    /**
     * 呼叫结束
     */
    const val ACTION_CALL_END = "com.mars.CALL_END"

    /**
     * 发起呼叫
     */
    const val ACTION_SEND_CALL = "com.mars.SEND_CALL"

    /**
     * 账号信息更新
     */
    const val ACTION_ACCOUNT_INFO_UPDATE = "com.mars.ACCOUNT_INFO_UPDATE"

    /**
     * 用户被踢
     */
    const val ACTION_ACCOUNT_KICK_OUT = "com.mars.ACCOUNT_KICK_OUT"

    /**
     * 账号注销成功
     */
    const val ACTION_ACCOUNT_DELETED = "com.mars.ACCOUNT_DELETED"

    /**
     * like action
     */
    const val ACTION_CHANGE_LIKE = "com.mars.CHANGE_LIKE"

    /**
     * main 切换 page
     */
    const val ACTION_CHANGE_MAIN_PAGE = "com.mars.MAIN_PAGE_CHANGE"

    /**
     * gold increase
     */
    const val ACTION_ACCOUNT_GOLD_INCREASE = "com.mars.GOLD_INCREASE"

    /**
     * Unlike the other actions, this suffix is lower case, and receivers must match that casing
     * exactly.
     */
    const val ACTION_TIPS_DIALOG_DISMISS = "com.mars.tips_dialog_dismiss"


    /**
     * Extra keys from here on are plain names without the com.mars prefix. They are keys into an
     * intent's extras and are not matched against actions.
     */
    const val EXTRA_SIGN_IN_USER = "signInUser"
    const val EXTRA_CALL_LOCATION = "callLocation"
    const val EXTRA_REMOTE_USER = "remoteUser"
    const val EXTRA_FLASH_FREE_TIME = "flashFreeTime"
    /**
     * The stored key is roomId, not callRoomId, so code that reads the extra by its string must
     * use that.
     */
    const val EXTRA_CALL_ROOM_ID = "roomId"
    const val EXTRA_USER_ID = "userId"
    const val EXTRA_PEOPLE = "people"
    const val EXTRA_PAGE = "page"
    const val EXTRA_LIKE_COUNT = "likeCount"
    const val EXTRA_THIRDPART_ID = "thirdpartId"
    const val EXTRA_CHANNEL_NAME = "channelName"
    const val EXTRA_BLURRY_PAGE = "blurryPage"
    const val EXTRA_VIDEO_LOCATION = "videoLocation"

    /**
     *  TYPE 常量 用于 发起呼叫
     */
    const val EXTRA_CALL_TYPE = "callType"
    //消息点击类型
    const val EXTRA_CALL_METHOD = "callMethod"
    //结束电话类型
    const val EXTRA_CALL_END_REASON = "callEndReason"
    //用户Tag
    const val EXTRA_CALL_TAG = "callTag"
    //用户价格
    const val EXTRA_CALL_PRICE = "callPrice"
    /**
     * The value type for this key depends on what the sender puts, since nothing here fixes it.
     */
    const val EXTRA_CALL_SILENT = "callSilent"




}
