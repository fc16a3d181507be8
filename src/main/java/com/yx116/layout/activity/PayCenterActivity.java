/*
 * Runs the payment screen for one game order. It reads the order from the launching intent, loads
 * vouchers, and later loads the 牛币 balances, all through async loaders that report back through
 * callback objects created in initCallBack. The user picks a voucher and a payment channel.
 * refreshPayData and checkBalance then rebuild the amount shown and the pay button's state from
 * shared fields: the selected voucher and channel, the two balances and their freeze flags, and
 * the two balance checkboxes. pay() packs that state into a PayInfoWrapper for
 * PayChannelController. The per-channel result methods either close the screen and notify the
 * callback in CallbackRegistry, or show a cancel prompt.
 */
package com.yx116.layout.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.shengpay.express.smc.enums.TransStatus;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.AccountInfoLoader;
import com.yx116.layout.account.HttpTaskRequester;
import com.yx116.layout.account.VoucherListLoader;
import com.yx116.layout.pay.PayChannelController;
import com.yx116.layout.adapter.PayInfoAdapter;
import com.yx116.layout.adapter.VoucherAdapter;
import com.yx116.layout.base.BaseActivity;
import com.yx116.layout.bean.PayInfo;
import com.yx116.layout.bean.PayInfoWrapper;
import com.yx116.layout.bean.PayOrderInfo;
import com.yx116.layout.bean.PayVoucher;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.CallbackRegistry;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.widget.NoScrollListView;
import com.yx116.layout.widget.PayGridview;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * PayCenterActivity
 * 支付中心
 */
public class PayCenterActivity extends BaseActivity implements OnClickListener,OnItemClickListener {

	private TextView tvTitle;  //标题--充值方式名称
	private ImageView imgClose;
	
	private TextView moneyText;
	private TextView gameText;
	private TextView accountText;
	
	private PayGridview gridView;  //其他充值方式
	private View viewLine;  //分割线
	private View payView;  //分割线下布局 
	private Button payBtn;  //支付按钮
	private RelativeLayout chitLayout;  //代金券布局
	private RelativeLayout paymodLayout;  //充值方式布局

	private NoScrollListView chitList;
	private LinearLayout lbLayout;  //元宝部分布局
	
	private TextView sumText;  //计算结果
	private TextView sumProcessText;  //算式进程
	private RelativeLayout calculateLayout; 
	
	RelativeLayout lbExlusiveLayout;  //专享元宝
	private RelativeLayout lbMixLayout;  //混合支付元宝
	
	private CheckBox cbUseLBOther;
	TextView lbOtherText;
	TextView lbBalanceText;
	private CheckBox cbUseLBMix;
	private TextView lbPaymoneyText;
	
	private TextView chooseVouchersText;  //选择代金卷Text
	private ImageView arrowVouchers;  //展开代金卷箭头
	private ImageView arrowPay;  //展开其他充值方式箭头
	private Button refresh;
	private TextView lbStateText;
	
	VoucherAdapter mRechargeVoucherAdapter;
	PayInfoAdapter mPayTypeAdapter;
	
	/**
	 * Each loader or controller below is kept in a field so a running request can be cancelled
	 * before a replacement starts, and again in onDestroy.
	 */
	private VoucherListLoader mGetVoucherListControl;  // 获取代金券列表
    private ActionCallBack getVoucherCallBack;
	
    private AccountInfoLoader mGetAllLBInfoControl;
    private ActionCallBack getLBInfoCallBack;
    
    HttpTaskRequester mGetPayInfoControl;
    ActionCallBack getPayInfoCallBack;
	
    private PayChannelController mPayControl;
    private ActionCallBack payOverCallBack;
    
	private View contentView;
	
	/**
	 * Balances start at -1. Every test below uses > 0 or >= an amount, so a balance that has not
	 * loaded yet acts as empty and keeps the mixed and exclusive options hidden.
	 */
	int mLBBalance=-1;
	int mZSLBBalance=-1;
	boolean isLBFreeze=false;
	boolean isZSLBFreeze=false;
	/**
	 * Set only by checkBalance from the checkbox states; pay() reads them to choose the bank code
	 * for channel 3.
	 */
	private boolean isUsingLBOther=false;
	private boolean isUsingLBMix=false;
	
	/**
	 * Starts true. refreshPayData clears it only when the selected voucher has an empty name, and
	 * the placeholder voucher has a name.
	 */
	boolean isUsingVoucher=true; 
	PayVoucher selectPayVoucher;
	private PayInfo selectPayInfo;  // 当前选中的充值方式
	
	ArrayList<PayVoucher> payVoucherList;  
	
	/**
	 * Index into payInfoList of the chosen channel, or -1 before the first grid click; onItemClick
	 * uses it to map grid positions back to payInfoList.
	 */
	private int lastPosition=-1;
	
    /**
     * payInfoList holds every channel; currentPayInfoList is what the grid shows, which is the
     * full list minus the selected channel.
     */
    ArrayList<PayInfo> payInfoList;
    ArrayList<PayInfo> currentPayInfoList;

    
	PayOrderInfo mPayOrderInfo; 

