package com.galravex.mars.bis_im

interface ITokenCallback {
    /**
     * 获取的 Token 信息回调
     * @param token 当前用户的 IM Token
     */
    fun callbackToken(token: String?)
}
