/*
 * Carries a friend-add request or reply as a chat message whose content is a one-key JSON object.
 * The first constructor writes the add type into the content, so addType 2 gives {"addType":2}.
 * The second parses an existing content string back into the field, so on both paths the content
 * and getAddType() agree.
 */
package com.galravex.mars.bis_im.bus;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendMessage extends ChatMessage {

    private int mAddType;

    public static final int ADD_INITIATIVE = 1;//主动请求添加
    public static final int ADD_ANSWER = 2;//被添加后回应

    public AddFriendMessage(String chatId, String sender, String receiver,
                            String messageId, long createTime, int type, int addType) {
        super(chatId, sender, receiver, buildContent(addType), messageId, createTime, type);
        mAddType = addType;
    }

    private static String buildContent(int addType) {
        JSONObject json = new JSONObject();
        try {
            json.put("addType", addType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public AddFriendMessage(String chatId, String sender, String receiver, String content,
                            String messageId, long createTime, int type) {
        super(chatId, sender, receiver, content, messageId, createTime, type);
        analyzeContent(content);
    }

    /**
     * If the content is not JSON or lacks addType, the error is only printed and mAddType stays 0,
     * which matches neither ADD_INITIATIVE nor ADD_ANSWER.
     */
    private void analyzeContent(String content) {
        try {
            JSONObject json = new JSONObject(content);
            mAddType = json.getInt("addType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加类型：ADD_INITIATIVE 或 ADD_ANSWER
     */
    public int getAddType() {
        return mAddType;
    }


}
