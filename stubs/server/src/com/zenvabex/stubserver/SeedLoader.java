// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the seed file into a {@link Store}. The format (also described at the top of seed.txt):
 * <ul>
 * <li>Lines starting with '#' are comments; they never end a record.</li>
 * <li>{@code [regions]}: one region a line, "ID NAME" with an optional " @LONGITUDE,LATITUDE";
 * no indent = province, 2 spaces = city of the province above, 4 spaces = county of the city
 * above. Ids are plain integers without leading zeros.</li>
 * <li>{@code [list NAME]}: picker rows "subitem1 | subitem2" (no '|' = subitem2 empty).</li>
 * <li>{@code [page NAME]}: one record of "key = value" lines.</li>
 * <li>{@code [table NAME]}: records of "key = value" lines, separated by blank lines. NAME is a
 * {@link Store} table name. A missing id key gets a fresh id. Rows may refer only to rows of
 * tables that come earlier in the file (the table completers look them up).</li>
 * <li>Values: "\n" is a line break, "\t" a tab, "\\" a backslash. A whole value of the form
 * "@today", "@-3d", "@+7d" is a date (yyyy-MM-dd) relative to the day the server starts;
 * followed by " HH:mm" it is a time (yyyy-MM-dd HH:mm:ss), moved back to now if it would lie in
 * the future.</li>
 * </ul>
 */
final class SeedLoader {

    private static final Pattern SECTION = Pattern.compile("^\\[(\\w+)(?:\\s+(\\S+))?\\]\\s*$");
    private static final Pattern REGION = Pattern.compile(
            "^(\\d+)\\s+(\\S+)(?:\\s+@\\s*(-?[\\d.]+)\\s*,\\s*(-?[\\d.]+))?\\s*$");
    private static final Pattern RELATIVE = Pattern.compile(
            "^@(today|[+-]\\d+d)(?:\\s+(\\d{1,2}):(\\d{2}))?$");

    private final Store store;

    SeedLoader(Store store) {
        this.store = store;
    }

    private static final class Section {
        final String kind, name;
        final List<String> regionLines = new ArrayList<>();
        final List<int[]> regionLineNos = new ArrayList<>();
        final List<Rec> records = new ArrayList<>();
        Rec current;

        Section(String kind, String name) {
            this.kind = kind;
            this.name = name;
        }

        void endRecord() {
            if (current != null && !current.isEmpty()) {
                records.add(current);
            }
            current = null;
        }
    }

    void load(String text) {
        List<Section> sections = parse(text);
        int maxId = 0;
        for (Section s : sections) {
            if (s.kind.equals("table")) {
                Table t = store.table(s.name);
                for (Rec r : s.records) {
                    maxId = Math.max(maxId, r.i(t.idKey));
                }
            }
        }
        store.seeId(maxId);
        for (Section s : sections) {
            switch (s.kind) {
                case "regions":
                    loadRegions(s);
                    break;
                case "list":
                    store.lists.computeIfAbsent(s.name, k -> new ArrayList<>()).addAll(s.records);
                    break;
                case "page":
                    Rec page = store.pages.computeIfAbsent(s.name, k -> new Rec());
                    for (Rec r : s.records) {
                        page.putAll(r);
                    }
                    break;
                default:
                    Table t = store.table(s.name);
                    for (Rec r : s.records) {
                        t.insert(r);
                    }
            }
        }
    }

