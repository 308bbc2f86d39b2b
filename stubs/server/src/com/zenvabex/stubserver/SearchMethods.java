// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Search methods: latest / nearby / keyword lists of offers, companies and articles, the detail
 * pages, collect and follow, and the company page.
 */
public final class SearchMethods {

    private SearchMethods() {
    }

    /** Keys an offer's keyword search looks in. */
    private static final String[] OFFER_TEXT = {"keywords", "infotitle", "infocontent", "remark",
        "pricememo", "linkman"};

    public static void register(Dispatcher d) {
        String[] kinds = {"", "CargoInfo", "BusinessOpp", "Portline", "BusinessInfo"};
        String[] searches = {"", "SearchCargoInfo", "SearchTransport", "SearchPortLine",
            "SearchBusinessInfo"};
        String[] details = {"", "GetCargoInfo", "GetBusinessOpp", "GetPortlineInfo",
            "GetBusinessInfo"};
        for (int k = Store.CARGO; k <= Store.BUSINESS; k++) {
            int kind = k;
            d.add("GetNew" + kinds[k], (req, s) -> page(req, s, Store.newestFirst(
                    s.offers(kind).all()), Views::transportNew));
            d.add("GetNear" + kinds[k], (req, s) -> page(req, s, Store.nearestFirst(
                    s.offers(kind).all(), req.p("pos_x"), req.p("pos_y")), Views::transportNew));
            d.add(searches[k], (req, s) -> page(req, s, Store.newestFirst(s.offers(kind).where(
                    o -> placeOk(req, "dep", o) && placeOk(req, "des", o)
                    && Store.containsKeyword(o, req.p("keywords"), OFFER_TEXT))),
                    Views::transportSearch));
            d.add(details[k], (req, s) -> detail(req, s, kind));
        }
        d.add("GetNewCompanyInfo", (req, s) -> page(req, s, Store.newestFirst(
                s.companies.all()), Views::companyNew));
        d.add("GetNearCompanyInfo", (req, s) -> page(req, s, Store.nearestFirst(
                s.companies.all(), req.p("pos_x"), req.p("pos_y")), Views::companyNew));
        d.add("SearchComapnyInfo", (req, s) -> page(req, s, Store.newestFirst(s.companies.where(
                c -> Store.containsKeyword(c, req.p("keywords"), "company", "companytype", "dep",
                        "addr", "MainOP", "introduce"))), Views::companyResult));
        d.add("SearchInformation", (req, s) -> page(req, s, Store.newestFirst(s.articles.where(
                a -> Store.containsKeyword(a, req.p("keywords"), "InfoTitle", "InfoContent",
                        "keyword", "infotype")), "inpttime", "ID"), Views::articleSearch));
        d.add("CollectInfo", SearchMethods::collectInfo);
        d.add("CancelCollectInfo", SearchMethods::cancelCollectInfo);
        d.add("AttentUser", SearchMethods::attentUser);
        d.add("CancelAttention", SearchMethods::cancelAttention);
        d.add("isAttentUser", SearchMethods::isAttentUser);
        d.add("GetCompanyInfoBase", SearchMethods::companyInfoBase);
        // The company page lists and opens these rows as capacity offers (type 2): its own ones.
        d.add("GetCompanyInfoTrade", (req, s) -> page(req, s, Store.newestFirst(s.transport.where(
                "memberno", req.p("viewmemberno"))), Views::transportNew));
        d.add("GetCompanyInfoEvaluation_Top", SearchMethods::evaluationTop);
        d.add("GetCompanyInfoEvaluation_List", (req, s) -> page(req, s, Store.newestFirst(
                s.evaluations.where("objmemberno", req.p("viewmemberno"))), Views::evaluation));
    }

