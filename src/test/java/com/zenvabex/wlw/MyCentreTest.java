/*
 * Tests the My tab's rows and the MyActivity screens they open, against the stub server's Store.
 * myTab logs in, opens the launcher on the My tab and waits for its header and counts. tapRow
 * clicks a row and opens whatever activity it started, through next and classOf. Rows are read
 * from freshly bound views, so each row's buttons act on that row's data. Screen text is compared
 * with Store records, mostly those of ME.
 */
package com.zenvabex.wlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenvabex.stubserver.Rec;
import com.zenvabex.stubserver.Store;
import com.zenvabex.stubserver.Table;
import com.zenvabex.wlw.activity.EvaluateActivity;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.activity.MainActivity;
import com.zenvabex.wlw.activity.MyActivity;
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.fragment.my.MyEvaluationDetailFragment;
import com.zenvabex.wlw.fragment.my.MyYunFragment;
import com.zenvabex.wlw.fragment.sdetail.EvaluationReplyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The My tab's lists: offers, reviews, comments, favourites and the logistics circle. */
public class MyCentreTest extends AppTestBase {

	/**
	 * The member number of the 13800000001 account, which the tests log in with.
	 */
	static final String ME = "M100101";

	/** Logs in, opens the My tab and waits for its nine counts. */
	static View myTab(String user) {
		login(user, "123456");
		MainActivity main = open(MainActivity.class, new Intent());
		main.CheckID(R.id.tab_rb_d);
		idle();
		final ListView list = (ListView) main.findViewById(R.id.my_list);
		// The list's parent holds both the header's nick and the list, so one view serves both
		// waits.
		final View tab = (View) list.getParent();
		// Both replies are in: the header (GetMyBaseInfo) and the row counts (GetMyCenterStatistics).
		until("my header and counts", () -> !text(tab, R.id.nick).isEmpty()
				&& !text(row(list, 0), R.id.my_static).isEmpty());
		return tab;
	}

	/** Taps the My tab's row and opens the screen it starts. */
	static Activity tapRow(View tab, int position) {
		ListView list = (ListView) tab.findViewById(R.id.my_list);
		// The row view is bound fresh before the click, and next(list) consumes the start the
		// click caused.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return next(list);
	}

