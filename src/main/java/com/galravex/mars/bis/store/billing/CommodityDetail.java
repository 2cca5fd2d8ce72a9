/*
 * Holds one listed commodity's values in private fields behind getters and setters, plus int
 * constants naming the placements the location field can take. It stores values and has no other
 * behavior.
 */
package com.galravex.mars.bis.store.billing;

public class CommodityDetail {

    /**
     * id 上架商品id
     */
    private int id;
    /**
     * 上架商品（购买记录）id
     */
    private int commodityId;
    public static final int COMMODITY_MATCH=1;

    public static final int COMMODITY_HOME=2;

    /**
     * Not final and never assigned here, so it keeps the int default 0, which matches the normal
     * placement in the location comment.
     */
    public static  int COMMODITY_NORMAL;
    /**
     * Also not final; 3 lies outside the 0 to 2 range listed in the location comment.
     */
    public static  int COMMODITY_MATCH_NEW=3;

    /**
     * 显示位置 0:普通，1：比赛，2：主页
     */
    private int location;

    /**
     * 平台抽成百分比
     */
    private int commodityOff;
    /**
     * 打折原价
     */
    private float oldPrice;

    /**
     * 中奖概率
     */
    private int probability;

    /**
     * 比赛需要人数
     */
    private int matchCount;

    /**
     * 支付的属性
     */
    private int payProperty;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 刷新倒计时用
     */
    private long countDown;

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public int getCommodityOff() {
        return commodityOff;
    }

    public void setCommodityOff(int commodityOff) {
        this.commodityOff = commodityOff;
    }

    public int getLocation() {
        return location;
    }

    /**
     * The class only stores this long value and does not count it down itself.
     */
    public long getCountDown() {
        return countDown;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public float getOldPrice() {
        return oldPrice;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }
}
