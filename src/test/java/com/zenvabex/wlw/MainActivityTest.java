package com.zenvabex.wlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zenvabex.wlw.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherShowsEachTab() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		int[] tabs = { R.id.tab_rb_a, R.id.tab_rb_b, R.id.tab_rb_c, R.id.tab_rb_d };
		String[] titles = { "示例物流信息交易", "-搜索", "-发布", "我的56135" };
		for (int i = 0; i < tabs.length; i++) {
			main.CheckID(tabs[i]);
			shadowOf(Looper.getMainLooper()).idle();
			TextView title = null;
			for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
				if (!f.isHidden()) {
					title = (TextView) f.getView().findViewById(R.id.title);
				}
			}
			assertTrue(title.getText().toString(), title.getText().toString().endsWith(titles[i]));
		}
		assertEquals(4, main.getFragmentManager().getFragments().size());
	}
}
