// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.List;

/**
 * Search methods: latest / nearby / keyword lists of offers, companies and articles, the detail
 * pages, collect and follow, and the company page.
 */
public final class SearchMethods {

    /** The methods this group owns (each method belongs to exactly one group). */
    public static final List<String> OWNS = List.of(
            "GetNewCargoInfo", "GetNewBusinessOpp", "GetNewPortline",       // latest cargo / capacity / lines
            "GetNearCargoInfo", "GetNearBusinessOpp", "GetNearPortline",    // nearby (pos_x, pos_y)
            "SearchCargoInfo", "SearchTransport", "SearchPortLine",         // region + keyword search
            "GetNewBusinessInfo", "GetNearBusinessInfo", "SearchBusinessInfo", // cooperation
            "GetNewCompanyInfo", "GetNearCompanyInfo", "SearchComapnyInfo", // companies (sic)
            "SearchInformation",                                            // article search
            "GetCargoInfo", "GetBusinessOpp", "GetPortlineInfo", "GetBusinessInfo", // detail pages
            "CollectInfo", "CancelCollectInfo",                             // favourites (Str = colid)
            "AttentUser", "CancelAttention", "isAttentUser",                // follows
            "GetCompanyInfoBase", "GetCompanyInfoTrade",                    // company page
            "GetCompanyInfoEvaluation_Top", "GetCompanyInfoEvaluation_List"); // company reviews

    private SearchMethods() {
    }

    public static void register(Dispatcher d) {
        d.add("CollectInfo", SearchMethods::collectInfo);
        d.add("CancelCollectInfo", SearchMethods::cancelCollectInfo);
    }

    /** The member collects info idno (typeno as sent); Str = the collect id, kept by the app. */
    static Reply collectInfo(Req req, Store s) {
        Rec m = s.findMember(req.p("memberno"), "", req.p("username"));
        Store.Hit info = s.findInfo(req.p("idno"));
        if (m == null || info == null) {
            return Reply.fail(m == null ? "请先登录" : "信息不存在");
        }
        String no = m.s("MemberNo");
        String id = info.rec().s(info.table().idKey);
        String colid = s.colidOf(no, id);
        if ("0".equals(colid)) {
            colid = s.collects.insert(Rec.of("memberno", no, "username", m.s("UserName"),
                    "typeno", req.p("typeno"), "idno", id, "kind", info.table().name)).s("colid");
        }
        return Reply.ok("收藏成功").str(colid);
    }

    /** Removes the member's collect colid. */
    static Reply cancelCollectInfo(Req req, Store s) {
        Rec c = s.collects.get(req.p("colid"));
        Rec m = s.findMember(req.p("memberno"), "", req.p("username"));
        if (c == null || m == null || !c.s("memberno").equals(m.s("MemberNo"))) {
            return Reply.fail("收藏不存在");
        }
        s.collects.remove(c.s("colid"));
        return Reply.ok("成功取消收藏");
    }
}
