// Stand-in for the app's backend server, not the real server: reads its seed data files.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Catalogue data the app only reads: stubs/server/seed/NAME.json, relative to the project root. */
public class Seed {
    public static JsonObject load(String name) {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get("stubs/server/seed", name + ".json")), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed file " + name + ".json unreadable (run from the project root)", e);
        }
    }
}
