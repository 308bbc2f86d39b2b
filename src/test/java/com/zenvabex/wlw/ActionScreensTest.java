package com.zenvabex.wlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenvabex.stubserver.Rec;
import com.zenvabex.stubserver.Store;
import com.zenvabex.stubserver.Views;
import com.zenvabex.wlw.activity.ComplaintActivity;
import com.zenvabex.wlw.activity.EvaluateActivity;
import com.zenvabex.wlw.activity.ExChangePriceActivity;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.activity.MainActivity;
import com.zenvabex.wlw.adapter.SearchHYResultAdapter;
import com.zenvabex.wlw.adapter.SearchHZJHNewResultAdapter;
import com.zenvabex.wlw.adapter.SearchHZJHResultAdapter;
import com.zenvabex.wlw.adapter.SearchNewResultAdapter;
import com.zenvabex.wlw.config.CacheData;
import com.zenvabex.wlw.entity.DetailEntity;
import com.zenvabex.wlw.entity.TransportEntity;
import com.zenvabex.wlw.entity.TransportNewEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Reviews, comments, replies, messages, complaints and price offers, each sent from its screen
 * (opened with the extras its callers put) and checked in the server's store, where the
 * My-centre and company pages read them back.
 */
public class ActionScreensTest extends AppTestBase {

