/*
 * Holds consumption settings parsed from JSON like the sample below: photo-unlock rules, video
 * call prices for users and for anchors, match durations and prices, and gold balance durations.
 * Each list holds rows keyed by id with a status flag, and most rows use userType to tell users
 * from anchors. The class and every nested row class implement Serializable, so the whole tree
 * serializes as one object.
 */
package com.galravex.mars.lib.common.data;

import java.io.Serializable;
import java.util.List;

/**
 * 整理配置说明：
 * 1， 类型：用户：user，主播：anchor
 * 2， 定价：自动匹配：match，链接时间：gold_balance_list,视频1对1、视频点播类标准化奇妙币：video_call，相册解锁类标准化奇妙币：album_unclock
 * 3， 推荐时间顺序：会员时长>奇妙币余额
 */
public class ConsumptionInfo implements Serializable{

    /**
     * matchPriceConfigList : [{"id":1,"matchObject":1,"price":22,"status":1,"unit":"1s","userType":1},{"id":2,"matchObject":2,"price":10,"status":1,"unit":"1p","userType":1},{"id":3,"matchObject":3,"price":50,"status":1,"unit":"1p","userType":1}]
     * photoUnlockDO : {"freeTime":5,"consumeGold":-1}
     * userVideoCallConfigList : [{"goldCoin":-1,"id":1,"money":-1,"status":1,"userType":1},{"goldCoin":-1,"id":2,"money":-1,"status":1,"userType":2}]
     * anchorVideoCallList : [{"anchorGrade":"A","goldCoin":0,"id":4,"money":1,"status":1},{"anchorGrade":"B","goldCoin":0,"id":5,"money":1,"status":1}]
     * matchConfigList : [{"duration":"720h","id":1,"status":1,"unit":"hour","userType":1},{"duration":"300h","id":2,"status":1,"unit":"hour","userType":1},{"duration":"1s","id":3,"status":1,"unit":"second","userType":2}]
     * goldBalanceList : [{"duration":60,"id":1,"status":1,"tipsType":1,"unit":"m","userType":1},{"duration":2,"id":2,"status":1,"tipsType":1,"unit":"m","userType":2}]
     */

    public PhotoUnlockBean photoUnlockDO;
    public List<UserVideoCallConfigListBean> userVideoCallConfigList;
    public List<AnchorVideoCallListBean> anchorVideoCallList;
    public List<MatchConfigListBean> matchConfigList;
    public List<GoldBalanceListBean> goldBalanceList;
    public List<MatchPriceConfigListBean> matchPriceConfigList;

        /**
         * The field initializers give freeTime 5 and consumeGold -1, which apply when the JSON
         * omits these fields and the object is built through its no-arg constructor.
         */
        public static class PhotoUnlockBean implements Serializable{
        /**
         * freeTime : 5
         * consumeGold : -1
         */

        /**
         * 免费解锁时间币数
         */
        public int freeTime=5 ;

        /**
         * 延时解锁奇妙币，默认-1，禁用
         */
        public int consumeGold = -1;
    }


    /**
     * duration carries no unit of its own; the unit string beside it, m in the sample, says how to
     * read it.
     */
    public static class GoldBalanceListBean implements Serializable{
        /**
         * duration : 60
         * id : 1
         * status : 1
         * tipsType : 1
         * unit : m
         * userType : 1
         */

        public int duration;
        public int id;
        public int status;
        public int tipsType;
        public String unit;
        public int userType;
    }

    public static class MatchConfigListBean implements Serializable{
        /**
         * duration : 720h
         * id : 1
         * status : 1
         * unit : hour
         * userType : 1
         */

        public int duration;
        public int id;
        public int status;
        public String unit;
        public int userType;
    }

    /**
     * Plain ints with no handling of their own; the -1 values in the sample reach callers
     * unchanged, and callers must interpret them.
     */
    public static class UserVideoCallConfigListBean implements Serializable{
        /**
         * goldCoin : -1
         * id : 1
         * money : -1
         * status : 1
         * userType : 1
         */

        public int goldCoin;
        public int id;
        public int money;
        public int status;
        public int userType;
    }

    /**
     * price carries no unit; it pairs with unit, a string such as 1s or 1p. matchObject tells the
     * rows apart, with values 1 to 3 in the sample.
     */
    public static class MatchPriceConfigListBean implements Serializable{
        /**
         * id : 1
         * matchObject : 1
         * price : 22
         * status : 1
         * unit : 1s
         * userType : 1
         */

        public int id;
        public int matchObject;
        public int price;
        public int status;
        public String unit;
        public int userType;

    }

    /**
     * Rows are told apart by anchorGrade, a letter such as A or B, instead of userType.
     */
    public static class AnchorVideoCallListBean implements Serializable{
        /**
         * anchorGrade : A
         * goldCoin : 0
         * id : 4
         * money : 1
         * status : 1
         */

        public String anchorGrade;
        public int goldCoin;
        public int id;
        public int money;
        public int status;
    }
}
