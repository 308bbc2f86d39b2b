// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.List;

/**
 * Projections of stored rows into the exact listitem shapes the app's readers parse. This is the
 * one place where key names that differ between readers are mapped, so every group emits the same
 * shapes. All methods must be called while holding the store lock (handlers always are).
 *
 * <p>Where readers disagree, the stored key and the emitted aliases are:
 * <ul>
 * <li>Offer contact: stored linkman / linktel; emitted as name + mob (TransportNewEntity, cargo/
 * capacity/line rows), linkman + linkmob (cooperation rows), LinkMan + LinkTel (TransportEntity),
 * lintel (detail pages read "lintel", NOT linktel; both are emitted there).</li>
 * <li>Offer number: stored infono; emitted as infono (GetNew*, GetNear*, My lists) and infoNo
 * (Search*, GetMatchInfo). Publisher: stored memberno; emitted as userno (detail) and CompanyNo
 * (search).</li>
 * <li>Times: stored inpttime; inptTime added where the reader spells it so (TransportEntity,
 * search rows, articles).</li>
 * <li>Articles: stored InfoTitle / InfoContent / ID; search rows add searchId / searchtitle /
 * displayContent; commentNum and commentnum are both emitted (NewInformationEntity has both).</li>
 * <li>Companies: stored company / memberno / linktel / MainOP; search rows use CompanyName /
 * CompanyNo / LinkTel / searchtitle; the circle list (MyWlqEntity) uses Company / MemberNo / Id /
 * mainop; GetCompanyInfoBase uses linktel.</li>
 * <li>Help topics: stored Infotitle / Infocontent; GetHelpInfo also needs InfoTitle.</li>
 * </ul>
 */
public final class Views {

    private Views() {
    }

    // ------------------------------------------------------------------ members

    /** 0 when the member has opened a shop, else 1 (GetMyBaseInfo isgr, UserInfo IsGR). */
    public static int isgr(Store s, Rec member) {
        return s.companyOf(member.s("MemberNo")) != null ? 0 : 1;
    }

    /** The Login listitem: the member row (UserInfo keys) without Pwd, with IsGR. */
    public static Rec userInfo(Store s, Rec member) {
        return member.without("Pwd", "grade").set("IsGR", isgr(s, member));
    }

    /** The GetMyBaseInfo listitem: exactly isgr, grade, yunscore, nick (lower case). */
    public static Rec myBaseInfo(Store s, Rec member) {
        return Rec.of("isgr", isgr(s, member), "grade", member.s("grade"),
                "yunscore", member.s("YunScore"), "nick", member.s("Nick"));
    }

    // ------------------------------------------------------------------ offers

    /** The kind (1-4) of an offer row (its typeno). */
    public static int kind(Rec offer) {
        return offer.i("typeno");
    }

    /** TransportNewEntity: GetNew*, GetNear*, GetCompanyInfoTrade rows. */
    public static Rec transportNew(Store s, Rec o) {
        Rec r = o.pick("id", "islong", "tablename", "infono");
        r.set("name", o.s("linkman")).set("mob", o.s("linktel"));
        r.set("infotitle", o.s("infotitle")).set("linkman", o.s("linkman"))
                .set("linkmob", o.s("linktel"));
        for (String k : new String[] {"dep", "depPro", "depCou", "depPre", "des", "desPro",
                "desCou", "desPre", "goodstype", "goodstype2", "weight", "infotype"}) {
            r.set(k, o.s(k));
        }
        r.set("priceMemo", o.s("pricememo")).set("keywords", o.s("keywords"));
        r.set("infocontent", o.s("infocontent")).set("contents", o.s("infocontent"));
        r.set("inpttime", o.s("inpttime")).set("contenthead", o.s("contenthead"));
        r.set("mobarea", o.s("mobarea"));
        return r;
    }

    /** TransportEntity: Search* (offers) and GetMatchInfo rows. */
    public static Rec transportSearch(Store s, Rec o) {
        int kind = kind(o);
        return Rec.of("id", o.s("id"), "searchId", o.s("id"), "tableName", o.s("tablename"),
                "infoNo", o.s("infono"), "CompanyNo", o.s("memberno"),
                "CompanyName", o.s("company"), "LinkMan", o.s("linkman"),
                "LinkTel", o.s("linktel"),
                "Goods", kind == Store.BUSINESS ? o.s("infotype") : o.s("goodstype"),
                "Islong", o.s("islong"), "Price", o.s("pricememo"), "Memo", o.s("remark"),
                "des", o.s("des"), "dep", o.s("dep"), "searchtitle", o.s("infotitle"),
                "dataversion", "",
                "displayContent", kind == Store.BUSINESS ? o.s("infocontent") : o.s("contenthead"),
                "inptTime", o.s("inpttime"));
    }