	/** Opens the activity the screen of view last started. */
	static Activity next(View view) {
		// Works only for views whose context is the activity itself; any other context fails the
		// cast.
		Intent i = shadowOf((Activity) view.getContext()).getNextStartedActivity();
		return open(classOf(i), i);
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> classOf(Intent i) {
		try {
			// Loads the class named by the intent's component. A missing class becomes an
			// AssertionError, so the test fails instead of throwing a checked exception.
			return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static ListView list(View root, int id) {
		return (ListView) root.findViewById(id);
	}

	static int rows(ListView list) {
		return list.getAdapter().getCount();
	}

	/** A row of a list, bound fresh, so its buttons act on that row. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static void tapItem(ListView list, int position) {
		// idle runs the queued work the click posts, so a started activity is queued before the
		// caller reads it.
		list.performItemClick(row(list, position), position, position);
		idle();
	}


	static void untilRows(final ListView list, final int n) {
		until(n + " rows", () -> rows(list) == n);
	}

	@Test
	public void publishedOffersListByKindKeepEachTabAndOpenTheDetail() {
		View tab = myTab("13800000001");
		Store s = server.store();
		int published = 0;
		// Row 0's count is ME's records summed over every offer table.
		for (Table t : s.offerTables()) {
			published += t.count("memberno", ME);
		}
		assertEquals("共" + published + "条信息",
				text(row(list(tab, R.id.my_list), 0), R.id.my_static));

		Activity my = tapRow(tab, 0);
		View v = screen(my);
		ListView l = list(v, R.id.mywlq_list);
		// One cargo offer: the reply holds a single listitem.
		untilRows(l, 1);
		assertEquals("1", text(v, R.id.txtCount));
		assertEquals("江苏省苏州市昆山市--上海市浦东新区", text(row(l, 0), R.id.depDes));
		// The cooperation tab's reply lands after the cargo tab is picked again: it stays out.
		switchWhileLoading(v, R.id.nearhzjhTxt, R.id.nearhyTxt);
		assertEquals(1, rows(l));
		assertEquals("1", text(v, R.id.txtCount));

		ShadowToast.reset();
		// This tab has no records for ME: the reply only toasts and the list is empty.
		click(v, R.id.neardlTxt);
		untilToast("数据查询完毕");
		assertEquals(0, rows(l));
		click(v, R.id.nearhzjhTxt);
		untilRows(l, 1);
		// On this tab, depDes shows the business record's title instead of a route.
		assertEquals(s.business.first("memberno", ME).s("infotitle"), text(row(l, 0), R.id.depDes));

		// A new cargo offer shows only after a pull-down: the tab keeps its list.
		s.cargo.insert(Rec.of("memberno", ME, "goodstype", "钢材", "depPro", "江苏省",
				"desPro", "浙江省"));
		click(v, R.id.nearhyTxt);
		assertEquals(1, rows(l));
		assertEquals("1", text(v, R.id.txtCount));
		// A positive pull is a pull down, which refetches the first page. A negative pull is a
		// pull up, which loads the next page.
		pull(v, 200);
		untilRows(l, 2);
		assertEquals("2", text(v, R.id.txtCount));

		// The new offer comes first, so the seeded HY1001 is row 1.
		tapItem(l, 1);
		Intent detail = shadowOf(my).getNextStartedActivity();
		assertEquals(SearchDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1001, detail.getIntExtra("id", 0));
		assertEquals("HY1001", detail.getStringExtra("infono"));
		assertEquals(1, detail.getIntExtra("type", 0));
	}

	@Test
	public void offerListsPageOnPullUpUntilNothingIsLeft() {
		Store s = server.store();
		for (int i = 0; i < 12; i++) {
			// With the one seeded line, these 12 make 13; the pages come as 10, then the remaining
			// 3, then nothing.
			s.portline.insert(Rec.of("memberno", ME, "goodstype", "专线" + i, "depPro", "江苏省",
					"desPro", "上海市"));
		}
		login("13800000001", "123456");
		Intent i = new Intent().putExtra("action", 0).putExtra("type", 3);
		// MyActivity is opened directly with these extras instead of through the My tab.
		View v = screen(open(MyActivity.class, i));
		ListView l = list(v, R.id.mywlq_list);
		untilRows(l, 10);
		assertEquals("13", text(v, R.id.txtCount));
		pull(v, -200);
		untilRows(l, 13);
		ShadowToast.reset();
		pull(v, -200);
		untilToast("数据查询完毕");
		assertEquals(13, rows(l));
	}

	@Test
	public void reviewsReceivedAndGivenOpenTheMemberPageAndTheReply() {
		View tab = myTab("13800000001");
		Activity my = tapRow(tab, 2);
		View v = screen(my);
		ListView l = list(v, R.id.mywlq_list);
		untilRows(l, 2);
		assertEquals("2", text(v, R.id.txtCount));
		assertEquals("长沙车主赵师傅", text(row(l, 0), R.id.evaluation));
		assertEquals("装货准时，结算及时，合作愉快。", text(row(l, 0), R.id.description));
		// Rows of the other tab that arrive after switching back must not replace the two received
		// reviews.
		switchWhileLoading(v, R.id.myfbdp, R.id.mysddp);
		assertEquals(2, rows(l));
		assertEquals("2", text(v, R.id.txtCount));

		click(v, R.id.myfbdp);
		untilRows(l, 1);
		// The other tab changes the count's heading as well as its rows.
		assertEquals("共发布了", text(v, R.id.txtCountHead));
		assertEquals("广州穗衡货运有限公司", text(row(l, 0), R.id.evaluation));
		click(v, R.id.mysddp);
		assertEquals(2, rows(l));

		// The reply button on row 0 starts a screen for review 7001. Peeking keeps the start
		// queued for next(v), which opens it.
		row(l, 0).findViewById(R.id.huifuBtn).performClick();
		Intent reply = shadowOf(my).peekNextStartedActivity();
		assertEquals("7001", reply.getStringExtra("infoid"));
		Fragment form = next(v).getFragmentManager().findFragmentById(R.id.fragmentContainer);
		assertTrue(form instanceof EvaluationReplyFragment);

		click(v, R.id.myfbdp);
		// Tapping a given review opens the reviewed member's page, M100103, as
		// MyEvaluationDetailFragment.
		tapItem(l, 0);
		Activity page = next(v);
		assertTrue(page instanceof EvaluateActivity);
		Fragment f = page.getFragmentManager().findFragmentById(R.id.fragmentContainer);
		assertTrue(f instanceof MyEvaluationDetailFragment);
		assertEquals("M100103", f.getArguments().getString("memberno"));
		// The page shows the company's summary and its one review (a lone listitem).
		View p = f.getView();
		ListView pl = list(p, R.id.evaluate_list);
		// The summary and the review list come from separate replies, so the wait needs both.
		until("summary and reviews", () -> rows(pl) == 1 && !text(p, R.id.company).isEmpty());
		assertEquals("广州穗衡货运有限公司", text(p, R.id.company));
		assertEquals("综合评分：5", text(p, R.id.avgall));
		assertEquals("服务态度：4 服务质量：5 诚信度：5", text(p, R.id.avg));
		assertEquals("全部点评(1)  好评(1)  中评(0)  差评(0)", text(p, R.id.evaluateTxt));
		assertEquals("广州到长沙的专线很靠谱，货物无破损。", text(row(pl, 0), R.id.content));
		// searchBaojia starts a type 1 screen for the same member.
		click(f.getView(), R.id.searchBaojia);
		Intent review = shadowOf(page).getNextStartedActivity();
		assertEquals(1, review.getIntExtra("type", 0));
		assertEquals("M100103", review.getStringExtra("memberno"));
	}

	@Test
	public void myCommentsListOnceAndOpenTheArticle() {
		View tab = myTab("13800000001");
		Activity my = tapRow(tab, 3);
		View v = screen(my);
		ListView l = list(v, R.id.mywlq_list);
		untilRows(l, 1);
		Rec c = server.store().comments.first("memberno", ME);
		assertEquals(server.store().articles.get(c.s("infoid")).s("InfoTitle"),
				text(row(l, 0), R.id.commtitle));
		assertEquals(c.s("commcontent"), text(row(l, 0), R.id.commcontent));
		// A pull-up asks for the next page, not the first one again.
		ShadowToast.reset();
		pull(v, -200);
		untilToast("数据查询完毕");
		// The page after the only comment is empty, so the list keeps its one row and is not
		// doubled.
		assertEquals(1, rows(l));

		tapItem(l, 0);
		Intent i = shadowOf(my).getNextStartedActivity();
		assertEquals(2, i.getIntExtra("type", 0));
		assertEquals(c.s("infoid"), i.getStringExtra("infoid"));
	}

	@Test
	public void favouritesByKindOpenAndUncollect() {
		View tab = myTab("13800000001");
		Activity my = tapRow(tab, 7);
		View v = screen(my);
		ListView l = list(v, R.id.mywlq_list);
		// The first tab has no favourites, and the query still toasts success.
		untilToast("查询成功");
		assertEquals(0, rows(l));

		click(v, R.id.neardlTxt);
		untilRows(l, 1);
		assertEquals("湖南省长沙市岳麓区", text(row(l, 0), R.id.dep));
		// A late reply from the article tab must not replace the row on this tab.
		switchWhileLoading(v, R.id.nearzixunTxt, R.id.neardlTxt);
		assertEquals(1, rows(l));
		assertEquals("湖南省长沙市岳麓区", text(row(l, 0), R.id.dep));
		click(v, R.id.nearzixunTxt);
		untilRows(l, 1);
		assertEquals("货运保险怎么买才不吃亏", text(row(l, 0), R.id.infotitle));
		tapItem(l, 0);
		Intent article = shadowOf(my).getNextStartedActivity();
		assertEquals(6, article.getIntExtra("type", 0));
		assertEquals("5003", article.getStringExtra("infono"));

		click(v, R.id.neardlTxt);
		assertEquals("1", text(v, R.id.txtCount));
		// Cancelling removes the row, resets the count to 0 and deletes collect record 7301.
		row(l, 0).findViewById(R.id.cancelBtn).performClick();
		untilToast("成功取消收藏");
		assertEquals(0, rows(l));
		assertEquals("0", text(v, R.id.txtCount));
		assertNull(server.store().collects.get("7301"));
	}

	@Test
	public void circleListsFollowedMembersOpensOneAndLeavesAMessage() {
		login("13800000001", "123456");
		MainActivity main = open(MainActivity.class, new Intent());
		main.CheckID(R.id.tab_rb_d);
		idle();
		// The circle is opened from my_wlq, a view on the tab itself rather than a list row.
		View tab = main.findViewById(R.id.my_wlq);
		tab.performClick();
		Activity my = next(tab);
		View v = screen(my);
		ListView l = list(v, R.id.mywlq_list);
		untilRows(l, 2);
		assertEquals("2", text(v, R.id.txtCount));
		// Newest follow first.
		assertEquals("武汉楚翊冷链运输有限公司", text(row(l, 0), R.id.dep));
		// 浏览 shows the company's views, 关注度 its followers.
		assertEquals(server.store().companyOf("M100105").s("isdot"), text(row(l, 0), R.id.JSdot));
		// The followers count is the number of attention records that name M100105 as the object.
		assertEquals("关注度(" + server.store().attentions.count("objmemberno", "M100105") + ")",
				text(row(l, 0), R.id.isdot));

		tapItem(l, 1);
		Intent page = shadowOf(my).getNextStartedActivity();
		assertEquals(5, page.getIntExtra("type", 0));
		assertEquals("M100103", page.getStringExtra("infono"));

		// The message form opens filled with the followed company, its contact and the sender's
		// mobile number.
		row(l, 0).findViewById(R.id.searchCall).performClick();
		View form = screen(next(v));
		assertEquals("武汉楚翊冷链运输有限公司", text(form, R.id.displayContent));
		assertEquals("王先生", text(form, R.id.chezhu));
		assertEquals("13800000001", text(form, R.id.lianxifangshi));
		type(form, R.id.xinxicontent, "下月有冷链货去深圳。");
		click(form, R.id.sureBtn);
		untilToast("留言成功");

		// The stored message is addressed to the followed member.
		assertEquals("M100105", server.store().messages.first("content", "下月有冷链货去深圳。").s("rmemberno"));
	}

	/** The tracking list and the settings stop listening once their screen is gone. */
	@Test
	public void closedScreensLeaveNoReceiverBehind() {
		login("13800000001", "123456");
		// Each screen is paired by index with the broadcast action its receiver must listen for.
		int[] actions = { 8, -3 };
		String[] heard = { MyYunFragment.MY_ACTION2, DownloadManager.ACTION_DOWNLOAD_COMPLETE };
		for (int i = 0; i < actions.length; i++) {
			// setup drives the activity through create, start and resume, and the chained calls
			// then close it. The receiver count must go from 1 to 0.
			ActivityController<MyActivity> c = Robolectric.buildActivity(MyActivity.class,
					new Intent().putExtra("action", actions[i])).setup();
			untilSettled();
			assertEquals(1, receivers(heard[i]));
			c.pause().stop().destroy();
			assertEquals(0, receivers(heard[i]));
		}
	}

	@Test
	public void singleItemListsShowTheirOneRow() {
		// 13800000004 follows one member and has sent one message.
		login("13800000004", "123456");
		View v = screen(open(MyActivity.class, new Intent().putExtra("action", -2)));
		ListView l = list(v, R.id.mywlq_list);
		untilRows(l, 1);
		assertEquals("苏州澄远物流有限公司", text(row(l, 0), R.id.dep));

		v = screen(open(MyActivity.class, new Intent().putExtra("action", 6)));
		l = list(v, R.id.mywlq_list);
		untilRows(l, 1);
		assertEquals("1", text(v, R.id.txtCount));
	}

	@Test
	public void rowButtonsAfterLoggingOutAskForTheLogin() {
		login("13800000001", "123456");
		// Both lists are loaded before logging out on a third screen, so their rows were bound
		// while logged in.
		Activity circle = open(MyActivity.class, new Intent().putExtra("action", -2));
		ListView c = list(screen(circle), R.id.mywlq_list);
		Activity track = open(MyActivity.class, new Intent().putExtra("action", 8));
		ListView t = list(screen(track), R.id.result_list);
		untilRows(c, 2);
		untilRows(t, 2);
		click(screen(open(MyActivity.class, new Intent().putExtra("action", -3))), R.id.loginOutBtn);

		row(c, 0).findViewById(R.id.searchCall).performClick();
		row(t, 0).findViewById(R.id.searchCall).performClick();
		// Each row button must now start the login screen with type 1 instead of acting.
		for (Activity a : new Activity[] { circle, track }) {
			Intent i = shadowOf(a).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
			assertEquals(1, i.getIntExtra("type", 0));
		}
	}
}
