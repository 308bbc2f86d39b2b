// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * My-centre methods: my published offers, trades, reviews, comments, messages and favourites
 * lists, my shop, my logistics circle, and my tracking orders.
 *
 * <p>Every method acts for the member named by memberno (memberNo for the shop forms; userid or
 * username when it is missing) and answers "请先登录" without one. Lists come newest first,
 * sliced by {@link Paging}; reply threads come oldest first.
 */
public final class MyMethods {

    private MyMethods() {
    }

    /** The rows a list method shows for the member m. */
    private interface Rows {
        List<Rec> of(Store s, Rec m, Req req);
    }

    /** Shop form param -> stored key (RegisterShop / EditShop). */
    private static final String[][] SHOP = {{"company", "company"},
            {"companyType", "companytype"}, {"isshop", "isshop"}, {"province", "province"},
            {"prefecture", "prefecture"}, {"county", "county"}, {"addr", "addr"},
            {"postcode", "postcode"}, {"mainop", "MainOP"}, {"isPicture", "isPicture"},
            {"IDCard", "IDCard"}, {"setuptime", "setuptime"}, {"employeeno", "EmployeeNum"},
            {"www", "CompanyUrl"}, {"introduce", "introduce"}, {"registfund", "regfund"}};

    public static void register(Dispatcher d) {
        String[] mine = {"GetMyCargoInfo", "GetMyTransInfo", "GetMyPortLine", "GetMyBusinessInfo"};
        String[] collects = {"GetMyCollectCargoInfo", "GetMyCollectTransInfo",
                "GetMyCollectPortLine", "GetMyCollectBusinessInfo", "GetMyCollectInformation"};
        String[] tables = {"cargo", "transport", "portline", "business", "articles"};
        for (int k = 0; k < 5; k++) {
            String table = tables[k];
            if (k < 4) {
                d.add(mine[k], list((s, m, r) -> Store.newestFirst(
                        s.table(table).where("memberno", no(m))), Views::myDeploy));
            }
            d.add(collects[k], list((s, m, r) -> Store.newestFirst(s.collects.where(c ->
                    c.s("memberno").equals(no(m)) && c.s("kind").equals(table)),
                    "inpttime", "colid"), Views::myCollect));
        }
        d.add("GetMyRecvExchangePrice", list((s, m, r) -> trades(s, r, "omemberno", m),
                Views::trade));
        d.add("GetMyExchangePrice", list((s, m, r) -> trades(s, r, "memberno", m),
                Views::trade));
        d.add("GetEvaluationInfoFromOther", list((s, m, r) -> Store.newestFirst(
                s.evaluations.where("objmemberno", no(m))), Views::evaluation));
        d.add("GetMyEvaluationInfo", list((s, m, r) -> Store.newestFirst(
                s.evaluations.where("memberno", no(m))), Views::evaluation));
        d.add("GetMyInfoComment", list((s, m, r) -> Store.newestFirst(
                s.comments.where("memberno", no(m))), Views::comment));
        d.add("GetMyRecvMessage", list((s, m, r) -> Store.newestFirst(
                s.messages.where("rmemberno", no(m))), MyMethods::msgView));
        d.add("GetMySendMessage", list((s, m, r) -> Store.newestFirst(
                s.messages.where("memberno", no(m))), MyMethods::msgView));
        d.add("GetMyAttentUser", list((s, m, r) -> Store.newestFirst(
                s.attentions.where("memberno", no(m))),
                (s, a) -> Views.circleMember(s, a.s("objmemberno"))));
        d.add("GetMyYunTrack", list((s, m, r) -> Store.newestFirst(
                s.trackOrders.where("memberno", no(m))), MyMethods::track));
        for (String name : new String[] {"GetCompanyType", "GetPictureType", "GetYunTrackType"}) {
            d.add(name, (req, s) -> {
                List<Rec> rows = s.lists.getOrDefault(name, List.of());
                return Reply.list(rows, rows.size(), 0);
            });
        }
        d.add("GetCompanyInfo", MyMethods::getCompanyInfo);
        d.add("RegisterShop", (req, s) -> shop(req, s, false));
        d.add("EditShop", (req, s) -> shop(req, s, true));
        d.add("AddTrackOrder", MyMethods::addTrackOrder);
        d.add("AddTrackInfo", MyMethods::addTrackInfo);
        d.add("GetMsgInfo", MyMethods::getMsgInfo);
        d.add("GetMsgInfoReply", list((s, m, r) -> s.msgReplies.where("messageid",
                message(s, m, r.p("MsgID")).s("id")), (s, x) -> x));
        d.add("Func_ReplyMsg", MyMethods::replyMsg);
        d.add("GetYunPriceBase", MyMethods::getYunPriceBase);
        d.add("GetExPriceList", list((s, m, r) -> Store.newestFirst(
                quotes(s, m, offer(s, r.p("infoNo")))), (s, x) -> x));
        d.add("GetExPriceReply", list((s, m, r) -> s.priceReplies.where("priceid",
                quote(s, m, r.p("priceid")).s("id")), (s, x) -> x));
        d.add("ReplyExchangePrice", MyMethods::replyExchangePrice);
    }

