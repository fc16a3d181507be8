/*
 * Shows a profile edit screen filled from a PersonalInfo passed in the launching intent under
 * "user_info", and sends the edited profile back through PersonalInfoTask. Clicks open dialogs
 * from DialogManager for photo source, birthday and address; their callbacks write the picked
 * values into the shared mPersonalInfo. A new head photo goes through pick or camera, then crop,
 * then decode via onActivityResult, and ends in the head bitmap. On save the fields are validated
 * and copied into mPersonalInfo. If a new head photo exists it is uploaded first, and its callback
 * starts the profile update; otherwise the update runs at once, and success closes the screen.
 */
package com.yx116.layout.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.PersonalInfoTask;
import com.yx116.layout.account.PhotoUploader;
import com.yx116.layout.base.BaseActivity;
import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.callback.function.ChoosePhotoFromCallBack;
import com.yx116.layout.callback.function.SelectAddressCallBack;
import com.yx116.layout.callback.function.SelectDataCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.image.ImageLoader;
import com.yx116.layout.image.ImageQueueType;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.FileUtils;
import com.yx116.layout.util.PhotoUtils;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.util.Validator;
import com.yx116.layout.widget.CircleImageView;

import java.io.File;

public class PersonalIofoEditActivity extends BaseActivity implements View.OnClickListener {


	private View contentView;

	private ImageView imgBack;

	private TextView tvTtitle;

	private CircleImageView ivHead;

	private RelativeLayout myHeadLayout;

	private LinearLayout birthdayLayout;


	private LinearLayout addressLayout;

	TextView tvAddress, tvBirthday;


	private EditText etNick, etAddress;

	//电话,真实姓名,email
	private EditText etPhone, etName, etEmail;

	private Button btnSave;

	private PhotoUploader mUploadHeadControl;

	PersonalInfoTask mUpdataUserInfoControl;

	/**
	 * Shared model that the dialog callbacks and saveUserInfo edit in place; the same object is
	 * sent to the server and handed back to DialogManager on success.
	 */
	PersonalInfo mPersonalInfo;

	private SelectDataCallBack mSelectDataCallBack;

	private SelectAddressCallBack mSelectAddressCallBack;

	private ChoosePhotoFromCallBack mChoosePhotoFromCallBack;

	private ActionCallBack uploadHeadCallBack;

	ActionCallBack updataUserInfoCallBack;

	String headUrl;

	private ImageLoader mImageLoader;

	/**
	 * Cropped head picture; non-null means saveUserInfo must upload it before updating the
	 * profile. It is recycled in onDestroy.
	 */
	private Bitmap head;

	private File file;

	/**
	 * Target file for the camera or crop output, set by selectCamera or selectPickPhoto and read
	 * again in onActivityResult, so it must be set before either request returns.
	 */
	private String takePhotoSavePath;

	/**
	 * Request code that onRequestPermissionsResult matches for the camera permission.
	 */
	public static final int CAMERA_OK = 1001;

