// Part of the backend stand-in (see StubServer): the route table path -> operation over a
// collection (LIST, ALL, GET, ADD, TOGGLE, MINE, SEARCH, STAT) and the special handlers (login,
// user, config, upload, licence). Filter specs read "field=key1,key2" (equality with the first
// non-empty request key) and "field~keys" (case-insensitive substring), separated by ';'.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static stubserver.StubServer.BAD;
import static stubserver.StubServer.NOT_FOUND;
import static stubserver.StubServer.NOT_LOGGED_IN;
import static stubserver.StubServer.REFUSED;
import static stubserver.StubServer.page;
import static stubserver.Store.num;
import static stubserver.Store.str;

class Routes {
    /** The kinds of resource that a topic holds. */
    static final List<String> KINDS = Arrays.asList("article", "ebook", "abook", "video", "library", "shortVideo");
    private final StubServer s;
    private final Store db;
    private final Random random = new Random();

    Routes(StubServer s) {
        this.s = s;
        this.db = s.db;
    }

    private void on(String path, StubServer.Op op) { s.routes.put(path, op); }

    void install() {
        // LIST: paged {list, totalCount}
        list("book/getEbookPage", "ebooks", "firstCateId=category1_id,category1Id,firstCateId;secondCateId=category2_id,category2Id,secondCateId;ebookName~ebookName,libraryName,name");
        list("book/getAudioPage", "audios", "firstCateId=category1_id,category1Id,firstCateId;audioCategory=audioCategory;audioName~audioName,name");
        list("library/getLibraryPage", "libraries", "category1_id=category1_id,category1Id;category2_id=category2_id,category2Id;libraryName~libraryName,name");
        list("video/getPage", "videos", "category1Id=category1Id,category1_id,firstCateId;category2Id=category2Id,category2_id;sourceId=sourceId;videoName~videoName,name");
        list("live/getPage", "lives", "status=status;courseType=courseType;category1Id=category1Id;category2Id=category2Id;liveType=liveType;sourceId=sourceId;liveName~liveName,name");
        list("live/getLiveSourcePage", "lives", "activityId=activityId,id");
        list("article/getPage", "articles", "categoryId=categoryId;recommendFlag=recommendFlag;type=type;sourceId=sourceId;articleTitle~articleTitle,title,name");
        list("topic/getTopicArticlePage", "articles", "activityId=topicId,activityId,id");
        list("topic/getTopicPage", "activities", "type=type;activityName~activityName,name");
        list("activity/getActivityPage", "activities", "type=type;activityName~activityName,name");
        list("vote/getVoteItemPage", "voteItems", "activityId=activityId,id;itemName~itemName,name");
        list("eduPicCase/getPage", "picCases", "caseName~caseName,name");
        list("eduPic/getPage", "pics", "caseId=caseId,id");
        list("company/getPage", "companies", "type=type;name~name");
        list("companyGoods/getPage", "companyGoods", "companyId=companyId,id;goodsName~goodsName,name");
        list("smallVideo/getPage", "smallVideos", "sourceId=sourceId;sourceType=sourceType");
        list("issue/getPage", "issues", "title~title,name");
        list("issueReply/getPage", "issueReplies", "issueId=issueId,id");
        list("postBar/getPostBarPage", "postBars", "name~name");
        list("post/getPostPage", "posts", "postBarId=postBarId,barId,id;userId=userId;topFlag=topFlag;title~title,postTitle,name");
        on("message/getPage", r -> page(r, db.views("messages", newest(db.all("messages", "userId", need(r))), r.uid())));
        on("bookTopic/getPage", r -> {
            String src = r.s("sourceId");
            List<JsonObject> l = src != null ? topicsHolding(src) : select(r, "bookTopics", "type=type;topicName~topicName,name");
            return page(r, withSourceLists(r, db.views("bookTopics", l, r.uid())));
        });
        on("act/getCommentPage", this::comments);
        on("act/getReplyPage", r -> {
            String id = r.s("commentId", "parentId", "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : db.all("comments", "parentId", id)) if (visible(r, c)) l.add(c);
            return page(r, db.views("comments", l, r.uid()));
        });
        on("video/getSourcePage", r -> {
            JsonObject v = found(db.byId("videos", r.s("videoId", "id")));
            List<JsonObject> l = new ArrayList<>();
            if (v.has("sources")) for (JsonElement e : v.getAsJsonArray("sources")) l.add(e.getAsJsonObject());
            return page(r, l);
        });

        // ALL: unpaged lists
        on("banner/list", r -> db.views("banners", select(r, "banners", "showType=showType,type"), r.uid()));
        on("help/list", r -> db.views("help", select(r, "help", "type=type"), r.uid()));
        on("category/getList", r -> tree(select(r, "categories", "type=type")));
        on("bookTopic/getList", r -> withSourceLists(r, db.views("bookTopics", select(r, "bookTopics", "type=type"), r.uid())));
        on("bookTopic/getItemList", r -> {
            List<JsonObject> l = topicItems(r, r.s("sourceType"));
            if (r.s("page") == null) return l;
            return ((JsonObject) page(r, l)).get("list");
        });
        on("bookTopic/getTopicCateSourceList", r -> {
            String type = r.s("sourceType");
            // a topic asked for under its own type that names no kind of resource (a 热门话题 topic's
            // "topic") lists all it holds; an asked kind ("ebook") lists that kind alone
            boolean own = type != null && !KINDS.contains(type) && type.equals(str(db.byId("bookTopics", r.s("topicId", "id")), "type"));
            return topicItems(r, own ? null : type != null ? type : "ebook,abook");
        });
        on("bookTopic/getTopicCateList", r -> {
            Set<String> ids = new HashSet<>();
            for (JsonObject i : db.all("topicItems", "topicId", r.s("topicId", "id"))) ids.add(str(i, "cateId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : db.c("categories")) if (ids.contains(str(c, "id"))) l.add(c.deepCopy());
            return l;
        });
        on("book/getAssociatedEbooks", r -> associated(r, "ebooks"));
        on("book/getAssociatedAudios", r -> associated(r, "audios"));
        on("book/getEbookLikeList", r -> associated(r, "ebooks"));
        on("book/getFeaturedBooks", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : db.all("categories", "type", "ebook")) {
                if (str(c, "parentId") != null && !str(c, "parentId").isEmpty()) continue;
                JsonObject o = c.deepCopy();
                List<JsonObject> books = hot(db.all("ebooks", "firstCateId", str(c, "id")));
                o.add("children", StubServer.arr(db.views("ebooks", books, r.uid())));
                out.add(o);
            }
            return out;
        });
        on("company/getList", r -> db.views("companies", select(r, "companies", "type=type"), r.uid()));
        on("relatedResource/getList", r -> {
            String src = r.s("sourceId", "id");
            List<JsonObject> out = new ArrayList<>();
            Set<String> seen = new HashSet<>(Arrays.asList(src));
            for (JsonObject t : topicsHolding(src))
                for (JsonObject i : db.all("topicItems", "topicId", str(t, "id")))
                    if (seen.add(str(i, "sourceId"))) {
                        JsonObject o = itemView(r, i);
                        if (o != null) out.add(o);
                    }
            return out;
        });
        on("video/getList", r -> {
            List<JsonObject> l = select(r, "videos", "category1Id=category1Id,firstCateId");
            l.removeIf(v -> str(v, "id").equals(r.s("id")));
            return db.views("videos", l.subList(0, Math.min(l.size(), r.i(10, "limit"))), r.uid());
        });
        on("smallVideo/getList", r -> {
            String src = r.s("sourceId");
            List<JsonObject> l = src != null ? db.all("smallVideos", "sourceId", src) : new ArrayList<>(db.c("smallVideos"));
            JsonObject first = db.byId("smallVideos", r.s("id"));
            if (first != null && l.remove(first)) l.add(0, first);
            return db.views("smallVideos", l, r.uid());
        });
        on("survey/getList", r -> db.views("surveyQuestions", db.all("surveyQuestions", "surveyId", r.s("surveyId", "id")), r.uid()));
        on("index/searchHotword", r -> db.obj("config").get("hotwords"));

        // GET: one record by id (+ view count and history where a type is given)
        get("book/getEbook", "ebooks", "ebook");
        get("book/getAudio", "audios", "abook");
        get("library/getLibrary", "libraries", null);
        get("video/get", "videos", "video");
        get("live/get", "lives", "live");
        get("article/get", "articles", "article");
        get("post/getPost", "posts", null);
        get("postBar/getPostBar", "postBars", null);
        get("company/get", "companies", null);
        get("company/getExpert", "companies", null);
        get("companyGoods/get", "companyGoods", null);
        get("smallVideo/get", "smallVideos", null);
        get("issue/get", "issues", null);
        get("vote/getVoteItem", "voteItems", null);
        get("topic/getTopic", "activities", null);
        get("topic/getTopicArticle", "articles", null);
        get("bookTopic/get", "bookTopics", "column");
        get("bookTopic/getBookTopic", "bookTopics", "column");
        get("activity/getActivity", "activities", "activity");
        on("video/getSource", r -> found(db.nested("videos", r.s("id"))));
        on("live/getSource", r -> {
            JsonObject o = found(db.nested("lives", r.s("id")));
            o.add("sources", StubServer.arr(Arrays.asList(o.deepCopy())));
            return o;
        });
        on("progress/get", r -> {
            JsonObject p = db.find("progress", "userId", need(r), "sourceId", r.s("sourceId", "id"));
            return p == null ? null : p.deepCopy();
        });
        on("survey/getUserSelectedResult", this::surveyResult);

        // ADD: insert (params + userId, id, dates, status)
        add("feedback/save", "feedback", "phone=phone,mobile", false, null);
        // feedback/save is the only ADD route that runs without a login.
        add("paperBook/save", "paperBookRequests", "sourceId=sourceId,id;sourceType=sourceType,type;content=content,msg", true, null);
        add("post/savePost", "posts", "postBarId=postBarId,barId;title=title,postTitle;postTitle=postTitle,title", true, "0");
        add("issue/save", "issues", "", true, "0");
        add("issueReply/save", "issueReplies", "issueId=issueId,id", true, "0");
        add("vote/saveVoteItem", "voteItems", "activityId=activityId,id", true, "0");
        add("act/saveComment", "comments", "sourceId=sourceId,targetId,id;sourceType=sourceType,type;quoteId=quoteId", true, "0");
        on("act/reply", r -> {
            JsonObject parent = found(db.byId("comments", r.s("commentId", "parentId", "id")));
            JsonObject c = insert(r, "comments", "quoteId=quoteId", "0");
            c.addProperty("parentId", str(parent, "id"));
            c.addProperty("sourceId", str(parent, "sourceId"));
            c.addProperty("sourceType", str(parent, "sourceType"));
            parent.addProperty("replyNum", num(parent, "replyNum") + 1);
            return null;
        });
        on("vote/saveVoteMember", r -> {
            String uid = need(r);
            JsonObject item = found(db.byId("voteItems", r.s("itemId", "id")));
            if (db.find("voteMembers", "userId", uid, "itemId", str(item, "id")) != null) throw new StubServer.Refusal(BAD, "已经投过票了");
            JsonObject m = record("voteMembers", uid);
            m.addProperty("itemId", str(item, "id"));
            item.addProperty("votes", num(item, "votes") + 1);
            return null;
        });
        on("survey/commitSurvey", this::commitSurvey);
        on("readCount/save", r -> {
            JsonObject o = record("readRecords", need(r));
            o.addProperty("sourceId", r.s("sourceId"));
            o.addProperty("sourceType", r.s("sourceType"));
            o.addProperty("seconds", r.i(0, "readTimeTotal"));
            o.addProperty("playPosition", r.s("playPosition"));
            return null;
        });
        on("progress/save", r -> {
            String uid = need(r);
            JsonObject p = db.find("progress", "userId", uid, "sourceId", r.s("sourceId"));
            if (p == null) p = record("progress", uid);
            // Every request parameter is copied onto the progress record as sent, with no check of
            // its names or values.
            for (Map.Entry<String, JsonElement> e : r.p.entrySet()) p.add(e.getKey(), e.getValue());
            p.addProperty("dateTime", Store.now());
            return null;
        });
        on("live/updateViewNum", r -> {   // a course's session counts for its course
            JsonObject session = db.nested("lives", r.s("id"));
            JsonObject l = found(db.byId("lives", session == null ? r.s("id") : str(session, "parentId")));
            l.addProperty("viewNum", num(l, "viewNum") + 1);
            return null;
        });
        on("score/sign", this::sign);

        // TOGGLE
        on("act/follow", r -> toggle(r, "follows", null));
        on("act/like", r -> toggle(r, "likes", "likesNum"));
        on("act/saveApp", r -> {
            String uid = need(r);
            String live = found(db.byId("lives", r.s("liveId", "id"))).get("id").getAsString();
            if (db.find("appointments", "userId", uid, "liveId", live) == null) record("appointments", uid).addProperty("liveId", live);
            return null;
        });

        // MINE: the current user's relation records joined with their targets
        on("act/getMyFollowPage", this::myFollows);
        on("act/getMyHistoryPage", r -> {
            String uid = need(r), type = r.s("type", "sourceType");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : newest(db.all("history", "userId", uid))) {
                String st = str(h, "sourceType");
                if (type != null && !type.equals(st) && !("activity".equals(type) && "activities".equals(Store.collOf(st)))) continue;
                JsonObject t = db.target(st, str(h, "sourceId"));
                if (t == null) continue;
                JsonObject o = db.view(db.collFor(t), t, uid);
                o.addProperty("dateTime", str(h, "dateTime"));
                out.add(o);
            }
            return page(r, out);
        });
        on("readCount/userReadRecords", r -> {
            String uid = r.uid();   // signed out: no records
            List<JsonObject> out = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (JsonObject rr : newest(db.all("readRecords", "userId", uid))) {
                String st = str(rr, "sourceType");
                JsonObject t = db.target(st, str(rr, "sourceId"));
                if (t == null || !seen.add(str(t, "id"))) continue;
                String coll = db.collFor(t);
                JsonObject o = db.view(coll, t, uid);
                if ("ebooks".equals(coll)) o.addProperty("type", "ebook");
                out.add(o);
            }
            return out;
        });
        on("ebookTag/getPage", r -> page(r, db.all("ebookTags", "userId", need(r), "sourceId", r.s("sourceId"))));
        on("ebookTag/delete", r -> {
            db.c("ebookTags").remove(found(db.find("ebookTags", "userId", need(r), "id", r.s("id"))));
            return null;
        });
        on("score/recored", r -> {
            String uid = need(r), type = r.s("type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newest(db.all("scoreRecords", "userId", uid))) {
                int sc = num(o, "score");
                if ("0".equals(type) && sc < 0 || "1".equals(type) && sc >= 0) continue;
                out.add(o.deepCopy());
            }
            return page(r, out);
        });

        // SEARCH
        on("index/search", r -> page(r, search(r, r.s("type"))));
        on("index/allInOne", r -> page(r, search(r, r.s("type"))));

        // STAT
        Stats st = new Stats(s, this);
        on("statistics/read", st::read);
        on("statisticsGroup/read", st::groupRead);
        on("readCount/read", st::myReading);
        on("readCount/getReadCountDay", st::userRanking);
        on("vote/ranking", st::voteRanking);
        on("survey/ranking", st::surveyRanking);
        on("index/totalSourceCount", st::totals);
        on("video/index", st::videoIndex);
        on("score/getSignList", st::signList);
        on("score/getMyScore", st::myScore);
        on("score/receive", st::receive);

        // AUTH, USER, KV, FILE
        new Auth(s, this).install();
        on("login/upload", s::upload);

        // Licence check: member activation is never granted, and no code is issued.
        on("code/act", r -> { need(r); throw new StubServer.Refusal(REFUSED, "激活码无效，无法激活会员"); });
        on("code/appReceive", r -> { need(r); throw new StubServer.Refusal(REFUSED, "暂无可领取的激活码"); });
    }

