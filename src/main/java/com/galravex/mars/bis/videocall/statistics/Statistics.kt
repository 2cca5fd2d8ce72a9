/*
 * Holds statistics reporting entry points as companion functions, each taking event details such
 * as a StatisticsParam, call or channel ids, or counters. Every function body here is empty, so a
 * call only evaluates its arguments and returns with no side effects. Callers can invoke these at
 * any point, in any order, without setup.
 */
package com.galravex.mars.bis.videocall.statistics

import com.galravex.mars.bis.frame.statistics.StatisticsParam

class Statistics {
    companion object {
        @JvmStatic
        fun incomingCall(VideoCallStatisticsParam: StatisticsParam) {

        }

        @JvmStatic
        fun incomingCallRefuse(videoCallStatisticsParam: StatisticsParam) {
        }

        /**
         * The StatisticsParam is nullable here and in serverMessageReceived, unlike most other
         * entry points, so null arguments are accepted.
         */
        fun reportEvent(s: String, of: StatisticsParam?) {
        }

        @JvmStatic
        fun videoCallHangup(ChannelName: String, any: Any) {
        }

        @JvmStatic
        fun videoCallReceived(channelId: String, location: Int) {

        }

        fun serverMessageReceived(param: StatisticsParam?) {

        }

        @JvmStatic
        fun startIncome() {

        }

        @JvmStatic
        fun startStoreFromChatMessage(ofRemark: StatisticsParam) {

        }

        @JvmStatic
        fun goldNotEnough2StoreDialogShow(ofRemark: StatisticsParam) {

        }

        @JvmStatic
        fun startGoddessFromChatMessage(ofRemark: StatisticsParam) {

        }

        @JvmStatic
        fun clickReceiveGold(ofRemark: StatisticsParam) {

        }

        @JvmStatic
        fun minutePurchaseUseTime(requestUseTime: Long) {

        }

        @JvmStatic
        fun startTeamChat(ofRemark: StatisticsParam) {

        }

        @JvmStatic
        fun startSystemNotificationChat() {
        }

        @JvmStatic
        fun startWebPageFromChatMessage(of: StatisticsParam) {

        }

        fun requestVideoCallPriceFailed(code: Int) {

        }

        fun checkEarn(freeTime: Int, limit: Int, callId: String) {
        }


        fun checkEarnFailed(retry: Int, callId: String, content: String?) {
        }

        fun checkEarnCompleted(earned: Int, totalGift: Int, freeTime: Int, callId: String) {
        }

        fun goldNotEnough2StoreDialogConfirm(ofRemark: StatisticsParam) {

        }
    }
}
