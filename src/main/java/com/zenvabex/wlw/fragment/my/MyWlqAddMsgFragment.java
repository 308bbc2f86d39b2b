/*
 * Lets the signed-in member write a message to another member and send it with the AddMsg request.
 * initData reads the target id and an intro text from the fragment arguments, shows the intro, and
 * prefills the contact name and phone from the stored user info. When sureBtn is tapped,
 * sendAddMsgRequest collects the three edit boxes and sends them. A reply that passes checkStatus
 * shows a toast and closes the activity.
 */
package com.zenvabex.wlw.fragment.my;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

public class MyWlqAddMsgFragment extends BaseFragment implements View.OnClickListener
{

	@InjectView(R.id.chezhu)
	EditText		chezhu;
	@InjectView(R.id.sureBtn)
	ImageButton	sureBtn;
	@InjectView(R.id.lianxifangshi)
	EditText		lianxifangshi;
	@InjectView(R.id.xinxicontent)
	EditText		xinxicontent;
	@InjectView(R.id.displayContent)
	TextView		displayContent;

	/**
	 * Set only from the arguments in initData and sent back as the infoid parameter.
	 */
	private String	infoid;
	private String	introduce	= "";

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		body = inflater.inflate(R.layout.my_wlq_add_msg, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		initData();
		return body;

	}

	private void initView()
	{

		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		sureBtn.setOnClickListener(this);
	}

	private void initData()
	{
		title.setText("56135物流信息交易-我要留言");
		Bundle arguments = getArguments();
		// The fragment must be created with arguments holding "infoid" (the recipient's member
		// number) and "introduce".
		infoid = arguments.getString("infoid");
		introduce = arguments.getString("introduce");
		displayContent.setText(introduce);
		lianxifangshi.setText(StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
		chezhu.setText(StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Name));

	}

	private void sendAddMsgRequest()
	{
		// The texts are read at tap time, so any edits to the prefilled name and phone are what
		// get sent, and empty boxes go out as empty strings.
		String linkman = chezhu.getEditableText().toString();
		String linktel = lianxifangshi.getEditableText().toString();
		String content = xinxicontent.getEditableText().toString();
		AbRequestParams ap = new AbRequestParams();

		// String.valueOf on a null String gives the four-letter text "null", so an absent infoid
		// argument reaches the server as that word rather than as no value.
		ap.put("infoid", String.valueOf(infoid));
		// These three values come straight from the stored user info, while initData wraps its
		// values in replaceNULL.
		ap.put("userid", BaseApplication.mInstance.userInfo.id);
		ap.put("username", linkman);
		ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
		ap.put("company", BaseApplication.mInstance.userInfo.Company);
		ap.put("rmob", linktel);
		ap.put("leaveMsg", content);

		new HttpUtils(thisActivity).request(DConfig.getUrl("AddMsg"), ap, new FHandler()
		{
			@Override public void handleMessage(Message msg)
			{
				if (checkStatus(msg))
				{
					// getActivity() returns null once the fragment is detached, so a reply that
					// arrives after that throws here and is caught instead of escaping the
					// handler.
					try
					{
						ToastUtil.showShortToast("留言成功");
						getActivity().finish();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}, null);
	}

	@Override public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back_btn:
				getActivity().finish();
			break;

			case R.id.sureBtn:
				sendAddMsgRequest();
			break;
			default:
			break;
		}
	}

	@Override public void onDestroy()
	{
		super.onDestroy();
	}

}
