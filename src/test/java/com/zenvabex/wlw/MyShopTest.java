/*
 * Drives the My tab's shop screens through Robolectric against the stub server, checking both what
 * the screens show and the company rows in the server's store afterwards. In the first test a
 * member without a shop fills in and submits the open-shop form, with a licence photo taken first
 * from the Gallery provider and then from the camera. In the second test a member who has a shop
 * views it, edits it and opens its public page. Gallery.path is static state read by
 * Gallery.query, so a test must set it before each gallery pick.
 */
package com.zenvabex.wlw;

import static com.zenvabex.wlw.MyCentreTest.myTab;
import static com.zenvabex.wlw.MyCentreTest.next;
import static com.zenvabex.wlw.MyThreadsTest.child;
import static com.zenvabex.wlw.MyThreadsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.zenvabex.stubserver.Rec;
import com.zenvabex.wlw.fragment.my.MyShopYesFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My shop: opening one, seeing it, editing it. */
public class MyShopTest extends AppTestBase {

	/** A gallery's provider: one picture, given with its file path when path is set. */
	public static class Gallery extends ContentProvider {
		/**
		 * When null, query answers with a single "_id" column holding 1, so the app gets no file
		 * path. When set, the caller's own projection is used and the path fills the row.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The row carries exactly one value, so with path set the caller's projection must
			// name a single column.
			MatrixCursor c = new MatrixCursor(path == null ? new String[] { "_id" } : projection);
			c.addRow(new Object[] { path == null ? 1 : path });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// Reports a PNG type for every Uri; the write methods below do nothing, because the
			// tests only read.
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Picks the gallery's picture for the licence photo. */
	private static void pickFromGallery(Activity shop, View form) {
		// uploadZheng opens a chooser dialog whose tv_content2 entry leads to the gallery. The
		// returned Uri uses the gallery.test authority, so the test must register Gallery under
		// that authority first.
		click(form, R.id.uploadZheng);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_content2).performClick();
		Intent pick = shadowOf(shop).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// receiveResult hands the activity the pick result as if the gallery had answered, so the
		// form reacts before this method returns.
		shadowOf(shop).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery.test/images/1")));
	}

	/**
	 * Creates any missing parent folders, then writes a blank 8x8 ARGB bitmap as a PNG, so the app
	 * finds a real, decodable image at the path.
	 */
	private static void writePng(String path) throws Exception {
		new File(path).getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(path)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
		}
	}

	@Test
	public void memberWithoutShopOpensOneAndTheMyTabThenShowsIt() throws Exception {
		// This member has no shop, so the test waits for the no-shop badge isgr to become visible
		// before going on.
		View tab = myTab("13800000004");
		until("no-shop badge", () -> tab.getRootView().findViewById(R.id.isgr).getVisibility() == View.VISIBLE);
		View shopBtn = tab.getRootView().findViewById(R.id.my_shop);
		shopBtn.performClick();
		Activity main = (Activity) shopBtn.getContext();
		// The request is peeked before next takes it, so that it can be answered with RESULT_OK
		// later to tell the My tab that a shop was opened.
		Intent request = shadowOf(main).peekNextStartedActivity();
		Activity shop = next(shopBtn);
		View f = screen(shop);
		assertEquals("我的商铺", text(f, R.id.title));

		// The reset makes sure the toast read next comes from this click: tapping the city field
		// before any province is picked is refused with a prompt.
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

		// The licence photo is only shown on the form. A gallery that gives no file path is
		// refused; one that does is shown.
		Robolectric.setupContentProvider(Gallery.class, "gallery.test");
		Gallery.path = null;
		ShadowToast.reset();
		pickFromGallery(shop, f);
		assertEquals("选择图片文件出错", ShadowToast.getTextOfLatestToast());
		// The file lives in the activity's cache directory and is written before the pick, so the
		// query hands back a readable image.
		Gallery.path = new File(shop.getCacheDir(), "picked.png").getPath();
		writePng(Gallery.path);
		pickFromGallery(shop, f);
		assertTrue(((ImageView) f.findViewById(R.id.camera)).getDrawable() instanceof BitmapDrawable);
		// A photo taken afterwards still goes to the download folder.
		click(f, R.id.uploadZheng);
		// tv_content1 is the camera entry; its capture intent carries the output file Uri, and the
		// file's parent must be the Download folder of external storage.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_content1).performClick();
		Intent camera = shadowOf(shop).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Download"),
				new File(out.getPath()).getParentFile());
		writePng(out.getPath());
		((ImageView) f.findViewById(R.id.camera)).setImageDrawable(null);
		// No data intent is passed: the app has to load the photo from the EXTRA_OUTPUT file
		// written just above.
		shadowOf(shop).receiveResult(camera, Activity.RESULT_OK, null);
		assertTrue(((ImageView) f.findViewById(R.id.camera)).getDrawable() instanceof BitmapDrawable);

		click(f, R.id.submitBtn);
		untilToast("开通商铺成功");
		assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
		Rec c = server.store().companyOf("M100104");
		assertEquals("长沙赵师傅运输有限公司", c.s("company"));
		assertEquals("运输公司", c.s("companytype"));
		// dep is the province, city and county joined with no separator.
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
		// A shop with no ratings yet shows a score of 0.
		assertEquals("0分", text(y, R.id.avgstarall));
	}

	@Test
	public void shopPageShowsTheShopEditsItAndOpensThePublicPage() {
		// isshop is set in the store before login, so the My tab's first load already sees a shop
		// and hides the badge.
		server.store().companyOf("M100101").set("isshop", "1");
		View tab = myTab("13800000001");
		View shopBtn = tab.getRootView().findViewById(R.id.my_shop);
		until("shop badge", () -> tab.getRootView().findViewById(R.id.isgr).getVisibility() == View.GONE);
		// Before the shop has arrived there is nothing to edit yet.
		held(() -> {
			shopBtn.performClick();
			Activity early = next(shopBtn);
			click(screen(early), R.id.modifyShopBtn);
			assertNull(child(shown(early), R.id.searchResultContainr));
		});
		shopBtn.performClick();
		Activity shop = next(shopBtn);
		View y = screen(shop);
		until("shop", () -> text(y, R.id.company).equals("苏州澄远物流有限公司"));
		assertEquals("4.5分", text(y, R.id.avgstarall));
		assertEquals("2", text(y, R.id.allcommentnum));
		assertEquals("356", text(y, R.id.renqi));

		click(y, R.id.modifyShopBtn);
		// The edit form opens as a child fragment in searchResultContainr of the shown fragment,
		// filled in from the loaded shop.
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
		assertEquals("1", c.s("isshop"));
		assertEquals("江苏省苏州市昆山市", c.s("dep"));
		// Editing updates the member's existing company row instead of adding a new one, so the
		// count stays at 1.
		assertEquals(1, server.store().companies.count("memberno", "M100101"));

		click(y, R.id.scanShopBtn);
		Intent page = shadowOf(shop).getNextStartedActivity();
		// The public page is started with type 5 and the member number as infono.
		assertEquals(5, page.getIntExtra("type", 0));
		assertEquals("M100101", page.getStringExtra("infono"));
	}
}
