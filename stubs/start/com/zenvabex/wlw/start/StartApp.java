// The start command's runner (not a test): starts the replacement web service on a free port,
// opens the app's launcher under Robolectric, the app's host here, against it, prints what the
// first screen shows and stops the service. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package com.zenvabex.wlw.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvabex.stubserver.Server;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.setProperty("stubserver.quiet", "true");
		Server server = Server.start(0);
		System.setProperty("wlw.baseUrl", server.baseUrl());
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			View home = null;
			for (Fragment f : main.getFragmentManager().getFragments()) {
				home = f.getView();
			}
			TextView last = (TextView) home.findViewById(R.id.h_6_txtView);
			for (long end = System.currentTimeMillis() + 10000; last.getText().length() == 0
					&& System.currentTimeMillis() < end;) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			StringBuilder out = new StringBuilder("\n=== 示例物流信息交易 on " + server.baseUrl() + " ===\n");
			out.append("title: ").append(((TextView) home.findViewById(R.id.title)).getText()).append('\n');
			String[] labels = { "货源数", "车源数", "专线数", "合作数", "点评数", "知识数" };
			int[] counters = { R.id.h_1_txtView, R.id.h_2_txtView, R.id.h_3_txtView, R.id.h_4_txtView,
					R.id.h_5_txtView, R.id.h_6_txtView };
			for (int i = 0; i < labels.length; i++) {
				out.append(labels[i]).append(": ")
						.append(((TextView) home.findViewById(counters[i])).getText()).append('\n');
			}
			RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tab_group);
			out.append("tabs:");
			for (int i = 0; i < tabs.getChildCount(); i++) {
				RadioButton tab = (RadioButton) tabs.getChildAt(i);
				out.append(' ').append(tab.isChecked() ? "[" + tab.getText() + "]" : tab.getText());
			}
			System.out.println(out.append('\n'));
		} finally {
			server.stop();
		}
	}
}
