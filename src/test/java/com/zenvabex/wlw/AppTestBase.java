/*
 * Shared Robolectric harness for the test classes. startServer runs before and closeScreens after
 * every test. open records each ActivityController so that closeScreens can destroy it. The view
 * helpers (type, click, pick, pull) act on views, and the waits (until, untilToast, untilSettled)
 * poll the main looper against a 10-second limit. held delays replies by holding the monitor of
 * the store the server answers from.
 */
package com.zenvabex.wlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.stubserver.Server;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.activity.MainActivity;
import com.zenvabex.wlw.activity.MyActivity;
import com.zenvabex.wlw.entity.DialogEntity;
import com.zenvabex.wlw.entity.UserInfo;
import com.zenvabex.wlw.utils.SharePUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric against the replacement web service, started once in this JVM
 * and reset to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Static, so one server serves every test class in the JVM; it is null until the first test
	 * starts.
	 */
	protected static Server server;

	/**
	 * Controllers opened during the current test only; closeScreens empties it.
	 */
	private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			// Port 0 lets the system choose a free port, which baseUrl and port() then report.
			server = Server.start(0);
			// DConfig reads this once, when the app first builds a request address.
			System.setProperty("wlw.baseUrl", server.baseUrl());
		}
		// Each test starts from the seed data, even after earlier tests changed it.
		server.reset();
		// The app keeps its preferences and screens in statics, which outlive one test here.
		SharePUtil.clear();
		// Drops the member left logged in by an earlier test.
		BaseApplication.mInstance.userInfo = new UserInfo();
	}

	/** Closes every screen the test opened, so their static instances are let go. */
	@After
	public void closeScreens() {
		// A reply still on its way would land in the next test.
		untilSettled();
		for (ActivityController<?> c : opened) {
			try {
				// Drives each activity through pause, stop and destroy, the order its lifecycle
				// requires.
				c.pause().stop().destroy();
			} catch (RuntimeException e) {
				// already finished by the app
			}
		}
		opened.clear();
		// Runs the work posted by the destroys before the next test begins.
		idle();
	}

	/** Opens an activity of the app with the given intent extras, as a tap that starts it would. */
	protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setup takes the activity through create, start and resume, so its views exist when open
		// returns.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		opened.add(c);
		idle();
		return c.get();
	}

	protected static void idle() {
		// Runs the tasks queued on the main looper, including callbacks for replies that have
		// arrived.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits while a loading dialog shows, i.e. until every reply on its way has been handled. */
	protected static void untilSettled() {
		until("requests to finish", () -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				// A showing dialog that contains lodingTxt is treated as the loading indicator, so
				// a reply is still pending.
				if (d.isShowing() && d.findViewById(R.id.lodingTxt) != null) {
					return false;
				}
			}
			return true;
		});
	}

	/**
	 * Takes the steps while the service holds back every reply (as a slow network would), then
	 * lets the replies come and waits until they are handled.
	 */
	protected static void held(Runnable steps) {
		// While this monitor is held, replies built from the store cannot be produced, and the
		// steps' requests wait.
		synchronized (server.store()) {
			steps.run();
		}
		// Once the lock is released, waits until every loading dialog has closed.
		untilSettled();
	}

	/** Picks tab other and, while its reply is held, tab back again; then lets the reply come. */
	protected static void switchWhileLoading(View root, int other, int back) {
		held(() -> {
			click(root, other);
			click(root, back);
		});
	}

	/**
	 * Pulls the list's refresh view down (dy > 0: reload) or up (dy < 0: next page) and returns
	 * the list at once, before the screen is drawn again.
	 */
	protected static ListView release(View root, float dy) {
		AbPullToRefreshView v = (AbPullToRefreshView) root.findViewById(R.id.mPullRefreshView);
		// A user pulls at the list's end: scroll there first.
		ListView l = (ListView) v.getChildAt(1);
		// For dy > 0 the list scrolls to the top to reload; otherwise it scrolls to the last row
		// for the next page.
		l.setSelection(dy > 0 ? 0 : l.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		// A down at y 300 and an up at 300 + dy make a drag of dy pixels; dy 200 ends at 500.
		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 300, 0));
		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 300 + dy, 0));
		// Returned before idle, so callers see the list before any reply is handled.
		return l;
	}

	protected static void pull(View root, float dy) {
		release(root, dy);
		idle();
	}

	/** Pulls the list down while its reload is held: the list view at once shows no old rows. */
	protected static void reloadHeld(View root) {
		// The count is read inside held, while the reload's reply is blocked, so 0 shows that the
		// old rows were dropped on the pull.
		held(() -> assertEquals(0, release(root, 200).getCount()));
	}

	/** How many receivers the app has registered for the action. */
	protected static int receivers(String action) {
		return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(action)).size();
	}

	/** Lets the main thread run, replies included, until the condition holds or 10 s pass. */
	protected static void until(String what, Callable<Boolean> condition) {
		// A wall-clock limit of 10 s.
		long end = System.currentTimeMillis() + 10000;
		try {
			while (System.currentTimeMillis() < end) {
				// Idling before every check lets the callbacks for replies that have arrived run
				// first.
				idle();
				if (condition.call()) {
					return;
				}
				// The sleep gives the server threads time to deliver replies.
				Thread.sleep(10);
			}
		} catch (Exception e) {
			// An exception thrown by the condition, such as a missing view, fails at once under
			// the label what instead of being retried.
			throw new AssertionError(what, e);
		}
		fail("timed out waiting for: " + what);
	}

	/** Waits for a toast with exactly this text. */
	protected static void untilToast(final String text) {
		until("toast " + text, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Only the latest toast counts; an earlier toast with the same text does not.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	protected static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	protected static void click(View root, int id) {
		View v = root.findViewById(id);
		if (v == null) {
			// Fails with the id's resource name when root does not contain that view.
			fail("no view " + root.getResources().getResourceEntryName(id));
		}
		v.performClick();
		// Idles, so synchronous toasts and screen changes are in place when click returns.
		idle();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Waits for the pick-one dialog to list label; returns its row. */
	protected static int picker(final String label) {
		// A one-element array, so the lambda can record the matching row.
		final int[] at = { -1 };
		until("picker with " + label, () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// Looks only at the latest dialog, and only while it is showing.
			ListView lv = d == null || !d.isShowing() ? null : (ListView) d.findViewById(R.id.dialog_list);
			for (int i = 0; lv != null && i < lv.getAdapter().getCount(); i++) {
				// Compares getSubitem2 of each DialogEntity; if labels repeat, the last match
				// wins.
				if (label.equals(((DialogEntity) lv.getAdapter().getItem(i)).getSubitem2())) {
					at[0] = i;
				}
			}
			return at[0] >= 0;
		});
		return at[0];
	}

	/** Picks label in the pick-one dialog once it lists it. */
	protected static void pick(String label) {
		int at = picker(label);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list))
				.performItemClick(null, at, at);
		idle();
	}

	/** The tab fragment showing now. */
	protected static Fragment shownTab(MainActivity main) {
		Fragment shown = null;
		for (Fragment f : main.getFragmentManager().getFragments()) {
			// The last fragment that is not hidden wins; if every fragment is hidden the result is
			// null.
			if (!f.isHidden()) {
				shown = f;
			}
		}
		return shown;
	}

	/** The view of the screen showing in the activity's fragment container. */
	protected static View screen(Activity activity) {
		// Every screen in these tests is a fragment placed in fragmentContainer.
		Fragment f = activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
		return f.getView();
	}

	/** Logs in through the login screen and waits until the app has stored the member. */
	protected static void login(String user, String password) {
		Activity login = open(LoginActivity.class, new Intent());
		View v = screen(login);
		type(v, R.id.username, user);
		type(v, R.id.psWord, password);
		click(v, R.id.loginBtn);
		// is_login turns true only after the server accepts; a refused login therefore times out
		// after 10 s.
		until("login", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return SharePUtil.get("is_login", false);
			}
		});
	}

	/** Logs out through the settings screen, then in as another member. */
	protected static void relogin(String user) {
		// Logs out from the settings screen; every seeded member used with this method has the
		// password 123456.
		click(screen(open(MyActivity.class, new Intent().putExtra("action", -3))), R.id.loginOutBtn);
		login(user, "123456");
	}
}
