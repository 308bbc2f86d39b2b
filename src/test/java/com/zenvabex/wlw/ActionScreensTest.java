/*
 * Builds on list helpers from MyCentreTest and MyThreadsTest and on search helpers from
 * SearchListTest. Tests log in as seeded members and reach each form either through its caller's
 * button (tap, firstArticleComments, offerRow) or directly with extras (evaluate). They submit
 * with send, then check the Rec fields stored in server.store(). After relogin as the receiving
 * member, they read the rows of the MyActivity list chosen by the action extra.
 */
package com.zenvabex.wlw;

import static com.zenvabex.wlw.MyCentreTest.list;
import static com.zenvabex.wlw.MyCentreTest.next;
import static com.zenvabex.wlw.MyCentreTest.pull;
import static com.zenvabex.wlw.MyCentreTest.row;
import static com.zenvabex.wlw.MyCentreTest.rows;
import static com.zenvabex.wlw.MyCentreTest.tapItem;
import static com.zenvabex.wlw.MyCentreTest.untilRows;
import static com.zenvabex.wlw.MyThreadsTest.child;
import static com.zenvabex.wlw.MyThreadsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.zenvabex.stubserver.Rec;
import com.zenvabex.stubserver.Store;
import com.zenvabex.wlw.activity.DeployActivity;
import com.zenvabex.wlw.activity.EvaluateActivity;
import com.zenvabex.wlw.activity.ExChangePriceActivity;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.activity.MyActivity;
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.activity.SearchHYActivity;
import com.zenvabex.wlw.activity.SearchHZJHActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Reviews, comments, replies, messages, complaints and price offers, each sent from its screen
 * (opened by its caller's button or with the extras its callers put), checked in the server's
 * store and read back on the My-centre and company pages.
 */
public class ActionScreensTest extends AppTestBase {

	/**
	 * Puts type as an int extra, then reads extras as name and value pairs; evaluate(2, "infoid",
	 * "5003") puts type 2 and infoid 5003. The pairs must be complete, since an odd count reads
	 * past the array's end.
	 */
	private static Intent evaluate(int type, String... extras) {
		Intent it = new Intent().putExtra("type", type);
		for (int i = 0; i < extras.length; i += 2) {
			it.putExtra(extras[i], extras[i + 1]);
		}
		return it;
	}

	/**
	 * Sets whole stars directly on the RatingBar, where a user would drag it.
	 */
	private static void rate(View root, int id, int stars) {
		((RatingBar) root.findViewById(id)).setRating(stars);
	}

	/** Taps the button and waits for the screen to close on the success toast. */
	private static void send(Activity a, int button, String toast) {
		// Clears the previous toast so that a success text left over from an earlier send cannot
		// satisfy untilToast at once.
		ShadowToast.reset();
		click(screen(a), button);
		untilToast(toast);
		// Every sent form must close itself on success.
		assertTrue(a.isFinishing());
	}

	/** The page of a company the viewer does not follow, once its base and follow state are in. */
	private static Activity companyPage(String memberNo, int id, String company) {
		// Reset so that the 未关注 wait below sees the toast this page raises, not an older one.
		ShadowToast.reset();
		Activity a = open(SearchDetailActivity.class, new Intent().putExtra("type", 5)
				.putExtra("id", id).putExtra("infono", memberNo));
		// Waits for both the company name from the base data and the 未关注 toast, so the
		// follow-state reply has also been handled before the caller taps anything.
		until("company page", () -> text(screen(a), R.id.company).equals(company)
				&& "未关注".equals(ShadowToast.getTextOfLatestToast()));
		return a;
	}

	/** Taps the button of the activity's screen and opens the screen it starts. */
	private static Activity tap(Activity a, int button) {
		click(screen(a), button);
		// next (from MyCentreTest) receives the screen's view and returns the activity its button
		// started.
		return next(screen(a));
	}

	@Test
	public void reviewOfACompanyIsStoredForItAndCountsInItsRating() {
		login("13800000002", "123456");
		// 13800000002 is member M100102; the page shown belongs to M100101.
		Activity company = companyPage("M100101", 201, "苏州澄远物流有限公司");
		Activity a = tap(company, R.id.dianpinBtn);
		View v = screen(a);
		assertEquals("苏州澄远物流有限公司", text(v, R.id.company));
		// avg1 is the overall rating and avg2 to avg4 are the three part scores; they are stored
		// as starAll and Star01 to Star03.
		rate(v, R.id.avg1, 3);
		rate(v, R.id.avg2, 2);
		rate(v, R.id.avg3, 4);
		rate(v, R.id.avg4, 1);
		type(v, R.id.xinxicontent, "提货准时，价格透明。");
		// On the review form the submit button has the id complaintBtn.
		send(a, R.id.complaintBtn, "点评成功");

		Store s = server.store();
		Rec e = s.evaluations.first("Description", "提货准时，价格透明。");
		assertEquals("M100102 M100101", e.s("memberno") + " " + e.s("objmemberno"));
		assertEquals("3 2 4 1", e.s("starAll") + " " + e.s("Star01") + " " + e.s("Star02") + " "
				+ e.s("Star03"));
		// company is filled from the logged-in reviewer, and objcompany is the reviewed company.
		assertEquals("上海骁途运输有限公司", e.s("company"));
		assertEquals("苏州澄远物流有限公司", e.s("objcompany"));

		// Back on the company page, its reviews tab averages (5 + 4 + 3) / 3, the new one first.
		View page = screen(company);
		click(page, R.id.pro3);
		ListView reviews = (ListView) page.findViewById(R.id.evaluate_list);
		until("reviews", () -> reviews.getAdapter().getCount() == 3
				&& !text(page, R.id.avgstarallTxt).isEmpty());
		// The seeded overall ratings 5 and 4 plus the new 3 give 12 / 3 = 4.
		assertEquals("4", text(page, R.id.avgstarallTxt));
		// 5 and 4 count as good and 3 as middling, which gives 2, 1 and 0 in the three bands.
		assertEquals("全部点评(3)  好评(2)  中评(1)  差评(0)", text(page, R.id.evaluateTxt));
		assertEquals("提货准时，价格透明。", text(row(reviews, 0), R.id.content));
		// The row shows only the part scores, in the order Star01, Star02, Star03: 2, 4, 1.
		assertEquals("服务态度：2 服务质量：4 诚信度：1", text(row(reviews, 0), R.id.avg));

		// The reviewed member receives it.
		relogin("13800000001");
		// Action 2 opens the received reviews; two seeded reviews plus the new one make three
		// rows.
		View my = screen(open(MyActivity.class, new Intent().putExtra("action", 2)));
		ListView l = list(my, R.id.mywlq_list);
		untilRows(l, 3);
		assertEquals("3", text(my, R.id.txtCount));
		assertEquals("提货准时，价格透明。", text(row(l, 0), R.id.description));
	}

	/** The comment screen of article 5001, from a freshly opened knowledge list's 评论 button. */
	private static Activity firstArticleComments() {
		// Type 6 opens the knowledge article list; the first row's 评论 button opens the comments.
		Activity articles = open(DeployActivity.class, new Intent().putExtra("type", 6));
		ListView al = list(screen(articles), R.id.result_list);
		until("articles", () -> rows(al) > 0);
		row(al, 0).findViewById(R.id.plBtn).performClick();
		Intent it = shadowOf(articles).getNextStartedActivity();
		// Pins article 5001, the one whose comments the callers count.
		assertEquals("5001", it.getStringExtra("infoid"));
		return open(EvaluateActivity.class, it);
	}

	@Test
	public void commentsOnAnArticleAreListedAndANewOneJoinsThem() {
		login("13800000003", "123456");
		Activity a = firstArticleComments();
		final ListView list = (ListView) screen(a).findViewById(R.id.evaluate_list);
		// The article starts with two seeded comments.
		until("two comments", () -> list.getAdapter().getCount() == 2);
		assertEquals("2", text(screen(a), R.id.commentnum));
		type(screen(a), R.id.xinxicontent, "拼箱一般几方起运？");
		// Here the submit button shares the id plBtn with the list's comment button.
		send(a, R.id.plBtn, "评论成功");

		Rec c = server.store().comments.first("memberno", "M100103");
		assertEquals("5001", c.s("infoid"));
		assertEquals("拼箱一般几方起运？", c.s("commcontent"));
		// The stored comment carries the article's title as commtitle.
		assertEquals("一带一路沿线的陆路运输新机遇", c.s("commtitle"));

		// Opened again, the count has grown and the list holds it first, with the writer's nick.
		Activity again = firstArticleComments();
		assertEquals("3", text(screen(again), R.id.commentnum));
		final ListView list2 = (ListView) screen(again).findViewById(R.id.evaluate_list);
		until("three comments", () -> list2.getAdapter().getCount() == 3);
		// getView builds row 0, the newest, fresh from the adapter.
		View row = list2.getAdapter().getView(0, null, list2);
		assertEquals("拼箱一般几方起运？", text(row, R.id.content));
		assertEquals("穗衡货运", text(row, R.id.name));

		// The writer's own comments list it.
		View mine = screen(open(MyActivity.class, new Intent().putExtra("action", 3)));
		ListView l = list(mine, R.id.mywlq_list);
		untilRows(l, 1);
		assertEquals("一带一路沿线的陆路运输新机遇", text(row(l, 0), R.id.commtitle));
		assertEquals("拼箱一般几方起运？", text(row(l, 0), R.id.commcontent));

		// An article with a single comment: the reply's lone listitem is still read.
		Activity one = open(EvaluateActivity.class, evaluate(2, "infoid", "5003"));
		final ListView list3 = (ListView) screen(one).findViewById(R.id.evaluate_list);
		// Exactly one row shows that a single listitem object was read rather than dropped.
		until("one comment", () -> list3.getAdapter().getCount() == 1);
	}

	@Test
	public void replyToAReviewIsStoredWithTheReview() {
		// Member M100101, the one reviewed in the seed data.
		login("13800000001", "123456");
		// The received reviews' 回复 button of review 7002 (the older one).
		View my = screen(open(MyActivity.class, new Intent().putExtra("action", 2)));
		ListView l = list(my, R.id.mywlq_list);
		untilRows(l, 2);
		// Row 1 is review 7002, the older of the two, and it has no replies yet.
		assertEquals("0", text(row(l, 1), R.id.replynum));
		row(l, 1).findViewById(R.id.huifuBtn).performClick();
		Activity a = next(my);
		type(screen(a), R.id.xinxicontent, "谢谢建议，已增加提货窗口。");
		send(a, R.id.plBtn, "回复成功");

		Rec r = server.store().evaReplies.first("content", "谢谢建议，已增加提货窗口。");
		// The reply is keyed by the review's id and stored under the member who replied.
		assertEquals("7002", r.s("infoid"));
		assertEquals("M100101", r.s("memberno"));
		// Reloaded, the review's row counts the reply.
		pull(my, 200);
		// After the reload, row 1 must again be review 7002, now counting one reply.
		until("reply counted", () -> rows(l) == 2
				&& text(row(l, 1), R.id.replynum).equals("1"));
	}

	@Test
	public void messageReachesTheMemberWhosePageItWasLeftOn() {
		login("13800000002", "123456");
		Activity a = tap(companyPage("M100101", 201, "苏州澄远物流有限公司"), R.id.liuyanBtn);
		View v = screen(a);
		// The form shows the recipient's company, then the sender's contact name and phone taken
		// from the logged-in member.
		assertEquals("苏州澄远物流有限公司", text(v, R.id.displayContent));
		assertEquals("李女士", text(v, R.id.chezhu));
		assertEquals("13800000002", text(v, R.id.lianxifangshi));
		type(v, R.id.xinxicontent, "下周有两车电子产品去北京。");
		send(a, R.id.sureBtn, "留言成功");

		Store s = server.store();
		Rec m = s.messages.first("content", "下周有两车电子产品去北京。");
		// rmemberno is the page's owner, who receives the message; memberno is the sender.
		assertEquals("M100101", m.s("rmemberno"));
		assertEquals("M100102", m.s("memberno"));
		assertEquals("苏州澄远物流有限公司", m.s("rcompany"));

		// The recipient's received messages list it first.
		relogin("13800000001");
		// Action 6 opens the received messages; two seeded messages plus this one make three,
		// newest first.
		View my = screen(open(MyActivity.class, new Intent().putExtra("action", 6)));
		ListView l = list(my, R.id.mywlq_list);
		untilRows(l, 3);
		assertEquals("3", text(my, R.id.txtCount));
		assertEquals("下周有两车电子产品去北京。", text(row(l, 0), R.id.content));
		// The row names the sender's company, not the recipient's.
		assertEquals("上海骁途运输有限公司", text(row(l, 0), R.id.company));
	}

	@Test
	public void complaintIsStoredAgainstTheOfferOfTheDetailPage() {
		login("13800000002", "123456");
		// Type 2 opens the detail of capacity offer CY2001.
		Activity detail = open(SearchDetailActivity.class, new Intent().putExtra("type", 2)
				.putExtra("id", 2001).putExtra("infono", "CY2001"));
		// The transport type appearing marks the detail reply as handled.
		until("detail", () -> text(screen(detail), R.id.transtype).equals("整车运输"));
		Activity a = tap(detail, R.id.tousuBtn);
		// The complaint form names the kind of offer and its owner.
		assertEquals("我要投诉的运力：", text(screen(a), R.id.comptitle));
		assertEquals("车主：赵师傅", text(screen(a), R.id.chezhu));
		type(screen(a), R.id.xinxicontent, "电话一直打不通。");
		send(a, R.id.complaintBtn, "投诉成功");

		Rec c = server.store().complaints.first("memberno", "M100102");
		// infoid is the offer's infono, and typeno 2 matches the detail page's type extra.
		assertEquals("CY2001", c.s("infoid"));
		assertEquals("2", c.s("typeno"));
		assertEquals("电话一直打不通。", c.s("leaveMsg"));
	}

	@Test
	public void priceOfferNeedsContentThenReachesThePublisher() {
		login("13800000002", "123456");
		// Type 1 opens the detail of cargo offer HY1001.
		Activity detail = open(SearchDetailActivity.class, new Intent().putExtra("type", 1)
				.putExtra("id", 1001).putExtra("infono", "HY1001"));
		until("detail", () -> text(screen(detail), R.id.goodsname).equals("电子产品"));
		Activity a = tap(detail, R.id.baojiaBtn);
		// The quote form repeats the cargo's destination.
		assertEquals("上海市浦东新区的货源", text(screen(a), R.id.des));
		Store s = server.store();
		int before = s.exchangePrices.size();

		click(screen(a), R.id.surePriceBtn);
		// Empty content is refused locally, and the screen stays open.
		assertEquals("报价内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		type(screen(a), R.id.xinxicontent, "4.2米厢车今晚可装，2600元。");
		send(a, R.id.surePriceBtn, "报价成功");
		// Exactly one quote row is added.
		assertEquals(before + 1, s.exchangePrices.size());
		Rec p = s.exchangePrices.first("contents", "4.2米厢车今晚可装，2600元。");
		// The offer's infono and type, the publisher M100101 as omemberno, and the sender M100102
		// as memberno.
		assertEquals("HY1001 1 M100101 M100102", p.s("infono") + " " + p.s("typeno") + " "
				+ p.s("omemberno") + " " + p.s("memberno"));
		// Contact name and phone come from the sending member.
		assertEquals("李女士 13800000002", p.s("linkman") + " " + p.s("linktel"));

		// Among the sender's sent trades, then the publisher's received ones, newest first.
		String offer = "对【江苏省苏州市昆山市--上海市浦东新区】货源的报价";
		// Action 5 opens the quotes the member sent; action 4, below, opens the ones received.
		View sent = screen(open(MyActivity.class, new Intent().putExtra("action", 5)));
		ListView l = list(sent, R.id.mywlq_list);
		untilRows(l, 1);
		assertEquals(offer, text(row(l, 0), R.id.depDes));
		relogin("13800000001");
		Activity my = open(MyActivity.class, new Intent().putExtra("action", 4));
		ListView r = list(screen(my), R.id.mywlq_list);
		untilRows(r, 2);
		assertEquals(offer, text(row(r, 0), R.id.depDes));
		// The publisher's row for HY1001 counts two quotes: this one and a seeded one.
		assertEquals("共收到2条报价", text(row(r, 0), R.id.pricenum));
		// Tapping the row opens its quotes in a child fragment placed in searchResultContainr.
		tapItem(r, 0);
		View q = child(shown(my), R.id.searchResultContainr).getView();
		ListView ql = list(q, R.id.mywlq_list);
		until("quotes", () -> rows(ql) == 2 && text(q, R.id.linestr).equals("共收到2条报价"));
		// Row 0, the newest quote, names its sender by phone number.
		assertEquals("报价车主：13800000002", text(row(ql, 0), R.id.name));
	}

	/** The row of the screen's result list whose tap opens the offer infono. */
	private static View offerRow(View screen, String infono) {
		int at = 0;
		// Finds the position by the infono a tap on each row would open, using
		// SearchListTest.tapRow, rather than by the row's text.
		while (!infono.equals(SearchListTest.tapRow(screen, at).getStringExtra("infono"))) {
			at++;
		}
		return row(list(screen, R.id.result_list), at);
	}

	/** The quote button of a row in each of the four offer lists, after another offer's page. */
	@Test
	public void priceOfferFromAListRowReachesThatRowsOffer() {
		login("13800000002", "123456");
		Store s = server.store();
		// A different offer's page is opened first, so each quote below must carry its own row's
		// infono rather than CY2001.
		open(SearchDetailActivity.class, new Intent().putExtra("type", 2).putExtra("id", 2001)
				.putExtra("infono", "CY2001"));
		// Latest cargo, a line search, latest cooperation offers and a cooperation search.
		View cargo = screen(open(SearchHYActivity.class, new Intent().putExtra("type", 1)));
		// Waits until the latest-cargo list holds every cargo row in the store.
		until("latest cargo", () -> SearchListTest.rowCount(cargo) == s.cargo.size());
		View lines = screen(open(SearchHYActivity.class, new Intent().putExtra("type", 3)));
		type(lines, R.id.keyword, "苏州—北京直达专线");
		click(lines, R.id.searchBtn);
		View coops = screen(open(SearchHZJHActivity.class, new Intent().putExtra("type", 4)));
		until("latest cooperation", () -> SearchListTest.rowCount(coops) == s.business.size());
		View cargoRow = offerRow(cargo, "HY1002");
		// The line search results appear in searchhyContainr, and untilOver waits for them there.
		View lineRow = offerRow(SearchListTest.untilOver(lines, R.id.searchhyContainr, 1), "ZX3001");
		View coopRow = offerRow(coops, "HZ4002");
		// A keyword search on the cooperation screen yields the fourth row.
		type(coops, R.id.keywordEdit, "招标");
		click(coops, R.id.searchBtn);
		View foundRow = offerRow(SearchListTest.untilOver(coops, R.id.searchhyContainr, 1), "HZ4003");
		List<View> offerRows = Arrays.asList(cargoRow, lineRow, coopRow, foundRow);
		String[] infonos = { "HY1002", "ZX3001", "HZ4002", "HZ4003" };
		for (int i = 0; i < offerRows.size(); i++) {
			View row = offerRows.get(i);
			row.findViewById(R.id.searchBaojia).performClick();
			// The row's context is the activity that owns its list, so that activity's shadow
			// records the started quote screen.
			Intent it = shadowOf((Activity) row.getContext()).getNextStartedActivity();
			assertEquals(ExChangePriceActivity.class.getName(), it.getComponent().getClassName());
			Activity a = open(ExChangePriceActivity.class, it);
			// The contents 报价0 to 报价3 are unique, so each stored quote can be found by its text.
			type(screen(a), R.id.xinxicontent, "报价" + i);
			send(a, R.id.surePriceBtn, "报价成功");
			Rec p = s.exchangePrices.first("contents", "报价" + i);
			assertNotNull(infonos[i], p);
			assertEquals(infonos[i], p.s("infono"));
		}
	}

	@Test
	public void loggedOutReviewIsRefusedAndQuoteLeadsToLogin() {
		// Counts the reviews first, so the test can show that the refusal adds none.
		int before = server.store().evaluations.size();
		// The company page's 点评 button opens the review without a login check.
		Activity a = open(EvaluateActivity.class,
				evaluate(1, "company", "苏州澄远物流有限公司", "memberno", "M100101"));
		click(screen(a), R.id.complaintBtn);
		untilToast("请先登录");
		// The refused review leaves its form open and the store unchanged.
		assertFalse(a.isFinishing());
		assertEquals(before, server.store().evaluations.size());

		Activity latest = open(SearchHYActivity.class, new Intent().putExtra("type", 1));
		until("latest cargo", () -> SearchListTest.rowCount(screen(latest)) > 0);
		// Logged out, a row's quote button starts LoginActivity instead of the quote form.
		row(list(screen(latest), R.id.result_list), 0).findViewById(R.id.searchBaojia).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(latest).getNextStartedActivity().getComponent().getClassName());
	}
}
