// Part of the backend stand-in (see StubServer): the STAT operations, aggregates over readRecords,
// signs, scoreRecords, voteItems and surveyAnswers for a period day/week/month/year back from now.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.num;
import static stubserver.Store.str;

class Stats {
    private final Store db;
    private final Routes routes;

    Stats(StubServer s, Routes routes) {
        this.db = s.db;
        this.routes = routes;
    }

    /** Reading seconds per source id in the period; video episodes count for their video. */
    private Map<String, Integer> secondsBySource(LocalDateTime since, String uid) {
        // Seconds keyed by source id; merge adds each record's seconds to what the id already has.
        Map<String, Integer> m = new HashMap<>();
        for (JsonObject rr : db.c("readRecords")) {
            // && binds tighter than ||, so a record is skipped when it lies outside the period or
            // belongs to another user; a null uid keeps every user's records.
            if (!Store.inPeriod(rr, since) || uid != null && !uid.equals(str(rr, "userId"))) continue;
            String id = str(rr, "sourceId");
            if ("videoSource".equals(str(rr, "sourceType"))) {
                // A video record's sourceId names an episode; when it is found under "videos", its
                // parentId replaces the id so the time counts for the whole video, otherwise the
                // episode id is kept.
                JsonObject ep = db.nested("videos", id);
                if (ep != null) id = str(ep, "parentId");
            }
            // Example: records of 30 and 45 seconds with the same id give 75.
            m.merge(id, num(rr, "seconds"), Integer::sum);
        }
        return m;
    }

