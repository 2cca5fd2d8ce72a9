package com.galravex.mars.bis.frame.statistics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Int codes sent with statistics events. Each group numbers its own values, so the same number,
 * e.g. 1, can mean PAGE_HISTORY, MALE or CONFIRM depending on the event. Read a code only together
 * with its group.
 */
public class StatisticsConstants {

    /**
     * Page codes start at 1, and 0 is not used in this group.
     */
    public static final int PAGE_HISTORY = 1;//历史页
    public static final int PAGE_MATCH = 2;//匹配页
    public static final int PAGE_MESSAGE = 3;//消息页
    public static final int PAGE_FRIENDS = 4;//我的好友

    /**
     * Gender filter: 0 covers both, and 1 and 2 each stand for one gender.
     */
    public static final int BOTH = 0;
    public static final int MALE = 1;
    public static final int FEMALE = 2;

    /**
     * Dialog result: 1 confirm, 0 cancel.
     */
    public static final int CONFIRM = 1;
    public static final int CANCEL = 0;


    //闪屏页 ACTIVITY_SPLASH
    public static final int ACTIVITY_SPLASH_NON_CLICK = 0;
    public static final int ACTIVITY_SPLASH_CLICK = 1;

    //新手引导 NAME USAGE GUIDE
    public static final int NEWBIE_USAGE_GUIDE_QUIT = 0;
    public static final int NEWBIE_USAGE_GUIDE_CLICK = 1;

    //注册登录确认  SIGN_UP_NONCONFIRM
    public static final int SIGN_UP_NONCONFIRM = 2;

    //选择的登录方式  SIGN_IN方式
    public static final int SIGN_IN_FACEBOOK = 1;
    public static final int SIGN_IN_PHONE = 2;

    //地区选择
    public static final int AREA_SELECT_GLOBAL = 0;
    public static final int AREA_SELECT_LOCAL = 1;


    //主页面
    //活动Icon  MAIN_ACTIVITY
    public static final int MAIN_ACTIVITY = 1;

    /**
     * On/off state used next to the MAIN_ codes: 1 open, 0 close.
     */
    public static final int OPEN = 1;
    public static final int CLOSE = 0;
    //性别切换按钮 MAIN_GENDER
    public static final int MAIN_GENDER = 2;
    //个人页按钮 MAIN_ME
    public static final int MAIN_ME = 3;
    //余额卡 MAIN_GOLD
    public static final int MAIN_GOLD = 4;
    //地区选择按钮 MAIN_AREA
    public static final int MAIN_AREA = 5;

    //个人页
    //换头像 ME_CHANGE_ICON
    public static final int ME_CHANGE_ICON = 1;
    //修改昵称 ME_CHANGE_NICKNAME
    public static final int ME_CHANGE_NICKNAME = 2;

    //充值入口Me页按钮  ME_STORE
    public static final int ME_STORE = 3;
    //ME_INVITE
    public static final int ME_INVITE = 4;
    //收到礼物列表 ME_GIFT_RECEIVE
    public static final int ME_GIFT_RECEIVED = 5;
    //扫一扫 ME_SCAN
    public static final int ME_SCAN = 6;
    //Faq FAQ
    public static final int ME_FAQ = 7;
    //活动  ME_ACTIVITY
    public static final int ME_ACTIVITY = 8;
    //设置 ME_SETTING
    public static final int ME_SETTING = 9;
    //Me页分享
    public static final int ME_SHARE = 10;


    //个人主页
    public static final int PROFILE_PRAISE_SEND_MESSAGE = 1;
    public static final int PROFILE_PRAISE_SEND_CLOSE = 0;

    //发消息  PROFILE_FRIEND_SEND_MESSAGE
    public static final int PROFILE_FRIEND_SEND_MESSAGE = 1;
    //添加标签  PROFILE_FRIEND_STAR
    public static final int PROFILE_FRIEND_STAR = 2;
    //拉黑用户  PROFILE_FRIEND_BLOCK
    public static final int PROFILE_FRIEND_BLOCK = 3;
    //备注  PROFILE_FRIEND_REMARK
    public static final int PROFILE_FRIEND_REMARK = 4;


