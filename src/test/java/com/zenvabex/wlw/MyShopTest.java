package com.zenvabex.wlw;

import static com.zenvabex.wlw.MyCentreTest.myTab;
import static com.zenvabex.wlw.MyCentreTest.next;
import static com.zenvabex.wlw.MyThreadsTest.child;
import static com.zenvabex.wlw.MyThreadsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.zenvabex.stubserver.Rec;
import com.zenvabex.wlw.fragment.my.MyShopYesFragment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My shop: opening one, seeing it, editing it. */
public class MyShopTest extends AppTestBase {

	@Test
	public void memberWithoutShopOpensOneAndTheMyTabThenShowsIt() throws Exception {
		View tab = myTab("13800000004");
		until("no-shop badge", () -> tab.getRootView().findViewById(R.id.isgr).getVisibility() == View.VISIBLE);
		View shopBtn = tab.getRootView().findViewById(R.id.my_shop);
		shopBtn.performClick();
		Activity main = (Activity) shopBtn.getContext();
		Intent request = shadowOf(main).peekNextStartedActivity();
		Activity shop = next(shopBtn);
		View f = screen(shop);
		assertEquals("我的商铺", text(f, R.id.title));

		ShadowToast.reset();
		click(f, R.id.prefecture_start);
		assertEquals("请选择市级", ShadowToast.getTextOfLatestToast());
		click(f, R.id.province_start);
		pick("江苏省");
		click(f, R.id.prefecture_start);
		pick("苏州市");
		click(f, R.id.county_start);
		pick("吴中区");
		click(f, R.id.companyType);
		pick("运输公司");
		click(f, R.id.isPicture);
		pick("营业执照");
		type(f, R.id.company, "长沙赵师傅运输有限公司");
		type(f, R.id.addr, "吴中区示例路9号");
		type(f, R.id.mainop, "整车运输");
		type(f, R.id.introduce, "自有9.6米厢式车两台。");
		click(f, R.id.radio2);

		// The licence photo is only shown on the form.
		click(f, R.id.uploadZheng);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_content1).performClick();
		Intent camera = shadowOf(shop).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		new java.io.File(out.getPath()).getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(out.getPath())) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		shadowOf(shop).receiveResult(camera, Activity.RESULT_OK, null);
		assertTrue(((ImageView) f.findViewById(R.id.camera)).getDrawable() instanceof BitmapDrawable);

		click(f, R.id.submitBtn);
		untilToast("开通商铺成功");
		assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
		Rec c = server.store().companyOf("M100104");
		assertEquals("长沙赵师傅运输有限公司", c.s("company"));
		assertEquals("运输公司", c.s("companytype"));
		assertEquals("江苏省苏州市吴中区", c.s("dep"));
		assertEquals("1", c.s("isshop"));
		assertEquals("1", c.s("isPicture"));

		// Back on the My tab the shop button now opens the shop page.
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
		assertEquals(View.GONE, tab.getRootView().findViewById(R.id.isgr).getVisibility());
		shopBtn.performClick();
		Activity yes = next(shopBtn);
		assertTrue(shown(yes) instanceof MyShopYesFragment);
		View y = screen(yes);
		until("shop", () -> text(y, R.id.company).equals("长沙赵师傅运输有限公司"));
		assertEquals("0分", text(y, R.id.avgstarall));
	}

	@Test
	public void shopPageShowsTheShopEditsItAndOpensThePublicPage() {
		View tab = myTab("13800000001");
		View shopBtn = tab.getRootView().findViewById(R.id.my_shop);
		until("shop badge", () -> tab.getRootView().findViewById(R.id.isgr).getVisibility() == View.GONE);
		shopBtn.performClick();
		Activity shop = next(shopBtn);
		View y = screen(shop);
		until("shop", () -> text(y, R.id.company).equals("苏州澄远物流有限公司"));
		assertEquals("4.5分", text(y, R.id.avgstarall));
		assertEquals("2", text(y, R.id.allcommentnum));
		assertEquals("356", text(y, R.id.renqi));

		click(y, R.id.modifyShopBtn);
		View f = child(shown(shop), R.id.searchResultContainr).getView();
		assertEquals("物流公司", text(f, R.id.companyType));
		assertEquals("苏州澄远物流有限公司", text(f, R.id.company));
		type(f, R.id.introduce, "新增昆山至杭州专线。");
		click(f, R.id.submitBtn);
		untilToast("修改商铺成功");
		assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
		Rec c = server.store().companyOf("M100101");
		assertEquals("新增昆山至杭州专线。", c.s("introduce"));
		assertEquals("物流公司", c.s("companytype"));
		assertEquals("江苏省苏州市昆山市", c.s("dep"));
		assertEquals(1, server.store().companies.count("memberno", "M100101"));

		click(y, R.id.scanShopBtn);
		Intent page = shadowOf(shop).getNextStartedActivity();
		assertEquals(5, page.getIntExtra("type", 0));
		assertEquals("M100101", page.getStringExtra("infono"));
	}
}
