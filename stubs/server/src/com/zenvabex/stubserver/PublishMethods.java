// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.List;

/**
 * Publish methods: the four publish forms and the pickers they use (GetProvince is in
 * AccountMethods).
 */
public final class PublishMethods {

    private PublishMethods() {
    }

    /**
     * Publish param -> stored key; a param a form does not send, or sends empty, leaves the key to
     * the completer.
     */
    private static final String[][] PARAMS = {
            {"depProvince", "depPro"}, {"depPrefecture", "depPre"}, {"depCounty", "depCou"},
            {"desProvince", "desPro"}, {"desPrefecture", "desPre"}, {"desCounty", "desCou"},
            {"sendinterval", "timeinterval"}, {"tel", "linktel"}, {"linkman", "linkman"},
            {"qq", "qq"}, {"pricememo", "pricememo"}, {"startdate", "startdate"},
            {"yxdate", "yxdate"}, {"remark", "remark"}, {"weight", "weight"},
            {"goodstype", "goodstype"}, {"goodstype2", "goodstype2"}, {"isback", "isback"}, {"islong", "islong"},
            {"getaddr", "getaddr"}, {"sendaddr", "sendaddr"}, {"isget", "isget"},
            {"issend", "issend"}, {"pos_x", "pos_x"}, {"pos_y", "pos_y"},
            {"typeno", "infotypeno"}, {"typename", "infotype"}, {"content", "infocontent"},
            {"infotitle", "infotitle"}};

    public static void register(Dispatcher d) {
        d.add("AddCargoInfo", (q, s) -> publish(q, s, Store.CARGO));
        d.add("AddTransInfo", (q, s) -> publish(q, s, Store.TRANSPORT));
        d.add("AddPortLineInfo", (q, s) -> publish(q, s, Store.PORTLINE));
        d.add("AddBusinessInfo", (q, s) -> publish(q, s, Store.BUSINESS));
        for (String m : new String[] {"GetCargoType", "GetUnit", "GetCarUnit", "GetTransport",
                "GetBusinessType"}) {
            d.add(m, PublishMethods::picker);
        }
    }

    /** Inserts an offer of the kind for the member named by memberno; the reply Str is its id. */
    static Reply publish(Req req, Store s, int kind) {
        if (s.member(req.p("memberno")) == null) {
            return Reply.fail("请先登录");
        }
        Rec r = Rec.of("memberno", req.p("memberno"));
        for (String[] m : PARAMS) {
            if (!req.p(m[0]).isEmpty()) {
                r.set(m[1], req.p(m[0]));
            }
        }
        r.setIfBlank("linktel", req.p("mob"));
        s.offers(kind).insert(r);
        return Reply.ok("发布成功").str(r.s("id"));
    }

    /** A picker list from the seed (several rows: the forms read only an array). */
    static Reply picker(Req req, Store s) {
        List<Rec> rows = s.lists.getOrDefault(req.method, List.of());
        return rows.isEmpty() ? Reply.fail("没查询到数据") : Reply.list(rows, rows.size(), 0);
    }
}