    //消息列表item MESSAGE ITEM
    public static final int MESSAGE_ITEM = 1;
    //好友列表 ICON FRIEND LIST FRIEND ICON
    public static final int FRIEND_LIST_FRIEND_ICON = 1;
    //历史列表 ICON HISTORY ICON
    public static final int HISTORY_ICON = 1;

    //聊天
    //接受好友请求 CHAT ACCEPT FRIEND REQUEST
    public static final int CHAT_ACCEPT_FRIEND_REQUEST = 8;
    //暂不处理好友请求 CHAT DELAY FRIEND REQUEST
    public static final int CHAT_DELAY_FRIEND_REQUEST = 9;
    //聊天页更多按钮 CHAT MORE
    public static final int CHAT_MORE = 1;
    //聊天发送按钮 CHAT SEND
    public static final int CHAT_SEND = 5;
    //聊天图片 CHAT IMAGE
    public static final int CHAT_IMAGE = 4;
    //聊天视频按钮 CHAT VIDEO CALL
    public static final int CHAT_VIDEO_CALL = 3;
    //聊天输入框 CHAT INPUT
    public static final int CHAT_INPUT = 2;
    //聊天emoji CHAT EMOJI
    public static final int CHAT_EMOJI = 6;
    //聊天icon CHAT ICON
    public static final int CHAT_ICON = 7;

    //用时
    public static final int DURATION_ME = 1;
    /**
     * Duration codes run from 1 to 10 without gaps.
     */
    public static final int DURATION_MATCH = 2;
    public static final int DURATION_MESSAGE = 3;
    public static final int DURATION_STORE = 4;
    public static final int DURATION_SETTING = 5;
    public static final int DURATION_FRIEND_LIST = 6;
    public static final int DURATION_VIDEO = 7;
    public static final int DURATION_CHAT = 8;
    public static final int DURATION_MATCH_SPACE = 9;
    public static final int DURATION_HISTORY = 10;

    //支付
    //匹配页面的金币支付 PAY MATCH
    public static final int PAY_MATCH = 1;
    //视频通话的金币支付 PAY VIDEO CALL
    public static final int PAY_VIDEO_CALL = 2;
    //加好友支付 PAY ADD FRIEND
    public static final int PAY_ADD_FRIEND = 3;
    //解冻支付 PAY UNFREEZE
    public static final int PAY_UNFREEZE = 4;
    //匹配视频时赠送礼物支付 PAY MATCH VIDEO GIFT
    public static final int PAY_MATCH_VIDEO_GIFT = 5;
    //好友视频时赠送礼物支付 PAY FRIEND VIDEO GIFT
    public static final int PAY_FRIEND_VIDEO_GIFT = 6;
    //点赞用户发消息支付 PAY PRAISE PROFILE SEND MESSAGE
    public static final int PAY_PRAISE_PROFILE_SEND_MESSAGE = 7;

    //视频聊天
    //视频聊天点赞 VIDEO PRAISE
    public static final int VIDEO_PRAISE = 1;
    //视频聊天投诉 VIDEO REPORT
    public static final int VIDEO_REPORT = 2;
    //视频聊天加好友 VIDEO ADD FRIEND
    public static final int VIDEO_ADD_FRIEND = 3;
    //视频聊天发消息 VIDEO SEND MESSAGE
    public static final int VIDEO_SEND_MESSAGE = 4;
    //视频聊天贴纸 VIDEO STICKER
    public static final int VIDEO_STICKER = 5;
    //视频聊天礼物 VIDEO GIFT
    public static final int VIDEO_GIFT = 7;
    //视频聊天挂断 VIDEO END
    public static final int VIDEO_END = 6;
    //小窗预览切换 VIDEO SMALL PREVIEW
    public static final int VIDEO_SMALL_PREVIEW = 8;


