/*
 * Checks the launcher against the stub server: each tab's title, that the home tab stays alive,
 * the My tab's login prompt and live counts, and the home counters read from the Store. Tabs are
 * switched by calling CheckID and then idle, and the visible fragment comes from the base class's
 * shownTab. Counts come from asynchronous replies, so they are awaited with until before being
 * compared with Store counts.
 */
package com.zenvabex.wlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvabex.stubserver.Store;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.activity.MainActivity;
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.fragment.TabHomeFragment;
import com.zenvabex.wlw.fragment.TabMyFragment;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

	@Test
	public void launcherShowsEachTab() {
		MainActivity main = open(MainActivity.class, new Intent());
		int[] tabs = { R.id.tab_rb_a, R.id.tab_rb_b, R.id.tab_rb_c, R.id.tab_rb_d };
		// Titles pair with tabs by index and are matched as suffixes with endsWith.
		String[] titles = { "示例物流信息交易", "-搜索", "-发布", "我的56135" };
		for (int i = 0; i < tabs.length; i++) {
			main.CheckID(tabs[i]);
			idle();
			TextView title = (TextView) shownTab(main).getView().findViewById(R.id.title);
			assertTrue(title.getText().toString(), title.getText().toString().endsWith(titles[i]));
		}
		// The home tab stays alive while the others show.
		assertEquals(4, main.getFragmentManager().getFragments().size());
		assertTrue(TabHomeFragment.instance != null);
	}

	/** The count the My tab's row shows, e.g. 共3条信息 for 我收藏的信息 (row 7). */
	private static String myCount(MainActivity main, int row) {
		// The row is bound fresh through MyCentreTest.row, so its my_static text reflects the
		// adapter's current data.
		ListView list = (ListView) shownTab(main).getView().findViewById(R.id.my_list);
		return text(MyCentreTest.row(list, row), R.id.my_static);
	}

	@Test
	public void myTabAsksALoggedOutMemberToLogInAndShowsCurrentCounts() {
		MainActivity main = open(MainActivity.class, new Intent());
		main.CheckID(R.id.tab_rb_d);
		idle();
		// Logged out, picking the My tab starts LoginActivity with type 1.
		Intent ask = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), ask.getComponent().getClassName());
		assertEquals(1, ask.getIntExtra("type", 0));
		// The login screen shows 跳过, which opens the launcher on its home tab.
		LoginActivity login = open(LoginActivity.class, ask);
		TextView skip = (TextView) screen(login).findViewById(R.id.rightBtn);
		assertEquals(View.VISIBLE, skip.getVisibility());
		assertEquals("跳过", skip.getText().toString());
		click(screen(login), R.id.rightBtn);
		MainActivity home = open(MainActivity.class, shadowOf(login).getNextStartedActivity());
		assertTrue(shownTab(home) instanceof TabHomeFragment);

		login("13800000001", "123456");
		// Switching away and back after logging in makes the My tab reload as a member, so no
		// login screen is started this time.
		main.CheckID(R.id.tab_rb_a);
		main.CheckID(R.id.tab_rb_d);
		idle();
		assertNull(shadowOf(main).getNextStartedActivity());
		// The collect count is taken before collecting, so the later check expects exactly one
		// more.
		int collected = server.store().collects.count("memberno", "M100101");
		until("my counts", () -> myCount(main, 7).equals("共" + collected + "条信息"));

		// Collect an offer, then pick the My tab again: its count has grown.
		click(screen(open(SearchDetailActivity.class, new Intent().putExtra("type", 1)
				.putExtra("id", 1001).putExtra("infono", "HY1001"))), R.id.shoucangBtn);
		untilToast("收藏成功");
		// The tab is picked again so its counts are fetched anew.
		main.CheckID(R.id.tab_rb_a);
		main.CheckID(R.id.tab_rb_d);
		until("new count", () -> myCount(main, 7).equals("共" + (collected + 1) + "条信息"));
		// Only the My tab showing now still listens for the login.
		assertEquals(1, receivers("com.liaoruzhizhangdingwei.service"));
	}

	@Test
	public void homeCountersShowTheStoreAndMyTileOpensMyTab() {
		final MainActivity main = open(MainActivity.class, new Intent());
		final View home = shownTab(main).getView();
		// Only the sixth counter is awaited; the loop then reads all six, so they must all be
		// filled by then.
		until("home counters", () -> !((TextView) home.findViewById(R.id.h_6_txtView)).getText()
				.toString().isEmpty());
		Store s = server.store();
		int[] counters = { R.id.h_1_txtView, R.id.h_2_txtView, R.id.h_3_txtView, R.id.h_4_txtView,
				R.id.h_5_txtView, R.id.h_6_txtView };
		// Expected values follow the counters' order, from cargo to articles.
		int[] expected = { s.cargo.size(), s.transport.size(), s.portline.size(), s.business.size(),
				s.evaluations.size(), s.articles.size() };
		for (int i = 0; i < counters.length; i++) {
			assertEquals(String.valueOf(expected[i]),
					((TextView) home.findViewById(counters[i])).getText().toString());
		}

		click(home, R.id.my56135Btn);
		// The My tile checks the fourth radio button and shows TabMyFragment.
		assertTrue(((RadioButton) main.findViewById(R.id.tab_rb_d)).isChecked());
		assertTrue(shownTab(main) instanceof TabMyFragment);
	}
}
