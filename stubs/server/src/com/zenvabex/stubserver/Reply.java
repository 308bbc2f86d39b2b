// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The reply envelope the app parses with org.json XML.toJSONObject and then
 * optJSONObject("response"):
 * <pre>
 * &lt;response&gt;&lt;result&gt;1&lt;/result&gt;&lt;details&gt;text&lt;/details&gt;&lt;Str&gt;N&lt;/Str&gt;&lt;Str2&gt;M&lt;/Str2&gt;
 *   &lt;List&gt;&lt;listitem&gt;&lt;key&gt;value&lt;/key&gt;...&lt;/listitem&gt;...&lt;/List&gt;&lt;/response&gt;
 * </pre>
 * Reminders for handlers (the app's readers):
 * <ul>
 * <li>One listitem parses as a JSON object, two or more as an array: array-only readers lose a
 * single row; object-only readers need exactly one.</li>
 * <li>An empty list for a list screen: {@link #empty()} (result 1, details "查询成功", empty List:
 * the app toasts "查询成功") or {@link #fail}. Never result 1 + empty List + other details on a
 * list screen.</li>
 * <li>An action (Add*, Edit*, Collect ...): {@link #ok} with details other than "查询成功".</li>
 * <li>Numeric-looking text becomes a number on the app side; text is written as stored.</li>
 * </ul>
 * Text holding '&lt;' or '&amp;' (HTML answers, "A&amp;B") is escaped twice: see
 * {@link #escape}. Whole numbers are written without ".0". Note org.json trims element text and
 * reads "true" / "false" / "null" as a boolean / JSONObject.NULL.
 */
public final class Reply {

    /** The details text FHandler treats, with an empty List, as "nothing found". */
    public static final String FOUND = "查询成功";

    private final int result;
    private final String details;
    private Object str = 0;
    private Object str2 = 0;
    private final List<Map<String, ?>> items = new ArrayList<>();

    private Reply(int result, String details) {
        this.result = result;
        this.details = details == null ? "" : details;
    }

    /** result 1 with a details text. */
    public static Reply ok(String details) {
        return new Reply(1, details);
    }

    /** result 0 with a details text (the app toasts it). */
    public static Reply fail(String details) {
        return new Reply(0, details);
    }

    /** result 1, "查询成功", no items: a list screen's "nothing (more) found". */
    public static Reply empty() {
        return new Reply(1, FOUND);
    }

    /**
     * A list page: result 1, "查询成功", Str = total, Str2 = today's count, the page's items
     * (empty items give {@link #empty()} with the same Str/Str2).
     */
    public static Reply list(Collection<? extends Map<String, ?>> page, int total, int today) {
        Reply r = new Reply(1, FOUND).str(total).str2(today);
        r.items.addAll(page);
        return r;
    }

    /** Exactly one item (object-only readers): result 1, "查询成功". */
    public static Reply one(Map<String, ?> item) {
        Reply r = new Reply(1, FOUND).str(1);
        r.items.add(item);
        return r;
    }

    public Reply str(Object value) {
        this.str = value;
        return this;
    }

    public Reply str2(Object value) {
        this.str2 = value;
        return this;
    }

    /** The XML document (no declaration, root &lt;response&gt;). */
    public String toXml() {
        StringBuilder b = new StringBuilder(256);
        b.append("<response>");
        element(b, "result", result);
        element(b, "details", details);
        element(b, "Str", str);
        element(b, "Str2", str2);
        b.append("<List>");
        for (Map<String, ?> item : items) {
            b.append("<listitem>");
            for (Map.Entry<String, ?> e : item.entrySet()) {
                element(b, e.getKey(), e.getValue());
            }
            b.append("</listitem>");
        }
        b.append("</List>");
        b.append("</response>");
        return b.toString();
    }

    private static void element(StringBuilder b, String name, Object value) {
        b.append('<').append(name).append('>');
        escape(b, Rec.text(value));
        b.append("</").append(name).append('>');
    }

    /**
     * Writes one text value. '&gt;' is legal in element text and written as it is; '&amp;' and '&lt;'
     * are escaped TWICE ("&amp;amp;amp;", "&amp;amp;lt;"): the app runs StringUtils.replaceHtmlTag
     * over the whole body before XML.toJSONObject, which turns them into "&amp;amp;" and "&amp;lt;",
     * and the XML parser then gives back '&amp;' and '&lt;'. Neither single escaping (it would
     * leave a real tag or a bare '&amp;') nor CDATA (the app's org.json XMLTokener.nextCDATA calls
     * JSONTokener.end(), which Android's org.json lacks) survives that.
     */
    public static void escape(StringBuilder b, String s) {
        b.append(s.replace("&", "&amp;amp;").replace("<", "&amp;lt;"));
    }
}
