/*
 * Shows a search form and a paged list of the newest listings for one of three kinds, chosen by
 * the "type" argument, which selects the server endpoint, the labels and the adapter mode.
 * Listings load once in onCreateView and again each time the footer is pulled; each load appends
 * to mList and advances page. The start and end buttons open a three-level region picker:
 * sendAddrRequest fetches one level of regions, the dialog's choice comes back through the item
 * listener, and the listener records the name and requests the next level. The search and nearby
 * buttons replace this screen with result or nearby fragments, and tapping a row opens a detail
 * screen.
 */
package com.zenvabex.wlw.fragment.hyz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.adapter.SearchNewResultAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DialogEntity;
import com.zenvabex.wlw.entity.TransportNewEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.DialogComSHQUtil;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchHYFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Cached instance returned by getInstance. It is cleared in onDestroy and by the back button,
	 * so the next call builds a fresh fragment.
	 */
	public static SearchHYFragment instance;
	@InjectView(R.id.sEndBtn)
	TextView sEndBtn;
	@InjectView(R.id.searchBtn)
	Button searchBtn;
	@InjectView(R.id.result_list)
	ListView result_list = null;
	@InjectView(R.id.sStartBtn)
	TextView sStartBtn = null;
	@InjectView(R.id.sEndEdit)
	EditText sEndEdit = null;
	@InjectView(R.id.sStartEdit)
	EditText sStartEdit = null;
	@InjectView(R.id.mPullRefreshView)
	AbPullToRefreshView mPullRefreshView = null;
	@InjectView(R.id.searchResultNum)
	TextView searchResultNum = null;
	@InjectView(R.id.searchNearBtn)
	ImageButton searchNearBtn = null;
	@InjectView(R.id.keyword)
	EditText keyword = null;
	@InjectView(R.id.searchNewNum)
    TextView searchNewNum;
	private SearchNewResultAdapter msgAdapter = null;
	private List<TransportNewEntity> mList = new ArrayList<>();
	/**
	 * Region level the picker is on. It is also sent as the "flag" parameter, so it must be set
	 * before each sendAddrRequest call.
	 */
	private int ssqType;//0省1市2区
	private DialogComSHQUtil dialogComSHQUtil;
	private int type ;// 1:货源 2:运力 3:专线
	
	/**
	 * Selects which field, and which set of dep or des names, the picker's choice fills.
	 */
	private int startOrEnd ;//0启 1终
	/**
	 * Filled by the picker, or for the provinces by typed text at search time. The text watchers
	 * blank these again when their field is emptied.
	 */
	private String depProvince	= "";//发货省名称
	private String depPrefecture= "";//发货市名称
	private String depCounty	= "";//发货区县名称
	private String desProvince	= "";//目的地省名称
	private String desPrefecture= "";//目的地市名称
	private String desCounty	= "";//目的地区县名称

	/**
	 * Total reported by the last successful response (msg.what). It is shown in searchResultNum
	 * and sent back with the next page request; it starts at 0.
	 */
	private int count;
	/**
	 * Next page to request. It only advances after a successful response, so a failed load asks
	 * for the same page again on the next pull.
	 */
	private int page=1;
	
	public static SearchHYFragment getInstance() {
		if (null == instance)
			instance = new SearchHYFragment();
		return instance;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		instance=null;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.search_hy, container, false);
		ButterKnife.inject(this, body);
		// initView runs after super.onCreateView because it uses title and back_btn, which this
		// class never assigns. ButterKnife.inject comes first so that the injected fields are
		// ready.
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		dialogComSHQUtil=new DialogComSHQUtil(thisActivity);
		dialogComSHQUtil.setDialogItemListener(new DialogComSHQUtil.OnDialogItemListener() {
			@Override
			public void onDialogItemClick(DialogEntity dialogEntity) {
				// Cascade example for the start field: with ssqType 0, picking a province stores
				// its subitem2 name, shows it, moves ssqType to 1 and requests cities under its
				// subitem1 code. A city then gives "province-city", moves ssqType to 2 and
				// requests counties. A county completes the text and requests nothing more.
				if (startOrEnd==0) {
					if (ssqType==0) {
						ssqType=1;
						startOrEnd=0;
						depProvince=dialogEntity.getSubitem2();
						sStartEdit.setText(depProvince);
						sendAddrRequest(dialogEntity.getSubitem1());
					}else if (ssqType==1) {
						ssqType=2;
						startOrEnd=0;
						depPrefecture=dialogEntity.getSubitem2();
						sStartEdit.setText(depProvince+"-"+depPrefecture);
						sendAddrRequest(dialogEntity.getSubitem1());
					} else if (ssqType==2) {
						depCounty=dialogEntity.getSubitem2();
						sStartEdit.setText(depProvince+"-"+depPrefecture+"-"+depCounty);
					}
				} else {
					if (ssqType==0) {
						ssqType=1;
						startOrEnd=1;
						desProvince=dialogEntity.getSubitem2();
						sEndEdit.setText(desProvince);
						sendAddrRequest(dialogEntity.getSubitem1());
					}else if (ssqType==1) {
						ssqType=2;
						startOrEnd=1;
						desPrefecture=dialogEntity.getSubitem2();
						sEndEdit.setText(desProvince+"-"+desPrefecture);
						sendAddrRequest(dialogEntity.getSubitem1());
					} else if (ssqType==2) {
						desCounty=dialogEntity.getSubitem2();
						sEndEdit.setText(desProvince+"-"+desPrefecture+"-"+desCounty);
					}
				}
			}
		});
		// Loads the first page as soon as the view exists.
		sendRequest();
		return body;
	}
	
	private void initView() {
		// The arguments must carry "type" before the view is created. Any value other than 1 to 3
		// leaves the layout's default labels and drawable in place.
		type=getArguments().getInt("type");
		switch (type) {
		case 1:
			title.setText("56135物流信息交易-找货源");
			sStartEdit.setHint("请输入起运地");
			sEndEdit.setHint("请输入目的地");
			searchBtn.setText("找货源");
			searchNearBtn.setBackgroundResource(R.drawable.hy_near_btn);
			break;
		case 2:
			title.setText("56135物流信息交易-找运力");
			sStartEdit.setHint("请输入起运地");
			sEndEdit.setHint("请输入目的地");
			searchBtn.setText("找运力");
			searchNearBtn.setBackgroundResource(R.drawable.yl_near_btn);
			break;
		case 3:
			title.setText("56135物流信息交易-找专线");
			sStartEdit.setHint("请输入起运地");
			sEndEdit.setHint("请输入目的地");
			searchBtn.setText("找专线");
			searchNearBtn.setBackgroundResource(R.drawable.zx_near_btn);
			break;
		default:
			break;
		}
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		sStartBtn.setOnClickListener(this);
		sEndBtn.setOnClickListener(this);
		searchNearBtn.setOnClickListener(this);
		msgAdapter = new SearchNewResultAdapter(getActivity(), mList, type);
		result_list.setAdapter(msgAdapter);
		result_list.setOnItemClickListener(this);
		// With the header hidden, only the footer pull triggers sendRequest, which loads the next
		// page.
		mPullRefreshView.setShowHeader(false);
		mPullRefreshView.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(AbPullToRefreshView view) {
				sendRequest();
			}
		});
		sStartEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Emptying the field drops the picked names, so a later search falls back to
				// whatever is typed next.
				if (StringUtils.isEmpty(s.toString())) {
					depProvince="";
					depPrefecture="";
					depCounty="";
				}
			}
		});
		sEndEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				if (StringUtils.isEmpty(s.toString())) {
					desProvince="";
					desPrefecture="";
					desCounty="";
				}
			}
		});
	}
	
	private void sendRequest() {
		// Type 1 uses GetNewCargoInfo and type 2 uses GetNewBusinessOpp; every other type, 3
		// included, uses GetNewPortline.
		String url =type==1?"GetNewCargoInfo":(type==2?"GetNewBusinessOpp":"GetNewPortline");
		AbRequestParams ap=new AbRequestParams();
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		ap.put("mob",StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
		new HttpUtils(thisActivity).request(DConfig.getUrl(url), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				boolean checkStatus = checkStatus(msg);
				try {
					if(checkStatus){
						count=msg.what;
						JSONObject json=(JSONObject) msg.obj;
						JSONArray listitem=ParseJSONTools.getInstance().listItems(json);
						for (int i = 0; i < listitem.length(); i++) {
							JSONObject itemObj=listitem.optJSONObject(i);
							TransportNewEntity te=(TransportNewEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, TransportNewEntity.class);
							// Items are appended, not replaced, so each response extends the list
							// that the adapter and onItemClick index into.
							mList.add(te);
						}
						page++;
						msgAdapter.refreshAdapter(mList);
						if (type==1) {
							searchResultNum.setText("共"+count+"条货源，今日最新");
						} else if (type==2) {
							searchResultNum.setText("共"+count+"条运力，今日最新");
						}else {
							searchResultNum.setText("共"+count+"条专线，今日最新");
						}
						// An arg1 of zero leaves the previous new-item number on screen.
						if(msg.arg1!=0){
							searchNewNum.setText(String.valueOf(msg.arg1));
						}
					}
				} catch (Exception e) {
					// Any parse or view error is caught, and its message is shown as a toast.
					e.printStackTrace();
					ToastUtil.showShortToast(e.getMessage());
				}
			}
		}, mPullRefreshView);
	}
	
	private void sendAddrRequest(String PID) {
		AbRequestParams ap=new AbRequestParams();
		ap.put("flag", String.valueOf(ssqType));
		// Padding examples: "5" becomes "05" and "110" becomes "0110", while "0", "11" and "1100"
		// are sent unchanged.
		int int_PID=Integer.parseInt(PID);
		// region codes are sent zero-padded to an even length
		if ((int_PID<10&&int_PID>0)||(int_PID>99&&int_PID<1000)) {
			PID="0"+PID;
		}
		ap.put("PID", PID);
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetProvince"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				boolean checkStatus = checkStatus(msg);
				try {
					if(checkStatus){
						List<DialogEntity> tempList=new ArrayList<DialogEntity>();
						JSONObject json=(JSONObject) msg.obj;
						// The region list may arrive as an array or as a single object. If neither
						// shape is present, the null object throws inside the try, and the catch
						// shows the no-data toast.
						JSONArray listitem=json.optJSONArray("listitem");
						if (listitem!=null) {
							for (int i = 0; i < listitem.length(); i++) {
								JSONObject itemObj=listitem.optJSONObject(i);
								tempList.add(new DialogEntity(itemObj.optString("subitem1"),itemObj.optString("subitem2")));
							}
						} else {
							JSONObject optObj=json.optJSONObject("listitem");
							tempList.add(new DialogEntity(optObj.optString("subitem1"),optObj.optString("subitem2")));
						}
						// The user's choice in this dialog returns through the listener set in
						// onCreateView, which may call this method again for the next level.
						dialogComSHQUtil.showDialog(tempList);
					}
				} catch (Exception e) {
					ToastUtil.showShortToast("没查询到数据");
				}
			}
		}, null);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sStartBtn:
			// Restarts the picker at province level for the start field; names picked earlier stay
			// until they are overwritten or the field is cleared.
			startOrEnd=0;
			ssqType=0;
			sendAddrRequest("0");
			break;
		case R.id.sEndBtn:
			startOrEnd=1;
			ssqType=0;
			sendAddrRequest("0");
			break;
		case R.id.searchBtn:
			// When nothing was picked, the typed text is passed as the province, and the city and
			// county values stay as they are.
			if (StringUtils.isEmpty(depProvince)) {
				depProvince=sStartEdit.getEditableText().toString();
			}
			if (StringUtils.isEmpty(desProvince)) {
				desProvince=sEndEdit.getEditableText().toString();
			}
			SearchHYResultFragment fragment = SearchHYResultFragment
					.getInstance();
			Bundle bundle = new Bundle();
			bundle.putString("depProvince", depProvince);
			bundle.putString("depPrefecture", depPrefecture);
			bundle.putString("depCounty", depCounty);
			bundle.putString("desProvince", desProvince);
			bundle.putString("desPrefecture", desPrefecture);
			bundle.putString("desCounty", desCounty);
			bundle.putString("keywords", keyword.getEditableText().toString());
			bundle.putInt("type", type);
			fragment.setArguments(bundle);
			replaceFrag(R.id.searchhyContainr, fragment);
			break;
		case R.id.searchNearBtn:
			SearchHYNearFragment nearFragment = SearchHYNearFragment.getInstance();
			// The nearby fragment receives this fragment's own arguments, so it sees the same
			// type.
			nearFragment.setArguments(getArguments());
			replaceFrag(R.id.searchhyContainr, nearFragment);
			break;
		case R.id.back_btn:
			// Clearing instance here means that reopening the screen builds a new fragment rather
			// than reusing this one.
			getActivity().finish();
			instance = null;
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only types 1 to 3 open the detail screen. The position indexes mList, which is the same
		// list the adapter was given.
		switch (type) {
		case 1:
		case 2:
		case 3:
			Intent intent=new Intent(thisActivity, SearchDetailActivity.class);
			intent.putExtra("id", mList.get(position).id);
			intent.putExtra("infono", mList.get(position).infono);
			intent.putExtra("type", type);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
