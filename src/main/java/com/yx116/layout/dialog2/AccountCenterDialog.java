/*
 * Full-screen account center that shows the logged-in user's profile, VIP progress, vouchers,
 * balance and phone binding, and opens related dialogs when rows are tapped. onCreate inflates the
 * layout, looks up each view by name, routes clicks to onClick and builds actionCallback. Each
 * show opens a progress dialog and starts a new PersonalInfoController load that reports to
 * actionCallback, and bindPersonalInfo fills the views from a PersonalInfo. mPersonalInfo is the
 * shared profile that onClick, updatePersonalInfo and updateBindPhone read or change. Attaching
 * the window clears WindowOverlayManager's views, and detaching cancels pending tasks and
 * refreshes the overlay.
 */
package com.yx116.layout.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.PersonalInfoController;
import com.yx116.layout.base.BaseFullScreenDialog;
import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.constant.UrlConstants;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.dialog3.IntentNavigator;
import com.yx116.layout.dialog3.WindowOverlayManager;
import com.yx116.layout.image.ImageLoader;
import com.yx116.layout.image.ImageQueueType;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.DeviceUtils;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.widget.CircleImageView;

public class AccountCenterDialog extends BaseFullScreenDialog implements View.OnClickListener {

	private View contentView;
	/** header view **/
	private ImageView imgClose;
	private TextView tvTitle;
	private TextView tvVersion;
	private RelativeLayout rlUpdateInfo;
	private LinearLayout layoutUpdatePwd;
	private LinearLayout layoutUserSafety;
	private LinearLayout layoutPayRecord;
	private LinearLayout layoutVoucher;
	private LinearLayout layoutLbPay;
	private LinearLayout layoutCustomerService;
	private LinearLayout layoutDeleteAccount;
	private Button btnSwitchAccount;
	private TextView tvFloatUsername;
	private TextView tvSafetyState;
	private TextView tvVoucherNum;
	private TextView tvLbBalance;
	private TextView etPersonalName;
	private CircleImageView ivPersonalLogo;

	/** vip data **/
	private ImageView ivVipLogo;
	private ProgressBar vipProgressBar;
	private TextView tvVipName;
	private TextView tvVipProgress;

	/**
	 * A new controller is created on each show, and the previous one's tasks are cancelled first.
	 */
	private PersonalInfoController accountRequest;

	private ActionCallBack actionCallback;

	/**
	 * Package-visible. updatePersonalInfo, updateBindPhone and onClick dereference it without a
	 * null check, so it must be set before they run.
	 */
	PersonalInfo mPersonalInfo;
	
	private ImageLoader mImageLoader;
	
	public AccountCenterDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ResourceReflector.getInstance(mContext).inflateLayout(
				"yl_dialog_account_center");
		setContentView(contentView);
		
		mImageLoader = ImageLoader.getInstance(3, ImageQueueType.LIFO);
		
