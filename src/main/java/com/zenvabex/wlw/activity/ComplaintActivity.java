/*
 * Hosts one complaint screen: it copies the launching intent's "type" (default 1) and
 * "detailEntity" extras into a new ComplaintFragment's arguments and hands that fragment to
 * showFragment.
 */
package com.zenvabex.wlw.activity;

import android.os.Bundle;

import com.zenvabex.wlw.entity.DetailEntity;
import com.zenvabex.wlw.fragment.sdetail.ComplaintFragment;

public class ComplaintActivity extends BaseBottomActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int type=getIntent().getIntExtra("type", 1);
		// If the extra is absent, getSerializableExtra returns null and the null is passed on
		// unchanged.
		DetailEntity detailEntity=(DetailEntity)getIntent().getSerializableExtra("detailEntity");
		ComplaintFragment complaintFragment=new ComplaintFragment();
		Bundle bundle=new Bundle();
		bundle.putInt("type", type);
		bundle.putSerializable("detailEntity", detailEntity);
		complaintFragment.setArguments(bundle);
		showFragment(complaintFragment);
	}
}
