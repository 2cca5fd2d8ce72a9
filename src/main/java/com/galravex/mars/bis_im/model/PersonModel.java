/*
 * Caches People by user id in one static map shared across the IM models. onCreate first puts in
 * the fixed People from CommonDataModel and then every People row from the database, so a stored
 * row with the same id replaces a fixed entry. When the map holds more than 500 entries, onCreate
 * asks the database to clear stale data. onCreate calls getDataBase without a null check, so
 * CommonDataModel.init must run first; onDestroy empties the map.
 */
package com.galravex.mars.bis_im.model;

import com.galravex.mars.lib.common.data.People;
import com.galravex.mars.lib.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonModel extends BaseMarsIMModel {

    private static PersonModel mInstance;

    /**
     * Static and final, so every instance and caller shares this one map. MatchModel.insertMatch
     * and Model.updateRelationship work with it through getPeople.
     */
    private final static HashMap<String, People> mPeople = new HashMap<>();

    public static PersonModel getInstance() {
        if (mInstance == null) {
            synchronized (PersonModel.class) {
                if (mInstance == null) {
                    mInstance = new PersonModel();
                }
            }
        }
        return mInstance;
    }



    /**
     * Returns the live map, not a copy. Callers such as MatchModel.insertMatch put into it
     * directly.
     */
    public HashMap<String, People> getPeople() {
        return mPeople;
    }


    @Override
    public void onCreate() {
        if (mPeople == null) {
            return;
        }

        // 内部数据优先更新
        synchronized (mPeople) {
            mPeople.put(CommonDataModel.getInstance().getServerPeople().getUserId(), CommonDataModel.getInstance().getServerPeople());
            mPeople.put(CommonDataModel.getInstance().getServerNotificationPeople().getUserId(), CommonDataModel.getInstance().getServerNotificationPeople());
            mPeople.put(CommonDataModel.getInstance().getServerIncomePeople().getUserId(), CommonDataModel.getInstance().getServerIncomePeople());
            mPeople.put(CommonDataModel.getInstance().getCustomerServicePeople().getUserId(), CommonDataModel.getInstance().getCustomerServicePeople());
            mPeople.put(CommonDataModel.getInstance().getLikeMsgPeople().getUserId(), CommonDataModel.getInstance().getLikeMsgPeople());
            mPeople.put(CommonDataModel.getInstance().getHelloMessagePeople().getUserId(), CommonDataModel.getInstance().getHelloMessagePeople());
            mPeople.put(CommonDataModel.getInstance().getAdPeople().getUserId(), CommonDataModel.getInstance().getAdPeople());
            mPeople.put(CommonDataModel.getInstance().getBestMePeople().getUserId(), CommonDataModel.getInstance().getBestMePeople());
            mPeople.put(CommonDataModel.getInstance().getHotVideoPeople().getUserId(), CommonDataModel.getInstance().getHotVideoPeople());
        }

        // The database query runs outside the lock. Only the puts into the map hold it.
        ArrayList<People> peoples = CommonDataModel.getInstance().getDataBase().queryAllPeoples();
        synchronized (mPeople) {
            for (People people : peoples) {
                LogUtils.d("BaseMarsIMModel", "people = " + people.toString());
                final String userID = people.getUserId();
                mPeople.put(userID, people);
            }
        }
        // The count includes the fixed entries. For example, 9 fixed entries plus 492 stored
        // people with distinct ids gives 501 and triggers the cleanup. The cleanup acts on the
        // database only, so everything already loaded stays in the map.
        int peopleSize = mPeople.size();
        LogUtils.d("PersonModel","onCreate, mPeopleSize：" + peopleSize);
        // 缓存人数超过500时清理过期数据
        if (peopleSize > 500){
            CommonDataModel.getInstance().getDataBase().clearStaleData();
        }
    }

    @Override
    public void onDestroy() {
        synchronized (mPeople) {
            mPeople.clear();
        }
    }

    /**
     * 从内存缓存中查询人员信息
     *
     * @param id
     * @return
     */
    public People queryPeople(String id) {
        if (mPeople == null) {
            return null;
        }
        // Returns null for an id that is not cached. The read does not lock the map.
        return mPeople.get(id);
    }
}
