// Stand-in for the app's backend, which cannot be had: the in-memory state (guest users, their
// balances, unlocks, collections, history, records, purchases, coupons, check-in runs, tasks and ad
// bonuses) and every endpoint's logic, the Discover modules computed for each user among them.
// Each reply is computed from the request and this state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.Catalog.Episode;
import stubserver.Catalog.Show;
import stubserver.StubServer.Params;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps every guest user in memory, found by device id on guest login and by token through
 * userByToken, which throws Fail 10001 when the token is unknown. Each endpoint method is
 * synchronized, takes the user and the request's Params, and answers with ordered maps, lists or
 * null built by map, or throws Fail with an error code. Unlocks and purchases change the user's
 * coins, bonus, unlocked set and records together: charge spends bonus before coins. The daily ad
 * and ad-bonus counters, and the check-in run, are reset against LocalDate.now() when they are
 * next read.
 */
final class Store {

    /** An error reply: {code, msg, data: null}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    static final class Watch {
        int episodeId, watchTime;
        long at;
    }

    static final class Coupon {
        JsonObject template;
        long expirationTime, useTime;
        boolean consumed;
    }

    /** Serialized as a CoinsBonusRecord. */
    static final class Record {
        long id;
        int type;
        String title;
        int amount;
        long createTime;
    }

    static final class User {
        String userId, token, deviceId, authId;
        long createdAt;
        int coins, bonus, adUsed, retainBought, checkInRun, adBonusWatched, loginType;
        boolean autoUnlockEpisode;
        LocalDate adDay, lastCheckIn, adBonusDay;
        final Set<String> tasksDone = new HashSet<>();                // task kinds
        final Set<Integer> unlocked = new HashSet<>();
        final LinkedList<Integer> collected = new LinkedList<>(); // show ids, most recent first
        final Map<Integer, Watch> history = new HashMap<>();      // by show id
        final Map<Integer, Integer> watchedMax = new HashMap<>(); // highest episode number watched, by show id
        final List<Record> records = new ArrayList<>();           // oldest first
        final Set<String> purchaseTokens = new HashSet<>();
        final List<Coupon> coupons = new ArrayList<>();
        final Map<String, List<Episode>> paidBatches = new HashMap<>(); // by Play order id
    }

    private final Catalog cat;
    private final String baseUrl;
    private final Map<String, User> byDevice = new HashMap<>();
    private final Map<String, User> byToken = new LinkedHashMap<>();
    private final Map<String, Set<String>> sdkNames = new HashMap<>();
    private final List<String> pushOpens = new ArrayList<>();
    private long nextRecordId = 1;

    Store(Catalog cat, String baseUrl) {
        this.cat = cat;
        this.baseUrl = baseUrl;
    }

    Catalog catalog() {
        return cat;
    }

    // ---- accounts ----

    synchronized Object guestLogin(Params p) {
        String deviceId = p.str("deviceId");
        User u = byDevice.get(deviceId);
        if (u == null) {
            u = newUser(deviceId);
            byDevice.put(deviceId, u);
            byToken.put(u.token, u);
        }
        return userInfo(u, p);
    }

    synchronized User userByToken(String token) {
        User u = token == null ? null : byToken.get(token);
        if (u == null) throw new Fail(10001, "not logged in");
        return u;
    }

    private User newUser(String deviceId) {
        long now = System.currentTimeMillis();
        User u = new User();
        u.userId = String.valueOf(100001 + byDevice.size());
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.deviceId = deviceId;
        u.createdAt = now;
        u.coins = cat.newUserCoins;
        u.bonus = cat.newUserBonus;
        if (u.coins > 0) record(u, 1, "Welcome gift", u.coins);
        if (u.bonus > 0) record(u, 2, "Welcome gift", u.bonus);
        for (JsonObject t : cat.coupons) {
            Coupon c = new Coupon();
            c.template = t;
            c.expirationTime = now + t.get("expiresInMinutes").getAsLong() * 60_000L;
            if (t.has("usedMinutesAgo")) {
                c.consumed = true;
                c.useTime = now - t.get("usedMinutesAgo").getAsLong() * 60_000L;
            }
            u.coupons.add(c);
        }
        return u;
    }

    synchronized Object userInfo(User u, Params p) {
        return map("userId", u.userId, "token", u.token, "coins", u.coins, "bonus", u.bonus, "vip", false,
                "autoUnlockEpisode", u.autoUnlockEpisode, "loginType", u.loginType,
                "firstLoginBonus", u.loginType == 0 ? cat.firstLoginBonus : 0);
    }

