// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Tool methods: service centre, logistics knowledge, line subscription, and the public tracking
 * lookups.
 */
public final class ToolMethods {

    private ToolMethods() {
    }

    public static void register(Dispatcher d) {
        d.add("GetAboutInfo", (q, s) -> page(s, "about"));
        d.add("GetLinkUs", (q, s) -> page(s, "linkus"));
        d.add("GetHelpList", ToolMethods::getHelpList);
        d.add("GetHelpInfo", ToolMethods::getHelpInfo);
        d.add("GetVersionDetail", ToolMethods::getVersionDetail);
        d.add("AddConsult", ToolMethods::addConsult);
        d.add("GetNewInformation", ToolMethods::getNewInformation);
        d.add("GetInformation", ToolMethods::getInformation);
        d.add("GetInformationRel", ToolMethods::getInformationRel);
        d.add("GoodInfo", ToolMethods::goodInfo);
        d.add("GetMyDestineInfo", ToolMethods::getMyDestineInfo);
        d.add("AddDestineLine", ToolMethods::addDestineLine);
        d.add("DelDestineLine", ToolMethods::delDestineLine);
        d.add("GetMatchInfo", ToolMethods::getMatchInfo);
        d.add("GetYunTrackOtherExpress", (q, s) -> {
            List<Rec> rows = s.lists.getOrDefault("GetYunTrackOtherExpress", List.of());
            return rows.isEmpty() ? Reply.empty() : Reply.list(rows, rows.size(), 0);
        });
        d.add("GetYunTrackList_OrderNo", (q, s) -> oneOrder(s, r -> r.s("transno").equals(q.p("transno"))));
        d.add("GetYunTrackList_Mob", (q, s) -> oneOrder(s, r -> !q.p("sear_mob").isEmpty()
                && r.s("customertel").equals(q.p("sear_mob"))));
        d.add("GetYunTrackList_TrackID", (q, s) -> oneOrder(s, r -> !q.p("customerno").isEmpty()
                && r.s("customerno").equals(q.p("customerno")) && r.s("userpwd").equals(q.p("userpwd"))));
        d.add("GetYunTrackDetail", ToolMethods::getYunTrackDetail);
    }

    // ------------------------------------------------------------------ service centre

    /** One single-record text (about, linkus) as exactly one listitem. */
    static Reply page(Store s, String name) {
        Rec p = s.pages.get(name);
        return p == null ? Reply.fail("暂无内容") : Reply.one(p);
    }

    /** The FAQ topics in id order, a page at a time: id, Infotitle. */
    static Reply getHelpList(Req req, Store s) {
        List<Rec> all = s.helps.all();
        all.sort(Comparator.comparingInt(r -> r.i("id")));
        List<Rec> rows = new ArrayList<>();
        for (Rec h : Paging.slice(all, req)) {
            rows.add(h.pick("id", "Infotitle"));
        }
        return Reply.list(rows, all.size(), 0);
    }

    /** One FAQ answer: Infocontent (HTML) and its title as InfoTitle. */
    static Reply getHelpInfo(Req req, Store s) {
        Rec h = s.helps.get(req.p("helpid"));
        if (h == null) {
            return Reply.fail("问题不存在");
        }
        return Reply.one(Rec.of("id", h.s("id"), "InfoTitle", h.s("Infotitle"),
                "Infocontent", h.s("Infocontent")));
    }

    /**
     * The release notes as one remark text, newest release first; versionid "0" (what the app
     * sends) gives all releases, another value the release with that id or version code.
     */
    static Reply getVersionDetail(Req req, Store s) {
        String want = req.p("versionid");
        List<Rec> all = s.versions.where(r -> want.isEmpty() || "0".equals(want)
                || r.s("id").equals(want) || r.s("versioncode").equals(want));
        if (all.isEmpty()) {
            return Reply.fail("版本不存在");
        }
        all.sort(Comparator.comparingInt((Rec r) -> r.i("versioncode")).reversed());
        StringBuilder b = new StringBuilder();
        for (Rec v : all) {
            b.append(b.length() == 0 ? "" : "\n\n").append("V").append(v.s("versionname"))
                    .append("（").append(v.s("inpttime"), 0, Math.min(10, v.s("inpttime").length()))
                    .append("）\n").append(v.s("updatelog"));
        }
        return Reply.one(Rec.of("versionid", want, "remark", b.toString()));
    }

    /** Feedback into consults; the text must not be empty. */
    static Reply addConsult(Req req, Store s) {
        if (req.p("infocontent").isEmpty()) {
            return Reply.fail("反馈内容不能为空");
        }
        s.consults.insert(Rec.of("infocontent", req.p("infocontent"), "askman", req.p("askman"),
                "askmantel", req.p("askmantel"), "username", req.p("username"),
                "memberno", req.p("memberno")));
        return Reply.ok("提交成功");
    }

    // ------------------------------------------------------------------ knowledge

    /** The articles newest first, a page at a time; Str = all, Str2 = published today. */
    static Reply getNewInformation(Req req, Store s) {
        List<Rec> all = Store.newestFirst(s.articles.all(), "inpttime", "ID");
        List<Rec> rows = new ArrayList<>();
        for (Rec a : Paging.slice(all, req)) {
            rows.add(Views.article(s, a));
        }
        return Reply.list(rows, all.size(), Store.countToday(all));
    }

    /** One article (its view count goes up by one) with the viewer's collect id or 0. */
    static Reply getInformation(Req req, Store s) {
        Rec a = s.articles.get(req.p("infoid"));
        if (a == null) {
            return Reply.fail("资讯不存在");
        }
        a.add("isdot", 1);
        Rec m = s.findMember(req.p("memberno"), "", req.p("username"));
        return Reply.one(Views.article(s, a).set("isCollectInfo",
                s.colidOf(m == null ? "" : m.s("MemberNo"), a.s("ID"))));
    }

