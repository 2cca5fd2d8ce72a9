/*
 * Holds process-wide state for the IM layer in a lazily created singleton: the context and
 * database set by init, a set of fixed People records with negative user ids, and flags for login,
 * matching and a give-coins dialog. init has to run before the other models use this class,
 * because MatchModel returns early while getDataBase is null and PersonModel calls it without a
 * check. PersonModel.onCreate puts the fixed People into its cache keyed by the ids that init
 * assigns.
 */
package com.galravex.mars.bis_im.model;

import android.content.Context;
import android.location.Location;

import com.galravex.mars.bis_im.db.MarsSQLiteDatabase;
import com.galravex.mars.lib.common.app.App;
import com.galravex.mars.lib.common.data.LocalUser;
import com.galravex.mars.lib.common.data.People;

public class CommonDataModel extends BaseMarsIMModel {

    /**
     * Created on first getInstance call and kept for the life of the process.
     */
    private static CommonDataModel mInstance;
    /**
     * Null until init runs. MatchModel.onCreate, insertMatch and deleteMatch return without doing
     * anything while it is null.
     */
    private MarsSQLiteDatabase mDatabase;
    private Context mContext;
    private LocalUser mCurrentUser;

    /**
     * These are built with a no-argument constructor. They get their ids and relationship only in
     * init, so they should be read only after init has run.
     */
    private People
            serverPeople = new People(),
            serverNotificationPeople = new People(),
            serverIncomePeople = new People(),
            customerServicePeople = new People(),
            helloMessagePeople = new People();


    /**
     * Public fields and their getters return the same objects, so a change made through either one
     * is seen by both.
     */
    public People likeMsgPeople = new People();
    public People hotVideoPeople = new People();

    public People adPeople = new People();

    public People bestMePeople = new People();

    // 赠送相关显示和金币
    protected boolean mShowGiveDialog = false;
    /**
     * Set only together with mShowGiveDialog in setShowGiveDialog, so the flag and the amount
     * always come from the same call.
     */
    protected int mGiveCoins;
    // 登录相关
    protected boolean mLoggedIn;
    // 匹配相关
    protected boolean mHasMatched;

    // 用于记录登录失败重试的次数
    public int autoSignInRetryTime;

    // 正在登录
    public boolean mSignIning;
    // 正在更新好友
    public boolean mUpdatingFriends;
    // 充值帮助链接请求重试次数
    public int payHelpUrlRetryTime;

    // 测试定位
    public Location autoTestLocation;

    public static CommonDataModel getInstance() {
        if (mInstance == null) {
            synchronized (CommonDataModel.class) {
                if (mInstance == null) {
                    mInstance = new CommonDataModel();
                }
            }
        }
        return mInstance;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Stores the context and database first, then updates DataBaseHelper for the build's user id,
     * then gives each fixed People relationship 1 and its own id. Model.isFriend counts
     * relationship 1 as a friend. The ids must stay distinct, because PersonModel keys its cache
     * by them and a repeated id would overwrite an earlier entry.
     */
    public void init(Context context, MarsSQLiteDatabase database) {
        this.mContext = context;
        this.mDatabase = database;
        // Both helper calls use the same user id from App.buildConfigProvider, so the default
        // database and its settings refer to one user.
        DataBaseHelper.getInstance().updateDefaultDB(App.buildConfigProvider.getUserId());
        DataBaseHelper.getInstance().updateDBSettings(context, App.buildConfigProvider.getUserId());
        serverPeople.setRelationship(1);
        serverPeople.setUserId("-1");
        serverNotificationPeople.setRelationship(1);
        serverNotificationPeople.setUserId("-3");
        serverIncomePeople.setRelationship(1);
        serverIncomePeople.setUserId("-4");
        customerServicePeople.setRelationship(1);
        customerServicePeople.setUserId("-2");
        helloMessagePeople.setRelationship(1);
        helloMessagePeople.setUserId("-5");

        hotVideoPeople.setUserId("-9");
        hotVideoPeople.setRelationship(1);

        bestMePeople.setUserId("-8");
        bestMePeople.setRelationship(1);

        adPeople.setUserId("-7");
        adPeople.setRelationship(1);

        likeMsgPeople.setRelationship(1);
        likeMsgPeople.setUserId("-6");
    }


    public MarsSQLiteDatabase getDataBase() {
        return mDatabase;
    }

    public People getServerPeople() {
        return serverPeople;
    }

    public People getServerNotificationPeople() {
        return serverNotificationPeople;
    }

    public People getServerIncomePeople() {
        return serverIncomePeople;
    }

    public People getCustomerServicePeople() {
        return customerServicePeople;
    }

    public People getHelloMessagePeople() {
        return helloMessagePeople;
    }

    public People getHotVideoPeople() {
        return hotVideoPeople;
    }

    public People getAdPeople() {
        return adPeople;
    }

    public People getBestMePeople() {
        return bestMePeople;
    }

    public People getLikeMsgPeople() {
        return likeMsgPeople;
    }

    @Override
    public void onCreate() {
        // DO NOTHING
    }

    @Override
    public void onDestroy() {
        // DO NOTHING
    }

    public boolean isLogin() {
        return mLoggedIn;
    }

    public void setLoginIn(boolean loginIn) {
        this.mLoggedIn = loginIn;
    }

    public boolean isShowGiveDialog() {
        return mShowGiveDialog;
    }

    /**
     * Takes both values in one call, so the amount can only change along with the show flag.
     */
    public void setShowGiveDialog(boolean showGiveDialog, int giveCoins) {
        this.mShowGiveDialog = showGiveDialog;
        this.mGiveCoins = giveCoins;
    }

    public int getGiveCoins() {
        return mGiveCoins;
    }

    public boolean isHasMatched() {
        return mHasMatched;
    }

    public void setHasMatched(boolean hasMatched) {
        this.mHasMatched = hasMatched;
    }
}
