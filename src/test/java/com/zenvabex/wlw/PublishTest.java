package com.zenvabex.wlw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.zenvabex.stubserver.Rec;
import com.zenvabex.stubserver.Table;
import com.zenvabex.wlw.activity.DeployActivity;
import com.zenvabex.wlw.activity.MainActivity;
import com.zenvabex.wlw.activity.MyActivity;
import com.zenvabex.wlw.activity.SearchHYActivity;
import com.zenvabex.wlw.fragment.TabDeployFragment;
import com.zenvabex.wlw.fragment.TabHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

/** The four publish forms (DeployActivity type 1-4) against the replacement service. */
public class PublishTest extends AppTestBase {

	/** Opens a publish form the way a member does: a tab of the main screen, then its button. */
	private static Activity openForm(int tab, Class<? extends Fragment> tabClass, int button, int type) {
		MainActivity main = open(MainActivity.class, new Intent());
		// CheckID switches the main screen tab; idle lets the tab fragment attach before the loop
		// finds it by class. If none matches, tabView stays null.
		main.CheckID(tab);
		idle();
		View tabView = null;
		for (Fragment f : main.getFragmentManager().getFragments()) {
			if (tabClass.isInstance(f)) {
				tabView = f.getView();
			}
		}
		click(tabView, button);
		// Robolectric only records the started intent, so its target and type are checked here and
		// the form is then opened from it explicitly.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(DeployActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(type, intent.getIntExtra("type", 0));
		return open(DeployActivity.class, intent);
	}


	/** Taps a picker field, waits for the server's list in the dialog and picks the label. */
	private static void pick(View root, int id, String label) {
		click(root, id);
		pick(label);
		// The field must show the picked label afterwards, which proves the dialog's choice
		// reached the form.
		assertEquals(label, text(root, id));
	}

	/** Picks month/day of next year in the date dialog of a field and confirms it. */
	private static String date(View root, int id, int month, int day) {
		click(root, id);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		NumberPicker y = (NumberPicker) d.findViewById(R.id.year);
		// The year moves one ahead so that the date lies in the future whatever today is. For year
		// Y, month 3, day 10, the field must read (Y+1)-03-10.
		y.setValue(y.getValue() + 1);
		((NumberPicker) d.findViewById(R.id.month)).setValue(month);
		((NumberPicker) d.findViewById(R.id.day)).setValue(day);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Built from the picker's own year after the change, so the expected text follows the
		// dialog rather than the clock.
		String want = String.format(Locale.US, "%d-%02d-%02d", y.getValue(), month, day);
		assertEquals(want, text(root, id));
		return want;
	}

	private static void route(View v, String... places) {
		int[] ids = { R.id.province_start, R.id.prefecture_start, R.id.county_start,
				R.id.province_end, R.id.prefecture_end, R.id.county_end };
		// Both provinces first: each side still lists the cities of its own province.
		for (int i : new int[] { 0, 3, 1, 4, 2, 5 }) {
			pick(v, ids[i], places[i]);
		}
	}

	/**
	 * Submits, waits for the success toast and checks the form closed and opened the member's
	 * published list of the kind, which shows the new offer first; returns the new row.
	 */
	private static Rec submit(Activity form, Table table, String toast, int type) {
		// Taken before the click, so exactly one new row after success is required, and it is the
		// last row.
		int before = table.size();
		click(screen(form), R.id.submitBtn);
		untilToast(toast);
		assertTrue(form.isFinishing());
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(MyActivity.class.getName(), next.getComponent().getClassName());
		// The form hands MyActivity action 0 and the offer kind as type.
		assertEquals(0, next.getIntExtra("action", -1));
		assertEquals(type, next.getIntExtra("type", -1));
		List<Rec> rows = table.all();
		assertEquals(before + 1, rows.size());
		Rec r = rows.get(rows.size() - 1);
		assertEquals("M100101", r.s("memberno"));

		View my = screen(open(MyActivity.class, next));
		ListView l = (ListView) my.findViewById(R.id.mywlq_list);
		// The list must hold all of the member's rows in that table, and txtCount must show the
		// same number.
		int mine = table.count("memberno", "M100101");
		until("my offers", () -> l.getAdapter().getCount() == mine);
		assertEquals(String.valueOf(mine), text(my, R.id.txtCount));
		View row = l.getAdapter().getView(0, null, l);
		// Cooperation rows show the type in brackets followed by the title; other kinds show
		// departure--destination. Both end with the content.
		if (type == 4) {
			assertEquals("【" + r.s("infotype") + "】" + r.s("infotitle") + "/" + r.s("infocontent"),
					text(row, R.id.infotype) + text(row, R.id.depDes) + "/" + text(row, R.id.contenthead));
		} else {
			assertEquals(r.s("dep") + "--" + r.s("des") + "/" + r.s("contenthead"),
					text(row, R.id.depDes) + "/" + text(row, R.id.contenthead));
		}
		return r;
	}

