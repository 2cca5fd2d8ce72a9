// Local stand-in for the app's backend: the coin store, purchase verification (each purchase token
// credits its product's gold once) and third-party pay channels. Google's purchase signature can't
// be checked here; the purchase data's token and product decide.
package com.galravex.mars.server;

import static com.galravex.mars.server.MarsServer.obj;
import static com.galravex.mars.server.MarsServer.str;

import com.galravex.mars.server.MarsServer.Api;
import com.galravex.mars.server.MarsServer.Req;
import com.galravex.mars.server.Users.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Store {
    private final Set<String> usedTokens = new HashSet<>();
    private final MarsServer s;

    Store(MarsServer s) {
        this.s = s;
        s.on("config/{v}/get/coinlist", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : s.config.products) {
                int type = p.get("commodityType").getAsInt();
                // The first-recharge offer leads the list (the app shows its banner for the first product).
                if (type == 1 || (type == 3 && available(r.user, p))) list.add(type == 3 ? 0 : list.size(), forUser(r.user, p));
            }
            return list;
        });
        s.on("config/{v}/get/newcomer/first/commodity", true, r -> {
            for (JsonObject p : s.config.products) {
                if (p.get("commodityType").getAsInt() == 3 && available(r.user, p)) return forUser(r.user, p);
            }
            return null;
        });
        s.on("config/get/special/commodity", true, r -> {
            for (JsonObject p : s.config.products) if (p.get("commodityType").getAsInt() == 2) return forUser(r.user, p);
            return null;
        });
        s.on("commodity/pay/google", true, r -> {
            JsonObject p = credit(r.user, r.str("signtureData"), r.str("productId"));
            return obj("goldNum", r.user.coins, "userLevel", 0, "commodityId", str(p, "commodityId"), "userId", r.user.userId);
        });
        s.on("commodity/google/{v}/compensate", true, r -> {
            JsonArray results = new JsonArray();
            for (JsonElement e : r.arr("signatureList")) {
                JsonObject item = e.getAsJsonObject();
                int code = 200;
                try {
                    credit(r.user, str(item, "signtureData"), str(item, "productId"));
                } catch (Api a) {
                    code = a.code;
                }
                String orderId = null;
                try {
                    orderId = str(JsonParser.parseString(str(item, "signtureData")).getAsJsonObject(), "orderId");
                } catch (RuntimeException ignored) {
                }
                results.add(obj("code", code, "productId", str(item, "productId"), "userId", r.user.userId, "orderId", orderId));
            }
            return obj("userId", r.user.userId, "goldNum", r.user.coins, "orderIds", results);
        });
        s.on("config/{v}/get/auditswitch", true, r -> obj("countryCode", r.user.countryCode, "thirdPay", s.config.storeAudit,
                // true blocks incoming calls and peer messages (the app answers busy / drops them)
                "anchorCall", false, "anchorMessages", false));
        s.on("coin/{v}/get/readcountrylist", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < s.config.payCountries.length; i++) {
                String code = s.config.payCountries[i];
                list.add(obj("id", i + 1, "countryCode", code, "countryName", code, "countryNameEn", code, "status", 1,
                        "companyId", 1, "channelId", 1, "createTime", 0));
            }
            return list;
        });
        s.on("coin/{v}/get/readchannel", true, this::channels);
    }

    private boolean available(User u, JsonObject p) {
        int limit = p.get("limitCount").getAsInt();
        return limit == 0 || u.purchases.getOrDefault(str(p, "commodityId"), 0) < limit;
    }

    private static JsonObject forUser(User u, JsonObject p) {
        JsonObject o = p.deepCopy();
        int bought = u.purchases.getOrDefault(str(p, "commodityId"), 0), limit = p.get("limitCount").getAsInt();
        o.addProperty("buyCount", bought);
        o.addProperty("purchasedCount", bought);
        o.addProperty("remainingCount", String.valueOf(limit == 0 ? -1 : Math.max(0, limit - bought)));
        // seconds left of a limited offer, counted from sign-up
        o.addProperty("timeDif", Math.max(0, p.get("countDown").getAsInt() - (System.currentTimeMillis() - u.createTime) / 1000));
        return o;
    }

    /** Credits the purchased product's gold, once per purchase token. */
    private JsonObject credit(User u, String purchaseData, String productId) throws Api {
        JsonObject data;
        try {
            data = JsonParser.parseString(purchaseData).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Api(10035, "Bad purchase data");
        }
        String token = str(data, "purchaseToken");
        if (token == null || token.isEmpty()) throw new Api(10035, "Bad purchase data");
        JsonObject p = s.config.product(str(data, "productId") != null ? str(data, "productId") : productId);
        if (p == null) throw new Api(10030, "No such product");
        if (!usedTokens.add(token)) throw new Api(10034, "This purchase was already credited");
        u.coins += p.get("goldCount").getAsInt();
        u.payStatus = 1;
        u.purchases.merge(str(p, "commodityId"), 1, Integer::sum);
        return p;
    }

    /** The pay channels of the caller's country, for each coin product. */
    private Object channels(Req r) {
        List<JsonObject> list = new ArrayList<>();
        if (!Arrays.asList(s.config.payCountries).contains(r.str("countryCode"))) return list;
        for (JsonObject p : s.config.products) {
            String id = str(p, "commodityId"), money = str(p, "money");
            JsonArray channels = new JsonArray();
            for (JsonObject c : s.config.payChannels) {
                JsonObject ch = c.deepCopy();
                ch.addProperty("coinCode", id);
                ch.addProperty("currency", "USD");
                ch.addProperty("currencyMark", "$");
                ch.addProperty("money", money);
                ch.addProperty("usMoney", Double.parseDouble(money));
                ch.addProperty("webUrl", s.url() + "/pay/" + str(c, "paymentChannelCode") + "?commodityId=" + id);
                channels.add(ch);
            }
            list.add(obj("coin", obj("coinCode", id, "coinNum", p.get("goldCount").getAsString(), "currency", "USD",
                    "currencyMark", "$", "id", p.get("id").getAsString(), "usMoney", money), "channelList", channels));
        }
        return list;
    }
}