    /** Binds a sign-in service's account to the user; the first binding of a guest brings its bonus. */
    synchronized Object bindAccount(User u, Params p) {
        int loginType = p.num("loginType");
        String authId = p.str("authId");
        p.str("authToken"); // the service's token: required, though no sign-in service is here to check it
        if (u.loginType == 0 && cat.firstLoginBonus > 0) {
            u.bonus += cat.firstLoginBonus;
            record(u, 2, "First login bonus", cat.firstLoginBonus);
        }
        u.loginType = loginType;
        u.authId = authId;
        return userInfo(u, p);
    }

    // ---- feed, collection, history ----

    synchronized Object feed(User u, Params p) {
        p.num("type", 0);
        int pageNum = p.num("pageNum", 1);
        List<Object> out = new ArrayList<>();
        List<Show> shows = page(cat.shows, p);
        for (int i = 0; i < shows.size(); i++) out.add(feedItem(u, currentEpisode(u, shows.get(i)), pageNum, i));
        return out;
    }

    synchronized Object collect(User u, Params p) {
        Show show = show(p.num("shortsId"));
        int episodeId = p.num("episodeId", 0);
        if (episodeId != 0 && episode(episodeId).show != show) throw new Fail(400, "episode not in this short play");
        if (!u.collected.contains(show.id)) u.collected.addFirst(show.id);
        completeTask(u, "collect");
        return null;
    }

    synchronized Object cancelCollect(User u, Params p) {
        u.collected.remove(Integer.valueOf(show(p.num("shortsId")).id));
        return null;
    }

