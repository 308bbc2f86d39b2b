// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The whole in-memory data set of one server run, loaded from the seed file (see
 * {@link SeedLoader}). Lock: the store object itself ({@code synchronized (store)}); every
 * {@link Table} method takes it, and the server runs each handler while holding it.
 *
 * <h2>Conventions for every table</h2>
 * <ul>
 * <li>A row is a {@link Rec}: ordered key -> text, keys spelled EXACTLY as the app's readers
 * (entity field names / optString keys) expect, so a row or a {@link Views} projection of it goes
 * into a reply unchanged.</li>
 * <li>Ids come from one counter shared by all tables ({@link #nextId()}), so an id alone finds an
 * info in any table ({@link #findInfo}). This is needed because CollectInfo sends typeno "4" for
 * cargo, capacity AND line offers, and "106" for both cooperation offers and articles.</li>
 * <li>Times are "yyyy-MM-dd HH:mm:ss" ({@link #now()}); "today" counts (Str2 of the GetNew* lists)
 * compare the date part ({@link #isToday}). Dates typed in the app's forms are kept as sent.</li>
 * <li>Members are referred to by their member number (key MemberNo in members, memberno
 * elsewhere), never by row id, except where the app only sends a user id (destine lines).</li>
 * <li>Counts the app shows (pricenum, collectnum, replynum, commentNum, allcommentnum, star
 * averages ...) are NOT stored: {@link Views} computes them from the tables at reply time.</li>
 * </ul>
 */
public final class Store {

    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** Offer kinds, as the app numbers them (SearchDetailActivity type, typeno of trades/complaints). */
    public static final int CARGO = 1, TRANSPORT = 2, PORTLINE = 3, BUSINESS = 4;

    private int lastId;

    // ------------------------------------------------------------------------------------------
    // Tables
    // ------------------------------------------------------------------------------------------

    /** members: accounts (UserInfo keys; UserName is the phone number and the login name). */
    public final Table members;

    /** codes: SMS verification codes (mob, code, kind "reg" or "pwd", used "0" / "1"). */
    public final Table codes;

    /** companies: member shops, at most one per member. */
    public final Table companies;

    /** Offer kinds 1-4: cargo, transport (the *BusinessOpp methods), portline, business. */
    public final Table cargo, transport, portline, business;

    /** articles: logistics knowledge (物流知识); id key "ID". */
    public final Table articles;

    /** collects: favourites; id key "colid", idno = the info's id, kind = its table's name. */
    public final Table collects;

    /** attentions: follows, memberno (the follower) of objmemberno. */
    public final Table attentions;

    /** evaluations: company reviews (诚信点评) of objmemberno. */
    public final Table evaluations;

    /** evaReplies: replies to a review (infoid = the review's id). */
    public final Table evaReplies;

    /** comments: comments on an article or another info (infoid). */
    public final Table comments;

    /** messages: messages (留言) from memberno to rmemberno. */
    public final Table messages;

    /** msgReplies: replies to a message (messageid). */
    public final Table msgReplies;

    /** complaints: AddComplaint rows; only written. */
    public final Table complaints;

    /** exchangePrices: quotes (报价, on cargo) and bids (出价, on the other kinds) on infono. */
    public final Table exchangePrices;

    /** priceReplies: replies to a quote (priceid). */
    public final Table priceReplies;

    /** destineLines: booked lines; id key "ID", LineType "1" cargo or "2" capacity. */
    public final Table destineLines;

    /** trackOrders: cloud-tracking orders (transno "YD..."). */
    public final Table trackOrders;

    /** trackRecords: status records of an order (transno). */
    public final Table trackRecords;

    /** consults: feedback (AddConsult); only written. */
    public final Table consults;

    /** helps: FAQ topics (id, Infotitle, Infocontent as HTML). */
    public final Table helps;

    /** versions: app releases (versioncode, versionname, updatelog, downloadUrl). */
    public final Table versions;

    // ------------------------------------------------------------------------------------------
    // Non-table data
    // ------------------------------------------------------------------------------------------

    /** Province (level 0), city (1), county (2). GetProvince: children of PID (0 = provinces). */
    public static final class Region {
        private final int id;
        private final int pid;
        private final int level;
        private final String name;
        private final double lon;
        private final double lat;

        public Region(int id, int pid, int level, String name, double lon, double lat) {
            this.id = id;
            this.pid = pid;
            this.level = level;
            this.name = name;
            this.lon = lon;
            this.lat = lat;
        }

        public int id() {
            return id;
        }

        public int pid() {
            return pid;
        }

        public int level() {
            return level;
        }

        public String name() {
            return name;
        }

        public double lon() {
            return lon;
        }

        public double lat() {
            return lat;
        }

        public boolean hasPosition() {
            return !Double.isNaN(lon) && !Double.isNaN(lat);
        }
    }

    private final Map<Integer, Region> regionById = new LinkedHashMap<>();

    /**
     * Picker lists by method name, each row {subitem1, subitem2} exactly as emitted: GetCargoType,
     * GetUnit, GetTransport, GetCarUnit, GetBusinessType, GetCompanyType, GetPictureType,
     * GetYunTrackType (subitem1 = the LABEL there: the app swaps them), GetYunTrackOtherExpress
     * (subitem1 "N name", subitem2 empty), GetLinkTel (subitem1 label, subitem2 number).
     */
    public final Map<String, List<Rec>> lists = new LinkedHashMap<>();

    /**
     * Single-record texts by name: "about" {InfoContent} for GetAboutInfo; "linkus" {InfoTitle,
     * InfoContent (HTML), keyword, englishname, InptTime, InfoType} for GetLinkUs; "spread"
     * {spread_title, spread_content, spread_linktel}: the ad block of detail pages.
     */
    public final Map<String, Rec> pages = new LinkedHashMap<>();

    /** URL path under which {@link #files} are served (GET), e.g. "/files/head-M100101-9.png". */
    public static final String FILES_PATH = "/files/";

    /**
     * Uploaded files by name, served by the server at {@link #FILES_PATH} + name. UploadUserPic
     * (params userid, memberno, pic = Base64 PNG) stores the decoded picture here and sets the
     * member's headsrc60 / headsrc100 / headsrc150 to {@link Req#origin} + FILES_PATH + name;
     * its reply is one listitem carrying headsrc60.
     */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    /** Phone number last verified by CheckPwdCode (ResetPwd sends none); "" when none. */
    public String lastVerifiedPwdMob = "";

    // ------------------------------------------------------------------------------------------

    public Store() {
        members = table("members", "id", this::completeMember);
        codes = table("codes", "id", r -> { stamp(r); r.setIfBlank("used", "0"); });
        companies = table("companies", "id", this::completeCompany);
        cargo = table("cargo", "id", r -> completeOffer(CARGO, r));
        transport = table("transport", "id", r -> completeOffer(TRANSPORT, r));
        portline = table("portline", "id", r -> completeOffer(PORTLINE, r));
        business = table("business", "id", r -> completeOffer(BUSINESS, r));
        articles = table("articles", "ID", this::completeArticle);
        collects = table("collects", "colid", this::completeCollect);
        attentions = table("attentions", "id", Store::stamp);
        evaluations = table("evaluations", "id", this::completeEvaluation);
        evaReplies = table("evaReplies", "id", Store::stamp);
        comments = table("comments", "id", this::completeComment);
        messages = table("messages", "id", this::completeMessage);
        msgReplies = table("msgReplies", "id", this::completeReply);
        complaints = table("complaints", "id", Store::stamp);
        exchangePrices = table("exchangePrices", "id", this::completeExchangePrice);
        priceReplies = table("priceReplies", "id", this::completeReply);
        destineLines = table("destineLines", "ID", this::completeDestineLine);
        trackOrders = table("trackOrders", "id", this::completeTrackOrder);
        trackRecords = table("trackRecords", "id", r -> {
            stamp(r);
            r.setIfBlank("istypehide", "0");
            r.setIfBlank("optime", r.s("inpttime"));
        });
        consults = table("consults", "id", Store::stamp);
        helps = table("helps", "id", null);
        versions = table("versions", "id", Store::stamp);
    }

    private final Map<String, Table> tables = new LinkedHashMap<>();

    private Table table(String name, String idKey, Consumer<Rec> completer) {
        Table t = new Table(this, name, idKey, completer);
        tables.put(name, t);
        return t;
    }

    /** The table with that name (as in the seed file), or null. */
    public Table table(String name) {
        return tables.get(name);
    }

    public Map<String, Table> tables() {
        return Collections.unmodifiableMap(tables);
    }

    /** The next id; ids are unique across all tables. */
    public synchronized int nextId() {
        return ++lastId;
    }

    /** Moves the id counter past an explicitly given id. */
    synchronized void seeId(int id) {
        if (id > lastId) {
            lastId = id;
        }
    }

    // ------------------------------------------------------------------------------------------
    // Loading
    // ------------------------------------------------------------------------------------------

    /**
     * Loads the default seed: the classpath resource "seed.txt", else stubs/server/data/seed.txt
     * under the working directory.
     */
    public static Store load() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("seed.txt")) {
            if (in != null) {
                return loadText(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.txt from the classpath", e);
        }
        Path fallback = Paths.get("stubs", "server", "data", "seed.txt");
        if (Files.exists(fallback)) {
            return load(fallback);
        }
        throw new IllegalStateException("no seed: put seed.txt on the classpath");
    }

    public static Store load(Path seedFile) {
        try {
            return loadText(Files.readString(seedFile, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed file " + seedFile, e);
        }
    }

    public static Store loadText(String seedText) {
        Store s = new Store();
        new SeedLoader(s).load(seedText);
        return s;
    }

    void addRegion(Region r) {
        regionById.put(r.id(), r);
    }

    // ------------------------------------------------------------------------------------------
    // Time
    // ------------------------------------------------------------------------------------------

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public static String today() {
        return LocalDate.now().format(DATE);
    }

    /** True when a "yyyy-MM-dd..." text is of today's date. */
    public static boolean isToday(String time) {
        return time != null && time.startsWith(today());
    }

    /** How many rows have a today's inpttime. */
    public static int countToday(List<Rec> rows) {
        int n = 0;
        for (Rec r : rows) {
            if (isToday(r.s("inpttime"))) {
                n++;
            }
        }
        return n;
    }

    /** A new list sorted newest first by the time key, then by id descending. */
    public static List<Rec> newestFirst(List<Rec> rows, String timeKey, String idKey) {
        List<Rec> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((Rec r) -> r.s(timeKey))
                .thenComparingInt(r -> r.i(idKey)).reversed());
        return out;
    }

    public static List<Rec> newestFirst(List<Rec> rows) {
        return newestFirst(rows, "inpttime", "id");
    }

    // ------------------------------------------------------------------------------------------
    // Lookups
    // ------------------------------------------------------------------------------------------

    /** The member with that member number, or null. */
    public Rec member(String memberNo) {
        return blank(memberNo) ? null : members.first("MemberNo", memberNo.trim());
    }

    /** The member by user name (= phone number), or null. */
    public Rec memberByName(String userName) {
        return blank(userName) ? null : members.first("UserName", userName.trim());
    }

    /** The member by row id, or null. */
    public Rec memberById(String id) {
        return blank(id) ? null : members.get(id.trim());
    }

    /** The first member found by member number, then id, then user name; null if none. */
    public Rec findMember(String memberNo, String userId, String userName) {
        Rec m = member(memberNo);
        if (m == null) {
            m = memberById(userId);
        }
        if (m == null) {
            m = memberByName(userName);
        }
        return m;
    }

    /** The shop of a member, or null. */
    public Rec companyOf(String memberNo) {
        return blank(memberNo) ? null : companies.first("memberno", memberNo.trim());
    }

    /** The member's shop name, else the member's Company field, else "". */
    public String companyName(String memberNo) {
        Rec c = companyOf(memberNo);
        if (c != null && !c.blank("company")) {
            return c.s("company");
        }
        Rec m = member(memberNo);
        return m == null ? "" : m.s("Company");
    }

    /** The offer table of kind 1-4, or null. */
    public Table offers(int kind) {
        switch (kind) {
            case CARGO: return cargo;
            case TRANSPORT: return transport;
            case PORTLINE: return portline;
            case BUSINESS: return business;
            default: return null;
        }
    }

    /** All four offer tables, kinds 1-4 in order. */
    public List<Table> offerTables() {
        return List.of(cargo, transport, portline, business);
    }

    /** 货源 / 运力 / 专线 / 合作 for kinds 1-4. */
    public static String kindName(int kind) {
        switch (kind) {
            case CARGO: return "货源";
            case TRANSPORT: return "运力";
            case PORTLINE: return "专线";
            case BUSINESS: return "合作";
            default: return "";
        }
    }

    /** Infono prefix of kind 1-4: HY, CY, ZX, HZ. */
    public static String infonoPrefix(int kind) {
        switch (kind) {
            case CARGO: return "HY";
            case TRANSPORT: return "CY";
            case PORTLINE: return "ZX";
            case BUSINESS: return "HZ";
            default: return "";
        }
    }

    /** The kind (1-4) of an offer table, 0 for other tables. */
    public int kindOf(Table t) {
        int k = offerTables().indexOf(t);
        return k < 0 ? 0 : k + 1;
    }

    /** A row and the table that holds it. */
    public static final class Hit {
        private final Table table;
        private final Rec rec;

        public Hit(Table table, Rec rec) {
            this.table = table;
            this.rec = rec;
        }

        public Table table() {
            return table;
        }

        public Rec rec() {
            return rec;
        }
    }

    /**
     * Finds an info (offer of any kind, article, or company) by its id or by an offer's infono
     * ("HY12" ...). Null when nothing matches.
     */
    public Hit findInfo(String idOrInfono) {
        if (blank(idOrInfono)) {
            return null;
        }
        String key = idOrInfono.trim();
        for (Table t : offerTables()) {
            Rec r = t.first("infono", key);
            if (r == null) {
                r = t.get(key);
            }
            if (r != null) {
                return new Hit(t, r);
            }
        }
        Rec a = articles.get(key);
        if (a != null) {
            return new Hit(articles, a);
        }
        Rec c = companies.get(key);
        if (c == null) {
            c = companies.first("memberno", key);
        }
        return c == null ? null : new Hit(companies, c);
    }

    /** An offer of one kind by infono or id, or null. */
    public Rec findOffer(int kind, String idOrInfono) {
        Hit h = findInfo(idOrInfono);
        return h != null && h.table() == offers(kind) ? h.rec() : null;
    }

    /** The viewer's collect id for an info id, or "0" when not collected (or no viewer). */
    public String colidOf(String memberNo, String infoId) {
        if (blank(memberNo) || blank(infoId)) {
            return "0";
        }
        Rec c = collects.first(r -> r.s("memberno").equals(memberNo.trim())
                && r.s("idno").equals(infoId.trim()));
        return c == null ? "0" : c.s("colid");
    }

    /** True when follower follows obj. */
    public boolean follows(String followerNo, String objNo) {
        if (blank(followerNo) || blank(objNo)) {
            return false;
        }
        return attentions.first(r -> r.s("memberno").equals(followerNo.trim())
                && r.s("objmemberno").equals(objNo.trim())) != null;
    }

    /** A fresh tracking order number, "YD" + yyyyMMdd + a new id. */
    public String newTransNo() {
        return "YD" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + nextId();
    }

    // ------------------------------------------------------------------------------------------
    // Regions and places
    // ------------------------------------------------------------------------------------------

    public Region region(int id) {
        return regionById.get(id);
    }

    /** Children of a region, in seed order; pid 0 gives the provinces. */
    public List<Region> regionChildren(int pid) {
        List<Region> out = new ArrayList<>();
        for (Region r : regionById.values()) {
            if (r.pid() == pid) {
                out.add(r);
            }
        }
        return out;
    }

    /**
     * True for a place field the user never picked: empty, or a layout placeholder such as
     * "市级", "区级(县)", "省级", "请选择...".
     */
    public static boolean isPlaceholder(String s) {
        if (s == null) {
            return true;
        }
        String t = s.trim();
        return t.isEmpty() || t.endsWith("级") || t.contains("级(") || t.contains("级（")
                || t.startsWith("请选择") || t.equals("省") || t.equals("市") || t.equals("区")
                || t.equals("县") || t.equals("全部") || t.equals("不限") || t.equals("null");
    }

    /** The text, or "" when it is a placeholder. */
    public static String cleanPlace(String s) {
        return isPlaceholder(s) ? "" : s.trim();
    }

    /** A name without its administrative suffix, for lenient matching ("苏州市" -> "苏州"). */
    public static String normPlace(String s) {
        String t = s == null ? "" : s.trim();
        String[] suffixes = {"特别行政区", "自治区", "自治州", "地区", "新区", "省", "市", "区", "县"};
        for (String suf : suffixes) {
            if (t.length() > suf.length() && t.endsWith(suf)) {
                return t.substring(0, t.length() - suf.length());
            }
        }
        return t;
    }

    /** True when two place names denote the same place ("苏州" vs "苏州市"); blanks never match. */
    public static boolean samePlace(String a, String b) {
        String x = normPlace(a), y = normPlace(b);
        return !x.isEmpty() && x.equals(y);
    }

    /**
     * A resolved place: the cleaned names, their region ids (0 when not found), a display text
     * and a position (NaN when unknown).
     */
    public static final class Place {
        private final String pro;
        private final int proId;
        private final String pre;
        private final int preId;
        private final String cou;
        private final int couId;
        private final String text;
        private final double lon;
        private final double lat;

        public Place(String pro, int proId, String pre, int preId, String cou, int couId, String text, double lon, double lat) {
            this.pro = pro;
            this.proId = proId;
            this.pre = pre;
            this.preId = preId;
            this.cou = cou;
            this.couId = couId;
            this.text = text;
            this.lon = lon;
            this.lat = lat;
        }

        public String pro() {
            return pro;
        }

        public int proId() {
            return proId;
        }

        public String pre() {
            return pre;
        }

        public int preId() {
            return preId;
        }

        public String cou() {
            return cou;
        }

        public int couId() {
            return couId;
        }

        public String text() {
            return text;
        }

        public double lon() {
            return lon;
        }

        public double lat() {
            return lat;
        }
    }

    /**
     * Resolves province / city / county labels as the app sends them (placeholders dropped,
     * names matched leniently against the region tree; unknown names are kept as typed text).
     * The text joins the names, skipping a city equal to its province ("北京市北京市朝阳区" ->
     * "北京市朝阳区").
     */
    public Place place(String pro, String pre, String cou) {
        String p = cleanPlace(pro), c = cleanPlace(pre), k = cleanPlace(cou);
        Region rp = findRegion(p, 0, -1);
        Region rc = findRegion(c, 1, rp == null ? -1 : rp.id());
        if (rp == null && rc != null) {
            rp = region(rc.pid());
        }
        Region rk = findRegion(k, 2, rc == null ? -1 : rc.id());
        if (rc == null && rk != null) {
            rc = region(rk.pid());
            if (rp == null && rc != null) {
                rp = region(rc.pid());
            }
        }
        String pn = rp != null ? rp.name() : p;
        String cn = rc != null ? rc.name() : c;
        String kn = rk != null ? rk.name() : k;
        StringBuilder text = new StringBuilder(pn);
        if (!cn.isEmpty() && !samePlace(cn, pn)) {
            text.append(cn);
        }
        text.append(kn);
        double lon = Double.NaN, lat = Double.NaN;
        for (Region r : new Region[] {rk, rc, rp}) {
            if (r != null && r.hasPosition()) {
                lon = r.lon();
                lat = r.lat();
                break;
            }
        }
        return new Place(pn, rp == null ? 0 : rp.id(), cn, rc == null ? 0 : rc.id(), kn,
                rk == null ? 0 : rk.id(), text.toString(), lon, lat);
    }

    private Region findRegion(String name, int level, int parentId) {
        if (name.isEmpty()) {
            return null;
        }
        for (Region r : regionById.values()) {
            if (r.level() == level && (parentId < 0 || r.pid() == parentId)
                    && (r.name().equals(name) || samePlace(r.name(), name))) {
                return r;
            }
        }
        return null;
    }

    /**
     * True when an offer's place matches a wanted place: every non-empty wanted level must name
     * the same place as the offer's (lenient: "苏州" = "苏州市"). An all-empty wanted place matches
     * everything.
     */
    public static boolean placeMatches(String wantPro, String wantPre, String wantCou,
                                       String pro, String pre, String cou) {
        String[][] pairs = {{wantPro, pro}, {wantPre, pre}, {wantCou, cou}};
        for (String[] p : pairs) {
            String want = cleanPlace(p[0]);
            if (!want.isEmpty() && !samePlace(want, p[1])) {
                return false;
            }
        }
        return true;
    }

    /** Great-circle distance in km; NaN when either position is unknown. */
    public static double distanceKm(double lon1, double lat1, double lon2, double lat2) {
        if (Double.isNaN(lon1) || Double.isNaN(lat1) || Double.isNaN(lon2) || Double.isNaN(lat2)) {
            return Double.NaN;
        }
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** A coordinate text as a number; NaN when empty, unparsable, 0 or an unset-location marker. */
    public static double coord(String s) {
        try {
            double d = Double.parseDouble(s == null ? "" : s.trim());
            return (d == 0 || Math.abs(d) < 1e-6 || Math.abs(d) > 360) ? Double.NaN : d;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * Rows sorted by distance from (pos_x = longitude, pos_y = latitude), nearest first; rows
     * without a position go last. With no usable position the rows come newest first.
     */
    public static List<Rec> nearestFirst(List<Rec> rows, String posX, String posY) {
        double x = coord(posX), y = coord(posY);
        if (Double.isNaN(x) || Double.isNaN(y)) {
            return newestFirst(rows);
        }
        List<Rec> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingDouble(r -> {
            double d = distanceKm(x, y, coord(r.s("pos_x")), coord(r.s("pos_y")));
            return Double.isNaN(d) ? Double.MAX_VALUE : d;
        }));
        return out;
    }

    /** True when any of the keys' values contains the keyword (case-insensitive); "" matches all. */
    public static boolean containsKeyword(Rec r, String keyword, String... keys) {
        if (blank(keyword)) {
            return true;
        }
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (String key : keys) {
            if (r.s(key).toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** One decimal at most, no ".0": 4.5 -> "4.5", 4.0 -> "4". */
    public static String num(double d) {
        double r = Math.round(d * 10) / 10.0;
        return Rec.text(r);
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ------------------------------------------------------------------------------------------
    // Completers (run on insert, by the seed loader and by handlers alike)
    // ------------------------------------------------------------------------------------------

    static void stamp(Rec r) {
        r.setIfBlank("inpttime", now());
    }

    static void stampWithIsdate(Rec r) {
        stamp(r);
        r.setIfBlank("isdate", r.s("inpttime"));
    }

    private void completeMember(Rec r) {
        r.setIfBlank("MemberNo", "M" + (100000 + r.i("id")));
        r.setIfBlank("Mob", r.s("UserName"));
        r.setIfBlank("Mobile", r.s("Mob"));
        r.setIfBlank("UserName1", r.s("Name"));
        r.setIfBlank("Nick", r.s("Name"));
        r.setIfBlank("grade", "普通会员");
        r.setIfBlank("YunScore", "0");
        r.setIfBlank("Integral", "0");
        r.setIfBlank("AddDate", now());
        for (String k : new String[] {"Province", "Prefecture", "County"}) {
            r.set(k, cleanPlace(r.s(k)));
        }
        for (String k : new String[] {"headsrc60", "headsrc100", "headsrc150", "Company"}) {
            r.setIfBlank(k, "");
        }
    }

    private void completeCompany(Rec r) {
        String no = r.s("memberno");
        Rec m = member(no);
        if (m != null) {
            r.setIfBlank("company", m.s("Company"));
            r.setIfBlank("linkman", m.s("Name"));
            r.setIfBlank("linktel", m.s("Mobile"));
        }
        Place p = place(r.s("province"), r.s("prefecture"), r.s("county"));
        r.set("province", p.pro()).set("prefecture", p.pre()).set("county", p.cou());
        r.set("provinceId", p.proId()).set("prefectureId", p.preId()).set("countyId", p.couId());
        r.setIfBlank("dep", p.text());
        r.setIfBlank("mobarea", p.pre().isEmpty() ? p.pro() : p.pre());
        setPosition(r, p);
        for (String k : new String[] {"isshop", "iscredit", "isdot"}) {
            r.setIfBlank(k, "0");
        }
        r.setIfBlank("tablename", "company");
        stamp(r);
    }

    private void setPosition(Rec r, Place p) {
        if (Double.isNaN(coord(r.s("pos_x"))) || Double.isNaN(coord(r.s("pos_y")))) {
            if (!Double.isNaN(p.lon())) {
                r.set("pos_x", p.lon()).set("pos_y", p.lat());
            } else {
                r.set("pos_x", "").set("pos_y", "");
            }
        }
    }

    private void completeOffer(int kind, Rec r) {
        r.set("typeno", kind);
        r.setIfBlank("tablename", offers(kind).name);
        r.setIfBlank("infono", infonoPrefix(kind) + r.s("id"));
        Place dep = place(r.s("depPro"), r.s("depPre"), r.s("depCou"));
        Place des = place(r.s("desPro"), r.s("desPre"), r.s("desCou"));
        r.set("depPro", dep.pro()).set("depPre", dep.pre()).set("depCou", dep.cou());
        r.set("depProId", dep.proId()).set("depPreId", dep.preId()).set("depCouId", dep.couId());
        r.set("desPro", des.pro()).set("desPre", des.pre()).set("desCou", des.cou());
        r.set("desProId", des.proId()).set("desPreId", des.preId()).set("desCouId", des.couId());
        r.setIfBlank("dep", dep.text());
        r.setIfBlank("des", des.text());
        setPosition(r, dep);

        Rec m = member(r.s("memberno"));
        r.setIfBlank("company", companyName(r.s("memberno")));
        if (m != null) {
            r.setIfBlank("linkman", m.s("Name"));
            r.setIfBlank("linktel", m.s("Mobile"));
            r.setIfBlank("qq", m.s("QQ"));
        }
        r.setIfBlank("mobarea", dep.pre().isEmpty() ? dep.pro() : dep.pre());
        r.setIfBlank("infotype", kindName(kind));

        String from = shortPlace(dep), to = shortPlace(des);
        String route = from.isEmpty() && to.isEmpty() ? "" : from + "→" + to;
        switch (kind) {
            case CARGO:
                r.setIfBlank("goodsname", r.s("goodstype"));
                r.setIfBlank("infotitle", join(" ", route, r.s("goodsname"), r.s("weight")));
                r.setIfBlank("contenthead", join(" ", r.s("goodsname"), r.s("weight"),
                        r.s("goodstype2"), r.blank("startdate") ? "" : r.s("startdate") + "装车"));
                break;
            case TRANSPORT:
                r.setIfBlank("transtype", r.s("goodstype"));
                r.setIfBlank("transnum", r.s("goodstype2"));
                r.setIfBlank("isback", "0");
                r.setIfBlank("infotitle", join(" ", route, r.s("transnum"), r.s("transtype")));
                r.setIfBlank("contenthead", join(" ", r.s("transtype"), r.s("transnum"),
                        "1".equals(r.s("isback")) ? "可返程" : "",
                        r.blank("startdate") ? "" : r.s("startdate") + "发车"));
                break;
            case PORTLINE:
                r.setIfBlank("transtype", r.s("goodstype"));
                r.setIfBlank("isget", "0");
                r.setIfBlank("issend", "0");
                r.setIfBlank("infotitle", join(" ", route, "专线"));
                r.setIfBlank("contenthead", join(" ", r.s("transtype"),
                        r.blank("timeinterval") ? "" : "发车：" + r.s("timeinterval"),
                        "1".equals(r.s("isget")) ? "上门提货" : "",
                        "1".equals(r.s("issend")) ? "送货上门" : ""));
                break;
            default:
                r.setIfBlank("isalways", r.blank("yxdate") ? "1" : "0");
                r.setIfBlank("contenthead", r.s("infotitle"));
                break;
        }
        if (kind != BUSINESS) {
            r.setIfBlank("islong", r.blank("yxdate") ? "1" : "0");
        } else {
            r.setIfBlank("islong", r.s("isalways"));
        }
        r.setIfBlank("keywords", join(" ", r.s("dep"), r.s("des"), r.s("infotitle"),
                r.s("goodsname"), r.s("transtype"), r.s("infotype"), r.s("company")));
        r.setIfBlank("isdot", "0");
        r.setIfBlank("jsdot", "0");
        stamp(r);
    }

    private static String shortPlace(Place p) {
        if (!p.pre().isEmpty()) {
            return normPlace(p.pre());
        }
        return normPlace(p.pro());
    }

    private static String join(String sep, String... parts) {
        StringBuilder b = new StringBuilder();
        for (String s : parts) {
            if (s != null && !s.trim().isEmpty()) {
                if (b.length() > 0) {
                    b.append(sep);
                }
                b.append(s.trim());
            }
        }
        return b.toString();
    }

    private void completeArticle(Rec r) {
        r.setIfBlank("tablename", "information");
        r.setIfBlank("isdot", "0");
        r.setIfBlank("supportnum", "0");
        r.setIfBlank("InptMan", "平台编辑");
        stamp(r);
    }

    private void completeCollect(Rec r) {
        Hit h = findInfo(r.s("idno"));
        r.setIfBlank("kind", h == null ? "" : h.table().name);
        stamp(r);
    }

    private void completeEvaluation(Rec r) {
        Rec m = member(r.s("memberno"));
        if (m != null) {
            r.setIfBlank("nick", m.s("Nick"));
            r.setIfBlank("evaluationman", m.s("Name"));
            r.setIfBlank("username", m.s("UserName"));
            r.setIfBlank("company", companyName(r.s("memberno")));
        }
        r.setIfBlank("nickName", r.s("nick"));
        r.setIfBlank("objcompany", companyName(r.s("objmemberno")));
        for (String k : new String[] {"starAll", "Star01", "Star02", "Star03", "isdot", "jsdot",
                "isdot2"}) {
            r.setIfBlank(k, "0");
        }
        r.setIfBlank("tablename", "evaluation");
        stamp(r);
        r.setIfBlank("addtime", r.s("inpttime"));
    }

    private void completeComment(Rec r) {
        Hit h = findInfo(r.s("infoid"));
        if (h != null) {
            Rec info = h.rec();
            r.setIfBlank("commtitle", h.table() == articles ? info.s("InfoTitle")
                    : h.table() == companies ? info.s("company") : info.s("infotitle"));
            if (h.table() == articles) {
                r.setIfBlank("infotypeno", info.s("infotypeno"));
            }
        }
        Rec m = member(r.s("memberno"));
        if (m != null) {
            r.setIfBlank("nick", m.s("Nick"));
            r.setIfBlank("name", m.s("Name"));
            r.setIfBlank("username", m.s("UserName"));
        }
        r.setIfBlank("isdot", "0");
        r.setIfBlank("jsdot", "0");
        r.setIfBlank("tablename", "comment");
        stamp(r);
        r.setIfBlank("addtime", r.s("inpttime"));
    }

    private void completeReply(Rec r) {
        r.setIfBlank("company", companyName(r.s("memberno")));
        stampWithIsdate(r);
    }

    private void completeMessage(Rec r) {
        r.setIfBlank("company", companyName(r.s("memberno")));
        r.setIfBlank("rcompany", companyName(r.s("rmemberno")));
        stampWithIsdate(r);
    }

    private void completeExchangePrice(Rec r) {
        Hit h = findInfo(r.s("infono"));
        if (h != null && kindOf(h.table()) > 0) {
            r.setIfBlank("omemberno", h.rec().s("memberno"));
            r.setIfBlank("typeno", kindOf(h.table()));
            r.set("infono", h.rec().s("infono"));
        }
        r.setIfBlank("company", companyName(r.s("memberno")));
        stamp(r);
    }

    private void completeDestineLine(Rec r) {
        r.setIfBlank("infono", "XL" + r.s("ID"));
        r.setIfBlank("LineInfoNo", r.s("infono"));
        r.setIfBlank("tablename", "destine");
        r.setIfBlank("LineType", "1");
        r.setIfBlank("lineTypeName", "2".equals(r.s("LineType")) ? "运力" : "货源");
        Place dep = place(r.s("DepPro"), r.s("DepPre"), r.s("DepCou"));
        Place des = place(r.s("DesPro"), r.s("DesPre"), r.s("DesCou"));
        r.set("DepPro", dep.pro()).set("DepPre", dep.pre()).set("DepCou", dep.cou());
        r.set("DesPro", des.pro()).set("DesPre", des.pre()).set("DesCou", des.cou());
        r.setIfBlank("dep", dep.text());
        r.setIfBlank("des", des.text());
        r.setIfBlank("linktel", r.s("Mob"));
        r.setIfBlank("title", r.s("dep") + "--" + r.s("des"));
        r.setIfBlank("linestr", r.s("title"));
        r.setIfBlank("inptTime", now());
    }

    private void completeTrackOrder(Rec r) {
        r.setIfBlank("transno", newTransNo());
        r.setIfBlank("companyno", r.s("memberno"));
        r.setIfBlank("companyname", companyName(r.s("memberno")));
        String tel = r.s("customertel").replaceAll("\\D", "");
        r.setIfBlank("userpwd", tel.length() > 6 ? tel.substring(tel.length() - 6) : tel);
        stamp(r);
    }
}
