// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.List;

/**
 * Action methods: company reviews and their replies, article comments, leaving a message,
 * complaints, and making price offers (quotes / bids).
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
            "AddComplaint",         // ComplaintFragment: typeno, infoid, leaveMsg
            "AddExchangePrice");    // ExChangeFragment: typeno, infono, content, linkman, linktel

    private ActionMethods() {
    }

    public static void register(Dispatcher d) {
        // e.g. d.add("Login", ActionMethods::login);
    }
}
