/*
 * Describes the payment options offered for a purchase: a list of channel entries, each with its
 * payment company, method, logo, link and price strings, plus one coin entry. All values are
 * public Serializable fields with no logic of their own.
 */
package com.galravex.mars.bis.store.bean;

import java.io.Serializable;
import java.util.List;

public class PayChannelDataBean implements Serializable
{

    public List<ChannelData> channelList;

    public CoinBean coin;

    public static class ChannelData implements Serializable{
        public String channelLogo;
        public String coinCode;
        public String coinUrl;
        public String currency;
        public String currencyMark;
        public String money;
        public String price;
        public String paymentChannelCode;
        public String paymentChannelName;
        public String paymentCompanyCode;
        public String paymentMethod;
        public int paymentChannelId;
        public int paymentChannelDrawableId;
        public int paymentCompanyId;
        public String webUrl;
        /**
         * The only floating-point amount in a channel entry; every other money value here is kept
         * as a string.
         */
        public double usMoney;

    }

    public static class CoinBean implements Serializable{
        public String coinCode;
        public String coinNum;
        public String coinUrl;
        public String currency;
        public String currencyMark;
        public String id;
        public String usMoney;
    }
}
