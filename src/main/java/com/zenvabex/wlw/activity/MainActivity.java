package com.zenvabex.wlw.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenvabex.wlw.BaseActivity;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.fragment.TabDeployFragment;
import com.zenvabex.wlw.fragment.TabHomeFragment;
import com.zenvabex.wlw.fragment.TabMyFragment;
import com.zenvabex.wlw.fragment.TabSearchFragment;

/**
 * The launcher: four tabs (home, search, publish, my) on radio buttons. Each tab's fragment is
 * made once and then shown or hidden, so the home tab stays alive while the others show.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	public static MainActivity instance;

	private final int[] tabIds = { R.id.tab_rb_a, R.id.tab_rb_b, R.id.tab_rb_c, R.id.tab_rb_d };
	private final Fragment[] tabs = new Fragment[tabIds.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_main);
		RadioGroup group = (RadioGroup) findViewById(R.id.tab_group);
		group.setOnCheckedChangeListener(this);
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
				if (tabs[i] == null) {
					tabs[i] = newTab(i);
					ft.add(R.id.tabContainer, tabs[i]);
				} else {
					ft.show(tabs[i]);
				}
			} else if (tabs[i] != null) {
				ft.hide(tabs[i]);
			}
		}
		ft.commit();
	}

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
