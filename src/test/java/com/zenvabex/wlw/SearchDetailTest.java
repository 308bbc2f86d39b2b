/*
 * Drives SearchDetailActivity the way a search list row does, with a type extra from 1 to 5
 * (cargo, capacity, line, cooperation, company), an id and an infono. Each test waits for the
 * asynchronous detail to fill the screen, taps buttons, and then checks two things: the stub
 * server's Store for collects and follows, and the intents the activity started, read through
 * Robolectric's activity shadow. Logged in, the buttons act on the Store. Logged out, they start
 * LoginActivity, except call and the company review button. The list helpers rowCount and tapRow
 * are borrowed from SearchListTest because the company page's tabs use the same result_list id.
 */
package com.zenvabex.wlw;

import static com.zenvabex.wlw.SearchListTest.rowCount;
import static com.zenvabex.wlw.SearchListTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenvabex.stubserver.Rec;
import com.zenvabex.stubserver.Store;
import com.zenvabex.wlw.activity.ComplaintActivity;
import com.zenvabex.wlw.activity.EvaluateActivity;
import com.zenvabex.wlw.activity.ExChangePriceActivity;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.activity.SearchDetailActivity;

import org.junit.Test;

/** The offer detail pages and the company page. */
public class SearchDetailTest extends AppTestBase {

