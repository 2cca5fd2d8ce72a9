/*
 * Stores the app's matches, people profiles, chats, chat members and chat messages in a local
 * SQLite database reached through an SQLiteOpenHelper. setDBSetting must run first to create that
 * helper; until then most public methods return an empty result or do nothing. A public method
 * opens a database from the helper, hands it to private helpers that take the open SQLiteDatabase
 * and do not close it, and usually closes it in a finally block. Methods that write to several
 * tables wrap those writes in one transaction. Objects become rows through the build*ContentValues
 * methods and are rebuilt by the cursor readers, with booleans stored as 1 and 0.
 */
package com.galravex.mars.bis_im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.galravex.mars.bis.videocall.db.DBSetting;
import com.galravex.mars.bis_im.IMProvider;
import com.galravex.mars.bis_im.bus.AddFriendMessage;
import com.galravex.mars.bis_im.bus.Chat;
import com.galravex.mars.bis_im.bus.ChatGiftMessage;
import com.galravex.mars.bis_im.bus.ChatMessage;
import com.galravex.mars.bis_im.bus.ChatTextMessage;
import com.galravex.mars.bis_im.bus.ServerMessage;
import com.galravex.mars.bis_im.bus.VideoCallMessage;
import com.galravex.mars.bis_im.enums.MarsIMMessageType;
import com.galravex.mars.bis_im.utils.ChatUtils;
import com.galravex.mars.lib.common.data.Match;
import com.galravex.mars.lib.common.data.People;
import com.galravex.mars.lib.common.data.User;
import com.galravex.mars.lib.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地数据库实现类
 */
public class MarsSQLiteDatabase implements IMarsDatabase {

    /**
     * Log tag used by deleteAllBlackPeople when it reports how many rows were deleted.
     */
    private static final String TAG = "MarsSQLiteDatabase";

    /**
     * Null until setDBSetting creates it. Most public methods open a database from it for a single
     * call and close that database in a finally block, so no database is held open between calls.
     */
    private SQLiteOpenHelper mHelper;

