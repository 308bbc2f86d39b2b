/*
 * Drives the app's home tools end to end under Robolectric against a stub server whose Store the
 * tests seed beforehand and read afterwards: the service-centre menu, the article list and detail,
 * booked lines with their matches, and tracking by three kinds of key. Each test opens an activity
 * and finds the fragment view on top with top. It acts on that view through the base class's
 * click, type and pick helpers, then polls with until, untilRows or untilToast, because replies
 * arrive asynchronously. Assertions compare screen text with Store records, so a request that
 * sends the wrong field shows up as a Store mismatch. Started activities are taken from the
 * shadow's queue by next, which consumes them, while peekNextStartedActivity leaves them in place.
 */
package com.zenvabex.wlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvabex.stubserver.Rec;
import com.zenvabex.stubserver.Store;
import com.zenvabex.wlw.activity.DeployActivity;
import com.zenvabex.wlw.activity.EvaluateActivity;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.activity.MyActivity;
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.entity.DialogEntity;
import com.zenvabex.wlw.entity.HFXxydEntity;
import com.zenvabex.wlw.entity.HFYgzEntity;
import com.zenvabex.wlw.entity.NewInformationEntity;
import com.zenvabex.wlw.entity.TransportEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** The home tools: service centre, logistics knowledge, line booking and shipment tracking. */
public class HomeToolsTest extends AppTestBase {

	/** The view of the screen on top: the innermost child laid over the activity's screen. */
	private static View top(Activity a) {
		// Starts at the fragment in fragmentContainer and walks down the child fragment managers,
		// always taking the last child, since a newly added child sits at the end of the list. The
		// loop stops at the first fragment with no children. If fragmentContainer holds no
		// fragment, f is null and the first getChildFragmentManager call throws.
		Fragment f = a.getFragmentManager().findFragmentById(R.id.fragmentContainer);
		List<Fragment> kids;
		while (!(kids = f.getChildFragmentManager().getFragments()).isEmpty()) {
			f = kids.get(kids.size() - 1);
		}
		return f.getView();
	}


	private static Adapter rows(View root, int id) {
		// The cast to AdapterView lets one helper serve both the ListView lists and keyGridView;
		// any other view type fails with ClassCastException.
		return ((AdapterView<?>) root.findViewById(id)).getAdapter();
	}

	private static void untilRows(final View root, final int id, final int n) {
		// Polls rather than asserting once, because the adapter fills only after the stub server's
		// reply; the label gives the wanted count in a timeout message.
		until(n + " rows", () -> rows(root, id).getCount() == n);
	}