    //我的好友列表
    public static final int FRIEND_LIST_SEARCH = 2;

    //历史列表页
    //历史列表 投诉按钮 HISTORY REPORT
    public static final int HISTORY_REPORT = 2;
    //历史按钮 删除按钮 HISTORY DELETE
    public static final int HISTORY_DELETE = 3;
    //历史按钮 消息入口按钮 HISTORY CHAT
    public static final int HISTORY_CHAT = 4;
    //历史按钮 头像点击 HISTORY IMAGE
    public static final int HISTORY_IMAGE = 5;


    //弹窗
    //item长按弹窗投诉按钮 POPUP REPORT
    public static final int POPUP_REPORT = 1;


    //消息页
    //MESSAGE FRIEND LIST
    public static final int MESSAGE_FRIEND_LIST = 2;
    //MESSAGE BANNER
    public static final int MESSAGE_BANNER = 3;
    //MESSAGE ICON
    public static final int MESSAGE_ICON = 4;

    //设置页
    //消息通知
    public static final int SETTING_MESSAGE_NOTIFICATION = 1;
    //视频通知
    public static final int SETTING_VIDEO_NOTIFICATION = 2;
    //模糊
    public static final int SETTING_BLUR = 3;
    //黑名单
    public static final int SETTING_BLACKLIST = 4;
    //五星
    public static final int SETTING_RATE = 5;
    //服务政策
    public static final int SETTING_SERVICE_POLICY = 6;
    //隐私政策
    public static final int SETTING_PRIVACY_POLICY = 7;
    //Logout
    public static final int SETTING_LOGOUT = 8;
    //删除账号
    public static final int SETTING_DELETE_ACCOUNT = 9;
    //修改密码
    public static final int SETTING_CHANGE_PASSWORD = 10;
    //退出
    public static final int SETTING_QUIT = 11;

    //对话框
    //搜索对话框
    public static final int SEARCH_CONFIRM = 1;
    //评论分数对话框
    public static final int RATE_CONFIRM = 1;
    //评论回馈对话框
    public static final int RATE_FEEDBACK = 2;
    //解冻对话框
    public static final int UNFREEZE_CONFIRM = 1;
    //解冻支付对话框
    public static final int UNFREEZE_PURCHASE = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatMessageType {
        int SEND = 0;
        int RECEIVED = 1;
    }

    //列表结果
    public static final int FAILED = 0;
    /**
     * List result: 0 failed, 1 completed. These are the same numbers as CANCEL and CONFIRM but
     * form a separate group.
     */
    public static final int COMPLETED = 1;

    //进入商店来源
    //从金币不足到购买弹窗打点
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_CHOOSE_GENDER = 1;
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_MAIN_GENDER_GUIDE = 2;
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_HISTORY_ADD_FRIEND = 3;
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_VIDEO_CALL = 4;
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_MATCH_GIFT = 5;

    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_FRIEND_GIFT = 6;
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_MATCH_FEMALE_GUIDE = 7;
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_UNFREEZE = 8;
    /**
     * 12 and 15 belong to this gold-shortage group, while 9 to 11, 13 and 14 are other store entry
     * points. Both groups share one range, and the highest code in use is 15.
     */
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_MATCH = 12;
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_PRAISE_ADD_FRIEND = 15;

    /**
     * Store entries not caused by a gold shortage. Their numbers interleave with the group above.
     */
    public static final int TO_STORE_FROM_GENDER_CHOOSE = 9;
    public static final int TO_STORE_FROM_ME = 10;
    public static final int TO_STORE_FROM_MATCH_GIFT = 11;
    public static final int TO_STORE_FROM_FRIEND_GIFT = 13;
    public static final int TO_STORE_FROM_MATCH_PREPARE_TITLE = 14;

    //礼物

    public static final int GIFT_SEND_FREE = 1;
    public static final int GIFT_SEND_PAID = 2;
    public static final int GIFT_STORE = 3;
    public static final int GIFT_GOLD = 4;