	private static Intent evaluate(int type, String... extras) {
		Intent it = new Intent().putExtra("type", type);
		for (int i = 0; i < extras.length; i += 2) {
			it.putExtra(extras[i], extras[i + 1]);
		}
		return it;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void rate(View root, int id, int stars) {
		((RatingBar) root.findViewById(id)).setRating(stars);
	}

	/** Taps the button and waits for the screen to close on the success toast. */
	private static void send(Activity a, int button, String toast) {
		ShadowToast.reset();
		click(screen(a), button);
		untilToast(toast);
		assertTrue(a.isFinishing());
	}

	@Test
	public void reviewOfACompanyIsStoredForItAndCountsInItsRating() {
		login("13800000002", "123456");
		// As the company page's 点评 button and the company list rows open it.
		Activity a = open(EvaluateActivity.class,
				evaluate(1, "company", "苏州澄远物流有限公司", "memberno", "M100101"));
		View v = screen(a);
		assertEquals("苏州澄远物流有限公司", text(v, R.id.company));
		rate(v, R.id.avg1, 3);
		rate(v, R.id.avg2, 2);
		rate(v, R.id.avg3, 4);
		rate(v, R.id.avg4, 1);
		type(v, R.id.xinxicontent, "提货准时，价格透明。");
		send(a, R.id.complaintBtn, "点评成功");

		Store s = server.store();
		Rec e = s.evaluations.first("Description", "提货准时，价格透明。");
		assertEquals("M100102 M100101", e.s("memberno") + " " + e.s("objmemberno"));
		assertEquals("3 2 4 1", e.s("starAll") + " " + e.s("Star01") + " " + e.s("Star02") + " "
				+ e.s("Star03"));
		assertEquals("上海骁途运输有限公司", e.s("company"));
		assertEquals("苏州澄远物流有限公司", e.s("objcompany"));
		// The company's summary now averages (5 + 4 + 3) / 3 over three reviews.
		Rec rating = Views.rating(s, "M100101");
		assertEquals("3", rating.s("allcommentnum"));
		assertEquals("4", rating.s("avgstarall"));
		assertEquals("1", rating.s("commentgeneralnum"));
	}

	@Test
	public void commentsOnAnArticleAreListedAndANewOneJoinsThem() {
		login("13800000003", "123456");
		// As the article list's 评论 button opens it (isdot as an int, the others as text).
		Intent it = evaluate(2, "infoid", "5001", "commentnum", "16", "infotypeno", "1")
				.putExtra("isdot", 128);
		Activity a = open(EvaluateActivity.class, it);
		final ListView list = (ListView) screen(a).findViewById(R.id.evaluate_list);
		until("two comments", () -> list.getAdapter().getCount() == 2);
		assertEquals("128", text(screen(a), R.id.isdot));
		type(screen(a), R.id.xinxicontent, "拼箱一般几方起运？");
		send(a, R.id.plBtn, "评论成功");

		Rec c = server.store().comments.first("memberno", "M100103");
		assertEquals("5001", c.s("infoid"));
		assertEquals("拼箱一般几方起运？", c.s("commcontent"));
		assertEquals("一带一路沿线的陆路运输新机遇", c.s("commtitle"));

		// Opened again, the list holds it first, with the writer's nick.
		Activity again = open(EvaluateActivity.class, it);
		final ListView list2 = (ListView) screen(again).findViewById(R.id.evaluate_list);
		until("three comments", () -> list2.getAdapter().getCount() == 3);
		View row = list2.getAdapter().getView(0, null, list2);
		assertEquals("拼箱一般几方起运？", text(row, R.id.content));
		assertEquals("穗衡货运", text(row, R.id.name));

		// An article with a single comment: the reply's lone listitem is still read.
		Activity one = open(EvaluateActivity.class, evaluate(2, "infoid", "5003"));
		final ListView list3 = (ListView) screen(one).findViewById(R.id.evaluate_list);
		until("one comment", () -> list3.getAdapter().getCount() == 1);
	}

	@Test
	public void replyToAReviewIsStoredWithTheReview() {
		login("13800000001", "123456");
		// As the received-reviews row's 回复 button opens it: the review id as text.
		Activity a = open(EvaluateActivity.class, evaluate(4, "infoid", "7002"));
		type(screen(a), R.id.xinxicontent, "谢谢建议，已增加提货窗口。");
		send(a, R.id.plBtn, "回复成功");

		Store s = server.store();
		Rec r = s.evaReplies.first("content", "谢谢建议，已增加提货窗口。");
		assertEquals("7002", r.s("infoid"));
		assertEquals("M100101", r.s("memberno"));
		assertEquals("1", Views.evaluation(s, s.evaluations.get("7002")).s("replynum"));
	}

	@Test
	public void messageReachesTheMemberWhosePageItWasLeftOn() {
		login("13800000002", "123456");
		// As the company page's 留言 button opens it: the member number as a String.
		Activity a = open(EvaluateActivity.class,
				evaluate(3, "introduce", "苏州澄远物流有限公司", "infoid", "M100101"));
		View v = screen(a);
		assertEquals("苏州澄远物流有限公司", text(v, R.id.displayContent));
		assertEquals("李女士", text(v, R.id.chezhu));
		assertEquals("13800000002", text(v, R.id.lianxifangshi));
		type(v, R.id.xinxicontent, "下周有两车电子产品去北京。");
		send(a, R.id.sureBtn, "留言成功");

		Store s = server.store();
		Rec m = s.messages.first("content", "下周有两车电子产品去北京。");
		assertEquals("M100101", m.s("rmemberno"));
		assertEquals("M100102", m.s("memberno"));
		assertEquals("苏州澄远物流有限公司", m.s("rcompany"));
		assertEquals(3, s.messages.count("rmemberno", "M100101"));
	}

	@Test
	public void complaintIsStoredAgainstTheOfferOfTheDetailPage() {
		login("13800000002", "123456");
		// The detail page's activity keeps the offer number; its 投诉 button hands on the detail.
		CacheData.getInstance().infono = "CY2001";
		DetailEntity d = new DetailEntity();
		d.dep = "长沙";
		d.des = "广州";
		d.linkman = "赵师傅";
		Activity a = open(ComplaintActivity.class,
				new Intent().putExtra("type", 2).putExtra("detailEntity", d));
		assertEquals("我要投诉的运力：", text(screen(a), R.id.comptitle));
		assertEquals("车主：赵师傅", text(screen(a), R.id.chezhu));
		type(screen(a), R.id.xinxicontent, "电话一直打不通。");
		send(a, R.id.complaintBtn, "投诉成功");

		Rec c = server.store().complaints.first("memberno", "M100102");
		assertEquals("CY2001", c.s("infoid"));
		assertEquals("2", c.s("typeno"));
		assertEquals("电话一直打不通。", c.s("leaveMsg"));
	}

	@Test
	public void priceOfferNeedsContentThenReachesThePublisher() {
		login("13800000002", "123456");
		CacheData.getInstance().infono = "HY1001";
		DetailEntity d = new DetailEntity();
		d.dep = "昆山";
		d.des = "上海";
		Activity a = open(ExChangePriceActivity.class,
				new Intent().putExtra("type", 1).putExtra("detailEntity", d));
		assertEquals("上海的货源", text(screen(a), R.id.des));
		Store s = server.store();
		int before = s.exchangePrices.size();

		click(screen(a), R.id.surePriceBtn);
		assertEquals("报价内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		type(screen(a), R.id.xinxicontent, "4.2米厢车今晚可装，2600元。");
		send(a, R.id.surePriceBtn, "报价成功");
		assertEquals(before + 1, s.exchangePrices.size());
		Rec p = s.exchangePrices.first("contents", "4.2米厢车今晚可装，2600元。");
		assertEquals("HY1001 1 M100101 M100102", p.s("infono") + " " + p.s("typeno") + " "
				+ p.s("omemberno") + " " + p.s("memberno"));
		assertEquals("李女士 13800000002", p.s("linkman") + " " + p.s("linktel"));
		// Received by the publisher, sent by the member, counted on the offer.
		assertEquals(2, s.exchangePrices.count("omemberno", "M100101"));
		assertEquals(1, s.exchangePrices.count("memberno", "M100102"));
		assertEquals("2", Views.myDeploy(s, s.cargo.get("1001")).s("pricenum"));
	}

	/** The quote button of a row in each of the four offer lists, after another offer's page. */
	@Test
	public void priceOfferFromAListRowReachesThatRowsOffer() {
		login("13800000002", "123456");
		Activity host = open(MainActivity.class, new Intent());
		TransportNewEntity cargo = new TransportNewEntity();
		cargo.infono = "HY1002";
		TransportEntity line = new TransportEntity();
		line.infoNo = "ZX3001";
		TransportNewEntity coop = new TransportNewEntity();
		coop.infono = "HZ4002";
		TransportEntity coop2 = new TransportEntity();
		coop2.infoNo = "HZ4003";
		List<BaseAdapter> adapters = Arrays.<BaseAdapter>asList(
				new SearchNewResultAdapter(host, Arrays.asList(cargo), 1),
				new SearchHYResultAdapter(host, Arrays.asList(line), 3),
				new SearchHZJHNewResultAdapter(host, Arrays.asList(coop), 4),
				new SearchHZJHResultAdapter(host, Arrays.asList(coop2), 4));
		String[] infonos = { "HY1002", "ZX3001", "HZ4002", "HZ4003" };
		Store s = server.store();
		for (int i = 0; i < adapters.size(); i++) {
			// The last detail page opened was another offer's.
			CacheData.getInstance().infono = "CY2001";
			View row = adapters.get(i).getView(0, null, new FrameLayout(host));
			row.findViewById(R.id.searchBaojia).performClick();
			Intent it = shadowOf(host).getNextStartedActivity();
			assertEquals(ExChangePriceActivity.class.getName(), it.getComponent().getClassName());
			Activity a = open(ExChangePriceActivity.class, it);
			type(screen(a), R.id.xinxicontent, "报价" + i);
			send(a, R.id.surePriceBtn, "报价成功");
			Rec p = s.exchangePrices.first("contents", "报价" + i);
			assertNotNull(infonos[i], p);
			assertEquals(infonos[i], p.s("infono"));
		}
	}

	@Test
	public void loggedOutReviewIsRefusedAndQuoteLeadsToLogin() {
		int before = server.store().evaluations.size();
		// The company page's 点评 button opens the review without a login check.
		Activity a = open(EvaluateActivity.class,
				evaluate(1, "company", "苏州澄远物流有限公司", "memberno", "M100101"));
		click(screen(a), R.id.complaintBtn);
		untilToast("请先登录");
		assertFalse(a.isFinishing());
		assertEquals(before, server.store().evaluations.size());

		Activity host = open(MainActivity.class, new Intent());
		TransportNewEntity cargo = new TransportNewEntity();
		cargo.infono = "HY1002";
		View row = new SearchNewResultAdapter(host, Arrays.asList(cargo), 1)
				.getView(0, null, new FrameLayout(host));
		row.findViewById(R.id.searchBaojia).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}
}
