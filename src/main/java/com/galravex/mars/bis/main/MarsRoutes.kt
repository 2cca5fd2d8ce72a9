/*
 * Builds the table from plain RouteMeta entries. register groups them and adds each group through
 * LogisticsCenter.addRouteGroupDynamic, so the app needs no generated route classes of its own.
 */
package com.galravex.mars.bis.main

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.galravex.mars.bis.frame.ui.WebH5Activity
import com.galravex.mars.bis.login.view.AccountActivity
import com.galravex.mars.bis.main.friend.FriendListActivity
import com.galravex.mars.bis.main.history.HistoryListActivity
import com.galravex.mars.bis.main.home.HomeActivity
import com.galravex.mars.bis.match.MatchFragment
import com.galravex.mars.bis.match.VideoMatchActivity
import com.galravex.mars.bis.message.chat.AiChatActivity
import com.galravex.mars.bis.message.chat.ChatActivity
import com.galravex.mars.bis.message.ui.MessageFragment
import com.galravex.mars.bis.store.StoreActivity
import com.galravex.mars.bis.store.StoreFragment
import com.galravex.mars.bis.user.me.MeActivity
import com.galravex.mars.bis.user.ui.UserInfoActivity
import com.galravex.mars.bis.videocall.phone.views.VideoCallActivity
import com.galravex.mars.bis.videocall.robot.RobotVideoActivity

/**
 * The app's ARouter route table: each path the code navigates to and the page it opens. ARouter
 * finds generated tables by scanning the APK's dex files, so the groups are handed to it here, from
 * the app's start, before ARouter.init.
 */
object MarsRoutes {

    /**
     * routes is built when the object is first used, so a path with no segment after its leading
     * slash throws then. Two paths may open the same class, as the match and call paths do.
     */
    private val routes = listOf(
        route(RouteType.ACTIVITY, AccountActivity::class.java, "/account/AccountActivity"),
        route(RouteType.ACTIVITY, HomeActivity::class.java, "/main/home"),
        route(RouteType.ACTIVITY, FriendListActivity::class.java, "/main/friend"),
        route(RouteType.ACTIVITY, HistoryListActivity::class.java, "/main/history"),
        route(RouteType.FRAGMENT, MatchFragment::class.java, "/match/home"),
        route(RouteType.ACTIVITY, VideoMatchActivity::class.java, "/match/video"),
        route(RouteType.ACTIVITY, VideoMatchActivity::class.java, "/match/girl_video"),
        route(RouteType.ACTIVITY, VideoCallActivity::class.java, "/call/main"),
        route(RouteType.ACTIVITY, VideoCallActivity::class.java, "/call/girl_video"),
        route(RouteType.ACTIVITY, RobotVideoActivity::class.java, "/video/robot_video_activity"),
        route(RouteType.FRAGMENT, MessageFragment::class.java, "/message/MessageFragment"),
        route(RouteType.ACTIVITY, ChatActivity::class.java, "/chat/Activity"),
        route(RouteType.ACTIVITY, AiChatActivity::class.java, "/im/ai_chat"),
        route(RouteType.ACTIVITY, StoreActivity::class.java, "/store/max"),
        route(RouteType.FRAGMENT, StoreFragment::class.java, "/store/min"),
        route(RouteType.ACTIVITY, MeActivity::class.java, "/user/meActivity"),
        route(RouteType.ACTIVITY, UserInfoActivity::class.java, "/user/userInfo"),
        route(RouteType.ACTIVITY, WebH5Activity::class.java, "/frame/webView"),
    )

    /**
     * Registers arouter-api's own group (the autowired and interceptor services) and the app's
     * groups, one per first path segment.
     */
    fun register() {
        // The group name matches the one in the class name of arouter-api's generated group.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        // groupBy keeps list order and puts each path in exactly one group: the three /main/ paths
        // become a single main group. Each IRouteGroup fills the atlas, keyed by full path,
        // whenever ARouter calls it.
        routes.groupBy { it.group }.forEach { (group, metas) ->
            LogisticsCenter.addRouteGroupDynamic(group, IRouteGroup { atlas -> metas.forEach { atlas[it.path] = it } })
        }
    }

    private fun route(type: RouteType, destination: Class<*>, path: String): RouteMeta =
        RouteMeta.build(type, destination, path, path.split("/")[1], null, -1, Int.MIN_VALUE)
}