	public PersonalIofoEditActivity() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = ResourceReflector.getInstance(this).inflateLayout("yl_activity_personal_info_edit");
		setContentView(contentView);
		// initData must run before initView, which reads mPersonalInfo and mImageLoader; the
		// callbacks are built before listeners are attached so every click finds them set.
		initData();
		initView();
		initCallBack();
		initListener();
	}

	private void initData() {
		mImageLoader = ImageLoader.getInstance(3, ImageQueueType.LIFO);
		mPersonalInfo = (PersonalInfo) getIntent().getSerializableExtra("user_info");
	}
	
	private void initView() {
		imgBack = (ImageView) ResourceReflector.getInstance(this).findView(contentView, "win_back");
		tvTtitle = (TextView) ResourceReflector.getInstance(this).findView(contentView, "win_title");
		tvTtitle.setText("个人信息");
		imgBack.setVisibility(View.VISIBLE);

		ivHead = (CircleImageView) ResourceReflector.getInstance(this).findView(contentView, "iv_head");
		myHeadLayout = (RelativeLayout) ResourceReflector.getInstance(this).findView(contentView, "rl_my_head");
		addressLayout = (LinearLayout) ResourceReflector.getInstance(this).findView(contentView, "ll_address");
		etNick = (EditText) ResourceReflector.getInstance(this).findView(contentView, "et_nick");
		birthdayLayout = (LinearLayout) ResourceReflector.getInstance(this).findView(contentView, "ll_birthday");
		tvBirthday = (TextView) ResourceReflector.getInstance(this).findView(contentView, "tv_birthday");
		tvAddress = (TextView) ResourceReflector.getInstance(this).findView(contentView, "tv_address");
		etAddress = (EditText) ResourceReflector.getInstance(this).findView(contentView, "et_address");
		etPhone = (EditText) ResourceReflector.getInstance(this).findView(contentView, "et_phone");
		etName = (EditText) ResourceReflector.getInstance(this).findView(contentView, "et_name");
		etEmail = (EditText) ResourceReflector.getInstance(this).findView(contentView, "et_email");
		btnSave = (Button) ResourceReflector.getInstance(this).findView(contentView, "btn_save");

		// The default drawable stays visible until the loader finishes or if the URL fails to
		// load.
		ivHead.setImageDrawable(ResourceReflector.getInstance(this).getDrawable("personal_default_img"));
		mImageLoader.loadImage(mPersonalInfo.getImageUrl(), ivHead, true);
		String name = mPersonalInfo.getUserIName();
		etNick.setText(name);

		String birthday = mPersonalInfo.getBirthday();
		// The fallback only fills the label; mPersonalInfo keeps its empty birthday until a date
		// is picked.
		if (TextUtils.isEmpty(birthday)) {
			birthday = "1999-9-9";
		}
		tvBirthday.setText(birthday);
		etAddress.setText(mPersonalInfo.getAddress());
		etPhone.setText(mPersonalInfo.getPhone());
		etName.setText(mPersonalInfo.getRealName());
		etEmail.setText(mPersonalInfo.getEmail());

		String province = mPersonalInfo.getProvince();
		String city = mPersonalInfo.getCity();
		String zone = mPersonalInfo.getZone();
		// Shows "province-city-zone" only when all three parts are present, e.g. "A-B-C";
		// otherwise it falls back to the stored address text.
		if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(zone)) {
			tvAddress.setText(province + "-" + city + "-" + zone);
		} else {
			tvAddress.setText(mPersonalInfo.getTvAddress());
		}
	}

	private void initListener() {
		imgBack.setOnClickListener(this);
		myHeadLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		tvAddress.setOnClickListener(this);
		btnSave.setOnClickListener(this);
	}

	private void initCallBack() {
		mSelectDataCallBack = new SelectDataCallBack() {


			@Override
			public void onSelectDataResult(String time) {
				tvBirthday.setText(time);
				mPersonalInfo.setBirthday(time);
			}
		};

		mSelectAddressCallBack = new SelectAddressCallBack() {

			@Override
			public void onSelectAddressResult(String result, String cityid) {
				tvAddress.setText(result);
				mPersonalInfo.setTvAddress(result);
				// An empty city id is stored as "1-1-1" so the next address dialog always gets a
				// non-empty id.
				if (TextUtils.isEmpty(cityid)) {
					mPersonalInfo.setCityiId("1-1-1");
				} else {
					mPersonalInfo.setCityiId(cityid);
				}

				if (result != null) {
					// The result is split on "-" in the order province, city, zone, e.g. "A-B-C"
					// gives A, B and C.
					String[] all = result.split("-");
					mPersonalInfo.setProvince(all[0]);
					mPersonalInfo.setCity(all[1]);
					mPersonalInfo.setZone(all[2]);
				}
			}
		};

		mChoosePhotoFromCallBack = new ChoosePhotoFromCallBack() {


			@Override
			public void onChooseResult(boolean isCamera) {
				if (isCamera) {
					//可以调用摄像头了
					selectCamera();
				} else {
					//图片库取
					selectPickPhoto();
				}
			}
		};

		uploadHeadCallBack = new ActionCallBack() {


			@Override
			public void onActionResult(int resultId, Object obj) {
				// Result 1 means the upload succeeded and obj is the new image URL. It is saved
				// into the model before the profile update, so one update carries both the photo
				// and the text fields.
				if (resultId == 1) {
					headUrl = (String) obj;
					mPersonalInfo.setImageUrl((String) obj);
					// The previous update task is cancelled before it is replaced, so at most one
					// task is kept.
					if (mUpdataUserInfoControl != null) {
						mUpdataUserInfoControl.cancel();
					}
					mUpdataUserInfoControl = new PersonalInfoTask(PersonalIofoEditActivity.this);
					mUpdataUserInfoControl.updatePersonalInfo(LoginManager.getUserInfo().getUserName(), mPersonalInfo,
							updataUserInfoCallBack);
				} else {

					// On upload failure the progress dialog is closed and no profile update is
					// sent.
					DialogManager.getInstance().dismissProgress();
				}
			}
		};

		updataUserInfoCallBack = new ActionCallBack() {


			@Override
			public void onActionResult(int resultId, Object obj) {
				// Progress is dismissed for every result; only result 1 publishes the model and
				// closes the screen, so on failure the user stays on the form.
				DialogManager.getInstance().dismissProgress();
				if (resultId == 1) {
					DialogManager.getInstance().updatePersonalInfo(mPersonalInfo);
					finish();
				}
			}
		};

	}

	@Override
	public void onClick(View view) {
		// Views are told apart by comparing ids with the stored views.
		if (view.getId() == imgBack.getId()) {
			finish();
		} else if (view.getId() == myHeadLayout.getId()) {
			DialogManager.getInstance().showChoosePhoto(PersonalIofoEditActivity.this, mChoosePhotoFromCallBack);
		} else if (view.getId() == birthdayLayout.getId()) {
			DialogManager.getInstance().showSelectData(PersonalIofoEditActivity.this,
					mPersonalInfo.getBirthday(), mSelectDataCallBack);
		} else if (view.getId() == tvAddress.getId()) {
			String cityId = mPersonalInfo.getCityiId();
			DialogManager.getInstance().showSelectAddress(PersonalIofoEditActivity.this, cityId, mSelectAddressCallBack);
		} else if (view.getId() == btnSave.getId()) {
			saveUserInfo();
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case CAMERA_OK:
				// On a grant the photo-source dialog is closed before the camera opens; on a
				// denial or an empty result a toast asks the user to enable the permission by
				// hand.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					DialogManager.getInstance().dismissChoosePhoto();
					selectCamera();
				} else {
					ToastUtils.showToast("相机权限未开启，请手动打开相机权限",PersonalIofoEditActivity.this);
				}
				break;
		}
	}
	/**
	 * 打开照相机
	 */
	public void selectCamera() {
		// A timestamp file name in the picture cache gives each capture its own file; request code
		// 2 is handled in onActivityResult.
		file = new File(FileUtils.getPicCacheDir(), System.currentTimeMillis() + ".jpg");
		takePhotoSavePath = file.getAbsolutePath();
		PhotoUtils.takePhoto(PersonalIofoEditActivity.this, 2, file);
	}

	/**
	 * 图片库取
	 */
	public void selectPickPhoto() {
		// Same file naming as selectCamera; the file becomes the crop output after a gallery pick
		// with request code 1.
		file = new File(FileUtils.getPicCacheDir(), System.currentTimeMillis() + ".jpg");
		takePhotoSavePath = file.getAbsolutePath();
		PhotoUtils.pickPhoto(PersonalIofoEditActivity.this, 1, file);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so head keeps its previous value.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// Gallery pick: the chosen Uri is cropped at 200 by 200 into takePhotoSavePath,
				// and the crop returns with code 100.
				case 1:
					Uri selectedUri = data.getData();
					Intent intent1 = PhotoUtils.buildCropIntent(selectedUri, takePhotoSavePath, 200, 200, 200, 200);
					startActivityForResult(intent1, 100);
					break;
				case 2:
					// Camera shot: PhotoUtils gets 100 as the follow-up request code and returns
					// the path to use, which replaces takePhotoSavePath.
					takePhotoSavePath = PhotoUtils.onPhotoFromCamera(PersonalIofoEditActivity.this, 100, takePhotoSavePath, 200, 200, 1, true);
					break;
				case 100:
					// Crop done: the saved file is decoded with 1000 by 1000 passed as the limits
					// and shown at once, but it is uploaded only on save.
					head=PhotoUtils.getLocalImage(new File(takePhotoSavePath),1000,1000);
					ivHead.setImageBitmap(head);
					break;
			}
		}
	}

	private void saveUserInfo() {
		String nick = etNick.getText().toString();
		String name = etName.getText().toString();
		String phone = etPhone.getText().toString();
		String address = etAddress.getText().toString();
		String email = etEmail.getText().toString();

		// The checks run in order and stop at the first failure with a toast, so nothing is sent
		// until every field passes.
		if (TextUtils.isEmpty(nick)) {
			ToastUtils.showToast("昵称不得为空",PersonalIofoEditActivity.this);
			return;
		}

		// Any single space, even inside the text such as "a b", rejects the nickname; the real
		// name check below works the same way.
		if(nick.indexOf(" ")!=-1)
		{
			ToastUtils.showToast("昵称不得含有空格",PersonalIofoEditActivity.this);
			return;
		}



		if (TextUtils.isEmpty(name)) {
			ToastUtils.showToast("真实姓名不得为空",PersonalIofoEditActivity.this);
			return;
		}

		if(name.indexOf(" ")!=-1)
		{
			ToastUtils.showToast("真实姓名不得含有空格",PersonalIofoEditActivity.this);
			return;
		}







		if (!Validator.isPhoneNumber(phone)){
			ToastUtils.showToast("请输入正确的手机号",PersonalIofoEditActivity.this);
			return;
		}

		if (!Validator.isEmail(email)) {
			ToastUtils.showToast("请输入正确的邮箱地址",PersonalIofoEditActivity.this);
			return;
		}

		// Progress is shown before the network calls; both callbacks dismiss it.
		DialogManager.getInstance().showProgress(this, "保存中...");
		mPersonalInfo.setUserIName(nick);
		mPersonalInfo.setAddress(address);
		mPersonalInfo.setRealName(name);
		mPersonalInfo.setPhone(phone);
		mPersonalInfo.setEmail(email);

		// Without a new head bitmap only the profile update runs; with one, the upload runs first
		// and uploadHeadCallBack chains the update.
		if (head == null) {
			if (mUpdataUserInfoControl != null) {
				mUpdataUserInfoControl.cancel();
			}

			mUpdataUserInfoControl = new PersonalInfoTask(PersonalIofoEditActivity.this);
			mUpdataUserInfoControl.updatePersonalInfo(LoginManager.getUserInfo().getUserName(), mPersonalInfo,
					updataUserInfoCallBack);
		} else {

			if (mUploadHeadControl != null) {
				mUploadHeadControl.cancelTask();
			}

			mUploadHeadControl = new PhotoUploader(this);
			mUploadHeadControl.uploadPhoto(head, uploadHeadCallBack);
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back press reports RESULT_CANCELED and finishes directly, returning false instead of
			// calling the default key handling.
			setResult(RESULT_CANCELED);
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both tasks are cancelled so their callbacks do not touch this finished activity.
		if (mUploadHeadControl != null) {
			mUploadHeadControl.cancelTask();
		}

		if (mUpdataUserInfoControl != null) {
			mUpdataUserInfoControl.cancel();
		}

		if (head != null) {
			// The bitmap is recycled only if it is not already recycled, and head is cleared so it
			// is not reused.
			if (!head.isRecycled()) {
				head.recycle();
				head = null;
			}
		}
	}
}
