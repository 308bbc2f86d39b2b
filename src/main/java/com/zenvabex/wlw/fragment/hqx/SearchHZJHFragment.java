/*
 * Lists GetNewBusinessInfo entries page by page and offers keyword search and a nearby view.
 * onCreateView loads the first page, and each footer pull loads the next; a successful reply
 * appends parsed TransportNewEntity items to mList, advances page and updates the counters. Grid
 * taps, the search button and the nearby button replace the searchhyContainr content with a shared
 * result or nearby fragment. A list tap opens SearchDetailActivity for that entry. The static
 * instance field holds one shared fragment, and both onDestroy and back clear it.
 */
package com.zenvabex.wlw.fragment.hqx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import com.zenvabex.wlw.adapter.SearchHZJHNewResultAdapter;
import com.zenvabex.wlw.adapter.SearchKeyAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.config.Macro;
import com.zenvabex.wlw.entity.TransportNewEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchHZJHFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
  @InjectView(R.id.keyGridView) GridView keyGridView;
  @InjectView(R.id.searchNearBtn) ImageButton searchNearBtn;
  @InjectView(R.id.searchBtn) Button searchBtn;
  @InjectView(R.id.searchResultNum) TextView searchResultNum;
  @InjectView(R.id.result_list) ListView result_list;
  @InjectView(R.id.mPullRefreshView) AbPullToRefreshView mPullRefreshView;
  @InjectView(R.id.searchNewNum) TextView searchNewNum;
  @InjectView(R.id.keywordEdit) EditText keywordEdit;
  private List<TransportNewEntity> mList = new ArrayList<TransportNewEntity>();
  private SearchHZJHNewResultAdapter msgAdapter;

  /**
   * A fragment is created only when none is held, so callers share one object until instance is
   * cleared.
   */
  public static SearchHZJHFragment getInstance() {
    if (instance == null) {
      instance = new SearchHZJHFragment();
    }
    return instance;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing instance lets the next getInstance build a fresh fragment rather than return one
    // whose view is gone.
    instance = null;
  }

  public static SearchHZJHFragment instance;

  /**
   * page starts at 1 and advances only after a page parses. count starts at 0 and takes msg.what
   * from each successful reply, then goes out with the next request.
   */
  private int page = 1;
  private int count;
  private int type;
  /**
   * Holds the text last submitted through searchBtn; footer pulls pass it to sendRequest.
   */
  private String tempKey = "";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
    body = inflater.inflate(R.layout.search_hzjh, container, false);
    // body is set and the views are bound before initView wires them and sendRequest asks for the
    // first page.
    ButterKnife.inject(this, body);
    super.onCreateView(inflater, container, savedInstanceState);
    initView();
    sendRequest(tempKey);
    return body;
  }

  private void initView() {
    // Arguments must be set before this fragment is shown, because getInt on a null Bundle throws
    // NullPointerException. A Bundle without the type key yields 0.
    type = getArguments().getInt("type");
    // Only type 4 changes the title, button text and nearby icon; any other type keeps the
    // layout's defaults.
    switch (type) {
      case 4:
        title.setText("56135物流信息交易-找合作机会");
        searchBtn.setText("找合作机会");
        searchNearBtn.setBackgroundResource(R.drawable.hezuo_near_btn);
        break;
    }

    back_btn.setVisibility(View.VISIBLE);
    back_btn.setOnClickListener(this);
    searchBtn.setOnClickListener(this);
    searchNearBtn.setOnClickListener(this);

    // The adapter is built on mList, so appending to mList and calling refreshAdapter is how each
    // new page appears.
    msgAdapter = new SearchHZJHNewResultAdapter(getActivity(), mList, type);
    result_list.setAdapter(msgAdapter);
    result_list.setOnItemClickListener(this);
    // The header is hidden and only the footer listener is set, so pulling up is the only way to
    // load another page.
    mPullRefreshView.setShowHeader(false);
    mPullRefreshView.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {
      @Override
      public void onFooterRefresh(AbPullToRefreshView view) {
        sendRequest(tempKey);
      }
    });

    SearchKeyAdapter searchKeyAdapter = new SearchKeyAdapter(getActivity(), Macro.keyHZJHList);
    keyGridView.setAdapter(searchKeyAdapter);

    // A grid tap sends the tapped item's string form as keywords, plus the current type, to the
    // shared result fragment.
    keyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                  long arg3) {
             SearchHZJHResultFragment resultFrag = SearchHZJHResultFragment.getInstance();
             Bundle args = new Bundle();
             args.putString("keywords", String.valueOf(arg0.getAdapter().getItem(arg2)));
             args.putInt("type", type);
             resultFrag.setArguments(args);
             replaceFrag(R.id.searchhyContainr, resultFrag);
      }
    });
  }

  /**
   * For example, after two successful loads page is 3, so the next footer pull asks for page 3
   * with count equal to msg.what from the second reply. mPullRefreshView goes to HttpUtils along
   * with the handler.
   */
  private void sendRequest(String keyStr) {
    AbRequestParams ap = new AbRequestParams();
    ap.put("page", String.valueOf(page));
    ap.put("count", String.valueOf(count));
    ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));

    HttpUtils httpUtils = new HttpUtils(thisActivity);
    httpUtils.request(DConfig.getUrl("GetNewBusinessInfo"), ap, new FHandler() {
      @Override
      public void handleMessage(Message msg) {
        boolean checkStatus = checkStatus(msg);

        try {
          // On a failed status nothing changes, so the next pull asks for the same page again.
          if (checkStatus) {
            count = msg.what;
            // count is updated before parsing and page after it, so a parse failure asks for the
            // same page again and keeps entries already appended.
            JSONArray listitem = ParseJSONTools.getInstance().listItems((JSONObject)msg.obj);
            for (int i = 0; i < listitem.length(); i++) {
              JSONObject itemObj = listitem.optJSONObject(i);
              // ParseJSONTools.fromJsonToJava maps each listitem object onto a TransportNewEntity,
              // and the cast takes its result as that type.
              TransportNewEntity te = (TransportNewEntity)ParseJSONTools.getInstance().fromJsonToJava(itemObj, TransportNewEntity.class);
              mList.add(te);
            }

            page++;
            msgAdapter.refreshAdapter(mList);
            // The total shown is count from this reply. msg.arg1 goes into searchNewNum only when
            // it is nonzero, so a zero leaves the earlier figure in place.
            searchResultNum.setText("共" + count + "条合作机会，今日最新");
            if (msg.arg1 != 0)
              searchNewNum.setText(String.valueOf(msg.arg1));
          }
        }catch(Exception e) {
          // Any exception from parsing or from updating the views is printed and otherwise
          // ignored.
          e.printStackTrace();
        }
      }
    }, mPullRefreshView);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_btn:
        // Back finishes the activity and clears instance at once, without waiting for onDestroy.
        getActivity().finish();
        instance = null;
        break;
      case R.id.searchBtn:
        // The box text is saved in tempKey before it goes out as keywords, so later footer pulls
        // reuse the last submitted text.
        SearchHZJHResultFragment resultFrag = SearchHZJHResultFragment.getInstance();
        Bundle args = new Bundle();
        tempKey = keywordEdit.getEditableText().toString();
        args.putString("keywords", tempKey);
        args.putInt("type", type);
        resultFrag.setArguments(args);
        replaceFrag(R.id.searchhyContainr, resultFrag);
        break;
      case R.id.searchNearBtn:
        SearchHZJHNearFragment nearFrag = SearchHZJHNearFragment.getInstance();
        // The nearby fragment gets this fragment's own arguments Bundle, so it sees the same type
        // value.
        nearFrag.setArguments(getArguments());
        replaceFrag(R.id.searchhyContainr, nearFrag);
        break;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
    // arg2 is used directly as an index into mList, the list the adapter was built on.
    intent.putExtra("id", mList.get(arg2).id);
    intent.putExtra("infono", mList.get(arg2).infono);
    // type is read again from the arguments, which hold the same value initView stored in the type
    // field.
    intent.putExtra("type", getArguments().getInt("type"));
    startActivity(intent);
  }
}