    // ------------------------------------------------------------------ helpers

    /** Thrown by a lookup for a row the member may not see; becomes a result-0 reply. */
    private static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message, null, false, false);
        }
    }

    /** The requesting member, or null. */
    private static Rec me(Req req, Store s) {
        return s.findMember(req.p("memberno"), req.p("userid"), req.p("username"));
    }

    private static String no(Rec m) {
        return m.s("MemberNo");
    }

    /**
     * A list method: the member's rows (already ordered) through view (null views dropped), one
     * page of them; Str = the total, Str2 = rows of today.
     */
    private static Handler list(Rows rows, BiFunction<Store, Rec, Rec> view) {
        return (req, s) -> act(req, s, m -> {
            List<Rec> all = new ArrayList<>();
            for (Rec r : rows.of(s, m, req)) {
                Rec v = view.apply(s, r);
                if (v != null) {
                    all.add(v.copy());
                }
            }
            return Reply.list(Paging.slice(all, req), all.size(), Store.countToday(all));
        });
    }

    /** Runs body for the requesting member; no member or a {@link Refused} lookup -> result 0. */
    private static Reply act(Req req, Store s, Function<Rec, Reply> body) {
        Rec m = me(req, s);
        if (m == null) {
            return Reply.fail("请先登录");
        }
        try {
            return body.apply(m);
        } catch (Refused e) {
            return Reply.fail(e.getMessage());
        }
    }

    /** My trades by key (omemberno = received, memberno = sent): typeno 1 quotes, 2 bids. */
    private static List<Rec> trades(Store s, Req req, String key, Rec m) {
        boolean quotes = !"2".equals(req.p("typeno"));
        return Store.newestFirst(s.exchangePrices.where(p -> p.s(key).equals(no(m))
                && (p.i("typeno") == Store.CARGO) == quotes));
    }

    /** A GetMyYunTrack row: the order with its latest record's status, operator and time. */
    private static Rec track(Store s, Rec order) {
        Rec r = order.copy();
        List<Rec> recs = Store.newestFirst(s.trackRecords.where("transno", order.s("transno")));
        Rec last = recs.isEmpty() ? new Rec() : recs.get(0);
        for (String k : new String[] {"typename", "infocontent", "opman", "optel", "optime"}) {
            r.set(k, last.s(k));
        }
        r.setIfBlank("optime", order.s("inpttime"));
        return r.set("istypehide", "0");
    }

    // ------------------------------------------------------------------ shop

    static Reply getCompanyInfo(Req req, Store s) {
        return act(req, s, m -> {
            Rec c = s.companyOf(no(m));
            return c == null ? Reply.fail("您还没有开通商铺") : Reply.one(Views.companyFull(s, c));
        });
    }

    /** RegisterShop (no shop yet) or EditShop (the member's shop): the form's fields as sent. */
    static Reply shop(Req req, Store s, boolean edit) {
        return act(req, s, m -> {
            Rec old = s.companyOf(no(m));
            if (edit == (old == null)) {
                return Reply.fail(edit ? "您还没有开通商铺" : "您已开通商铺");
            }
            Rec c = edit ? old.without("provinceId", "prefectureId", "countyId", "dep",
                    "mobarea", "pos_x", "pos_y") : Rec.of("memberno", no(m));
            for (String[] f : SHOP) {
                if (req.has(f[0])) {
                    c.set(f[1], "null".equals(req.p(f[0])) ? "" : req.p(f[0]));
                }
            }
            if (edit) {
                s.companies.remove(old.s("id"));
            }
            s.companies.insert(c);
            return Reply.ok(edit ? "修改商铺成功" : "开通商铺成功");
        });
    }

    // ------------------------------------------------------------------ tracking

    static Reply addTrackOrder(Req req, Store s) {
        return act(req, s, m -> {
            Rec o = Rec.of("memberno", no(m), "username", m.s("UserName"),
                    "companyname", req.p("company"));
            for (String k : new String[] {"ordername", "customerno", "customername",
                    "customertel", "remark"}) {
                o.set(k, req.p(k));
            }
            return Reply.ok("新增云跟踪订单成功").str(s.trackOrders.insert(o).s("transno"));
        });
    }

    /** A status record for one of my orders; typename must be a GetYunTrackType label. */
    static Reply addTrackInfo(Req req, Store s) {
        return act(req, s, m -> {
            Rec o = s.trackOrders.first("transno", req.p("transno"));
            if (o == null || !o.s("memberno").equals(no(m))) {
                return Reply.fail("运单号不存在");
            }
            String type = req.p("typename");
            if (s.lists.getOrDefault("GetYunTrackType", List.of()).stream()
                    .noneMatch(t -> t.s("subitem1").equals(type))) {
                return Reply.fail("请选择跟踪状态");
            }
            s.trackRecords.insert(Rec.of("transno", o.s("transno"), "typename", type,
                    "infocontent", req.p("infocontent"), "opman", req.p("opman"),
                    "optel", req.p("optel"), "optime", req.p("optime"),
                    "username", m.s("UserName"), "usertel", req.p("optel"),
                    "memberno", no(m), "companyno", no(m), "companyname", req.p("company")));
            return Reply.ok("新增云跟踪记录成功");
        });
    }

    // ------------------------------------------------------------------ message thread

    /** A message I sent or received. */
    private static Rec message(Store s, Rec m, String id) {
        Rec msg = s.messages.get(id);
        if (msg == null || !(msg.s("memberno").equals(no(m)) || msg.s("rmemberno").equals(no(m)))) {
            throw new Refused("留言不存在");
        }
        return msg;
    }

    /** A message row; a party without a company is named by the sender's / member's name. */
    private static Rec msgView(Store s, Rec msg) {
        Rec to = s.member(msg.s("rmemberno"));
        return Views.message(s, msg).setIfBlank("company", msg.s("username"))
                .setIfBlank("rcompany", to == null ? "" : to.s("Name"));
    }

    static Reply getMsgInfo(Req req, Store s) {
        return act(req, s, m -> Reply.one(msgView(s, message(s, m, req.p("MsgID")))));
    }

    static Reply replyMsg(Req req, Store s) {
        return act(req, s, m -> {
            Rec msg = message(s, m, req.p("messageid"));
            if (req.p("contents").isEmpty()) {
                return Reply.fail("回复内容为空");
            }
            s.msgReplies.insert(Rec.of("messageid", msg.s("id"), "memberno", no(m),
                    "userid", m.s("id"), "username", req.p("username"),
                    "company", req.p("company"), "contents", req.p("contents")));
            return Reply.ok("回复留言成功");
        });
    }

    // ------------------------------------------------------------------ trade thread

    /** An offer by infono. */
    private static Rec offer(Store s, String infoNo) {
        Store.Hit h = s.findInfo(infoNo);
        if (h == null || s.kindOf(h.table()) == 0) {
            throw new Refused("信息不存在");
        }
        return h.rec();
    }

    /** The quotes on an offer I may see: all of them on my own offer, else mine. */
    private static List<Rec> quotes(Store s, Rec m, Rec offer) {
        boolean own = offer.s("memberno").equals(no(m));
        return s.exchangePrices.where(p -> p.s("infono").equals(offer.s("infono"))
                && (own || p.s("memberno").equals(no(m))));
    }

    /** A quote I made or received. */
    private static Rec quote(Store s, Rec m, String id) {
        Rec p = s.exchangePrices.get(id);
        if (p == null || !(p.s("memberno").equals(no(m)) || p.s("omemberno").equals(no(m)))) {
            throw new Refused("报价不存在");
        }
        return p;
    }

    /** One offer's header: dep, des, TypeName (货源 ...) and pricenum (the quotes I may see). */
    static Reply getYunPriceBase(Req req, Store s) {
        return act(req, s, m -> {
            Rec o = offer(s, req.p("infoNo"));
            return Reply.one(Rec.of("infono", o.s("infono"), "dep", o.s("dep"), "des", o.s("des"),
                    "TypeName", Store.kindName(Views.kind(o)), "pricenum", quotes(s, m, o).size()));
        });
    }

    static Reply replyExchangePrice(Req req, Store s) {
        return act(req, s, m -> {
            Rec p = quote(s, m, req.p("priceid"));
            if (req.p("content").isEmpty()) {
                return Reply.fail("回复内容为空");
            }
            s.priceReplies.insert(Rec.of("priceid", p.s("id"), "memberno", no(m),
                    "userid", m.s("id"), "username", req.p("username"),
                    "company", req.p("company"), "inptman", req.p("inptman"),
                    "contents", req.p("content")));
            return Reply.ok("回复报价成功");
        });
    }
}
