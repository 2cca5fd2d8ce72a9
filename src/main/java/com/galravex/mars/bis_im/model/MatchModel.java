/*
 * Keeps a shared in-memory list of Match records with the newest first, and mirrors each change to
 * the database through Model's work thread. onCreate loads the stored matches. It skips those
 * whose user is in BlackListModel's blacklist and deletes their rows. insertMatch puts a new match
 * at the front, refreshes the person's blacklist flag and the PersonModel cache, saves the match,
 * and trims the list to 40 entries. Writes to the list lock on the list itself, and the database
 * writes are queued so they happen after the in-memory change.
 */
package com.galravex.mars.bis_im.model;

import android.util.Log;

import com.galravex.mars.lib.common.data.Match;
import com.galravex.mars.lib.common.data.People;
import com.galravex.mars.lib.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MatchModel extends BaseMarsIMModel {

    private static MatchModel mInstance;
    /**
     * Static list shared by all instances. Index 0 is the newest entry because insertMatch adds at
     * the front, and the trim step removes entries from the tail.
     */
    private static ArrayList<Match> sMatchs = new ArrayList<>();
    /**
     * Set to true at the end of onCreate and back to false in onDestroy.
     */
    private boolean mInited = false;

    public static MatchModel getInstance() {
        if (mInstance == null) {
            synchronized (MatchModel.class) {
                if (mInstance == null) {
                    mInstance = new MatchModel();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate() {
        // Without a database from CommonDataModel.init, nothing is loaded and the list stays as it
        // was.
        if (CommonDataModel.getInstance().getDataBase() == null || sMatchs == null) {
            return;
        }
        ArrayList<Match> matchListAll = CommonDataModel.getInstance().getDataBase().queryAllMatch();
        Set<String> chatIDs = new HashSet<>();
        String userID;
        // A match with no People is skipped completely: it is not kept in memory and its row is
        // not deleted.
        for (Match match : matchListAll) {
            if (null != match.getPeople()) {
                userID = match.getPeople().getUserId();
                // Blacklisted user ids go into a set, so a user with several stored matches has
                // their rows deleted once, by user id.
                if (BlackListModel.getInstance().getBlackData().containsKey(userID)) {
                    // 在黑名单里
                    chatIDs.add(userID);
                } else {
                    sMatchs.add(match);
                }
            }
        }
        mInited = true;
        // 处理从其他地方进入了黑名单的对象
        if (!chatIDs.isEmpty()) {
            // These deletes run on the calling thread. When called from Model.initModel, that is
            // the work thread.
            for (String userId : chatIDs) {
                CommonDataModel.getInstance().getDataBase().removeMatchByUser(userId);
            }
        }
    }

    @Override
    public void onDestroy() {
        mInited = false;
        synchronized (sMatchs) {
            sMatchs.clear();
        }
    }

    /**
     * Relies on Match.equals to detect duplicates. A match already in the list is ignored
     * completely: it is not moved to the front, re-saved or re-cached.
     */
    public void insertMatch(final Match match) {
        if (match == null || sMatchs == null) {
            return;
        }

        if (CommonDataModel.getInstance().getDataBase() == null){
            return;
        }
        LogUtils.d("MatchModel", "insertMatch-start-insert-SMatchData：" + sMatchs.toString() + "------matchData：" + match.toString());
        LogUtils.d("MatchModel", "是否在匹配历史中：" + sMatchs.contains(match));
        if (!sMatchs.contains(match)) {
            LogUtils.e("MatchModel", "history time = " + match.getTime());
            synchronized (sMatchs) {
                sMatchs.add(0, match);
            }
            // Reads the current blacklist state before caching. The put then replaces any earlier
            // PersonModel entry for this user id.
            match.getPeople().setBlacked(BlackListModel.getInstance().isBlock(match.getPeople().getUserId()));
            PersonModel.getInstance().getPeople().put(match.getPeople().getUserId(), match.getPeople());

            // Only the database write is deferred. The in-memory list already holds the match, so
            // readers see it before it is saved.
            Model.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    CommonDataModel.getInstance().getDataBase().insertMatch(match);
                }
            });
            ArrayList<Match> changeMatchs = new ArrayList<>();
            changeMatchs.add(match);
            // Passes the new match's People, so every older match whose People equals it is
            // switched to this same object.
            getInstance().checkMatchPeopleChanged(match.getPeople());

            // Any exception from trimming is swallowed, so the new match stays in memory and its
            // queued save still runs.
            try {
                filtrationMaxMatchData();
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Collects matches under the lock and then removes them under the lock. The database delete by
     * user id is queued only when at least one match was found in memory.
     */
    void removePeopleMatchHistory(final People people) {
        if (people == null || sMatchs == null) {
            return;
        }
        ArrayList<Match> needRemove = new ArrayList<>();
        synchronized (sMatchs) {
            for (Match match : sMatchs) {
                if (match.getPeople().equals(people)) {
                    needRemove.add(match);
                }
            }
        }
        if (!needRemove.isEmpty()) {
            synchronized (sMatchs) {
                sMatchs.removeAll(needRemove);
            }

            Model.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    CommonDataModel.getInstance().getDataBase().removeMatchByUser(people.getUserId());
                }
            });
        }
    }

    /**
     * Swaps in the given People object on every match whose People equals it, so they all share
     * one reference. Model.updateRelationship relies on this so matches show the updated
     * relationship.
     */
    public void checkMatchPeopleChanged(People people) {
        if (people == null) {
            return;
        }
        if (!sMatchs.isEmpty()) {
            ArrayList<Match> changeMatchs = new ArrayList<>();
            synchronized (sMatchs) {
                for (Match match : sMatchs) {
                    if (match != null && match.getPeople().equals(people)) {
                        match.setPeople(people);
                        changeMatchs.add(match);
                    }
                }
            }

        }
    }

    /**
     * Returns the shared list itself, not a copy. Iterating it while another thread changes it
     * needs the same lock on the list.
     */
    public ArrayList<Match> getMatchs() {
        return sMatchs;
    }

    // 仅保留最近的40条匹配
    private void filtrationMaxMatchData() {
        // Example: with 43 entries, index goes 43, 42, 41 and deletes the entries at positions 42,
        // 41 and 40, leaving 40. deleteMatch removes by id, so entries sharing that id are also
        // removed.
        if (sMatchs.size() > 40) {
            Log.i("BaseMarsIMModel", "### 开始清除 match data 当前size " + sMatchs.size());
            int index = sMatchs.size();
            while (index > 40) {
                deleteMatch(sMatchs.get(index - 1).getId());
                Log.i("BaseMarsIMModel", "delete match data index " + index);
                index--;
            }
            Log.i("BaseMarsIMModel", "### 删除后size " + sMatchs.size());
        }
    }

    /**
     * Removes every in-memory match whose id equals matchId. The database removal is queued only
     * if at least one was found.
     */
    public void deleteMatch(final String matchId) {
        if (CommonDataModel.getInstance().getDataBase() == null || sMatchs == null) {
            return;
        }

        ArrayList<Match> needRemove = new ArrayList<>();
        synchronized (sMatchs) {
            for (Match match : sMatchs) {
                if (match.getId().equals(matchId)) {
                    needRemove.add(match);
                }
            }
        }
        if (!needRemove.isEmpty()) {
            synchronized (sMatchs) {
                sMatchs.removeAll(needRemove);
            }

            Model.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    CommonDataModel.getInstance().getDataBase().removeMatch(matchId);
                }
            });
        }
    }
}
