/*
 * Covers the My tab's received and sent trades, messages and cloud tracking. Each test opens a
 * MyActivity screen through a My tab row or an action extra, then waits for the stub server's
 * lists. It taps down into nested child fragments or separate activities, posts a reply or record,
 * and checks the rows held in server.store(). child and shown are shared helpers, also used by
 * MyShopTest, that locate the fragment in a container. The tab tests rely on load order: a reply
 * that arrives after its tab was left must not fill the tab that is now selected.
 */
package com.zenvabex.wlw;

import static com.zenvabex.wlw.MyCentreTest.list;
import static com.zenvabex.wlw.MyCentreTest.myTab;
import static com.zenvabex.wlw.MyCentreTest.next;
import static com.zenvabex.wlw.MyCentreTest.row;
import static com.zenvabex.wlw.MyCentreTest.rows;
import static com.zenvabex.wlw.MyCentreTest.tapItem;
import static com.zenvabex.wlw.MyCentreTest.tapRow;
import static com.zenvabex.wlw.MyCentreTest.untilRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zenvabex.stubserver.Rec;
import com.zenvabex.wlw.activity.DeployActivity;
import com.zenvabex.wlw.activity.MyActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My trades and messages with their reply threads, and my shipment tracking. */
public class MyThreadsTest extends AppTestBase {

	/** The child screen a fragment laid over itself in its container. */
	static Fragment child(Fragment parent, int container) {
		// Runs pending tasks first so that fragment transactions just issued are committed before
		// the lookup. Returns null when the container holds nothing.
		idle();
		return parent.getChildFragmentManager().findFragmentById(container);
	}

	static Fragment shown(Activity a) {
		// The fragment MyActivity currently hosts in fragmentContainer; the tests treat it as the
		// screen on top.
		return a.getFragmentManager().findFragmentById(R.id.fragmentContainer);
	}

	@Test
	public void tradesReceivedOpenAnOffersQuotesAndAQuoteTakesAReply() {
		// Row 4 of the My tab list opens the received trades screen.
		Activity my = tapRow(myTab("13800000001"), 4);
		View v = screen(my);
		ListView l = list(v, R.id.mywlq_list);
		untilRows(l, 1);
		// The list row joins the places with "--", while the quotes header further down uses a
		// single "-".
		assertEquals("对【江苏省苏州市昆山市--上海市浦东新区】货源的报价", text(row(l, 0), R.id.depDes));
		assertEquals("共收到1条报价", text(row(l, 0), R.id.pricenum));

		tapItem(l, 0);
		final Fragment quotes = child(shown(my), R.id.searchResultContainr);
		final View q = quotes.getView();
		final ListView ql = list(q, R.id.mywlq_list);
		// Waits for both the row count and the header line, because they come from the same load.
		until("quotes", () -> rows(ql) == 1 && text(q, R.id.linestr).equals("共收到1条报价"));
		assertEquals("对【江苏省苏州市昆山市-上海市浦东新区】货源的报价", text(q, R.id.depDes));
		assertEquals("报价车主：13800000004", text(row(ql, 0), R.id.name));

		tapItem(ql, 0);
		// The reply thread nests one level deeper, as a child of the quotes fragment in its own
		// searchResultContainr.
		Fragment thread = child(quotes, R.id.searchResultContainr);
		View t = thread.getView();
		ListView tl = list(t, R.id.mywlq_list);
		untilRows(tl, 1);
		assertEquals("价格可以，明早8点昆山装货。", text(row(tl, 0), R.id.content));
		assertEquals("9.6米厢式车明天可装，报价2800元。", text(t, R.id.linestr));

		ShadowToast.reset();
		click(t, R.id.plBtn);
		// An empty reply is refused locally with a toast, and nothing is posted.
		assertEquals("评论内容为空", ShadowToast.getTextOfLatestToast());
		type(t, R.id.xinxicontent, "好的，明早见");
		click(t, R.id.plBtn);
		untilToast("回复报价成功");
		// On success the thread fragment is removed, leaving the quotes fragment's container
		// empty.
		assertNull(child(quotes, R.id.searchResultContainr));
		// Index 1 because quote 7501 already has the reply shown in the thread at index 0; the new
		// one is stored after it.
		Rec reply = server.store().priceReplies.where("priceid", "7501").get(1);
		assertEquals("好的，明早见", reply.s("contents"));
		assertEquals("M100101", reply.s("memberno"));
	}