	/** The home tab's four offer counters, once the service's counts are in. */
	private static int[] homeCounters() {
		// A fresh MainActivity is opened each call. The fourth counter filling in is taken as the
		// sign that all four arrived; parseInt throws on anything that is not a number.
		View home = open(MainActivity.class, new Intent()).getWindow().getDecorView();
		int[] ids = { R.id.h_1_txtView, R.id.h_2_txtView, R.id.h_3_txtView, R.id.h_4_txtView };
		until("home counters", () -> !text(home, ids[3]).isEmpty());
		int[] n = new int[4];
		for (int i = 0; i < 4; i++) {
			n[i] = Integer.parseInt(text(home, ids[i]));
		}
		return n;
	}

	@Test
	public void publishCargoFromTheDeployTab() {
		login("13800000001", "123456");
		// Read before posting; afterwards only the first, cargo, counter may grow, and by exactly
		// one.
		int[] counters = homeCounters();
		Activity form = openForm(R.id.tab_rb_c, TabDeployFragment.class, R.id.fbhuoyuan, 1);
		View v = screen(form);
		assertEquals("王先生", text(v, R.id.chezhu));
		assertEquals("13800000001", text(v, R.id.lianxifangshi));
		route(v, "江苏省", "苏州市", "昆山市", "上海市", "上海市", "浦东新区");
		pick(v, R.id.huowuname, "钢材");
		type(v, R.id.huowugg, "20");
		pick(v, R.id.chelzzTxt, "吨");
		click(v, R.id.radio1);
		click(v, R.id.radio2);
		click(v, R.id.radio4);
		String start = date(v, R.id.qiyunrq, 3, 10);
		String end = date(v, R.id.jiezhirq, 3, 20);
		type(v, R.id.yunjiayq, "每吨200元");
		type(v, R.id.yunshuzq, "每周两趟");
		type(v, R.id.beizhu, "需高栏车");

		Rec r = submit(form, server.store().cargo, "发布货源成功", 1);
		assertEquals("江苏省/苏州市/昆山市", r.s("depPro") + "/" + r.s("depPre") + "/" + r.s("depCou"));
		assertEquals("上海市/上海市/浦东新区", r.s("desPro") + "/" + r.s("desPre") + "/" + r.s("desCou"));
		assertEquals("钢材", r.s("goodstype"));
		// weight joins the typed amount and the picked unit, so 20 and 吨 give 20吨.
		assertEquals("20吨", r.s("weight"));
		assertEquals("重货", r.s("goodstype2"));
		assertEquals("1", r.s("isback"));
		assertEquals(start, r.s("startdate"));
		assertEquals(end, r.s("yxdate"));
		assertEquals("每吨200元", r.s("pricememo"));
		assertEquals("每周两趟", r.s("timeinterval"));
		assertEquals("需高栏车", r.s("remark"));
		assertEquals("王先生 13800000001", r.s("linkman") + " " + r.s("linktel"));

		// Counted on the home tab and found by the cargo search.
		counters[0]++;
		assertArrayEquals(counters, homeCounters());
		View search = screen(open(SearchHYActivity.class, new Intent().putExtra("type", 1)));
		type(search, R.id.keyword, "需高栏车");
		click(search, R.id.searchBtn);
		// The search by remark text must find the new offer and lead to it by infono.
		View found = SearchListTest.untilOver(search, R.id.searchhyContainr, 1);
		String row = SearchListTest.rows(found, R.id.displayContent).get(0);
		assertTrue(row, row.startsWith("钢材 20吨 重货") && row.contains("货主：王先生"));
		assertEquals(r.s("infono"), SearchListTest.tapRow(found, 0).getStringExtra("infono"));
	}

