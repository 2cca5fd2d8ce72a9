/*
 * Creates and upgrades the app's SQLite file through Android's SQLiteOpenHelper. The framework
 * calls onCreate when the file has no recorded version, and it creates the match, people, chat,
 * chat member and message tables from the names in DBSettings. onUpgrade runs when the stored
 * version is lower than the one passed to the constructor. Each create method assembles a CREATE
 * TABLE statement with a StringBuilder and runs it through execSQL, and alterField does the same
 * for ALTER TABLE ADD.
 */
package com.galravex.mars.bis_im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.galravex.mars.lib.common.utils.LogUtils;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "mars.db";
    /**
     * SQLiteOpenHelper compares this value with the version stored in the file to choose between
     * onCreate and onUpgrade.
     */
    private static final int DB_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * for multi database
     *
     * @param context
     * @param dbHolder prefix of the database file name
     */
    public DatabaseOpenHelper(Context context, String dbHolder) {
        // For a dbHolder of "u42" the file is u42_mars.db, giving each prefix its own database
        // with the same schema; this constructor passes the literal version 1.
        super(context, dbHolder + "_" + DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.i(this, "onCreate");
        // SQLiteOpenHelper runs onCreate inside a transaction, so if any of these statements
        // throws, none of the tables is kept and no version is recorded.
        createMatchTable(db);
        createPeopleTable(db);

        createChatTable(db);
        createChatMemberTable(db);
        createMessageTable(db);
    }

    private void createPeopleTable(SQLiteDatabase db) {
        // LONG is not an SQLite storage class; by SQLite's affinity rules, columns declared LONG
        // get NUMERIC affinity. Every column line ends in a comma except the last, so adding a
        // column after IS_YOTI_AUTH means moving the comma.
        StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(DBSettings.PeopleTable.TABLE_NAME)
                .append(" (")
                .append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(DBSettings.PeopleTable.ACCOUNT).append(" TEXT,")
                .append(DBSettings.PeopleTable.BACKGROUND).append(" TEXT,")
                .append(DBSettings.PeopleTable.BIRTHDAY).append(" LONG,")
                .append(DBSettings.PeopleTable.LAST_UPDATE_TIME).append(" LONG,")
                .append(DBSettings.PeopleTable.COUNTRY).append(" TEXT,")
                .append(DBSettings.PeopleTable.GENDER).append(" INTEGER,")
                .append(DBSettings.PeopleTable.GOLD).append(" INTEGER,")
                .append(DBSettings.PeopleTable.PRAISE_COUNT).append(" INTEGER,")
                .append(DBSettings.PeopleTable.ICON).append(" TEXT,")
                .append(DBSettings.PeopleTable.LANGUAGE).append(" TEXT,")
                .append(DBSettings.PeopleTable.RELATIONSHIP).append(" INTEGER,")
                .append(DBSettings.PeopleTable.THIRDPART).append(" INTEGER,")
                .append(DBSettings.PeopleTable.BLACKED).append(" INTEGER,")
                .append(DBSettings.PeopleTable.STARED).append(" INTEGER,")
                .append(DBSettings.PeopleTable.USER_ID).append(" TEXT,")
                .append(DBSettings.PeopleTable.USER_NAME).append(" TEXT,")
                .append(DBSettings.PeopleTable.FRIEND_ADD_WAY).append(" INTEGER,")
                .append(DBSettings.PeopleTable.DEVICE_LANGUAGE_ID).append(" INTEGER,")
                .append(DBSettings.PeopleTable.CREDIT).append(" TEXT,")
                .append(DBSettings.PeopleTable.BACKUP2).append(" TEXT,")
                .append(DBSettings.PeopleTable.BACKUP3).append(" TEXT,")
                .append(DBSettings.PeopleTable.CRATE_FRIENDS_TIME).append(" TEXT,")
                .append(DBSettings.PeopleTable.IS_YOTI_AUTH).append(" TEXT")
                .append(")");

        db.execSQL(builder.toString());
    }

    /**
     * 视频匹配中匹配成功的记录表
     * @param db
     */
    private void createMatchTable(SQLiteDatabase db){
        // Five columns: the _ID key, two TEXT ids, a LONG time and an INTEGER is_audio flag.
        StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(DBSettings.MatchTable.TABLE_NAME)
                .append(" (")
                .append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(DBSettings.MatchTable.USER_ID).append(" TEXT,")
                .append(DBSettings.MatchTable.MATCH_ID).append(" TEXT,")
                .append(DBSettings.MatchTable.TIME).append(" LONG,")
                .append(DBSettings.MatchTable.IS_AUDIO).append(" INTEGER")
                .append(")");
        db.execSQL(builder.toString());
    }


    /**
     * chat_id is plain TEXT with no index or foreign key, so looking up a chat's messages scans
     * this table.
     */
    private void createMessageTable(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(DBSettings.MessageTable.TABLE_NAME)
                .append(" (")
                .append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(DBSettings.MessageTable.CHAT_ID).append(" TEXT,")
                .append(DBSettings.MessageTable.MESSAGE_ID).append(" TEXT,")
                .append(DBSettings.MessageTable.CREATE_TIME).append(" LONG,")
                .append(DBSettings.MessageTable.SENDER_ID).append(" TEXT,")
                .append(DBSettings.MessageTable.RECEIVER_ID).append(" TEXT,")
                .append(DBSettings.MessageTable.CONTENT_TYPE).append(" INTEGER,")
                .append(DBSettings.MessageTable.STATE).append(" INTEGER,")
                .append(DBSettings.MessageTable.READ).append(" INTEGER,")
                .append(DBSettings.MessageTable.CONTENT).append(" TEXT")
                .append(")");
        db.execSQL(builder.toString());
    }

    /**
     * CREATE_TIME and TOP_TIME are LONG, which gives them NUMERIC affinity; AT_TOP is INTEGER.
     */
    private void createChatTable(SQLiteDatabase db) {

        StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(DBSettings.ChatTable.TABLE_NAME)
                .append(" (")
                .append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(DBSettings.ChatTable.CHAT_ID).append(" TEXT,")
                .append(DBSettings.ChatTable.ICON_URL).append(" TEXT,")
                .append(DBSettings.ChatTable.CREATE_TIME).append(" LONG,")
                .append(DBSettings.ChatTable.AT_TOP).append(" INTEGER,")
                .append(DBSettings.ChatTable.TOP_TIME).append(" LONG,")
                .append(DBSettings.ChatTable.CHAT_NAME).append(" TEXT")
                .append(")");

        db.execSQL(builder.toString());
    }

    /**
     * No uniqueness constraint covers a user_id and chat_id pair, so inserting the same pair twice
     * yields two rows.
     */
    private void createChatMemberTable(SQLiteDatabase db) {

        StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(DBSettings.ChatMemberTable.TABLE_NAME)
                .append(" (")
                .append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(DBSettings.ChatMemberTable.USER_ID).append(" TEXT,")
                .append(DBSettings.ChatMemberTable.CHAT_ID).append(" TEXT")
                .append(")");

        db.execSQL(builder.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.i(this, "onUpgrade"
                + "oldVersion=" + oldVersion
                + "  newVersion=" + newVersion);
        // Only an upgrade whose target version is exactly 2 adds a column; any other newVersion
        // only writes the log line.
        if (newVersion == 2) {
            alterField(db, DBSettings.PeopleTable.TABLE_NAME, DBSettings.PeopleTable.PRAISE_COUNT, "INTEGER");
        }
    }


    /**
     * With the people table, the praise column and "INTEGER", this builds and logs "ALTER TABLE
     * people ADD praise INTEGER" before running it. Names are inserted unquoted, so they must be
     * valid SQL identifiers.
     */
    private static void alterField(SQLiteDatabase db, String tableName, String fieldName, String fieldType) {
        final String fmtSql = "ALTER TABLE %s ADD %s %s";
        String sql = String.format(fmtSql, tableName, fieldName, fieldType);
        LogUtils.d("DatabaseOpenHelper", sql);
        db.execSQL(sql);
    }


}
