/*
 * Routes the intent's "type" extra (default 1) to one of six evaluation or message fragments. Each
 * case copies only the extras that fragment needs into a Bundle created before the switch, and
 * that Bundle becomes the fragment's arguments. Only one case runs, so each fragment gets just its
 * own keys. String extras the caller omitted go into the bundle as null. A type outside 1 to 6
 * leaves the activity with no fragment shown.
 */
package com.zenvabex.wlw.activity;

import android.os.Bundle;

import com.zenvabex.wlw.fragment.my.MyEvaluationDetailFragment;
import com.zenvabex.wlw.fragment.my.MyRecvMsgDetailFragment;
import com.zenvabex.wlw.fragment.my.MyWlqAddMsgFragment;
import com.zenvabex.wlw.fragment.sdetail.EvaluationFragment;
import com.zenvabex.wlw.fragment.sdetail.EvaluationReplyFragment;
import com.zenvabex.wlw.fragment.sdetail.EvaluationZxFragment;

public class EvaluateActivity extends BaseBottomActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int type=getIntent().getIntExtra("type", 1);
		Bundle bundle=new Bundle();
		switch (type) {
		case 1://单个评价评价
			bundle.putString("company", getIntent().getStringExtra("company"));
			bundle.putString("memberno", getIntent().getStringExtra("memberno"));
			EvaluationFragment evaluationFragment=new EvaluationFragment();
			evaluationFragment.setArguments(bundle);
			showFragment(evaluationFragment);
			break;
		case 2://评论
			// isdot defaults to 0 when the caller omits it. The three string extras below are
			// forwarded as-is, including null.
			bundle.putInt("isdot", getIntent().getIntExtra("isdot", 0));
			bundle.putString("commentnum", getIntent().getStringExtra("commentnum"));
			bundle.putString("infoid", getIntent().getStringExtra("infoid"));
			bundle.putString("infotypeno", getIntent().getStringExtra("infotypeno"));
			EvaluationZxFragment evaluationZxFragment=new EvaluationZxFragment();
			evaluationZxFragment.setArguments(bundle);
			showFragment(evaluationZxFragment);
			break;
		case 3://物流圈
			bundle.putString("infoid", getIntent().getStringExtra("infoid"));
			// For the logistics circle case, the id and the introduce text are passed through
			// under the same keys.
			bundle.putString("introduce",getIntent().getStringExtra("introduce"));
			MyWlqAddMsgFragment wlqMsgFragment=new MyWlqAddMsgFragment();
			wlqMsgFragment.setArguments(bundle);
			showFragment(wlqMsgFragment);
			break;
		case 4:
			bundle.putString("infoid", getIntent().getStringExtra("infoid"));
			EvaluationReplyFragment evaluationReplyFragment=new EvaluationReplyFragment();
			evaluationReplyFragment.setArguments(bundle);
			showFragment(evaluationReplyFragment);
			break;
		case 5:
			bundle.putString("memberno", getIntent().getStringExtra("memberno"));
			MyEvaluationDetailFragment myEvaluationDetailFragment=new MyEvaluationDetailFragment();
			myEvaluationDetailFragment.setArguments(bundle);
			showFragment(myEvaluationDetailFragment);
			break;
		case 6:
			bundle.putString("MsgID", getIntent().getStringExtra("MsgID"));
			// The intent's "typeFlag" (default 1) is renamed to "type" in the arguments. The
			// intent's own "type" is 6 on this path, so it cannot be reused.
			bundle.putInt("type", getIntent().getIntExtra("typeFlag",1));
			MyRecvMsgDetailFragment myRecvMsgDetailFragment=new MyRecvMsgDetailFragment();
			myRecvMsgDetailFragment.setArguments(bundle);
			showFragment(myRecvMsgDetailFragment);
			break;
		default:
			break;
		}
	}

}
