/*
 * Adds a tracking record to an existing order. transno and postion come from the fragment
 * arguments, operator name and phone are prefilled from the user info, and type and time are
 * chosen through dialogs. Tapping typename fetches the types from GetYunTrackType and shows them
 * in dialogComSHQUtil, whose listener writes the pick into typename. Submit posts to AddTrackInfo
 * and on success broadcasts MY_ACTION with typename and postion, so MyYunFragment updates that
 * row, then finishes the activity.
 */
package com.zenvabex.wlw.fragment.my;

import android.content.Intent;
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
import com.zenvabex.wlw.entity.DialogEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.DialogComSHQUtil;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;
import com.zenvabex.wlw.widget.MyAlertDialog;
import com.gghl.view.wheelview.ScreenInfo;
import com.gghl.view.wheelview.WheelMain;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新增云跟踪记录
 */
public class MyYunRecordAddFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.typename)
    TextView typename;
    @InjectView(R.id.optime)
    TextView optime;

    @InjectView(R.id.submitBtn)
    ImageButton submitBtn;

    @InjectView(R.id.opman)
    EditText opman;
    @InjectView(R.id.optel)
    EditText optel;
    @InjectView(R.id.infocontent)
    EditText infocontent;
    @InjectView(R.id.transno)
    EditText transno;
    /**
     * Created after initView, and used only when a type response arrives after a click.
     */
    private DialogComSHQUtil dialogComSHQUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        body = inflater.inflate(R.layout.my_yun_recordadd_fragment, container, false);

        ButterKnife.inject(this, body);
        super.onCreateView(inflater, container, savedInstanceState);

        initView();
        dialogComSHQUtil = new DialogComSHQUtil(thisActivity);
        // The picked entry's getSubitem2 becomes the typename text, which sendRequest later posts
        // and broadcasts.
        dialogComSHQUtil.setDialogItemListener(new DialogComSHQUtil.OnDialogItemListener() {
            @Override
            public void onDialogItemClick(DialogEntity dialogEntity) {
                typename.setText(dialogEntity.getSubitem2());
            }
        });
        return body;
    }

    private void initView() {
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);
        title.setText("新增云跟踪记录");

        typename.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        optime.setOnClickListener(this);
        // Requires an arguments bundle holding transno and postion; a null bundle here would
        // throw.
        transno.setText(getArguments().getString("transno"));
        // Row index in MyYunFragment's list, passed back unchanged in the success broadcast.
        postion = getArguments().getInt("postion");

        opman.setText(StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Name));
        optel.setText(StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mobile));
    }

    private int postion;

    private void sendRequest() {
        // typenameStr is final because the handler captures it, so the broadcast carries the type
        // as it was at submit time.
        final String transnoStr = transno.getEditableText().toString();
        final String typenameStr = typename.getText().toString();
        String infocontentStr = infocontent.getEditableText().toString();
        String opmanStr = opman.getEditableText().toString();
        // Holds whatever the time picker last wrote, or the view's initial text if no time was
        // chosen.
        String optimeStr = optime.getText().toString();
        String optelStr = optel.getEditableText().toString();

        AbRequestParams ap = new AbRequestParams();
        ap.put("transno", transnoStr);
        ap.put("typename", typenameStr);
        ap.put("infocontent", infocontentStr);
        ap.put("opman", opmanStr);
        ap.put("optime", optimeStr);
        ap.put("optel", optelStr);
        ap.put("username", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
        ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
        ap.put("company", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Company));
        new HttpUtils(thisActivity).request(DConfig.getUrl("AddTrackInfo"), ap, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                if (checkStatus(msg)) {
                    ToastUtil.showShortToast("新增云跟踪记录成功");
                    Intent intent = new Intent();
                    intent.putExtra("typename", typenameStr);
                    intent.putExtra("postion", postion);
                    intent.setAction(MyYunFragment.MY_ACTION);
                    thisActivity.sendBroadcast(intent);
                    // Closes the hosting activity instead of removing just this fragment; the back
                    // button does the same.
                    getActivity().finish();
                }
            }
        }, null);
    }

    /**
     * url is a DConfig key, and this screen only passes GetYunTrackType. A null body shows a
     * failure toast; otherwise the dialog opens even when tempList is empty.
     */
    private void sendGetYunTrackTypeRequest(final String url) {
        AbRequestParams ap = new AbRequestParams();
        ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
        new HttpUtils(thisActivity).request(DConfig.getUrl(url), ap, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                if (checkStatus(msg)) {
                    List<DialogEntity> tempList = new ArrayList<DialogEntity>();
                    JSONObject json = (JSONObject) msg.obj;
                    if (json == null) {
                        ToastUtil.showShortToast("获取云跟踪类型失败！");
                    } else {
                        JSONArray listitem = json.optJSONArray("listitem");
                        // listitem may be an array or a single object; either way each entry
                        // becomes a DialogEntity of (subitem2, subitem1). Without one the list is
                        // empty.
                        if (listitem != null) {
                            for (int i = 0; i < listitem.length(); i++) {
                                JSONObject itemObj = listitem.optJSONObject(i);
                                tempList.add(new DialogEntity(itemObj.optString("subitem2"), itemObj.optString("subitem1")));
                            }
                        } else {
                            JSONObject itemObj = json.optJSONObject("listitem");
                            if (itemObj != null) {
                                tempList.add(new DialogEntity(itemObj.optString("subitem2"), itemObj.optString("subitem1")));
                            }
                        }
                        dialogComSHQUtil.showDialog(tempList);
                    }
                }
            }
        }, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                getActivity().finish();
                break;
            case R.id.submitBtn:
                sendRequest();
                break;
            // Builds a date-time wheel in a dialog set to today's date. Only the positive button
            // writes wheelMain.getTime() into optime; cancel leaves it as it was.
            case R.id.optime: {
                View timepickerview = LayoutInflater.from(thisActivity).inflate(R.layout.timepicker, null);
                ScreenInfo screenInfo = new ScreenInfo(thisActivity);
                final WheelMain wheelMain = new WheelMain(timepickerview);
                wheelMain.screenheight = screenInfo.getHeight();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, for example 0 for January, and is passed to
                // initDateTimePicker unchanged.
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                wheelMain.initDateTimePicker(year, month, day);
                MyAlertDialog dialog = new MyAlertDialog(thisActivity).builder().setTitle("选择时间").setView(timepickerview)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optime.setText(wheelMain.getTime());
                    }
                });
                dialog.show();
                break;
            }
            case R.id.typename:
                // Each tap fetches the type list again before the dialog opens.
                sendGetYunTrackTypeRequest("GetYunTrackType");
                break;

            default:
                break;
        }
    }
}