    // ----- helpers used by the operations -----

    String need(StubServer.Req r) {
        if (r.user == null) throw new StubServer.Refusal(NOT_LOGGED_IN, "请先登录");
        return r.uid();
    }

    static JsonObject found(JsonObject o) {
        if (o == null) throw new StubServer.Refusal(NOT_FOUND, "资源不存在");
        return o;
    }

    static boolean orgOk(StubServer.Req r, JsonObject rec) {
        String org = str(rec, "orgKey");
        return org == null || org.isEmpty() || org.equals(r.orgKey);
    }

    private void list(String path, String coll, String spec) {
        on(path, r -> page(r, db.views(coll, select(r, coll, spec), r.uid())));
    }

    /** Records of coll matching the spec, restricted to the org, in the requested order. */
    List<JsonObject> select(StubServer.Req r, String coll, String spec) {
        List<String[]> filters = new ArrayList<>();
        Set<String> used = new HashSet<>();
        for (String part : spec.split(";")) {
            if (part.isEmpty()) continue;
            boolean like = part.contains("~");
            String[] fk = part.split(like ? "~" : "=");
            String[] keys = fk[1].split(",");
            used.addAll(Arrays.asList(keys));
            String v = r.s(keys);
            // A filter applies only when one of its request keys has a value, and values are
            // compared as strings. For example "ebookName~ebookName,libraryName,name" with
            // name=Sea keeps records whose ebookName contains "sea" in any case.
            if (v != null) filters.add(new String[]{fk[0], like ? "~" : "=", v});
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : db.c(coll)) {
            if (!orgOk(r, o)) continue;
            boolean ok = true;
            for (String[] f : filters) {
                String have = str(o, f[0]);
                ok &= f[1].equals("=") ? f[2].equals(have) : have != null && have.toLowerCase().contains(f[2].toLowerCase());
            }
            if (ok) out.add(o);
        }
        // Sorting by "sort" comes first, and the hot or new reorderings below are stable over it.
        // A record without "sort" ranks as whatever num gives for an absent field.
        out.sort(Comparator.comparingInt(o -> num(o, "sort")));
        String order = null;
        for (String k : new String[]{"recommendType", "recommendFlag", "sort"}) if (order == null && !used.contains(k)) order = r.s(k);
        if ("hot".equals(order) || "1".equals(order)) return hot(out);
        if ("new".equals(order) || "0".equals(order)) return newest(out);
        return out;
    }