	public PayCenterActivity() {
		// 永不执行，仅引用补丁库的AntilazyLoad类
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
		// The layout is looked up by resource name through ResourceReflector, the same way every
		// view in initView is.
		contentView = ResourceReflector.getInstance(this).inflateLayout("yl_activity_paycenter");
		setContentView(contentView);
		// A touch outside the window does not close it, so the screen is left only through the
		// close button, the back key or a payment result.
		setFinishOnTouchOutside(false);
		
		// initView must come before initData, because initData attaches adapters to chitList and
		// gridView. initCallBack must come before the load below, which is passed
		// getVoucherCallBack.
		initView();
		initData();
		initCallBack();
		initListener();

		DialogManager.getInstance().showProgress(this, "正在加载...");
	    mGetVoucherListControl = new VoucherListLoader(this);
	    // The voucher list is requested for this order's server number and user name;
	    // mPayOrderInfo was filled by initData just above.
	    mGetVoucherListControl.loadVouchers(mPayOrderInfo.getServerNum(), mPayOrderInfo.getUserName(), getVoucherCallBack); 
	}
	
    /**
     * 初始化View
     */
	private void initView(){
		tvTitle=(TextView) ResourceReflector.getInstance(this).findView(contentView, "recharge_title");
		imgClose=(ImageView) ResourceReflector.getInstance(this).findView(contentView, "recharge_close");
		
		moneyText=(TextView) ResourceReflector.getInstance(this).findView(contentView, "recharge_money");
		gameText=(TextView) ResourceReflector.getInstance(this).findView(contentView, "recharge_game");
		accountText=(TextView) ResourceReflector.getInstance(this).findView(contentView, "recharge_account");

		gridView=(PayGridview) ResourceReflector.getInstance(this).findView(contentView, "recharge_grid");
		viewLine=ResourceReflector.getInstance(this).findView(contentView, "view_line");
		payView=ResourceReflector.getInstance(this).findView(contentView, "pay");
		payBtn=(Button) ResourceReflector.getInstance(this).findView(contentView, "recharge_pay");
	    chitLayout=(RelativeLayout) ResourceReflector.getInstance(this).findView(contentView, "recharge_chit");
	    paymodLayout=(RelativeLayout) ResourceReflector.getInstance(this).findView(contentView, "recharge_pay_mod"); //点击展开变更其他充值方式
	    chitList=(NoScrollListView) ResourceReflector.getInstance(this).findView(contentView, "recharge_chit_list");
	    lbLayout=(LinearLayout) ResourceReflector.getInstance(this).findView(contentView, "lb");
	    
	    sumText=(TextView) ResourceReflector.getInstance(this).findView(contentView, "recharge_sum");
	    sumProcessText=(TextView) ResourceReflector.getInstance(this).findView(contentView, "recharge_sum_process");
	    calculateLayout=(RelativeLayout) ResourceReflector.getInstance(this).findView(contentView, "recharge_calculate");
	   
	    lbExlusiveLayout=(RelativeLayout) ResourceReflector.getInstance(this).findView(contentView, "rl_lb_exlusive");
	    lbMixLayout=(RelativeLayout) ResourceReflector.getInstance(this).findView(contentView, "rl_lb_mix");
	    cbUseLBOther = (CheckBox) ResourceReflector.getInstance(this).findView(contentView, "cb_lb_exlusive");
	    cbUseLBMix = (CheckBox) ResourceReflector.getInstance(this).findView(contentView, "cb_lb_mix");
	    
	    lbOtherText=(TextView) ResourceReflector.getInstance(this).findView(contentView, "lb_exlusive");
	                                                                       
	    lbBalanceText=(TextView) ResourceReflector.getInstance(this).findView(contentView, "lb_balance");
	    lbPaymoneyText=(TextView) ResourceReflector.getInstance(this).findView(contentView, "lb_paymoney");
	    
	    chooseVouchersText=(TextView) ResourceReflector.getInstance(this).findView(contentView, "choose_vouchers");
	    chooseVouchersText=(TextView) ResourceReflector.getInstance(this).findView(contentView, "choose_vouchers");
	    arrowVouchers=(ImageView) ResourceReflector.getInstance(this).findView(contentView, "recharge_arrow_1");
	    arrowPay=(ImageView) ResourceReflector.getInstance(this).findView(contentView, "recharge_arrow_2");
	    refresh=(Button) ResourceReflector.getInstance(this).findView(contentView, "recharge_refresh");
	    lbStateText=(TextView) ResourceReflector.getInstance(this).findView(contentView, "lbState");
		 
	    // The divider stays hidden until the first channel is chosen in the grid.
	    viewLine.setVisibility(View.GONE);
	    // An empty ColorDrawable replaces the grid's default selection highlight.
	    gridView.setSelector(new ColorDrawable());
	}
	
