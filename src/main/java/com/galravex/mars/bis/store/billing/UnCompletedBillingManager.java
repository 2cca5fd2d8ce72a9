/*
 * Keeps purchases whose server verification has not finished, both in memory and as a persisted
 * set of JSON strings in MMKV, and keeps retrying their verification. init must run first to
 * reload the stored strings; start then sends every loaded billing to
 * RemoteRepository.retryVerifyBilling with one shared callback, only while a user is logged in and
 * only once until stop is called. A success callback drops the billing from the list and the
 * stored set, while a failure schedules another attempt 60 seconds later on the main thread; stop
 * cancels those waiting attempts and lets start run again.
 */
package com.galravex.mars.bis.store.billing;

import android.content.Context;
import android.text.TextUtils;

import com.galravex.mars.bis.frame.business.user.UserModel;
import com.galravex.mars.bis.store.billing.repository.IBillingCallback;
import com.galravex.mars.bis.store.billing.repository.RemoteRepository;
import com.galravex.mars.lib.common.utils.LogUtils;
import com.galravex.mars.lib.common.utils.MMKVUtilsKt;
import com.galravex.mars.lib.common.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UnCompletedBillingManager {

    private static final String PREF_KEY_UNCOMPLETED_BILLINGS = "pref_key_billings";

    private static final String PREF_NAME = "pref_uncompleted_billing";

    private static final String TAG = "UnCompletedBilling";

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static UnCompletedBillingManager sInstance = new UnCompletedBillingManager();

    private List<UnCompletedBilling> mUnCompletedBillings = new ArrayList<>();

    private List<Runnable> mPendingTasks = new ArrayList<>();

    /**
     * Mirror of the stored set: each entry is a billing's toString, its JSON dataString, and
     * updateCache writes a new HashSet copy of it to MMKV.
     */
    private Set<String> mUnCompletedBillingsDatas = new HashSet<>();

    private boolean mStarted = false;

    private VerifyPurchaseResultListener listener;

    private UnCompletedBillingManager() {
    }

    public void setListener(VerifyPurchaseResultListener listener) {
        this.listener = listener;
    }

    public static UnCompletedBillingManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        // Replaces the field with the stored set, or keeps the current empty set when nothing is
        // stored under the key.
        mUnCompletedBillingsDatas = MMKVUtilsKt.mmkv().decodeStringSet(PREF_KEY_UNCOMPLETED_BILLINGS,mUnCompletedBillingsDatas);

        if (!mUnCompletedBillingsDatas.isEmpty()) {
            for (String data : mUnCompletedBillingsDatas) {
                try {
                    // An entry that is not valid JSON or lacks a required key is printed and
                    // skipped, but it stays in the stored set.
                    UnCompletedBilling billing = new UnCompletedBilling(data);
                    mUnCompletedBillings.add(billing);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

            }
        }
    }

    public synchronized void start() {
        LogUtils.d(TAG, "start uncompleted billing manager");
        boolean isLoggedIn = UserModel.getInstance().isLoggedIn();
        // Returning before mStarted is set leaves the manager stopped after a call made while
        // logged out, so start can be called again after login.
        if (!isLoggedIn) {
            return;
        }

        if (mStarted) {
            return;
        }

        mStarted = true;

        if (!mUnCompletedBillings.isEmpty()) {
            retryUnCompletedBillings();
        }
    }

    public void stop() {
        LogUtils.d(TAG, "stop uncompleted billing manager");
        for (Runnable task : mPendingTasks) {
            ThreadUtils.removeTask(task);
        }
        mPendingTasks.clear();
        mStarted = false;
    }

    private void retryUnCompletedBillings() {
        for (UnCompletedBilling billing : mUnCompletedBillings) {
            // The current mStarted value is passed along with each billing; the callback then
            // decides whether the billing is removed or retried.
            RemoteRepository.retryVerifyBilling(mStarted,billing,callback);
        }
    }

    private void removeCache(UnCompletedBilling billing) {
        // List removal goes through UnCompletedBilling.equals, while the set removal needs an
        // exact match of the JSON string, so a billing rebuilt from fields leaves the set only
        // when its rebuilt JSON equals the stored entry.
        mUnCompletedBillings.remove(billing);

        mUnCompletedBillingsDatas.remove(billing.toString());

        LogUtils.d(TAG, "un completed billing count =  " + mUnCompletedBillings.size());

        updateCache();
    }

    public static class UnCompletedBilling {
        /**
         * This json key presents the pay data with the signature data.
         */
        private final static String JSON_KEY_PURCHASE_DATA = "purchaseData";

        /**
         * This json key presents the pay signature data.
         */
        private final static String JSON_KEY_DATA_SIGNATURE = "dataSignature";

        /**
         * This json key presents the pay user.
         */
        private final static String JSON_KEY_PURCHASE_USERID = "userId";

        /**
         * This json key presents the in app product id.
         */
        private final static String JSON_KEY_PRODUCT_ID = "productId";

        /**
         * This json key presents the coin number.
         */
        private final static String JSON_KEY_COIN_NUM = "coins_number";

        private final static String JSON_KEY_ID = "id";


        public final String purchaseData;

        public final String dataSignature;

        public  final String dataString;

        public final String userId;

        public final String productId;

        public final int coinNumber;

        public final int id;

        /**
         * Not part of the JSON string or of equals, so a billing restored by init has payPage 0.
         */
        public  int payPage;

        public UnCompletedBilling(String purchaseData, String dataSignature, String userId,
                                  int id,String productId, int coinNumber) {
            this.purchaseData = purchaseData;
            this.dataSignature = dataSignature;
            this.userId = userId;
            this.productId = productId;
            this.coinNumber = coinNumber;
            this.id = id;
            // The JSON form is built once here and kept as dataString; it is what gets persisted
            // and what toString returns. A failing put is printed, leaving a string without the
            // remaining keys.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(JSON_KEY_DATA_SIGNATURE, dataSignature);
                jsonObject.put(JSON_KEY_PURCHASE_DATA, purchaseData);
                jsonObject.put(JSON_KEY_PURCHASE_USERID, userId);
                jsonObject.put(JSON_KEY_PRODUCT_ID, productId);
                jsonObject.put(JSON_KEY_COIN_NUM,coinNumber);
                jsonObject.put(JSON_KEY_ID,id);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            this.dataString = jsonObject.toString();
        }

        public UnCompletedBilling(String dataString) throws JSONException {
            // Keeps the given string unchanged as dataString, so toString returns the exact stored
            // entry and removeCache can find it in the set.
            this.dataString = dataString;
            JSONObject jsonObject = new JSONObject(this.dataString);
            this.purchaseData = jsonObject.getString(JSON_KEY_PURCHASE_DATA);
            this.dataSignature = jsonObject.getString(JSON_KEY_DATA_SIGNATURE);
            this.userId = jsonObject.getString(JSON_KEY_PURCHASE_USERID);
            this.productId = jsonObject.getString(JSON_KEY_PRODUCT_ID);
            this.coinNumber = jsonObject.getInt(JSON_KEY_COIN_NUM);
            this.id = jsonObject.getInt(JSON_KEY_ID);
        }

        @Override
        public String toString() {
            return this.dataString;
        }

        @Override
        public boolean equals(Object obj) {
            boolean result = false;
            if (obj instanceof UnCompletedBilling) {
                UnCompletedBilling another = (UnCompletedBilling)obj;
                if (this.purchaseData.equals(another.purchaseData)
                        && this.dataSignature.equals(another.dataSignature)
                        && this.userId.equals(another.userId)
                        && TextUtils.equals(this.productId, another.productId)
                        && this.coinNumber == another.coinNumber) {
                    result = true;
                }
            }
            return result;
        }
    }

    /**
     * Failure never drops a billing, so a billing that keeps failing is retried every 60 seconds
     * until stop.
     */
    private IBillingCallback callback = new IBillingCallback() {
        @Override
        public void success(UnCompletedBilling billing) {
            removeCache(billing);
        }

        @Override
        public void fail(UnCompletedBilling billing) {
            reStartTask( billing);
        }
    };

    private void updateCache() {
        MMKVUtilsKt.mmkv().encode(PREF_KEY_UNCOMPLETED_BILLINGS, new HashSet<>(mUnCompletedBillingsDatas));
    }

    public UnCompletedBilling addUnCompletedBilling(String purchaseData, String dataSignature,
                                                    String userId,int id, String productId, int coinNumber,boolean needVerify) {

        UnCompletedBilling billing = new UnCompletedBilling(purchaseData, dataSignature,
                userId, id,productId,coinNumber);

        // Added without the duplicate check that retryVerify makes.
        mUnCompletedBillings.add(billing);

        LogUtils.d(TAG, "add uncompleted billing " + billing.toString()
                + "...total count = " + mUnCompletedBillings.size());

        cacheBilling(billing);
        // When not started or when needVerify is false, the billing is only stored; a later start
        // or retryVerify sends it for verification.
        if(mStarted && needVerify) {
            RemoteRepository.retryVerifyBilling(mStarted,billing,callback);
        }
        return billing;
    }

    /**
     * Adds the billing only if no equal one is already listed, then verifies it whether or not the
     * manager is started.
     */
    public void retryVerify(UnCompletedBilling billing) {
        if(!mUnCompletedBillings.contains(billing)){
            mUnCompletedBillings.add(billing);
        }
        RemoteRepository.retryVerifyBilling(mStarted,billing,callback);
    }

    public void removeUnCompletedBilling(String purchaseData, String dataSignature,
                                         String userId,int id, String productId, int coinNumber) {

        UnCompletedBilling billing = new UnCompletedBilling(purchaseData, dataSignature,
                userId,id, productId,coinNumber);
        removeCache(billing);
    }

    public void removeUnCompletedBilling(UnCompletedBilling billing) {

        removeCache(billing);
        LogUtils.d(TAG, "remove uncompleted billing " + billing.toString()
                + "...total count = " + mUnCompletedBillings.size());
    }

    private void cacheBilling(UnCompletedBilling billing) {
        mUnCompletedBillingsDatas.add(billing.toString());
        updateCache();
    }

    private void reStartTask(final UnCompletedBilling billing) {
        // retry it after 60 seconds.
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                // The task drops itself from mPendingTasks when it runs, so stop only cancels
                // retries still waiting.
                mPendingTasks.remove(this);
                RemoteRepository.retryVerifyBilling(mStarted,billing,callback);
            }
        };
        mPendingTasks.add(task);
        // Delay of 60 * 1000 = 60000 milliseconds; the task is tracked before posting so stop can
        // remove it.
        ThreadUtils.runOnMainThread(task, 60 * 1000);
    }

    /**
     * Returns true only for codes 1, 10016, 10030, 10034 and 10035; any other code, including 0 or
     * a negative one, gives false.
     */
    public static boolean isVerifyCompleted(int code) {
        boolean result = false;
        switch (code) {
            case 1:
            case 10034:
            case 10016:
                result = true;
                break;
            case 10030:
            case 10035:
                result = true;
                break;
            default:
                break;

        }
        return result;
    }
}