	/** Pulls a list up to load its next page, on a screen tall enough to show the whole list. */
	private static void pullUp(View root) {
		View pull = root.findViewById(R.id.mPullRefreshView);
		// The pull view is measured and laid out by hand at a fixed 480 by 20000 pixels before the
		// touches, so the touch coordinates land inside it and every row has room.
		int tall = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
		pull.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), tall);
		pull.layout(0, 0, 480, 20000);
		// The events go straight to onTouchEvent with no move in between: a down at y 500 and an
		// up at y 100 make a 400-pixel upward drag.
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 100, 0));
	}

	private static Intent next(Activity a, Class<?> cls) {
		// getNextStartedActivity removes the intent from the shadow's queue, so successive calls
		// check successive starts; the helper fails if nothing was started or the component class
		// differs from cls.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertNotNull("nothing started", i);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	// ------------------------------------------------------------------ service centre

	@Test
	public void serviceCentreShowsPhonesAboutContactNewsAndPagedFaq() {
		Store s = server.store();
		// Adds seven FAQ entries to the seeded ones, so that together they make the 11 topics the
		// paging checks below expect.
		for (int i = 1; i <= 7; i++) {
			s.helps.insert(Rec.of("Infotitle", "补充问题" + i, "Infocontent", "<p>答" + i + "</p>"));
		}
		// The menu view is kept in menu and reused after each back_btn, which returns the screen
		// to it.
		final Activity a = open(DeployActivity.class, new Intent().putExtra("type", 9));
		View menu = top(a);

		// The service phones: a pick opens the dialer with that number.
		click(menu, R.id.hfService);
		pick("0512-0000-5678");
		// Choosing a number must start ACTION_DIAL with a tel: URI of exactly that number.
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0512-0000-5678", dial.getDataString());
		// A single number arrives as one object, not an array.
		s.lists.get("GetLinkTel").subList(1, s.lists.get("GetLinkTel").size()).clear();
		click(menu, R.id.hfService);
		// The expected number is read from the Store rather than written out, so the check follows
		// whatever the first GetLinkTel entry holds.
		pick(s.lists.get("GetLinkTel").get(0).s("subitem2"));
		assertEquals("tel:" + s.lists.get("GetLinkTel").get(0).s("subitem2"),
				shadowOf(a).getNextStartedActivity().getDataString());

		click(menu, R.id.hfAboutus);
		// top(a) is called inside the lambda on every poll, because the about screen is added
		// after the click and its view only exists once that is handled.
		until("about", () -> text(top(a), R.id.aboutUs).equals(s.pages.get("about").s("InfoContent")));
		click(top(a), R.id.back_btn);

		click(menu, R.id.hfContactUs);
		until("contact", () -> text(top(a), R.id.InfoTitle).equals("联系我们"));
		String contact = text(top(a), R.id.InfoContent);
		// The contact text must contain the hotline and no <p>, so the screen strips the reply's
		// HTML before showing it.
		assertTrue(contact, contact.contains("客服热线：400-000-1234") && !contact.contains("<p>"));
		assertEquals("Contact Us", text(top(a), R.id.englishname));
		click(top(a), R.id.back_btn);

		click(menu, R.id.hfNewIntro);
		// The news text starts with V2.1.0 and also contains V2.0.0, so entries are shown newest
		// first.
		until("news", () -> text(top(a), R.id.newInfo).startsWith("V2.1.0"));
		assertTrue(text(top(a), R.id.newInfo).contains("V2.0.0"));
		click(top(a), R.id.back_btn);

		// 11 topics: 10 on the first page, the last one (a lone listitem) on a pull up, then nothing
		// more.
		click(menu, R.id.hfNomalQuestion);
		final View faq = top(a);
		untilRows(faq, R.id.result_list, 10);
		// After reloadHeld the list must still hold exactly the first page's 10 rows.
		reloadHeld(faq);
		assertEquals(10, rows(faq, R.id.result_list).getCount());
		pullUp(faq);
		untilRows(faq, R.id.result_list, 11);
		// Resetting toasts makes untilToast wait for the toast raised by the second pull up; that
		// pull finds nothing more, so the count stays at 11.
		ShadowToast.reset();
		pullUp(faq);
		untilToast("查询成功");
		assertEquals(11, rows(faq, R.id.result_list).getCount());

		((ListView) faq.findViewById(R.id.result_list)).performItemClick(null, 1, 1);
		// Runs queued main-looper work so the click's screen change is done before top reads the
		// new view.
		idle();
		until("answer", () -> text(top(a), R.id.title).equals("如何预订线路？"));
		WebView web = (WebView) top(a).findViewById(R.id.webview);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<b>信息预订</b>"));
	}

	@Test
	public void feedbackIsStoredAndEmptyTextRefused() {
		// Logging in first is what makes the stored record carry memberno M100102.
		login("13800000002", "123456");
		final Activity a = open(DeployActivity.class, new Intent().putExtra("type", 9));
		click(top(a), R.id.hfAdvice);
		View form = top(a);
		// The count before submitting is read from the Store, so the check counts only the record
		// this test adds.
		int before = server.store().consults.size();
		click(form, R.id.submitBtn);
		// The empty-content refusal toasts at once, without a server call, so the latest toast is
		// read without waiting.
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

		type(form, R.id.opman, "李四");
		type(form, R.id.optel, "13800000002");
		type(form, R.id.remark, "希望增加冷链专线筛选");
		click(form, R.id.submitBtn);
		untilToast("提交成功");
		List<Rec> all = server.store().consults.all();
		assertEquals(before + 1, all.size());
		// The new record is the last in the table; its memberno comes from the logged-in account,
		// not from the form fields.
		Rec c = all.get(all.size() - 1);
		assertEquals("希望增加冷链专线筛选", c.s("infocontent"));
		assertEquals("李四", c.s("askman"));
		assertEquals("M100102", c.s("memberno"));
		// The form closes: the service-centre menu shows again.
		until("menu", () -> top(a).findViewById(R.id.hfAdvice) != null);
	}

	// ------------------------------------------------------------------ knowledge

	@Test
	public void knowledgeListDetailRelatedLikeCollectAndComment() {
		final Store s = server.store();
		final Activity list = open(DeployActivity.class, new Intent().putExtra("type", 6));
		final View lv = top(list);
		// Waits until the list holds every article in the Store, so the whole table must fit in
		// the first page here.
		untilRows(lv, R.id.result_list, s.articles.size());
		assertEquals("共" + s.articles.size() + "条资讯，今日最新资讯", text(lv, R.id.searchResultNum));
		assertEquals(String.valueOf(Store.countToday(s.articles.all())), text(lv, R.id.searchNewNum));
		Adapter ad = rows(lv, R.id.result_list);
		assertEquals("5001", ((NewInformationEntity) ad.getItem(0)).ID);
		int at = 0;
		// Searches for 5004's position instead of assuming the order; if 5004 is missing, getItem
		// runs past the end and throws.
		while (!"5004".equals(((NewInformationEntity) ad.getItem(at)).ID)) {
			at++;
		}
		((ListView) lv.findViewById(R.id.result_list)).performItemClick(null, at, at);
		Intent open = next(list, SearchDetailActivity.class);
		assertEquals(6, open.getIntExtra("type", 0));

		// Robolectric does not start the captured activity, so the test opens it by hand from the
		// same intent.
		final Activity d = open(SearchDetailActivity.class, open);
		final View v = top(d);
		until("article", () -> text(v, R.id.InfoTitle).equals("冷链运输的温度分区常识"));
		// Both the screen and the Store read 76 views, and the screen shows 6 likes before any
		// like is given.
		assertEquals("76", text(v, R.id.isdot));
		assertEquals("6", text(v, R.id.supportnum));
		assertEquals(76, s.articles.get("5004").i("isdot"));
		// Keyword 冷链 also appears in one other article: a single related item.
		untilRows(v, R.id.result_list, 1);
		assertEquals("5003", ((DialogEntity) rows(v, R.id.result_list).getItem(0)).getSubitem1());
		((ListView) v.findViewById(R.id.result_list)).performItemClick(null, 0, 0);
		assertEquals("5003", next(d, SearchDetailActivity.class).getStringExtra("infono"));

		// Logged out, collect asks for a login first.
		click(v, R.id.shoucangBtn);
		// LoginActivity is started with type 1. The login helper then logs in directly, and the
		// same detail view v stays in use.
		assertEquals(1, next(d, LoginActivity.class).getIntExtra("type", 0));
		login("13800000001", "123456");

		// A like raises the count from 6 to 7, both on screen and in the Store record.
		click(v, R.id.zanBtn);
		untilToast("点赞成功");
		assertEquals("7", text(v, R.id.supportnum));
		assertEquals(7, s.articles.get("5004").i("supportnum"));

		// The collect button toggles. The first press stores a collect record for M100101, and the
		// second press removes it.
		click(v, R.id.shoucangBtn);
		untilToast("收藏成功");
		assertEquals("M100101", s.collects.first("idno", "5004").s("memberno"));
		click(v, R.id.shoucangBtn);
		untilToast("成功取消收藏");
		assertNull(s.collects.first("idno", "5004"));

		click(v, R.id.pinglunBtn);
		// The comment screen gets type 2, the article id, its isdot of 76 as an int, and
		// commentnum as a string equal to the Store's comment count for 5004.
		Intent c = next(d, EvaluateActivity.class);
		assertEquals(2, c.getIntExtra("type", 0));
		assertEquals("5004", c.getStringExtra("infoid"));
		assertEquals(76, c.getIntExtra("isdot", 0));
		assertEquals(String.valueOf(s.comments.count("infoid", "5004")), c.getStringExtra("commentnum"));
	}

	@Test
	public void commentBeforeTheArticleArrivesOpensTheCommentScreen() {
		login("13800000001", "123456");
		// Inside held, the article has not arrived when the comment button is pressed. The screen
		// still starts EvaluateActivity with isdot 0, and the fallback of -1 would show the extra
		// missing.
		held(() -> {
			Activity d = open(SearchDetailActivity.class, new Intent().putExtra("type", 6)
					.putExtra("infono", "5004"));
			click(top(d), R.id.pinglunBtn);
			assertEquals(0, next(d, EvaluateActivity.class).getIntExtra("isdot", -1));
		});
	}

	@Test
	public void collectedArticleOpensAsCollected() {
		login("13800000001", "123456");
		// Seeded: M100101 has collected article 5003 (colid 7302); the button cancels it.
		final Activity d = open(SearchDetailActivity.class, new Intent().putExtra("type", 6)
				.putExtra("infono", "5003"));
		final View v = top(d);
		// Any non-empty title means the article, and with it its collected state, has loaded.
		until("article", () -> !text(v, R.id.InfoTitle).isEmpty());
		click(v, R.id.shoucangBtn);
		untilToast("成功取消收藏");
		// The seeded collect record is removed by its id.
		assertNull(server.store().collects.get("7302"));
	}

	// ------------------------------------------------------------------ booked lines

	@Test
	public void bookLineSeeMatchesAndDelete() {
		login("13800000001", "123456");
		final Store s = server.store();
		// Lists the logged-in member's booked lines, starting from one seeded line.
		final Activity a = open(MyActivity.class, new Intent().putExtra("action", 1));
		final View lines = top(a);
		untilRows(lines, R.id.mywlq_list, 1);
		assertEquals("1", text(lines, R.id.txtCount));

		// Book 江苏省 → 上海市 with start city 苏州市: the cargo offer 1001 runs there. Both
		// provinces come first: the start city list is still 江苏省's.
		click(lines, R.id.rightTxt);
		View form = top(a);
		assertEquals("预订货源线路", text(form, R.id.title));
		click(form, R.id.province_start);
		pick("江苏省");
		click(form, R.id.province_end);
		pick("上海市");
		click(form, R.id.prefecture_start);
		pick("苏州市");
		// Only the start province, end province and start city are picked; the county is left
		// unset and is stored as an empty DepCou.
		click(form, R.id.submitBtn);
		untilToast("预订线路成功");
		untilRows(lines, R.id.mywlq_list, 2);
		assertEquals("2", text(lines, R.id.txtCount));
		// The booked record is found by its start province; LineType 1 and UserID 101 come from
		// the form and the logged-in account.
		Rec booked = s.destineLines.first(r -> r.s("DepPro").equals("江苏省"));
		assertEquals("苏州市", booked.s("DepPre"));
		assertEquals("", booked.s("DepCou"));
		assertEquals("上海市", booked.s("DesPro"));
		assertEquals("1", booked.s("LineType"));
		assertEquals("101", booked.s("UserID"));
		// The new line is row 0, with newest first. Its count of 1 is the one matching cargo
		// offer, 1001.
		HFXxydEntity row = (HFXxydEntity) rows(lines, R.id.mywlq_list).getItem(0);
		assertEquals(booked.s("ID"), row.ID);
		assertEquals("1", row.count);

		// The seeded line 广州 → 长沙 has exactly one matching cargo offer (one listitem).
		ListView lv = (ListView) lines.findViewById(R.id.mywlq_list);
		// After the booking the seeded line is row 1.
		lv.performItemClick(null, 1, 1);
		idle();
		final View match = top(a);
		untilRows(match, R.id.mywlq_list, 1);
		assertEquals("共收到1条货源信息", text(match, R.id.linestr));
		TransportEntity t = (TransportEntity) rows(match, R.id.mywlq_list).getItem(0);
		assertEquals("HY1002", t.infoNo);
		((ListView) match.findViewById(R.id.mywlq_list)).performItemClick(null, 0, 0);
		Intent detail = next(a, SearchDetailActivity.class);
		assertEquals(1, detail.getIntExtra("type", 0));
		// The detail gets id as an int, infono as a string, and type 1.
		assertEquals(1002, detail.getIntExtra("id", 0));
		assertEquals("HY1002", detail.getStringExtra("infono"));
		click(match, R.id.back_btn);

		// Delete the booked line from its row.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.deleteTxt).performClick();
		untilRows(lines, R.id.mywlq_list, 1);
		assertEquals("1", text(lines, R.id.txtCount));
		assertNull(s.destineLines.get(booked.s("ID")));
	}

	/** Waits, handling no reply, until the service has done it and its reply has had time to come. */
	private static void untilServed(Callable<Boolean> done) throws Exception {
		// Polls every 10 ms for at most 10 seconds. Each check runs synchronized on the Store
		// object, and the loop fails the test once the deadline passes.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			synchronized (server.store()) {
				if (done.call()) {
					break;
				}
			}
			assertTrue("not served in time", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
		// After the change is seen, a further 300 ms lets the reply reach the app, since the
		// screen may show nothing to wait on.
		Thread.sleep(300);
	}

	@Test
	public void bookedLinesKeepEachTabsRepliesAndDeleteTheLinesTapped() throws Exception {
		login("13800000001", "123456");
		final Store s = server.store();
		// Adds a second cargo line for user 101, so the cargo tab lists two rows.
		s.destineLines.insert(Rec.of("UserID", "101", "Mob", "13800000001", "LineType", "1",
				"DepPro", "江苏省", "DesPro", "浙江省"));
		final View lines = top(open(MyActivity.class, new Intent().putExtra("action", 1)));
		ListView lv = (ListView) lines.findViewById(R.id.mywlq_list);
		untilRows(lines, R.id.mywlq_list, 2);
		// The capacity tab's reply lands after the cargo tab is picked again: it stays out.
		switchWhileLoading(lines, R.id.myfbdp, R.id.mysddp);
		assertEquals(2, lv.getAdapter().getCount());
		// The other tab holds a single line, 7602. Clicking mysddp afterwards returns to the two
		// cargo rows.
		click(lines, R.id.myfbdp);
		untilRows(lines, R.id.mywlq_list, 1);
		assertEquals("7602", ((HFXxydEntity) lv.getAdapter().getItem(0)).ID);
		click(lines, R.id.mysddp);

		// Both cargo lines are deleted before the first reply is handled: each goes.
		View first = lv.getAdapter().getView(0, null, lv), second = lv.getAdapter().getView(1, null, lv);
		String firstId = ((HFXxydEntity) lv.getAdapter().getItem(0)).ID;
		String secondId = ((HFXxydEntity) lv.getAdapter().getItem(1)).ID;
		first.findViewById(R.id.deleteTxt).performClick();
		// Waits on the Store rather than on the list, since the list's change is what the two
		// overlapping deletes test.
		untilServed(() -> s.destineLines.get(firstId) == null);
		second.findViewById(R.id.deleteTxt).performClick();
		untilServed(() -> s.destineLines.get(secondId) == null);
		// Both deletes must show in the end: no rows and a count of 0.
		untilRows(lines, R.id.mywlq_list, 0);
		assertEquals("0", text(lines, R.id.txtCount));
	}

	// ------------------------------------------------------------------ tracking

	@Test
	public void trackByOrderNumberMobileAndId() {
		final Activity a = open(DeployActivity.class, new Intent().putExtra("type", 7));
		View v = top(a);
		// Six keys fill the grid, and its items are plain strings.
		untilRows(v, R.id.keyGridView, 6);
		assertEquals("迅邦快递", rows(v, R.id.keyGridView).getItem(0));

		type(v, R.id.editNo, "YD10001");
		click(v, R.id.submitBtn);
		// Peeking waits for the start without consuming it, so next can still take and check it.
		until("result", () -> shadowOf(a).peekNextStartedActivity() != null);
		Intent r = next(a, DeployActivity.class);
		// The result screen is the same activity, opened with type 11 and the order number as ID.
		assertEquals(11, r.getIntExtra("type", 0));
		assertEquals("YD10001", r.getStringExtra("ID"));
		Activity res = open(DeployActivity.class, r);
		final View rv = top(res);
		untilRows(rv, R.id.mywlq_list, 3);
		assertEquals("订单号YD10001的跟踪信息", text(rv, R.id.resultTitle));
		HFYgzEntity newest = (HFYgzEntity) rows(rv, R.id.mywlq_list).getItem(0);
		// Row 0 is the newest tracking record.
		assertEquals("已签收", newest.typename);

		// check2 switches the key to a mobile number, and editNo is reused for it.
		click(v, R.id.check2);
		type(v, R.id.editNo, "13900000012");
		click(v, R.id.submitBtn);
		until("by mobile", () -> shadowOf(a).peekNextStartedActivity() != null);
		r = next(a, DeployActivity.class);
		assertEquals("YD10002", r.getStringExtra("ID"));
		// One record: the result list reads the single listitem object.
		untilRows(top(open(DeployActivity.class, r)), R.id.mywlq_list, 1);

		// check3 asks for an ID and a password. A wrong password only toasts and starts nothing,
		// while the right one finds YD10001.
		click(v, R.id.check3);
		type(v, R.id.editNo, "KH001");
		type(v, R.id.editPsw, "123457");
		click(v, R.id.submitBtn);
		untilToast("没有查到该运单");
		type(v, R.id.editPsw, "123456");
		click(v, R.id.submitBtn);
		until("by id", () -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals("YD10001", next(a, DeployActivity.class).getStringExtra("ID"));
	}

	@Test
	public void trackingEmptyFieldsToastTheirHint() {
		final Activity a = open(DeployActivity.class, new Intent().putExtra("type", 7));
		View v = top(a);
		// Each empty field is refused at once with its own hint, and the password is checked only
		// after an ID is given.
		click(v, R.id.submitBtn);
		assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
		click(v, R.id.check2);
		click(v, R.id.submitBtn);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		click(v, R.id.check3);
		click(v, R.id.submitBtn);
		assertEquals("请输入ACME专用ID", ShadowToast.getTextOfLatestToast());
		type(v, R.id.editNo, "KH001");
		click(v, R.id.submitBtn);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// None of the refusals started an activity.
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