    //视频通话动作
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoCallAction {
        /**
         * Values 0 to 4 follow declaration order.
         */
        int SEND_INVITE = 0;
        int ACCEPT = 1;
        int HANGUP = 2;
        int CAMERA_CLOSE_WHEN_CHATTING = 3;
        int RECEIVED = 4;
    }

    //接收呼叫的方式
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallReceiveLocation {
        int SCREEN_OFF = 0;
        int IN_APP = 1;
        int BACKGROUND = 2;
    }

    //挂断视频通话
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallHangupLocation {
        /**
         * Values 0 to 15 are used without gaps. The blank lines only group them and do not change
         * the numbering.
         */
        int EXIT_BUTTON = 0;
        int PAGE_STOP_VIDEO_CALL = 1;
        int PAGE_STOP_INCOMING = 2;
        int PAGE_STOP_MATCHING = 3;
        int GODDESS_NO_MONEY = 4;
        int GODDESS_PAY_FAILED = 5;

        int BACK_PRESS = 6;
        int REFUSE_MATCHING = 7;
        int REFUSE_INCOMING = 8;
        int CANCEL = 9;
        int VIDEO_END = 10;
        int BUSY_AUTO_HANGUP = 11;
        int INCOMING_BACK_PRESS = 12;

        int MATCHING_BACK_PRESS = 13;
        int CALL_BY_LOW_VERSION = 14;
        int BLOCKED = 15;
    }


    //接听视频通话方式
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallAcceptLocation {
        /**
         * Declaration order differs from value order: ACCEPT_INCOMING is 0 and ACCEPT_AUTO is 1.
         */
        int ACCEPT_AUTO = 1;
        int ACCEPT_INCOMING = 0;
        int ACCEPT_MATCHING = 2;
        int ACCEPT_VIDEO_CALL = 3;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface IncomingCallAlert {
        /**
         * PAGE is 1 and MATCHING is 0, the reverse of declaration order.
         */
        int PAGE = 1;
        int MATCHING = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FrameConsumerEvent {
        /**
         * Numbered in lifecycle order, so a later step has a larger value.
         */
        int INITIALIZE = 0;

        int START = 1;


        int STOP = 2;


        int DISPOSE = 3;
    }

    //频道事件点
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelEvent {
        int JOIN_CHANNEL = 0;
        int JOIN_CHANNEL_SUCCESS = 1;

        int FRAME_SENT = 2;
        int USER_JOIN = 3;
        int USER_LEFT = 4;
        int FIRST_REMOTE_FRAME = 5;
        int LEAVE_CHANNEL = 6;
        int LEAVE_CHANNEL_SUCCESS = 7;
        int ERROR = 8;

        /**
         * Kept as its own code, apart from the general ERROR (8).
         */
        int JOIN_CHANNEL_ERROR = 9;
    }

    //邀请事件点
    @Retention(RetentionPolicy.SOURCE)
    public @interface InviteEvent {
        /**
         * Values 0 to 10 are used without gaps.
         */
        int INVITE_SENT = 0;
        int INVITE_RECEIVED = 1;
        int INVITE_BE_RECEIVED = 2;
        int INVITE_ACCEPT = 3;
        int INVITE_BE_ACCEPT = 4;
        int INVITE_REFUSE = 5;
        int INVITE_BE_REFUSED = 6;
        int INVITE_END = 7;
        int INVITE_END_BY_MYSELF = 8;
        int INVITE_END_BY_PEER = 9;
        int INVITE_FAILED = 10;
    }

    //视频失败事件.
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoError {
        int CAMERA_CLOSED = 0;
        int SURFACE_NOT_CREATED = 1;
        int PREVIEW_NOT_STARTED = 2;
        int NOT_SET_SURFACE_TO_RENDER = 3;

        int NOT_FRAME_PROVIDER = 4;
        /**
         * -1 lies outside the 0 to 4 run of the other codes.
         */
        int PREVIEW_NOT_CONTINUED = -1;
    }




}
