// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Account methods: login, registration, SMS codes, passwords, settings, app version, avatar
 * upload, and the shared region picker and service phone list.
 */
public final class AccountMethods {

    private AccountMethods() {
    }

    public static void register(Dispatcher d) {
        d.add("Login", AccountMethods::login);
        d.add("GetProvince", AccountMethods::getProvince);
        d.add("GetRegCode", (req, s) -> sendCode(s, req.p("Mob"), "reg"));
        d.add("RegisterUser", AccountMethods::registerUser);
        d.add("GetPwdCode", (req, s) -> sendCode(s, req.p("mob"), "pwd"));
        d.add("CheckPwdCode", AccountMethods::checkPwdCode);
        d.add("ResetPwd", AccountMethods::resetPwd);
        d.add("EditPwd", AccountMethods::editPwd);
        d.add("GetVersionInfo", AccountMethods::getVersionInfo);
        d.add("GetLinkTel", (req, s) -> Reply.list(s.lists.get("GetLinkTel"),
                s.lists.get("GetLinkTel").size(), 0));
        d.add("UploadUserPic", AccountMethods::uploadUserPic);
    }

    /** The member whose user name (phone) and password match: exactly one UserInfo listitem. */
    static Reply login(Req req, Store s) {
        Rec m = s.memberByName(req.p("username").trim());
        if (m == null || !m.s("Pwd").equals(req.p("pwd"))) {
            return Reply.fail("用户名或密码错误");
        }
        return Reply.one(Views.userInfo(s, m));
    }