    private List<Section> parse(String text) {
        List<Section> out = new ArrayList<>();
        Section cur = null;
        String[] lines = text.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1);
        for (int n = 0; n < lines.length; n++) {
            String line = lines[n];
            int lineNo = n + 1;
            if (!line.isEmpty() && line.charAt(0) == '\uFEFF') {
                line = line.substring(1);
            }
            String trimmed = line.trim();
            if (trimmed.startsWith("#")) {
                continue;
            }
            Matcher sec = SECTION.matcher(trimmed);
            if (sec.matches()) {
                if (cur != null) {
                    cur.endRecord();
                }
                String kind = sec.group(1), name = sec.group(2);
                switch (kind) {
                    case "regions":
                        break;
                    case "list":
                    case "page":
                        if (name == null) {
                            throw error(lineNo, "[" + kind + " NAME] needs a name");
                        }
                        break;
                    case "table":
                        if (name == null || store.table(name) == null) {
                            throw error(lineNo, "unknown table: " + name
                                    + " (known: " + store.tables().keySet() + ")");
                        }
                        break;
                    default:
                        throw error(lineNo, "unknown section kind: " + kind);
                }
                cur = new Section(kind, name);
                out.add(cur);
                continue;
            }
            if (trimmed.isEmpty()) {
                if (cur != null) {
                    cur.endRecord();
                }
                continue;
            }
            if (cur == null) {
                throw error(lineNo, "data before the first [section]");
            }
            switch (cur.kind) {
                case "regions":
                    cur.regionLines.add(line);
                    cur.regionLineNos.add(new int[] {lineNo});
                    break;
                case "list": {
                    int bar = trimmed.indexOf('|');
                    String a = bar < 0 ? trimmed : trimmed.substring(0, bar).trim();
                    String b = bar < 0 ? "" : trimmed.substring(bar + 1).trim();
                    cur.records.add(Rec.of("subitem1", value(a, lineNo), "subitem2",
                            value(b, lineNo)));
                    break;
                }
                default: {
                    int eq = trimmed.indexOf('=');
                    if (eq <= 0) {
                        throw error(lineNo, "expected key = value");
                    }
                    String key = trimmed.substring(0, eq).trim();
                    String val = value(trimmed.substring(eq + 1).trim(), lineNo);
                    if (cur.current == null) {
                        cur.current = new Rec();
                    }
                    cur.current.set(key, val);
                }
            }
        }
        if (cur != null) {
            cur.endRecord();
        }
        return out;
    }

    private void loadRegions(Section s) {
        int province = 0, city = 0;
        for (int i = 0; i < s.regionLines.size(); i++) {
            String line = s.regionLines.get(i).replace("\t", "  ");
            int lineNo = s.regionLineNos.get(i)[0];
            int indent = 0;
            while (indent < line.length() && line.charAt(indent) == ' ') {
                indent++;
            }
            int level = Math.min(2, indent / 2);
            Matcher m = REGION.matcher(line.trim());
            if (!m.matches()) {
                throw error(lineNo, "expected: ID NAME [@LON,LAT]");
            }
            int id = Integer.parseInt(m.group(1));
            double lon = m.group(3) == null ? Double.NaN : Double.parseDouble(m.group(3));
            double lat = m.group(4) == null ? Double.NaN : Double.parseDouble(m.group(4));
            int pid;
            if (level == 0) {
                pid = 0;
                province = id;
                city = 0;
            } else if (level == 1) {
                if (province == 0) {
                    throw error(lineNo, "a city needs a province above it");
                }
                pid = province;
                city = id;
            } else {
                if (city == 0) {
                    throw error(lineNo, "a county needs a city above it");
                }
                pid = city;
            }
            if (store.region(id) != null) {
                throw error(lineNo, "duplicate region id " + id);
            }
            store.addRegion(new Store.Region(id, pid, level, m.group(2), lon, lat));
        }
    }

    /** Unescapes a value and resolves a relative date/time. */
    static String value(String raw, int lineNo) {
        Matcher m = RELATIVE.matcher(raw);
        if (m.matches()) {
            LocalDate day = LocalDate.now();
            if (!m.group(1).equals("today")) {
                String n = m.group(1);
                day = day.plusDays(Long.parseLong(n.substring(0, n.length() - 1)));
            }
            if (m.group(2) == null) {
                return day.format(Store.DATE);
            }
            LocalDateTime t = LocalDateTime.of(day,
                    LocalTime.of(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
            LocalDateTime now = LocalDateTime.now().withNano(0);
            if (t.isAfter(now) && !day.isAfter(LocalDate.now())) {
                t = now;
            }
            return t.format(Store.TIME);
        }
        StringBuilder b = new StringBuilder(raw.length());
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '\\' && i + 1 < raw.length()) {
                char nx = raw.charAt(i + 1);
                if (nx == 'n') {
                    b.append('\n');
                    i++;
                    continue;
                } else if (nx == 't') {
                    b.append('\t');
                    i++;
                    continue;
                } else if (nx == '\\') {
                    b.append('\\');
                    i++;
                    continue;
                }
            }
            b.append(c);
        }
        return b.toString();
    }

    private static IllegalArgumentException error(int line, String msg) {
        return new IllegalArgumentException("seed line " + line + ": " + msg);
    }
}