	/**
	 * On a trades screen whose quotes tab is empty, the bids tab's reply lands after the quotes
	 * tab is picked again: it stays out. Picked again, the bids tab shows the one bid on CY2001.
	 */
	private static ListView bidsStayOnTheirTab(View v) {
		ListView l = list(v, R.id.mywlq_list);
		// Waits for the first query to finish before tabs are switched, so the switch below races
		// only the bids load.
		untilToast("查询成功");
		switchWhileLoading(v, R.id.myfbdp, R.id.mysddp);
		assertEquals(0, rows(l));
		// Selecting the bids tab again starts a fresh load, and that load fills the list.
		click(v, R.id.myfbdp);
		untilRows(l, 1);
		assertEquals("对【湖南省长沙市岳麓区--广东省广州市白云区】运力的出价", text(row(l, 0), R.id.depDes));
		return l;
	}

	@Test
	public void tradesReceivedKeepEachTabsReplies() {
		login("13800000004", "123456");
		// Opens the trades screen directly with action 4, with no My tab in between; this member's
		// quotes tab is empty.
		bidsStayOnTheirTab(screen(open(MyActivity.class, new Intent().putExtra("action", 4))));
	}

	@Test
	public void tradesSentShowOnlyMyBidOnAnothersOffer() {
		// A bid by another member on the same offer is inserted first, so the single bid seen
		// later proves that the sent tab filters by the logged-in member.
		server.store().exchangePrices.insert(Rec.of("infono", "CY2001", "memberno", "M100105",
				"username", "13800000005", "contents", "我也出价3600元。"));
		login("13800000001", "123456");
		Activity my = open(MyActivity.class, new Intent().putExtra("action", 5));
		View v = screen(my);
		ListView l = bidsStayOnTheirTab(v);
		click(v, R.id.mysddp);
		// No wait between these taps: the counts must already hold right after each tab switch.
		assertEquals(0, rows(l));
		click(v, R.id.myfbdp);
		assertEquals(1, rows(l));

		tapItem(l, 0);
		final View q = child(shown(my), R.id.searchResultContainr).getView();
		final ListView ql = list(q, R.id.mywlq_list);
		until("bids", () -> rows(ql) == 1 && text(q, R.id.linestr).equals("共收到1条出价"));
		assertEquals("出价客户：13800000001", text(row(ql, 0), R.id.name));
	}

	@Test
	public void messagesReceivedAndSentOpenAThreadThatTakesAReply() {
		// Row 6 of the My tab opens messages; txtCount shows the total, 2.
		Activity my = tapRow(myTab("13800000001"), 6);
		View v = screen(my);
		ListView l = list(v, R.id.mywlq_list);
		untilRows(l, 2);
		assertEquals("2", text(v, R.id.txtCount));
		// The sent tab's reply arrives after received is picked again, so the two received rows
		// stay.
		switchWhileLoading(v, R.id.myfbdp, R.id.mysddp);
		assertEquals(2, rows(l));
		// A sender without a company is named by name.
		assertEquals("赵师傅", text(row(l, 1), R.id.company));
		click(v, R.id.myfbdp);
		untilRows(l, 1);
		// Sent messages are labelled with "TO:" followed by the recipient.
		assertEquals("TO:赵师傅", text(row(l, 0), R.id.company));
		click(v, R.id.mysddp);
		assertEquals(2, rows(l));

		// A message opens a separate detail activity, not a child fragment.
		tapItem(l, 1);
		Activity detail = next(v);
		View d = screen(detail);
		ListView dl = list(d, R.id.mywlq_list);
		// Waits for both the reply list and the sender header, which load apart.
		until("message and its reply", () -> rows(dl) == 1 && !text(d, R.id.depDes).isEmpty());
		assertEquals("我收到的留言", text(d, R.id.title));
		assertEquals("赵师傅", text(d, R.id.depDes));
		// The body shown must equal message 7201's content in the store.
		assertEquals(server.store().messages.get("7201").s("content"), text(d, R.id.linestr));
		assertEquals("泡货120元一方，量大可优惠。", text(row(dl, 0), R.id.content));

		ShadowToast.reset();
		click(d, R.id.submitBtn);
		assertEquals("回复内容为空", ShadowToast.getTextOfLatestToast());
		type(d, R.id.xinxicontent, "周末前可以发车");
		click(d, R.id.submitBtn);
		untilToast("回复留言成功");
		// A successful reply closes the detail activity.
		assertTrue(detail.isFinishing());
		List<Rec> replies = server.store().msgReplies.where("messageid", "7201");
		// The new reply follows the message's existing reply, hence index 1.
		assertEquals("周末前可以发车", replies.get(1).s("contents"));
	}