    /** The regions under PID (0 = the provinces), as subitem1 = id, subitem2 = name. */
    static Reply getProvince(Req req, Store s) {
        int pid;
        try {
            pid = Integer.parseInt(req.p("PID").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("没查询到数据");
        }
        List<Rec> rows = new ArrayList<>();
        for (Store.Region r : s.regionChildren(pid)) {
            rows.add(Rec.of("subitem1", r.id(), "subitem2", r.name()));
        }
        return rows.isEmpty() ? Reply.empty() : Reply.list(rows, rows.size(), 0);
    }

    /**
     * Makes a 6-digit code for the number (kind "reg": the number must be free; "pwd": it must
     * belong to a member), keeps it in Store.codes and prints it in place of an SMS.
     */
    static Reply sendCode(Store s, String mob, String kind) {
        if (mob.isEmpty()) {
            return Reply.fail("手机号不能为空");
        }
        boolean known = s.memberByName(mob) != null;
        if ("reg".equals(kind) == known) {
            return Reply.fail(known ? "该手机号已注册" : "该手机号未注册");
        }
        String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
        s.codes.insert(Rec.of("mob", mob, "code", code, "kind", kind));
        Server.notice("SMS code for " + mob + " (" + kind + "): " + code);
        return Reply.ok("验证码已发送");
    }

    /** Uses up the newest unused code of that kind for the number; false when it does not match. */
    static boolean useCode(Store s, String mob, String kind, String code) {
        Rec newest = null;
        for (Rec r : s.codes.where(r -> r.s("mob").equals(mob) && r.s("kind").equals(kind)
                && !"1".equals(r.s("used")))) {
            newest = r;
        }
        if (newest == null || code.isEmpty() || !newest.s("code").equals(code)) {
            return false;
        }
        newest.set("used", "1");
        return true;
    }

    /** A new member from the register form; the SMS code sent to username must match mobcode. */
    static Reply registerUser(Req req, Store s) {
        String mob = req.p("username");
        if (mob.isEmpty() || req.p("pwd").isEmpty()) {
            return Reply.fail("用户名和密码不能为空");
        }
        if (s.memberByName(mob) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!useCode(s, mob, "reg", req.p("mobcode"))) {
            return Reply.fail("验证码错误");
        }
        s.members.insert(Rec.of("UserName", mob, "Pwd", req.p("pwd"), "Name", req.p("name"),
                "IDCard", req.p("IDNo"), "Province", req.p("Province"),
                "Prefecture", req.p("Prefecture"), "County", req.p("County"),
                "priority", req.p("priority")));
        return Reply.ok("注册成功");
    }

    /** Checks the reset code; the number is remembered for ResetPwd, which sends none. */
    static Reply checkPwdCode(Req req, Store s) {
        String mob = req.p("mob");
        if (!useCode(s, mob, "pwd", req.p("code"))) {
            return Reply.fail("验证码错误");
        }
        s.lastVerifiedPwdMob = mob;
        return Reply.ok("验证成功");
    }

    /** Sets the password of the member whose number CheckPwdCode verified last (once). */
    static Reply resetPwd(Req req, Store s) {
        Rec m = s.memberByName(s.lastVerifiedPwdMob);
        if (m == null) {
            return Reply.fail("请先验证手机号");
        }
        Reply bad = badNewPwd(req);
        if (bad != null) {
            return bad;
        }
        m.set("Pwd", req.p("newpwd"));
        s.lastVerifiedPwdMob = "";
        return Reply.ok("密码重置成功");
    }

    /** Changes the password of the member (userid, else username) after checking the old one. */
    static Reply editPwd(Req req, Store s) {
        Rec m = s.findMember("", req.p("userid"), req.p("username"));
        if (m == null) {
            return Reply.fail("请先登录");
        }
        if (!m.s("Pwd").equals(req.p("oldpwd"))) {
            return Reply.fail("原密码错误");
        }
        Reply bad = badNewPwd(req);
        if (bad != null) {
            return bad;
        }
        m.set("Pwd", req.p("newpwd"));
        return Reply.ok("密码修改成功");
    }

    private static Reply badNewPwd(Req req) {
        if (req.p("newpwd").isEmpty()) {
            return Reply.fail("新密码为空");
        }
        return req.p("newpwd").equals(req.p("accpwd")) ? null
                : Reply.fail("新密码与确认密码输入不一致");
    }

    /**
     * The release with the highest versioncode when it is above updateId (one listitem with
     * updatelog and downloadUrl), else result 0. The row's downloadUrl is a file name: this server
     * serves a stand-in package under it (Store.files) and answers its absolute address.
     */
    static Reply getVersionInfo(Req req, Store s) {
        Rec newest = null;
        for (Rec v : s.versions.all()) {
            if (newest == null || v.i("versioncode") > newest.i("versioncode")) {
                newest = v;
            }
        }
        if (newest == null || newest.i("versioncode") <= req.i("updateId", 0)) {
            return Reply.fail("当前已是最新版本");
        }
        String name = newest.s("downloadUrl");
        s.files.putIfAbsent(name, ("stand-in package " + newest.s("versionname"))
                .getBytes(StandardCharsets.UTF_8));
        return Reply.one(Rec.of("versioncode", newest.s("versioncode"),
                "versionname", newest.s("versionname"), "updatelog", newest.s("updatelog"),
                "downloadUrl", req.origin + Store.FILES_PATH + name));
    }

    /**
     * Stores the Base64 picture in pic as the member's avatar (Store.files) and points headsrc60,
     * headsrc100 and headsrc150 at it; one listitem with the three addresses.
     */
    static Reply uploadUserPic(Req req, Store s) {
        Rec m = s.findMember(req.p("memberno"), req.p("userid"), "");
        if (m == null) {
            return Reply.fail("请先登录");
        }
        byte[] pic;
        try {
            pic = Base64.getMimeDecoder().decode(req.p("pic"));
        } catch (IllegalArgumentException e) {
            pic = new byte[0];
        }
        if (pic.length == 0) {
            return Reply.fail("图片数据无效");
        }
        String name = "head-" + m.s("MemberNo") + "-" + s.nextId() + ".png";
        s.files.put(name, pic);
        String url = req.origin + Store.FILES_PATH + name;
        m.set("headsrc60", url).set("headsrc100", url).set("headsrc150", url);
        return Reply.one(m.pick("headsrc60", "headsrc100", "headsrc150"));
    }
}