    /**
     * One page of rows (page param, {@link Paging}) in a reader's shape: Str = all rows, Str2 =
     * rows stamped today; no rows gives "查询成功" with an empty List.
     */
    private static Reply page(Req req, Store s, List<Rec> rows, BiFunction<Store, Rec, Rec> view) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : Paging.slice(rows, req)) {
            out.add(view.apply(s, r));
        }
        return Reply.list(out, rows.size(), Store.countToday(rows));
    }

    /**
     * The offer's place on one side ("dep" or "des") matches the sent {side}Province,
     * {side}Prefecture, {side}County. With nothing picked the app sends the typed text as the
     * province, so a lone province also matches when the offer's place text holds it ("苏州").
     */
    static boolean placeOk(Req req, String side, Rec o) {
        String pro = req.p(side + "Province");
        String pre = req.p(side + "Prefecture");
        String cou = req.p(side + "County");
        String k = side.equals("dep") ? "dep" : "des";
        return Store.placeMatches(pro, pre, cou, o.s(k + "Pro"), o.s(k + "Pre"), o.s(k + "Cou"))
                || Store.isPlaceholder(pre) && Store.isPlaceholder(cou)
                && o.s(k).contains(Store.normPlace(pro));
    }

    /** The viewing member (memberno, else userid, else username), or null when logged out. */
    private static Rec viewer(Req req, Store s) {
        return s.findMember(req.p("memberno"), req.p("userid"), req.p("username"));
    }

    /** One offer of the kind by infono (or id), with the viewer's collect id and follow state. */
    static Reply detail(Req req, Store s, int kind) {
        Rec o = s.findOffer(kind, req.p("infono"));
        if (o == null) {
            return Reply.fail("信息不存在");
        }
        Rec m = viewer(req, s);
        return Reply.one(Views.offerDetail(s, o, m == null ? "" : m.s("MemberNo")));
    }

    /** The member follows objmemberno (kept once). */
    static Reply attentUser(Req req, Store s) {
        Rec m = viewer(req, s);
        String obj = req.p("objmemberno");
        if (m == null || s.member(obj) == null) {
            return Reply.fail(m == null ? "请先登录" : "关注对象不存在");
        }
        String no = m.s("MemberNo");
        if (!s.follows(no, obj)) {
            s.attentions.insert(Rec.of("memberno", no, "userid", m.s("id"),
                    "username", m.s("UserName"), "nick", m.s("Nick"),
                    "company", s.companyName(no), "objmemberno", obj));
        }
        return Reply.ok("关注成功");
    }

    /** The member stops following objmemberno. */
    static Reply cancelAttention(Req req, Store s) {
        Rec m = viewer(req, s);
        String obj = req.p("objmemberno");
        if (m == null || s.attentions.removeIf(r -> r.s("memberno").equals(m.s("MemberNo"))
                && r.s("objmemberno").equals(obj)) == 0) {
            return Reply.fail("未关注");
        }
        return Reply.ok("取消关注成功");
    }

    /** Result 1 when the member follows objmemberno, else result 0 "未关注". */
    static Reply isAttentUser(Req req, Store s) {
        Rec m = viewer(req, s);
        if (m == null) {
            return Reply.fail("未关注");
        }
        return s.follows(m.s("MemberNo"), req.p("objmemberno")) ? Reply.ok("已关注")
                : Reply.fail("未关注");
    }

    /** The company page of viewmemberno: its shop row with rating keys (linktel, not lintel). */
    static Reply companyInfoBase(Req req, Store s) {
        Rec c = s.companyOf(req.p("viewmemberno"));
        return c == null ? Reply.fail("企业信息不存在") : Reply.one(Views.companyFull(s, c));
    }

    /**
     * The review summary of viewmemberno (company page and My reviews): the shop row with its
     * rating keys, or for a member without a shop memberno, company, introduce and the rating.
     */
    static Reply evaluationTop(Req req, Store s) {
        String no = req.p("viewmemberno");
        Rec c = s.companyOf(no);
        Rec m = s.member(no);
        if (c != null) {
            return Reply.one(Views.companyFull(s, c));
        }
        if (m == null) {
            return Reply.fail("企业信息不存在");
        }
        Rec r = Rec.of("memberno", no, "company", s.companyName(no), "introduce",
                m.s("Introduce"));
        r.putAll(Views.rating(s, no));
        return Reply.one(r);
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
