/*
 * ARouter service with one call, left wholly to the implementation.
 */
package com.galravex.mars.bis.frame.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface IHomeSwitchLivePage : IProvider{
    fun switchOnLivePage()
}
