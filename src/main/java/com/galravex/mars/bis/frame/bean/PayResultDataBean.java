package com.galravex.mars.bis.frame.bean;

import java.io.Serializable;

/**
 * @description: 支付结果
 */
public class PayResultDataBean implements Serializable {

    /**
     * 支付状态
     */
    public int status;
    //订单号
    public String orderId;
    //充值商品ID
    public String commodityId;
    //充值金额
    public double money;

}
