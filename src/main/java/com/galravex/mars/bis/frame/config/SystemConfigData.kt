/*
 * The server configuration bundle that ServeConfigApi fetches and caches, grouping the video call,
 * match and gold balance lists.
 */
package com.galravex.mars.bis.frame.config

class SystemConfigData(
        var anchorVideoCallList: List<AnchorVideoCall>,
        var matchPriceConfigList: List<MatchPriceConfig>,
        var userVideoCallConfigList: List<UserVideoCallConfig>,
        var matchConfigList: List<MatchConfigList>,
        var goldBalanceList: List<GoldBalanceList>
)
