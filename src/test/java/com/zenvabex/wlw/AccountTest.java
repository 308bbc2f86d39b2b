/*
 * Drives the account screens end to end against the stub server: login, registration with SMS
 * codes and region pickers, password reset and change, service phones, the update download, logout
 * and avatar upload. Each test opens screens through the AppTestBase helpers and acts on their
 * views. It waits with until or untilToast for replies that arrive asynchronously. It then checks
 * both the app's stored state (SharePUtil, BaseApplication.mInstance.userInfo) and the rows in
 * server.store(). The helpers here add the My tab, the lookup of verification codes and the
 * following of a started activity.
 */
package com.zenvabex.wlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenvabex.stubserver.Rec;
import com.zenvabex.stubserver.Store;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.activity.MainActivity;
import com.zenvabex.wlw.activity.MyActivity;
import com.zenvabex.wlw.fragment.ModifyPsw2Fragment;
import com.zenvabex.wlw.fragment.SysPswFragment;
import com.zenvabex.wlw.utils.SharePUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

public class AccountTest extends AppTestBase {

	/**
	 * ME is a seeded member whose password is PWD. A test that changes this password depends on
	 * the server reset before each test to restore it.
	 */
	private static final String ME = "13800000001", PWD = "123456";

	/** The launcher with the My tab showing. */
	private static View myTab() {
		MainActivity main = open(MainActivity.class, new Intent());
		// Selecting the My tab's radio button queues a fragment switch. idle runs it before
		// shownTab looks for the fragment that is not hidden.
		main.CheckID(R.id.tab_rb_d);
		idle();
		return shownTab(main).getView();
	}

	/** The newest code the server keeps for the number (of kind reg or pwd). */
	private static String code(String mob, String kind) {
		// Polls because the server stores the code only when the app's request reaches it, which
		// is after the click returns.
		until("code for " + mob, () -> server.store().codes.first(r -> r.s("mob").equals(mob)) != null);
		List<Rec> rows = server.store().codes.where(r -> r.s("mob").equals(mob) && r.s("kind").equals(kind));
		// Takes the last matching row in the order where returns as the newest, so an earlier code
		// for the same number is ignored.
		return rows.get(rows.size() - 1).s("code");
	}

