/*
 * Provides a form for publishing transport capacity. The user picks start and end places, a
 * vehicle load unit, a transport mode and two dates, fills the text fields, and submits everything
 * to the AddTransInfo endpoint. Place and list choices come from server requests whose results
 * open one shared DialogComSHQUtil. A single listener writes the pick back, routed by the fields
 * start_end and ssqType, which the click handler sets just before each request. Province and city
 * ids saved from earlier picks feed the next level's lookup, so on each side a province must be
 * chosen before a city, and a city before a county.
 */
package com.zenvabex.wlw.fragment.deploy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.MyActivity;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DialogEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.DialogComSHQUtil;
import com.zenvabex.wlw.utils.DialogComSHQUtil.OnDialogItemListener;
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
 * 货运，发布运力界面
 */
public class FbyunliFragment extends BaseFragment implements OnClickListener {

    /**
     * These fields are filled by ButterKnife.inject in onCreateView and nulled by the generated
     * reset; they hold no view until inject runs.
     */
    @InjectView(R.id.submitBtn)
    ImageButton submitBtn;
    @InjectView(R.id.chelzzEdit)
    EditText chelzzEdit;
    @InjectView(R.id.chelzzTxt)
    TextView chelzzTxt;
    @InjectView(R.id.yunshusj)
    EditText yunshusj;
    @InjectView(R.id.beizhu)
    EditText beizhu;
    @InjectView(R.id.lianxifangshi)
    EditText lianxifangshi;
    @InjectView(R.id.radio2)
    ImageView radio2;
    @InjectView(R.id.yunsfs)
    TextView yunsfs;
    @InjectView(R.id.province_start)
    TextView province_start;
    @InjectView(R.id.prefecture_start)
    TextView prefecture_start;
    @InjectView(R.id.yunshunl)
    EditText yunshunl;
    @InjectView(R.id.province_end)
    TextView province_end;
    @InjectView(R.id.chezhu)
    EditText chezhu;
    @InjectView(R.id.radio1)
    ImageView radio1;
    @InjectView(R.id.yunshufw)
    EditText yunshufw;
    @InjectView(R.id.county_start)
    TextView county_start;
    @InjectView(R.id.county_end)
    TextView county_end;
    @InjectView(R.id.jiezhirq)
    TextView jiezhirq;
    @InjectView(R.id.prefecture_end)
    TextView prefecture_end;
    @InjectView(R.id.qiyunrq)
    TextView qiyunrq;

    /**
     * Level of the pending address lookup: 0 province, 1 city, 2 county. It is sent as the flag
     * parameter and read again when the user picks, so it must be set before sendAddrRequest is
     * called.
     */
    private int ssqType;
    /**
     * One picker dialog is reused for addresses, load units and transport modes; its single
     * listener decides which field a pick goes to.
     */
    private DialogComSHQUtil dialogComSHQUtil;
    /**
     * The start side's ids; the end side keeps its own in proPidEnd and prePidEnd, so each side
     * lists the cities of its own province. Picking a province clears that side's city and county.
     */
    private String proPid;// 省级PID
    private String prePid;// 市级PID
    /**
     * Filled by county picks on both the start and the end side. sendAddTransInfo sends only the
     * county text, not this id.
     */
    private String couPid;// 区/县级PID
    private String proPidEnd, prePidEnd;// 终点的省级、市级PID
    private int isLong;// 是否长期发布 0默认单次发布 1长期发布
    private int isback;// 是否是达到目的地后返回 ；0 不允许，1允许