    synchronized Object collectList(User u, Params p) {
        int pageNum = p.num("pageNum", 1);
        List<Integer> ids = page(u.collected, p);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) out.add(feedItem(u, currentEpisode(u, cat.showsById.get(ids.get(i))), pageNum, i));
        return out;
    }

    synchronized Object recommend(User u, Params p) {
        Show pick = null;
        for (Show s : cat.shows) {
            if (!u.history.containsKey(s.id)) {
                pick = s;
                break;
            }
        }
        if (pick == null) { // every show watched: the one watched longest ago
            for (Show s : cat.shows) {
                if (pick == null || u.history.get(s.id).at < u.history.get(pick.id).at) pick = s;
            }
        }
        return episodeJson(u, pick.episodes.get(0));
    }

    /**
     * The first episode of each show the user has not watched, as new-user recommendations: at most
     * eight, as many as the app has labels for.
     */
    synchronized Object newUserRecommend(User u, Params p) {
        List<Object> list = new ArrayList<>();
        for (Show s : cat.shows) {
            if (u.history.containsKey(s.id)) continue;
            if (list.size() == 8) break;
            Episode e = s.episodes.get(0);
            list.add(map("shortPlayId", s.id, "shortPlayCode", s.code, "shortPlayName", s.name,
                    "shortPlaySummary", s.summary, "coverUrl", image(s.cover), "dramaId", e.id, "episodeNum", e.num,
                    "videoUrl", locked(u, e) ? null : baseUrl + "video/" + e.id + ".mp4"));
        }
        return map("newUserShortPlayRecommendList", list);
    }

    synchronized Object watchHistory(User u, Params p) {
        Episode e = episode(p.num("episodeId"));
        Watch w = new Watch();
        w.episodeId = e.id;
        w.watchTime = p.num("watchTime", 0);
        w.at = System.currentTimeMillis();
        u.history.put(e.show.id, w);
        completeTask(u, "watch");
        u.watchedMax.merge(e.show.id, e.num, Math::max);
        return null;
    }

    // ---- episodes ----

    synchronized Object episodeDetail(User u, Params p) {
        return episodeJson(u, episode(p.num("episodeId")));
    }

    synchronized Object nextId(User u, Params p) {
        Episode e = episode(p.num("episodeId"));
        List<Episode> eps = e.show.episodes;
        int i = eps.indexOf(e);
        return map("dramId", i + 1 < eps.size() ? eps.get(i + 1).id : 0);
    }

    synchronized Object episodeIds(User u, Params p) {
        Show show = show(p.num("shortsId"));
        List<Object> out = new ArrayList<>();
        for (String part : p.str("episodeNums").split(",")) {
            if (part.isBlank()) continue;
            int num;
            try {
                num = Integer.parseInt(part.trim());
            } catch (NumberFormatException ex) {
                throw new Fail(400, "invalid parameter: episodeNums");
            }
            for (Episode e : show.episodes) {
                if (e.num == num) out.add(map("episodeNum", num, "dramId", e.id));
            }
        }
        return out;
    }

    synchronized Object lastWatchId(User u, Params p) {
        return map("dramaId", currentEpisode(u, show(p.num("shortsId"))).id);
    }

    synchronized Object episodeList(User u, Params p) {
        List<Object> out = new ArrayList<>();
        for (Episode e : page(show(p.num("shortsId")).episodes, p)) out.add(episodeJson(u, e));
        return out;
    }

    synchronized Object detailList(User u, Params p) {
        Episode e = episode(p.num("episodeId"));
        List<Episode> eps = e.show.episodes;
        int i = eps.indexOf(e);
        int prev = Math.max(0, p.num("prevSize", 0)), next = Math.max(0, p.num("nextSize", 0));
        List<Object> before = new ArrayList<>(), after = new ArrayList<>();
        for (Episode x : eps.subList(Math.max(0, i - prev), i)) before.add(episodeJson(u, x));
        for (Episode x : eps.subList(i + 1, Math.min(eps.size(), i + 1 + next))) after.add(episodeJson(u, x));
        return map("previousEpisodesReponse", before, "currentEpisodesReponse", episodeJson(u, e),
                "nextEpisodesReponse", after);
    }

    // ---- unlocking ----

    synchronized Object unlockMethods(User u, Params p) {
        show(p.num("shortsId"));
        JsonObject main = cat.mainSku();
        return map("mainSkuV2Response", main == null ? null : main.deepCopy(), "watchAdResultResponse", adMethod(u),
                "retainSkuInfoResponses", retainSku(u));
    }

    synchronized Object batchMethods(User u, Params p) {
        Show show = show(p.num("shortsId"));
        Episode e = episode(p.num("episodeId"));
        if (e.show != show) throw new Fail(400, "episode not in this short play");
        List<Episode> locked = lockedFrom(u, e);
        if (locked.size() < 2) throw new Fail(20046, "batch unlock not available");
        List<Object> skus = new ArrayList<>();
        for (JsonObject offer : cat.batchOffers) {
            int n = offer.get("unlockingEpisodes").getAsInt();
            if (n != -1 && (n < 2 || n >= locked.size())) continue; // "all" covers it
            List<Episode> batch = n == -1 ? locked : locked.subList(0, n);
            JsonObject sku = offer.deepCopy();
            sku.addProperty("shortsId", show.id);
            sku.addProperty("dramaId", e.id);
            sku.addProperty("totalCount", batch.stream().mapToInt(x -> x.price).sum());
            sku.addProperty("discountTotalCount", sum(discounted(batch, offer)));
            sku.addProperty("unlockInfo", title(batch));
            skus.add(sku);
        }
        return map("skuListResponse", skus, "retainSkuInfoResponses", retainSku(u), "watchAdResultResponse", adMethod(u),
                "subscribeSkuResponses", null);
    }

    synchronized Object unlockByCoin(User u, Params p) {
        Episode e = episode(p.num("episodeId"));
        boolean auto = p.bool("autoUnlockEpisode", u.autoUnlockEpisode);
        checkUnlockable(u, e);
        Object result = charge(u, List.of(e), new int[]{e.price});
        u.autoUnlockEpisode = auto;
        return result;
    }

    synchronized Object unlockByAd(User u, Params p) {
        Episode e = episode(p.num("episodeId"));
        boolean auto = p.bool("autoUnlockEpisode", u.autoUnlockEpisode);
        checkUnlockable(u, e);
        if (adLeft(u) <= 0) throw new Fail(20040, "daily ad unlock limit reached");
        u.adUsed++;
        u.unlocked.add(e.id);
        u.autoUnlockEpisode = auto;
        return adMethod(u);
    }

    synchronized Object batchUnlockByCoin(User u, Params p) {
        Episode e = episode(p.num("episodeId"));
        int n = p.num("unlockingEpisodes");
        boolean auto = p.bool("autoUnlock", u.autoUnlockEpisode);
        // The client's order number: a batch that Google Play paid for is answered with nothing to charge.
        List<Episode> paid = u.paidBatches.remove(p.opt("traceId", ""));
        if (paid != null) return charge(u, paid, new int[paid.size()]);
        List<Episode> batch = batch(u, e, n);
        checkNoSkip(u, batch.get(0));
        Object result = charge(u, batch, discounted(batch, cat.batchOffer(n)));
        u.autoUnlockEpisode = auto;
        return result;
    }

    private boolean locked(User u, Episode e) {
        return e.price > 0 && !u.unlocked.contains(e.id);
    }

    private void checkUnlockable(User u, Episode e) {
        if (!locked(u, e)) throw new Fail(20020, "episode already unlocked");
        checkNoSkip(u, e);
    }

    private void checkNoSkip(User u, Episode e) {
        List<Episode> eps = e.show.episodes;
        int i = eps.indexOf(e);
        if (i > 0 && locked(u, eps.get(i - 1))) throw new Fail(20028, "unlock the previous episode first");
    }

    private List<Episode> lockedFrom(User u, Episode e) {
        List<Episode> out = new ArrayList<>();
        for (Episode x : e.show.episodes) if (x.num >= e.num && locked(u, x)) out.add(x);
        return out;
    }

    /** The batch of [n] (-1 = all) locked episodes from [e] on, when such an offer applies. */
    private List<Episode> batch(User u, Episode e, int n) {
        List<Episode> locked = lockedFrom(u, e);
        if (cat.batchOffer(n) == null || locked.size() < 2 || (n != -1 && (n < 2 || n > locked.size()))) {
            throw new Fail(20046, "batch unlock not available");
        }
        return new ArrayList<>(n == -1 ? locked : locked.subList(0, n));
    }

    /** Per-episode discounted prices; they add up to round(total * disRate). */
    private static int[] discounted(List<Episode> batch, JsonObject offer) {
        double rate = offer.has("disRate") ? offer.get("disRate").getAsDouble() : 1.0;
        int[] out = new int[batch.size()];
        int total = 0, acc = 0;
        for (int i = 0; i < out.length; i++) {
            total += batch.get(i).price;
            out[i] = (int) (batch.get(i).price * rate + 1e-9);
            acc += out[i];
        }
        out[out.length - 1] += (int) Math.round(total * rate) - acc;
        return out;
    }

    private static int sum(int[] values) {
        int s = 0;
        for (int v : values) s += v;
        return s;
    }

    /** Spends bonus first, then coins; unlocks the episodes; one spend record per currency used. */
    private Object charge(User u, List<Episode> eps, int[] prices) {
        if (sum(prices) > u.bonus + u.coins) throw new Fail(20021, "balance too low");
        int bonusUsed = 0, coinsUsed = 0;
        List<Object> costs = new ArrayList<>(), dramas = new ArrayList<>();
        for (int i = 0; i < eps.size(); i++) {
            int b = Math.min(u.bonus, prices[i]), c = prices[i] - b;
            u.bonus -= b;
            u.coins -= c;
            bonusUsed += b;
            coinsUsed += c;
            u.unlocked.add(eps.get(i).id);
            costs.add(map("dramaId", eps.get(i).id, "useBonus", b, "useCoins", c));
        }
        if (bonusUsed > 0) record(u, 2, title(eps), -bonusUsed);
        if (coinsUsed > 0) record(u, 1, title(eps), -coinsUsed);
        for (Episode e : eps) dramas.add(episodeJson(u, e));
        return map("unlockDramas", dramas, "costs", costs, "coins", u.coins, "bonus", u.bonus);
    }

    private static String title(List<Episode> eps) {
        Episode first = eps.get(0), last = eps.get(eps.size() - 1);
        return "Unlock " + first.show.name + " EP." + first.num + (first == last ? "" : "-" + last.num);
    }

    private int adLeft(User u) {
        LocalDate today = LocalDate.now();
        if (!today.equals(u.adDay)) {
            u.adDay = today;
            u.adUsed = 0;
        }
        return Math.max(0, cat.adDailyLimit - u.adUsed);
    }

    private Map<String, Object> adMethod(User u) {
        return map("canWatchAdNum", adLeft(u), "totalWatchAdNum", cat.adDailyLimit);
    }

    /** The expansion SKU, counting down from the user's creation; null once over or bought out. */
    private JsonObject retainSku(User u) {
        JsonObject sku = cat.retainSku.deepCopy();
        long expiresAt = u.createdAt + sku.get("retentionSeconds").getAsLong() * 1000L;
        long left = (expiresAt - System.currentTimeMillis()) / 1000L;
        if (left <= 0 || u.retainBought >= Catalog.num(sku, "buyMaxNum")) return null;
        sku.addProperty("retentionSeconds", left);
        sku.addProperty("expirationTime", expiresAt);
        return sku;
    }

    // ---- pay ----

    synchronized Object coinSkuList(User u, Params p) {
        List<Object> skus = new ArrayList<>();
        for (JsonObject s : cat.coinSkus) skus.add(s.deepCopy());
        return map("skuInfoResponses", skus, "retainSkuInfoResponses", retainSku(u), "skuPositionType", cat.skuPositionType,
                "rewardSkuInfoResponses", rewardSku(u), "rewardSkuPositionType", cat.rewardSkuPositionType);
    }

    /** The Black Friday offer, counting down from the user's creation. */
    private JsonObject rewardSku(User u) {
        JsonObject sku = cat.rewardSku.deepCopy();
        long expiresAt = u.createdAt + sku.get("retentionSeconds").getAsLong() * 1000L;
        sku.addProperty("retentionSeconds", Math.max(0, (expiresAt - System.currentTimeMillis()) / 1000L));
        sku.addProperty("expirationTime", expiresAt);
        return sku;
    }

    synchronized Object blackFridayCoupons(User u, Params p) {
        long now = System.currentTimeMillis();
        List<Object> notUsed = new ArrayList<>(), used = new ArrayList<>(), expired = new ArrayList<>();
        for (Coupon c : u.coupons) {
            boolean isExpired = !c.consumed && now >= c.expirationTime;
            JsonObject j = c.template.deepCopy();
            j.remove("expiresInMinutes");
            j.remove("usedMinutesAgo");
            j.addProperty("expirationTime", c.expirationTime);
            j.addProperty("retentionSeconds", Math.max(0, (c.expirationTime - now) / 1000L));
            j.addProperty("isExpiration", isExpired);
            j.addProperty("isConsume", c.consumed);
            j.addProperty("useTime", c.useTime);
            (c.consumed ? used : isExpired ? expired : notUsed).add(j);
        }
        return map("notUsedList", notUsed, "usedList", used, "expireList", expired);
    }

    synchronized Object purchase(User u, Params p) {
        JsonObject purchase = purchaseJson(p.str("originalJson"));
        String token = purchaseToken(u, purchase);
        String skuProductId = p.opt("skuProductId", "");
        Coupon coupon = null;
        for (Coupon c : u.coupons) if (skuProductId.equals(Catalog.str(c.template, "skuProductId"))) coupon = c;
        JsonObject sku;
        if (coupon != null) {
            if (coupon.consumed || System.currentTimeMillis() >= coupon.expirationTime) {
                throw new Fail(20031, "coupon not available");
            }
            sku = coupon.template;
        } else {
            sku = find(cat.purchasableSkus(), "skuProductId", skuProductId);
            if (sku == null) sku = find(cat.purchasableSkus(), "gpSkuId", Catalog.str(purchase, "productId"));
            if (sku == null) throw new Fail(20050, "sku not found");
        }
        u.purchaseTokens.add(token);
        if (coupon != null) consume(coupon);
        credit(u, sku, "Top up");
        return balances(u);
    }

    synchronized Object batchPurchase(User u, Params p) {
        JsonObject purchase = purchaseJson(p.str("originalJson"));
        String token = purchaseToken(u, purchase);
        JsonObject offer = find(cat.batchOffers, "skuProductId", p.opt("skuProductId", ""));
        if (offer == null) offer = find(cat.batchOffers, "gpSkuId", Catalog.str(purchase, "productId"));
        if (offer == null) throw new Fail(20050, "sku not found");
        Show show = show(p.num("shortsId"));
        Episode e = episode(p.num("dramaId"));
        if (e.show != show) throw new Fail(400, "episode not in this short play");
        int n = p.num("unlockingEpisodes", offer.get("unlockingEpisodes").getAsInt());
        List<Episode> batch = batch(u, e, n);
        checkNoSkip(u, batch.get(0));
        u.purchaseTokens.add(token);
        // Google Play paid for the batch: record the paid value in and out again.
        int paid = sum(discounted(batch, offer));
        record(u, 1, "Google Play purchase: " + title(batch), paid);
        record(u, 1, title(batch), -paid);
        for (Episode x : batch) u.unlocked.add(x.id);
        String order = Catalog.str(purchase, "orderId");
        if (order != null) u.paidBatches.put(order, batch);
        return balances(u);
    }

    synchronized Object recover(User u, Params p) {
        JsonArray list;
        try {
            list = JsonParser.parseString(p.str("recoverList")).getAsJsonArray();
        } catch (RuntimeException ex) {
            if (ex instanceof Fail) throw ex;
            throw new Fail(400, "invalid parameter: recoverList");
        }
        List<Object> recovered = new ArrayList<>();
        for (JsonElement el : list) {
            if (!el.isJsonObject()) continue;
            JsonObject entry = el.getAsJsonObject();
            JsonObject purchase;
            try {
                purchase = purchaseJson(Catalog.str(entry, "purchaseData"));
            } catch (Fail f) {
                continue;
            }
            String token = Catalog.str(purchase, "purchaseToken");
            if (token == null || u.purchaseTokens.contains(token)) continue;
            String skuId = Catalog.str(entry, "skuId");
            if (skuId == null) skuId = Catalog.str(purchase, "productId");
            JsonObject sku = find(cat.purchasableSkus(), "gpSkuId", skuId);
            Coupon coupon = null;
            if (sku == null) {
                for (Coupon c : u.coupons) {
                    if (skuId != null && skuId.equals(Catalog.str(c.template, "gpSkuId")) && (coupon == null || coupon.consumed)) coupon = c;
                }
                if (coupon == null) continue;
                sku = coupon.template;
                if (!coupon.consumed) consume(coupon);
            }
            u.purchaseTokens.add(token);
            int[] got = credit(u, sku, "Recovered top-up");
            recovered.add(map("skuId", skuId, "coinsRecover", got[0], "bonusRecover", got[1]));
        }
        return map("coinsCurrent", u.coins, "bonusCurrent", u.bonus, "payRecoverAndroidInfoResponses", recovered);
    }

    synchronized Object records(User u, Params p) {
        int type = p.num("type", 0);
        List<Record> matching = new ArrayList<>();
        for (Record r : u.records) if (type != 1 && type != 2 || r.type == type) matching.add(r);
        Collections.reverse(matching);
        return page(matching, p);
    }

    private static JsonObject purchaseJson(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException ex) {
            throw new Fail(400, "invalid purchase json");
        }
    }

    private static String purchaseToken(User u, JsonObject purchase) {
        String token = Catalog.str(purchase, "purchaseToken");
        if (token == null || token.isEmpty()) throw new Fail(400, "purchase token missing");
        if (u.purchaseTokens.contains(token)) throw new Fail(20030, "purchase already processed");
        return token;
    }

    private static JsonObject find(List<JsonObject> skus, String field, String value) {
        if (value == null) return null;
        for (JsonObject s : skus) if (value.equals(Catalog.str(s, field))) return s;
        return null;
    }

    private static void consume(Coupon c) {
        c.consumed = true;
        c.useTime = System.currentTimeMillis();
    }

    /** Credits a SKU's coins and bonus with a record each; returns {coins, bonus} credited. */
    private int[] credit(User u, JsonObject sku, String title) {
        int coins = Catalog.num(sku, "coinsUnit"), bonus = Catalog.num(sku, "giveCoinsUnit");
        u.coins += coins;
        u.bonus += bonus;
        if (coins > 0) record(u, 1, title + " " + coins + " coins", coins);
        if (bonus > 0) record(u, 2, title + " bonus", bonus);
        if (sku == cat.retainSku) u.retainBought++;
        return new int[]{coins, bonus};
    }

    private static Map<String, Object> balances(User u) {
        return map("coins", u.coins, "bonus", u.bonus);
    }

    private void record(User u, int type, String title, int amount) {
        Record r = new Record();
        r.id = nextRecordId++;
        r.type = type;
        r.title = title;
        r.amount = amount;
        r.createTime = System.currentTimeMillis();
        u.records.add(r);
    }

    // ---- rewards: check-in, tasks, ad bonuses ----

    synchronized Object checkInStatus(User u, Params p) {
        return checkInJson(u);
    }

    synchronized Object checkIn(User u, Params p) {
        LocalDate today = LocalDate.now();
        if (today.equals(u.lastCheckIn)) throw new Fail(20060, "already checked in today");
        u.checkInRun = checkInRun(u) + 1;
        u.lastCheckIn = today;
        int bonus = cat.checkInBonuses[u.checkInRun - 1];
        u.bonus += bonus;
        record(u, 2, "Check-in day " + u.checkInRun, bonus);
        return checkInJson(u);
    }

    /** Days checked in the current run: it goes on from yesterday; a missed day or a full run starts a new one. */
    private int checkInRun(User u) {
        LocalDate today = LocalDate.now();
        if (today.equals(u.lastCheckIn)) return u.checkInRun;
        if (today.minusDays(1).equals(u.lastCheckIn) && u.checkInRun < cat.checkInBonuses.length) return u.checkInRun;
        return 0;
    }

    /** The run's days, today's day (1-based) and its bonus, and whether today is checked in. */
    private Map<String, Object> checkInJson(User u) {
        int run = checkInRun(u);
        boolean checkedToday = LocalDate.now().equals(u.lastCheckIn);
        int today = checkedToday ? run : run + 1;
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < cat.checkInBonuses.length; i++) {
            days.add(map("day", i + 1, "bonus", cat.checkInBonuses[i], "checked", i < run));
        }
        return map("days", days, "today", today, "checkedToday", checkedToday, "bonus", cat.checkInBonuses[today - 1]);
    }

    synchronized Object tasks(User u, Params p) {
        List<Object> tasks = new ArrayList<>();
        for (JsonElement e : cat.taskModule.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            tasks.add(map("id", Catalog.num(t, "id"), "title", Catalog.str(t, "title"), "bonus", Catalog.num(t, "bonus"),
                    "done", u.tasksDone.contains(Catalog.str(t, "kind"))));
        }
        return map("moduleName", Catalog.str(cat.taskModule, "name"), "moduleDesc", Catalog.str(cat.taskModule, "desc"),
                "tasks", tasks);
    }

    /** The task of [kind] is done: its bonus is credited the first time. */
    private void completeTask(User u, String kind) {
        for (JsonElement e : cat.taskModule.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (kind.equals(Catalog.str(t, "kind")) && u.tasksDone.add(kind)) {
                u.bonus += Catalog.num(t, "bonus");
                record(u, 2, "Task: " + Catalog.str(t, "title"), Catalog.num(t, "bonus"));
            }
        }
    }

    synchronized Object adBonuses(User u, Params p) {
        return adBonusJson(u);
    }

    /** Credits the bonus of the day's ad [index] once, in order, up to the day's number of ad bonuses. */
    synchronized Object creditAdBonus(User u, Params p) {
        int index = p.num("index");
        int watched = adBonusWatched(u);
        if (index < watched) throw new Fail(20061, "ad bonus already credited");
        if (watched >= cat.watchAdBonuses.length) throw new Fail(20062, "daily ad bonus limit reached");
        if (index != watched) throw new Fail(400, "invalid parameter: index");
        int bonus = cat.watchAdBonuses[index];
        u.adBonusWatched++;
        u.bonus += bonus;
        record(u, 2, "Watched ad " + (index + 1), bonus);
        return adBonusJson(u);
    }

    private int adBonusWatched(User u) {
        LocalDate today = LocalDate.now();
        if (!today.equals(u.adBonusDay)) {
            u.adBonusDay = today;
            u.adBonusWatched = 0;
        }
        return u.adBonusWatched;
    }

    private Map<String, Object> adBonusJson(User u) {
        int watched = adBonusWatched(u);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < cat.watchAdBonuses.length; i++) list.add(map("bonus", cat.watchAdBonuses[i], "credited", i < watched));
        return map("list", list, "watched", watched, "limit", cat.watchAdBonuses.length);
    }

    // ---- activities and SDK config ----

    synchronized Object actResources(User u, Params p) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, List<JsonObject>> list : cat.actResources.entrySet()) {
            List<Object> items = new ArrayList<>();
            for (JsonObject t : list.getValue()) {
                items.add(map("id", Catalog.num(t, "id"), "isLongTerm", Catalog.num(t, "isLongTerm"),
                        "startDatetimeLong", cat.loadedAt + t.get("startOffsetMinutes").getAsLong() * 60_000L,
                        "endDatetimeLong", cat.loadedAt + t.get("endOffsetMinutes").getAsLong() * 60_000L,
                        "resourceMap", image(Catalog.str(t, "image")), "resourceMapShrink", image(Catalog.str(t, "image") + "_s"),
                        "jumpUrl", Catalog.str(t, "jumpUrl")));
            }
            m.put(list.getKey(), items);
        }
        return m;
    }

    synchronized Object sdkConfig(User u, Params p) {
        p.opt("deviceId", u.deviceId);
        return map("afConfig", map("status", cat.afStatus));
    }

    synchronized Object updateSdkConfig(User u, Params p) {
        String deviceId = p.opt("deviceId", u.deviceId);
        sdkNames.computeIfAbsent(deviceId, k -> new LinkedHashSet<>()).add(p.str("sdkName"));
        return null;
    }

    synchronized Object reportPushOpen(User u, Params p) {
        pushOpens.add(p.num("type") + " " + p.opt("pushId", "-") + " " + p.opt("pushType", "-"));
        return null;
    }

    synchronized List<String> pushOpenReports() {
        return new ArrayList<>(pushOpens);
    }

    // ---- discover ----

    /**
     * The Discover modules of data.json with the user's progress on each show. The hot row also
     * lists its shows by the user's history (the latest watched first, then the rest in order),
     * its newly-up shows, and its shows in their click order.
     */
    synchronized Object discoverModules(User u, Params p) {
        List<Object> modules = new ArrayList<>();
        for (Catalog.DiscoverModule m : cat.discoverModules) {
            List<Show> shows = new ArrayList<>();
            for (int id : m.shows) shows.add(show(id));
            Map<String, Object> module = map("bannerId", m.bannerId, "title", m.title, "style", m.style, "showMore", m.showMore);
            if (m.newlyUp == null) {
                module.put("shortPlayResponseList", discoverShorts(u, shows));
            } else {
                List<Show> byHistory = new ArrayList<>(shows);
                byHistory.sort(Comparator.comparingLong(s -> u.history.containsKey(s.id) ? -u.history.get(s.id).at : Long.MAX_VALUE));
                List<Show> newlyUp = new ArrayList<>();
                for (int id : m.newlyUp) newlyUp.add(show(id));
                module.put("shortPlayResponseList", discoverShorts(u, byHistory));
                module.put("newlyUpShortPlayResponseList", discoverShorts(u, newlyUp));
                module.put("effectiveClickList", discoverShorts(u, shows));
            }
            modules.add(module);
        }
        return map("bannerResponseList", modules);
    }

    private List<Object> discoverShorts(User u, List<Show> shows) {
        List<Object> out = new ArrayList<>();
        for (Show s : shows) {
            Watch w = u.history.get(s.id);
            out.add(map("id", s.id, "shortPlayCode", s.code, "shortPlayName", s.name, "summary", s.summary,
                    "picUrl", image(s.cover), "totalEpisodes", s.episodes.size(),
                    "episodeNum", w == null ? 0 : episode(w.episodeId).num, "watchedMaxEpisodeNum", u.watchedMax.getOrDefault(s.id, 0)));
        }
        return out;
    }

    // ---- helpers ----

    private Show show(int id) {
        Show s = cat.showsById.get(id);
        if (s == null) throw new Fail(20011, "short play not found");
        return s;
    }

    private Episode episode(int id) {
        Episode e = cat.episodesById.get(id);
        if (e == null) throw new Fail(20012, "episode removed");
        return e;
    }

    private Episode currentEpisode(User u, Show show) {
        Watch w = u.history.get(show.id);
        return w == null ? show.episodes.get(0) : cat.episodesById.get(w.episodeId);
    }

    private static <T> List<T> page(List<T> all, Params p) {
        int num = p.num("pageNum", 1), size = p.num("pageSize", 10);
        if (num < 1 || size < 1) throw new Fail(400, "invalid paging");
        long from = (long) (num - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private String image(String name) {
        return baseUrl + "image/" + name + ".png";
    }

    private Map<String, Object> episodeJson(User u, Episode e) {
        Show s = e.show;
        boolean lock = locked(u, e);
        int collectNum = 0;
        for (User other : byToken.values()) if (other.collected.contains(s.id)) collectNum++;
        return map("id", e.id, "shortPlayId", s.id, "shortPlayCode", s.code, "shortPlayName", s.name,
                "episodeNum", e.num, "totalEpisodes", s.episodes.size(), "coverId", image(s.cover), "summary", s.summary,
                "price", e.price, "lock", lock, "videoUrl", lock ? null : baseUrl + "video/" + e.id + ".mp4",
                "videoExpireTime", System.currentTimeMillis() + cat.videoExpireMillis,
                "isCollected", u.collected.contains(s.id), "collectNum", collectNum,
                "shareUrl", baseUrl + "share/" + s.code + "/" + e.num);
    }

    private Map<String, Object> feedItem(User u, Episode e, int pageNum, int index) {
        Map<String, Object> m = episodeJson(u, e);
        m.putAll(map("isRecommendPool", 1, "videoType", 0, "pageNumber", pageNum, "index", index, "isTrailer", false));
        return m;
    }

    /** An ordered JSON object from name/value pairs (values may be null). */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
