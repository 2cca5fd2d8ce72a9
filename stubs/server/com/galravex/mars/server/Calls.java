// Local stand-in for the app's backend: random match, call rooms and their per-minute billing, call
// records, gifts, busy hosts, and the RTM/RTC tokens the app joins with.
package com.galravex.mars.server;

import static com.galravex.mars.server.MarsServer.obj;
import static com.galravex.mars.server.MarsServer.str;

import com.galravex.mars.server.MarsServer.Api;
import com.galravex.mars.server.MarsServer.Req;
import com.galravex.mars.server.Users.User;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Calls {
    /**
     * A room stays live while it is billed or matched; this long without either ends it. The app
     * polls every second while searching: a searcher silent for SEARCH_MS has left.
     */
    private static final long LIVE_MS = 90_000, SEARCH_MS = 5_000, REPORT_MS = 30_000;

    static final class Room {
        String id, a, b;
        boolean match, live, ended;
        long touched;
        final Map<String, Integer> price = new HashMap<>(), earned = new HashMap<>();
        final Set<String> paid = new HashSet<>(), delivered = new HashSet<>();

        String other(String userId) {
            return userId.equals(a) ? b : a;
        }
    }

    private final Map<String, Room> rooms = new HashMap<>(), matchOf = new HashMap<>();
    private final Map<String, Long> searching = new LinkedHashMap<>();
    private final Map<String, Integer> searchGender = new HashMap<>();
    final List<JsonObject> records = new ArrayList<>();
    private int nextRoom = 1;
    private final MarsServer s;
    private final Users users;

    Calls(MarsServer s) {
        this.s = s;
        this.users = s.users;
        s.on("user/match/{v}/match", true, this::match);
        s.on("user/match/{v}/match/quit", true, r -> {
            leave(r.user);
            return "OK";
        });
        s.on("user/match/add/both/count", true, r -> {
            bothDay(r.user).bothCount++;
            return "OK";
        });
        s.on("user/match/check/both/count", true, r -> obj("canNext", bothDay(r.user).bothCount < s.config.bothFreeCount,
                "dur", LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC)
                        - System.currentTimeMillis() / 1000));
        s.on("call/{v}/is/payer", true, r -> {
            Room room = matchOf.get(r.user.userId);
            return String.valueOf(room != null && room.price.getOrDefault(r.user.userId, 0) > 0);
        });
        s.on("call/{v}/create/room", true, this::createRoom);
        s.on("call/{v}/cost", true, this::cost);
        s.on("call/{v}/settle/payinguser", true, this::cost);
        s.on("call/{v}/settle/earninguser", true, r -> earned(r, r.str("videoMark")));
        s.on("call/{v}/get/revenue", true, r -> earned(r, r.str("roomId")));
        s.on("call/{v}/add/record", true, r -> {
            JsonObject record = r.body.deepCopy();
            record.addProperty("userId", r.user.userId);
            record.addProperty("id", records.size() + 1);
            records.add(record);
            Room room = rooms.get(r.str("roomId", "channelId"));
            if (room != null) end(room);
            // no data: the app parses the answer as nothing (java.util.Objects)
            return null;
        });
        s.on("recommend/anchor/busy", true, r -> {
            for (User u : users.byId.values()) {
                if ("2".equals(u.role) && u != r.user && !u.userId.equals(r.str("anchorId"))
                        && users.online(u) == 1 && !users.blocked(u, r.user)) return users.pub(u, r.user);
            }
            throw new Api(404, "No host is free");
        });
        s.on("fakeAnchor/{v}/fake/videolist", true, r -> {
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject m : users.media(users.byId.get(r.str("userId")))) {
                if (m.has("type") && m.get("type").getAsInt() == 2) videos.add(m);
            }
            return videos;
        });
        s.on("gift/{v}/get/giftlist", false, r -> s.config.gifts);
        s.on("gift/{v}/give/gift", true, this::giveGift);
        s.on("common/{v}/get/token/rtm", true, r -> token("rtm", r.user.userId, null));
        s.on("common/{v}/get/token/rtc", true, r -> token("rtc", r.user.userId, r.str("roomId")));
    }

    /** Tokens are issued for one user (and room): they name them and carry a random part. */
    static String token(String kind, String userId, String roomId) {
        return kind + "-" + userId + (roomId == null ? "" : "-" + roomId) + "-" + UUID.randomUUID().toString().replace("-", "");
    }

    private User bothDay(User u) {
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        if (!today.equals(u.bothDay)) {
            u.bothDay = today;
            u.bothCount = 0;
        }
        return u;
    }

    private Room newRoom(String a, String b, boolean match) {
        Room room = new Room();
        room.id = "room" + (nextRoom++);
        room.a = a;
        room.b = b;
        room.match = match;
        room.touched = System.currentTimeMillis();
        rooms.put(room.id, room);
        return room;
    }

    boolean busy(String userId) {
        long now = System.currentTimeMillis();
        for (Room r : rooms.values()) {
            if (r.live && !r.ended && now - r.touched < LIVE_MS && (userId.equals(r.a) || userId.equals(r.b))) return true;
        }
        return false;
    }

    private void end(Room room) {
        room.ended = true;
        matchOf.remove(room.a, room);
        matchOf.remove(room.b, room);
    }

    /** Ends the user's match and search (match quit, sign-out). */
    void leave(User u) {
        Room room = matchOf.get(u.userId);
        if (room != null) end(room);
        searching.remove(u.userId);
    }

    /**
     * The caller searches; another user searching with fitting genders (and no block between them)
     * is paired with them in one new room, and each gets the other on their next poll; else a free live
     * host (role 2). 10086 while there is no partner. Searching again after a delivered match ends that match ("Next").
     */
    private Object match(Req r) throws Api {
        User me = r.user;
        long now = System.currentTimeMillis();
        int gender = r.num(0, "matchGender");
        Room current = matchOf.get(me.userId);
        if (current != null) {
            if (current.delivered.add(me.userId)) {
                current.touched = now;
                return matchFor(current, me);
            }
            end(current);
        }
        searching.put(me.userId, now);
        searchGender.put(me.userId, gender);
        User partner = null;
        for (Map.Entry<String, Long> e : new ArrayList<>(searching.entrySet())) {
            User o = users.byId.get(e.getKey());
            if (o == null || o.token == null || now - e.getValue() > SEARCH_MS) {
                searching.remove(e.getKey());
            } else if (partner == null && o != me && fits(gender, o) && fits(searchGender.get(o.userId), me) && !users.blocked(me, o)) {
                partner = o;
            }
        }
        // no one searching: a free live host whose app reports in is matched without searching (the
        // caller invites them over RTM)
        for (User o : users.byId.values()) {
            if (partner == null && "2".equals(o.role) && o != me && users.online(o) == 1 && now - o.reportedAt < REPORT_MS
                    && fits(gender, o) && !users.blocked(me, o)) partner = o;
        }
        if (partner == null) throw new Api(10086, "No partner yet, retry");
        Room room = newRoom(me.userId, partner.userId, true);
        room.live = true;
        room.price.put(me.userId, s.config.matchPrice(gender));
        room.price.put(partner.userId, s.config.matchPrice(searchGender.getOrDefault(partner.userId, 0)));
        room.delivered.add(me.userId);
        matchOf.put(me.userId, room);
        matchOf.put(partner.userId, room);
        searching.remove(me.userId);
        searching.remove(partner.userId);
        return matchFor(room, me);
    }

    private static boolean fits(int matchGender, User o) {
        return matchGender == 0 || o.gender == matchGender;
    }

    /** The partner as the Match the caller parses, with the caller's RTC token for the room. */
    private JsonObject matchFor(Room room, User me) {
        User o = users.byId.get(room.other(me.userId));
        JsonObject p = users.pub(o, me);
        return obj("id", room.id, "time", System.currentTimeMillis(), "way", 1, "roomId", room.id,
                "roomToken", token("rtc", me.userId, room.id), "avatarId", o.avatarId, "avatarImg", o.avatarImg,
                "countryCode", o.countryCode, "countryName", o.countryName, "gender", o.gender, "headImg", o.headImg,
                "languageName", o.languageName, "birthday", o.birthday, "role", Integer.parseInt(o.role),
                "userId", o.userId, "userName", o.nickName, "age", p.get("age"), "price", room.price.get(me.userId));
    }

    /** A call's room and per-minute price; status says whether the callee takes calls from the caller. */
    private Object createRoom(Req r) throws Api {
        User me = r.user, remote = users.other(r, "remoteUserId");
        Room room = newRoom(me.userId, remote.userId, false);
        room.price.put(me.userId, s.config.callPrice(remote));
        return obj("price", room.price.get(me.userId), "status", !remote.blacks.contains(me.userId), "roomId", room.id,
                "utoken", token("rtc", me.userId, room.id), "remoteToken", token("rtc", remote.userId, room.id));
    }

    /** One paid minute of a call or match: charged once per minute and room, 10014 when short. */
    private Object cost(Req r) throws Api {
        User me = r.user;
        Room room = rooms.get(r.str("videoMark", "channelId", "roomId"));
        String minute = me.userId + "#" + r.num(0, "minute", "payMinute");
        int price = room != null && room.price.containsKey(me.userId) ? room.price.get(me.userId)
                : s.config.callPrice(users.byId.get(r.str("remoteUserId", "toUserId")));
        if (room == null || !room.paid.contains(minute)) {
            users.charge(me, price, 10014);
            if (room != null) {
                room.paid.add(minute);
                room.live = true;
                room.touched = System.currentTimeMillis();
                room.earned.merge(room.other(me.userId), price, Integer::sum);
            }
        }
        return obj("goldNum", me.coins, "pricelevel", price, "callTicketNum", 0);
    }

    private Object earned(Req r, String roomId) {
        Room room = roomId == null ? null : rooms.get(roomId);
        return obj("money", room == null ? 0 : room.earned.getOrDefault(r.user.userId, 0));
    }

    private Object giveGift(Req r) throws Api {
        User me = r.user, to = users.other(r, "receiveUserId");
        JsonObject gift = s.config.gift(r.num(-1, "giftId"));
        if (gift == null) throw new Api(404, "No such gift");
        int gold = gift.get("gold").getAsInt(), star = gift.get("star").getAsInt();
        users.charge(me, gold, 10014);
        to.star += star;
        return obj("addStar", star, "cost", gold, "freeCount", 0, "giftId", gift.get("id"), "gold", me.coins,
                "prizeId", 0, "receiveGender", to.gender, "receiveUserId", to.userId, "sendGender", me.gender,
                "star", to.star, "userId", me.userId, "giftName", str(gift, "giftName"));
    }
}
