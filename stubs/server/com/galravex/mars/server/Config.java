// Local stand-in for the app's backend: the configuration a real backend holds (prices, gifts, coin
// products, virtual images, labels, pay channels, system configs) in its plainest form, and the
// endpoints that read it. Fields are public so a run can change a setting as a back office would.
package com.galravex.mars.server;

import static com.galravex.mars.server.MarsServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public final class Config {
    public int newUserGold = 100;
    public int maxAccountsPerDevice = 3;
    public int userCallPrice = 60;
    public int anchorCallPrice = 120;
    /** Per match gender: 0 both, 1 male, 2 female. */
    public int[] matchPrices = {0, 10, 20};
    public int photoUnlockGold = 20;
    public int chatRightGold = 10;
    public int chatRightDays = 5;
    public int bothFreeCount = 3;
    /** Store under review: third-party pay is off while true. */
    public boolean storeAudit = false;
    /** The AI chat mate is offered (ai/config answers no config when off). */
    public boolean aiChat = true;
    public String latestVersion = "1.5.0";
    public String minVersion = "1.0.0";
    public final List<JsonObject> gifts = new ArrayList<>();
    public final List<JsonObject> products = new ArrayList<>();
    public final List<JsonObject> labelGroups = new ArrayList<>();
    public final List<JsonObject> payChannels = new ArrayList<>();
    public final String[] payCountries = {"US", "IN", "ID", "PH", "BR", "MX"};
    private final MarsServer s;

    Config(MarsServer s) {
        this.s = s;
        String[] giftNames = {"Rose", "Kiss", "Heart", "Teddy", "Crown", "Rocket"};
        int[] giftGold = {10, 20, 50, 100, 300, 1000};
        for (int i = 0; i < giftNames.length; i++) {
            String img = s.url() + "/static/gift/" + (i + 1) + ".png";
            gifts.add(obj("id", i + 1, "giftName", giftNames[i], "gold", giftGold[i], "star", giftGold[i],
                    "giftImage", img, "giftAnimation", img, "giftAnimationBig", img, "giftStatus", 1,
                    "giftLocation", 1, "giftLongTime", 3, "dayFreeCount", 0, "discounts", 0, "expire", false,
                    "friendGiftSort", i + 1, "matchGiftSort", String.valueOf(i + 1),
                    "createTime", "2024-01-01 00:00:00", "updateTime", "2024-01-01 00:00:00"));
        }
        product(1, "mars_coin_60", 1, 60, "0.99", 0);
        product(2, "mars_coin_300", 1, 300, "4.99", 0);
        product(3, "mars_coin_650", 1, 650, "9.99", 0);
        product(4, "mars_coin_1400", 1, 1400, "19.99", 0);
        product(5, "mars_first_recharge", 3, 500, "0.99", 1);
        product(6, "mars_special_pack", 2, 200, "1.99", 1);
        String[][] labels = {{"Appearance", "Cute", "Elegant", "Sporty"}, {"Character", "Cheerful", "Gentle", "Humorous"},
                {"Stature", "Slim", "Curvy", "Athletic"}, {"Voice", "Sweet", "Deep", "Soft"}};
        int id = 1;
        for (String[] group : labels) {
            JsonArray data = new JsonArray();
            for (int i = 1; i < group.length; i++, id++) {
                data.add(obj("id", id, "type", group[0], "meaning", group[i], "labelValue", group[i],
                        "labelLanguage", "en", "labelKey", id));
            }
            labelGroups.add(obj("typeName", group[0], "typeData", data));
        }
        payChannels.add(obj("paymentChannelId", 1, "paymentChannelCode", "card", "paymentChannelName", "Card",
                "paymentCompanyId", 1, "paymentCompanyCode", "marspay", "paymentMethod", "web"));
        payChannels.add(obj("paymentChannelId", 2, "paymentChannelCode", "wallet", "paymentChannelName", "E-Wallet",
                "paymentCompanyId", 1, "paymentCompanyCode", "marspay", "paymentMethod", "web"));

        s.on("config/{v}/get/consumption", false, r -> consumption());
        s.on("common/global/config", false, r -> globalConfig());
        s.on("common/match/config", false, r -> globalConfig());
        s.on("consume/get/consume/rights/config", false, r -> obj("rights4ChatMsgConsumeCoin", chatRightGold,
                "rights4ChatMsgConsumeSwitch", true, "rights4ChatMsgLimitDay", chatRightDays));
        s.on("ai/config", false, r -> !aiChat ? null : obj("aiInfo", obj("aiUrl", s.url() + "/h5/ai", "aiName", "Mars AI",
                "aiAge", "20", "aiHead", s.url() + "/static/ai.png", "aiCountry", "US"), "userWhiteList", new JsonArray()));
        s.on("config/evoking/app", false, r -> obj("evokingAppConfig", "[\"upi\",\"paytmmp\",\"phonepe\"]"));
        s.on("anchor/{v}/get/anchorlabel", false, r -> labelGroups);
        s.on("config/{v}/get/virtualimage", false, r -> virtualImages(r.num(0, "gender"), r.user));
        s.on("version/check", false, r -> checkVersion(r.headers.getFirst("version")));
    }

    private void product(int id, String commodityId, int type, int gold, String money, int limit) {
        products.add(obj("id", id, "commodityId", commodityId, "commodityType", type, "goldCount", gold,
                "money", money, "price", "$" + money, "priceAmount", Float.parseFloat(money), "priceCurrencyCode", "USD",
                "appType", 1, "status", 1, "limitCount", limit, "countDown", limit > 0 ? 86400 : 0, "icon", "", "specialMark", ""));
    }

    int matchPrice(int matchGender) {
        return matchGender >= 0 && matchGender < matchPrices.length ? matchPrices[matchGender] : 0;
    }

    /** Per-minute price of a video call with this user: live and robot hosts cost more. */
    int callPrice(Users.User remote) {
        return remote != null && ("2".equals(remote.role) || "3".equals(remote.role)) ? anchorCallPrice : userCallPrice;
    }

    /** Read both as SystemConfigData and as ConsumptionInfo. */
    private JsonObject consumption() {
        JsonArray matchPriceList = new JsonArray();
        for (int g = 0; g < matchPrices.length; g++) {
            matchPriceList.add(obj("id", g + 1, "userType", 1, "matchObject", g, "price", matchPrices[g], "unit", "minute", "status", 1));
        }
        return obj("matchPriceConfigList", matchPriceList,
                "anchorVideoCallList", List.of(obj("id", 1, "anchorGrade", 1, "goldCoin", anchorCallPrice, "money", 0, "status", 1)),
                "userVideoCallConfigList", List.of(obj("id", 1, "userType", 1, "goldCoin", userCallPrice, "money", 0, "status", 1)),
                "matchConfigList", new JsonArray(), "goldBalanceList", new JsonArray(),
                "photoUnlockDO", obj("freeTime", 0, "consumeGold", photoUnlockGold));
    }

    private JsonObject globalConfig() {
        return obj("userStatusRefresh", "5", "faceDetectionSwitch", false, "faceDetectionTimeInterval", 0,
                "faceDetectionTriggerCount", 0, "checkRoomPeopleNumTimeInterval", -1, "failRetryCount", 2,
                "failRetryTimeInterval", 2000, "bothFreeCount", bothFreeCount, "specialCommodityShowTime", 60);
    }

    /** Avatars per gender (ids 101.. male, 201.. female); any other gender gets both. */
    private List<JsonObject> virtualImages(int gender, Users.User user) {
        List<JsonObject> list = new ArrayList<>();
        for (int g = 1; g <= 2; g++) {
            if (gender != g && (gender == 1 || gender == 2)) continue;
            for (int i = 1; i <= 3; i++) {
                int id = g * 100 + i;
                list.add(obj("id", id, "imageUrl", s.url() + "/static/avatar/" + id + ".png", "status", 1,
                        "isUse", user != null && user.avatarId == id));
            }
        }
        return list;
    }

    private String checkVersion(String version) {
        if (version == null) return "NO_OP";
        if (compare(version, minVersion) < 0) return "FORCE_UPGRADE";
        return compare(version, latestVersion) < 0 ? "SHOULD_UPGRADE" : "NO_OP";
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0,
                    i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    JsonObject gift(int id) {
        for (JsonObject g : gifts) if (g.get("id").getAsInt() == id) return g;
        return null;
    }

    JsonObject product(String commodityId) {
        for (JsonObject p : products) if (p.get("commodityId").getAsString().equals(commodityId)) return p;
        return null;
    }
}
