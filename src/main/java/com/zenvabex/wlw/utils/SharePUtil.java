/*
 * Stores app settings as key-value pairs in one private preferences file through static put, get,
 * remove and clear methods. The file is opened once in the static initializer from
 * BaseApplication.mInstance, so the application object must exist before this class is first used.
 * Every write commits synchronously on the calling thread, and the key constants name the entries.
 */
package com.zenvabex.wlw.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvabex.wlw.BaseApplication;

/** SharePrefereces工具类 */
public class SharePUtil {
	
	/*		本地配置key值		  */
	public static final String SHARE_PREF_NAME = "56135WLWSHARE";
	/**用户信息*/
	public static final String KEY_USERINFO = "user_info";
	/**是否已登陆过*/
	public static final String KEY_IS_LOGIN = "is_login";
	/**用户昵称*/
	public static final String KEY_USERNICK = "usernick";
	/**登陆用户名*/
	public static final String KEY_USERNAME = "username";
	/**电子邮箱*/
	public static final String KEY_EMAIL = "email";
	/**是否VIP会员*/
	public static final String KEY_IS_VIP = "is_vip";
	/**会员类型*/
	public static final String KEY_USERTYPE = "usertype";
	/**登陆密码*/
	public static final String KEY_PASSWORD = "password";
	/**用户ID*/
	public static final String KEY_USERID = "userid";
	/**用户性别*/
	public static final String KEY_SEX = "sex";
	/**头像URL*/
	public static final String KEY_HEADURL = "headurl";
	/**个性签名*/
	public static final String KEY_MYSIGN = "mysign";
	/**联系电话*/
	public static final String KEY_CONTACT = "contact";
	/**手机的语音选项*/
	public static final String KEY_VOICE = "voice";
	/**学院编号*/
	public static final String KEY_COLLEGECODE = "collegecode";
	/**学院名称*/
	public static final String KEY_COLLEGECODENAME = "collegecodename";
	/**院系编号*/
	public static final String KEY_DEPARTMENTCODE = "departmentcode";
	/**院系名称*/
	public static final String KEY_DEPARTMENTNAME = "departmentname";
	/**班级编号*/
	public static final String KEY_CLASSNAME= "classname";
	
	/**app是否初装*/
	public static final String KEY_IS_FIRST_IN_APP = "is_first_in_app";

	private static SharedPreferences preferences;

	static {
		preferences = BaseApplication.mInstance.getSharedPreferences(SHARE_PREF_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * commit() blocks until the change is written, and its success result is dropped.
	 */
	public static void put(String k, boolean v) {
		preferences.edit().putBoolean(k, v).commit();
	}

	public static void put(String k, int v) {
		preferences.edit().putInt(k, v).commit();
	}

	public static void put(String k, String v) {
		preferences.edit().putString(k, v).commit();
	}

	/**
	 * Reading a key with a different type than it was stored with throws ClassCastException; an
	 * absent key returns default_v.
	 */
	public static boolean get(String k, boolean default_v) {
		return preferences.getBoolean(k, default_v);
	}

	public static int get(String k, int default_v) {
		return preferences.getInt(k, default_v);
	}

	public static String get(String k, String default_v) {
		return preferences.getString(k, default_v);
	}

	/**
	 * Removing an absent key changes nothing.
	 */
	public static void remove(String k) {
		preferences.edit().remove(k).commit();
	}

	/**
	 * Wipes every key in this file, including the login flag and stored user info.
	 */
	public static void clear() {
		preferences.edit().clear().commit();
	}
}
