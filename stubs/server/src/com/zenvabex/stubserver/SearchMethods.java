// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.List;

/**
 * Search methods: latest / nearby / keyword lists of offers, companies and articles, the detail
 * pages, collect and follow, and the company page.
 *
 * <p>Placeholder: the methods below are owned by this group and not implemented yet (until then
 * they answer as unknown methods). Implement each as a {@link Handler} and add it in
 * {@link #register}; see api_a.md, api_b.md and api_c.md for the parameters and reply shapes,
 * {@link Store} for the tables and {@link Views} for the listitem shapes.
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
        // e.g. d.add("Login", SearchMethods::login);
    }
}