	/** Opens the detail as a list row does: type, the row's id and its infono. */
	private static Activity detail(int type, int id, String infono) {
		// The extras match what SearchListTest's tapRow checks on a started row intent: type, an
		// int id and a string infono.
		return open(SearchDetailActivity.class, new Intent().putExtra("type", type)
				.putExtra("id", id).putExtra("infono", infono));
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each tap sees only what its own
	 * click started. It gives null when the click started nothing, which
	 * detailButtonsWaitForTheDetail relies on.
	 */
	private static Intent tap(Activity a, View v, int id) {
		click(v, id);
		return shadowOf(a).getNextStartedActivity();
	}

	private static String started(Intent i) {
		// An implicit intent such as ACTION_DIAL has no component, so its action is returned. An
		// explicit one gives the class name with the app package cut off, hence the leading dot in
		// ".activity.LoginActivity".
		return i.getComponent() == null ? i.getAction() : i.getComponent().getShortClassName();
	}

	@Test
	public void cargoDetailCollectsFollowsCallsAndOpensQuoteAndComplaint() {
		// This login acts as member M100102, as the Store lookups below show, and the offer 1005
		// is published by M100108.
		login("13800000002", "123456");
		Activity a = detail(1, 1005, "HY1005");
		final View v = screen(a);
		// The goods name is the last thing expected to arrive, so the plain asserts below it read
		// a filled screen.
		until("detail", () -> text(v, R.id.goodsname).equals("化肥"));
		assertEquals("江苏省盐城市亭湖区", text(v, R.id.dep));
		assertEquals("30吨", text(v, R.id.weight));
		assertEquals("郑先生", text(v, R.id.linkman));
		assertEquals("13800000008(盐城市)", text(v, R.id.linktel));
		assertEquals("平台推荐：会员专线直达服务", text(v, R.id.spread_title));
		Store s = server.store();

		// colidOf gives "0" when the member has no collect on that offer, so a non-"0" id proves
		// the tap stored one. A cargo collect is stored with typeno "4", while the cooperation
		// collect in the next test gets "106".
		click(v, R.id.shoucangBtn);
		untilToast("收藏成功");
		String colid = s.colidOf("M100102", "1005");
		assertNotEquals("0", colid);
		assertEquals("4", s.collects.get(colid).s("typeno"));
		// rightBtn cancels the collect that shoucangBtn just made, which sets colidOf back to "0".
		click(v, R.id.rightBtn);
		untilToast("成功取消收藏");
		assertEquals("0", s.colidOf("M100102", "1005"));

		// The same button follows and then unfollows, and each toggle is checked in the Store.
		click(v, R.id.guanzhuBtn);
		untilToast("关注成功");
		assertTrue(s.follows("M100102", "M100108"));
		click(v, R.id.guanzhuBtn);
		untilToast("取消关注");
		assertFalse(s.follows("M100102", "M100108"));

		// The dial URI carries only the number, without the "(盐城市)" suffix that linktel displays.
		Intent dial = tap(a, v, R.id.lianxiBtn);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000008", dial.getDataString());

		// The started intent is replayed into a new ExChangePriceActivity, so the quote screen
		// must rebuild start, destination and title from the extras the detail put in it.
		View quote = screen(open(ExChangePriceActivity.class, tap(a, v, R.id.baojiaBtn)));
		assertEquals("江苏省盐城市亭湖区", text(quote, R.id.dep));
		assertEquals("浙江省宁波市鄞州区的货源", text(quote, R.id.des));
		assertEquals(text(v, R.id.infotitle), text(quote, R.id.displayContent));
		View complaint = screen(open(ComplaintActivity.class, tap(a, v, R.id.tousuBtn)));
		assertEquals("我要投诉的货源：", text(complaint, R.id.comptitle));
		assertEquals("货主：郑先生", text(complaint, R.id.chezhu));
	}

	@Test
	public void loggedOutDetailButtonsAskForLoginButCallDials() {
		// With no login, type 3 opens the line offer 3001.
		Activity a = detail(3, 3001, "ZX3001");
		final View v = screen(a);
		until("line detail", () -> text(v, R.id.getaddr).equals("昆山市开发区示例路18号"));
		assertEquals("苏州—北京直达专线", text(v, R.id.transtype));
		assertEquals("每天发车", text(v, R.id.timeinterval));
		for (int id : new int[] { R.id.shoucangBtn, R.id.rightBtn, R.id.guanzhuBtn, R.id.baojiaBtn,
				R.id.tousuBtn }) {
			// Every button that writes to the server sends the visitor to LoginActivity instead.
			assertEquals(".activity.LoginActivity", started(tap(a, v, id)));
		}
		assertEquals("tel:13800000001", tap(a, v, R.id.lianxiBtn).getDataString());
		// The login redirects must leave no collect behind for offer 3001.
		assertEquals(0, server.store().collects.count("idno", "3001"));
	}

	/** Call, quote and complaint open nothing while an offer's detail has not arrived. */
	@Test
	public void detailButtonsWaitForTheDetail() {
		login("13800000001", "123456");
		// Both arrays are indexed by type - 1, so type 3 opens ZX3001 with id 3001.
		String[] infono = { "HY1005", "CY2001", "ZX3001", "HZ4004" };
		int[] id = { 1005, 2001, 3001, 4004 };
		held(() -> {
			for (int type = 1; type <= 4; type++) {
				Activity a = detail(type, id[type - 1], infono[type - 1]);
				for (int b : new int[] { R.id.lianxiBtn, R.id.baojiaBtn, R.id.tousuBtn }) {
					// A null here means the tap started no activity at all, not even
					// LoginActivity, because this user is logged in.
					assertNull(tap(a, screen(a), b));
				}
			}
		});
	}

	@Test
	public void capacityAndCooperationDetailsStartFromTheStoredState() {
		// This login acts as M100101, as the follows lookup below shows.
		login("13800000001", "123456");
		Activity a = detail(2, 2001, "CY2001");
		final View v = screen(a);
		until("capacity detail", () -> text(v, R.id.transtype).equals("整车运输"));
		assertEquals("9.6米厢式车 18吨", text(v, R.id.timeinterval));
		// Collected in the seed (colid 7301): the tap uncollects that one.
		click(v, R.id.rightBtn);
		untilToast("成功取消收藏");
		// The seeded collect is gone from the Store, not just marked as cancelled.
		assertNull(server.store().collects.get("7301"));

		a = detail(4, 4004, "HZ4004");
		final View c = screen(a);
		until("cooperation detail", () -> text(c, R.id.infotitle).equals("转让二手冷藏车两台"));
		assertTrue(text(c, R.id.infocontent).startsWith("2019年7.6米冷藏车两台"));
		// The publisher M100105 is followed in the seed: the tap unfollows.
		click(c, R.id.guanzhuBtn);
		untilToast("取消关注");
		assertFalse(server.store().follows("M100101", "M100105"));
		click(c, R.id.shoucangBtn);
		untilToast("收藏成功");
		// The new collect is found again by member and offer, and its typeno for a cooperation
		// offer is "106".
		assertEquals("106", server.store().collects.get(server.store().colidOf("M100101", "4004"))
				.s("typeno"));
	}

	@Test
	public void companyPageShowsBaseFollowTradesAndReviews() {
		// Gives company M100101 one capacity offer before the page opens. The trades tab is then
		// expected to list it as its only row, with type 2 and an infono starting with CY.
		server.store().transport.insert(Rec.of("memberno", "M100101", "depPro", "江苏省",
				"depPre", "苏州市", "desPro", "北京市", "goodstype", "整车运输",
				"goodstype2", "9.6米厢式车 18吨"));
		// This login acts as M100104, the follower in the Store checks below.
		login("13800000004", "123456");
		// For type 5 the infono carries the company's member number, not an offer number.
		Activity a = detail(5, 201, "M100101");
		final View v = screen(a);
		until("company", () -> text(v, R.id.company).equals("苏州澄远物流有限公司"));
		assertEquals("13800000001(苏州市)", text(v, R.id.linktel));
		assertEquals("2012-05-18", text(v, R.id.setuptime));
		// Followed in the seed: the first tap unfollows, the second follows again.
		until("followed", () -> shadowOf(v.findViewById(R.id.rightBtn).getBackground())
				.getCreatedFromResId() == R.drawable.favor_yes);
		click(v, R.id.rightBtn);
		untilToast("取消关注");
		assertFalse(server.store().follows("M100104", "M100101"));
		click(v, R.id.rightBtn);
		untilToast("关注成功");
		assertTrue(server.store().follows("M100104", "M100101"));

		click(v, R.id.pro2);
		// The trades tab holds a result_list, so SearchListTest's helpers can count and tap its
		// rows.
		until("trades", () -> rowCount(v.findViewById(R.id.detail_qyxx_item2)) == 1);
		Intent trade = tapRow(v.findViewById(R.id.detail_qyxx_item2), 0);
		assertEquals(2, trade.getIntExtra("type", 0));
		assertTrue(trade.getStringExtra("infono").startsWith("CY"));

		click(v, R.id.pro3);
		final ListView reviews = (ListView) v.findViewById(R.id.evaluate_list);
		// Both the two review rows and the average text must be present before the header is read.
		until("reviews", () -> reviews.getAdapter().getCount() == 2
				&& !text(v, R.id.avgstarallTxt).isEmpty());
		assertEquals("4.5", text(v, R.id.avgstarallTxt));
		assertEquals("全部点评(2)  好评(2)  中评(0)  差评(0)", text(v, R.id.evaluateTxt));

		// Both buttons open EvaluateActivity, which the logged-out test confirms for dianpinBtn.
		// Type 1 comes with memberno and company, while the message button sends type 3 with the
		// company name under introduce.
		Intent review = tap(a, v, R.id.dianpinBtn);
		assertEquals(1, review.getIntExtra("type", 0));
		assertEquals("M100101", review.getStringExtra("memberno"));
		assertEquals("苏州澄远物流有限公司", review.getStringExtra("company"));
		Intent message = tap(a, v, R.id.liuyanBtn);
		assertEquals(".activity.EvaluateActivity", started(message));
		assertEquals(3, message.getIntExtra("type", 0));
		assertEquals("苏州澄远物流有限公司", message.getStringExtra("introduce"));
	}

	@Test
	public void loggedOutCompanyPageOffersReviewButAsksLoginToFollowOrWrite() {
		Activity a = detail(5, 202, "M100102");
		final View v = screen(a);
		// The logged-out page is known to have loaded when its "未关注" toast appears.
		untilToast("未关注");
		assertEquals("上海骁途运输有限公司", text(v, R.id.company));
		// Follow and message need a login, but the review button still opens EvaluateActivity.
		assertEquals(".activity.LoginActivity", started(tap(a, v, R.id.rightBtn)));
		assertEquals(".activity.LoginActivity", started(tap(a, v, R.id.liuyanBtn)));
		assertEquals(".activity.EvaluateActivity", started(tap(a, v, R.id.dianpinBtn)));
		// One review only (one listitem).
		click(v, R.id.pro3);
		final ListView reviews = (ListView) v.findViewById(R.id.evaluate_list);
		// The "(" check waits for the counts to be written into evaluateTxt, not just for the row.
		until("review", () -> reviews.getAdapter().getCount() == 1
				&& text(v, R.id.evaluateTxt).contains("("));
		assertEquals("全部点评(1)  好评(0)  中评(1)  差评(0)", text(v, R.id.evaluateTxt));
	}
}
