/*
 * Checking a radio button, by a tap or through CheckID, leads to onCheckedChanged. It builds one
 * transaction that adds or shows the chosen tab and hides every other tab made so far. tabs[] is
 * index-aligned with tabIds. The static instance lets other screens reach this activity and switch
 * tabs.
 */
package com.zenvabex.wlw.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenvabex.wlw.BaseActivity;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.fragment.TabDeployFragment;
import com.zenvabex.wlw.fragment.TabHomeFragment;
import com.zenvabex.wlw.fragment.TabMyFragment;
import com.zenvabex.wlw.fragment.TabSearchFragment;
import com.zenvabex.wlw.utils.SharePUtil;

/**
 * The launcher: four tabs (home, search, publish, my) on radio buttons. Each tab's fragment is
 * made once and then shown or hidden, so the home tab stays alive while the others show; the My
 * tab is made anew each time it is picked, so its counts are current, and asks for a login first.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * This is set on every onCreate and never cleared here, so it points at the latest
	 * MainActivity.
	 */
	public static MainActivity instance;

	private final int[] tabIds = { R.id.tab_rb_a, R.id.tab_rb_b, R.id.tab_rb_c, R.id.tab_rb_d };
	/**
	 * A slot is null until its tab is first chosen; slot i holds the fragment for tabIds[i].
	 */
	private final Fragment[] tabs = new Fragment[tabIds.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_main);
		RadioGroup group = findViewById(R.id.tab_group);
		group.setOnCheckedChangeListener(this);
		// The check is set after the listener is attached, and that is what adds the home tab;
		// before it, no fragment would be added.
		CheckID(R.id.tab_rb_a);
	}

	/** Switches to the tab of the given radio button, as a tap on it would. */
	public void CheckID(int radioButtonId) {
		((RadioButton) findViewById(radioButtonId)).setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		for (int i = 0; i < tabIds.length; i++) {
			if (tabIds[i] == checkedId) {
				// For the My tab, the old instance is removed in the same transaction, so the
				// branch below adds a fresh one.
				if (checkedId == R.id.tab_rb_d && tabs[i] != null) {
					ft.remove(tabs[i]);
					tabs[i] = null;
				}
				if (tabs[i] == null) {
					tabs[i] = newTab(i);
					ft.add(R.id.tabContainer, tabs[i]);
				} else {
					ft.show(tabs[i]);
				}
			} else if (tabs[i] != null) {
				// Other tabs are hidden, not removed, so their views and state survive until they
				// are chosen again.
				ft.hide(tabs[i]);
			}
		}
		ft.commit();
		// The My tab is added even without a login, and the login screen opens on top of it with
		// type 1. The check reads the preference, not userInfo.
		if (checkedId == R.id.tab_rb_d && !SharePUtil.get("is_login", false)) {
			startActivity(new Intent(this, LoginActivity.class).putExtra("type", 1));
		}
	}

	/**
	 * The index follows the order of tabIds; any index past 2 gives the My tab.
	 */
	private Fragment newTab(int index) {
		switch (index) {
		case 0:
			return new TabHomeFragment();
		case 1:
			return new TabSearchFragment();
		case 2:
			return new TabDeployFragment();
		default:
			return new TabMyFragment();
		}
	}
}
