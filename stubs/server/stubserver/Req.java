// Stand-in for the app's backend server, not the real server: one request's parameters.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String params merged from the query string, an urlencoded form body, multipart fields and the
 * top-level values of a JSON object body (first value of a name wins); file parts; the raw JSON body.
 */
public class Req {
    /** An uploaded file part. */
    public static class Part {
        public final String filename;
        public final byte[] data;
        Part(String filename, byte[] data) {
            this.filename = filename; this.data = data;
        }
    }

    private final Map<String, String> params = new HashMap<String, String>();
    private final List<Part> files = new ArrayList<Part>();
    private JsonObject json;

    Req(HttpExchange ex) throws IOException {
        form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!m.find()) throw new StubServer.Fail(1003, "multipart without boundary");
            multipart(body, m.group(1));
        } else if (type.contains("json")) {
            JsonElement e;
            try {
                e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (JsonParseException x) {
                throw new StubServer.Fail(1003, "bad JSON body");
            }
            if (!e.isJsonObject()) throw new StubServer.Fail(1003, "JSON body is not an object");
            json = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : json.entrySet())
                if (en.getValue().isJsonPrimitive()) put(en.getKey(), en.getValue().getAsString());
        }
    }

    /** The param, or null when absent. */
    public String get(String name) { return params.get(name); }

    /** The param, or a 1003 answer when absent or empty. */
    public String need(String name) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new StubServer.Fail(1003, "missing parameter " + name);
        return v;
    }

    /** The int param; dflt when absent or empty, a 1003 answer when not a number. */
    public int getInt(String name, int dflt) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) return dflt;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(1003, "not a number: " + name);
        }
    }

    /** The number param; dflt when absent or empty, a 1003 answer when not a number. */
    public double getDouble(String name, double dflt) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) return dflt;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(1003, "not a number: " + name);
        }
    }

    public List<Part> files() { return files; }

    /** The JSON object body, or null. */
    public JsonObject json() { return json; }

    private void put(String k, String v) { if (!params.containsKey(k)) params.put(k, v); }

    private void form(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] b, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(b, delim, start);
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(b, headEnd + 4, data, 0, data.length);
            String name = find(head, "(?i)[; ]name=\"([^\"]*)\""), filename = find(head, "(?i)filename=\"([^\"]*)\"");
            if (filename != null) files.add(new Part(filename, data));
            else if (name != null) put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = from; i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