	private static Activity openNext(Activity from) {
		// getNextStartedActivity removes the recorded intent, so a second call sees the start that
		// follows it.
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			// Rebuilds the target class from the intent's component name and opens it with that
			// same intent, so the extras reach the new screen.
			return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void loginStoresTheMemberAndTheMyTabShowsThem() {
		// The tab is opened before login so that the test can watch it update in place once the
		// login broadcast arrives.
		View my = myTab();
		assertEquals("", text(my, R.id.nick));
		login(ME, PWD);
		Rec m = server.store().memberByName(ME);
		// user_info is a stored string; the test checks only that it contains the member's
		// MemberNo.
		assertTrue(SharePUtil.get("user_info", "").contains(m.s("MemberNo")));
		assertEquals(m.s("headsrc60"), SharePUtil.get("headurl", ""));
		assertEquals(m.s("MemberNo"), BaseApplication.mInstance.userInfo.MemberNo);
		// The broadcast makes the open My tab load the member's header and counts.
		until("nick", () -> m.s("Nick").equals(text(my, R.id.nick)));
		assertEquals(m.s("grade"), text(my, R.id.grade));
		ListView list = (ListView) my.findViewById(R.id.my_list);
		until("counts", () -> {
			// Builds row 7 fresh through the adapter, so the check does not depend on which rows
			// are drawn; its my_static text must match the member's collect count.
			View row = list.getAdapter().getView(7, null, list);
			// The count sits inside a fixed pattern; three collect rows, for example, give 共3条信息.
			return ("共" + server.store().collects.count("memberno", m.s("MemberNo")) + "条信息")
					.equals(text(row, R.id.my_static));
		});

	}

	@Test
	public void loginChecksFieldsAndShowsTheServersRefusal() {
		Activity login = open(LoginActivity.class, new Intent());
		View v = screen(login);
		click(v, R.id.loginBtn);
		// The empty-field checks are local and their toasts appear at once, so the latest toast is
		// read directly. The wrong-password refusal below comes from the server and needs
		// untilToast.
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		type(v, R.id.username, ME);
		click(v, R.id.loginBtn);
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(v, R.id.psWord, "654321");
		click(v, R.id.loginBtn);
		untilToast("用户名或密码错误");
		// A refused login stores nothing and leaves the login screen open.
		assertFalse(SharePUtil.get("is_login", false));
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerWithCodeAndRegionsThenLogIn() {
		// Extra type 2 makes LoginActivity show registration; type 3, used further down, shows the
		// password reset.
		Activity reg = open(LoginActivity.class, new Intent().putExtra("type", 2));
		View v = screen(reg);
		// City and county do nothing before the level above is picked.
		click(v, R.id.prefecture);
		click(v, R.id.province);
		pick("江苏省");
		click(v, R.id.prefecture);
		pick("苏州市");
		click(v, R.id.county);
		pick("昆山市");
		assertEquals("昆山市", text(v, R.id.county));

		String mob = "13900000009";
		type(v, R.id.username, mob);
		// The code request uses the number already typed, so the username must be filled before
		// this click.
		click(v, R.id.codeBtn);
		String code = code(mob, "reg");
		type(v, R.id.userealname, "赵六");
		type(v, R.id.pWord, "abc123");
		type(v, R.id.surepWord, "abc123");
		type(v, R.id.cardNum, "320000199001010011");
		type(v, R.id.code, code);
		click(v, R.id.regBtn);
		untilToast("注册成功");
		assertTrue(reg.isFinishing());
		Rec m = server.store().memberByName(mob);
		// Name, regions and password are compared as one list, so a failure shows every field at
		// once.
		assertEquals(Arrays.asList("赵六", "江苏省", "苏州市", "昆山市", "abc123"),
				Arrays.asList(m.s("Name"), m.s("Province"), m.s("Prefecture"), m.s("County"), m.s("Pwd")));

		// Logging in with the new number proves the stored password works.
		login(mob, "abc123");
		assertEquals(m.s("MemberNo"), BaseApplication.mInstance.userInfo.MemberNo);
	}

	@Test
	public void registerRefusesMismatchWrongCodeAndTakenNumber() {
		Activity reg = open(LoginActivity.class, new Intent().putExtra("type", 2));
		View v = screen(reg);
		click(v, R.id.codeBtn);
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		type(v, R.id.username, ME);
		// ME is already a member, so the server refuses to send it a registration code.
		click(v, R.id.codeBtn);
		untilToast("该手机号已注册");

		String mob = "13900000010";
		type(v, R.id.username, mob);
		type(v, R.id.userealname, "钱七");
		type(v, R.id.pWord, "abc123");
		type(v, R.id.surepWord, "abc124");
		type(v, R.id.cardNum, "320000199001010012");
		click(v, R.id.regBtn);
		// A mismatch also clears the confirmation field, which is checked as empty text on the
		// next line.
		assertEquals("确认密码与密码不一致", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(v, R.id.surepWord));
		type(v, R.id.surepWord, "abc123");
		click(v, R.id.regBtn);
		// With the passwords now matching, the next local check is the empty code; no code has
		// been requested for this number yet.
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

		click(v, R.id.codeBtn);
		String code = code(mob, "reg");
		// Types a value that always differs from the real code: 222222 if the code is 111111,
		// otherwise 111111.
		type(v, R.id.code, code.equals("111111") ? "222222" : "111111");
		click(v, R.id.regBtn);
		untilToast("验证码错误");
		// The wrong code creates no member and keeps the screen open.
		assertNull(server.store().memberByName(mob));
		assertFalse(reg.isFinishing());
	}

	@Test
	public void forgotPasswordChecksTheCodeAndResetsThePassword() {
		// A seeded member other than ME, registered, so the server will send it a pwd code.
		String mob = "13800000002";
		Activity act = open(LoginActivity.class, new Intent().putExtra("type", 3));
		View v = screen(act);
		click(v, R.id.nextBtn);
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		type(v, R.id.username, "13900000011");
		click(v, R.id.codeBtn);
		// An unknown number gets the not-registered refusal from the server.
		untilToast("该手机号未注册");

		type(v, R.id.username, mob);
		click(v, R.id.codeBtn);
		String code = code(mob, "pwd");
		type(v, R.id.code, code.equals("111111") ? "222222" : "111111");
		click(v, R.id.nextBtn);
		untilToast("验证码错误");
		Fragment step1 = act.getFragmentManager().findFragmentById(R.id.fragmentContainer);
		// Step 2 is a child fragment of step 1 placed in modifyRel; a wrong code must leave that
		// slot empty.
		assertNull(step1.getChildFragmentManager().findFragmentById(R.id.modifyRel));

		type(v, R.id.code, code);
		click(v, R.id.nextBtn);
		// Step 2 is added only after the server accepts the code, so the test polls for the child
		// fragment.
		until("step 2", () -> step1.getChildFragmentManager().findFragmentById(R.id.modifyRel) != null);
		View v2 = step1.getChildFragmentManager().findFragmentById(R.id.modifyRel).getView();
		assertTrue(step1.getChildFragmentManager().findFragmentById(R.id.modifyRel) instanceof ModifyPsw2Fragment);
		type(v2, R.id.newPsw, "new789");
		type(v2, R.id.sureNewPsw, "new788");
		click(v2, R.id.submitBtn);
		// The mismatch is caught locally, before any request is sent.
		assertEquals("新密码与确认密码输入不一致", ShadowToast.getTextOfLatestToast());
		type(v2, R.id.sureNewPsw, "new789");
		click(v2, R.id.submitBtn);
		// The activity finishes only after the server has stored the new password.
		until("reset", act::isFinishing);
		assertEquals("new789", server.store().memberByName(mob).s("Pwd"));

		login(mob, "new789");
	}

	private static Activity settings() {
		// Action -3 opens MyActivity on its settings screen, where my_linear_bg1 to bg3 and
		// loginOutBtn live.
		return open(MyActivity.class, new Intent().putExtra("action", -3));
	}

	@Test
	public void changePasswordChecksTheOldOne() {
		login(ME, PWD);
		Activity act = settings();
		click(screen(act), R.id.my_linear_bg2);
		Fragment set = act.getFragmentManager().findFragmentById(R.id.fragmentContainer);
		// The password form is a child of the settings fragment, placed in fwzxContianer.
		Fragment psw = set.getChildFragmentManager().findFragmentById(R.id.fwzxContianer);
		assertTrue(psw instanceof SysPswFragment);
		View v = psw.getView();
		type(v, R.id.oldPsw, "000000");
		type(v, R.id.newPsw, "n12345");
		type(v, R.id.sureNewPsw, "n12346");
		click(v, R.id.submitBtn);
		assertEquals("新密码与确认密码输入不一致", ShadowToast.getTextOfLatestToast());
		type(v, R.id.sureNewPsw, "n12345");
		click(v, R.id.submitBtn);
		// The server refuses the wrong old password, and the stored password stays PWD.
		untilToast("原密码错误");
		assertEquals(PWD, server.store().memberByName(ME).s("Pwd"));
		type(v, R.id.oldPsw, PWD);
		click(v, R.id.submitBtn);
		// With the right old password the screen closes once the server has saved n12345.
		until("changed", act::isFinishing);
		assertEquals("n12345", server.store().memberByName(ME).s("Pwd"));
	}

	@Test
	public void servicePhonesOpenTheDialerAlsoWithOneNumber() {
		Activity act = settings();
		// The service numbers are loaded from the server and offered in the pick-one dialog; no
		// login is needed.
		click(screen(act), R.id.my_linear_bg3);
		pick("400-000-1234");
		Intent dial = shadowOf(act).getNextStartedActivity();
		// Picking starts ACTION_DIAL with a tel: URI, so the dialer opens with the number but
		// nothing is called.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-000-1234", dial.getData().toString());

		// A single number arrives as one object, not an array.
		server.store().lists.get("GetLinkTel").subList(1, 3).clear();
		// A second click asks the server again, so the shortened list is what arrives.
		click(screen(act), R.id.my_linear_bg3);
		pick("400-000-1234");
		assertEquals("tel:400-000-1234", shadowOf(act).getNextStartedActivity().getData().toString());
	}

	@Test
	public void updateCheckOffersTheNewestReleaseAndDownloadsItFromTheServer() throws Exception {
		Activity act = settings();
		click(screen(act), R.id.my_linear_bg1);
		until("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The release with versioncode 21 is taken as the newest, and the dialog's message must be
		// its updatelog.
		Rec newest = server.store().versions.first("versioncode", "21");
		assertEquals(newest.s("updatelog"), shadowOf(d).getMessage().toString());
		// The positive button hands the download to the DownloadManager.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The download manager announces the finished download; the app itself may not.
		for (Intent sent : shadowOf(act.getApplication()).getBroadcastIntents()) {
			// Any ACTION_DOWNLOAD_COMPLETE found among the app's broadcasts fails the test.
			assertFalse(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(sent.getAction()));
		}
		DownloadManager dm = (DownloadManager) act.getSystemService(Context.DOWNLOAD_SERVICE);
		// Exactly one request is enqueued.
		assertEquals(1, shadowOf(dm).getRequestCount());
		Uri uri = shadowOf(shadowOf(dm).getRequest(0)).getUri();
		assertEquals("http://127.0.0.1:" + server.port() + Store.FILES_PATH + newest.s("downloadUrl"),
				uri.toString());

		// The same version as the newest release: nothing to offer.
		shadowOf(act.getPackageManager()).getInternalMutablePackageInfo(act.getPackageName()).versionCode = 21;
		click(screen(act), R.id.my_linear_bg1);
		untilToast("当前已是最新版本");
	}

	@Test
	public void logoutForgetsTheMemberAndLoggedOutScreensHold() {
		// Logged out: no logout button, and the account screens answer without crashing.
		Activity act = settings();
		// Logged out, the settings screen hides the logout button entirely.
		assertEquals(View.GONE, screen(act).findViewById(R.id.loginOutBtn).getVisibility());
		click(screen(act), R.id.my_linear_bg2);
		View psw = act.getFragmentManager().findFragmentById(R.id.fragmentContainer)
				.getChildFragmentManager().findFragmentById(R.id.fwzxContianer).getView();
		// All three fields get the same value so the local mismatch check passes and only the
		// login check can refuse.
		for (int id : new int[] { R.id.oldPsw, R.id.newPsw, R.id.sureNewPsw }) {
			type(psw, id, PWD);
		}
		click(psw, R.id.submitBtn);
		untilToast("请先登录");
		// Action -4 opens the avatar screen; uploading before any picture is picked is refused at
		// once.
		Activity head = open(MyActivity.class, new Intent().putExtra("action", -4));
		click(screen(head), R.id.uploadBtn);
		assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());

		// Set before login, so login stores this address as headurl and the logout check below
		// must see it cleared.
		server.store().memberByName(ME).set("headsrc60", "http://127.0.0.1:" + server.port() + "/files/none.png");
		login(ME, PWD);
		act = settings();
		click(screen(act), R.id.loginOutBtn);
		assertFalse(SharePUtil.get("is_login", false));
		// Joining the two values checks with one assertion that both are empty.
		assertEquals("", SharePUtil.get("user_info", "") + SharePUtil.get("headurl", ""));
		assertNull(BaseApplication.mInstance.userInfo.MemberNo);
		// Logout sends the user to LoginActivity and closes settings.
		Intent loginAgain = shadowOf(act).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), loginAgain.getComponent().getClassName());
		assertTrue(act.isFinishing());
	}