		// The views must exist before listeners are attached, so initViews runs before
		// initListener.
		initViews();
		initListener();
		initCallBack();
	}

	private void initViews() {
		imgClose = (ImageView) ResourceReflector
				.getInstance(mContext).findView(contentView, "win_close");

		tvTitle = (TextView) ResourceReflector.getInstance(
				mContext).findView(contentView, "win_title");
		tvFloatUsername = (TextView) ResourceReflector.getInstance(
				mContext).findView(contentView, "tv_float_username");
		tvSafetyState = (TextView) ResourceReflector.getInstance(
				mContext).findView(contentView, "tv_safety_state");
		tvVoucherNum = (TextView) ResourceReflector.getInstance(
				mContext).findView(contentView, "tv_voucher_num");
		tvLbBalance = (TextView) ResourceReflector.getInstance(
				mContext).findView(contentView, "tv_lb_balance");
		etPersonalName = (TextView) ResourceReflector.getInstance(
				mContext).findView(contentView, "et_personal_iname");
		ivPersonalLogo = (CircleImageView) ResourceReflector
				.getInstance(mContext).findView(contentView, "iv_personal_logo");

		layoutUpdatePwd = (LinearLayout) ResourceReflector
				.getInstance(mContext).findView(contentView, "layout_update_pwd");
		layoutUserSafety = (LinearLayout) ResourceReflector
				.getInstance(mContext).findView(contentView, "layout_user_safety");
		layoutPayRecord = (LinearLayout) ResourceReflector.getInstance(
				mContext).findView(contentView, "layout_pay_record");
		layoutVoucher = (LinearLayout) ResourceReflector.getInstance(
				mContext).findView(contentView, "layout_voucher");
		layoutCustomerService = (LinearLayout) ResourceReflector
				.getInstance(mContext).findView(contentView, "layout_customer_service");
		layoutDeleteAccount = (LinearLayout) ResourceReflector
				.getInstance(mContext).findView(contentView, "layout_delete_accout");
		layoutLbPay = (LinearLayout) ResourceReflector.getInstance(
				mContext).findView(contentView, "layout_lb_pay");
		btnSwitchAccount = (Button) ResourceReflector.getInstance(
				mContext).findView(contentView, "bnt_switch_account");
		rlUpdateInfo = (RelativeLayout) ResourceReflector
				.getInstance(mContext).findView(contentView, "rl_update_info");
		vipProgressBar = (ProgressBar) ResourceReflector.getInstance(
				mContext).findView(contentView, "vipProgressBar");
		tvVipName = (TextView) ResourceReflector.getInstance(
				mContext).findView(contentView, "tv_vip_name");
		tvVipProgress = (TextView) ResourceReflector
				.getInstance(mContext).findView(contentView, "tv_vip_progress");
		ivVipLogo = (ImageView) ResourceReflector.getInstance(
				mContext).findView(contentView, "iv_vip_logo");
		tvVersion = (TextView)ResourceReflector.getInstance(mContext).findView(contentView, "tv_version");

		// When logging is disabled the switch-account button is hidden, though initListener still
		// sets its listener.
		if (!UrlConstants.loggingEnabled) {
			btnSwitchAccount.setVisibility(View.GONE);
		}
		tvTitle.setText("个人中心");
		tvVersion.setText("v1.1");
		imgClose.setVisibility(View.VISIBLE);
		// The default avatar stays until bindPersonalInfo or updatePersonalInfo supplies an image
		// URL.
		ivPersonalLogo.setImageDrawable(ResourceReflector
				.getInstance(mContext).getDrawable("personal_default_img"));
	}

	private void initListener() {
		imgClose.setOnClickListener(this);
		rlUpdateInfo.setOnClickListener(this);
		layoutUpdatePwd.setOnClickListener(this);
		layoutUserSafety.setOnClickListener(this);
		layoutPayRecord.setOnClickListener(this);
		layoutVoucher.setOnClickListener(this);
		layoutLbPay.setOnClickListener(this);
		layoutCustomerService.setOnClickListener(this);
		layoutDeleteAccount.setOnClickListener(this);
		btnSwitchAccount.setOnClickListener(this);
	}

	private void initCallBack() {
		actionCallback = new PersonalInfoCallBack(this);
	}

	/**
	 * Fills every data view from personalInfo. Experience and next-level points are strings parsed
	 * with Integer.valueOf, so both must be numeric and the points must be non-zero, or this
	 * throws.
	 */
	final void bindPersonalInfo(PersonalInfo personalInfo) {
		mImageLoader.loadImage(personalInfo.getRankImage(), ivVipLogo,true);
		vipProgressBar.setMax(100);
		// Integer percentage. Experience "30" with next level "120" gives 3000 / 120 = 25.
		// Multiplying before dividing keeps the value that dividing first would truncate to 0.
		vipProgressBar.setProgress((Integer
				.valueOf(personalInfo.getExperience()) * 100)
				/ Integer.valueOf(personalInfo.getNextLevlePoints()));
		tvVipName.setText("VIP" + personalInfo.getVipLevle());
		tvVipProgress.setText(personalInfo.getExperience() + "/"
				+ personalInfo.getNextLevlePoints());

		// A null voucher list and an empty one both show zero.
		if (personalInfo.getVoucherList() != null
				&& personalInfo.getVoucherList().size() > 0) {
			tvVoucherNum.setText(personalInfo.getVoucherList().size() + " 张");
		} else {
			tvVoucherNum.setText("0 张");
		}

		tvLbBalance.setText("牛币余额：" + personalInfo.getLbBalance());

		// An empty or null phone shows the not-set text, and any other value shows the bound text.
		if (TextUtils.isEmpty(personalInfo.getBindPhone())) {
			tvSafetyState.setText("未设置");
		} else {
			tvSafetyState.setText("已绑定");
		}

		tvFloatUsername.setText(personalInfo.getUsername());
		etPersonalName.setText(personalInfo.getUserIName());
		// The default drawable is set before loadImage, so the view holds it until the loader
		// replaces it.
		ivPersonalLogo.setImageDrawable(ResourceReflector.getInstance(
				mContext).getDrawable("personal_default_img"));
		
		mImageLoader.loadImage(personalInfo.getImageUrl(), ivPersonalLogo,true);
	}

	/**
	 * Merges an edited profile into mPersonalInfo. The incoming object is cloned, the listed
	 * account fields are copied onto the clone from the current mPersonalInfo, and the clone
	 * replaces it. Only the nickname and avatar views are refreshed.
	 */
	public void updatePersonalInfo(PersonalInfo personalInfo) {
		PersonalInfo cachedInfo;
		try {
			cachedInfo = (PersonalInfo) personalInfo.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			// If cloning is refused, the caller's own object is changed and kept.
			cachedInfo = personalInfo;
		}
		// keep the fields the edited info does not carry
		cachedInfo.setVoucherList(this.mPersonalInfo.getVoucherList());
		cachedInfo.setPassword(this.mPersonalInfo.getPassword());
		cachedInfo.setLbBalance(this.mPersonalInfo.getLbBalance());
		cachedInfo.setEmail(this.mPersonalInfo.getEmail());
		cachedInfo.setBindPhone(this.mPersonalInfo.getBindPhone());
		cachedInfo.setExperience(this.mPersonalInfo.getExperience());
		cachedInfo.setVipLevle(this.mPersonalInfo.getVipLevle());
		cachedInfo.setNextLevlePoints(this.mPersonalInfo
				.getNextLevlePoints());
		cachedInfo.setIntegral(this.mPersonalInfo.getIntegral());
		cachedInfo.setGametoken(this.mPersonalInfo.getGametoken());
		this.mPersonalInfo = cachedInfo;
		etPersonalName.setText(personalInfo.getUserIName());
		ivPersonalLogo.setImageDrawable(ResourceReflector
				.getInstance(mContext).getDrawable("personal_default_img"));
		
		mImageLoader.loadImage(personalInfo.getImageUrl(), ivPersonalLogo,true);
	}
	
	public void updateBindPhone(String string) {
		// Stores the new phone, then updates the safety label with the same empty check that
		// bindPersonalInfo uses.
		mPersonalInfo.setBindPhone(string);
		if (TextUtils.isEmpty(string)) {
			tvSafetyState.setText("未设置");
		} else {
			tvSafetyState.setText("已绑定");
		}
	}

	@Override
	public void onClick(View v) {
		// Views are matched by id, comparing against each field's id in turn.
		int id = v.getId();
		if (id == imgClose.getId()) {
			DialogManager.getInstance().dismissAccountCenter();
		} else if (id == rlUpdateInfo.getId()) {
			IntentNavigator.startPersonalInfoEdit(DeviceUtils
					.getActivity(mContext), mPersonalInfo);
		} else if (id == layoutUpdatePwd.getId()) {
			DialogManager.getInstance().showUpdatePwd(mContext);
		} else if (id == layoutUserSafety.getId()) {
			// With no bound phone the bind dialog opens, and with a bound phone the account-safety
			// dialog opens. Both receive the logged-in username from LoginManager.
			if (TextUtils.isEmpty(mPersonalInfo.getBindPhone())) {
				DialogManager.getInstance().showBindSafety(mContext, mPersonalInfo.getBindPhone(), LoginManager.getUserInfo().getUserName());
			} else {
				DialogManager.getInstance().showAccountSafety(mContext, mPersonalInfo.getBindPhone(), LoginManager.getUserInfo().getUserName());
			}
		} else if (id == layoutPayRecord.getId()) {
			DialogManager.getInstance().showPayRecord(mContext);
		} else if (id == layoutVoucher.getId()) {
			DialogManager.getInstance().showDepositBox(mContext);
		} else if (id == layoutLbPay.getId()) {
			String url = UrlConstants.mobileBaseUrl;
			// The username is added as a query parameter only when it is non-empty.
			if (!TextUtils.isEmpty(LoginManager.getUserInfo().getUserName()))
				url = url + "?username=" + LoginManager.getUserInfo().getUserName();
			DialogManager.getInstance().showWebPage(mContext, "牛币充值", url);
		} else if (id == layoutCustomerService.getId()) {
			ToastUtils.showToast(
					"客服功能暂未开启", mContext);
		} else if (id == layoutDeleteAccount.getId()) {
			DialogManager.getInstance().showDeleteAccount(mContext, mPersonalInfo.getBindPhone(), LoginManager.getUserInfo().getUserName());
		} else if (id == btnSwitchAccount.getId()) {
			// Switching account first shows a confirmation dialog, and LogoutClickListener handles
			// the confirm.
			DialogManager.getInstance().showClickable(mContext, new LogoutClickListener(this));
		}
	}

	@Override
	public void show() {
		super.show();
		// Cancelling the progress dialog is routed to SafetyCancelListener, which is given this
		// dialog.
		Dialog progress = (Dialog) DialogManager.getInstance().showProgress(mContext, "正在加载中...");
		progress.setOnCancelListener(new SafetyCancelListener(this));

		// Each show replaces the controller, and the old controller's tasks are cancelled first so
		// that only the newest load is tied to this dialog.
		if (accountRequest != null) {
			accountRequest.cancelTasks();
		}
		accountRequest = new PersonalInfoController(mContext);
		accountRequest.loadPersonalInfo(new UserInfo(LoginManager
				.getUserInfo(), false), actionCallback);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Overlay views are removed while this dialog is attached, and onDetachedFromWindow calls
		// refreshOverlay to restore them.
		WindowOverlayManager.getInstance().removeAllViews();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Detaching cancels any load still running, because its results would go to views that are
		// no longer shown.
		if (accountRequest != null) {
			accountRequest.cancelTasks();
		}
		WindowOverlayManager.getInstance().refreshOverlay(mContext);
	}
}