	private void initData(){
		// The order arrives as a Serializable extra under "order_info"; every later step reads
		// amount, user and server from it.
		mPayOrderInfo = (PayOrderInfo) getIntent().getSerializableExtra("order_info");
		payVoucherList=new ArrayList<PayVoucher>();
		// Both lists are filled and changed in place later, and the matching adapter is notified
		// after each change.
		mRechargeVoucherAdapter=new VoucherAdapter(this, payVoucherList);
		payInfoList=new ArrayList<PayInfo>();
		currentPayInfoList=new ArrayList<PayInfo>();
		mPayTypeAdapter=new PayInfoAdapter(this,currentPayInfoList);
		
		chitList.setAdapter(mRechargeVoucherAdapter);
		gridView.setAdapter(mPayTypeAdapter);
		
	}
	
	private void initListener(){
		imgClose.setOnClickListener(this);
		refresh.setOnClickListener(this);
		chitLayout.setOnClickListener(this);
		paymodLayout.setOnClickListener(this);
		payBtn.setOnClickListener(this);
		imgClose.setOnClickListener(this);
		cbUseLBOther.setOnClickListener(this);
		cbUseLBMix.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		chitList.setOnItemClickListener(this);
	}
	
    final void refreshPayData() {  //初始化
        // For example, an amount of 1234.5 is shown as "1,234.50元".
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

        moneyText.setText(decimalFormat.format(mPayOrderInfo.getAmount()) + "元");
        gameText.setText("游 戏：" + LoginManager.getUserInfo().getGameName());
        accountText.setText("帐 号：" + mPayOrderInfo.getUserName());  
        
        if (payVoucherList != null && payVoucherList.size() > 0) {  //如果有代金券
        	                                              
				// Sorts vouchers with VoucherAmountComparator: by face amount, smallest first.
				Collections.sort(payVoucherList, new VoucherAmountComparator(this));
            
            //设置默认选中代金券        	
            if (Double.parseDouble(mPayOrderInfo.getAmount()+"") >= Double.parseDouble(payVoucherList.get(0).getType_Minimum())) {
            	payVoucherList.get(0).setIsSelect("1");  //设置第一张代金券默认使用
              	selectPayVoucher = new PayVoucher(payVoucherList.get(0));
            }
            
            // A placeholder voucher with amount 0 and id "-1" is put at index 0. The real vouchers
            // move down by one, so a pre-selected voucher ends up at index 1.
            PayVoucher unSelectVoucher=new PayVoucher();
            unSelectVoucher.setType_name("未选择代金券");
            unSelectVoucher.setType_id("-1");
            unSelectVoucher.setType_Minimum("0");
            unSelectVoucher.setType_amount("0");
            unSelectVoucher.setUsing("0");
            
            // With no usable voucher, the placeholder becomes the selection, so the deduction is 0
            // and selectPayVoucher is never null after this branch.
            if (selectPayVoucher == null) {
            	unSelectVoucher.setIsSelect("1"); //如果一张都没有选中
            	selectPayVoucher =new PayVoucher(unSelectVoucher);
			}
            payVoucherList.add(0, unSelectVoucher)  ;
            mRechargeVoucherAdapter.notifyDataSetChanged();
		} else {    //没有代金卷
			// With no vouchers the sum is shown as the full amount minus 0, and selectPayVoucher
			// keeps whatever value it had.
			sumProcessText.setText(mPayOrderInfo.getAmount() + "-" + 0 + "=");
            sumText.setText(mPayOrderInfo.getAmount() + "");
		}
        
        if (selectPayVoucher != null) {  //改变选中项
            if (TextUtils.isEmpty(selectPayVoucher.getType_amount())) {
				selectPayVoucher.setType_amount("0.0");
			}
            BigDecimal deduction = new BigDecimal(selectPayVoucher.getType_amount());
            // The deduction is subtracted with BigDecimal from the amount's string form, and a
            // negative result is clamped to 0. For example, amount 30 with a voucher of 50 gives
            // -20, which is shown as 0.
            double result = new BigDecimal(mPayOrderInfo.getAmount() + "").subtract(deduction).doubleValue();    
            if (result < 0) {
                result = 0;
            }
            
            if(TextUtils.isEmpty(selectPayVoucher.getType_name())){
            	isUsingVoucher = false;
            	chooseVouchersText.setText("选择代金券");
            }else{
            	isUsingVoucher = true;
                chooseVouchersText.setText(selectPayVoucher.getType_name());
            }
            
            sumProcessText.setText(mPayOrderInfo.getAmount() + "-" + deduction + "=");
            sumText.setText(result+"");
        }
        mPayTypeAdapter.notifyDataSetChanged();  //更新充值方式
    }
 
	private void refreshLB(){
		DialogManager.getInstance().showProgress(this, "正在查询牛币余额...");
		if (mGetAllLBInfoControl != null) {
            mGetAllLBInfoControl.cancelRequests();
        }
        mGetAllLBInfoControl = new AccountInfoLoader(this);
        mGetAllLBInfoControl.loadAccountInfo(mPayOrderInfo.getUserName(), getLBInfoCallBack ); 
	}
	
