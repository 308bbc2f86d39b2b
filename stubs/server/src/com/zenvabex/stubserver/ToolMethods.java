// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.List;

/**
 * Tool methods: service centre, logistics knowledge, line subscription, and the public tracking
 * lookups.
 *
 * <p>Placeholder: the methods below are owned by this group and not implemented yet (until then
 * they answer as unknown methods). Implement each as a {@link Handler} and add it in
 * {@link #register}; see api_a.md, api_b.md and api_c.md for the parameters and reply shapes,
 * {@link Store} for the tables and {@link Views} for the listitem shapes.
 */
public final class ToolMethods {

    /** The methods this group owns (each method belongs to exactly one group). */
    public static final List<String> OWNS = List.of(
            "GetAboutInfo",             // HAboutUsFragment: one item, InfoContent (pages "about")
            "GetLinkUs",                // HContactUsFragment: one item (pages "linkus")
            "GetHelpList",              // HCommonQuesFragment: id, Infotitle (array-only)
            "GetHelpInfo",              // HComQuesDetailFragment: helpid -> Infocontent, InfoTitle
            "GetVersionDetail",         // HNewIntroFragment: versionid "0" -> remark (history)
            "AddConsult",               // HAdviceFragment: feedback -> Store.consults
            "GetNewInformation",        // knowledge list (HFWlzs, SearchXZS); Str2 = today's count
            "GetInformation",           // article detail: infoid, username, memberno
            "GetInformationRel",        // related articles: keyword, infotypeno (= infoid)
            "GoodInfo",                 // like an article: infoid -> supportnum + 1
            "GetMyDestineInfo",         // booked lines: UserID, curMatchType, mob, page, count
            "AddDestineLine",           // book a line: Dep*/Des* labels, MatchType, UserID, Mob
            "DelDestineLine",           // lineid, mob
            "GetMatchInfo",             // offers matching a booked line: dep, des, curMatchType
            "GetYunTrackOtherExpress",  // express names, subitem1 "N name" (array-only)
            "GetYunTrackList_OrderNo",  // transno -> exactly one order
            "GetYunTrackList_Mob",      // sear_mob -> exactly one order
            "GetYunTrackList_TrackID",  // customerno, userpwd -> exactly one order
            "GetYunTrackDetail");       // transno -> the order's status records

    private ToolMethods() {
    }

    public static void register(Dispatcher d) {
        // e.g. d.add("Login", ToolMethods::login);
    }
}
