// Part of the replacement of the app's server (stubs/server): small JSON helpers over Gson's tree model.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Map;

/** JSON building and reading shortcuts. Strings may hold "{base}", replaced by the server's base URL when sent. */
final class J {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private J() { }

    /** An object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    /** A success answer: {"result":0,"message":"success", ...}. */
    static JsonObject ok(Object... kv) {
        JsonObject j = o("result", 0, "message", "success");
        JsonObject rest = o(kv);
        for (Map.Entry<String, JsonElement> e : rest.entrySet()) j.add(e.getKey(), e.getValue());
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<?> c) { return (JsonArray) el(c); }

    static boolean has(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull(); }

    static int i(JsonObject o, String k) { return has(o, k) ? o.get(k).getAsInt() : 0; }

    static String s(JsonObject o, String k) { return has(o, k) ? o.get(k).getAsString() : ""; }

    static JsonArray a(JsonObject o, String k) { return has(o, k) ? o.getAsJsonArray(k) : new JsonArray(); }

    static JsonObject obj(JsonElement e) { return e.getAsJsonObject(); }

    /** Sets k to v unless o already has a non-null k. */
    static void def(JsonObject o, String k, Object v) { if (!has(o, k)) o.add(k, el(v)); }

    /** A whole number as an integer, otherwise as a double (for score fields read as int by some beans). */
    static Number num(double d) { return d == Math.rint(d) ? (Number) (long) d : (Number) d; }

    /** Drops the keys that start with '_' (seed-data internals) at every level. */
    static JsonElement clean(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().removeIf(en -> en.getKey().startsWith("_"));
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) clean(en.getValue());
        } else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) clean(x);
        return e;
    }
}
