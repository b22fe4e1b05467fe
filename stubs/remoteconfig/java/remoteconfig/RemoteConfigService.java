/*
 * Stand-in for the app's remote config, a service that cannot be had (switches and A/B test groups set
 * on a server): a fetch serves the values of the data file remoteconfig/values.json on the class path,
 * a JSON object whose every key holds the JSON value of one switch holder.
 */
package remoteconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteConfigService {

    private RemoteConfigService() {
    }

    /** The fetched values by key, each as JSON text; none when the data file cannot be read. */
    public static Map<String, String> fetch() {
        Map<String, String> values = new LinkedHashMap<>();
        try (InputStream in = RemoteConfigService.class.getResourceAsStream("values.json")) {
            if (in == null) return values;
            JsonElement root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                values.put(e.getKey(), e.getValue().toString());
            }
        } catch (Exception e) {
            values.clear();
        }
        return values;
    }
}
