// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.List;

/**
 * Action methods: company reviews and their replies, article comments, leaving a message,
 * complaints, and making price offers (quotes / bids). Every Add* needs the sender to be a known
 * member (memberno; absent when logged out) and a target that exists; its reply is result 1 with
 * a details text other than "查询成功" (the FHandler screens then close).
 */
public final class ActionMethods {

    private ActionMethods() {
    }

    public static void register(Dispatcher d) {
        d.add("AddEvaluationInfo", ActionMethods::addEvaluationInfo);
        d.add("AddEvaReply", ActionMethods::addEvaReply);
        d.add("GetInfoComment", ActionMethods::getInfoComment);
        d.add("AddComment", ActionMethods::addComment);
        d.add("AddMsg", ActionMethods::addMsg);
        d.add("AddComplaint", ActionMethods::addComplaint);
        d.add("AddExchangePrice", ActionMethods::addExchangePrice);
    }

    /** The sending member (memberno), or null when logged out or unknown. */
    private static Rec sender(Req req, Store s) {
        return s.member(req.p("memberno"));
    }

    /** The sender's own keys as the app sends them, completed from the member row. */
    private static Rec from(Rec m, Req req, Store s) {
        String no = m.s("MemberNo");
        return Rec.of("memberno", no, "userid", m.s("id"),
                "username", req.p("username").isEmpty() ? m.s("UserName") : req.p("username"),
                "company", req.p("company").isEmpty() ? s.companyName(no) : req.p("company"));
    }

    /** A review of company objmemberno; stars as integer text 0-5. */
    static Reply addEvaluationInfo(Req req, Store s) {
        Rec m = sender(req, s);
        String obj = req.p("objmemberno");
        if (m == null) {
            return Reply.fail("请先登录");
        }
        if (s.member(obj) == null && s.companyOf(obj) == null) {
            return Reply.fail("点评对象不存在");
        }
        Rec r = from(m, req, s).set("evaluationman", req.p("name")).set("nick", req.p("nick"))
                .set("objmemberno", obj).set("objcompany", req.p("objcompany"))
                .set("Description", req.p("description"));
        String[][] stars = {{"starall", "starAll"}, {"star01", "Star01"}, {"star02", "Star02"},
                {"star03", "Star03"}};
        for (String[] k : stars) {
            r.set(k[1], req.i(k[0], 0));
        }
        s.evaluations.insert(r);
        return Reply.ok("点评成功");
    }

    /** A reply to review infoid. */
    static Reply addEvaReply(Req req, Store s) {
        Rec m = sender(req, s);
        Rec e = s.evaluations.get(req.p("infoid"));
        Reply bad = check(m, e == null ? "点评不存在" : null, req.p("content"));
        if (bad != null) {
            return bad;
        }
        s.evaReplies.insert(from(m, req, s).set("infoid", e.s("id")).set("name", req.p("name"))
                .set("nick", req.p("nick")).set("content", req.p("content")));
        return Reply.ok("回复成功");
    }

    /** The comments on info infoID, newest first, paged; Str = their number. */
    static Reply getInfoComment(Req req, Store s) {
        Store.Hit h = s.findInfo(req.p("infoID"));
        String id = h == null ? req.p("infoID") : h.rec().s(h.table().idKey);
        List<Rec> all = Store.newestFirst(s.comments.where("infoid", id));
        List<Rec> page = Paging.slice(all, req);
        if (page.isEmpty()) {
            return Reply.empty().str(all.size());
        }
        for (int i = 0; i < page.size(); i++) {
            page.set(i, Views.comment(s, page.get(i)));
        }
        return Reply.list(page, all.size(), Store.countToday(all));
    }

    /** A comment on info infoid (an article, or any info id). */
    static Reply addComment(Req req, Store s) {
        Rec m = sender(req, s);
        Store.Hit h = s.findInfo(req.p("infoid"));
        Reply bad = check(m, h == null ? "信息不存在" : null, req.p("content"));
        if (bad != null) {
            return bad;
        }
        s.comments.insert(from(m, req, s).set("infoid", h.rec().s(h.table().idKey))
                .set("name", req.p("name")).set("nick", req.p("nick"))
                .set("commcontent", req.p("content")));
        return Reply.ok("评论成功");
    }

    /** A message to the member whose number the app sends as infoid. */
    static Reply addMsg(Req req, Store s) {
        Rec m = sender(req, s);
        Rec to = s.member(req.p("infoid"));
        Reply bad = check(m, to == null ? "留言对象不存在" : null, req.p("leaveMsg"));
        if (bad != null) {
            return bad;
        }
        s.messages.insert(from(m, req, s).set("rmob", req.p("rmob"))
                .set("rmemberno", to.s("MemberNo")).set("content", req.p("leaveMsg"))
                .set("infoid", req.p("infoid")));
        return Reply.ok("留言成功");
    }

    /** A complaint about offer infoid (its infono), of kind typeno. */
    static Reply addComplaint(Req req, Store s) {
        Rec m = sender(req, s);
        Rec o = s.findOffer(req.i("typeno", 0), req.p("infoid"));
        Reply bad = check(m, o == null ? "投诉的信息不存在" : null, req.p("leaveMsg"));
        if (bad != null) {
            return bad;
        }
        s.complaints.insert(from(m, req, s).set("typeno", Views.kind(o))
                .set("infoid", o.s("infono"))
                .set("leaveMsg", req.p("leaveMsg")).set("rmob", req.p("rmob")));
        return Reply.ok("投诉成功");
    }

    /** A quote (cargo) or bid (other kinds) on offer infono of kind typeno. */
    static Reply addExchangePrice(Req req, Store s) {
        Rec m = sender(req, s);
        Rec o = s.findOffer(req.i("typeno", 0), req.p("infono"));
        Reply bad = check(m, o == null ? "报价的信息不存在" : null, req.p("content"));
        if (bad != null) {
            return bad;
        }
        s.exchangePrices.insert(from(m, req, s).set("typeno", Views.kind(o))
                .set("infono", o.s("infono")).set("linkman", req.p("linkman"))
                .set("linktel", req.p("linktel")).set("rmob", req.p("rmob"))
                .set("inptman", req.p("inptman")).set("contents", req.p("content")));
        return Reply.ok("报价成功");
    }

    /** The refusal for a missing sender, a missing target (its text) or empty text; else null. */
    private static Reply check(Rec sender, String noTarget, String text) {
        if (sender == null) {
            return Reply.fail("请先登录");
        }
        if (noTarget != null) {
            return Reply.fail(noTarget);
        }
        return text.isEmpty() ? Reply.fail("内容不能为空") : null;
    }
}