	/**
	 * Recomputes the payable amount, which checkbox panels are visible and whether the pay button
	 * is enabled. It runs after a voucher click on channel 3 and after either checkbox is clicked.
	 */
	final void checkBalance() {
		// paymoney starts at the full order amount and is reduced by the voucher only in the
		// branches below that subtract it. Unlike the displayed sum, that subtraction is not
		// clamped at 0.
		double paymoney=mPayOrderInfo.getAmount();
		// The mixed option is offered only when both balances are positive and neither is frozen.
		if((!isLBFreeze&&mLBBalance>0)&&(!isZSLBFreeze&&mZSLBBalance>0)){
			//两种牛币都未冻结且有余额
			lbMixLayout.setVisibility(View.VISIBLE);
			cbUseLBMix.setEnabled(true);
			if(!cbUseLBMix.isChecked()&&(selectPayVoucher!=null&&payVoucherList!=null&&payVoucherList.size()>0)){   
				//如果没有选择混合支付，则支付方式不跟随元宝而结果改变
				BigDecimal deduction = new BigDecimal(selectPayVoucher.getType_amount());
				paymoney= new BigDecimal(mPayOrderInfo.getAmount() + "").subtract(deduction).doubleValue();
			}else if(cbUseLBMix.isChecked()&&(selectPayVoucher!=null&&payVoucherList!=null&&payVoucherList.size()>0)){
				
				//如果选择了混合支付，只能选择列表第一项
				  for(int i=0;i<payVoucherList.size();i++){
	            	   if(i==0){  
	            		   payVoucherList.get(i).setIsSelect("1");
	            	   }else{
	            		   payVoucherList.get(i).setIsSelect("0");
	            	   }
	               }
				  
				  selectPayVoucher = new PayVoucher(payVoucherList.get(0));
				  mRechargeVoucherAdapter.notifyDataSetChanged();
				  
				  if (TextUtils.isEmpty(selectPayVoucher.getType_amount())) {
						selectPayVoucher.setType_amount("0.0");
					}
		            BigDecimal deduction = new BigDecimal(selectPayVoucher.getType_amount());
		            double result = new BigDecimal(mPayOrderInfo.getAmount() + "").subtract(deduction).doubleValue();    
		            if (result < 0) {
		                result = 0;
		            }
		            
		            if(TextUtils.isEmpty(selectPayVoucher.getType_name())){
		            	isUsingVoucher = false;
		            	chooseVouchersText.setText("选择代金券");
		            }else{
		            	isUsingVoucher = true;
		                chooseVouchersText.setText(selectPayVoucher.getType_name());
		            }
		            
		            sumProcessText.setText(mPayOrderInfo.getAmount() + "-" + deduction + "=");
		            sumText.setText(result+"");
			}
			 //合并支付时隐藏代金券选择
			if(cbUseLBMix.isChecked()){
				chitLayout.setVisibility(View.GONE);
				chitList.setVisibility(View.GONE);
			}else{
				chitLayout.setVisibility(View.VISIBLE);
				chitList.setVisibility(View.VISIBLE);
			}
			
		}else{
			 //有牛币冻结或余额为0，不能混合支付
			 isUsingLBMix=false;
			 // Outside the mixed-eligible case the mixed box is unchecked and disabled, so the
			 // mixed-sum branch further down can only run when neither balance is frozen.
			 cbUseLBMix.setChecked(false);
			 cbUseLBMix.setEnabled(false);
			 lbMixLayout.setVisibility(View.GONE);
			 if((selectPayVoucher!=null&&payVoucherList!=null&&payVoucherList.size()>0)){
				 
				//扣除代金券后的支付金额
				BigDecimal deduction = new BigDecimal(selectPayVoucher.getType_amount());
				paymoney= new BigDecimal(mPayOrderInfo.getAmount() + "").subtract(deduction).doubleValue();
			 }
		}
			
		 // The button state set here can be overwritten by the branches below, which run
		 // afterwards and set it again.
		 if(isLBFreeze){	 
			 lbStateText.setText("牛币已冻结，详情请联系客服！");
			 lbStateText.setVisibility(View.VISIBLE);
			 payBtn.setBackgroundDrawable(ResourceReflector.getInstance(this).getDrawable("_yl_btn_phone_code_gray"));
			 payBtn.setEnabled(false);
		 }else{
			 payBtn.setEnabled(true);
			 lbStateText.setText("");
			 lbStateText.setVisibility(View.GONE);
		 }
		 
		 // The exclusive balance is offered only when it is positive and not frozen.
		 if(mZSLBBalance>0&&!isZSLBFreeze){  
			 
			 cbUseLBOther.setEnabled(true);
			 lbExlusiveLayout.setVisibility(View.VISIBLE);
			 if(cbUseLBOther.isChecked()){
				 isUsingLBOther=true;
				 
				 // Paying from the exclusive balance alone excludes mixed payment, so the mixed
				 // box is cleared here as well as in onClick.
				 cbUseLBMix.setChecked(false); 
				 isUsingLBMix=false;  
				 
				 // Compares the int balance with the double amount. For example, a balance of 100
				 // against 80 to pay enables the button.
				 if(mZSLBBalance>=paymoney){
					 payBtn.setEnabled(true);
					 payBtn.setBackgroundDrawable(ResourceReflector.getInstance(this).getDrawable("login_button_icon"));
					 payBtn.setText("立即支付");
				 }else{
					 payBtn.setBackgroundDrawable(ResourceReflector.getInstance(this).getDrawable("_yl_btn_phone_code_gray"));
					 payBtn.setEnabled(false);
					 payBtn.setText("余额不足请充值后再试");
				 }
				
			 }else {
				isUsingLBOther=false;
				  
				 if(cbUseLBMix.isChecked()){   
					 
					isUsingLBMix=true;
					// Adds each unfrozen balance. For example, 30 + 60 = 90 covers 80 to pay,
					// while 30 + 40 = 70 does not.
					int mixbalance=0;
					if(!isLBFreeze){
						mixbalance+=mLBBalance;
					}
					
					if(!isZSLBFreeze){
						mixbalance+=mZSLBBalance;
					}
					
					if(mixbalance>=paymoney){
						 payBtn.setEnabled(true);
						 payBtn.setBackgroundDrawable(ResourceReflector.getInstance(this).getDrawable("login_button_icon"));
						 payBtn.setText("立即支付");
					 }else{
						 payBtn.setBackgroundDrawable(ResourceReflector.getInstance(this).getDrawable("_yl_btn_phone_code_gray"));
						 payBtn.setEnabled(false);
						 payBtn.setText("余额不足请充值后再试");
					 }
					
				}else{ 
					
					isUsingLBMix=false;

					// With neither checkbox ticked, only the ordinary balance is checked, and only
					// if it is not frozen.
					if (!isLBFreeze && mLBBalance >= paymoney) {
						payBtn.setEnabled(true);
						payBtn.setBackgroundDrawable(ResourceReflector.getInstance(this).getDrawable("login_button_icon"));
						payBtn.setText("立即支付");
					} else {
						payBtn.setBackgroundDrawable(ResourceReflector.getInstance(this).getDrawable("_yl_btn_phone_code_gray"));
						payBtn.setEnabled(false);
						payBtn.setText("余额不足请充值后再试");
					}
									
				}
			}
						
		 	// Re-colours the whole exclusive-balance label: orange when that balance is in use,
		 	// grey otherwise.
		 	SpannableStringBuilder styleBuilderZS = new SpannableStringBuilder(lbOtherText.getText().toString());  
		 	ForegroundColorSpan colorSpanZS=null;
			if(isUsingLBOther){
				colorSpanZS = new ForegroundColorSpan(Color.rgb(0xff, 0x77, 0x00));	   
			}else{
				colorSpanZS = new ForegroundColorSpan(Color.rgb(0xbf, 0xbf, 0xbf));  
			}
			
			styleBuilderZS.setSpan(colorSpanZS,0,lbOtherText.getText().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			lbOtherText.setText(styleBuilderZS);
		 }else{
			 // Without a usable exclusive balance its box is cleared, disabled and hidden, and
			 // only the ordinary balance decides the button.
			 isUsingLBOther=false;
			 cbUseLBOther.setChecked(false);
			 cbUseLBOther.setEnabled(false);
			 lbExlusiveLayout.setVisibility(View.GONE); 
			 
			 if(!isLBFreeze&&mLBBalance >= paymoney){
				 payBtn.setEnabled(true);
				 payBtn.setBackgroundDrawable(ResourceReflector.getInstance(this).getDrawable("login_button_icon"));
				 payBtn.setText("立即支付");
			 }else{
				 payBtn.setBackgroundDrawable(ResourceReflector.getInstance(this).getDrawable("_yl_btn_phone_code_gray"));
				 payBtn.setEnabled(false);
				 payBtn.setText("余额不足请充值后再试");
			 }
		 }
	}
	
	//  ============================支付代金券代码===============================
	
    /**
	 * 更换充值代金卷
	 */
    private void clickVoucherLayout() {

        // An empty or null list only shows a toast; otherwise each click toggles the voucher list
        // open or closed.
        if (payVoucherList == null || payVoucherList.size() == 0) {
            ToastUtils.showToastWithDuration(this, "没有代金券",Toast.LENGTH_SHORT);
        } else {
            if (chitList.isShown()) {
                chitList.setVisibility(View.GONE);
                arrowVouchers.setImageDrawable(ResourceReflector.getInstance(this).getDrawable("arrow_down"));
                // On collapse the label goes back to the selected voucher's name. While the list
                // is open, the label reads "选择代金券".
                if (isUsingVoucher) {
                    chooseVouchersText.setText(selectPayVoucher.getType_name());
                } else {
                    chooseVouchersText.setText("选择代金券");
                }
            } else {
                arrowVouchers.setImageDrawable(ResourceReflector.getInstance(this).getDrawable("arrow_up"));
                chooseVouchersText.setText("选择代金券");
                chitList.setVisibility(View.VISIBLE);
            }
        }
    }
	
    /**
     * 点击展开变更其他充值方式
     */
    private void clickOtherPayLayout() {
        // Toggles the grid of other channels and flips the arrow to match its new state.
        if (gridView.isShown()) {
            arrowPay.setImageDrawable(ResourceReflector.getInstance(this).getDrawable("arrow_down"));
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            arrowPay.setImageDrawable(ResourceReflector.getInstance(this).getDrawable("arrow_up"));
        }
    }

    private void  refreshCurrentPayType(){

		// Only channel id 3 shows the balance section and starts a balance query; every other
		// channel hides that section.
		payView.setVisibility(View.VISIBLE);
		if (selectPayInfo.getId()== 3) {
			lbLayout.setVisibility(View.VISIBLE);
			chitLayout.setVisibility(View.VISIBLE);
			calculateLayout.setVisibility(View.VISIBLE);
			lbPaymoneyText.setText(mPayOrderInfo.getAmount() + "");
			refreshLB();
		} else {
			lbLayout.setVisibility(View.GONE);
			chitLayout.setVisibility(View.VISIBLE);
			calculateLayout.setVisibility(View.VISIBLE);
		}
		
		tvTitle.setText(selectPayInfo.getPayname());
		// The button is re-enabled here before any balance reply arrives; for channel 3,
		// checkBalance may disable it again later.
		payBtn.setEnabled(true);
		payBtn.setText("立即支付");
	}
    
    /**
     * 点击事件，进行充值,进行判断是否是元宝充值，由本包进行充值
     */
    private void pay() {
    	  // For channel 3, a voucher whose using flag is "1" blocks payment with a toast before
    	  // any progress dialog appears.
    	  if (selectPayInfo.getId()== 3&&isUsingVoucher&&(selectPayVoucher!=null)&&(selectPayVoucher.getUsing().equals("1"))) {
          	
          	ToastUtils.showToastWithDuration(this, "该代金券使用中，请稍后再试！", Toast.LENGTH_SHORT);
          	return ; 
          }
    	  
    	  DialogManager.getInstance().showProgress(this, "正在支付中...");
    	 
    	  PayInfoWrapper payInfoWrapper=new PayInfoWrapper();
   		  payInfoWrapper.setAmount(mPayOrderInfo.getAmount());
   		  payInfoWrapper.setUserName(mPayOrderInfo.getUserName());
   		  payInfoWrapper.setOrder(mPayOrderInfo.getOrder());
		  payInfoWrapper.setServerNum(mPayOrderInfo.getServerNum());
		  payInfoWrapper.setServerName(mPayOrderInfo.getServerName());
		  payInfoWrapper.setPlayerName(mPayOrderInfo.getPlayerName());
		  payInfoWrapper.setExtra(mPayOrderInfo.getExtra());
		  payInfoWrapper.setProductName(mPayOrderInfo.getProductName());
		  // The whole voucher list, including the placeholder, is passed along with the order
		  // fields.
		  payInfoWrapper.setVoucherList(payVoucherList);
		  
		  payInfoWrapper.setPayMethod(selectPayInfo.getId());
		  // Because the placeholder counts as a used voucher, a payment with no real voucher still
		  // sends type "-1" with deduction "0".
		  if(isUsingVoucher&&selectPayVoucher!=null){ 
	   		  payInfoWrapper.setUseVoucher(true);
	   		  payInfoWrapper.setVouType(selectPayVoucher.getType_id());
	   		  payInfoWrapper.setDeduction(selectPayVoucher.getType_amount());
	   		  payInfoWrapper.setVouKey(selectPayVoucher.getVoucher_key());
		  }
		  
		  // For channel 3 the bank code follows the checkbox state set by checkBalance; mixed
		  // takes priority over exclusive. Any other channel uses its own bank value.
		  if(payInfoWrapper.getPayMethod()==3){
			  if(isUsingLBMix){
				  payInfoWrapper.setBank("YLMIX");
			  }else if(isUsingLBOther){
				  payInfoWrapper.setBank("YLZS");
			  }else{
				  payInfoWrapper.setBank("YLSDK");
			  }
		  }else{
			  payInfoWrapper.setBank(selectPayInfo.getPaybank());	
		  }
		   
		  
	   	  // A previous payment controller is cancelled first, so only the newest one can report to
	   	  // payOverCallBack.
	   	  if (mPayControl != null) {
			mPayControl.cancelPay();
		  }
	       
		  mPayControl = new PayChannelController(this);
		  mPayControl.startPay(payInfoWrapper, payOverCallBack);
	}
    
    private void showCancelDiaolg(){
		// The exit confirmation's choices are handled by ConfirmExitCallBack, which is given this
		// activity.
		DialogManager.getInstance().showAction(this, new ConfirmExitCallBack(this));

    }
  
	//================================ 初始化CallBack ==================================
	
    private void initCallBack() {
        // Each callback is given this activity. They must exist before onCreate starts the voucher
        // load and before any later request uses them.
        getVoucherCallBack = new PayVoucherListCallBack(this); //获取代金券列表
        getPayInfoCallBack = new PayInfoListCallBack(this); //获取支付方式
        getLBInfoCallBack = new LBInfoCallBack(this); //获取牛币信息
        payOverCallBack = new PayOverCallBack(this);
    }
    
    /**
     * 调用第三包进行充值，唤起支付宝的充值成功时的方法，这里的data为支付返回来的结果
     *
     * @param data
     */
    public void alipayOver(String data) {
        // Maps the Alipay result code. 9000 means success, 8000 means still being checked, 6001
        // brings up the cancel prompt, and 4000 or 6002 mean failure. Any other code is ignored,
        // leaving the screen open. data must not be null.
        if (data.equals("9000")) {
            callBackSuccess();
        } else if (data.equals("8000")) {
            callBackChecking();
        } else if (data.equals("6001")) {
            showCancelPayDialog();
        } else if (data.equals("4000")) {
            callBackFail();
        } else if (data.equals("6002")) {
            callBackFail();
        }
    }

    /**
     * msf支付的结果
     *
     * @param data
     */
    public void msfPayOver(String data) {
        // Uses substring tests in this order, so a result containing both "success" and "cancel"
        // counts as success. There is no failure branch, and other results are ignored.
        if (data.contains("success")) {
            callBackSuccess();
        } else if (data.contains("paying")) {
            callBackChecking();
        } else if (data.contains("cancel")) {
            showCancelPayDialog(); 
        }
    }
    
    /** 官方微信充值回调
     * @param data
     */
    public void wxgfPayOver(String data) {
        // Same pattern as msfPayOver, but keyed on the "wxgfh5_" prefixed words.
        if (data.contains("wxgfh5_success")) {
            callBackSuccess();
        } else if (data.contains("wxgfh5_paying")) {
            callBackChecking();
        } else if (data.contains("wxgfh5_cancel")) {
            showCancelPayDialog(); 
        }
    }

    /** 
     * @param data  卡充值回调
     */
    public void cardPayOver(String data) {
        // Needs an exact match with one of the three card result strings; anything else is
        // ignored.
        if (data.equals("card_pay_success")) {
            callBackSuccess();
        } else if (data.equals("card_pay_fail")) {
            callBackFail();
        } else if (data.equals("card_pay_cancel")) {
            showCancelPayDialog(); 
        }
    }
   
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The back key is consumed and opens the exit confirmation. Other keys return false
    	// without calling super, so the activity's default handling is skipped for them.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		showCancelDiaolg();
    		return true;
    	}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
            return;
        }
		
        // Only request 1001 returning result 1002 is handled. Its "returnValue" is classed by
        // TransStatus, and anything neither successful nor failed goes to the cancel prompt.
        if ( requestCode==1001 && resultCode==1002) { //支付完成的回调
           String dataResult=data.getStringExtra("returnValue");
		   if(TransStatus.isSuccess(dataResult)) {
               callBackSuccess();
			}else if(TransStatus.isFailed(dataResult)){
				callBackFail();
			}else {
				showCancelPayDialog(); 
			}
        }
    }
    
    //=============================宽口以及支付部分拦截判断 START====================================
    
    final void callBackSuccess() {//支付充值成功
    	 // The progress dialog is dismissed and finish() is requested before the game's callback
    	 // runs; finish() does not stop the rest of this method. The other callBack methods follow
    	 // the same order.
    	 DialogManager.getInstance().dismissProgress();
       	finish();
       	
    	if(CallbackRegistry.getInstance().getPayCallBack()!=null){
    		CallbackRegistry.getInstance().getPayCallBack().onPaySuccess();
       	}
    }
    
    final void callBackFail() {//支付充值失败
    	DialogManager.getInstance().dismissProgress();
       	finish();
       	
    	if(CallbackRegistry.getInstance().getPayCallBack()!=null){
    		CallbackRegistry.getInstance().getPayCallBack().onPayFailed();
       	} 
    }
    
    private void callBackChecking() {//支付充值成功，待检查
    	DialogManager.getInstance().dismissProgress();
       	finish();
    	if(CallbackRegistry.getInstance().getPayCallBack()!=null){
    		CallbackRegistry.getInstance().getPayCallBack().onPayChecking();
       	}
    }
    
    final void callBackCancel() {//支付充值取消
    	DialogManager.getInstance().dismissProgress();
       	finish();
       	
    	if(CallbackRegistry.getInstance().getPayCallBack()!=null){
    		CallbackRegistry.getInstance().getPayCallBack().onPayCancel();
       	}
    }
    
    final void showCancelPayDialog() {
    	// The progress dialog is closed first so the cancel prompt is not left behind it;
    	// CancelPayCallBack decides what happens next.
    	DialogManager.getInstance().dismissProgress(); 
    	DialogManager.getInstance().showPrompt(this, new CancelPayCallBack(this));
       
    }
    
    //=============================宽口以及支付部分拦截判断 END====================================
   
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) { //处理Item点击
		int parentId=parent.getId();
		if(parentId==chitList.getId()){  //点击代金券---
			 
			 // Clicking the already-selected voucher does nothing. A voucher whose minimum exceeds
			 // the amount only gets a toast and leaves the previous selection in place.
			 if(payVoucherList.get(position).getIsSelect().equals("0")){
				 if(Double.parseDouble(mPayOrderInfo.getAmount()+"")<Double.parseDouble(payVoucherList.get(position).getType_Minimum())){
					 ToastUtils.showToastWithDuration(this, "充值金额大于" + payVoucherList.get(position).getType_Minimum() + "元才能使用该代金券",Toast.LENGTH_SHORT);
				 }else{						
						isUsingVoucher=true;
						
						for(int i=0;i<payVoucherList.size();i++){
		            	   if(i==position){  
		            		   payVoucherList.get(i).setIsSelect("1");
		            	   }else{
		            		   payVoucherList.get(i).setIsSelect("0");
		            	   }
		                }
		                selectPayVoucher=new PayVoucher(payVoucherList.get(position));
		                mRechargeVoucherAdapter.notifyDataSetChanged();
					
				 }
				 
				 	// Recomputes the sum from whichever voucher is now selected. For example,
				 	// amount 100 with a deduction of 10 gives 90, and a deduction above the amount
				 	// is clamped to 0.
				 	BigDecimal deduction = new BigDecimal(selectPayVoucher.getType_amount());
	                double result = new BigDecimal(mPayOrderInfo.getAmount() + "").subtract(deduction).doubleValue();    
	                if (result < 0) {
	                    result = 0;
	                }
	                
	                isUsingVoucher = true;
	                chooseVouchersText.setText(selectPayVoucher.getType_name());
	                sumProcessText.setText(mPayOrderInfo.getAmount()+"-" + deduction + "=");
	                sumText.setText(result+"");
	                  
	                // Only the balance channel depends on the voucher for its balance check.
	                if(selectPayInfo.getId()==3){
		                checkBalance();
	                }
			 }
			
		}else   if(parentId==gridView.getId()){   //选择其他充值方式	
			   if (!viewLine.isShown()) {
				   viewLine.setVisibility(View.VISIBLE);
	           }
			   payBtn.setBackgroundDrawable(ResourceReflector.getInstance(this).getDrawable("login_button_icon"));
			   // The grid hides the selected channel, so a grid position at or past the hidden
			   // index maps one further along in payInfoList. For example, with [A,B,C,D] and B
			   // selected (1), the grid shows [A,C,D]; position 2 maps to 3 (D) and position 0
			   // stays 0 (A).
			   if(lastPosition==-1)
				   lastPosition=position;
			   else{
				   if(position>=lastPosition){
					   lastPosition=position+1;
				   }else{
					   lastPosition=position;
				   }
			   }
			   
	           // The grid list is rebuilt from the full list each time, and the newly selected
	           // channel is removed so it is not offered again.
	           currentPayInfoList.clear();  
	           currentPayInfoList.addAll(payInfoList);
	           selectPayInfo=new PayInfo(payInfoList.get(lastPosition));
		       currentPayInfoList.remove(lastPosition);
		       mPayTypeAdapter.notifyDataSetChanged();
		       refreshCurrentPayType();
		}

	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == imgClose.getId()) {         //关闭支付页面
			showCancelDiaolg();
		} else if(id==refresh.getId()){       //更新元宝 
			refreshLB();         
		} else if(id==chitLayout.getId()){    //更换代金券
			 clickVoucherLayout();    
		} else if(id==paymodLayout.getId()){  //其他充值方式
			 clickOtherPayLayout();
		}  else if(id==cbUseLBOther.getId()){  //使用元宝
			 // The two balance checkboxes exclude each other: clicking one clears the other before
			 // checkBalance recomputes.
			 cbUseLBMix.setChecked(false);
			 checkBalance();
		} else if(id==cbUseLBMix.getId()){    //使用混合
			cbUseLBOther.setChecked(false);
			checkBalance();
		}else if (id == payBtn.getId()) {
			pay();       
		}
	}
	 
	@Override
	protected void onDestroy() {  //控制器退出时，退出等待转圈，取消支付操作
		super.onDestroy();
		
		// All three dialogs are dismissed so none outlives the activity.
		DialogManager.getInstance().dismissProgress();   //退圈
		DialogManager.getInstance().dismissAction();
		DialogManager.getInstance().dismissPrompt();

		// Each controller is null-checked because it is created only when its request starts, and
		// a running request is cancelled as the screen goes away.
		if (mPayControl != null) {
			mPayControl.cancelPay();
		}
		if (mGetVoucherListControl != null) {
			mGetVoucherListControl.cancelLoad();
		}
		if (mGetAllLBInfoControl != null) {
			mGetAllLBInfoControl.cancelRequests();
		}
		if (mGetPayInfoControl != null) {
			mGetPayInfoControl.cancelTask();
		}
   }
}
