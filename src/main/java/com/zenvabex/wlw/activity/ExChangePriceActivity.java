/*
 * Shows an ExChangeFragment whose arguments carry the launching intent's "type" (default 1) and
 * its serializable "detailEntity", both under the same keys.
 */
package com.zenvabex.wlw.activity;

import android.os.Bundle;

import com.zenvabex.wlw.entity.DetailEntity;
import com.zenvabex.wlw.fragment.sdetail.ExChangeFragment;

public class ExChangePriceActivity extends BaseBottomActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int type=getIntent().getIntExtra("type", 1);
		// A missing extra yields null, which is stored in the bundle as it is.
		DetailEntity detailEntity=(DetailEntity)getIntent().getSerializableExtra("detailEntity");
		ExChangeFragment exChangeFragment=new ExChangeFragment();
		Bundle bundle=new Bundle();
		bundle.putInt("type", type);
		bundle.putSerializable("detailEntity", detailEntity);
		exChangeFragment.setArguments(bundle);
		showFragment(exChangeFragment);
	}
	
}
