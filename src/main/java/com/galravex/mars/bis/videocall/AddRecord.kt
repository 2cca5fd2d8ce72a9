package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 添加视频记录
 * @param gender 用戶性別
 * @param matchedId 被叫用戶的ID
 * @param isFriend 是否是好友
 * @param videoTime 视频时长
 * @param matchedGender 被叫用戶性別
 * @param requestType 呼叫类型
 * @param onlineStatus 是否离线
 * @param matchFlag 随机呼叫的 匹配Flag
 * @param roomId  房间号
 * @param matchRoomId 匹配者房间号
 * @param startTime 开始时间戳
 * @param unionId 呼叫Uuid
 * @param isPay 主动扣费是否成功
 * @param isCalling 是否正在通话
 */
class AddRecord(var gender: Int? = null,
                var matchedId: String? = null,
                var isFriend: Int? = null,
                var videoTime: Int? = null,
                var matchedGender: Int? = null,
                var requestType: String? = null,
                var onlineStatus: Int? = null,
                var matchFlag: String? = null,
                var roomId: String? = null,
                var matchRoomId: String? = null,
                var startTime: Long? = null,
                var unionId: String? = null,
                var isPay: String? = null,
                var isCalling: String? = null,
                var userId: String = App.buildConfigProvider.userId, var version: String = App.buildConfigProvider.versionName ) : HttpRequest(CallUrls.addRecord)