    /** Hot first: records flagged "hot", then by viewNum. */
    static List<JsonObject> hot(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort(Comparator.comparingInt((JsonObject o) -> Store.yes(o, "hot") ? 0 : 1).thenComparing(o -> -num(o, "viewNum")));
        return out;
    }

    /** Newest first by dateTime/createDate. */
    static List<JsonObject> newest(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort(Comparator.comparing((JsonObject o) -> {
            LocalDateTime w = Store.when(o);
            return w == null ? LocalDateTime.MIN : w;
        }).reversed());
        return out;
    }

    private List<JsonObject> topicsHolding(String sourceId) {
        Set<String> ids = new HashSet<>();
        for (JsonObject i : db.all("topicItems", "sourceId", sourceId)) ids.add(str(i, "topicId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : db.c("bookTopics")) if (ids.contains(str(t, "id"))) out.add(t);
        return out;
    }

    /** A topic item as its source record in the display form, or null when the source is gone. */
    JsonObject itemView(StubServer.Req r, JsonObject item) {
        String type = str(item, "sourceType");
        JsonObject t = db.target(type, str(item, "sourceId"));
        if (t == null) return null;
        JsonObject o = db.view(db.collFor(t), t, r.uid());
        o.addProperty("type", type);
        if (!o.has("sourceId")) o.addProperty("sourceId", str(t, "id"));   // a short video's sourceId is its author
        return o;
    }

    /** Adds sourceList (the first items, display-mapped) to each topic. */
    private List<JsonObject> withSourceLists(StubServer.Req r, List<JsonObject> topics) {
        for (JsonObject t : topics) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject i : db.all("topicItems", "topicId", str(t, "id"))) {
                JsonObject o = itemView(r, i);
                if (o != null && l.size() < 6) l.add(o);
            }
            t.add("sourceList", StubServer.arr(l));
        }
        return topics;
    }

