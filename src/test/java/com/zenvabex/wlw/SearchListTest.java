/*
 * Opens the search screens with a type extra: SearchHYActivity for cargo, capacity and lines
 * (types 1 to 3), and SearchHZJHActivity for cooperation, companies and knowledge (types 4 to 6).
 * Each screen first shows a latest list on the activity's own screen. A search, a preset keyword
 * chip or the nearby button lays a result screen over it in searchhyContainr, which back_btn
 * closes again. Expected counts come from the stub server's Store, sometimes after extra records
 * are inserted before the screen opens. The device position is set before nearby searches so their
 * order follows distance. The static helpers are shared with SearchDetailTest.
 */
package com.zenvabex.wlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvabex.stubserver.Rec;
import com.zenvabex.stubserver.Store;
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.activity.SearchHYActivity;
import com.zenvabex.wlw.activity.SearchHZJHActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The search screens' latest, searched and nearby lists. */
public class SearchListTest extends AppTestBase {

	/** The view of the screen laid over the activity's screen in its container (replaceFrag). */
	static View over(View screen, int container) {
		// The result screen is a child fragment of the fragment in fragmentContainer, so it is
		// found through that fragment's child manager, not the activity's.
		Fragment f = ((Activity) screen.getContext()).getFragmentManager()
				.findFragmentById(R.id.fragmentContainer);
		Fragment c = f.getChildFragmentManager().findFragmentById(container);
		// Null until a search has laid a screen over the container, which untilOver keeps retrying
		// past.
		return c == null ? null : c.getView();
	}