	@Test
	public void publishCapacityFromTheHomeTab() {
		login("13800000001", "123456");
		Activity form = openForm(R.id.tab_rb_a, TabHomeFragment.class, R.id.fbyunliBtn, 2);
		View v = screen(form);
		route(v, "广东省", "广州市", "白云区", "湖北省", "武汉市", "洪山区");
		pick(v, R.id.yunsfs, "冷链运输");
		type(v, R.id.chelzzEdit, "30");
		pick(v, R.id.chelzzTxt, "方");
		type(v, R.id.yunshunl, "5000");
		click(v, R.id.radio1);
		click(v, R.id.radio2);
		String start = date(v, R.id.qiyunrq, 5, 1);
		String end = date(v, R.id.jiezhirq, 5, 9);
		type(v, R.id.yunshusj, "随时发车");
		type(v, R.id.yunshufw, "华中华南");
		type(v, R.id.chezhu, "李师傅");
		type(v, R.id.lianxifangshi, "13900000009");

		Rec r = submit(form, server.store().transport, "发布运力成功", 2);
		assertEquals("广东省广州市白云区", r.s("depPro") + r.s("depPre") + r.s("depCou"));
		assertEquals("湖北省武汉市洪山区", r.s("desPro") + r.s("desPre") + r.s("desCou"));
		assertEquals("冷链运输", r.s("goodstype"));
		// On the capacity form the unit goes with the size into goodstype2, and yunshunl becomes
		// weight, unlike the cargo form.
		assertEquals("30方", r.s("goodstype2"));
		assertEquals("5000", r.s("weight"));
		assertEquals("1/1", r.s("islong") + "/" + r.s("isback"));
		assertEquals(start + " " + end, r.s("startdate") + " " + r.s("yxdate"));
		assertEquals("随时发车/华中华南", r.s("timeinterval") + "/" + r.s("pricememo"));
		assertEquals("李师傅 13900000009", r.s("linkman") + " " + r.s("linktel"));
	}

	@Test
	public void publishDedicatedLine() {
		login("13800000001", "123456");
		Activity form = openForm(R.id.tab_rb_c, TabDeployFragment.class, R.id.fbzhuanxian, 3);
		View v = screen(form);
		route(v, "江苏省", "南京市", "玄武区", "浙江省", "宁波市", "鄞州区");
		type(v, R.id.zhidazhx, "南京直达宁波");
		type(v, R.id.yunshufw, "江浙沪");
		type(v, R.id.fachepl, "每天两班");
		type(v, R.id.shouhuoaddr, "玄武区中央路1号");
		type(v, R.id.songhuoaddr, "鄞州区天童路8号");
		click(v, R.id.radio1);
		click(v, R.id.radio2);
		// radio2 is tapped twice and ends unticked, so isget is 1 and issend is 0.
		click(v, R.id.radio2);

		Rec r = submit(form, server.store().portline, "发布专线成功", 3);
		assertEquals("南京市玄武区 宁波市鄞州区", r.s("depPre") + r.s("depCou") + " " + r.s("desPre")
				+ r.s("desCou"));
		assertEquals("南京直达宁波", r.s("goodstype"));
		assertEquals("每天两班", r.s("timeinterval"));
		assertEquals("玄武区中央路1号/鄞州区天童路8号", r.s("getaddr") + "/" + r.s("sendaddr"));
		assertEquals("1/0", r.s("isget") + "/" + r.s("issend"));
	}

