/*
 * Part of the stand-in for the company's backend (see StubServer): helpers that read the seed
 * rows, filter them by the request's parameters, page them and sum them.
 */
package com.syvotro.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Rows {
    private Rows() {
    }

    /** Text parameters that search several fields of a row. */
    private static final Map<String, String[]> ALIAS = Map.of(
            "buyerInfo", new String[]{"buyerName", "eaterMobile", "orderId", "dinnerCode"},
            "materialNameOrSpell", new String[]{"materialName", "materialCode", "materialSpell"});

    static List<JsonObject> rows(JsonObject owner, String table) {
        List<JsonObject> out = new ArrayList<>();
        if (owner != null && owner.has(table)) {
            for (JsonElement e : owner.getAsJsonArray(table)) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    static JsonArray array(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** A JSON object from key / value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], StubServer.GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static long num(JsonObject o, String field) {
        String s = str(o, field);
        return s == null ? 0 : (long) Double.parseDouble(s);
    }

    static boolean is(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static void add(JsonObject o, String field, long v) {
        o.addProperty(field, num(o, field) + v);
    }

    /** Rows whose field holds one of the values. */
    static List<JsonObject> eq(List<JsonObject> rows, String field, String... values) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (Arrays.asList(values).contains(str(r, field))) {
                out.add(r);
            }
        }
        return out;
    }

    static JsonObject first(List<JsonObject> rows, String field, String value) {
        List<JsonObject> found = eq(rows, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Keeps the rows that match every parameter naming one of their fields: ids, states and flags
     * are equal, codes and names contain the text, and an id of "0" means all. Empty values and
     * the text "null" filter nothing.
     */
    static List<JsonObject> match(List<JsonObject> rows, Map<String, String> params) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (matches(row, params)) {
                out.add(row);
            }
        }
        return out;
    }

    private static boolean matches(JsonObject row, Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            String k = e.getKey(), v = e.getValue();
            if (v == null || v.isEmpty() || v.equals("null") || k.endsWith("Id") && v.equals("0")) {
                continue;
            }
            String[] fields = ALIAS.getOrDefault(k, new String[]{k});
            boolean text = ALIAS.containsKey(k) || k.matches(".*(Code|Name|Spell)");
            boolean known = false, ok = false;
            for (String f : fields) {
                JsonElement x = row.get(f);
                if (x == null || !x.isJsonPrimitive()) {
                    continue;
                }
                known = true;
                JsonPrimitive p = x.getAsJsonPrimitive();
                ok |= p.isBoolean() ? p.getAsBoolean() == (v.equals("1") || v.equalsIgnoreCase("true"))
                        : text ? p.getAsString().toLowerCase().contains(v.toLowerCase())
                        : p.getAsString().equals(v);
            }
            if (known && !ok) {
                return false;
            }
        }
        return true;
    }

    /** Rows whose time field lies within the bounds; a missing bound leaves that side open. */
    static List<JsonObject> within(List<JsonObject> rows, String field, String from, String to) {
        Long a = time(from, false), b = time(to, true);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (r.has(field) && (a == null || num(r, field) >= a) && (b == null || num(r, field) <= b)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Millisecond texts as they are; yyyy-MM-dd (or yyyy/MM/dd) as the start or end of that day. */
    static Long time(String v, boolean end) {
        if (v == null || v.isEmpty() || v.equals("null")) {
            return null;
        }
        if (v.matches("-?\\d+")) {
            return Long.parseLong(v);
        }
        String s = v.trim().replace('/', '-');
        if (s.length() > 10) {
            return millis(LocalDateTime.parse(s.replace(' ', 'T')));
        }
        long start = millis(LocalDate.parse(s).atStartOfDay());
        return end ? millis(LocalDate.parse(s).plusDays(1).atStartOfDay()) - 1 : start;
    }

    static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Local midnight a number of days from today. */
    static long day(int offset) {
        return millis(LocalDate.now().plusDays(offset).atStartOfDay());
    }

    /** Local midnight of Monday a number of weeks from this week. */
    static long week(int offset) {
        return millis(LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(offset).atStartOfDay());
    }

    /** Replaces the seed's relative times, "@days" or "@days HH:mm" from today, by milliseconds. */
    static JsonElement dates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                o.add(k, dates(o.get(k)));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, dates(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@")) {
            String[] p = e.getAsString().substring(1).split(" ");
            LocalTime at = p.length > 1 ? LocalTime.parse(p[1]) : LocalTime.MIDNIGHT;
            return new JsonPrimitive(millis(LocalDate.now().plusDays(Integer.parseInt(p[0])).atTime(at)));
        }
        return e;
    }

    /**
     * Copies fields of the matching row of another table into each row that lacks them. The key
     * and the fields are "name" or "here=there"; "*" copies all.
     */
    static void join(JsonObject owner, String table, String key, String other, String... fields) {
        String[] k = (key + "=" + key).split("=");
        for (JsonObject row : rows(owner, table)) {
            JsonObject o = first(rows(owner, other), k[1], str(row, k[0]));
            for (String f : fields) {
                String[] m = (f + "=" + f).split("=");
                if (f.equals("*")) {
                    join(row, o);
                } else if (o != null && !row.has(m[0]) && o.has(m[1])) {
                    row.add(m[0], o.get(m[1]).deepCopy());
                }
            }
        }
    }

    /** Copies into the row every field of the other that it lacks. */
    static void join(JsonObject row, JsonObject other) {
        for (String f : other == null ? Set.<String>of() : other.keySet()) {
            if (!row.has(f)) {
                row.add(f, other.get(f).deepCopy());
            }
        }
    }

    /** Page "start" (from 1) of "limit" rows, as the app counts its pages. */
    static List<JsonObject> page(List<JsonObject> rows, Map<String, String> p) {
        long limit = p.containsKey("limit") ? Long.parseLong(p.get("limit")) : rows.size();
        long start = Math.max(1, p.containsKey("start") ? Long.parseLong(p.get("start")) : 1);
        int from = (int) Math.min(rows.size(), (start - 1) * limit);
        return rows.subList(from, (int) Math.min(rows.size(), from + limit));
    }

    static JsonObject listOf(List<JsonObject> rows, Map<String, String> p) {
        return obj("list", array(page(rows, p)), "total", rows.size());
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows, String field) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong((JsonObject r) -> num(r, field)).reversed());
        return out;
    }

    static long sum(List<JsonObject> rows, String field) {
        long total = 0;
        for (JsonObject r : rows) {
            total += num(r, field);
        }
        return total;
    }

    /** Ids of the tree node with this id and of everything under it ("children" in childField). */
    static List<String> subtree(List<JsonObject> nodes, String idField, String childField, String id, boolean inside) {
        List<String> out = new ArrayList<>();
        for (JsonObject n : nodes) {
            boolean in = inside || str(n, idField).equals(id);
            if (in) {
                out.add(str(n, idField));
            }
            out.addAll(subtree(rows(n, childField), idField, childField, id, in));
        }
        return out;
    }

    /** The tree node with this id, or null. */
    static JsonObject node(List<JsonObject> nodes, String idField, String childField, String id) {
        for (JsonObject n : nodes) {
            JsonObject found = id.equals(str(n, idField)) ? n : node(rows(n, childField), idField, childField, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