    /**
     * Other articles whose title, text or keyword holds the keyword (infotypeno carries the
     * shown article's id, left out); none gives result 0, which the app passes over silently.
     */
    static Reply getInformationRel(Req req, Store s) {
        String kw = req.p("keyword");
        List<Rec> rows = new ArrayList<>();
        for (Rec a : Store.newestFirst(s.articles.all(), "inpttime", "ID")) {
            if (!kw.isEmpty() && !a.s("ID").equals(req.p("infotypeno"))
                    && Store.containsKeyword(a, kw, "InfoTitle", "InfoContent", "keyword")) {
                rows.add(Views.articleSearch(s, a));
            }
        }
        return rows.isEmpty() ? Reply.fail("没有相关资讯") : Reply.list(rows, rows.size(), 0);
    }

    /** A like: supportnum + 1 (Str = the new count). */
    static Reply goodInfo(Req req, Store s) {
        Rec a = s.articles.get(req.p("infoid"));
        return a == null ? Reply.fail("资讯不存在") : Reply.ok("点赞成功").str(a.add("supportnum", 1));
    }

    // ------------------------------------------------------------------ booked lines

    /** The offers on a booked line's route: cargo for LineType 1, capacity otherwise. */
    static List<Rec> matches(Store s, Rec line) {
        Table t = "1".equals(line.s("LineType")) ? s.cargo : s.transport;
        return Store.newestFirst(t.where(o -> Store.placeMatches(line.s("DepPro"),
                line.s("DepPre"), line.s("DepCou"), o.s("depPro"), o.s("depPre"), o.s("depCou"))
                && Store.placeMatches(line.s("DesPro"), line.s("DesPre"), line.s("DesCou"),
                o.s("desPro"), o.s("desPre"), o.s("desCou"))));
    }

    /** The member's (UserID or mob) lines of one type, newest first, each with its match count. */
    static Reply getMyDestineInfo(Req req, Store s) {
        String id = req.p("UserID"), mob = req.p("mob"), type = req.p("curMatchType");
        if (id.isEmpty() && mob.isEmpty()) {
            return Reply.fail("请先登录");
        }
        List<Rec> all = Store.newestFirst(s.destineLines.where(r -> r.s("LineType").equals(type)
                && ((!id.isEmpty() && r.s("UserID").equals(id))
                || (!mob.isEmpty() && r.s("Mob").equals(mob)))), "inptTime", "ID");
        List<Rec> rows = new ArrayList<>();
        for (Rec l : Paging.slice(all, req)) {
            rows.add(l.copy().set("count", matches(s, l).size()));
        }
        return Reply.list(rows, all.size(), 0);
    }

    /** Books a line from the picked labels (placeholders dropped by the completer). */
    static Reply addDestineLine(Req req, Store s) {
        if (req.p("UserID").isEmpty() && req.p("Mob").isEmpty()) {
            return Reply.fail("请先登录");
        }
        Rec r = new Rec();
        for (String k : new String[] {"DepPro", "DepPre", "DepCou", "DesPro", "DesPre", "DesCou",
                "UserID", "Mob", "Remark"}) {
            r.set(k, req.p(k));
        }
        s.destineLines.insert(r.set("LineType", "2".equals(req.p("MatchType")) ? "2" : "1"));
        return Reply.ok("预订线路成功").str(r.s("ID"));
    }

    /** Deletes a line of the member with that mobile number. */
    static Reply delDestineLine(Req req, Store s) {
        Rec l = s.destineLines.get(req.p("lineid"));
        if (l == null || !l.s("Mob").equals(req.p("mob"))) {
            return Reply.fail("线路不存在");
        }
        s.destineLines.remove(l.s("ID"));
        return Reply.ok("删除成功");
    }

    /** The offers matching the booked line with that dep / des text and type (10 a page). */
    static Reply getMatchInfo(Req req, Store s) {
        String type = "2".equals(req.p("curMatchType")) ? "2" : "1";
        Rec line = s.destineLines.first(r -> r.s("LineType").equals(type)
                && r.s("dep").equals(req.p("dep")) && r.s("des").equals(req.p("des")));
        List<Rec> all = line == null ? List.of() : matches(s, line);
        if (all.isEmpty()) {
            return Reply.fail("暂无匹配的信息");
        }
        List<Rec> rows = new ArrayList<>();
        for (Rec o : Paging.slice(all, req)) {
            rows.add(Views.transportSearch(s, o));
        }
        return Reply.list(rows, all.size(), 0);
    }

    // ------------------------------------------------------------------ tracking

    /** The newest tracking order that passes the test, as exactly one listitem. */
    static Reply oneOrder(Store s, Predicate<Rec> test) {
        List<Rec> found = Store.newestFirst(s.trackOrders.where(test));
        return found.isEmpty() ? Reply.fail("没有查到该运单") : Reply.one(found.get(0));
    }

    /** The status records of an order, newest first. */
    static Reply getYunTrackDetail(Req req, Store s) {
        if (s.trackOrders.first("transno", req.p("transno")) == null) {
            return Reply.fail("没有查到该运单");
        }
        List<Rec> all = s.trackRecords.where("transno", req.p("transno"));
        all.sort(Comparator.comparing((Rec r) -> r.s("optime")).thenComparing(r -> r.i("id"))
                .reversed());
        return all.isEmpty() ? Reply.fail("暂无跟踪记录") : Reply.list(all, all.size(), 0);
    }
}
