/*
 * Declares the storage operations the IM module uses for people, match records, chats and chat
 * messages, along with bulk removals, read marking and per-user message counts. Configuration
 * arrives through setDBSetting, which takes a DBSetting from the videocall package rather than the
 * DBSettings name holder in this package.
 */
package com.galravex.mars.bis_im.db;

import android.content.Context;

import com.galravex.mars.bis.videocall.db.DBSetting;
import com.galravex.mars.bis_im.bus.Chat;
import com.galravex.mars.bis_im.bus.ChatMessage;
import com.galravex.mars.lib.common.data.Match;
import com.galravex.mars.lib.common.data.People;

import java.util.ArrayList;
import java.util.List;

public interface IMarsDatabase {

    /**
     * Interface fields are implicitly public static final, so implementers and callers share 0 and
     * 1 as integer false and true values.
     */
    final static int FALSE = 0;
    final static int TRUE = 1;

    void setDBSetting(Context context, DBSetting dbSetting);

    /**
     * 更新用户
     *
     * @param people
     */
    void updatePeoples(List<People> people);

    /**
     * 查询用户
     */
    People queryPeople(String po_id);



    /**
     * 查询所有用户
     */
    ArrayList<People> queryAllPeoples();

    /**
     * 插入创建新纪录
     */
    void insertMatch(Match match);

    /**
     * 查询所有匹配记录
     */
    ArrayList<Match> queryAllMatch();

    /**
     * Of the three people-writing methods, only insertOrUpdatePeoples returns a boolean result;
     * insertPeoples and insertPeople return nothing.
     */
    void insertPeoples(List<People> people);

    /**
     * get Directional Messages
     *
     * @param userId
     * @return
     */
    ArrayList<ChatMessage> queryChatMessages(String userId);

    /**
     * get chat id of a user
     *
     * @param userId
     * @return
     */

    String queryChatIdFromUserId(String userId);

    void insertChatMessage(ChatMessage chatMessage);

    void removeChatMessage(String messageId);

    void updateChatMessage(ChatMessage chatMessage);

    /**
     * insert a chat
     *
     * @param chat
     */
    void insertChat(Chat chat);

    void removeChat(String chat_id);

    void updateChat(Chat chat);

    /**
     * 插入用户
     *
     * @param people
     */
    void insertPeople(People people);

    /**
     * Overload of queryChatMessages(String) that takes two extra int arguments, num and startNum.
     */
    ArrayList<ChatMessage> queryChatMessages(String userId, int num, int startNum);

    ArrayList<Chat> queryChats(int type);

    void setChatMessageRead(String userId);

    boolean insertOrUpdatePeoples(List<People> people);

    void updateChatMessages(List<ChatMessage> chatMessages);

    void deleteAllBlackPeople();

    void removeAll();

    void removeRelationshipPeoples();

    void removePeoples();

    void removeMatchByUser(String userId);

    void removeMatch(String matchId);

    void removeAllMatches();

    void clearStaleData();

    String removeGiftGuide(String tag);

    List<ChatMessage> queryCannotAnalyzedMessages();

    /**
     * The send count and the receive count are separate queries, and each returns a long.
     */
    long queryChatMessageSendCount(String userId);

    long queryChatMessageReceiveCount(String userId);

    boolean hasUnReadGifts(String chat_id);
}