    /** statistics/read: sources of a type ranked by reading time in the period. */
    Object read(StubServer.Req r) {
        String st = r.s("sourceType");
        // "topic" reads bookTopics, other types go through Store.collOf, and an unknown type falls
        // back to ebooks.
        String coll = "topic".equals(st) ? "bookTopics" : Store.collOf(st);
        if (coll == null) coll = "ebooks";
        // A null uid sums the reading time of all users.
        Map<String, Integer> secs = secondsBySource(Store.since(r.s("type")), null);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : db.c(coll)) {
            if (!Routes.orgOk(r, o)) continue;
            int sum = secs.getOrDefault(str(o, "id"), 0);
            // A topic's total is its own id's seconds plus those of every item source in it.
            if (coll.equals("bookTopics"))
                for (JsonObject i : db.all("topicItems", "topicId", str(o, "id"))) sum += secs.getOrDefault(str(i, "sourceId"), 0);
            JsonObject v = db.view(coll, o, r.uid());
            v.addProperty("seconds", sum);
            out.add(v);
        }
        // Most seconds first, and on equal seconds the higher viewNum first.
        out.sort((a, b) -> num(b, "seconds") != num(a, "seconds") ? num(b, "seconds") - num(a, "seconds") : num(b, "viewNum") - num(a, "viewNum"));
        // At most 20 rows.
        return out.subList(0, Math.min(20, out.size()));
    }

    /** statisticsGroup/read: organisations ranked by their users' reading time, with a share. */
    Object groupRead(StubServer.Req r) {
        LocalDateTime since = Store.since(r.s("type"));
        String st = r.s("sourceType");
        List<JsonObject> out = new ArrayList<>();
        int total = 0;
        for (JsonObject org : db.c("orgs")) {
            int sum = 0;
            // An organisation's seconds are the sum over the users whose orgKey matches, for the
            // requested source type.
            for (JsonObject u : db.all("users", "orgKey", str(org, "orgKey"))) sum += db.seconds(str(u, "id"), st, since);
            JsonObject o = new JsonObject();
            o.addProperty("id", str(org, "orgKey"));
            o.addProperty("name", str(org, "orgName"));
            o.addProperty("img", str(org, "orgLogo"));
            o.addProperty("seconds", sum);
            total += sum;
            out.add(o);
        }
        for (JsonObject o : out)
            o.addProperty("percent", total == 0 ? "0%" : String.format("%.1f%%", 100.0 * num(o, "seconds") / total));
        // The sort comes after the percents, so they do not depend on order.
        out.sort((a, b) -> num(b, "seconds") - num(a, "seconds"));
        return out;
    }

    /** readCount/read: my reading minutes per kind, counts and a chart over the period. */
    Object myReading(StubServer.Req r) {
        String uid = routes.need(r), type = r.s("type");
        LocalDateTime since = Store.since(type);
        JsonObject o = new JsonObject();
        // Minutes come from integer division, so 119 seconds shows as 1; the values are strings.
        o.addProperty("timeTotal", String.valueOf(db.seconds(uid, null, since) / 60));
        for (String k : new String[]{"ebook", "abook", "videoSource"}) {
            o.addProperty(k + "TimeTotal", String.valueOf(db.seconds(uid, k, since) / 60));
            Set<String> ids = new HashSet<>();
            // The set keeps distinct source ids, so a book read twice in the period counts once.
            for (JsonObject rr : db.all("readRecords", "userId", uid, "sourceType", k)) if (Store.inPeriod(rr, since)) ids.add(str(rr, "sourceId"));
            o.addProperty(k + "Count", ids.size());
        }
        // Buckets: hours of today, days of the week/month, months of the year.
        LocalDateTime now = LocalDateTime.now();
        List<String> xs = new ArrayList<>();
        List<LocalDateTime[]> spans = new ArrayList<>();
        if ("year".equals(type)) {
            // Twelve monthly buckets, from the first day of the month eleven months back to the
            // current month.
            for (int i = 11; i >= 0; i--) {
                LocalDateTime a = LocalDate.now().withDayOfMonth(1).minusMonths(i).atStartOfDay();
                xs.add(a.format(DateTimeFormatter.ofPattern("yyyy-MM")));
                spans.add(new LocalDateTime[]{a, a.plusMonths(1)});
            }
        } else if ("week".equals(type) || "month".equals(type)) {
            // Daily buckets ending today: 7 for a week, 30 for a month.
            for (int i = "week".equals(type) ? 6 : 29; i >= 0; i--) {
                LocalDateTime a = LocalDate.now().minusDays(i).atStartOfDay();
                xs.add(a.format(DateTimeFormatter.ofPattern("MM-dd")));
                spans.add(new LocalDateTime[]{a, a.plusDays(1)});
            }
        } else {
            // Any other type gives hourly buckets of today, up to the current hour; at 09:30 that
            // is ten buckets, 0:00 to 9:00.
            for (int h = 0; h <= now.getHour(); h++) {
                LocalDateTime a = LocalDate.now().atStartOfDay().plusHours(h);
                xs.add(h + ":00");
                spans.add(new LocalDateTime[]{a, a.plusHours(1)});
            }
        }
        JsonArray x = new JsonArray(), y = new JsonArray();
        for (int i = 0; i < xs.size(); i++) {
            int sec = 0;
            // Each bucket rescans all of the user's records and keeps those whose time lies in
            // [start, end); records without a time are skipped. The chart uses its own buckets,
            // not since.
            for (JsonObject rr : db.all("readRecords", "userId", uid)) {
                LocalDateTime w = Store.when(rr);
                if (w != null && !w.isBefore(spans.get(i)[0]) && w.isBefore(spans.get(i)[1])) sec += num(rr, "seconds");
            }
            x.add(xs.get(i));
            y.add(sec / 60);
        }
        o.add("userReportXList", x);
        o.add("userReportYList", y);
        return o;
    }

    /** readCount/getReadCountDay: users ranked by reading time in the period, and my place. */
    Object userRanking(StubServer.Req r) {
        LocalDateTime since = Store.since(r.s("type"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : db.c("users")) {
            JsonObject w = new JsonObject();
            w.addProperty("userId", str(u, "id"));
            w.addProperty("userName", str(u, "name"));
            w.addProperty("userImg", str(u, "userImg"));
            // Time over all source types in the period.
            w.addProperty("seconds", db.seconds(str(u, "id"), null, since));
            list.add(w);
        }
        list.sort((a, b) -> num(b, "seconds") - num(a, "seconds"));
        JsonObject mine = null;
        for (int i = 0; i < list.size(); i++) {
            JsonObject w = list.get(i);
            // Users with equal seconds still get different places, in sorted order.
            w.addProperty("ranking", i + 1);
            w.addProperty("longSec", num(w, "seconds") / 60 + "分钟");
            // Share of the other users ranked below: with 5 users, place 1 gives 100, place 3
            // gives 50 and place 5 gives 0. A lone user gets 100.
            int beaten = list.size() <= 1 ? 100 : 100 * (list.size() - 1 - i) / (list.size() - 1);
            w.addProperty("percent", "超过了" + beaten + "%的用户");
            // mine stays null when the caller is not among the users, and Gson then stores
            // myRanking as JSON null.
            if (str(w, "userId").equals(r.uid())) mine = w;
        }
        JsonObject o = new JsonObject();
        o.add("myRanking", mine);
        // Only the first 20 are listed, but myRanking is taken over all users, so it can be below
        // 20.
        o.add("rankingList", StubServer.arr(list.subList(0, Math.min(20, list.size()))));
        return o;
    }

    /** vote/ranking: entries of a vote by votes. */
    Object voteRanking(StubServer.Req r) {
        List<JsonObject> list = db.views("voteItems", db.all("voteItems", "activityId", r.s("activityId", "id")), r.uid());
        // Most votes first. The loop below adds name, author and voteNum copied from itemName,
        // playerName and votes.
        list.sort((a, b) -> num(b, "votes") - num(a, "votes"));
        for (int i = 0; i < list.size(); i++) {
            JsonObject w = list.get(i);
            w.addProperty("ranking", i + 1);
            w.addProperty("name", str(w, "itemName"));
            w.addProperty("author", str(w, "playerName"));
            w.addProperty("voteNum", num(w, "votes"));
        }
        return ranked(list);
    }

    /** survey/ranking: each user's best answer by score, then by time. */
    Object surveyRanking(StubServer.Req r) {
        Map<String, JsonObject> best = new HashMap<>();
        for (JsonObject a : db.all("surveyAnswers", "surveyId", r.s("surveyId", "id"))) {
            JsonObject b = best.get(str(a, "userId"));
            // Only a strictly higher correctScore replaces the kept answer, so on a tie a user
            // keeps the first answer seen.
            if (b == null || num(a, "correctScore") > num(b, "correctScore")) best.put(str(a, "userId"), a);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : best.values()) {
            JsonObject w = db.view("surveyAnswers", a, r.uid());
            // The answer's selections are dropped from the ranking rows.
            w.remove("selectedList");
            list.add(w);
        }
        // Higher score first; on equal scores the smaller longSec ranks higher.
        list.sort((a, b) -> num(b, "correctScore") != num(a, "correctScore") ? num(b, "correctScore") - num(a, "correctScore") : num(a, "longSec") - num(b, "longSec"));
        for (int i = 0; i < list.size(); i++) list.get(i).addProperty("ranking", i + 1);
        return ranked(list);
    }

    private static JsonObject ranked(List<JsonObject> list) {
        JsonObject o = new JsonObject();
        // The same array goes under both list and rankingList, with its size as totalCount.
        o.add("list", StubServer.arr(list));
        o.add("rankingList", StubServer.arr(list));
        o.addProperty("totalCount", list.size());
        return o;
    }

    /** index/totalSourceCount: number of records of each kind. */
    Object totals(StubServer.Req r) {
        Map<String, Object> m = Routes.map("ebookNum", db.c("ebooks").size(), "abookNum", db.c("audios").size(),
                "videoNum", db.c("videos").size(), "liveNum", db.c("lives").size(), "articleNum", db.c("articles").size(),
                "libraryNum", db.c("libraries").size(), "topicNum", db.c("bookTopics").size(),
                "expertsNum", db.all("companies", "type", "experts").size(), "organNum", db.all("companies", "type", "organ").size());
        return m;
    }

    /** video/index: hot and new videos and the video categories. */
    Object videoIndex(StubServer.Req r) {
        List<JsonObject> hot = db.views("videos", Routes.hot(db.c("videos")), r.uid());
        List<JsonObject> fresh = db.views("videos", Routes.newest(db.c("videos")), r.uid());
        // At most 8 rows each, in the order given by Routes.hot and Routes.newest.
        return Routes.map("hotList", hot.subList(0, Math.min(8, hot.size())), "newList", fresh.subList(0, Math.min(8, fresh.size())),
                "categoryList", db.all("categories", "type", "video"));
    }

    /** Whether the user did today what a score template asks for. */
    private boolean done(String uid, String keyword) {
        String today = Store.today();
        switch (keyword) {
            // Signing counts only when a signs record carries today's date.
            case "sign": return db.find("signs", "userId", uid, "date", today) != null;
            case "comment": return today(db.all("comments", "userId", uid));
            case "publish": return today(db.all("posts", "userId", uid));
            case "live": return today(db.all("history", "userId", uid, "sourceType", "live"));
            case "activity": return today(db.all("voteMembers", "userId", uid)) || today(db.all("surveyAnswers", "userId", uid));
            case "improve": {
                JsonObject u = db.byId("users", uid);
                // Completing the profile is not tied to today: it needs a name and a non-empty
                // userImg.
                return str(u, "name") != null && str(u, "userImg") != null && !str(u, "userImg").isEmpty();
            }
            // Any other keyword is taken as a readRecords sourceType read today.
            default: return today(db.all("readRecords", "userId", uid, "sourceType", keyword));
        }
    }

    private static boolean today(List<JsonObject> l) {
        // True when any record falls in the period that starts at today's midnight.
        for (JsonObject o : l) if (Store.inPeriod(o, LocalDate.now().atStartOfDay())) return true;
        return false;
    }

    private boolean claimed(String uid, String keyword) {
        List<JsonObject> l = db.all("scoreRecords", "userId", uid, "keyword", keyword);
        // "improve" is claimed once for good, while other tasks count as claimed only for a claim
        // made today.
        return "improve".equals(keyword) ? !l.isEmpty() : today(l);
    }

    /** Score templates with signFlag "0" not done, "1" ready to claim, "2" claimed. */
    private List<JsonObject> templates(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : db.c("scoreTemplates")) {
            // The copy gets signFlag, so the stored template is left unchanged.
            JsonObject o = t.deepCopy();
            String k = str(t, "keyword");
            // claimed is checked first, so a claimed task shows "2" even though it is also done.
            o.addProperty("signFlag", claimed(uid, k) ? "2" : done(uid, k) ? "1" : "0");
            out.add(o);
        }
        return out;
    }

    /** score/getSignList: today's state, the 7-day cycle and the reward templates. */
    Object signList(StubServer.Req r) {
        String uid = routes.need(r);
        boolean signed = db.find("signs", "userId", uid, "date", Store.today()) != null;
        int streak = routes.streak(uid);
        // The day within the 7-day cycle: streak 0 gives 0, 7 gives 7, 8 gives 1 and 15 gives 1.
        int inCycle = streak == 0 ? 0 : (streak - 1) % 7 + 1;
        List<JsonObject> days = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            JsonObject o = new JsonObject();
            o.addProperty("day", d);
            o.addProperty("score", routes.dayScore(d));
            // Days 1 to inCycle of the cycle are marked as signed.
            o.addProperty("sign", d <= inCycle);
            days.add(o);
        }
        // When already signed, today's score is that of the current cycle day; otherwise it is the
        // next day's, wrapping from 7 to 1 (inCycle 3 gives 4).
        int todayDay = signed ? inCycle : inCycle % 7 + 1;
        return Routes.map("hasSign", signed, "signCount", streak, "todaySignScore", routes.dayScore(todayDay),
                "days", days, "scoreTemplates", templates(uid), "score", num(db.byId("users", uid), "score"));
    }

    /** score/getMyScore: my score and the tasks. */
    Object myScore(StubServer.Req r) {
        String uid = routes.need(r);
        return Routes.map("score", num(db.byId("users", uid), "score"), "scoreTemplates", templates(uid));
    }

    /** score/receive: claims a done, unclaimed task's score. */
    Object receive(StubServer.Req r) {
        String uid = routes.need(r), k = r.s("keyword");
        JsonObject t = db.find("scoreTemplates", "keyword", k);
        // Checks run in order: unknown task, already claimed, not yet done. Each throws a Refusal
        // with its message.
        if (t == null) throw new StubServer.Refusal(StubServer.NOT_FOUND, "没有这个任务");
        if (claimed(uid, k)) throw new StubServer.Refusal(StubServer.BAD, "已经领取过了");
        if (!done(uid, k)) throw new StubServer.Refusal(StubServer.BAD, "任务还未完成");
        // Awards the template's score and description under the task keyword, which is what
        // claimed() later finds in scoreRecords.
        routes.score(uid, k, num(t, "score"), str(t, "scoreDesc"));
        return null;
    }
}
