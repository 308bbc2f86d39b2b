// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.List;

/**
 * Account methods: login, registration, SMS codes, passwords, settings, app version, avatar
 * upload, and the shared region picker and service phone list.
 *
 * <p>Placeholder: the methods below are owned by this group and not implemented yet (until then
 * they answer as unknown methods). Implement each as a {@link Handler} and add it in
 * {@link #register}; see api_a.md, api_b.md and api_c.md for the parameters and reply shapes,
 * {@link Store} for the tables and {@link Views} for the listitem shapes.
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
        // e.g. d.add("Login", AccountMethods::login);
    }
}