	@Test
	public void avatarUploadIsStoredServedAndShownOnTheMyTab() throws Exception {
		login(ME, PWD);
		MainActivity main = open(MainActivity.class, new Intent());
		main.CheckID(R.id.tab_rb_d);
		idle();
		ImageView img = (ImageView) shownTab(main).getView().findViewById(R.id.headsrc60);
		// Tapping the avatar starts the avatar screen from the main activity.
		img.performClick();
		// peek leaves the intent recorded so that openNext can still take it; the copy is kept so
		// a result can be returned to main later.
		Intent head = shadowOf(main).peekNextStartedActivity();
		Activity act = openNext(main);

		// A 7 by 5 image, whose width of 7 later identifies it on the My tab.
		Bitmap picked = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picked.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		// Registers the PNG bytes under the content URI so the app's content resolver returns them
		// when it opens the picked image.
		shadowOf(act.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		click(screen(act), R.id.pickBtn);
		Intent pickIntent = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
		// Delivers the gallery's answer as if the user had picked the image at uri.
		shadowOf(act).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(uri));
		click(screen(act), R.id.uploadBtn);
		untilToast("头像上传成功");

		Rec m = server.store().memberByName(ME);
		String url = SharePUtil.get("headurl", "");
		assertEquals(m.s("headsrc60"), url);
		// The stored address must be one the stub server serves under FILES_PATH.
		assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + Store.FILES_PATH));
		assertTrue(act.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
		// Passes the avatar screen's result back to main, as the system would after that screen
		// finishes.
		shadowOf(main).receiveResult(head, Activity.RESULT_OK, null);
		// The My tab loads the new picture from the server.
		until("avatar", () -> img.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == 7);
	}
}