    /** Items of a topic of the given source types (comma list), filtered by firstCateId and name. */
    private List<JsonObject> topicItems(StubServer.Req r, String types) {
        Set<String> want = types == null ? null : new HashSet<>(Arrays.asList(types.split(",")));
        String cate = r.s("firstCateId", "category1Id"), name = r.s("name");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : db.all("topicItems", "topicId", r.s("topicId", "id"))) {
            if (want != null && !want.contains(str(i, "sourceType"))) continue;
            JsonObject o = itemView(r, i);
            if (o == null) continue;
            if (cate != null && !cate.equals(str(i, "cateId")) && !cate.equals(str(o, "firstCateId")) && !cate.equals(str(o, "category1Id"))) continue;
            if (name != null && (str(o, "name") == null || !str(o, "name").contains(name))) continue;
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> associated(StubServer.Req r, String coll) {
        String cate = r.s("firstCateId", "category1Id"), id = r.s("id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : hot(db.c(coll)))
            if ((cate == null || cate.equals(str(o, "firstCateId"))) && !str(o, "id").equals(id) && l.size() < 10) l.add(o);
        return db.views(coll, l, r.uid());
    }

    /** Two-level category tree: roots (no parentId) with their children, if any. */
    private List<JsonObject> tree(List<JsonObject> cats) {
        List<JsonObject> roots = new ArrayList<>();
        for (JsonObject c : cats) {
            String parent = str(c, "parentId");
            if (parent != null && !parent.isEmpty()) continue;
            JsonObject o = c.deepCopy();
            JsonArray kids = new JsonArray();
            for (JsonObject k : cats) if (str(c, "id").equals(str(k, "parentId"))) kids.add(k.deepCopy());
            if (kids.size() > 0) o.add("children", kids);   // a leaf has no children list
            roots.add(o);
        }
        return roots;
    }

    private void get(String path, String coll, String historyType) {
        on(path, r -> {
            JsonObject rec = found(db.byId(coll, r.s("id", "sourceId", "surveyId")));
            if (historyType != null) {
                // Each fetch by id counts as one view, signed in or not, with no de-duplication
                // per user.
                if (!coll.equals("lives")) rec.addProperty("viewNum", num(rec, "viewNum") + 1);   // lives: live/updateViewNum
                if (r.user != null) {
                    String type = coll.equals("audios") && str(rec, "audioCategory") != null ? str(rec, "audioCategory") : historyType;
                    JsonObject h = db.find("history", "userId", r.uid(), "sourceId", str(rec, "id"));
                    if (h == null) {
                        h = record("history", r.uid());
                        h.addProperty("sourceId", str(rec, "id"));
                    }
                    h.addProperty("sourceType", type);
                    h.addProperty("dateTime", Store.now());
                }
            }
            JsonObject o = db.view(coll, rec, r.uid());
            String id = str(rec, "id");
            if (coll.equals("ebooks")) {
                List<JsonObject> experts = new ArrayList<>();
                JsonElement ids = rec.get("relatedExpertIds");
                if (ids != null && ids.isJsonArray())
                    for (JsonElement e : ids.getAsJsonArray()) if (db.byId("companies", e.getAsString()) != null) experts.add(db.byId("companies", e.getAsString()));
                o.add("relatedExperts", StubServer.arr(db.views("companies", experts, r.uid())));
                o.addProperty("relatedColumnNum", topicsHolding(id).size());
            } else if (coll.equals("bookTopics")) {
                for (String k : KINDS) o.addProperty(k + "Num", db.all("topicItems", "topicId", id, "sourceType", k).size());
            } else if (coll.equals("activities")) {
                o.add("questionList", StubServer.arr(db.views("surveyQuestions", db.all("surveyQuestions", "surveyId", id), r.uid())));
                o.addProperty("articleNum", db.all("articles", "activityId", id).size());
            } else if (coll.equals("companies")) {
                o.add("videoList", StubServer.arr(db.views("videos", db.all("videos", "sourceId", id), r.uid())));
                o.add("articleList", StubServer.arr(db.views("articles", db.all("articles", "sourceId", id), r.uid())));
            }
            return o;
        });
    }

    /** A new record of coll owned by uid, with id and dates. */
    JsonObject record(String coll, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("id", db.newId(coll));
        if (uid != null) o.addProperty("userId", uid);
        o.addProperty("dateTime", Store.now());
        o.addProperty("createDate", Store.now());
        db.c(coll).add(o);
        return o;
    }

    /** Inserts the request's params (and the spec's aliases) into coll. */
    private JsonObject insert(StubServer.Req r, String coll, String spec, String status) {
        JsonObject o = record(coll, r.uid());
        for (Map.Entry<String, JsonElement> e : r.p.entrySet()) if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue());
        for (String part : spec.split(";")) {
            if (part.isEmpty()) continue;
            String[] fk = part.split("=");
            String v = r.s(fk[1].split(","));
            if (v != null) o.addProperty(fk[0], v);
        }
        // Posts, issues, replies, vote items and comments are stored with status 0. visible()
        // shows a status-0 comment only to its author.
        if (status != null) o.addProperty("status", Integer.parseInt(status));
        return o;
    }

    private void add(String path, String coll, String spec, boolean login, String status) {
        on(path, r -> {
            if (login) need(r);
            insert(r, coll, spec, status);
            return null;
        });
    }

    /** act/follow and act/like: flag 0 = add the relation, 1 = remove it. */
    private Object toggle(StubServer.Req r, String coll, String counter) {
        String uid = need(r), id = r.s("targetId", "id"), type = r.s("targetType", "type");
        if (id == null) throw new StubServer.Refusal(BAD, "缺少目标");
        JsonObject have = db.find(coll, "userId", uid, "targetId", id);
        boolean add = r.i(0, "flag") == 0;
        JsonObject target = db.target(type, id);
        // The target need not exist. A follow or like of an id that matches no record is still
        // stored, and only the counter is left alone. A missing flag reads as 0, which means add.
        if (add && have == null) {
            JsonObject o = record(coll, uid);
            o.addProperty("targetId", id);
            o.addProperty("targetType", type);
            if (counter != null && target != null) target.addProperty(counter, num(target, counter) + 1);
        } else if (!add && have != null) {
            db.c(coll).remove(have);
            // The counter never goes below 0, even when it was already 0 before the removal.
            if (counter != null && target != null) target.addProperty(counter, Math.max(0, num(target, counter) - 1));
        }
        return null;
    }

    private boolean visible(StubServer.Req r, JsonObject c) {
        return num(c, "status") == 1 || (r.uid() != null && r.uid().equals(str(c, "userId")));
    }

    /** act/getCommentPage: top-level comments of a source, or the current user's own. */
    private Object comments(StubServer.Req r) {
        String src = r.s("sourceId", "targetId", "id"), type = r.s("sourceType", "type");
        String me = src == null ? need(r) : r.uid();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : db.c("comments")) {
            String parent = str(c, "parentId");
            if (parent != null && !parent.isEmpty()) continue;
            if (src == null ? me.equals(str(c, "userId"))
                    : src.equals(str(c, "sourceId")) && (type == null || type.equals(str(c, "sourceType"))) && visible(r, c)) l.add(c);
        }
        List<JsonObject> out = db.views("comments", newest(l), r.uid());
        for (JsonObject o : out) {
            o.addProperty("linkId", str(o, "sourceId"));
            o.addProperty("type", str(o, "sourceType"));
        }
        return page(r, out);
    }

