/*
 * ARouter service that returns the current MatchState from its implementation.
 */
package com.galravex.mars.bis.frame.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface IMatchStateProvider : IProvider{
    fun getMatchState(): MatchState
}
