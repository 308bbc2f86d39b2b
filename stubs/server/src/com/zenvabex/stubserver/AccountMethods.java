// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Account methods: login, registration, SMS codes, passwords, settings, app version, avatar
 * upload, and the shared region picker and service phone list.
 */
public final class AccountMethods {

    /** The methods this group owns (each method belongs to exactly one group). */
    public static final List<String> OWNS = List.of(
            "Login",                // LoginFragment: username, pwd -> one UserInfo (Views.userInfo)
            "GetRegCode",           // RegisterFragment: Mob -> code into Store.codes, printed
            "GetProvince",          // shared region picker: flag, PID (parse as int; 0 = provinces)
            "RegisterUser",         // RegisterFragment: checks mobcode against Store.codes
            "GetPwdCode",           // ModifyPswFragment: mob -> code
            "CheckPwdCode",         // ModifyPswFragment: mob, code -> sets Store.lastVerifiedPwdMob
            "ResetPwd",             // ModifyPsw2Fragment: newpwd, accpwd (no phone number sent)
            "EditPwd",              // SysPswFragment: userid, username, oldpwd, newpwd, accpwd
            "GetVersionInfo",       // SysSettingFragment: appID, updateId; result 0 = up to date
            "GetLinkTel",           // shared service phone list (array-only: >= 2 rows)
            "UploadUserPic");       // UserHeadFragment: userid, memberno, pic (Base64 PNG); see Store.files

    private AccountMethods() {
    }

    public static void register(Dispatcher d) {
        d.add("Login", AccountMethods::login);
        d.add("GetProvince", AccountMethods::getProvince);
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
}