    /** act/getMyFollowPage: my follows of a type as FollowBean. */
    private Object myFollows(StubServer.Req r) {
        String uid = need(r), type = r.s("targetType", "type"), cate = r.s("firstCateId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : newest(db.all("follows", "userId", uid))) {
            String tt = str(f, "targetType");
            if (type != null && !type.equals(tt)) continue;
            JsonObject t = db.target(tt, str(f, "targetId"));
            String coll = t == null ? null : db.collFor(t);
            JsonObject v = t == null ? new JsonObject() : db.view(coll, t, uid);
            if (cate != null && !cate.equals(str(v, "firstCateId")) && !cate.equals(str(v, "category1Id"))) continue;
            JsonObject o = v.deepCopy();
            o.addProperty("targetId", str(f, "targetId"));
            o.addProperty("targetType", tt);
            o.addProperty("targetName", str(v, "name"));
            o.addProperty("targetImg", str(v, "img"));
            o.addProperty("targetAuthor", str(v, "author"));
            o.addProperty("targetAuthorImg", str(v, "authorImg"));
            o.addProperty("targetSourceType", str(v, "sourceType") != null ? str(v, "sourceType") : tt);
            o.addProperty("status", "lives".equals(coll) || t == null ? 0 : num(t, "status"));
            o.addProperty("content", str(v, "info"));
            o.addProperty("hasFollow", true);
            o.addProperty("dateTime", str(f, "dateTime"));
            o.addProperty("ebookUrl", str(v, "localUrl"));
            JsonObject prog = db.find("progress", "userId", uid, "sourceId", str(f, "targetId"));
            JsonObject marks = new JsonObject();
            marks.addProperty("androidMarks", prog == null ? null : str(prog, "androidColumn"));
            o.add("ebookProgress", marks);
            out.add(o);
        }
        return page(r, out);
    }