	/** The text of one view in each row of the screen's result list. */
	static List<String> rows(View screen, int id) {
		ListView lv = (ListView) screen.findViewById(R.id.result_list);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// getView with no recycled view builds each row afresh, so rows scrolled out of sight
			// are read as well, not just the visible children.
			out.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText()
					.toString());
		}
		return out;
	}

	static int rowCount(View screen) {
		// Counts the adapter's items, so rows not yet laid out on screen are included.
		return ((ListView) screen.findViewById(R.id.result_list)).getAdapter().getCount();
	}


	/** Waits for the screen laid over parent and for its list to hold n rows. */
	static View untilOver(View parent, int container, final int n) {
		// A one-slot array lets the lambda hand out the view it found, because a captured local
		// must be effectively final.
		final View[] v = new View[1];
		// The lookup is repeated on every poll, and the view returned is the one that met the row
		// count.
		until(n + " rows", () -> (v[0] = over(parent, container)) != null && rowCount(v[0]) == n);
		return v[0];
	}

	/** Taps a list row and returns the intent the screen started. */
	static Intent tapRow(View screen, int position) {
		ListView lv = (ListView) screen.findViewById(R.id.result_list);
		// The row is clicked with no view and the position as its id, so only the item listener's
		// position argument matters.
		lv.performItemClick(null, position, position);
		return shadowOf((Activity) screen.getContext()).getNextStartedActivity();
	}

	/** A finger scrolls the list to its end and pulls it up further (the footer loads more). */
	private static void pullUp(View screen) {
		View pull = screen.findViewById(R.id.mPullRefreshView);
		ListView lv = (ListView) screen.findViewById(R.id.result_list);
		// The list is scrolled one height at a time until it cannot go further down. The stub pull
		// view ignores a pull while its content can still scroll that way.
		while (lv.canScrollVertically(1)) {
			lv.scrollListBy(lv.getHeight());
			idle();
		}
		long t = SystemClock.uptimeMillis();
		// The touch goes down at y 400 and up at y 200, so dy is -200. That is past the stub's
		// 60-pixel threshold, and it counts as a pull up that calls the footer listener to load
		// the next page. onTouchEvent is called directly, bypassing interception.
		pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
		pull.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 200, 0));
		idle();
	}

	static void placeDevice(double lon, double lat) {
		// A GPS fix with 30 m accuracy is pushed through Robolectric's LocationManager shadow. The
		// tests call this before opening a screen, and idle lets any location listener receive the
		// fix.
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLongitude(lon);
		l.setLatitude(lat);
		l.setAccuracy(30);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		idle();
	}

	private static Intent search(int type) {
		return new Intent().putExtra("type", type);
	}

	@Test
	public void latestOffersShowTotalTodayAndPageOn() {
		String[] kinds = { "货源", "运力", "专线" };
		// The sizes are read from the Store before any insert, so each screen is expected to list
		// every seeded offer of its kind.
		int[] sizes = { server.store().cargo.size(), server.store().transport.size(),
				server.store().portline.size() };
		for (int type = 1; type <= 3; type++) {
			final View v = screen(open(SearchHYActivity.class, search(type)));
			final int n = sizes[type - 1];
			until("latest " + kinds[type - 1], () -> rowCount(v) == n);
			assertEquals("共" + n + "条" + kinds[type - 1] + "，今日最新", text(v, R.id.searchResultNum));
		}
		// Two seeded cargo offers are of today.
		for (int i = 0; i < 12; i++) {
			server.store().cargo.insert(Rec.of("memberno", "M100102", "depPro", "上海市",
					"desPro", "浙江省", "goodstype", "纸箱" + i, "weight", "1吨"));
		}
		final View v = screen(open(SearchHYActivity.class, search(1)));
		// The first page stops at 10 rows, and the pull-up loads the remaining 7 into the same
		// list.
		until("first page", () -> rowCount(v) == 10);
		assertEquals("共17条货源，今日最新", text(v, R.id.searchResultNum));
		assertEquals("14", text(v, R.id.searchNewNum));
		pullUp(v);
		until("second page", () -> rowCount(v) == 17);
	}

	@Test
	public void regionPickersAndKeywordFilterTheSearch() {
		View v = screen(open(SearchHYActivity.class, search(1)));
		// Start: 江苏省 only (the city list that follows is closed).
		click(v, R.id.sStartBtn);
		// pick chooses the province, and the city dialog that opens next is dismissed, so no city
		// narrows the start region.
		pick("江苏省");
		picker("苏州市");
		ShadowDialog.getLatestDialog().dismiss();
		click(v, R.id.searchBtn);
		// Two Jiangsu cargo offers match, in the order shown.
		View r = untilOver(v, R.id.searchhyContainr, 2);
		assertEquals(List.of("江苏省苏州市昆山市", "江苏省盐城市亭湖区"), rows(r, R.id.dep));
		assertTrue(text(r, R.id.resultTitle).startsWith("共搜到2条,本次搜索用时："));
		// Closing the result screen returns to the search form with its fields kept, so the next
		// search still has the Jiangsu start.
		click(r, R.id.back_btn);

		// End: 上海市 - 上海市 - 浦东新区: one of the two.
		click(v, R.id.sEndBtn);
		// Province, city and district are picked in turn, and the end field shows them joined with
		// "-".
		pick("上海市");
		pick("上海市");
		pick("浦东新区");
		assertEquals("上海市-上海市-浦东新区", text(v, R.id.sEndEdit));
		click(v, R.id.searchBtn);
		r = untilOver(v, R.id.searchhyContainr, 1);
		assertEquals(List.of("上海市浦东新区"), rows(r, R.id.des));
		// The only match is cargo offer 1001, and its row opens SearchDetailActivity with both its
		// id and infono.
		Intent detail = tapRow(r, 0);
		assertEquals(SearchDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1001, detail.getIntExtra("id", 0));
		assertEquals("HY1001", detail.getStringExtra("infono"));
		click(r, R.id.back_btn);

		// Keyword with the start region kept; then a keyword nothing holds.
		((EditText) v.findViewById(R.id.sEndEdit)).setText("");
		type(v, R.id.keyword, "化肥");
		click(v, R.id.searchBtn);
		r = untilOver(v, R.id.searchhyContainr, 1);
		assertTrue(rows(r, R.id.displayContent).get(0).startsWith("化肥 30吨"));
		click(r, R.id.back_btn);
		type(v, R.id.keyword, "钢琴");
		click(v, R.id.searchBtn);
		// An empty result still gives the success toast, which is the wait here. The overlay is
		// then read once and must hold zero rows.
		untilToast("查询成功");
		assertEquals(0, rowCount(over(v, R.id.searchhyContainr)));
	}

	@Test
	public void nearbyOffersAreSortedFromTheDevicePosition() {
		// The five cargo offers below are expected in order of distance from this point.
		placeDevice(121.47, 31.23);
		View v = screen(open(SearchHYActivity.class, search(1)));
		click(v, R.id.searchNearBtn);
		View near = untilOver(v, R.id.searchhyContainr, 5);
		assertEquals(List.of("江苏省苏州市昆山市", "江苏省盐城市亭湖区", "湖北省武汉市洪山区",
				"北京市朝阳区", "广东省广州市白云区"), rows(near, R.id.dep));
		assertTrue(text(near, R.id.labelTxt).endsWith("共搜到5条"));
		// The map view becomes visible on the nearby screen, and its rows stay tappable.
		click(near, R.id.nearMapTxt);
		assertEquals(View.VISIBLE, near.findViewById(R.id.bmapView).getVisibility());
		Intent detail = tapRow(near, 0);
		assertEquals(1, detail.getIntExtra("type", 0));
		assertEquals("HY1001", detail.getStringExtra("infono"));
	}

	/** Taps a preset keyword chip. */
	private static void chip(View v, String key) {
		// Every item equal to the key is clicked. If none matches nothing happens, and the
		// untilOver that follows runs out waiting.
		GridView g = (GridView) v.findViewById(R.id.keyGridView);
		for (int i = 0; i < g.getAdapter().getCount(); i++) {
			if (key.equals(g.getAdapter().getItem(i))) {
				g.performItemClick(null, i, i);
			}
		}
		idle();
	}

	@Test
	public void cooperationLatestChipKeywordAndNearby() {
		placeDevice(113.27, 23.13);
		View v = screen(open(SearchHZJHActivity.class, search(4)));
		// Four cooperation offers are expected, one of them dated today.
		until("latest", () -> rowCount(v) == 4);
		assertEquals("共4条合作机会，今日最新", text(v, R.id.searchResultNum));
		assertEquals("1", text(v, R.id.searchNewNum));
		chip(v, "车辆出租");
		View r = untilOver(v, R.id.searchhyContainr, 1);
		assertEquals(List.of("9.6米厢式货车整车出租"), rows(r, R.id.infotitle));
		// The chip's single result must come back unchanged after reloadHeld.
		reloadHeld(r);
		assertEquals(List.of("9.6米厢式货车整车出租"), rows(r, R.id.infotitle));
		click(r, R.id.back_btn);
		type(v, R.id.keywordEdit, "冷藏车");
		click(v, R.id.searchBtn);
		r = untilOver(v, R.id.searchhyContainr, 1);
		// The typed keyword finds the cold-truck offer HZ4004.
		assertEquals("HZ4004", tapRow(r, 0).getStringExtra("infono"));
		click(r, R.id.back_btn);
		click(v, R.id.searchNearBtn);
		View near = untilOver(v, R.id.searchhyContainr, 4);
		// Nearest first from the device point, and the first row opens cooperation offer 4002.
		assertEquals(List.of("【网点加盟】", "【二手设备买卖】", "【车辆出租】", "【物流项目招标】"),
				rows(near, R.id.title));
		Intent detail = tapRow(near, 0);
		assertEquals(4, detail.getIntExtra("type", 0));
		assertEquals(4002, detail.getIntExtra("id", 0));
	}

	@Test
	public void companiesLatestChipKeywordAndNearby() {
		placeDevice(114.06, 22.54);
		View v = screen(open(SearchHZJHActivity.class, search(5)));
		until("latest", () -> rowCount(v) == 7);
		assertEquals("共7家企业，今日最新", text(v, R.id.searchResultNum));
		// The company is located by name, so the same index reads its average line and taps its
		// row, whatever the latest order is.
		int at = rows(v, R.id.company).indexOf("苏州澄远物流有限公司");
		assertEquals("服务态度：4.5 服务质量：5 诚信度：4", rows(v, R.id.avg0103).get(at));
		// A company row passes its member number as infono, which SearchDetailTest's company page
		// expects with type 5.
		assertEquals("M100101", tapRow(v, at).getStringExtra("infono"));
		chip(v, "盐城");
		View r = untilOver(v, R.id.searchhyContainr, 1);
		assertEquals(List.of("盐城海沃物流有限公司"), rows(r, R.id.company));
		reloadHeld(r);
		assertEquals(List.of("盐城海沃物流有限公司"), rows(r, R.id.company));
		// A company with no reviews shows the hint in place of the averages.
		assertEquals("该企业暂未收到点评", rows(r, R.id.avgsHint).get(0));
		click(r, R.id.back_btn);
		click(v, R.id.searchNearBtn);
		View near = untilOver(v, R.id.searchhyContainr, 7);
		// Only the two nearest companies are checked, and all seven are still listed.
		assertEquals(List.of("深圳鹏岚国际货运代理有限公司", "广州穗衡货运有限公司"),
				rows(near, R.id.company).subList(0, 2));
		assertTrue(text(near, R.id.labelTxt).endsWith("共搜到7家企业"));
	}

	@Test
	public void knowledgeLatestChipAndTypedKeyword() {
		View v = screen(open(SearchHZJHActivity.class, search(6)));
		// The expected list is built from the Store itself, newest by inpttime and then by ID, so
		// count, new count and first title follow the seed.
		List<Rec> articles = Store.newestFirst(server.store().articles.all(), "inpttime", "ID");
		until("latest", () -> rowCount(v) == articles.size());
		assertEquals("共" + articles.size() + "篇，今日最新", text(v, R.id.searchResultNum));
		assertEquals(String.valueOf(Store.countToday(articles)), text(v, R.id.searchNewNum));
		assertEquals(articles.get(0).s("InfoTitle"), rows(v, R.id.InfoTitle).get(0));
		chip(v, "货运保险");
		View r = untilOver(v, R.id.searchhyContainr, 1);
		assertEquals(List.of("货运保险怎么买才不吃亏"), rows(r, R.id.InfoTitle));
		click(r, R.id.back_btn);
		type(v, R.id.keywordEdit, "冷链");
		click(v, R.id.searchBtn);
		r = untilOver(v, R.id.searchhyContainr, 2);
		// The keyword matches two articles, including the insurance one that the chip found alone.
		assertEquals(List.of("货运保险怎么买才不吃亏", "冷链运输的温度分区常识"), rows(r, R.id.InfoTitle));
		assertTrue(text(r, R.id.resultTitle).startsWith("共搜到2篇"));
		Intent detail = tapRow(r, 1);
		assertEquals(6, detail.getIntExtra("type", 0));
		// Knowledge rows carry type 6 and the article number as a string infono.
		assertEquals("5004", detail.getStringExtra("infono"));
	}
}