    /**
     * Detail page listitem (GetCargoInfo, GetBusinessOpp, GetPortlineInfo, GetBusinessInfo): the
     * stored row plus userno, lintel, iscredit, spread_*, isCollectInfo (the viewer's colid or 0)
     * and isAttentUser (0/1). viewerNo is the requesting member number ("" when logged out).
     */
    public static Rec offerDetail(Store s, Rec o, String viewerNo) {
        Rec r = o.copy();
        r.set("userno", o.s("memberno"));
        r.set("lintel", o.s("linktel"));
        Rec c = s.companyOf(o.s("memberno"));
        r.set("iscredit", c == null ? "0" : c.s("iscredit"));
        Rec spread = s.pages.get("spread");
        for (String k : new String[] {"spread_title", "spread_content", "spread_linktel"}) {
            r.set(k, spread == null ? "" : spread.s(k));
        }
        r.set("isCollectInfo", s.colidOf(viewerNo, o.s("id")));
        r.set("isAttentUser", s.follows(viewerNo, o.s("memberno")) ? 1 : 0);
        return r;
    }

    /** Number of quotes/bids on an offer. */
    public static int priceCount(Store s, Rec o) {
        return s.exchangePrices.count("infono", o.s("infono"));
    }

    /** Number of collects of an info id. */
    public static int collectCount(Store s, String infoId) {
        return s.collects.count("idno", infoId);
    }

    /**
     * MyDeployInfoEntity for an offer (GetMyCargoInfo ... GetMyBusinessInfo, GetMyCollect*):
     * typeno = kind, pricenum / collectnum / replynum computed, colid "" (set it for collects).
     */
    public static Rec myDeploy(Store s, Rec o) {
        Rec r = Rec.of("id", o.s("id"), "infono", o.s("infono"), "colid", "",
                "infotype", o.s("infotype"), "isdot", o.i("isdot"), "jsdot", o.i("jsdot"));
        for (String k : new String[] {"des", "depCou", "desPro", "desPre", "dep", "depPro",
                "desCou", "depPre", "infotitle", "contenthead", "infocontent"}) {
            r.set(k, o.s(k));
        }
        r.set("contents", o.s("infocontent"));
        r.set("pricenum", priceCount(s, o));
        r.set("collectnum", collectCount(s, o.s("id")));
        int replies = 0;
        for (Rec p : s.exchangePrices.where("infono", o.s("infono"))) {
            replies += s.priceReplies.count("priceid", p.s("id"));
        }
        r.set("replynum", replies);
        r.set("inpttime", o.s("inpttime"));
        r.set("typeno", kind(o));
        return r;
    }

    /**
     * A GetMyCollect* row for one collect: the collected info as MyDeployInfoEntity with colid
     * set (articles: infotype, infotitle = InfoTitle, infocontent = InfoContent). Null when the
     * info no longer exists.
     */
    public static Rec myCollect(Store s, Rec collect) {
        Store.Hit h = s.findInfo(collect.s("idno"));
        if (h == null) {
            return null;
        }
        Rec r;
        if (h.table() == s.articles) {
            Rec a = h.rec();
            r = Rec.of("id", a.s("ID"), "infono", a.s("ID"), "colid", collect.s("colid"),
                    "infotype", a.s("infotype"), "isdot", a.i("isdot"), "jsdot", 0,
                    "infotitle", a.s("InfoTitle"), "infocontent", a.s("InfoContent"),
                    "contenthead", "", "inpttime", a.s("inpttime"), "typeno", 6);
        } else if (s.kindOf(h.table()) > 0) {
            r = myDeploy(s, h.rec()).set("colid", collect.s("colid"));
        } else {
            return null;
        }
        return r;
    }

    // ------------------------------------------------------------------ trades

