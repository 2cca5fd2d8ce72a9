/*
 * Builds each user-related endpoint URL as a string from the host and version name read from the
 * build config provider. Both are read once, when the object is first accessed, and each URL is a
 * val fixed at that moment, so later changes in the provider do not reach them. Most paths insert
 * the version segment, while several, such as heart, checkAppVersion, globalConfig, userLock and
 * userSettle, are built from the host alone. Request classes pass one of these strings to
 * HttpRequest as their target.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.app.App

/**
 * Relation endpoints place the version after user/relation, while coin, config, audit and anchor
 * endpoints place it after their own first segment.
 */
object UserUrls {
    /**
     * Read during object initialization; the vals below are composed from it at that time, so
     * reassigning it later would not alter them.
     */
    private var host: String = App.buildConfigProvider.host
    /**
     * The app's version name becomes a path segment, so the versioned URLs change whenever
     * versionName changes between builds.
     */
    private var version: String = App.buildConfigProvider.versionName

    //获取用户信息
    val userInfo: String = "$host/user/$version/get/user"

    //黑名单列表
    val blackUserList: String = "$host/user/relation/$version/get/blacklist"

    //更新用户信息
    val updateUser: String = "$host/user/$version/update"

    //移除黑名单
    val remoBlack: String = "$host/user/relation/$version/delete/blacklist"

    //加入黑名单
    val addBlack: String = "$host/user/relation/$version/add/blacklist"

    //获取用户关系
    val userRelations: String = "$host/user/relation/$version/get/relation"

    //获取是否显示金币
    val showCoin: String = "$host/coin/$version/get/readstatus"

    //设置是否显示金币
    val setShowCoin: String = "$host/coin/$version/set/readstatus"

    //注销用户
    val deleteAccount: String = "$host/user/$version/delete/41147197-2a5e-4e48-9fce-382412b41640b9144a/ce-7922-44b8-8212-9fe97d6eb68af415560a/-1881-496e-816d-e17c3b772fe150bb73ae-916f-4ad5-b10c-c6e25f735d1e9ae6e28d-db7a-4d40-8ab7-2d85629de761d/2ffbc0d-4aa9-43df-a09e-221446a910a371f1b/8ad-1b43-4d5d-b236-3769548eb93b04abdbd2-7/c02-4d48-8051-97a78db06d547c5cc00e-eed7-4622-/a7c0-39b1844dbd9868e5e50f-12ea-45c5-bd7b-4a1db19e177d"

    //退出登录
    val logout: String = "$host/user/$version/logout"

    //获取虚拟头像
    val virtualimage: String = "$host/config/$version/get/virtualimage"

    //上传文件
    val updateFile: String = "$host/common/$version/upload"

    //心跳上报
    val heart: String = "$host/heart/report"

    //更新用户工作状态
    val updateUserState: String = "$host/user/$version/update/status"

    //获取用户状态列表
    val userListState: String = "$host/user/$version/get/status"

    //查询用户信息
    val userInfoList: String = "$host/user/$version/get/userlist"

    //获取用户权利信息
    val consumeRight: String = "$host/consume/get/consume/rights"

    //获取主播标签列表
    val labelList: String = "$host/anchor/$version/get/anchorlabel"

    //提交认证资料
    val submitAudit: String = "$host/audit/$version/create/audit"

    //获取用户消耗金币配置列表
    val getConsumptionInfo: String = "$host/config/$version/get/consumption"

    //获取所有认证状态
    val getAduitState: String = "$host/audit/$version/get/audit/status"

    //获取用户審核信息
    val getUserAuditContent: String = "$host/audit/$version/get/audit"

    //上报用户登录状态
    val uploadUserLoginStatus: String = "$host/user/$version/report/login/report"

    /**
     * Follows the versioned user path like userInfoList, giving H/user/2.3/get/userflow for the
     * same host and version.
     */
    val userFlowList: String = "$host/user/$version/get/userflow"

    //检查 app 版本更新
    val checkAppVersion: String = "$host/version/check"

    //全局配置
    val globalConfig: String = "$host/common/global/config"

    //权益配置列表
    val rightsConfig: String = "$host/consume/get/consume/rights/config"

    //获取被举报用户列表
    val haveBeenReport: String = "$host/user/relation/$version/get/blacked/list"

    //获取用户细照
    val userMediaInfo: String = "$host/user/$version/get/user/material/by/uid"

    //查看用户是否解锁状态
    val userLock: String = "$host/consume/isunlock"

    //消费结算
    val userSettle: String = "$host/consume/settle"

    //匹配配置
    val matchConfig: String = "$host/common/match/config"

    //ai配置
    val aiConfig: String = "$host/ai/config"

    //支付app跳转配置
    val payAppSchemeConfig: String = "$host/config/evoking/app"
}
