/*
 * Chat message rights: a coin cost, a switch for that cost and a day limit, for example 10, true
 * and 5.
 */
package com.galravex.mars.lib.common.data;

public class RightsConfigBean {

    /**
     * rights4ChatMsgConsumeCoin : 10
     * rights4ChatMsgConsumeSwitch : true
     * rights4ChatMsgLimitDay : 5
     */
    public int rights4ChatMsgConsumeCoin;
    public boolean rights4ChatMsgConsumeSwitch;
    public int rights4ChatMsgLimitDay;
}
