// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.List;

/**
 * My-centre methods: my published offers, trades, reviews, comments, messages and favourites
 * lists, my shop, my logistics circle, and my tracking orders.
 *
 * <p>Placeholder: the methods below are owned by this group and not implemented yet (until then
 * they answer as unknown methods). Implement each as a {@link Handler} and add it in
 * {@link #register}; see api_a.md, api_b.md and api_c.md for the parameters and reply shapes,
 * {@link Store} for the tables and {@link Views} for the listitem shapes.
 */
public final class MyMethods {

    /** The methods this group owns (each method belongs to exactly one group). */
    public static final List<String> OWNS = List.of(
            "GetMyCargoInfo", "GetMyTransInfo", "GetMyPortLine", "GetMyBusinessInfo", // MyFbxx
            "GetMyRecvExchangePrice", "GetMyExchangePrice",     // trades received / sent (typeno 1|2)
            "GetEvaluationInfoFromOther", "GetMyEvaluationInfo", // reviews received / written
            "GetMyInfoComment",                                 // comments written
            "GetMyRecvMessage", "GetMySendMessage",             // messages (array-only)
            "GetMyCollectCargoInfo", "GetMyCollectTransInfo", "GetMyCollectPortLine",
            "GetMyCollectBusinessInfo", "GetMyCollectInformation", // favourites by kind
            "GetCompanyInfo", "RegisterShop", "EditShop",       // my shop (memberNo in Register/Edit)
            "GetCompanyType", "GetPictureType",                 // shop form pickers (array-only)
            "GetMyAttentUser",                                  // logistics circle (array-only)
            "GetMyYunTrack", "AddTrackOrder", "AddTrackInfo",   // my tracking
            "GetYunTrackType",                                  // record form picker (subitem1 = label)
            "GetMsgInfo", "GetMsgInfoReply", "Func_ReplyMsg",   // one message: MsgID, its replies, reply
            "GetYunPriceBase", "GetExPriceList",                // one offer's trades: infoNo
            "GetExPriceReply", "ReplyExchangePrice");           // one trade's thread: priceid

    private MyMethods() {
    }

    public static void register(Dispatcher d) {
        // e.g. d.add("Login", MyMethods::login);
    }
}
