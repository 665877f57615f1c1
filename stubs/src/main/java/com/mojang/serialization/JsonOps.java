// Stand-in for Mojang DataFixerUpper com.mojang.serialization.JsonOps: plain Java data <-> Gson JSON trees.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}

    @Override
    public JsonElement fromJava(Object plain) {
        if (plain == null) return JsonNull.INSTANCE;
        if (plain instanceof JsonElement e) return e;
        if (plain instanceof Boolean b) return new JsonPrimitive(b);
        if (plain instanceof Number n) return new JsonPrimitive(n);
        if (plain instanceof String s) return new JsonPrimitive(s);
        if (plain instanceof List<?> list) {
            JsonArray array = new JsonArray();
            for (Object o : list) array.add(fromJava(o));
            return array;
        }
        if (plain instanceof Map<?, ?> map) {
            JsonObject obj = new JsonObject();
            map.forEach((k, v) -> obj.add(String.valueOf(k), fromJava(v)));
            return obj;
        }
        throw new IllegalArgumentException("Not plain data: " + plain.getClass().getName());
    }

    @Override
    public Object toJava(JsonElement value) {
        if (value == null || value.isJsonNull()) return null;
        if (value.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : value.getAsJsonArray()) list.add(toJava(e));
            return list;
        }
        if (value.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) map.put(e.getKey(), toJava(e.getValue()));
            return map;
        }
        JsonPrimitive p = value.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        BigDecimal d = p.getAsBigDecimal();
        if (d.scale() <= 0 || d.stripTrailingZeros().scale() <= 0) {
            long l = d.longValue();
            return l == (int) l ? (Object) (int) l : (Object) l;
        }
        return d.doubleValue();
    }
}