    /**
     * A My-trade row (GetMyRecvExchangePrice / GetMyExchangePrice), MyDeployInfoEntity shape: the
     * quote's id, the offer's infono / dep / des, typeno = kind, contents, pricenum (quotes on the
     * offer), replynum (replies to this quote), inpttime.
     */
    public static Rec trade(Store s, Rec price) {
        Store.Hit h = s.findInfo(price.s("infono"));
        Rec o = h == null ? new Rec() : h.rec();
        return Rec.of("id", price.s("id"), "infono", price.s("infono"), "colid", "",
                "infotype", o.s("infotype"), "isdot", 0, "jsdot", 0,
                "dep", o.s("dep"), "des", o.s("des"), "depPro", o.s("depPro"),
                "depPre", o.s("depPre"), "depCou", o.s("depCou"), "desPro", o.s("desPro"),
                "desPre", o.s("desPre"), "desCou", o.s("desCou"),
                "infotitle", o.s("infotitle"), "contenthead", o.s("contenthead"),
                "infocontent", o.s("infocontent"), "contents", price.s("contents"),
                "pricenum", h == null ? 0 : priceCount(s, o), "collectnum", 0,
                "replynum", s.priceReplies.count("priceid", price.s("id")),
                "inpttime", price.s("inpttime"), "typeno", price.i("typeno"));
    }

    // ------------------------------------------------------------------ companies

    /**
     * Rating summary of a member's reviews: avgstarall, avg01, avg02, avg03 (averages of starAll,
     * Star01-03; "0" without reviews), allcommentnum, commentgoodnum (starAll >= 4),
     * commentgeneralnum (3), commentbadnum (<= 2).
     */
    public static Rec rating(Store s, String memberNo) {
        List<Rec> list = s.evaluations.where("objmemberno", memberNo);
        double all = 0, a1 = 0, a2 = 0, a3 = 0;
        int good = 0, mid = 0, bad = 0;
        for (Rec e : list) {
            all += e.d("starAll");
            a1 += e.d("Star01");
            a2 += e.d("Star02");
            a3 += e.d("Star03");
            double st = e.d("starAll");
            if (st >= 4) {
                good++;
            } else if (st >= 3) {
                mid++;
            } else {
                bad++;
            }
        }
        int n = list.size();
        return Rec.of("avgstarall", n == 0 ? "0" : Store.num(all / n),
                "avg01", n == 0 ? "0" : Store.num(a1 / n),
                "avg02", n == 0 ? "0" : Store.num(a2 / n),
                "avg03", n == 0 ? "0" : Store.num(a3 / n),
                "allcommentnum", n, "commentgoodnum", good, "commentgeneralnum", mid,
                "commentbadnum", bad);
    }

    /** CompanyNewEntity: GetNewCompanyInfo / GetNearCompanyInfo rows. */
    public static Rec companyNew(Store s, Rec c) {
        Rec rt = rating(s, c.s("memberno"));
        return Rec.of("id", c.s("id"), "tablename", c.s("tablename"),
                "companytype", c.s("companytype"), "company", c.s("company"),
                "memberno", c.s("memberno"), "dep", c.s("dep"), "regfund", c.s("regfund"),
                "avgstarall", rt.s("avgstarall"), "avg01", rt.s("avg01"),
                "avg02", rt.s("avg02"), "avg03", rt.s("avg03"),
                "star01", rt.s("avg01"), "star02", rt.s("avg02"), "star03", rt.s("avg03"),
                "starall", rt.s("avgstarall"), "linkman", c.s("linkman"),
                "linktel", c.s("linktel"), "cmtnumj", rt.s("allcommentnum"),
                "province", c.s("province"), "prefecture", c.s("prefecture"),
                "county", c.s("county"), "addr", c.s("addr"));
    }

    /** CompanyResultEntity: SearchComapnyInfo rows. */
    public static Rec companyResult(Store s, Rec c) {
        Rec rt = rating(s, c.s("memberno"));
        return Rec.of("id", c.s("id"), "searchId", c.s("id"), "tableName", c.s("tablename"),
                "infoNo", c.s("memberno"), "CompanyNo", c.s("memberno"),
                "CompanyName", c.s("company"), "LinkMan", c.s("linkman"),
                "LinkTel", c.s("linktel"), "Goods", c.s("MainOP"), "Islong", 0, "Price", "",
                "Memo", "", "des", "", "dep", c.s("dep"), "regfund", c.s("regfund"),
                "regaddr", c.s("addr"), "searchtitle", c.s("company"), "dataversion", "",
                "starall", rt.s("avgstarall"), "displayContent", c.s("introduce"),
                "inptTime", c.s("inpttime"), "cmtnumj", rt.s("allcommentnum"),
                "star01", rt.s("avg01"), "star02", rt.s("avg02"), "star03", rt.s("avg03"));
    }

