// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.List;

/**
 * Action methods: company reviews and their replies, article comments, messages and their replies,
 * complaints, and price offers (quotes / bids) with their replies.
 *
 * <p>Placeholder: the methods below are owned by this group and not implemented yet (until then
 * they answer as unknown methods). Implement each as a {@link Handler} and add it in
 * {@link #register}; see api_a.md, api_b.md and api_c.md for the parameters and reply shapes,
 * {@link Store} for the tables and {@link Views} for the listitem shapes.
 */
public final class ActionMethods {

    /** The methods this group owns (each method belongs to exactly one group). */
    public static final List<String> OWNS = List.of(
            "AddEvaluationInfo",    // EvaluationFragment: review with starall, star01..03
            "AddEvaReply",          // EvaluationReplyFragment: reply to a review (infoid)
            "GetInfoComment",       // EvaluationZxFragment: infoID, infoTypeNo, memberNo, page
            "AddComment",           // EvaluationZxFragment: infoid, content
            "AddMsg",               // MyWlqAddMsgFragment: leaveMsg (recipient: see Store.messages)
            "Func_ReplyMsg",        // MyRecvMsgDetailFragment: messageid, contents
            "GetMsgInfo",           // MyRecvMsgDetailFragment: MsgID -> one item
            "GetMsgInfoReply",      // MyRecvMsgDetailFragment: MsgID -> replies
            "AddComplaint",         // ComplaintFragment: typeno, infoid, leaveMsg
            "AddExchangePrice",     // ExChangeFragment: typeno, infono, content, linkman, linktel
            "ReplyExchangePrice",   // MyExcPriceDetailFragment2: priceid, content
            "GetYunPriceBase",      // MyExcPriceDetailFragment: infoNo -> one item (dep, des, TypeName, pricenum)
            "GetExPriceList",       // MyExcPriceDetailFragment: infoNo -> ExchangeEntity rows
            "GetExPriceReply");     // MyExcPriceDetailFragment2: priceid -> reply rows

    private ActionMethods() {
    }

    public static void register(Dispatcher d) {
        // e.g. d.add("Login", ActionMethods::login);
    }
}
