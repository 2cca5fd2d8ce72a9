package com.galravex.mars.bis_im

import com.galravex.mars.lib.common.data.People

/**
 * getPeople invokes this with the first entry returned for the requested id.
 */
interface IPeople {
    /**
     * 获取的 people 信息回调
     * @param people 获取到的对面/自己的 IM Message 信息
     */
    fun callback(people: People)
}
