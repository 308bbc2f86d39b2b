package com.zenvabex.wlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ab.http.AbRequestParams;
import com.zenvabex.stubserver.Store;
import com.zenvabex.wlw.activity.MainActivity;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.fragment.TabHomeFragment;
import com.zenvabex.wlw.fragment.TabMyFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

	/** The tab fragment showing now. */
	private static Fragment shownTab(MainActivity main) {
		Fragment shown = null;
		for (Fragment f : main.getFragmentManager().getFragments()) {
			if (!f.isHidden()) {
				shown = f;
			}
		}
		return shown;
	}

	@Test
	public void launcherShowsEachTab() {
		MainActivity main = open(MainActivity.class, new Intent());
		int[] tabs = { R.id.tab_rb_a, R.id.tab_rb_b, R.id.tab_rb_c, R.id.tab_rb_d };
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

	@Test
	public void homeCountersShowTheStoreAndMyTileOpensMyTab() {
		final MainActivity main = open(MainActivity.class, new Intent());
		final View home = shownTab(main).getView();
		until("home counters", () -> !((TextView) home.findViewById(R.id.h_6_txtView)).getText()
				.toString().isEmpty());
		Store s = server.store();
		int[] counters = { R.id.h_1_txtView, R.id.h_2_txtView, R.id.h_3_txtView, R.id.h_4_txtView,
				R.id.h_5_txtView, R.id.h_6_txtView };
		int[] expected = { s.cargo.size(), s.transport.size(), s.portline.size(), s.business.size(),
				s.evaluations.size(), s.articles.size() };
		for (int i = 0; i < counters.length; i++) {
			assertEquals(String.valueOf(expected[i]),
					((TextView) home.findViewById(counters[i])).getText().toString());
		}

		click(home, R.id.my56135Btn);
		assertTrue(((RadioButton) main.findViewById(R.id.tab_rb_d)).isChecked());
		assertTrue(shownTab(main) instanceof TabMyFragment);
	}

	/** A request through HttpUtils whose FHandler records what checkStatus made of the reply. */
	private static Message[] ask(MainActivity main, String method, AbRequestParams ap,
			final boolean[] ok) {
		final Message[] got = new Message[1];
		new HttpUtils(main).request(DConfig.getUrl(method), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				ok[0] = checkStatus(msg);
				got[0] = Message.obtain(msg);
			}
		}, null);
		until(method + " reply", () -> got[0] != null);
		return got;
	}

	@Test
	public void fHandlerHandsOverListAndCountsOrToastsTheFailure() {
		MainActivity main = open(MainActivity.class, new Intent());
		boolean[] ok = new boolean[1];

		Message msg = ask(main, "GetIndexStatistics", new AbRequestParams(), ok)[0];
		assertTrue(ok[0]);
		assertEquals(6, ((JSONObject) msg.obj).optJSONArray("listitem").length());
		assertEquals(6, msg.what);
		int today = Store.countToday(server.store().articles.all());
		for (com.zenvabex.stubserver.Table t : server.store().offerTables()) {
			today += Store.countToday(t.all());
		}
		assertEquals(today, msg.arg1);
		assertTrue(today > 0);

		ShadowToast.reset();
		ask(main, "NoSuchMethod", new AbRequestParams(), ok);
		assertFalse(ok[0]);
		assertEquals("未知的方法：NoSuchMethod", ShadowToast.getTextOfLatestToast());

		// A search that finds nothing: "查询成功" with an empty List is a failure that toasts.
		AbRequestParams none = new AbRequestParams();
		none.put("flag", "2");
		none.put("PID", "999999");
		ShadowToast.reset();
		ask(main, "GetProvince", none, ok);
		assertFalse(ok[0]);
		assertEquals("查询成功", ShadowToast.getTextOfLatestToast());
	}
}
