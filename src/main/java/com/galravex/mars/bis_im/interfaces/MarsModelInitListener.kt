/*
 * One callback that fires once the chat and call data model has initialized.
 */
package com.galravex.mars.bis_im.interfaces

/**
 * chat+call 数据初始化时完成的callBack。
 */
public interface MarsModelInitListener {

    fun onModelInited()

}
