// Local stand-in for the app's backend: users and sessions, profiles, online state, friends and black
// lists, coins and what they buy (photo unlock, chat rights, match entry), audit and reports.
package com.galravex.mars.server;

import static com.galravex.mars.server.MarsServer.obj;
import static com.galravex.mars.server.MarsServer.str;

import com.galravex.mars.server.MarsServer.Api;
import com.galravex.mars.server.MarsServer.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Users {
    static final class User {
        String userId, account, nickName, headImg, introduce = "", languageCode, languageName, countryName, countryCode;
        String role = "1", deviceId, deviceLanguageCode, thirdKey, avatarImg, token, languageLabel, bothDay;
        int gender, matchGender, avatarId, platformType, type, coins, payStatus, online, workStatus, background, star, bothCount;
        /** reportedAt: the last status report or heartbeat of the user's app. */
        long birthday, createTime, lastSeen, chatRightUntil, reportedAt;
        Integer voiceLabel, statureLabel, characterLabel, appearanceLabel;
        boolean coinDialogRead;
        /** The last submitted UserAuditInfoBean; review states 0 pending, 1 passed, 2 rejected, 3 none. */
        JsonObject audit;
        int reviewStatus = 3, reviewTextStatus = 3;
        final Set<String> blacks = new LinkedHashSet<>(), requests = new HashSet<>(), unlocked = new HashSet<>();
        final Map<String, Long> friends = new LinkedHashMap<>();
        final Map<String, Integer> purchases = new HashMap<>();
    }

    final Map<String, User> byId = new LinkedHashMap<>();
    private final Map<String, User> byThird = new HashMap<>(), tokens = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    private int nextId = 100001;
    private final MarsServer s;

    Users(MarsServer s) {
        this.s = s;
        s.on("user/{v}/create/thirdparty", false, this::signUp);
        s.on("user/{v}/login/thirdparty", false, this::signUp);
        s.on("user/{v}/get/user", true, r -> self(r.user));
        s.on("user/{v}/update", true, this::update);
        s.on("user/{v}/logout", true, r -> {
            signOut(r.user);
            return true;
        });
        s.on("user/{v}/delete", true, r -> {
            signOut(r.user);
            byId.remove(r.user.userId);
            byThird.remove(r.user.thirdKey);
            return true;
        });
        s.on("user/{v}/report/login/report", true, r -> {
            r.user.deviceId = r.str("deviceId");
            r.user.deviceLanguageCode = r.str("deviceLanguageCode", "languageCode");
            return "OK";
        });
        s.on("common/{v}/check/token", true, r -> r.user.userId);
        s.on("user/{v}/get/userflow", true, this::wall);
        s.on("user/{v}/get/userlist", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : r.arr("userIds")) if (byId.containsKey(id.getAsString())) list.add(pub(byId.get(id.getAsString()), r.user));
            return list;
        });
        s.on("user/{v}/get/status", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : r.arr("userIdList")) {
                User u = byId.get(id.getAsString());
                list.add(obj("userId", id.getAsString(), "status", u == null ? 0 : online(u), "workStatus", u == null ? 0 : u.workStatus));
            }
            return list;
        });
        s.on("user/{v}/update/status", true, r -> {
            r.user.online = r.num(r.user.online, "status", "online");
            r.user.workStatus = r.num(r.user.workStatus, "workStatus", "liveOnline");
            r.user.background = r.num(r.user.background, "backgroundStatus", "background");
            r.user.lastSeen = r.user.reportedAt = System.currentTimeMillis();
            return "OK";
        });
        s.on("heart/report", true, r -> {
            r.user.lastSeen = r.user.reportedAt = System.currentTimeMillis();
            return "OK";
        });
        s.on("user/{v}/get/user/material/by/uid", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            User u = byId.get(r.str("userId"));
            for (JsonObject m : media(u)) {
                list.add(obj("position", m.get("position"), "type", m.get("type"), "url", str(m, "imageUrl"), "userId", u.userId));
            }
            return list;
        });
        s.on("user/relation/{v}/add/blacklist", true, r -> r.user.blacks.add(other(r, "userFriendId").userId) || true);
        s.on("user/relation/{v}/delete/blacklist", true, r -> r.user.blacks.remove(r.str("userFriendId")) || true);
        s.on("user/relation/{v}/get/blacklist", true, r -> page(r, people(r.user.blacks, r.user)));
        s.on("user/relation/{v}/get/blacked/list", true, r -> {
            List<String> ids = new ArrayList<>();
            for (User u : byId.values()) if (u.blacks.contains(r.user.userId)) ids.add(u.userId);
            return ids;
        });
        s.on("user/relation/{v}/get/relation", true, r -> {
            String id = r.str("comparedUserId");
            User o = byId.get(id != null ? id : r.str("userId"));
            return o == null || o == r.user ? 3 : relation(r.user, o);
        });
        s.on("user/relation/{v}/add/friend", true, this::addFriend);
        s.on("user/relation/{v}/delete/friend", true, r -> {
            User o = other(r, "userFriendId");
            r.user.friends.remove(o.userId);
            o.friends.remove(r.user.userId);
            r.user.requests.remove(o.userId);
            o.requests.remove(r.user.userId);
            return true;
        });
        s.on("user/relation/{v}/get/friendlist", true, r -> {
            List<JsonObject> list = people(r.user.friends.keySet(), r.user);
            for (JsonObject p : list) p.addProperty("createTime", r.user.friends.get(str(p, "userId")));
            return page(r, list);
        });
        s.on("coin/{v}/get/readstatus", true, r -> obj("coinCount", s.config.newUserGold, "show", r.user.coinDialogRead ? 0 : 1));
        s.on("coin/{v}/set/readstatus", true, r -> r.user.coinDialogRead = true);
        s.on("coin/{v}/get/balance", true, r -> String.valueOf(r.user.coins));
        s.on("consume/isunlock", true, r -> r.user.unlocked.contains(r.str("targetUserId", "targetId", "remoteUserId")));
        s.on("consume/settle", true, this::settle);
        s.on("consume/get/consume/rights", true,
                r -> obj("chatMsg", obj("restTime", Math.max(0, r.user.chatRightUntil - System.currentTimeMillis()))));
        s.on("audit/{v}/create/audit", true, this::submitAudit);
        s.on("audit/{v}/get/audit/status", true, r -> obj("reviewStatus", String.valueOf(r.user.reviewStatus),
                "reviewTextStatus", String.valueOf(r.user.reviewTextStatus), "roleType", r.user.role, "code", 1));
        s.on("audit/{v}/get/audit", true, r -> {
            JsonObject a = r.user.audit == null ? obj("userImageVideoList", new ArrayList<>(), "userText", new ArrayList<>())
                    : r.user.audit.deepCopy();
            a.addProperty("userId", r.user.userId);
            a.addProperty("userName", r.user.nickName);
            a.addProperty("roleType", r.user.role);
            a.addProperty("reviewStatus", r.user.reviewStatus);
            a.addProperty("reviewTextStatus", r.user.reviewTextStatus);
            return a;
        });
        s.on("report/{v}/create/report", true, r -> {
            JsonObject report = r.obj("userReport");
            report.addProperty("reportUserId", r.user.userId);
            report.addProperty("time", System.currentTimeMillis());
            reports.add(report);
            // a report blocks the reported user too (the app lists them in its black list)
            if (byId.containsKey(str(report, "reportPersonId"))) r.user.blacks.add(str(report, "reportPersonId"));
            return "OK";
        });
    }

    User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Sign-up and sign-in with a third-party account: an unknown account needs a complete profile. */
    private Object signUp(Req r) throws Api {
        String thirdId = r.str("thirdPartyId");
        if (thirdId == null || thirdId.isEmpty()) throw new Api(400, "No third-party account");
        String thirdKey = r.num(-1, "type") + ":" + thirdId;
        User u = byThird.get(thirdKey);
        if (u == null) {
            String name = r.str("userName");
            long birthday = r.lng(0, "birthday");
            int gender = r.num(-1, "gender");
            if (name == null || name.trim().isEmpty() || birthday <= 0 || (gender != 1 && gender != 2)) {
                throw new Api(10042, "Please complete your profile");
            }
            if (age(birthday) < 18) throw new Api(10025, "You must be 18 or older");
            String device = r.str("deviceId");
            if (device != null && !device.isEmpty()
                    && byId.values().stream().filter(x -> device.equals(x.deviceId)).count() >= s.config.maxAccountsPerDevice) {
                throw new Api(10044, String.valueOf(s.config.maxAccountsPerDevice)); // the app shows the message as the count
            }
            u = new User();
            u.userId = String.valueOf(nextId++);
            u.thirdKey = thirdKey;
            u.account = r.str("thirdPartyEmail");
            u.nickName = name.trim();
            u.birthday = birthday;
            u.gender = gender;
            u.matchGender = r.num(0, "matchGender");
            u.headImg = r.str("headImg");
            u.introduce = r.str("introduce");
            u.countryName = r.str("countryName");
            u.countryCode = r.str("countryCode");
            u.languageCode = r.str("languageCode");
            u.languageName = r.str("languageName");
            u.deviceLanguageCode = r.str("deviceLanguageCode");
            u.platformType = r.num(0, "platformType");
            u.deviceId = device;
            u.coins = s.config.newUserGold;
            u.createTime = System.currentTimeMillis();
            u.type = 1;
            byId.put(u.userId, u);
            byThird.put(thirdKey, u);
        } else {
            u.type = 0;
        }
        if (u.token != null) tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        u.online = 1;
        u.lastSeen = System.currentTimeMillis();
        return self(u);
    }

    private void signOut(User u) {
        tokens.remove(u.token);
        u.token = null;
        u.online = 0;
        s.calls.leave(u);
    }

    private Object update(Req r) {
        User u = r.user;
        if (r.str("avatarId") != null) u.avatarId = r.num(0, "avatarId");
        if (r.str("avatarImg") != null) u.avatarImg = r.str("avatarImg");
        if (r.str("headImg") != null) u.headImg = r.str("headImg");
        if (r.str("userName") != null) u.nickName = r.str("userName");
        if (r.str("languageLabel") != null) u.languageLabel = r.str("languageLabel");
        if (r.str("appearanceLabel") != null) u.appearanceLabel = r.num(0, "appearanceLabel");
        if (r.str("characterLabel") != null) u.characterLabel = r.num(0, "characterLabel");
        if (r.str("statureLabel") != null) u.statureLabel = r.num(0, "statureLabel");
        if (r.str("voiceLabel") != null) u.voiceLabel = r.num(0, "voiceLabel");
        return self(u);
    }

    /** The wall: other users the caller has not blocked (nor been blocked by), online ones first. */
    private Object wall(Req r) {
        int gender = r.num(0, "gender");
        List<User> list = new ArrayList<>();
        for (User u : byId.values()) {
            if (u != r.user && !blocked(u, r.user) && (gender == 0 || u.gender == gender)) list.add(u);
        }
        list.sort(Comparator.comparingInt((User u) -> online(u) == 1 ? 0 : 1).thenComparing(u -> -u.createTime));
        List<JsonObject> out = new ArrayList<>();
        for (User u : list) out.add(pub(u, r.user));
        return out;
    }

    private Object addFriend(Req r) throws Api {
        User me = r.user, o = other(r, "userFriendId");
        if (o.requests.remove(me.userId) || me.friends.containsKey(o.userId)) {
            long now = System.currentTimeMillis();
            me.friends.putIfAbsent(o.userId, now);
            o.friends.putIfAbsent(me.userId, now);
            me.requests.remove(o.userId);
        } else {
            me.requests.add(o.userId);
        }
        return true;
    }

    /** consume/settle: 4 match entry, 5 photo unlock, 8 chat rights; answers the balance. */
    private Object settle(Req r) throws Api {
        User u = r.user;
        int type = r.num(-1, "consumeType", "settleType");
        if (type == 5) {
            String target = other(r, "targetUserId", "targetId", "remoteUserId").userId;
            if (!u.unlocked.contains(target)) {
                charge(u, s.config.photoUnlockGold, 10524);
                u.unlocked.add(target);
            }
        } else if (type == 8) {
            charge(u, s.config.chatRightGold, 10524);
            u.chatRightUntil = Math.max(u.chatRightUntil, System.currentTimeMillis()) + s.config.chatRightDays * 86_400_000L;
        } else if (type == 4) {
            charge(u, s.config.matchPrice(r.num(0, "matchType", "matchGender")), 10524);
        } else {
            throw new Api(400, "Unknown consume type " + type);
        }
        return obj("balance", u.coins);
    }

    void charge(User u, int gold, int code) throws Api {
        if (u.coins < gold) throw new Api(code, "Not enough gold");
        u.coins -= gold;
    }

    private Object submitAudit(Req r) {
        User u = r.user;
        JsonObject a = r.obj("userAudit").deepCopy();
        int id = 1;
        for (String list : new String[]{"userImageVideoList", "userText"}) {
            if (a.has(list) && a.get(list).isJsonArray()) {
                for (JsonElement e : a.getAsJsonArray(list)) e.getAsJsonObject().addProperty("reviewId", id++);
            }
        }
        u.audit = a;
        u.reviewStatus = 0;
        u.reviewTextStatus = 0;
        return true;
    }

    /** The reviewer's decision: a passed audit puts the texts and head image on the profile. */
    void review(User u, boolean pass) {
        if (u.audit == null) return;
        u.reviewStatus = u.reviewTextStatus = pass ? 1 : 2;
        if (!pass) return;
        if (u.audit.has("userText") && u.audit.get("userText").isJsonArray()) {
            for (JsonElement e : u.audit.getAsJsonArray("userText")) {
                JsonObject t = e.getAsJsonObject();
                int type = t.has("type") ? t.get("type").getAsInt() : -1;
                if (type == 1 && str(t, "text") != null) u.nickName = str(t, "text");
                if (type == 2 && str(t, "text") != null) u.introduce = str(t, "text");
            }
        }
        for (JsonObject m : media(u)) if (m.has("type") && m.get("type").getAsInt() == 0) u.headImg = str(m, "imageUrl");
    }

    /** The user's submitted photos and videos (UserFileInfoBean), in slot order. */
    List<JsonObject> media(User u) {
        List<JsonObject> list = new ArrayList<>();
        if (u != null && u.audit != null && u.audit.has("userImageVideoList") && u.audit.get("userImageVideoList").isJsonArray()) {
            for (JsonElement e : u.audit.getAsJsonArray("userImageVideoList")) list.add(e.getAsJsonObject());
        }
        return list;
    }

    User other(Req r, String... names) throws Api {
        User o = byId.get(r.str(names));
        if (o == null) throw new Api(404, "No such user");
        return o;
    }

    boolean blocked(User a, User b) {
        return a.blacks.contains(b.userId) || b.blacks.contains(a.userId);
    }

    /** 1 friends, 0 a request sent either way, 3 strangers. */
    private int relation(User me, User o) {
        if (me.friends.containsKey(o.userId)) return 1;
        return me.requests.contains(o.userId) || o.requests.contains(me.userId) ? 0 : 3;
    }

    /** 0 offline, 1 online, 2 busy in a call or match. */
    int online(User u) {
        if (u.token == null || u.online == 0) return 0;
        return s.calls.busy(u.userId) ? 2 : 1;
    }

    private List<JsonObject> people(Iterable<String> ids, User viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) if (byId.containsKey(id)) list.add(pub(byId.get(id), viewer));
        return list;
    }

    private static JsonObject page(Req r, List<JsonObject> all) {
        int num = Math.max(1, r.num(1, "pageNum", "page")), size = Math.max(1, r.num(20, "pageSize"));
        int from = Math.min(all.size(), (num - 1) * size), to = Math.min(all.size(), from + size);
        return obj("current", num, "hasNext", to < all.size(), "hasPrevious", num > 1, "list", all.subList(from, to),
                "pages", (all.size() + size - 1) / size, "size", size, "total", all.size());
    }

    static int age(long birthday) {
        if (birthday <= 0) return 0;
        LocalDate born = Instant.ofEpochMilli(birthday).atZone(ZoneOffset.UTC).toLocalDate();
        return Period.between(born, LocalDate.now(ZoneOffset.UTC)).getYears();
    }

    /** How others see a user (People); with a viewer, the relation to them. Unset texts the app reads as non-null come as "". */
    JsonObject pub(User u, User viewer) {
        JsonObject o = obj("userId", u.userId, "userName", u.nickName, "headImg", u.headImg == null ? "" : u.headImg, "gender", u.gender,
                "birthday", u.birthday, "age", age(u.birthday), "introduce", u.introduce, "languageCode", u.languageCode,
                "languageName", u.languageName, "countryName", u.countryName == null ? "" : u.countryName, "countryCode", u.countryCode,
                "matchGender", u.matchGender, "payStatus", u.payStatus, "status", online(u), "role", u.role,
                "avatarId", u.avatarId, "avatarImg", u.avatarImg == null ? "" : u.avatarImg, "voiceLabel", u.voiceLabel, "statureLabel", u.statureLabel,
                "characterLabel", u.characterLabel, "appearanceLabel", u.appearanceLabel);
        if (viewer != null && viewer != u) {
            o.addProperty("relation", relation(viewer, u));
            o.addProperty("blacked", viewer.blacks.contains(u.userId));
        }
        return o;
    }

    /** The signed-in user's own view (SignInUser): session token, an RTM token and coins too. */
    JsonObject self(User u) {
        JsonObject o = pub(u, null);
        o.addProperty("userAccount", u.account);
        o.addProperty("token", u.token);
        o.addProperty("token4Rtm", Calls.token("rtm", u.userId, null));
        o.addProperty("coinBalance", u.coins);
        o.addProperty("type", u.type);
        o.addProperty("createTime", u.createTime);
        o.addProperty("deviceId", u.deviceId);
        o.addProperty("deviceLanguageCode", u.deviceLanguageCode);
        o.addProperty("platformType", u.platformType);
        return o;
    }
}
