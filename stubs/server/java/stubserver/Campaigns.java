// Stand-in for the attribution server and the backend's campaign endpoints, which cannot be had: it
// parses and keeps each report and answers from what it has kept. The attribution SDK's endpoints
// (attribution/...) take a protobuf StartupReport or a JSON report and answer with a protobuf STResult;
// the app's campaign uploads (api/campaign/...) answer in the backend's envelope.
package stubserver;

import com.dalnotor.wea.proto.STResult;
import com.dalnotor.wea.proto.StartupReport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.StubServer.Params;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Campaigns {

    private static final Gson GSON = new Gson();

    private final Catalog cat;
    /** Every report kept, oldest first: its "kind" (the endpoint's last part) and its fields. */
    private final List<Map<String, Object>> reports = new ArrayList<>();

    Campaigns(Catalog cat) {
        this.cat = cat;
    }

    synchronized List<Map<String, Object>> reports(String kind) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : reports) if (kind.equals(r.get("kind"))) list.add(new LinkedHashMap<>(r));
        return list;
    }

    // ---- the attribution SDK ----

    /** One request of the attribution SDK to attribution/[kind]; the answer is an STResult's bytes. */
    synchronized byte[] attribution(String kind, byte[] body) {
        STResult.Builder answer = STResult.newBuilder();
        try {
            Map<String, Object> report = kind.equals("startup") ? startup(body) : json(kind, body);
            reports.add(report);
            answer.setCode(200).setData(GSON.toJson(kind.equals("startup") ? startupAnswer(report) : reportAnswer(report, body)));
        } catch (RuntimeException e) {
            answer.setCode(400).setErrorMsg("invalid " + kind + " report: " + e.getMessage());
        }
        return answer.build().toByteArray();
    }

    private static Map<String, Object> startup(byte[] body) {
        StartupReport r;
        try {
            r = StartupReport.parseFrom(body);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
        if (r.getLocalId().isEmpty() || r.getAppId().isEmpty()) throw new IllegalArgumentException("no localId or appId");
        return Store.map("kind", "startup", "localId", r.getLocalId(), "system", r.getSystem(), "systemVer", r.getSystemVer(),
                "model", r.getModel(), "language", r.getLanguage(), "timezone", r.getTimezone(), "ip", r.getIp(),
                "appId", r.getAppId(), "sdkVer", r.getSdkVer(), "appVer", r.getAppVer(), "protocolVer", r.getProtocolVer(),
                "clientTs", r.getClientTs(), "launchId", r.getLaunchId(), "reqId", r.getReqId(), "verify", r.getVerify(),
                "bundleId", r.getBundleId());
    }

    private static Map<String, Object> json(String kind, byte[] body) {
        if (!List.of("af", "clipboard", "installReferrer", "event").contains(kind)) throw new IllegalArgumentException("no such report");
        JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject common = json.has("event") ? json.getAsJsonObject("event") : json.getAsJsonObject("conversionDataRoCommon");
        String device = common.has("customDeviceId") ? common.get("customDeviceId").getAsString() : common.get("deviceId").getAsString();
        Map<String, Object> report = Store.map("kind", kind, "device", device);
        json.entrySet().forEach(e -> report.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        return report;
    }

    /** How often this device's launches have reported. */
    private Map<String, Object> startupAnswer(Map<String, Object> report) {
        return Store.map("launches", count("startup", "localId", report.get("localId")));
    }

    /** The report's number, whether it is the device's first of its kind, and the show that its text names, if any. */
    private Map<String, Object> reportAnswer(Map<String, Object> report, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        String shortsId = "";
        for (Catalog.Show s : cat.shows) if (text.contains(s.code)) shortsId = String.valueOf(s.id);
        return Store.map("reportId", reports.size(), "firstReport", count((String) report.get("kind"), "device", report.get("device")) == 1,
                "shortsId", shortsId);
    }

    private int count(String kind, String field, Object value) {
        int n = 0;
        for (Map<String, Object> r : reports) if (kind.equals(r.get("kind")) && value.equals(r.get(field))) n++;
        return n;
    }

    // ---- the app's campaign uploads ----

    synchronized Object installInfo(Store.User u, Params p) {
        return keep(Store.map("kind", "installInfo", "userId", u.userId, "installReferrer", p.opt("installReferrer", ""),
                "clipboard", p.opt("clipboard", ""), "afConversionData", p.opt("afConversionData", "")));
    }

    synchronized Object info(Store.User u, Params p) {
        return keepOnce(Store.map("kind", "info", "userId", u.userId, "requestId", p.str("requestId"), "reopen", p.bool("reopen", false),
                "afConversionData", p.opt("afConversionData", ""), "installReferrer", p.opt("installReferrer", "")));
    }

    synchronized Object webInfo(Store.User u, Params p) {
        return keepOnce(Store.map("kind", "webInfo", "userId", u.userId, "requestId", p.str("requestId"), "webInfo", p.str("webInfo")));
    }

    synchronized Object metaInstallReferrer(Store.User u, Params p) {
        return keepOnce(Store.map("kind", "metaInstallReferrer", "userId", u.userId, "requestId", p.str("requestId"),
                "reopen", p.bool("reopen", false), "referrer", p.str("referrer"), "appInstallTime", p.num("appInstallTime", 0)));
    }

    /** An upload that repeats one of the same request id is that report again: it is kept once. */
    private Object keepOnce(Map<String, Object> report) {
        if (reports.contains(report)) return Store.map("reportId", reports.indexOf(report) + 1, "repeated", true);
        return keep(report);
    }

    private Object keep(Map<String, Object> report) {
        reports.add(report);
        return Store.map("reportId", reports.size(), "repeated", false);
    }
}