    /** index/search: keyword over one collection (by type) or all, in the SearchBean form. */
    private List<JsonObject> search(StubServer.Req r, String type) {
        String key = r.s("keyword", "name", "content", "keyWord");
        List<String> colls = new ArrayList<>();
        String field = null;
        if (type != null && Store.TYPES.containsKey(type)) {
            String[] cf = Store.TYPES.get(type).split(":");
            colls.add(cf[0]);
            if (cf.length > 1) field = cf[1];
        } else {
            colls.addAll(Arrays.asList("ebooks", "audios", "videos", "lives", "libraries", "articles", "companies", "bookTopics", "activities"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (String c : colls) {
            for (JsonObject o : db.c(c)) {
                if (!orgOk(r, o) || field != null && !type.equals(str(o, field))) continue;
                JsonObject v = db.view(c, o, r.uid());
                String text = (str(v, "name") + " " + str(v, "author") + " " + str(v, "info")).toLowerCase();
                if (key != null && !text.contains(key.toLowerCase())) continue;
                if (!v.has("addTime")) v.addProperty("addTime", str(v, "createDate"));
                out.add(v);
            }
        }
        return out;
    }

    private Object commitSurvey(StubServer.Req r) {
        String uid = need(r), survey = r.s("surveyId", "id");
        JsonElement sel = r.p.get("selectedList");
        if (sel != null && sel.isJsonPrimitive()) sel = com.google.gson.JsonParser.parseString(sel.getAsString());
        Set<String> chosen = new HashSet<>();
        if (sel != null && sel.isJsonArray())
            for (JsonElement e : sel.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String id = str(o, "optionId") != null ? str(o, "optionId") : str(o, "id");
                if (id != null) chosen.add(id);
            }
        int score = 0;
        // A right question scores its own score but at least 1. For example, two right questions
        // scored 5 and 0 give 5 + 1 = 6.
        for (JsonObject q : db.all("surveyQuestions", "surveyId", survey)) if (answeredRight(q, chosen)) score += Math.max(1, num(q, "score"));
        JsonObject a = record("surveyAnswers", uid);
        a.addProperty("surveyId", survey);
        a.addProperty("longSec", r.s("longSec"));
        a.add("selectedList", sel);
        a.add("chosen", StubServer.arr(toJson(chosen)));
        a.addProperty("correctScore", score);
        return null;
    }

    /** A question is right when the chosen options of it are exactly its correct ones. */
    private static boolean answeredRight(JsonObject q, Set<String> chosen) {
        boolean any = false, right = true;
        if (!q.has("options")) return false;
        for (JsonElement e : q.getAsJsonArray("options")) {
            JsonObject opt = e.getAsJsonObject();
            boolean picked = chosen.contains(str(opt, "id"));
            any |= picked;
            right &= picked == Store.yes(opt, "correct");
        }
        return any && right;
    }

    private static List<JsonElement> toJson(Set<String> ids) {
        List<JsonElement> l = new ArrayList<>();
        for (String id : ids) l.add(new com.google.gson.JsonPrimitive(id));
        return l;
    }

    private Object surveyResult(StubServer.Req r) {
        String uid = need(r), survey = r.s("surveyId", "id");
        List<JsonObject> mine = newest(db.all("surveyAnswers", "userId", uid, "surveyId", survey));
        if (mine.isEmpty()) throw new StubServer.Refusal(NOT_FOUND, "尚未作答");
        Set<String> chosen = new HashSet<>();
        for (JsonElement e : mine.get(0).getAsJsonArray("chosen")) chosen.add(e.getAsString());
        JsonObject o = new JsonObject();
        List<JsonObject> qs = new ArrayList<>();
        for (JsonObject q : db.all("surveyQuestions", "surveyId", survey)) {
            JsonObject v = q.deepCopy();
            v.addProperty("correctFlag", answeredRight(q, chosen));
            qs.add(v);
        }
        o.add("questionList", StubServer.arr(qs));
        o.addProperty("correctScore", num(mine.get(0), "correctScore"));
        o.addProperty("longSec", str(mine.get(0), "longSec"));
        return o;
    }

    /** score/sign: once a day; the day's score of the 7-day cycle is added. */
    private Object sign(StubServer.Req r) {
        String uid = need(r);
        if (db.find("signs", "userId", uid, "date", Store.today()) != null) throw new StubServer.Refusal(BAD, "今天已经签到过了");
        int streak = streak(uid) + 1;
        JsonObject sg = record("signs", uid);
        sg.addProperty("date", Store.today());
        // The 7-day cycle wraps rather than stopping. A streak of 8 scores as day (8 - 1) % 7 + 1
        // = 1, and a streak of 7 scores as day 7.
        score(uid, "signDay", dayScore((streak - 1) % 7 + 1), "签到");
        return null;
    }

    /** Consecutive signed days ending today (or yesterday when today is not signed yet). */
    int streak(String uid) {
        LocalDate d = LocalDate.now();
        if (db.find("signs", "userId", uid, "date", d.toString()) == null) d = d.minusDays(1);
        int n = 0;
        while (db.find("signs", "userId", uid, "date", d.toString()) != null) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    int dayScore(int day) {
        for (JsonObject o : db.c("signDays")) if (num(o, "day") == day) return num(o, "score");
        // A day with no signDays record scores 0 rather than being refused.
        return 0;
    }

    /** Adds a score record and changes the user's score. */
    void score(String uid, String keyword, int score, String desc) {
        JsonObject rec = record("scoreRecords", uid);
        rec.addProperty("keyword", keyword);
        rec.addProperty("score", score);
        rec.addProperty("scoreDesc", desc);
        JsonObject u = db.byId("users", uid);
        u.addProperty("score", num(u, "score") + score);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    String newToken(String uid) {
        String t = UUID.randomUUID().toString().replace("-", "");
        // The token is only a key in the session map, with no end time set here. It lasts until
        // login/logout removes it.
        db.sessions.put(t, uid);
        return t;
    }

    /**
     * The number is zero-padded to six digits, so 42 gives "000042".
     */
    String smsCode() { return String.format("%06d", random.nextInt(1000000)); }
}
