/*
 * Names the SQLite tables and columns of the IM database. DatabaseOpenHelper builds its CREATE
 * TABLE statements from these strings, so renaming one changes the schema only of newly created
 * database files. Every table class implements BaseColumns, which supplies the _ID column used as
 * the autoincrement primary key.
 */
package com.galravex.mars.bis_im.db;

import android.provider.BaseColumns;

public class DBSettings {
    public static class PeopleTable implements BaseColumns {
        public static final String TABLE_NAME = "people";
        public static final String USER_ID = "user_id";
        /**
         * The constant name and the stored column differ: credit values live in the column named
         * backup1.
         */
        public static final String CREDIT = "backup1";
        public static final String ACCOUNT = "account";
        public static final String BACKGROUND = "background";
        public static final String BIRTHDAY = "birthday";
        public static final String COUNTRY = "country";
        public static final String GENDER = "gender";
        public static final String GOLD = "gold";
        public static final String PRAISE_COUNT = "praise";
        public static final String ICON = "icon";
        public static final String LAST_UPDATE_TIME = "last_update_time";
        public static final String LANGUAGE = "language";
        public static final String RELATIONSHIP = "relationship";
        public static final String THIRDPART = "thirdpart";
        public static final String BLACKED = "blacked";
        public static final String STARED = "stared";
        public static final String USER_NAME = "user_name";
        public static final String FRIEND_ADD_WAY = "friendAddWay";
        public static final String DEVICE_LANGUAGE_ID = "deviceLanguageId";
        public static final String BACKUP2 = "backup2";
        public static final String REMARK = "remark";

        public static final String DIAMOND = "diamond";
        public static final String BACKUP3 = "backup3";
        /**
         * CRATE_FRIENDS_TIME and IS_YOTI_AUTH likewise map to the columns backup4 and backup5,
         * both created as TEXT, so any time or flag stored there is held as text.
         */
        public static final String CRATE_FRIENDS_TIME = "backup4";
        public static final String IS_YOTI_AUTH = "backup5";
    }


    public static class MatchTable implements BaseColumns {
        public static final String TABLE_NAME = "match";
        public static final String USER_ID = "user_id";
        public static final String MATCH_ID = "match_id";
        public static final String TIME = "time";
        /**
         * Created as an INTEGER column, so the flag is stored as a number rather than a boolean.
         */
        public static final String IS_AUDIO = "is_audio";
    }

    /**
     * this table record message
     */
    public static class MessageTable implements BaseColumns {
        public static final String TABLE_NAME = "message";
        public static final String CHAT_ID = "chat_id";
        public static final String MESSAGE_ID = "message_id";
        public static final String CREATE_TIME = "create_time";
        public static final String SENDER_ID = "sender_id";
        public static final String RECEIVER_ID = "receiver_id";
        public static final String CONTENT_TYPE = "content_type";
        public static final String STATE = "state";  //message state
        public static final String READ = "read";
        public static final String CONTENT = "content";

    }

    /**
     * this table record chat properties
     */
    public class ChatTable implements BaseColumns {
        public static final String TABLE_NAME = "chat";
        public static final String CHAT_ID = "chat_id";
        public static final String ICON_URL = "icon_url";
        public static final String CREATE_TIME = "create_time";
        /**
         * AT_TOP is created as INTEGER. TOP_TIME is stored in the column named update_time,
         * created as LONG.
         */
        public static final String AT_TOP = "at_top";
        public static final String CHAT_NAME = "chat_name";
        public static final String TOP_TIME = "update_time";
    }

    /**
     * this table record chat member
     */
    public static class ChatMemberTable implements BaseColumns {
        public static final String TABLE_NAME = "chat_member";
        public static final String USER_ID = "user_id";
        public static final String CHAT_ID = "chat_id";
    }
}
