/*
 * Represents a gift sent in chat, always typed CONTENT_TYPE_GIFT. The gift id, star count, gold
 * amount and two animation values are kept both as fields and as a JSON content string. The full
 * constructor writes the content through buildContent from its arguments. The content constructor
 * reads the same five keys back through analyzeGift, so the key constants are the contract between
 * the two paths.
 */
package com.galravex.mars.bis_im.bus;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatGiftMessage extends ChatMessage {
    private int mGiftId;// 礼物id
    private int mStar;// 星星数量

    private String mGold;// 鑽石數量

    private static final String KEY_GIFT_ID = "giftId";
    private static final String KEY_GIFT_STAR = "giftStar";
    private static final String KEY_GIFT_GOLD = "giftGold";
    private static final String KEY_GIFT_ANIMATION = "giftAnimation";
    private static final String KEY_GIFT_ANIMATION_BIG = "giftAnimationBig";
    private String giftAnimation;
    private String giftAnimationBig;

    public ChatGiftMessage(String contactId, String sender, String receiver,
                           String messageId, long createTime, int giftId, int star, String gold, String giftAnimation,String giftAnimationBig) {
        super(contactId, sender, receiver, buildContent(giftId, star, gold,
                giftAnimation,giftAnimationBig), messageId, createTime, CONTENT_TYPE_GIFT);
        mGiftId = giftId;
        mStar = star;
        mGold = gold;
        this.giftAnimation = giftAnimation;
        this.giftAnimationBig = giftAnimationBig;
    }

    public ChatGiftMessage(String contactId, String sender, String receiver, String content,
                           String messageId, long createTime) {
        super(contactId, sender, receiver, content, messageId, createTime, CONTENT_TYPE_GIFT);
        // analyzeGift already sets mGiftId and returns it, so this assignment keeps the same
        // value.
        mGiftId = analyzeGift(content);
    }

    /**
     * Keys are read in the order id, star, gold, animation, big animation. The first missing or
     * mistyped key throws and the error is printed. That field and every later one keep their
     * prior values, which are 0 or null when called from the constructor. The method is public, so
     * calling it again overwrites the fields but not the stored content.
     */
    public int analyzeGift(String content) {
        try {
            JSONObject obj = new JSONObject(content);
            mGiftId = obj.getInt(KEY_GIFT_ID);
            mStar = obj.getInt(KEY_GIFT_STAR);
            mGold = obj.getString(KEY_GIFT_GOLD);
            giftAnimation = obj.getString(KEY_GIFT_ANIMATION);
            giftAnimationBig = obj.getString(KEY_GIFT_ANIMATION_BIG);
        } catch (JSONException pE) {
            pE.printStackTrace();
        }
        return mGiftId;
    }

    private static String buildContent(int giftId, int star, String gold, String giftAnimation,String giftAnimationBig) {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_GIFT_ID, giftId);
            json.put(KEY_GIFT_GOLD, gold);
            json.put(KEY_GIFT_STAR, star);
            json.put(KEY_GIFT_ANIMATION, giftAnimation);
            json.put(KEY_GIFT_ANIMATION_BIG, giftAnimationBig);
        } catch (JSONException pE) {
            pE.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 礼物类型
     */
    public int getGiftId() {
        return mGiftId;
    }

    /**
     * 消耗的star
     */
    public int getGiftStar() {
        return mStar;
    }

    /**
     * 消耗的鑽石
     */
    public String getGiftGold() {
        return mGold;
    }

    public String getGiftAnimation() {
        return giftAnimation;
    }

    /**
     * The setters change only the field, not the content JSON, so getContent() still holds the old
     * animation value.
     */
    public void setGiftAnimation(String giftAnimation) {
        this.giftAnimation = giftAnimation;
    }

    public String getGiftAnimationBig() {
        return giftAnimationBig;
    }

    public void setGiftAnimationBig(String giftAnimationBig) {
        this.giftAnimationBig = giftAnimationBig;
    }


}