    private int start_end;// 0 表示起点，1表示终点，2表示车辆载重，3表示运输方式

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here. body is inflated and injected first, super.onCreateView runs next,
        // and initView runs last. initView wires listeners on the injected views and also uses
        // back_btn, title and rightTxt from BaseFragment.
        body = inflater.inflate(R.layout.fb_yunli, container, false);
        ButterKnife.inject(this, body);
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        dialogComSHQUtil = new DialogComSHQUtil(thisActivity);
        dialogComSHQUtil
                .setDialogItemListener(new OnDialogItemListener() {
                    @Override
                    public void onDialogItemClick(DialogEntity dialogEntity) {
                        // start_end and ssqType are read when the user picks, not when the request
                        // was sent, so whatever the latest click set them to decides the target.
                        // subitem1 is kept as the id and subitem2 is shown as the text.
                        if (start_end == 0) {
                            if (ssqType == 0) {
                                // A new start province makes the levels below it stale. Their text
                                // is cleared and prePid is reset, so county_start is refused until
                                // a city is chosen again. couPid is left as it was.
                                province_start.setText(dialogEntity.getSubitem2());
                                proPid = dialogEntity.getSubitem1();
                                prefecture_start.setText("");
                                county_start.setText("");
                                prePid = null;
                            } else if (ssqType == 1) {
                                // prePid becomes the parent id for the next county lookup on the
                                // start side.
                                prefecture_start.setText(dialogEntity.getSubitem2());
                                prePid = dialogEntity.getSubitem1();
                            } else if (ssqType == 2) {
                                county_start.setText(dialogEntity.getSubitem2());
                                couPid = dialogEntity.getSubitem1();
                            }
                        } else if (start_end == 1) {
                            if (ssqType == 0) {
                                // Same reset as on the start side, using the end side's own ids.
                                province_end.setText(dialogEntity.getSubitem2());
                                proPidEnd = dialogEntity.getSubitem1();
                                prefecture_end.setText("");
                                county_end.setText("");
                                prePidEnd = null;
                            } else if (ssqType == 1) {
                                prefecture_end.setText(dialogEntity.getSubitem2());
                                prePidEnd = dialogEntity.getSubitem1();
                            } else if (ssqType == 2) {
                                county_end.setText(dialogEntity.getSubitem2());
                                couPid = dialogEntity.getSubitem1();
                            }
                        } else if (start_end == 2) {
                            // For load units and transport modes only the shown text is kept; the
                            // id in subitem1 is dropped.
                            chelzzTxt.setText(dialogEntity.getSubitem2());
                        } else if (start_end == 3) {
                            yunsfs.setText(dialogEntity.getSubitem2());
                        }
                    }
                });
        return body;
    }

    /**
     * Wires every tappable view to onClick. It also pre-fills the owner and contact fields from
     * the logged-in user's Name and Mobile, each passed through StringUtils.replaceNULL first.
     */
    private void initView() {
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);
        title.setText("发布运力");
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText("我的运力");
        rightTxt.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        province_start.setOnClickListener(this);
        prefecture_start.setOnClickListener(this);
        county_start.setOnClickListener(this);
        province_end.setOnClickListener(this);
        prefecture_end.setOnClickListener(this);
        county_end.setOnClickListener(this);
        chelzzTxt.setOnClickListener(this);
        yunsfs.setOnClickListener(this);
        qiyunrq.setOnClickListener(this);
        jiezhirq.setOnClickListener(this);
        radio1.setOnClickListener(this);
        radio2.setOnClickListener(this);

        chezhu.setText(StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Name));
        lianxifangshi.setText(StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mobile));
    }

    /**
     * 发送发布运力请求
     */
    private void sendAddTransInfo() {
        // Every value is read exactly as displayed, with no checks here, so untouched fields go
        // out as empty strings.
        String depProvince = province_start.getText().toString();
        String depPrefecture = prefecture_start.getText().toString();
        String depCounty = county_start.getText().toString();
        String desProvince = province_end.getText().toString();
        String desPrefecture = prefecture_end.getText().toString();
        String desCounty = county_end.getText().toString();
        String weight = chelzzEdit.getEditableText().toString();// 标的重量
        String yearWeight = yunshunl.getEditableText().toString();// 年运输量
        String transport = yunsfs.getText().toString();// 运输方式
        String sendinterval = yunshusj.getEditableText().toString();// 发车时间间隔
        String pricememo = yunshufw.getEditableText().toString();// 货物服务说明
        String startdate = qiyunrq.getText().toString();// 起运日期
        String yxdate = jiezhirq.getText().toString();// 结束日期
        String remark = beizhu.getEditableText().toString();// 备注
        String linkman = chezhu.getEditableText().toString();// 车主
        String tel = lianxifangshi.getEditableText().toString();// 联系方式

        AbRequestParams ap = new AbRequestParams();
        ap.put("depProvince", depProvince);
        ap.put("depPrefecture", depPrefecture);
        ap.put("depCounty", depCounty);
        ap.put("desProvince", desProvince);
        ap.put("desPrefecture", desPrefecture);
        ap.put("desCounty", desCounty);
        // The weight key carries the annual volume from yunshunl, not the load typed into
        // chelzzEdit.
        ap.put("weight", yearWeight);
        ap.put("goodstype", transport);
        // goodstype2 joins the typed load and the unit text with no separator, so 20 and unit t
        // give 20t. If no unit was picked, chelzzTxt's current text is appended as it stands.
        ap.put("goodstype2", weight + chelzzTxt.getText().toString());
        ap.put("sendinterval", sendinterval);
        ap.put("pricememo", pricememo);
        // Both sent as "0" or "1". They stay 0 until radio1 or radio2 is toggled.
        ap.put("islong", String.valueOf(isLong));
        ap.put("isback", String.valueOf(isback));
        ap.put("startdate", startdate);
        ap.put("yxdate", yxdate);
        ap.put("remark", remark);
        ap.put("linkman", linkman);
        ap.put("tel", tel);
        // mob, qq and memberno come from the stored user rather than the form, each wrapped in
        // replaceNULL like the pre-filled fields.
        ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
        ap.put("qq", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.QQ));
        ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
        // pos_x and pos_y are always sent as empty strings.
        ap.put("pos_x", "");
        ap.put("pos_y", "");
        // The response arrives in the FHandler. checkStatus from BaseFragment decides success, and
        // only then do the toast and the navigation run.
        new HttpUtils(thisActivity).request(
                DConfig.getUrl("AddTransInfo"), ap, new FHandler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (checkStatus(msg)) {
                            ToastUtil.showShortToast("发布运力成功");
                            // Success closes this screen and opens the same list as the 我的运力
                            // header link (action 0, type 2), unless the user has already left
                            // it. Keep both sets of extras alike.
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().finish();
                            Intent intent = new Intent(thisActivity, MyActivity.class);
                            intent.putExtra("action", 0);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        }
                    }
                }, null);
    }

    /**
     * 获取地址
     *
     * @param PID
     */
    private void sendAddrRequest(String PID) {
        // Asks GetProvince for the children of PID at level ssqType and opens the picker with the
        // result. PID must be a decimal integer string, because it is parsed to decide padding.
        // Callers pass 0 for provinces, or an id saved from an earlier pick.
        AbRequestParams ap = new AbRequestParams();
        ap.put("flag", String.valueOf(ssqType));
        int pid = Integer.parseInt(PID);
        // One-digit and three-digit ids get a leading zero: 5 becomes 05 and 123 becomes 0123,
        // while 0, 10 and 1234 pass unchanged. The parsed int is used only for this test; the
        // padded string is what gets sent.
        if ((pid < 10 && pid > 0) || (pid > 99 && pid < 1000))
            PID = "0" + PID;
        ap.put("PID", PID);

        new HttpUtils(thisActivity).request(
                DConfig.getUrl("GetProvince"), ap, new FHandler() {
                    @Override
                    public void handleMessage(Message msg) {
                        boolean checkStatus = checkStatus(msg);
                        try {
                            if (checkStatus) {
                                List<DialogEntity> tempList = new ArrayList<DialogEntity>();
                                JSONObject json = (JSONObject) msg.obj;
                                JSONArray listitem = json.optJSONArray("listitem");
                                if (listitem != null) {
                                    for (int i = 0; i < listitem.length(); i++) {
                                        JSONObject itemObj = listitem.optJSONObject(i);
                                        tempList.add(new DialogEntity(itemObj.optString("subitem1"), itemObj.optString("subitem2")));
                                    }
                                } else {
                                    // 只有一项时 listitem 是单个对象
                                    JSONObject optObj = json.optJSONObject("listitem");
                                    tempList.add(new DialogEntity(optObj.optString("subitem1"), optObj.optString("subitem2")));
                                }
                                // Opens the shared dialog. The pick is applied later by the
                                // listener set in onCreateView.
                                dialogComSHQUtil.showDialog(tempList);
                            }
                        } catch (Exception e) {
                            // Reached by any exception in the try block. That includes a response
                            // with no listitem at all, where optObj is null.
                            ToastUtil.showShortToast("没查询到数据");
                        }
                    }
                }, null);
    }

    /**
     * 获取车辆载重或运输方式列表
     *
     * @param url 接口名
     */
    private void sendCheliangRequest(String url) {
        // Sends no parameters; url names the endpoint, which onClick passes as GetCarUnit or
        // GetTransport. Unlike sendAddrRequest, this method reads listitem only as an array.
        AbRequestParams ap = new AbRequestParams();
        new HttpUtils(thisActivity).request(
                DConfig.getUrl(url), ap, new FHandler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (checkStatus(msg)) {
                            List<DialogEntity> tempList = new ArrayList<DialogEntity>();
                            JSONArray listitem = ((JSONObject) msg.obj).optJSONArray("listitem");
                            for (int i = 0; i < listitem.length(); i++) {
                                JSONObject itemObj = listitem.optJSONObject(i);
                                tempList.add(new DialogEntity(itemObj.optString("subitem1"), itemObj.optString("subitem2")));
                            }
                            dialogComSHQUtil.showDialog(tempList);
                        }
                    }
                }, null);
    }

    @Override
    public void onClick(View v) {
        // The time picker view and its WheelMain are built and set to today on every click, before
        // the switch, so both date cases have them ready. Calendar.MONTH is zero-based and is
        // passed on unchanged.
        View timepickerview = LayoutInflater.from(thisActivity).inflate(R.layout.timepicker, null);

        ScreenInfo screenInfo = new ScreenInfo(thisActivity);
        final WheelMain wheelMain = new WheelMain(timepickerview);
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        wheelMain.initDateTimePicker(year, month, day);

        switch (v.getId()) {
            case R.id.back_btn:
                // Closes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.rightTxt:
                // Same intent as the one started after a successful submit.
                Intent intent = new Intent(thisActivity, MyActivity.class);
                intent.putExtra("action", 0);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.submitBtn:
                sendAddTransInfo();
                break;
            case R.id.province_start:
                // Province lookups always use PID 0, and start_end 0 sends the pick to the start
                // fields.
                ssqType = 0;
                start_end = 0;
                sendAddrRequest("0");
                break;
            case R.id.prefecture_start:
                // A city lookup needs a province already picked on this side. Without proPid only
                // a toast is shown and no request is sent.
                if (StringUtils.isEmpty(proPid)) {
                    ToastUtil.showLongToast("请选择市级");
                } else {
                    ssqType = 1;
                    start_end = 0;
                    sendAddrRequest(proPid);
                }
                break;
            case R.id.county_start:
                // A county lookup likewise needs prePid, which a new province pick resets to null.
                if (StringUtils.isEmpty(prePid)) {
                    ToastUtil.showLongToast("请选择区级(县)");
                } else {
                    ssqType = 2;
                    start_end = 0;
                    sendAddrRequest(prePid);
                }
                break;
            case R.id.province_end:
                // The end side repeats the same three steps with start_end 1 and its own ids,
                // proPidEnd and prePidEnd.
                ssqType = 0;
                start_end = 1;
                sendAddrRequest("0");
                break;
            case R.id.prefecture_end:
                if (StringUtils.isEmpty(proPidEnd)) {
                    ToastUtil.showLongToast("请选择市级");
                } else {
                    ssqType = 1;
                    start_end = 1;
                    sendAddrRequest(proPidEnd);
                }
                break;
            case R.id.county_end:
                if (StringUtils.isEmpty(prePidEnd)) {
                    ToastUtil.showLongToast("请选择区级(县)");
                } else {
                    ssqType = 2;
                    start_end = 1;
                    sendAddrRequest(prePidEnd);
                }
                break;
            case R.id.chelzzTxt:
                // start_end alone routes these picks; ssqType is left untouched and is not read
                // for them.
                start_end = 2;
                sendCheliangRequest("GetCarUnit");
                break;
            case R.id.yunsfs:
                start_end = 3;
                sendCheliangRequest("GetTransport");
                break;
            case R.id.qiyunrq:
                // Both date dialogs follow the same pattern. Cancel does nothing, and confirm
                // writes wheelMain.getTime() into the field as plain text, taken as given.
                final MyAlertDialog dialog1 = new MyAlertDialog(thisActivity).builder()
                        .setTitle("选择时间")
                        .setView(timepickerview)
                        .setNegativeButton("取消", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                dialog1.setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // wheelMain is final so this listener can read the wheel position at the
                        // moment of confirming.
                        qiyunrq.setText(wheelMain.getTime());
                    }
                });
                dialog1.show();
                break;
            case R.id.jiezhirq:
                final MyAlertDialog dialog2 = new MyAlertDialog(thisActivity).builder()
                        .setTitle("选择时间")
                        .setView(timepickerview)
                        .setNegativeButton("取消", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                dialog2.setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jiezhirq.setText(wheelMain.getTime());
                    }
                });
                dialog2.show();
                break;
            case R.id.radio1:
                // Each tap flips isLong between 0 and 1 and shows hy_d_gou for 1 and hy_d_gou_n
                // for 0, keeping the image in step with the value sent as islong.
                if (isLong == 1) {
                    isLong = 0;
                    radio1.setImageResource(R.drawable.hy_d_gou_n);
                } else {
                    isLong = 1;
                    radio1.setImageResource(R.drawable.hy_d_gou);
                }
                break;
            case R.id.radio2:
                // Same toggle for isback, which is sent under the isback key on submit.
                if (isback == 1) {
                    isback = 0;
                    radio2.setImageResource(R.drawable.hy_d_gou_n);
                } else {
                    isback = 1;
                    radio2.setImageResource(R.drawable.hy_d_gou);
                }
                break;
        }
    }
}
