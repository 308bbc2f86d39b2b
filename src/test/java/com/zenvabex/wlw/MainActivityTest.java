package com.zenvabex.wlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvabex.stubserver.Store;
import com.zenvabex.wlw.activity.MainActivity;
import com.zenvabex.wlw.fragment.TabHomeFragment;
import com.zenvabex.wlw.fragment.TabMyFragment;

import org.junit.Test;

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
}