    /**
     * 查询所有缘分
     *
     * @return 缘分列表
     */
    @Override
    public ArrayList<Match> queryAllMatch() {
        // An empty list, never null, is returned when no helper has been set.
        ArrayList<Match> matches = new ArrayList<>();
        if (mHelper == null) {
            return matches;
        }
        SQLiteDatabase db = mHelper.getReadableDatabase();
        String matchTable = "match";
        Cursor cursor = null;
        try {
            // Reads every match row, newest time first, and the returned list keeps that order.
            cursor = db.query(matchTable, null, null, null, null, null,
                    "time" + " DESC");
            if (cursor != null) {
                int columnUserId = cursor.getColumnIndex("user_id");
                int columnId = cursor.getColumnIndex("match_id");
                int columnTime = cursor.getColumnIndex("time");
                int columnAudio = cursor.getColumnIndex("is_audio");
                while (cursor.moveToNext()) {
                    String userId = cursor.getString(columnUserId);
                    String matchId = cursor.getString(columnId);
                    long time = cursor.getLong(columnTime);
                    cursor.getInt(columnAudio);

                    // The lines below dereference people, so a match row with no people row
                    // for its user_id is skipped. insertMatch writes both rows in one
                    // transaction.
                    People people = queryPeople(db, userId);
                    if (people == null) {
                        continue;
                    }

                    // The profile fields come from the people row, not the match row. Only time
                    // and match_id are taken from the match table itself.
                    Match match = new Match();
                    match.setPeople(people);
                    match.setTime(time);
                    match.setId(matchId);
                    match.setUserId(people.getUserId());
                    match.setUserName(people.getNickName());
                    match.setAge(people.getAge());
                    match.setAvatarImg(people.getAvatarImg());
                    match.setAvatarId(people.getAvatarId());
                    match.setHeadImg(people.getIconUrl());
                    match.setCountryCode(people.getCountryCode());
                    match.setCountryName(people.getCountryName());
                    match.setLanguageName(people.getLanguageName());
                    matches.add(match);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return matches;
    }

    /**
     * Reads the first people row whose user_id equals userId, using a database the caller opened
     * and will close. Returns null when no row matches. The columns backup4, backup2 and backup3
     * hold the friend-creation time, the avatar image and the avatar id as text, the same way
     * buildPeopleContentValues writes them.
     */
    private People queryPeople(SQLiteDatabase db, String userId) {
        Cursor userCursor = null;
        People people = null;
        try {
            userCursor = db.query("people", null,
                    "user_id" + "=?",
                    new String[]{userId},
                    null, null, null);
            // moveToFirst is false for an empty result, so people stays null and the caller sees
            // no match.
            if (userCursor != null && userCursor.moveToFirst()) {
                int columnBirthday = userCursor.getColumnIndex("birthday");
                int columnNickName = userCursor.getColumnIndex("user_name");
                int columnAccount = userCursor.getColumnIndex("account");
                int columnIconUrl = userCursor.getColumnIndex("icon");
                int columnGender = userCursor.getColumnIndex("gender");
                int columnCountry = userCursor.getColumnIndex("country");
                int columnLanguage = userCursor.getColumnIndex("language");
                userCursor.getColumnIndex("gold");
                userCursor.getColumnIndex("praise");
                userCursor.getColumnIndex("thirdpart");
                int columnRelationship = userCursor.getColumnIndex("relationship");
                int columnBlacked = userCursor.getColumnIndex("blacked");
                int columnLastUpdateTime = userCursor.getColumnIndex("last_update_time");
                int columnFriendAddWay = userCursor.getColumnIndex("friendAddWay");
                userCursor.getColumnIndex("deviceLanguageId");
                int columnCreateFriendsTime = userCursor.getColumnIndex("backup4");
                int columnAvatarImg = userCursor.getColumnIndex("backup2");
                int columnAvatarId = userCursor.getColumnIndex("backup3");
                long birthday = userCursor.getLong(columnBirthday);
                String nickName = userCursor.getString(columnNickName);
                String account = userCursor.getString(columnAccount);
                String iconUrl = userCursor.getString(columnIconUrl);
                int gender = userCursor.getInt(columnGender);
                String countryName = userCursor.getString(columnCountry);
                User.getLanguageIds(userCursor.getString(columnLanguage));
                int relationship = userCursor.getInt(columnRelationship);
                int blackedInt = userCursor.getInt(columnBlacked);
                boolean blacked = getBool(blackedInt);
                long lastUpdateTime = userCursor.getLong(columnLastUpdateTime);
                int friendAddWay = userCursor.getInt(columnFriendAddWay);
                // backup4 is text. str2Long turns "12345" into 12345 and turns null or non-numeric
                // text into 0.
                long createFriendsTime = str2Long(userCursor.getString(columnCreateFriendsTime));
                String avatarImg = userCursor.getString(columnAvatarImg);
                String strAvatarId = userCursor.getString(columnAvatarId);
                people = new People();
                people.setBirthday(birthday);
                people.setUserId(userId);
                people.setNickName(nickName);
                people.setAccount(account);
                people.setIconUrl(iconUrl);
                people.setGender(gender);
                people.setCountryName(countryName);
                people.setRelationship(relationship);
                people.setBlacked(blacked);
                people.setLastUpdateTime(lastUpdateTime);
                people.setFriendAddWay(friendAddWay);
                people.setCreateFriendsTime(createFriendsTime);
                people.setAvatarImg(avatarImg);
                // The avatar id is parsed from text. If parsing fails, the stack trace is printed
                // and the People keeps whatever avatar id it starts with, so one bad value does
                // not abort the read.
                if (strAvatarId != null) {
                    try {
                        people.setAvatarId(Integer.parseInt(strAvatarId));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } finally {
            if (userCursor != null) userCursor.close();
        }
        return people;
    }

    /**
     * Returns null when no helper is set or when no people row has this user_id. It opens and
     * closes its own database around the private overload.
     */
    @Override
    public People queryPeople(String userId) {
        if (mHelper == null) {
            return null;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            People people = queryPeople(db, userId);
            return people;
        } finally {
            db.close();
        }
    }

    /**
     * The people upsert runs before the match insert so that queryAllMatch can find the profile.
     * If either step throws, setTransactionSuccessful is skipped and endTransaction rolls both
     * writes back.
     */
    @Override
    public void insertMatch(Match match) {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            insertOrUpdatePeople(db, match.getPeople());
            insertMatch(db, match);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Writes only match_id, time and user_id. match.getPeople() must be non-null because the user
     * id is read from it.
     */
    private void insertMatch(SQLiteDatabase db, Match match) {
        ContentValues values = new ContentValues();
        values.put("match_id", match.getId());
        values.put("time", match.getTime());
        values.put("user_id", match.getPeople().getUserId());
        db.insert("match", null, values);
    }

    /**
     * Inserts or updates a single profile by user_id. No transaction is used because only one row
     * is written.
     */
    @Override
    public void insertPeople(People people) {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            insertOrUpdatePeople(db, people);
        } finally {
            db.close();
        }
    }

    /**
     * Deletes every match row but leaves the people rows they referred to. clearStaleData can
     * remove those people later unless their relationship is 2.
     */
    @Override
    public void removeAllMatches() {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            db.delete("match", null, null);
        } finally {
            db.close();
        }
    }

    /**
     * Deletes every people row, whatever its relationship or blacked value.
     */
    @Override
    public void removePeoples() {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("people", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Writes the chat row and one chat_member row per member in one transaction, so the chat and
     * its member list are committed together.
     */
    @Override
    public void insertChat(Chat chat) {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            insertChat(sqLiteDatabase, chat);
            // The member collection is copied into a new ArrayList before it is passed to the
            // helper.
            inserChatMember(sqLiteDatabase, chat.getChatId(), new ArrayList<>(chat.getMembers()));
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.close();
        }
    }

    /**
     * Each userId produces one chat_member row carrying the shared chatId. An empty list writes
     * nothing.
     */
    private void inserChatMember(SQLiteDatabase db, String chatId, ArrayList<String> userIds) {
        if (!userIds.isEmpty()) {
            ContentValues contentValues = new ContentValues();
            for (String userId : userIds) {
                contentValues.put("chat_id", chatId);
                contentValues.put("user_id", userId);
                db.insert("chat_member", null, contentValues);
                contentValues.clear();
            }
        }
    }

    private void inserChatMessage(SQLiteDatabase db, ArrayList<ChatMessage> chatMessages) {
        if (!chatMessages.isEmpty()) {
            for (ChatMessage chatMessage : chatMessages) {
                insertChatMessage(db, chatMessage);
            }
        }
    }

    private void insertChatMessage(SQLiteDatabase db, ChatMessage chatMessage) {
        ContentValues contentValues = buildChatMessageValues(chatMessage);
        db.insert("message", null, contentValues);
    }

    /**
     * Runs only inside insertChat's transaction and writes the row built by
     * buildChatContentValues.
     */
    private void insertChat(SQLiteDatabase db, Chat chat) {
        ContentValues contentValues = buildChatContentValues(chat);
        db.insert("chat", null, contentValues);
    }

    /**
     * Maps all nine message columns from the ChatMessage. Insert and update both use this map, so
     * an update overwrites every column, not just the changed ones.
     */
    private ContentValues buildChatMessageValues(ChatMessage chatMessage) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("chat_id", chatMessage.getChatId());
        contentValues.put("content", chatMessage.getContent());
        contentValues.put("content_type", chatMessage.getType());
        contentValues.put("sender_id", chatMessage.getSender());
        contentValues.put("receiver_id", chatMessage.getReceiver());
        contentValues.put("create_time", chatMessage.getCreateTime());
        contentValues.put("state", chatMessage.getState());
        contentValues.put("message_id", chatMessage.getMessageId());
        // read is stored as 1 or 0, which is what queryUnReadMessageCount and hasUnReadGifts match
        // on as "0".
        contentValues.put("read", getBool(chatMessage.isRead()));
        return contentValues;
    }

    /**
     * The chat's top time is stored in the update_time column, and queryChats reads it back with
     * setTopTime. at_top is stored as 1 or 0.
     */
    private ContentValues buildChatContentValues(Chat chat) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("at_top", getBool(chat.isAtTop()));
        contentValues.put("chat_id", chat.getChatId());
        contentValues.put("icon_url", chat.getIconUrl());
        contentValues.put("chat_name", chat.getChatName());
        contentValues.put("create_time", chat.getCreateTime());
        contentValues.put("update_time", chat.getTopTime());
        return contentValues;
    }

    /**
     * Inserts one message row without a transaction. It shares buildChatMessageValues with the
     * update paths, so the row layout is the same everywhere.
     */
    @Override
    public void insertChatMessage(ChatMessage chatMessage) {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        try {
            ContentValues contentValues = buildChatMessageValues(chatMessage);
            sqLiteDatabase.insert("message", null, contentValues);
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Finds rows by message_id and overwrites all their columns with the message's current values.
     * If no row has that id, nothing is inserted and the table is unchanged. If several rows share
     * the id, all of them are rewritten.
     */
    @Override
    public void updateChatMessage(ChatMessage chatMessage) {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        ContentValues contentValues = buildChatMessageValues(chatMessage);
        try {
            sqLiteDatabase.update("message", contentValues,
                    "message_id" + " = ?",
                    new String[]{chatMessage.getMessageId()});
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Finds the chat by chat_id and rewrites every chat column, including at_top and update_time.
     * Member and message rows are left untouched.
     */
    @Override
    public void updateChat(Chat chat) {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        ContentValues contentValues = buildChatContentValues(chat);
        try {
            sqLiteDatabase.update("chat", contentValues,
                    "chat_id" + " = ?",
                    new String[]{chat.getChatId()});
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Deletes the chat's messages, its member rows and the chat row in one transaction, so if any
     * delete throws, all three stay intact.
     */
    @Override
    public void removeChat(String chatId) {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            deleteChatMessages(sqLiteDatabase, chatId);
            deleteChatMemberRecords(sqLiteDatabase, chatId);
            deleteChat(sqLiteDatabase, chatId);
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.close();
        }
    }

    /**
     * Removes every chat_member row of the chat. It relies on removeChat's open database and
     * transaction.
     */
    private void deleteChatMemberRecords(SQLiteDatabase sqLiteDatabase, String chatId) {
        sqLiteDatabase.delete("chat_member",
                "chat_id" + " = ?",
                new String[]{chatId});
    }

    /**
     * Removes every message row of the chat, inside removeChat's transaction.
     */
    private void deleteChatMessages(SQLiteDatabase sqLiteDatabase, String chatId) {
        sqLiteDatabase.delete("message",
                "chat_id" + " = ?",
                new String[]{chatId});
    }

    /**
     * Removes the chat row itself. It runs last within removeChat's transaction.
     */
    private void deleteChat(SQLiteDatabase sqLiteDatabase, String chatId) {
        sqLiteDatabase.delete("chat",
                "chat_id" + " = ?",
                new String[]{chatId});
    }

    /**
     * Deletes every message row whose message_id equals the argument. An unknown id deletes
     * nothing.
     */
    @Override
    public void removeChatMessage(String chatMessageId) {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        try {
            sqLiteDatabase.delete("message",
                    "message_id" + " = ?",
                    new String[]{chatMessageId});
        } finally {
            sqLiteDatabase.close();
        }
    }

    private String getEarliestTime() {
        long ninetyDay = (1000L * 60 * 60 * 24) * 90;
        long currentTime = System.currentTimeMillis();
        long earliestTime = currentTime - ninetyDay;
        return String.valueOf(earliestTime);
    }

    private ArrayList<VideoCallMessage> chatMessage2VideoCallMessage(ArrayList<ChatMessage> chatMessages) {
        ArrayList<VideoCallMessage> videoCallMessages = new ArrayList<>();
        for (ChatMessage chatMessage : chatMessages) {
            if (chatMessage instanceof VideoCallMessage) {
                videoCallMessages.add((VideoCallMessage) chatMessage);
            }
        }
        return videoCallMessages;
    }

    /**
     * No paging is applied, so every message of the chat is loaded, newest first.
     */
    @Override
    public ArrayList<ChatMessage> queryChatMessages(String chatId) {
        ArrayList<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
        if (mHelper == null) {
            return chatMessages;
        }
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // The cursor goes to analyzeMessageCursor, which closes it, so only the database is closed
        // here.
        Cursor cursor = sqLiteDatabase.query("message",
                null,
                "chat_id" + " = ? ",
                new String[]{chatId}, null, null,
                "create_time" + " DESC");
        try {
            analyzeMessageCursor(chatMessages, cursor);
        } finally {
            sqLiteDatabase.close();
        }
        return chatMessages;
    }

    /**
     * Returns one page of a chat's messages, newest first. An empty list is returned when no
     * helper is set.
     */
    @Override
    public ArrayList<ChatMessage> queryChatMessages(String chatId, int offset, int limit) {
        if (mHelper == null) {
            return new ArrayList<ChatMessage>(0);
        }
        SQLiteDatabase database = mHelper.getReadableDatabase();
        try {
            return queryChatMessages(database, chatId, offset, limit);
        } finally {
            database.close();
        }
    }

    /**
     * The limit argument is built as "offset,limit", SQLite's LIMIT offset, count form. For
     * example, offset 20 and limit 10 give "20,10", which returns the 21st to 30th newest
     * messages, and limit 0 returns nothing. queryChats calls this with offset 0 on its own open
     * database.
     */
    private ArrayList<ChatMessage> queryChatMessages(SQLiteDatabase database,
                                                     String chatId, int offset, int limit) {
        Cursor cursor = database.query("message",
                null,
                "chat_id" + "=?", new String[]{chatId},
                null,
                null,
                "create_time" + " DESC",
                offset + "," + limit);
        ArrayList<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
        analyzeMessageCursor(chatMessages, cursor);
        return chatMessages;
    }

    /**
     * Turns each row into a ChatMessage subclass chosen by content_type and appends it to
     * chatMessages in cursor order, then closes the cursor in a finally block. A null cursor
     * leaves the list unchanged.
     */
    private void analyzeMessageCursor(ArrayList<ChatMessage> chatMessages, Cursor cursor) {
        if (cursor != null) {
            try {
                ChatMessage chatMessage = null;
                int columnId = cursor.getColumnIndex("message_id");
                int columnCreateTime = cursor.getColumnIndex("create_time");
                int columnContent = cursor.getColumnIndex("content");
                int columnContentType = cursor.getColumnIndex("content_type");
                int columnRead = cursor.getColumnIndex("read");
                int columnSender = cursor.getColumnIndex("sender_id");
                int columnReceiver = cursor.getColumnIndex("receiver_id");
                int columnState = cursor.getColumnIndex("state");
                int columnChatId = cursor.getColumnIndex("chat_id");
                while (cursor.moveToNext()) {
                    String chatId = cursor.getString(columnChatId);
                    String id = cursor.getString(columnId);
                    long createTime = cursor.getLong(columnCreateTime);
                    String content = cursor.getString(columnContent);
                    int contentType = cursor.getInt(columnContentType);
                    boolean read = getBool(cursor.getInt(columnRead));
                    String sender = cursor.getString(columnSender);
                    String receiver = cursor.getString(columnReceiver);
                    int state = cursor.getInt(columnState);

                    // Rows of type 10 and call records (48) are rebuilt as VideoCallMessage with
                    // state forced to 1, so the state stored for them is never read back. Every
                    // other branch keeps the stored state.
                    if (contentType == 10 || contentType == 48) {
                        chatMessage = new VideoCallMessage(chatId, sender, receiver, content, id, createTime, contentType);
                        chatMessage.setState(1);
                    } else if (contentType == 1000) {
                        chatMessage = new AddFriendMessage(chatId, sender, receiver, content, id, createTime, contentType);
                        chatMessage.setState(state);
                    } else if (contentType == ChatMessage.CONTENT_TYPE_GIFT) {
                        // The ChatGiftMessage and ServerMessage constructors take no content type
                        // argument, so the stored content_type is not passed to them.
                        chatMessage = new ChatGiftMessage(chatId, sender, receiver, content, id, createTime);
                        chatMessage.setState(state);
                    } else if (contentType == 12) {
                        chatMessage = new ChatMessage(chatId, sender, receiver, content, id, createTime, contentType);
                        chatMessage.setState(state);
                    } else if (contentType == ChatMessage.CONTENT_TYPE_TEXT) {
                        chatMessage = new ChatTextMessage(chatId, sender, receiver, content, id, createTime, contentType);
                        chatMessage.setState(state);
                    } else if (contentType == 13) {
                        chatMessage = new ServerMessage(chatId, sender, receiver, content, id, createTime);
                        chatMessage.setState(state);
                    } else {
                        chatMessage = new ChatMessage(chatId, sender, receiver, content, id, createTime, contentType);
                        chatMessage.setState(state);
                    }
                    // The read flag is applied in every branch. Only a stored 1 reads as read; 0
                    // or any other value reads as unread.
                    chatMessage.setRead(read);
                    chatMessages.add(chatMessage);
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Loads every chat together with up to messageCount of its newest messages, its members and
     * its unread count. All of this runs on one readable database that is closed after the last
     * chat.
     */
    @Override
    public ArrayList<Chat> queryChats(int messageCount) {
        if (mHelper == null) {
            return new ArrayList<Chat>(0);
        }
        SQLiteDatabase database = mHelper.getReadableDatabase();
        try {
            return queryChats(database, messageCount);
        } finally {
            database.close();
        }
    }

    /**
     * Returns every people row as a People, built by analyzePeoples, which also closes the cursor.
     * The list is empty when no helper is set.
     */
    @Override
    public ArrayList<People> queryAllPeoples() {
        ArrayList<People> peoples = new ArrayList<People>();
        if (mHelper == null) {
            return peoples;
        }
        SQLiteDatabase database = mHelper.getReadableDatabase();
        try {
            Cursor cursor = database.query("people", null, null, null, null, null, null);
            analyzePeoples(cursor, peoples);
        } finally {
            database.close();
        }
        return peoples;
    }

    /**
     * Marks all messages of the chat as read with a single UPDATE. synchronized only orders this
     * call against the other synchronized methods of the same instance.
     */
    @Override
    public synchronized void setChatMessageRead(String chatId) {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            // getBool(true) writes 1, the only value getBool(int) decodes as read.
            values.put("read", getBool(true));
            db.update("message", values,
                    "chat_id" + "=?", new String[]{chatId});
        } finally {
            db.close();
        }
    }

    /**
     * Empties the chat, chat_member, match, people and message tables in one transaction, so
     * either all five are cleared or none are.
     */
    @Override
    public void removeAll() {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("chat", null, null);
            db.delete("chat_member", null, null);
            db.delete("match", null, null);
            db.delete("people", null, null);
            db.delete("message", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Plain inserts, without the existence check that insertOrUpdatePeople makes. All rows commit
     * together or not at all.
     */
    @Override
    public void insertPeoples(List<People> peoples) {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (People people : peoples) {
                ContentValues values = buildPeopleContentValues(people);
                db.insert("people", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Updates only rows whose user_id already exists, so a People not yet in the table is not
     * added. insertOrUpdatePeoples handles rows that may be new.
     */
    @Override
    public void updatePeoples(List<People> peoples) {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (People people : peoples) {
                ContentValues values = buildPeopleContentValues(people);
                db.update("people", values,
                        "user_id" + "=?",
                        new String[]{people.getUserId()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Deletes every match row for this user, however many match ids it has. The people row stays.
     */
    @Override
    public void removeMatchByUser(String userId) {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            db.delete("match",
                    "user_id" + "=?",
                    new String[]{userId});
        } finally {
            db.close();
        }
    }

    /**
     * Deletes by match_id only and leaves the people row in place.
     */
    @Override
    public void removeMatch(String matchId) {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            db.delete("match",
                    "match_id" + "=?",
                    new String[]{matchId});
        } finally {
            db.close();
        }
    }

    /**
     * Keeps only people whose relationship is neither 0 nor 1 and who are not blacked. For
     * example, relationship 2 with blacked 0 survives, but relationship 2 with blacked 1 is
     * deleted by the third statement. The three deletes share one transaction.
     */
    @Override
    public void removeRelationshipPeoples() {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("people",
                    "relationship" + "=?",
                    new String[]{"0"});
            db.delete("people",
                    "relationship" + "=?",
                    new String[]{"1"});
            db.delete("people",
                    "blacked" + "=?",
                    new String[]{"1"});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Finds a message of content_type 11 in the chat, deletes every row carrying its message_id,
     * and returns that id. Returns null when no helper is set or no such row exists.
     */
    @Override
    public String removeGiftGuide(String chatId) {
        if (mHelper == null) {
            return null;
        }
        String messageId = null;
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // There is no ORDER BY, so when several type-11 rows exist the id used is whichever
            // row SQLite yields first, and the other rows stay.
            Cursor cursor = db.query("message",
                    new String[]{
                            "message_id",
                    },
                    "chat_id" + "=? AND " +
                            "content_type" + "=?",
                    new String[]{
                            chatId,
                            "11",
                    },
                    null, null, null
            );
            if (cursor != null) {
                messageId = analyzeMessageId(cursor);
            }
            // A null or empty id skips the delete, and the transaction still commits with no
            // change.
            if (!TextUtils.isEmpty(messageId)) {
                db.delete("message",
                        "message_id" + " = ?",
                        new String[]{messageId});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
        return messageId;
    }

    /**
     * 是否有未读的礼物消息
     * @param chatId 聊天ID
     * @return 有未读的礼物消息时返回 true
     */
    @Override
    public boolean hasUnReadGifts(String chatId) {
        if (mHelper == null) {
            return false;
        }
        int count = 0;
        // Counts this chat's unread rows of the gift content type. The read argument is "0", the
        // value buildChatMessageValues stores for unread messages.
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query("message",
                new String[]{
                        "COUNT(_id)"
                },
                "chat_id" + "=? AND " +
                "read" + "=? AND " +
                "content_type" + "=?",
                new String[] {
                        chatId,
                        String.valueOf(getBool(false)),
                        String.valueOf(ChatMessage.CONTENT_TYPE_GIFT),
                },
                null, null, null
                );
        try {
            if (cursor != null && cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return count > 0;
    }

    /**
     * 获取未解析的消息
     * @return List<ChatMessage>
     */
    @Override
    public List<ChatMessage> queryCannotAnalyzedMessages() {
        // Returns the messages of content_type -1 from all chats, in no fixed order, rebuilt by
        // analyzeMessageCursor.
        ArrayList<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
        if (mHelper == null) {
            return chatMessages;
        }
        SQLiteDatabase db = mHelper.getReadableDatabase();
        try {
            Cursor cursor = db.query("message",
                    null,
                    "content_type" + "=?",
                    new String[]{
                            String.valueOf(-1),
                    },
                    null, null, null);
            analyzeMessageCursor(chatMessages, cursor);
        } finally {
            db.close();
        }
        return chatMessages;
    }

    /**
     * Updates each message by message_id with all its columns, in one transaction so either every
     * update lands or none does. Ids not present in the table match no row and are skipped without
     * error.
     */
    @Override
    public void updateChatMessages(List<ChatMessage> chatMessages) {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            for (ChatMessage chatMessage : chatMessages) {
                ContentValues values = buildChatMessageValues(chatMessage);
                db.update("message", values,
                        "message_id" + " = ?",
                        new String[]{chatMessage.getMessageId()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Must run before any other method because it replaces mHelper. It uses the default
     * DatabaseOpenHelper when local storage is requested or the holder string is empty, and the
     * holder-specific one otherwise. insertOrUpdatePeoples, clearStaleData, queryChatIdFromUserId
     * and the two count queries use mHelper without a null check.
     */
    @Override
    public void setDBSetting(Context ctx, DBSetting dbSetting) {
        if (dbSetting.isUseLocalDB() || TextUtils.isEmpty(dbSetting.getDbHolder())) {
            mHelper = new DatabaseOpenHelper(ctx);
        } else {
            mHelper = new DatabaseOpenHelper(ctx, dbSetting.getDbHolder());
        }
    }

    /**
     * Returns the message_id of the first row, or null for an empty cursor, and closes the cursor
     * in both cases.
     */
    private String analyzeMessageId(Cursor cursor) {
        try {
            String messageId = null;
            if (cursor.moveToFirst()) {
                int columnMessageId = cursor.getColumnIndex(
                        "message_id"
                );
                messageId = cursor.getString(columnMessageId);
            }
            return messageId;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds one People per row and appends it to peoples. If an exception occurs partway through,
     * the People already added stay in the list, the stack trace is printed and the cursor is
     * still closed.
     */
    private void analyzePeoples(Cursor cursor, ArrayList<People> peoples) {
        if (cursor != null) {
            try {
                int columnBirthday = cursor.getColumnIndex("birthday");
                int columnNickName = cursor.getColumnIndex("user_name");
                int columnAccount = cursor.getColumnIndex("account");
                int columnIconUrl = cursor.getColumnIndex("icon");
                int columnGender = cursor.getColumnIndex("gender");
                int columnCountry = cursor.getColumnIndex("country");
                int columnRelationship = cursor.getColumnIndex("relationship");
                int columnBlacked = cursor.getColumnIndex("blacked");
                int columnUserId = cursor.getColumnIndex("user_id");
                int columnLastUpdateTime = cursor.getColumnIndex("last_update_time");
                int columnStared = cursor.getColumnIndex("stared");
                int columnFriendAddWay = cursor.getColumnIndex("friendAddWay");
                int columnCreateFriendsTime = cursor.getColumnIndex("backup4");
                while (cursor.moveToNext()) {
                    long birthday = cursor.getLong(columnBirthday);
                    String nickName = cursor.getString(columnNickName);
                    String account = cursor.getString(columnAccount);
                    String iconUrl = cursor.getString(columnIconUrl);
                    int gender = cursor.getInt(columnGender);
                    String countryName = cursor.getString(columnCountry);
                    int relationship = cursor.getInt(columnRelationship);
                    int blackedInt = cursor.getInt(columnBlacked);
                    boolean blacked = getBool(blackedInt);
                    long lastUpdateTime = cursor.getLong(columnLastUpdateTime);
                    String userId = cursor.getString(columnUserId);
                    int friendAddWay = cursor.getInt(columnFriendAddWay);
                    boolean stared = getBool(cursor.getInt(columnStared));
                    long createFriendsTime = str2Long(cursor.getString(columnCreateFriendsTime));

                    People people = new People();
                    people.setBirthday(birthday);
                    people.setUserId(userId);
                    people.setNickName(nickName);
                    people.setAccount(account);
                    people.setIconUrl(iconUrl);
                    people.setGender(gender);
                    people.setCountryName(countryName);
                    people.setRelationship(relationship);
                    people.setBlacked(blacked);
                    people.setLastUpdateTime(lastUpdateTime);
                    people.setStared(stared);
                    people.setFriendAddWay(friendAddWay);
                    people.setCreateFriendsTime(createFriendsTime);
                    peoples.add(people);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Encodes a boolean as a SQLite integer: true becomes 1 and false becomes 0.
     */
    private static int getBool(boolean bool) {
        return bool ? 1 : 0;
    }

    /**
     * Only 1 decodes to true; 0, 2 or any other value gives false.
     */
    private static boolean getBool(int i) {
        return i == 1 ? true : false;
    }

    /**
     * Parses a decimal string and returns 0 for null, empty or non-numeric input. For example,
     * "42" gives 42 and "abc" gives 0.
     */
    private long str2Long(String str) {
        long value = 0;
        try {
            value = Long.valueOf(str);
        } catch (Exception e) {
        }
        return value;
    }

    private int str2Int(String str) {
        int value = 0;
        try {
            value = Integer.valueOf(str);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Chats come out in ascending create_time, because no DESC is given. For each chat, three more
     * queries run on the same database before the next row is read: the newest preCount messages,
     * the member set and the unread count. A preCount of 0 yields no history messages.
     */
    private ArrayList<Chat> queryChats(SQLiteDatabase db, int preCount) {
        Cursor cursor = db.query("chat", null, null, null, null, null,
                "create_time");
        ArrayList<Chat> chats = new ArrayList<Chat>();
        if (cursor != null) {
            try {
                int columnChatId = cursor.getColumnIndex("chat_id");
                int columnAtTop = cursor.getColumnIndex("at_top");
                int columnUpdateTime = cursor.getColumnIndex("update_time");
                int columnCreateTime = cursor.getColumnIndex("create_time");
                int columnChatName = cursor.getColumnIndex("chat_name");
                int columnIconUrl = cursor.getColumnIndex("icon_url");
                while (cursor.moveToNext()) {
                    String chatId = cursor.getString(columnChatId);
                    boolean atTop = getBool(cursor.getInt(columnAtTop));
                    long updateTime = cursor.getLong(columnUpdateTime);
                    long createTime = cursor.getLong(columnCreateTime);
                    String chatName = cursor.getString(columnChatName);
                    String iconUrl = cursor.getString(columnIconUrl);
                    Chat chat = new Chat(chatId);
                    chat.setChatName(chatName);
                    chat.setCreateTime(createTime);
                    chat.setTopTime(updateTime);
                    chat.setAtTop(atTop);
                    chat.setIconUrl(iconUrl);

                    ArrayList<ChatMessage> historyMessages = queryChatMessages(db, chatId, 0, preCount);
                    chat.addHistoryMessages(historyMessages);

                    Set<String> members = queryChatMembers(db, chatId);
                    chat.addMember(members);

                    int unreadCount = queryUnReadMessageCount(db, chatId);
                    chat.setUnReadMessageCount(unreadCount);

                    chats.add(chat);
                }
            } finally {
                cursor.close();
            }
        }
        return chats;
    }

    /**
     * Counts the chat's rows whose read column is "0", the value written for unread messages.
     * Returns 0 when the cursor is null or empty.
     */
    private int queryUnReadMessageCount(SQLiteDatabase db, String chatId) {
        Cursor cursor = db.query("message", new String[]{"COUNT(_id)"},
                "chat_id" + " = ? AND " + "read" + " = ? ",
                new String[]{chatId, "0"}, null, null, null);
        int unReadCount = 0;
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    unReadCount = cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }
        }
        return unReadCount;
    }

    /**
     * Updates the row when a people row with this user_id exists and inserts one otherwise. Both
     * steps run on the caller's database, so inside a caller's transaction the check and the write
     * commit together.
     */
    private void insertOrUpdatePeople(SQLiteDatabase db, People people) {
        ContentValues values = buildPeopleContentValues(people);
        // Selecting by user_id keeps one row per user on the upsert path, unlike insertPeoples'
        // plain inserts.
        if (isUserExist(db, people.getUserId())) {
            db.update("people", values,
                    "user_id" + "=?", new String[]{people.getUserId()});
        } else {
            db.insert("people", null, values);
        }
    }

    /**
     * Several text columns hold numbers: backup4 stores the friend-creation time and backup3 the
     * avatar id as decimal strings. For example, avatar id 7 is stored as "7", and queryPeople
     * parses it back with Integer.parseInt.
     */
    private ContentValues buildPeopleContentValues(People people) {
        ContentValues values = new ContentValues();
        values.put("account", people.getAccount());
        values.put("birthday", people.getBirthday());
        values.put("country", people.getCountryName());
        values.put("gender", people.getGender());
        values.put("relationship", people.getRelationship());
        values.put("user_id", people.getUserId());
        values.put("icon", people.getIconUrl());
        values.put("user_name", people.getNickName());
        values.put("blacked", getBool(people.isBlacked()));
        values.put("last_update_time", people.getLastUpdateTime());
        values.put("stared", getBool(people.isStared()));
        values.put("friendAddWay", people.getFriendAddWay());
        values.put("backup4", String.valueOf(people.getCreateFriendsTime()));
        values.put("backup2", String.valueOf(people.getAvatarImg()));
        values.put("backup3", String.valueOf(people.getAvatarId()));
        return values;
    }

    /**
     * Returns true when at least one row has this user_id. Only _id is selected because the row's
     * contents are not needed.
     */
    private boolean isUserExist(SQLiteDatabase db, String userId) {
        boolean exist = false;
        Cursor cursor = null;
        try {
            cursor = db.query("people", new String[]{"_id"},
                    "user_id" + "=?",
                    new String[]{userId}, null, null, null);
            if (cursor != null) {
                exist = cursor.moveToFirst();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exist;
    }

    /**
     * Returns true only after every People has been upserted and the transaction marked
     * successful. Any exception makes it return false. It requires setDBSetting to have run.
     */
    @Override
    public boolean insertOrUpdatePeoples(List<People> peoples) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        boolean result = false;
        db.beginTransaction();
        try {
            for (People people : peoples) {
                insertOrUpdatePeople(db, people);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            result = true;
        } catch (Exception e) {
            return result;
        } finally {
            db.close();
        }
        return result;
    }

    /**
     * Collects the user ids of the chat's members. Repeated rows in chat_member collapse into a
     * single entry in the HashSet.
     */
    private Set<String> queryChatMembers(SQLiteDatabase db, String chatId) {
        Cursor cursor = db.query("chat_member", new String[]{
                "user_id",
                }, "chat_id" + " = ?",
                new String[]{chatId}, null, null, null);
        Set<String> members = new HashSet<String>();
        if (cursor != null) {
            try {
                int columnUserId = cursor.getColumnIndex("user_id");
                while (cursor.moveToNext()) {
                    String userId = cursor.getString(columnUserId);
                    members.add(userId);
                }
            } finally {
                cursor.close();
            }
        }
        return members;
    }

    /**
     * Deletes people who are referenced by neither chat_member nor match, but keeps those with
     * relationship 2 even when nothing references them.
     */
    @Override
    public synchronized void clearStaleData() {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        db.beginTransaction();
        try {
            StringBuffer sqlStr = new StringBuffer();
            sqlStr.append("delete from ");
            sqlStr.append("people");
            sqlStr.append(" where ");
            sqlStr.append("user_id");
            sqlStr.append(" NOT IN ");
            sqlStr.append(" ( select ");
            sqlStr.append("user_id");
            sqlStr.append(" from ");
            sqlStr.append("chat_member");
            sqlStr.append(" union ");
            sqlStr.append(" select ");
            sqlStr.append("user_id");
            sqlStr.append(" from ");
            sqlStr.append("match");
            sqlStr.append(" ) and ");
            sqlStr.append("relationship");
            sqlStr.append(" !=  2 ");
            // Example: a user who appears only in match stays; a user in neither table with
            // relationship 1 is deleted; the same user with relationship 2 stays.
            db.execSQL(sqlStr.toString());
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns the chat_id of the first chat_member row for this user, or an empty string rather
     * than null when there is none. With no ORDER BY, a user in several chats gets whichever row
     * SQLite yields first.
     */
    @Override
    public String queryChatIdFromUserId(String friendUserId) {
        SQLiteDatabase database = mHelper.getReadableDatabase();
        String chatId = "";
        Cursor cursor = database.query("chat_member",
                new String[]{"chat_id"},
                "user_id" + " = ?",
                new String[]{friendUserId}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    chatId = cursor.getString(cursor.getColumnIndex(
                            "chat_id"
                    ));
                }
            } finally {
                cursor.close();
            }
        }
        return chatId;
    }

    /**
     * Counts the messages the remote user has sent in the one-to-one chat since local midnight
     * today. The chat id comes from ChatUtils.create1V1ChatId with the current user's id and
     * remoteId. Any exception is logged and the method returns 0.
     */
    @Override
    public synchronized long queryChatMessageReceiveCount(String remoteId) {
        SQLiteDatabase database = mHelper.getReadableDatabase();
        long result = 0;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("select count(*) from ")
                    .append("message")
                    .append(" where ")
                    .append("chat_id")
                    .append(" = (?) and ")
                    .append("create_time")
                    .append(" > (?) and ")
                    .append("sender_id")
                    .append(" = (?)");

            // Computes the start of today in the device's default time zone by setting the current
            // time's hour, minute, second and millisecond to zero. The query uses '>', so a
            // message stamped exactly at midnight is not counted.
            Calendar todayCalender = Calendar.getInstance();
            todayCalender.setTime(new Date());
            todayCalender.set(Calendar.HOUR_OF_DAY, 0);
            todayCalender.set(Calendar.MINUTE, 0);
            todayCalender.set(Calendar.SECOND, 0);
            todayCalender.set(Calendar.MILLISECOND, 0);
            Cursor cursor = database.rawQuery(sql.toString(),
                    new String[]{
                            ChatUtils.create1V1ChatId(IMProvider.getMeUserId(), remoteId),
                            String.valueOf(todayCalender.getTimeInMillis()),
                            remoteId
                    });
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    result = cursor.getLong(0);
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("queryChatMessageReceiveCount", e.toString());
            return 0;
        } finally {
            database.close();
        }
        return result;
    }

    /**
     * Counts only text messages the current user has sent in the one-to-one chat with remoteId
     * since local midnight today; other content types are ignored. Any exception is logged and the
     * method returns 0.
     */
    @Override
    public synchronized long queryChatMessageSendCount(String remoteId) {
        SQLiteDatabase database = mHelper.getReadableDatabase();
        Cursor cursor = null;
        long result = 0;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("select count(*) from ")
                    .append("message")
                    .append(" where ")
                    .append("content_type")
                    .append(" = (?) and ")
                    .append("chat_id")
                    .append(" = (?) and ")
                    .append("create_time")
                    .append(" > (?) and ")
                    .append("sender_id")
                    .append(" = (?)");

            // Uses the same start-of-day bound as queryChatMessageReceiveCount.
            Calendar todayCalender = Calendar.getInstance();
            todayCalender.setTime(new Date());
            todayCalender.set(Calendar.HOUR_OF_DAY, 0);
            todayCalender.set(Calendar.MINUTE, 0);
            todayCalender.set(Calendar.SECOND, 0);
            todayCalender.set(Calendar.MILLISECOND, 0);
            // The arguments must follow the placeholder order: content type, chat id, start of
            // day, then sender, which here is the current user's own id.
            cursor = database.rawQuery(sql.toString(),
                    new String[]{
                            String.valueOf(MarsIMMessageType.ChatType.TEXT.getType()),
                            ChatUtils.create1V1ChatId(IMProvider.getMeUserId(), remoteId),
                            String.valueOf(todayCalender.getTimeInMillis()),
                            IMProvider.getMeUserId()
                    });
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("queryChatMessageSendCount", e.toString());
            return 0;
        } finally {
            database.close();
        }
        return result;
    }

    /**
     * Deletes every blacked people row and logs how many rows went.
     */
    @Override
    public void deleteAllBlackPeople() {
        if (mHelper == null) {
            return;
        }
        SQLiteDatabase database = mHelper.getWritableDatabase();
        try {
            String[] args = {"1"};      // 1表示被黑名单
            database.beginTransaction();
            int rows = database.delete("people",
                    "blacked" + " = ?",
                    args);
            LogUtils.d(TAG, "deleteAllBlackPeople-rows：" + rows);
            database.setTransactionSuccessful();
        } catch (RuntimeException ex) {

        } finally {
            database.endTransaction();
            database.close();
        }
    }

}
