/*
 * Keeps a process-wide map of blocked users, keyed by user id, and a list of user ids that have
 * been reported. onCreate fills the map from the database records flagged as blacked, and
 * onDestroy or clearBlackList empties it. updateBlackList stores a person who is already in the
 * map or whose record says blacked. Adding a person marks them blacked and, if they are not yet in
 * the map, updates the user cache, removes their match history and removes the one-to-one chat
 * with the current user. Both collections are static, and the map updates that are synchronized
 * lock on the map itself.
 */
package com.galravex.mars.bis_im.model;

import com.galravex.mars.bis_im.IMProvider;
import com.galravex.mars.bis_im.utils.ChatUtils;
import com.galravex.mars.lib.common.data.People;
import com.galravex.mars.lib.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BlackListModel {

    private static final String LOG_TAG = "BlackListModel";

    private static BlackListModel mInstance;

    /**
     * Creates the single instance on the first call, locking on the class so two threads that race
     * past the first check build only one.
     */
    public static BlackListModel getInstance() {

        if (null == mInstance) {
            synchronized (BlackListModel.class) {
                if (null == mInstance) {
                    mInstance = new BlackListModel();
                }
            }
        }
        return mInstance;
    }

    /**
     * Maps user id to People for every blocked user; because it is static, it is shared by every
     * caller until it is cleared.
     */
    protected static final HashMap<String, People> sBlackList = new HashMap<String, People>();
    /**
     * User ids that have been reported; adding does not check for an existing entry, so an id can
     * appear more than once.
     */
    private static final List<String> haveBeenReport = new ArrayList<>();

    public void onCreate() {

        final CommonDataModel commonDataModel = CommonDataModel.getInstance();

        // If the database is not available, the map stays as it was and nothing is loaded.
        if (null == commonDataModel.getDataBase() || null == sBlackList) {
            return;
        }

        // Existing entries are not cleared first, so calling onCreate twice merges the results
        // rather than replacing them.
        List<People> list = commonDataModel.getDataBase().queryAllPeoples();
        synchronized (sBlackList) {
            String userId;
            for (People people : list) {
                userId = people.getUserId();
                if (people.isBlacked()) {
                    sBlackList.put(userId, people);
                }
            }
        }
    }

    public void onDestroy() {

        synchronized (sBlackList) {
            if (null != sBlackList) {
                sBlackList.clear();
            }
        }
    }

    public ArrayList<People> getBlackList() {
        synchronized (sBlackList) {
            if (null != sBlackList) {
                // Returns a copy of the values, so callers can iterate over the list without
                // holding the map lock.
                ArrayList<People> _list = new ArrayList<People>(sBlackList.values());
                return _list;
            } else {
                return null;
            }
        }
    }


    public HashMap<String, People> getBlackData() {

        // Returns the shared map itself, not a copy, so changes made through it affect every
        // caller.
        return sBlackList;
    }


    public boolean isBlock(String userId) {

        if (sBlackList.containsKey(userId)) {
            return true;
        } else {
            return false;
        }

    }

    public boolean isReportOrHaveBeenReport(String userId) {

        // True if the user is blocked or appears in the reported list; for example, a reported
        // user who is not blocked still gives true.
        if (sBlackList.containsKey(userId) || haveBeenReport.contains(userId)) {
            return true;
        }
        return false;
    }

    public boolean isHaveBeenReport(String userId) {

        return haveBeenReport.contains(userId);
    }


    public void addPeopleToBlackList(final People people) {

        if (null == people) {
            return;
        }
        LogUtils.d(LOG_TAG, "addPeopleToBlackList---data：" + people.toString());

        if (null == sBlackList) {
            return;
        }

        // Nothing happens when no user is signed in, because the chat id needs the current user's
        // id.
        if (IMProvider.getCurrentUser() != null) {
            LogUtils.d(LOG_TAG, "addPeopleToBlackList---BlackListdata：" + sBlackList.toString());
            people.setBlacked(true);
            String userId = people.getUserId();
            // The cache update, the match-history removal and the chat removal run only when the
            // user is not already in the map.
            if (!sBlackList.containsKey(userId)) {
                Model.getInstance().updateUserCache(people);
                MatchModel.getInstance().removePeopleMatchHistory(people);
                // The chat id is built from the current user's id and the blocked user's id, then
                // passed as a one-element list.
                ChatModel.getInstance().removeChat(new ArrayList<>(Collections.singletonList(
                        ChatUtils.create1V1ChatId(
                                IMProvider.getMeUserId(), people.getUserId()))));
            }
        }

    }


    public void removeFromBlackList(final People people) {

        if (null == sBlackList) {
            return;
        }
        // people must not be null, since it is dereferenced before any check.
        people.setBlacked(false);
        String userId = people.getUserId();
        synchronized (sBlackList) {
            sBlackList.remove(userId);
            LogUtils.d("BlakListModel", "remove report userId：" + userId);
        }
        // The cache update runs after the map lock is released, with the person now flagged as not
        // blacked.
        Model.getInstance().updateUserCache(people);
        LogUtils.d("BlakListModel", "remove report result：" + sBlackList.toString());
    }


    public void updateBlackList(final People people) {
        if (null == people) {
            return;
        }

        String userId = people.getUserId();
        People blackPeople = sBlackList.get(userId);

        if (blackPeople != null) {
            LogUtils.d(LOG_TAG, "updateBlackList method call, BlackPeople：-----" + blackPeople.toString());
        }
        if (people != null) {
            LogUtils.d(LOG_TAG, "updateBlackList method call, UpdatePeople：----" + people.toString());
        }
        // The incoming record replaces the stored one and is forced to blacked, so a refresh that
        // carries blacked false still keeps an already blocked user blocked.
        if (blackPeople != null || people.isBlacked()) {
            people.setBlacked(true);
            synchronized (sBlackList) {
                sBlackList.put(userId, people);
            }
        }

    }

    public void clearBlackList() {

        if (null == sBlackList) {
            return;
        }
        sBlackList.clear();
    }

    public void clearHaveBeenReportList() {
        if (null == haveBeenReport) {
            return;
        }
        haveBeenReport.clear();
    }

    public void addAllHaveBeenReportData(List<String> reportList) {
        // The list is cleared before addAll runs, so a null reportList throws only after the old
        // ids are gone.
        haveBeenReport.clear();
        haveBeenReport.addAll(reportList);
    }

    public void addHaveBeenReportData(String userId) {
        try {
            // Any runtime exception from adding or logging is swallowed, so callers never see a
            // failure.
            haveBeenReport.add(userId);
            LogUtils.d(LOG_TAG, "addHaveBeenReportData：" + userId + "----AllData：" + haveBeenReport.toString());
        } catch (RuntimeException e) {

        }
    }

    public void removeHaveBeenReportData(String userId) {
        try {
            // remove(Object) drops only the first matching id, so if the id was added twice, one
            // copy stays.
            haveBeenReport.remove(userId);
            LogUtils.d(LOG_TAG, "removeHaveBeenReportData：" + userId + "----AllData：" + haveBeenReport.toString());
        } catch (RuntimeException e) {

        }
    }
}
