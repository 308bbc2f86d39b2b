// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.List;

/**
 * Publish methods: the four publish forms and the pickers they use (GetProvince is in
 * AccountMethods).
 *
 * <p>Placeholder: the methods below are owned by this group and not implemented yet (until then
 * they answer as unknown methods). Implement each as a {@link Handler} and add it in
 * {@link #register}; see api_a.md, api_b.md and api_c.md for the parameters and reply shapes,
 * {@link Store} for the tables and {@link Views} for the listitem shapes.
 */
public final class PublishMethods {

    /** The methods this group owns (each method belongs to exactly one group). */
    public static final List<String> OWNS = List.of(
            "AddCargoInfo",         // FbhuoyuanFragment -> Store.cargo (see the param -> key map there)
            "AddTransInfo",         // FbyunliFragment -> Store.transport
            "AddPortLineInfo",      // FbzhuanxianFragment -> Store.portline
            "AddBusinessInfo",      // FbhezuoFragment -> Store.business
            "GetCargoType",         // pickers: Store.lists, array-only (>= 2 rows)
            "GetUnit",
            "GetCarUnit",
            "GetTransport",
            "GetBusinessType");

    private PublishMethods() {
    }

    public static void register(Dispatcher d) {
        // e.g. d.add("Login", PublishMethods::login);
    }
}
