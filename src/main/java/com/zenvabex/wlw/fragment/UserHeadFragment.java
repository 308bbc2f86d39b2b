/*
 * Control runs pick, then result, then upload. pickBtn opens the gallery; onActivityResult decodes
 * the chosen picture to PNG bytes, keeps them in picture and previews them in headImg. uploadBtn
 * sends those bytes with the member's id and number. A successful reply's headsrc60 replaces the
 * stored headurl before the host activity finishes.
 */
package com.zenvabex.wlw.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.SharePUtil;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 头像: picks a picture from the gallery, uploads it as the member's avatar, stores the new
 * address under "headurl" and returns RESULT_OK so the My tab reloads it.
 */
public class UserHeadFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * onActivityResult matches this request code and ignores any other.
	 */
	private static final int PHOTO_REQUEST_GALLERY = 1;

	private ImageView headImg;
	private Button pickBtn;
	private Button uploadBtn;
	/** The picked picture as PNG bytes; null until one is picked. */
	private byte[] picture;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.user_head_fragment, container, false);
		// body is inflated first, because BaseFragment reads the title views from it.
		super.onCreateView(inflater, container, savedInstanceState);
		headImg = body.findViewById(R.id.headImg);
		pickBtn = body.findViewById(R.id.pickBtn);
		uploadBtn = body.findViewById(R.id.uploadBtn);
		title.setText("修改头像");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		pickBtn.setOnClickListener(this);
		uploadBtn.setOnClickListener(this);
		// Shows the stored avatar; an empty headurl leaves the launcher icon.
		BaseApplication.mInstance.display(SharePUtil.get("headurl", ""), headImg);
		return body;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// Back closes the host without setting a result, so the caller reloads nothing.
			getActivity().finish();
			break;
		case R.id.pickBtn:
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// The activity is started from the fragment, so the result comes back to this
			// fragment's onActivityResult.
			startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
			break;
		case R.id.uploadBtn:
			if (picture == null) {
				ToastUtil.showShortToast("请先选择图片");
			} else {
				upload();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns without touching picture, so an earlier pick stays ready to
		// upload.
		if (requestCode != PHOTO_REQUEST_GALLERY || resultCode != Activity.RESULT_OK) {
			return;
		}
		try {
			// decodeStream gives null for content it cannot decode. compress then throws into the
			// catch, and picture is left unchanged.
			InputStream in = thisActivity.getContentResolver().openInputStream(data.getData());
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 has no effect on the result.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
			picture = png.toByteArray();
			headImg.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showShortToast("选择图片文件出错");
		}
	}

	/** The picture goes as Base64 text in "pic", since request fields carry text only. */
	private void upload() {
		AbRequestParams ap = new AbRequestParams();
		// A missing id or member number is sent as empty text.
		ap.put("userid", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.id));
		ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
		// NO_WRAP keeps the Base64 text on one line; every 3 bytes become 4 characters, so a
		// 300-byte picture sends 400 characters.
		ap.put("pic", Base64.encodeToString(picture, Base64.NO_WRAP));
		new HttpUtils(thisActivity).request(DConfig.getUrl(DConfig.UploadUserPic), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				// When checkStatus is false, nothing is stored and the screen stays open.
				if (!checkStatus(msg)) {
					return;
				}
				JSONObject item = ((JSONObject) msg.obj).optJSONObject("listitem");
				// A reply without listitem stores an empty headurl, and the avatar then shows the
				// launcher icon.
				String url = item == null ? "" : item.optString("headsrc60");
				SharePUtil.put("headurl", url);
				ToastUtil.showShortToast("头像上传成功");
				// The result is set on the host before finish, so its caller receives RESULT_OK.
				thisActivity.setResult(Activity.RESULT_OK);
				getActivity().finish();
			}
		}, null);
	}
}
