// Stand-in for the app's backend, which cannot be had: the fixed content (shows, episodes, SKUs,
// coupons, activity resources, Discover modules, limits) loaded from data.json on the class path.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {

    /** Bound by Gson from data.json's "shows". */
    static final class Show {
        int id;
        String code, name, summary, cover;
        List<Episode> episodes;
    }

    static final class Episode {
        int id, num, price;
        boolean broken;
        transient Show show;
    }

    /** A Discover module of data.json: its style and show ids; the hot row (-13) also has newly-up ids. */
    static final class DiscoverModule {
        String bannerId, title;
        int style;
        boolean showMore;
        List<Integer> shows, newlyUp;
    }

    final List<Show> shows = new ArrayList<>();
    final Map<Integer, Show> showsById = new LinkedHashMap<>();
    final Map<Integer, Episode> episodesById = new LinkedHashMap<>();

    int newUserCoins, newUserBonus, firstLoginBonus, adDailyLimit;
    long videoExpireMillis;
    boolean afStatus;

    final List<JsonObject> coinSkus = new ArrayList<>();
    JsonObject retainSku, rewardSku;
    int skuPositionType, rewardSkuPositionType;
    /** Coupon templates: CoinSku fields plus expiresInMinutes and, for a used one, usedMinutesAgo. */
    final List<JsonObject> coupons = new ArrayList<>();
    final List<JsonObject> batchOffers = new ArrayList<>();
    /** List name (openScreenList, ...) to resource templates with minute offsets. */
    final Map<String, List<JsonObject>> actResources = new LinkedHashMap<>();
    /** Rewards: the bonus of each day of a check-in run, of each rewarded ad of a day, the task module. */
    int[] checkInBonuses, watchAdBonuses;
    JsonObject taskModule;
    final List<DiscoverModule> discoverModules = new ArrayList<>();
    /** Activity offsets are relative to this moment (the load). */
    final long loadedAt = System.currentTimeMillis();

    static Catalog load() {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("data.json not found next to stubserver classes");
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Catalog(JsonParser.parseReader(r).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read data.json", e);
        }
    }

    private Catalog(JsonObject root) {
        JsonObject newUser = root.getAsJsonObject("newUser");
        newUserCoins = newUser.get("coins").getAsInt();
        newUserBonus = newUser.get("bonus").getAsInt();
        firstLoginBonus = newUser.get("firstLoginBonus").getAsInt();
        adDailyLimit = root.get("adDailyLimit").getAsInt();
        videoExpireMillis = root.get("videoExpireSeconds").getAsLong() * 1000L;
        afStatus = root.getAsJsonObject("sdkConfig").get("afStatus").getAsBoolean();

        for (Show show : new Gson().fromJson(root.get("shows"), Show[].class)) {
            show.episodes.sort(Comparator.comparingInt(e -> e.num));
            for (Episode ep : show.episodes) {
                ep.show = show;
                episodesById.put(ep.id, ep);
            }
            shows.add(show);
            showsById.put(show.id, show);
        }

        addAll(root.getAsJsonArray("coinSkus"), coinSkus);
        retainSku = root.getAsJsonObject("retainSku");
        rewardSku = root.getAsJsonObject("rewardSku");
        skuPositionType = root.get("skuPositionType").getAsInt();
        rewardSkuPositionType = root.get("rewardSkuPositionType").getAsInt();
        addAll(root.getAsJsonArray("coupons"), coupons);
        addAll(root.getAsJsonArray("batchOffers"), batchOffers);
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("actResources").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            addAll(e.getValue().getAsJsonArray(), list);
            actResources.put(e.getKey(), Collections.unmodifiableList(list));
        }
        JsonObject rewards = root.getAsJsonObject("rewards");
        checkInBonuses = new Gson().fromJson(rewards.get("checkInBonuses"), int[].class);
        watchAdBonuses = new Gson().fromJson(rewards.get("watchAdBonuses"), int[].class);
        taskModule = rewards.getAsJsonObject("taskModule");
        Collections.addAll(discoverModules, new Gson().fromJson(root.get("discoverModules"), DiscoverModule[].class));
    }

    private static void addAll(JsonArray from, List<JsonObject> to) {
        for (JsonElement e : from) to.add(e.getAsJsonObject());
    }

    /** The coin SKUs one can buy outright: the list, the retain SKU and the reward SKU. */
    List<JsonObject> purchasableSkus() {
        List<JsonObject> all = new ArrayList<>(coinSkus);
        all.add(retainSku);
        all.add(rewardSku);
        return all;
    }

    JsonObject mainSku() {
        for (JsonObject s : coinSkus) if (s.get("skuType").getAsInt() == 0) return s;
        return null;
    }

    JsonObject batchOffer(int unlockingEpisodes) {
        for (JsonObject o : batchOffers) if (o.get("unlockingEpisodes").getAsInt() == unlockingEpisodes) return o;
        return null;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