	@Test
	public void trackingAddsAnOrderAndARecordAndOpensTheRecords() {
		View tab = myTab("13800000001");
		// Row 8 of the My tab opens cloud tracking, with two orders at the start.
		Activity my = tapRow(tab, 8);
		View v = screen(my);
		final ListView l = list(v, R.id.result_list);
		untilRows(l, 2);

		click(v, R.id.rightTxt);
		// rightTxt lays the new-order form over the list as a child in myyunContainr.
		View form = child(shown(my), R.id.myyunContainr).getView();
		type(form, R.id.ordername, "昆山至杭州整车");
		type(form, R.id.customerno, "KH009");
		type(form, R.id.customername, "杭州示例贸易有限公司");
		type(form, R.id.customertel, "13900000019");
		click(form, R.id.submitBtn);
		untilToast("新增云跟踪订单成功");
		// The list reloads to three rows with the new order first, as row 0's transno shows.
		untilRows(l, 3);
		Rec order = server.store().trackOrders.first("customerno", "KH009");
		assertEquals("M100101", order.s("memberno"));
		// What the home tracking tool looks the order up by: its number, or customer and password.
		assertEquals("000019", order.s("userpwd"));
		assertEquals("【" + order.s("transno") + "】", text(row(l, 0), R.id.transno));

		// searchCall on an order row opens DeployActivity as the add-record form, already holding
		// that order's transno.
		row(l, 0).findViewById(R.id.searchCall).performClick();
		Activity add = next(v);
		assertTrue(add instanceof DeployActivity);
		View a = screen(add);
		assertEquals(order.s("transno"), text(a, R.id.transno));
		ShadowToast.reset();
		click(a, R.id.submitBtn);
		// Submitting without a tracking status is refused with a toast.
		untilToast("请选择跟踪状态");

		click(a, R.id.typename);
		pick("运输中");
		assertEquals("运输中", text(a, R.id.typename));
		click(a, R.id.optime);
		AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the date dialog unchanged keeps its default, today, formatted as
		// year-month-day with zero padding.
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Calendar c = Calendar.getInstance();
		String today = String.format(Locale.US, "%d-%02d-%02d", c.get(Calendar.YEAR),
				c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
		assertEquals(today, text(a, R.id.optime));
		type(a, R.id.infocontent, "已从昆山发车");
		click(a, R.id.submitBtn);
		untilToast("新增云跟踪记录成功");
		until("row status", () -> text(row(l, 0), R.id.typename).equals("最新跟踪状态：运输中"));
		Rec rec = server.store().trackRecords.first("transno", order.s("transno"));
		assertEquals(today, rec.s("optime"));
		// opman comes from the logged-in member's profile, not from any field of the form.
		assertEquals("王先生", rec.s("opman"));
		// The My tab, told by the record form, counts the new order.
		until("my tab counts", () -> text(row(list(tab, R.id.my_list), 8), R.id.my_static)
				.equals("共3条信息"));

		// The home tracking tool finds the order by its number and lists the new record.
		Activity tool = open(DeployActivity.class, new Intent().putExtra("type", 7));
		View h = screen(tool);
		GridView keys = (GridView) h.findViewById(R.id.keyGridView);
		until("express keys", () -> keys.getAdapter().getCount() > 0);
		type(h, R.id.editNo, order.s("transno"));
		click(h, R.id.submitBtn);
		// A found order opens a result activity, so the test waits until one is started.
		until("found", () -> shadowOf(tool).peekNextStartedActivity() != null);
		View found = screen(next(h));
		ListView fl = list(found, R.id.mywlq_list);
		untilRows(fl, 1);
		assertEquals("订单号" + order.s("transno") + "的跟踪信息", text(found, R.id.resultTitle));
		assertEquals("运输中", text(row(fl, 0), R.id.typename));
		assertEquals("已从昆山发车", text(row(fl, 0), R.id.infocontent));

		// searchBaojia on the second row, the order YD10002, which the new order pushed down,
		// starts the records screen with type 11 and the order as ID.
		row(l, 1).findViewById(R.id.searchBaojia).performClick();
		Intent records = shadowOf(my).getNextStartedActivity();
		assertEquals(11, records.getIntExtra("type", 0));
		assertEquals("YD10002", records.getStringExtra("ID"));
	}
}
