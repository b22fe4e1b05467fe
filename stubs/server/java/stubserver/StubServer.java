// Stand-in for the app's backend, which cannot be had: the HTTP plumbing (routing, parameters,
// the {code, msg, data} envelope, the token check) plus the generated video and image files.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Request parameters from the query string and a form-urlencoded body. */
    static final class Params {
        private final Map<String, String> values = new HashMap<>();

        String str(String name) {
            String v = values.get(name);
            if (v == null || v.isEmpty()) throw new Store.Fail(400, "missing parameter: " + name);
            return v;
        }

        String opt(String name, String def) {
            String v = values.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        int num(String name) {
            return parse(name, str(name));
        }

        int num(String name, int def) {
            String v = opt(name, null);
            return v == null ? def : parse(name, v);
        }

        boolean bool(String name, boolean def) {
            String v = opt(name, null);
            return v == null ? def : Boolean.parseBoolean(v) || v.equals("1");
        }

        private static int parse(String name, String v) {
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Store.Fail(400, "invalid parameter: " + name);
            }
        }

        void addEncoded(String encoded) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    @FunctionalInterface
    interface Handler {
        Object handle(Store.User user, Params params);
    }

    private record Route(String method, Handler handler) {}

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** A minimal MP4 header ("ftyp" box): enough bytes for a player to start reading. */
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '2'};

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Campaigns campaigns;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(Catalog.load(), "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        campaigns = new Campaigns(store.catalog());
        registerRoutes();
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /** Binds 127.0.0.1 on [port] (0 = any free port) with a fresh state from data.json and starts serving. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The push-open reports received so far, oldest first: "type pushId pushType" each. */
    public List<String> pushOpenReports() {
        return store.pushOpenReports();
    }

    /** The campaign reports of [kind] (an endpoint's last part) that the server has kept, oldest first. */
    public List<Map<String, Object>> campaignReports(String kind) {
        return campaigns.reports(kind);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    private void registerRoutes() {
        Store s = store;
        post("api/user/guestLogin", null); // handled before the token check
        get("api/user/info", s::userInfo);
        post("api/user/bindAccount", s::bindAccount);
        get("api/feed/episodes", s::feed);
        post("api/shorts/collect", s::collect);
        post("api/shorts/cancelCollect", s::cancelCollect);
        get("api/shorts/collectList", s::collectList);
        get("api/shorts/recommend", s::recommend);
        get("api/shorts/newUserRecommend", s::newUserRecommend);
        post("api/episode/watchHistory", s::watchHistory);
        get("api/episode/detail", s::episodeDetail);
        get("api/episode/nextId", s::nextId);
        get("api/episode/ids", s::episodeIds);
        get("api/episode/lastWatchId", s::lastWatchId);
        get("api/episode/list", s::episodeList);
        get("api/episode/detailList", s::detailList);
        get("api/unlock/methods", s::unlockMethods);
        get("api/unlock/batchMethods", s::batchMethods);
        post("api/unlock/byCoin", s::unlockByCoin);
        post("api/unlock/byAd", s::unlockByAd);
        post("api/unlock/batchByCoin", s::batchUnlockByCoin);
        get("api/pay/coinSkuList", s::coinSkuList);
        get("api/pay/actBlackFridayCoinSku", s::blackFridayCoupons);
        post("api/pay/gPayCoinPurchase", s::purchase);
        post("api/pay/gPayBatchUnlockEpisodeCoinPurchase", s::batchPurchase);
        post("api/pay/gPayCoinRecover", s::recover);
        get("api/record/coinsBonus", s::records);
        get("api/act/resourceList", s::actResources);
        get("api/sdk/config", s::sdkConfig);
        post("api/sdk/config/update", s::updateSdkConfig);
        get("api/rewards/checkInStatus", s::checkInStatus);
        post("api/rewards/checkIn", s::checkIn);
        get("api/rewards/tasks", s::tasks);
        get("api/rewards/adBonuses", s::adBonuses);
        post("api/rewards/adBonus", s::creditAdBonus);
        post("api/push/reportOpen", s::reportPushOpen);
        get("api/discover/modules", s::discoverModules);
        post("api/campaign/installInfo", campaigns::installInfo);
        post("api/campaign/info", campaigns::info);
        post("api/campaign/webInfo", campaigns::webInfo);
        post("api/campaign/metaInstallReferrer", campaigns::metaInstallReferrer);
    }

    private void get(String path, Handler h) {
        routes.put(path, new Route("GET", h));
    }

    private void post(String path, Handler h) {
        routes.put(path, new Route("POST", h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("video/")) {
                serveVideo(ex, path.substring("video/".length()));
                return;
            }
            if (path.startsWith("image/")) {
                serveImage(ex, path.substring("image/".length()));
                return;
            }
            if (path.startsWith("attribution/") && ex.getRequestMethod().equals("POST")) {
                byte[] body;
                try (InputStream in = ex.getRequestBody()) {
                    body = in.readAllBytes();
                }
                send(ex, 200, "application/x-protobuf", campaigns.attribution(path.substring("attribution/".length()), body));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "text/plain", ("no such path: /" + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!route.method.equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", ("use " + route.method).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Params params = new Params();
            params.addEncoded(ex.getRequestURI().getRawQuery());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            try (InputStream body = ex.getRequestBody()) {
                byte[] bytes = body.readAllBytes();
                if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
                    params.addEncoded(new String(bytes, StandardCharsets.UTF_8));
                }
            }
            Map<String, Object> envelope;
            try {
                Object data = route.handler == null ? store.guestLogin(params)
                        : route.handler.handle(store.userByToken(ex.getRequestHeaders().getFirst("token")), params);
                envelope = Store.map("code", 200, "msg", "success", "data", data);
            } catch (Store.Fail f) {
                envelope = Store.map("code", f.code, "msg", f.getMessage(), "data", null);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveVideo(HttpExchange ex, String name) throws IOException {
        Catalog.Episode episode = null;
        if (name.matches("\\d{1,9}\\.mp4")) {
            episode = store.catalog().episodesById.get(Integer.parseInt(name.substring(0, name.length() - 4)));
        }
        if (episode == null || episode.broken) {
            send(ex, 404, "text/plain", "no such video".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "video/mp4", MP4);
        }
    }

    private void serveImage(HttpExchange ex, String name) throws IOException {
        if (!name.matches("[A-Za-z0-9_-]+\\.png")) {
            send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The colour comes from the name, so each image is different but stable.
        int rgb = name.substring(0, name.length() - 4).hashCode() & 0xFFFFFF;
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
