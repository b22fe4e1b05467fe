/*
 * Stand-in for the app's remote config, a service that cannot be had (switches and A/B test groups set
 * on a server): a fetch serves the values of the data file remoteconfig/values.json on the class path,
 * a JSON object whose every key holds the JSON value of one switch holder.
 */
package remoteconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteConfigService {

    private RemoteConfigService() {
    }

    /** The fetched values by key, each as JSON text. */
    public static Map<String, String> fetch() {
        Map<String, String> values = new LinkedHashMap<>();
        try (Reader in = new InputStreamReader(RemoteConfigService.class.getResourceAsStream("values.json"), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                values.put(e.getKey(), e.getValue().toString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return values;
    }
}
