// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-screen methods: the home counters and the My tab's header and menu counts.
 */
public final class StartMethods {

    private StartMethods() {
    }

    public static void register(Dispatcher d) {
        d.add("GetIndexStatistics", StartMethods::getIndexStatistics);
        d.add("GetMyBaseInfo", StartMethods::getMyBaseInfo);
        d.add("GetMyCenterStatistics", StartMethods::getMyCenterStatistics);
    }

    /**
     * The six home counters, matched by label in TabHomeFragment: 货源数 (cargo offers), 车源数
     * (capacity offers), 专线数 (dedicated lines), 合作数 (cooperation offers), 点评数 (company
     * reviews; shown on the company-search tile), 知识数 (knowledge articles). The reader takes
     * only a JSON array, so there are always six rows. Str = rows, Str2 = infos published today.
     */
    static Reply getIndexStatistics(Req req, Store s) {
        List<Rec> rows = new ArrayList<>();
        rows.add(stat("货源数", s.cargo.size()));
        rows.add(stat("车源数", s.transport.size()));
        rows.add(stat("专线数", s.portline.size()));
        rows.add(stat("合作数", s.business.size()));
        rows.add(stat("点评数", s.evaluations.size()));
        rows.add(stat("知识数", s.articles.size()));
        int today = Store.countToday(s.articles.all());
        for (Table t : s.offerTables()) {
            today += Store.countToday(t.all());
        }
        return Reply.list(rows, rows.size(), today);
    }

    /**
     * The My header of the member named by memberNo (the app's spelling; memberno, userid and
     * username are accepted too): exactly one listitem {isgr, grade, yunscore, nick}.
     * isgr = 0 when the member has a shop (the shop button then opens the shop page), else 1.
     */
    static Reply getMyBaseInfo(Req req, Store s) {
        Rec m = s.findMember(req.any("memberNo", "memberno"), req.p("userid"), req.p("username"));
        if (m == null) {
            return Reply.fail("会员不存在");
        }
        return Reply.one(Views.myBaseInfo(s, m));
    }

    /**
     * The counts of the nine My menu rows for the member (memberno, else userid, else username).
     * Ten rows in this exact order: the app folds the row labelled 发布点评数 (index 3) into the
     * row before it, leaving nine counts shown by position: 0 published offers, 1 booked lines,
     * 2 reviews received + written, 3 comments written, 4 trades received, 5 trades sent,
     * 6 messages received + sent, 7 favourites, 8 tracking orders. Every count is an integer.
     */
    static Reply getMyCenterStatistics(Req req, Store s) {
        Rec m = s.findMember(req.p("memberno"), req.p("userid"), req.p("username"));
        if (m == null) {
            return Reply.fail("会员不存在");
        }
        String no = m.s("MemberNo");
        String id = m.s("id");
        String mob = m.s("Mob");

        int published = 0;
        for (Table t : s.offerTables()) {
            published += t.count("memberno", no);
        }
        int lines = s.destineLines.count(r -> r.s("UserID").equals(id)
                || (!mob.isEmpty() && r.s("Mob").equals(mob)));
        int reviewsIn = s.evaluations.count("objmemberno", no);
        int reviewsOut = s.evaluations.count("memberno", no);
        int comments = s.comments.count("memberno", no);
        int tradesIn = s.exchangePrices.count("omemberno", no);
        int tradesOut = s.exchangePrices.count("memberno", no);
        int messages = s.messages.count(r -> r.s("memberno").equals(no)
                || r.s("rmemberno").equals(no));
        int favourites = s.collects.count("memberno", no);
        int tracks = s.trackOrders.count("memberno", no);

        List<Rec> rows = new ArrayList<>();
        rows.add(stat("发布信息数", published));
        rows.add(stat("预订线路数", lines));
        rows.add(stat("收到点评数", reviewsIn));
        rows.add(stat("发布点评数", reviewsOut));
        rows.add(stat("发布评论数", comments));
        rows.add(stat("收到交易数", tradesIn));
        rows.add(stat("发出交易数", tradesOut));
        rows.add(stat("收发留言数", messages));
        rows.add(stat("收藏信息数", favourites));
        rows.add(stat("云跟踪数", tracks));
        return Reply.list(rows, rows.size(), 0);
    }

    private static Rec stat(String label, int value) {
        return Rec.of("subitem1", label, "subitem2", value);
    }
}