    /**
     * The company row plus its rating keys, colnum (followers) and MsgNum (messages received):
     * covers GetCompanyInfoBase, GetCompanyInfo and GetCompanyInfoEvaluation_Top (each reads a
     * subset; extra keys are ignored by the app).
     */
    public static Rec companyFull(Store s, Rec c) {
        Rec r = c.copy();
        r.putAll(rating(s, c.s("memberno")));
        r.set("colnum", s.attentions.count("objmemberno", c.s("memberno")));
        r.set("MsgNum", s.messages.count("rmemberno", c.s("memberno")));
        return r;
    }

    /**
     * MyWlqEntity (GetMyAttentUser): a followed member, from their shop when they have one,
     * else from the member row; JSdot = the shop's views (浏览), isdot = the followers (关注度).
     * Null when the member does not exist.
     */
    public static Rec circleMember(Store s, String memberNo) {
        Rec m = s.member(memberNo);
        Rec c = s.companyOf(memberNo);
        if (m == null && c == null) {
            return null;
        }
        Rec base = c != null ? c : new Rec();
        Rec mm = m != null ? m : new Rec();
        return Rec.of("Id", c != null ? c.s("id") : mm.s("id"),
                "Prefecture", c != null ? c.s("prefecture") : mm.s("Prefecture"),
                "County", c != null ? c.s("county") : mm.s("County"),
                "JSdot", base.blank("isdot") ? "0" : base.s("isdot"),
                "isdot", s.attentions.count("objmemberno", memberNo),
                "MsgNum", s.messages.count("rmemberno", memberNo),
                "Company", s.companyName(memberNo), "MemberNo", memberNo,
                "Province", c != null ? c.s("province") : mm.s("Province"),
                "dep", c != null ? c.s("dep") : mm.s("Province") + mm.s("Prefecture"),
                "mob", c != null ? c.s("linktel") : mm.s("Mobile"),
                "mainop", base.s("MainOP"), "introduce", c != null ? c.s("introduce")
                        : mm.s("Introduce"));
    }

    // ------------------------------------------------------------------ articles

    /** NewInformationEntity for GetNewInformation / GetInformation: row + comment counts. */
    public static Rec article(Store s, Rec a) {
        int comments = s.comments.count("infoid", a.s("ID"));
        Rec r = a.copy();
        r.set("commentNum", comments).set("commentnum", comments);
        r.set("inptTime", a.s("inpttime"));
        return r;
    }

    /** SearchInformation rows: article() plus searchId, searchtitle, displayContent. */
    public static Rec articleSearch(Store s, Rec a) {
        Rec r = article(s, a);
        r.set("searchId", a.s("ID")).set("searchtitle", a.s("InfoTitle"));
        String text = a.s("InfoContent");
        r.set("displayContent", text.length() > 60 ? text.substring(0, 60) + "…" : text);
        return r;
    }

    // ------------------------------------------------------------------ reviews, comments

    /** MyDianPinEntity for a review: row + replynum. */
    public static Rec evaluation(Store s, Rec e) {
        return e.copy().set("replynum", s.evaReplies.count("infoid", e.s("id")));
    }

    /**
     * MyDianPinEntity for a comment (GetInfoComment, GetMyInfoComment): row + Description
     * (= commcontent), starAll "0" (numeric, the review adapters parse it), commentnum (comments
     * on the same info), replynum "0", isdot/jsdot of the commented info.
     */
    public static Rec comment(Store s, Rec c) {
        Rec r = c.copy();
        r.set("Description", c.s("commcontent"));
        r.setIfBlank("starAll", "0");
        r.set("commentnum", s.comments.count("infoid", c.s("infoid")));
        r.set("replynum", 0);
        Store.Hit h = s.findInfo(c.s("infoid"));
        if (h != null) {
            r.set("isdot", h.rec().i("isdot")).set("jsdot", h.rec().i("jsdot"));
        }
        return r;
    }

    // ------------------------------------------------------------------ messages

    /** MyRecvMsgEntity for a message: row + replynum. */
    public static Rec message(Store s, Rec m) {
        return m.copy().set("replynum", s.msgReplies.count("messageid", m.s("id")));
    }
}
