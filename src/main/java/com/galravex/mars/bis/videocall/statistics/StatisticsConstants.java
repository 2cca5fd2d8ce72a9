/*
 * Integer codes sent with analytics events to say which option, page, button, outcome or entry
 * point an event refers to. Flat groups are plain static fields, and related codes are grouped as
 * members of nested source-retention annotation types, which are implicitly public static final.
 * Values repeat across groups, 1 turning up in nearly every group, so a code only has meaning next
 * to the event it is reported with. The class holds no state and no methods; callers read the
 * constants directly.
 */
package com.galravex.mars.bis.videocall.statistics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatisticsConstants {

    //region 神策Type
    public static final int GIFT_SEND_FREE = 1; //赠送免费礼物
    /**
     * Gift-action codes run 1 to 4 with GIFT_SEND_FREE holding 1, so a new gift action would take
     * 5.
     */
    public static final int GIFT_SEND_PAID = 2; //赠送收费礼物
    public static final int GIFT_STORE = 3; //直接去商城
    public static final int GIFT_GOLD = 4; //直接去去货币

    /**
     * These gender filter codes share 0 to 2 with MatchGender's MATCH_BOTH, MATCH_MALE and
     * MATCH_FEMALE, but this group has no counterpart for MATCH_GODDESS, which is 3.
     */
    public static final int BOTH = 0; //不限性别
    public static final int MALE = 1; //仅男
    public static final int FEMALE = 2; //仅女
    /**
     * Area codes reuse 0 and 1 from the gender codes, so GLOBAL and BOTH are both 0 and are told
     * apart only by the event they are sent with.
     */
    public static final int AREA_SELECT_GLOBAL = 0; //全球选区
    public static final int AREA_SELECT_LOCAL = 1; //本地选区

    /**
     * Page codes 1 to 4 here do not line up with the DURATION_* numbering, where history is 10 and
     * match is 2, so the two sets must not be swapped.
     */
    public static final int PAGE_HISTORY = 1; //历史
    public static final int PAGE_MATCH = 2; //匹配
    public static final int PAGE_MESSAGE = 3; //通讯
    public static final int PAGE_FRIENDS = 4; //好友

    //页面停留时长
    public static final int DURATION_ME = 1;
    /**
     * Dwell-time page codes run 1 to 10 with DURATION_ME holding 1, each page getting its own
     * value; a new page would take 11.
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


    /**
     * Hang-up reason codes run 0 to 15 with no gaps. Some names clash with class fields:
     * CallHangupLocation.CANCEL is 9 and CallHangupLocation.VIDEO_END is 10, while the plain
     * fields CANCEL and VIDEO_END are 0 and 6, so the qualified name decides which value is
     * reported.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallHangupLocation {
        //按头像页返回键
        int EXIT_BUTTON = 0;

        //视频通话中离开此页
        int PAGE_STOP_VIDEO_CALL = 1;

        //来电中离开此页
        int PAGE_STOP_INCOMING = 2;

        //匹配中离开此页
        int PAGE_STOP_MATCHING = 3;

        //女神余额不足
        int GODDESS_NO_MONEY = 4;

        //女神支付接口返回支付失败
        int GODDESS_PAY_FAILED = 5;

        //按手机返回键
        int BACK_PRESS = 6;

        //sdk 匹配失败
        int REFUSE_MATCHING = 7;

        //sdk 来电失败
        int REFUSE_INCOMING = 8;

        //取消挂断
        int CANCEL = 9;

        //通话结束
        int VIDEO_END = 10;

        //对方忙线中自动掉线
        int BUSY_AUTO_HANGUP = 11;

        // 来电时返回按钮
        int INCOMING_BACK_PRESS = 12;

        //匹配中返回按钮
        int MATCHING_BACK_PRESS = 13;

        //版本不支持
        int CALL_BY_LOW_VERSION = 14;

        // 后台被拉黑
        int BLOCKED = 15;
    }

    /**
     * 底部消息tag
     */
    public static final int MESSAGE_ITEM = 1; //会话
    /**
     * Messaging entry codes run 1 to 4, MESSAGE_ITEM holding 1.
     */
    public static final int MESSAGE_FRIEND_LIST = 2; //好友列表
    public static final int MESSAGE_BANNER = 3; //通讯banner
    public static final int MESSAGE_ICON = 4; //通讯Icon按钮
    //endregion

    //region 历史、好友、通讯

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatMessageType {
        /**
         * Message direction is 0 for a message this user sent and 1 for one received.
         */
        int SEND = 0;
        int RECEIVED = 1;
    }


    /**
     * 进入 房间 的位置
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallAcceptLocation {
        //来电时点击接听
        int ACCEPT_INCOMING = 0;

        //自动接通过来情况
        int ACCEPT_AUTO = 1;

        //匹配过程中进入
        int ACCEPT_MATCHING = 2;

        //聊天中进入
        int ACCEPT_VIDEO_CALL = 3;
    }

    /**
     * Frame consumer lifecycle steps are numbered 0 to 3 in the order initialize, start, stop,
     * dispose.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FrameConsumerEvent {
        int INITIALIZE = 0;
        int START = 1;
        int STOP = 2;
        int DISPOSE = 3;
    }

    /**
     * The context of an incoming call alert is 0 while matching and 1 while on a chat page.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IncomingCallAlert {

        //配对中
        int MATCHING = 0;
        //聊天中
        int PAGE = 1;
    }

    /**
     * Video error codes begin at -1, so 0 is itself an error, camera closed, and not a success
     * value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoError {
        //预览未继续
        int PREVIEW_NOT_CONTINUED = -1;

        //摄像头已关闭
        int CAMERA_CLOSED = 0;

        //先setSurface
        int SURFACE_NOT_CREATED = 1;

        //先setupVideoProfile
        int PREVIEW_NOT_STARTED = 2;

        //没有设置画面展示的surface
        int NOT_SET_SURFACE_TO_RENDER = 3;

        //未获取到帧提供者
        int NOT_FRAME_PROVIDER = 4;
    }

    /**
     * 通道事件
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelEvent {

        /**
         * 开始加入
         */
        int JOIN_CHANNEL = 0;

        /**
         * 加入成功
         */
        int JOIN_CHANNEL_SUCCESS = 1;

        /**
         * 成功发送视频帧
         */
        int FRAME_SENT = 2;

        /**
         * 有人加入通道
         */
        int USER_JOIN = 3;

        /**
         * 有人离开通道
         */
        int USER_LEFT = 4;

        /**
         * 收到第一帧远端视频
         */
        int FIRST_REMOTE_FRAME = 5;

        /**
         * 离开通道
         */
        int LEAVE_CHANNEL = 6;

        /**
         * 离开通道成功
         */
        int LEAVE_CHANNEL_SUCCESS = 7;

        /**
         * 通道错误处理
         */
        int ERROR = 8;

        /**
         * 加入通道失败
         */
        int JOIN_CHANNEL_ERROR = 9;

    }

    /**
     * 视频通话两边状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoCallAction {
        /**
         * 发送邀请方  这边发送给服务消息已发出
         * 未收到对方回复
         */
        int SEND_INVITE = 0;

        /**
         * 发送方受到被叫方发送来的挂断消息
         */
        int HANGUP = 2;

        /**
         * 接收方受到被叫方发送来的接受消息
         * 点击接受 或 自动接受
         */
        int ACCEPT = 1;

        /**
         * 接受方，已经接听，再次收到自己视频请求
         */
        int CAMERA_CLOSE_WHEN_CHATTING = 3;

        /**
         * 接受方，刚收到自己的视频请求
         */
        int RECEIVED = 4;
    }

    /**
     * 视频通话消息邀请
     * 对方收到应该回视频请求还是应该主动发起视频请求
     * 都是通过邀请消息后决定
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InviteEvent {

        /**
         * 邀请发送消息
         */
        int INVITE_SENT = 0;

        /**
         * 邀请接受消息
         */
        int INVITE_RECEIVED = 1;

        /**
         * 邀请对方接受了我发送的邀请
         */
        int INVITE_BE_RECEIVED = 2;

        /**
         * 我接受了邀请
         */
        int INVITE_ACCEPT = 3;

        /**
         * 对方接受了我的邀请
         */
        int INVITE_BE_ACCEPT = 4;

        /**
         * 邀请发送方，邀请收到方 拒绝
         */
        int INVITE_REFUSE = 5;

        /**
         * 本地发送邀请，被拒绝
         */
        int INVITE_BE_REFUSED = 6;

        /**
         * 邀请导致End 通道
         */
        int INVITE_END = 7;

        /**
         * 邀请本方挂断
         */
        int INVITE_END_BY_MYSELF = 8;

        /**
         * 邀请对方挂断
         */
        int INVITE_END_BY_PEER = 9;

        /**
         * 邀请本方不成功
         */
        int INVITE_FAILED = 10;
    }

    /**
     * 视频通话收到来电时在什么情况下接受到
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallReceiveLocation {

        //熄屏接受期间
        int SCREEN_OFF = 0;

        //亮屏APP内页情况下
        int IN_APP = 1;

        //亮屏后台情况下
        int BACKGROUND = 2;
    }
    //endregion

    //首页===============================================================
    public static final int MAIN_ACTIVITY = 1; //活动
    /**
     * Home-screen click codes run 1 to 5 with MAIN_ACTIVITY holding 1.
     */
    public static final int MAIN_GENDER = 2; //性别
    public static final int MAIN_ME = 3; //我
    public static final int MAIN_GOLD = 4;//金币商店
    public static final int MAIN_AREA = 5; //全球本地

    /**
     * 活动点击或未点击
     */
    public static final int ACTIVITY_SPLASH_NON_CLICK = 0;
    /**
     * The splash activity outcome is 0 when not clicked and 1 when clicked.
     */
    public static final int ACTIVITY_SPLASH_CLICK = 1;

    //historyPage===============================================================
    public static final int HISTORY_IMAGE = 5; //图片
    /**
     * HISTORY_IMAGE is declared first but holds 5, after icon 1, report 2, delete 3 and chat 4, so
     * the next history code would be 6.
     */
    public static final int HISTORY_ICON = 1; //头像
    public static final int HISTORY_REPORT = 2; //举报
    public static final int HISTORY_DELETE = 3; //删除
    public static final int HISTORY_CHAT = 4;//聊天

    //matchPage===============================================================
    public static final int CLOSE = 0;
    /**
     * Generic toggle state, 0 for closed and 1 for open, shared by any event that reports an on or
     * off choice.
     */
    public static final int OPEN = 1;

    /**
     * Search confirmation uses 1, the same value as OPEN and CONFIRM, so the event name is what
     * separates them.
     */
    public static final int SEARCH_CONFIRM = 1; //搜索确认
    //匹配前付费
    public static final int PAY_MATCH = 1; //匹配前
    /**
     * Payment trigger codes run 1 to 7 starting with PAY_MATCH; they are numbered apart from the
     * TO_STORE_FROM_* codes, so the same place can carry different numbers in the two groups.
     */
    public static final int PAY_VIDEO_CALL = 2; //视频通话
    public static final int PAY_ADD_FRIEND = 3; //加好友 其实是添加到通讯联系人
    public static final int PAY_UNFREEZE = 4; //解冻
    public static final int PAY_MATCH_VIDEO_GIFT = 5; //女神视频通话中点击道具
    public static final int PAY_FRIEND_VIDEO_GIFT = 6; //好友视频点击道具
    public static final int PAY_PRAISE_PROFILE_SEND_MESSAGE = 7; //点赞资料页发送信息

    //视频流程中功能点击顺序
    public static final int VIDEO_PRAISE = 1;//点赞
    /**
     * In-call button codes run 1 to 8 with VIDEO_PRAISE holding 1. VIDEO_END here is 6, not the 10
     * of CallHangupLocation.VIDEO_END.
     */
    public static final int VIDEO_REPORT = 2; //举报
    public static final int VIDEO_ADD_FRIEND = 3; //加好友
    public static final int VIDEO_SEND_MESSAGE = 4; //发送消息
    public static final int VIDEO_STICKER = 5; //道具
    public static final int VIDEO_END = 6; //挂断
    public static final int VIDEO_GIFT = 7; //赠送各种道具 除礼物
    public static final int VIDEO_SMALL_PREVIEW = 8; //收起小窗口

    /**
     * Dialog outcomes use 0 for the negative side and 1 for the positive side: CANCEL and FAILED
     * are 0, CONFIRM and COMPLETED are 1.
     */
    public static final int CANCEL = 0;
    public static final int CONFIRM = 1;
    public static final int UNFREEZE_CONFIRM = 1; //解冻确认
    /**
     * Unfreeze choices are 1 for confirming and 2 for going to buy coins, so unlike CANCEL and
     * CONFIRM they do not start at 0.
     */
    public static final int UNFREEZE_PURCHASE = 2; //点击购买金币
    public static final int FAILED = 0;
    public static final int COMPLETED = 1;

    /**
     * Rating dialog choices are 1 to go and rate and 2 to give feedback.
     */
    public static final int RATE_CONFIRM = 1; //确认去评分
    public static final int RATE_FEEDBACK = 2; //确认去反馈

    public static final int POPUP_REPORT = 1; //举报

    /**
     * Friend list click codes are 1 for a starred avatar and 2 for search.
     */
    public static final int FRIEND_LIST_FRIEND_ICON = 1; //点击收藏头像
    public static final int FRIEND_LIST_SEARCH = 2; //好友列表点击搜索

    /**
     * Stranger profile actions run 1 to 4: send message, star, block and remark.
     */
    public static final int PROFILE_FRIEND_SEND_MESSAGE = 1; //陌生人 sendMessage
    public static final int PROFILE_FRIEND_STAR = 2; //陌生人 加入收藏
    public static final int PROFILE_FRIEND_BLOCK = 3; //陌生人 加入黑名单
    public static final int PROFILE_FRIEND_REMARK = 4; //陌生人 加入用户关注

    /**
     * The praise-and-send dialog reports 0 when closed and 1 when the send button is pressed.
     */
    public static final int PROFILE_PRAISE_SEND_CLOSE = 0; // 点赞，发送信息 点击关闭按钮
    public static final int PROFILE_PRAISE_SEND_MESSAGE = 1; // 点赞，发送信息 点击点赞发送按钮

    //me===============================================================
    public static final int ME_CHANGE_ICON = 1;
    /**
     * Me page click codes run 1 to 10 with ME_CHANGE_ICON holding 1, each with a distinct value.
     */
    public static final int ME_CHANGE_NICKNAME = 2;
    public static final int ME_STORE = 3;
    public static final int ME_INVITE = 4;
    public static final int ME_GIFT_RECEIVED = 5;
    public static final int ME_SCAN = 6;
    public static final int ME_FAQ = 7;
    public static final int ME_ACTIVITY = 8;
    public static final int ME_SETTING = 9;
    public static final int ME_SHARE = 10;

    /**
     * SettingDetail
     */
    public static final int SETTING_MESSAGE_NOTIFICATION = 1;
    /**
     * Settings codes run 1 to 11 with SETTING_MESSAGE_NOTIFICATION holding 1; logout 8, delete
     * account 9 and quit 11 each keep a separate value.
     */
    public static final int SETTING_VIDEO_NOTIFICATION = 2;
    public static final int SETTING_BLUR = 3;
    public static final int SETTING_BLACKLIST = 4;
    public static final int SETTING_RATE = 5;
    public static final int SETTING_SERVICE_POLICY = 6;
    public static final int SETTING_PRIVACY_POLICY = 7;
    public static final int SETTING_LOGOUT = 8;
    public static final int SETTING_DELETE_ACCOUNT = 9;
    public static final int SETTING_CHANGE_PASSWORD = 10;
    public static final int SETTING_QUIT = 11;

    /**
     * Chat screen click codes run 1 to 9 across this block and the next, so a new chat code would
     * start at 10.
     */
    public static final int CHAT_MORE = 1;
    public static final int CHAT_INPUT = 2;
    public static final int CHAT_VIDEO_CALL = 3;
    public static final int CHAT_IMAGE = 4;
    public static final int CHAT_SEND = 5;

    public static final int CHAT_EMOJI = 6; //表情按钮
    public static final int CHAT_ICON = 7; //头像按钮
    public static final int CHAT_ACCEPT_FRIEND_REQUEST = 8; //接受好友请求
    public static final int CHAT_DELAY_FRIEND_REQUEST = 9; //以后再说

    //道具购买不同页面位置
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_CHOOSE_GENDER = 1;//点选视频性别时候金币不足
    /**
     * Store entry codes run 1 to 15 with no repeats, TO_STORE_FROM_GOLD_NOT_ENOUGH_CHOOSE_GENDER
     * holding 1, so a new entry point would take 16.
     */
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_MAIN_GENDER_GUIDE = 2;//首页好友页引导->商店购买道具后回到匹配页面
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_HISTORY_ADD_FRIEND = 3;//列表页添加好友金币不足
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_VIDEO_CALL = 4;//视频时道具金币不足
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_MATCH_GIFT = 5;//匹配页面道具不足
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_FRIEND_GIFT = 6;//从好友聊天中送礼物
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_MATCH_FEMALE_GUIDE = 7;//只打女性时，点击性别选择按入商店->回到匹配页
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_UNFREEZE = 8;//解冻过程->商店购买->回匹配
    public static final int TO_STORE_FROM_GENDER_CHOOSE = 9;//性别选择时，点击购买道具
    public static final int TO_STORE_FROM_ME = 10;//首页--我--我的道具-->点击进入商店
    public static final int TO_STORE_FROM_MATCH_GIFT = 11;//匹配页点击道具栏&点击视频左侧栏道具
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_MATCH = 12;//匹配过程中金币不足
    public static final int TO_STORE_FROM_FRIEND_GIFT = 13;//好友页或历史点击礼物->商店购买->回到好友页面
    public static final int TO_STORE_FROM_MATCH_PREPARE_TITLE = 14;
    public static final int TO_STORE_FROM_GOLD_NOT_ENOUGH_PRAISE_ADD_FRIEND = 15;//点赞添加好友

    /**
     * The newbie usage guide outcome is 0 for quitting and 1 for clicking.
     */
    public static final int NEWBIE_USAGE_GUIDE_QUIT = 0;
    public static final int NEWBIE_USAGE_GUIDE_CLICK = 1;

    /**
     * Sign-in method codes are 1 for Facebook and 2 for phone.
     */
    public static final int SIGN_IN_FACEBOOK = 1;
    public static final int SIGN_IN_PHONE = 2;

    /**
     * SIGN_UP_NONCONFIRM shares 2 with SIGN_IN_PHONE, so only the event it is sent with tells them
     * apart.
     */
    public static final int SIGN_UP_NONCONFIRM = 2;
}