	@Test
	public void publishCooperationOffer() {
		login("13800000001", "123456");
		Activity form = openForm(R.id.tab_rb_a, TabHomeFragment.class, R.id.fbhezuoBtn, 4);
		View v = screen(form);
		pick(v, R.id.hezuotype, "网点加盟");
		type(v, R.id.xinxibiaoti, "杭州网点招商");
		type(v, R.id.xinxicontent, "西湖区网点诚招加盟商");
		pick(v, R.id.province_start, "浙江省");
		pick(v, R.id.prefecture_start, "杭州市");
		pick(v, R.id.county_start, "西湖区");
		click(v, R.id.radio1);
		String end = date(v, R.id.jiezhirq, 8, 31);

		Rec r = submit(form, server.store().business, "发布合作机会成功", 4);
		// infotypeno follows the picked type: 网点加盟 is 4, and 仓储合作 below is 5.
		assertEquals("4 网点加盟", r.s("infotypeno") + " " + r.s("infotype"));
		assertEquals("杭州网点招商", r.s("infotitle"));
		assertEquals("西湖区网点诚招加盟商", r.s("infocontent"));
		assertEquals("浙江省杭州市西湖区", r.s("depPro") + r.s("depPre") + r.s("depCou"));
		assertEquals(end, r.s("yxdate"));
	}

	/** The type is required; a picked deadline goes out only while its box is ticked. */
	@Test
	public void cooperationNeedsATypeAndSendsTheDeadlineOnlyWhenTicked() {
		login("13800000001", "123456");
		Intent intent = new Intent().putExtra("type", 4);
		// Opened directly, without going through the main screen.
		Activity form = open(DeployActivity.class, intent);
		View v = screen(form);
		int before = server.store().business.size();
		type(v, R.id.xinxibiaoti, "无类型");
		click(v, R.id.submitBtn);
		untilToast("合作类型不能为空");
		// With no type the form stays open and no row is added.
		assertEquals(before, server.store().business.size());
		assertFalse(form.isFinishing());

		pick(v, R.id.hezuotype, "仓储合作");
		date(v, R.id.jiezhirq, 6, 1);
		click(v, R.id.radio1);
		// The second tap unticks the box, so the picked deadline is not sent and yxdate stays
		// empty.
		click(v, R.id.radio1);
		Rec r = submit(form, server.store().business, "发布合作机会成功", 4);
		assertEquals("5", r.s("infotypeno"));
		assertEquals("", r.s("yxdate"));
	}

	/** Regions are picked top down; a logged-out submit is refused by the service. */
	@Test
	public void regionOrderAndLoggedOutSubmit() {
		// Not logged in, so the contact field starts empty.
		Activity form = open(DeployActivity.class, new Intent().putExtra("type", 1));
		View v = screen(form);
		// A city or county field tapped before the level above it is refused with a prompt.
		click(v, R.id.prefecture_start);
		untilToast("请选择市级");
		click(v, R.id.county_end);
		untilToast("请选择区级(县)");
		assertEquals("", text(v, R.id.chezhu));

		pick(v, R.id.province_start, "北京市");
		int before = server.store().cargo.size();
		click(v, R.id.submitBtn);
		untilToast("请先登录");
		assertEquals(before, server.store().cargo.size());
		assertFalse(form.isFinishing());
		// The refused submit adds no row, keeps the form open and starts no list screen.
		assertNull(shadowOf(form).getNextStartedActivity());

		// A new province clears the city picked under the old one.
		pick(v, R.id.prefecture_start, "北京市");
		// Changing the province clears the city, so the county field is refused again with the
		// same prompt as at the start.
		pick(v, R.id.province_start, "上海市");
		assertEquals("", text(v, R.id.prefecture_start));
		ShadowToast.reset();
		click(v, R.id.county_start);
		untilToast("请选择区级(县)");
	}

	/** The post goes through even when the member leaves the form before the reply. */
	@Test
	public void leavingTheFormBeforeTheReplyKeepsThePost() {
		login("13800000001", "123456");
		// Built through a controller so that the form can be paused, stopped and destroyed while
		// its post is pending.
		ActivityController<DeployActivity> c = Robolectric.buildActivity(DeployActivity.class,
				new Intent().putExtra("type", 3)).setup();
		View v = screen(c.get());
		type(v, R.id.zhidazhx, "南京直达宁波");
		int before = server.store().portline.size();
		// Inside held, the submit and the exit both happen before the reply, which then still adds
		// exactly one row.
		held(() -> {
			click(v, R.id.submitBtn);
			click(v, R.id.back_btn);
			c.pause().stop().destroy();
		});
		untilToast("发布专线成功");
		assertEquals(before + 1, server.store().portline.size());
	}
}
