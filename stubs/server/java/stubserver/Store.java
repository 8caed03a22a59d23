// Part of the backend stand-in (see StubServer): the in-memory collections and the record helpers
// shared by the operations (lookup, per-user flags, display projection, dates).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Type value (as the app sends it) -> collection[:field that holds the type]. */
    static final Map<String, String> TYPES = new HashMap<>();
    /** Collection -> display map (generic field = own field, or =#literal). */
    static final Map<String, String> DISPLAY = new HashMap<>();

    static {
        String[] t = {"ebook", "ebooks", "abook", "audios", "audio", "audios", "video", "videos",
                "videoSource", "videos", "live", "lives", "column", "bookTopics", "activity", "activities",
                "topic", "activities:type", "vote", "activities:type", "survey", "activities:type",
                "questionnaire", "activities:type", "study", "activities:type", "experts", "companies:type",
                "organ", "companies:type", "bar", "postBars", "postBar", "postBars", "post", "posts",
                "article", "articles", "writing", "articles", "library", "libraries",
                "shortVideo", "smallVideos", "comment", "comments", "goods", "companyGoods"};
        for (int i = 0; i < t.length; i += 2) TYPES.put(t[i], t[i + 1]);
        DISPLAY.put("ebooks", "name=ebookName,img=ebookImg,info=ebookDesc,type=#ebook,sourceType=#ebook");
        DISPLAY.put("audios", "name=audioName,img=audioImg,info=audioDesc,type=audioCategory,sourceType=audioCategory");
        DISPLAY.put("videos", "name=videoName,img=videoImg,info=videoInfo,author=teacherName,authorImg=teacherImg,type=#video,sourceType=#video");
        DISPLAY.put("lives", "name=liveName,img=liveImg,info=liveInfo,author=teacherName,authorImg=teacherImg,type=#live,sourceType=courseType");
        DISPLAY.put("libraries", "name=libraryName,img=libraryImg,info=libraryInfo,viewUrl=libraryUrl,type=#library,sourceType=#library");
        DISPLAY.put("companies", "img=logoUrl,info=content,sourceType=type");
        DISPLAY.put("bookTopics", "name=topicName,img=topicImg,info=topicContent,sourceType=#column");
        DISPLAY.put("activities", "name=activityName,img=themeImg,info=themeContent,sourceType=type");
        DISPLAY.put("articles", "name=articleTitle,img=articleImg,author=authorName,type=#article,sourceType=#article");
        DISPLAY.put("postBars", "img=barImg,type=#bar,sourceType=#bar");
        DISPLAY.put("posts", "name=title,author=userName,type=#post,sourceType=#post");
        DISPLAY.put("smallVideos", "name=title,img=image,type=#shortVideo,sourceType=#shortVideo");
        DISPLAY.put("companyGoods", "name=goodsName,img=goodsImg,info=goodsInfo,type=#goods");
    }

    final Map<String, List<JsonObject>> colls = new HashMap<>();
    final Map<String, JsonObject> objects = new HashMap<>();   // "config", "gateways"
    final Map<String, String> sessions = new HashMap<>();      // token -> user id
    final Map<String, String> sms = new HashMap<>();           // mobile|validateType -> code
    private int seq;

    List<JsonObject> c(String name) { return colls.computeIfAbsent(name, k -> new ArrayList<>()); }

    JsonObject obj(String name) { return objects.computeIfAbsent(name, k -> new JsonObject()); }

    String newId(String prefix) { return prefix + "-n" + (++seq); }

    JsonObject session(String token) {
        String uid = token == null ? null : sessions.get(token);
        return uid == null ? null : byId("users", uid);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        String s = str(o, k);
        try { return s == null || s.isEmpty() ? 0 : (int) Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    static boolean yes(JsonObject o, String k) {
        String s = str(o, k);
        return "true".equals(s) || "1".equals(s);
    }

    static String now() { return LocalDateTime.now().format(TIME); }

    static String today() { return LocalDate.now().toString(); }

    /** Date-time of a record ("dateTime" or "createDate"), or null. */
    static LocalDateTime when(JsonObject o) {
        String s = str(o, "dateTime");
        if (s == null) s = str(o, "createDate");
        if (s == null) return null;
        try {
            return s.length() <= 10 ? LocalDate.parse(s).atStartOfDay() : LocalDateTime.parse(s, TIME);
        } catch (RuntimeException e) { return null; }
    }

    /** Start of a period day/week/month/year counted back from now; null = all time. */
    static LocalDateTime since(String type) {
        LocalDateTime now = LocalDateTime.now();
        if ("day".equals(type)) return LocalDate.now().atStartOfDay();
        if ("week".equals(type)) return now.minusDays(7);
        if ("month".equals(type)) return now.minusDays(30);
        if ("year".equals(type)) return now.minusDays(365);
        return null;
    }

    static boolean inPeriod(JsonObject o, LocalDateTime since) {
        if (since == null) return true;
        LocalDateTime w = when(o);
        return w != null && !w.isBefore(since);
    }

    JsonObject byId(String coll, String id) {
        if (id == null) return null;
        for (JsonObject o : c(coll)) if (id.equals(str(o, "id"))) return o;
        return null;
    }

    /** Records of coll whose fields equal the given key/value pairs. */
    List<JsonObject> all(String coll, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c(coll)) if (matches(o, kv)) out.add(o);
        return out;
    }

    JsonObject find(String coll, String... kv) {
        for (JsonObject o : c(coll)) if (matches(o, kv)) return o;
        return null;
    }

    static boolean matches(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] == null || !kv[i + 1].equals(str(o, kv[i]))) return false;
        return true;
    }

    /** The collection a type value names (without the ":field" part). */
    static String collOf(String type) {
        String c = type == null ? null : TYPES.get(type);
        return c == null ? null : c.split(":")[0];
    }

    /** A record by type and id; "videoSource" looks inside the videos' sources. */
    JsonObject target(String type, String id) {
        String coll = collOf(type);
        if (coll == null) return null;
        if ("videoSource".equals(type)) return nested("videos", id);
        JsonObject o = byId(coll, id);
        if (o == null && id != null)   // e.g. a topic followed under its own type ("ebook" topics)
            for (String c : colls.keySet()) if (!c.equals("topicItems") && byId(c, id) != null) return byId(c, id);
        return o;
    }

    /** The collection that holds this record (videos for an episode). */
    String collFor(JsonObject rec) {
        for (Map.Entry<String, List<JsonObject>> e : colls.entrySet())
            for (JsonObject o : e.getValue()) if (o == rec) return e.getKey();
        return "videos";
    }

    /** An element of some record's "sources" list; its parent's fields are added where absent. */
    JsonObject nested(String coll, String id) {
        for (JsonObject o : c(coll)) {
            JsonArray a = o.has("sources") ? o.getAsJsonArray("sources") : new JsonArray();
            for (JsonElement e : a) {
                JsonObject s = e.getAsJsonObject();
                if (id != null && id.equals(str(s, "id"))) {
                    JsonObject out = s.deepCopy();
                    for (Map.Entry<String, JsonElement> f : o.entrySet())
                        if (!out.has(f.getKey())) out.add(f.getKey(), f.getValue());
                    out.addProperty("parentId", str(o, "id"));
                    return out;
                }
            }
        }
        return null;
    }

    /** Adds the generic display fields (name, img, author, info, ...) where the record lacks them. */
    static JsonObject project(String coll, JsonObject o) {
        String spec = DISPLAY.get(coll);
        if (spec == null) return o;
        {
            for (String part : spec.split(",")) {
                String[] kv = part.split("=");
                if (o.has(kv[0]) && !o.get(kv[0]).isJsonNull()) continue;
                String v = kv[1].startsWith("#") ? kv[1].substring(1) : str(o, kv[1]);
                if (v != null) o.addProperty(kv[0], v);
            }
        }
        if (!o.has("sourceName") && o.has("name")) o.addProperty("sourceName", str(o, "name"));
        if (!o.has("sourceImg") && o.has("img")) o.addProperty("sourceImg", str(o, "img"));
        if (!o.has("linkId")) o.addProperty("linkId", str(o, "id"));
        return o;
    }

    /** A copy of a record for a reply: display fields, per-user flags, counts and joins. */
    JsonObject view(String coll, JsonObject rec, String uid) {
        JsonObject o = project(coll, rec.deepCopy());
        String id = str(o, "id");
        boolean followed = uid != null && find("follows", "userId", uid, "targetId", id) != null;
        o.addProperty("hasFollow", followed);
        o.addProperty("hasCollect", followed);
        o.addProperty("hasFollowed", followed);
        o.addProperty("hasApp", uid != null && find("appointments", "userId", uid, "liveId", id) != null);
        o.addProperty("hasLike", uid != null && find("likes", "userId", uid, "targetId", id) != null);
        o.addProperty("followNum", num(rec, "followNum") + all("follows", "targetId", id).size());
        if (o.has("userId") && !o.has("userName")) {
            JsonObject u = byId("users", str(o, "userId"));
            if (u != null) {
                o.addProperty("userName", str(u, "name"));
                o.addProperty("userImg", str(u, "userImg"));
                project(coll, o);   // display fields that come from the user (a post's author)
            }
        }
        if (coll.equals("voteItems")) {
            o.addProperty("voted", uid != null && find("voteMembers", "userId", uid, "itemId", id) != null);
            JsonObject act = byId("activities", str(o, "activityId"));
            if (act != null) {
                o.addProperty("activityType", str(act, "type"));
                if (!o.has("activityVoteFlag")) o.addProperty("activityVoteFlag", str(act, "voteFlag"));
            }
        }
        o.remove("password");
        o.remove("passwordNote");
        return o;
    }

    List<JsonObject> views(String coll, List<JsonObject> recs, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : recs) out.add(view(coll, o, uid));
        return out;
    }

    /** Total reading seconds of a user's readRecords since a time (null = all). */
    int seconds(String uid, String sourceType, java.time.LocalDateTime since) {
        int s = 0;
        for (JsonObject o : all("readRecords", "userId", uid))
            if ((sourceType == null || sourceType.equals(str(o, "sourceType"))) && inPeriod(o, since)) s += num(o, "seconds");
        return s;
    }
}
