/*
 * Holds one reference per dialog kind in named slots and offers methods to show, dismiss and query
 * them. Show methods follow three patterns. Window-style kinds are rebuilt, shown with showWindow,
 * and cleared only by their own dismiss method. Most Dialog-based kinds dismiss any old instance,
 * build a new one, show it and attach a listener that calls the matching dismiss method when the
 * user closes it. progress, clickable, twoButtons and message instead reuse an existing instance.
 * Every dismiss method ends by nulling its slot, so a later show starts fresh. dismissAll and
 * isAnyShowing sweep across the slots.
 */
package com.yx116.layout.dialog3;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.bean.UserName;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.callback.function.ChoosePhotoFromCallBack;
import com.yx116.layout.callback.function.SelectAddressCallBack;
import com.yx116.layout.callback.function.SelectDataCallBack;
import com.yx116.layout.dialog.LoadingDialog;
import com.yx116.layout.dialog2.AccountCenterDialog;
import com.yx116.layout.dialog2.AccountSafetyDialog;
import com.yx116.layout.dialog2.BindSafetyDialog;
import com.yx116.layout.dialog2.CancelPayDialog;
import com.yx116.layout.dialog2.CityPickerDialog;
import com.yx116.layout.dialog2.ConfirmExitDialog;
import com.yx116.layout.dialog2.DeleteAccountDialog;
import com.yx116.layout.dialog2.DepositBoxDialog;
import com.yx116.layout.dialog2.ExitGameDialog;
import com.yx116.layout.dialog2.GameCenterDialog;
import com.yx116.layout.dialog2.GiftBagDialog;
import com.yx116.layout.dialog2.GiftKeyDialog;
import com.yx116.layout.dialog2.MessageDialog;
import com.yx116.layout.dialog2.NormalDialog;
import com.yx116.layout.dialog2.NoticeDialog;
import com.yx116.layout.dialog2.PayRecordDialog;
import com.yx116.layout.dialog2.RealNameAuthDialog;
import com.yx116.layout.dialog2.RealNameDialog;
import com.yx116.layout.dialog2.SelectPhotoDialog;
import com.yx116.layout.dialog2.SwitchAccountDialog;
import com.yx116.layout.dialog2.TimePickerDialog;
import com.yx116.layout.dialog2.UpdatePwdDialog;
import com.yx116.layout.dialog2.WebViewDialog;

import java.util.ArrayList;

public class DialogManager
{
    /**
     * Created lazily on the first getInstance call and returned by every later call.
     */
    private static DialogManager instance;

    /**
     * Reused while non-null: showProgress only builds a new LoadingDialog after dismissProgress
     * has nulled this slot.
     */
    private static LoadingDialog progress;

    /**
     * This slot and the RegisterDialog, ResetPwdDialog, SelectUserNameDialog, RegisterPhoneDialog,
     * RegisterSetPwdDialog, FindPwdByPhoneDialog and LoginDialog slots hold window-style dialogs.
     * No dismiss listener clears them; only their dismiss method or dismissAll does.
     */
    private static com.yx116.layout.account2.LoginDialog2 loading;

    private static com.yx116.layout.account2.RegisterDialog wait;

    private static com.yx116.layout.account2.ResetPwdDialog hint;

    private static com.yx116.layout.account2.SelectUserNameDialog userList;

    private static com.yx116.layout.account2.RegisterPhoneDialog timePicker;

    private static com.yx116.layout.account2.RegisterSetPwdDialog datePicker;

    private static com.yx116.layout.account2.FindPwdByPhoneDialog busy;

    private static com.yx116.layout.account2.AgreementDialog agreement;

    private static WebViewDialog webPage;

    private static GameCenterDialog gameCenter;

    private static GiftBagDialog giftBag;

    private static GiftKeyDialog giftKey;

    private static NoticeDialog notice;

    private static AccountCenterDialog accountCenter;

    private static SwitchAccountDialog switchAccount;

    private static ExitGameDialog exitGame;

    private static PayRecordDialog payRecord;

    private static DepositBoxDialog depositBox;

    private static AccountSafetyDialog accountSafety;

    private static BindSafetyDialog bindSafety;

    private static UpdatePwdDialog updatePwd;

    private static CityPickerDialog selectAddress;

    private static TimePickerDialog selectData;

    private static SelectPhotoDialog choosePhoto;

    private static ConfirmExitDialog action;

    private static CancelPayDialog prompt;

    private static MessageDialog message;

    /**
     * Unlike the other slots this and twoButtons are instance fields. Because getInstance hands
     * out a single object, they still behave as one shared slot each.
     */
    private NormalDialog clickable;

    private com.yx116.layout.account2.TwoButtonDialog twoButtons;

    private static RealNameDialog realName;

    private static RealNameAuthDialog realNameAuth;

    private static DeleteAccountDialog deleteAccount;

    private static com.yx116.layout.account2.LoginDialog countdown;

    /**
     * Has no locking; the lazy creation assumes calls come from one thread such as the UI thread.
     */
    public static DialogManager getInstance()
    {
        if (instance == null)
        {
            instance = new DialogManager();
        }
        return instance;
    }

    private DialogManager()
    {
        // Never true; only keeps a reference to AntilazyLoad.
        if(Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Clears each slot by calling its dismiss method. Slots that are already null are skipped
     * harmlessly. gameCenter is not dismissed here.
     */
    public void dismissAll()
    {
        dismissProgress();
        dismissLoading();
        dismissTwoButtons();
        dismissHint();
        dismissTimePicker();
        dismissDatePicker();
        dismissAgreement();
        dismissWait();
        dismissBusy();

        dismissWebPage();
        dismissUserList();
        dismissGiftBag();
        dismissGiftKey();
        dismissNotice();

        dismissAccountCenter();
        dismissSwitchAccount();
        dismissExitGame();
        dismissPayRecord();
        dismissDepositBox();
        dismissAccountSafety();
        dismissBindSafety();

        dismissUpdatePwd();
        dismissSelectData();
        dismissSelectAddress();
        dismissChoosePhoto();
        dismissAction();
        dismissPrompt();
        dismissClickable();
        dismissMessage();
        // realNameAuth is cleared before realName, the reverse of the order isAnyShowing checks
        // them; the two slots are independent, so the order has no effect.
        dismissRealNameAuth();

        dismissRealName();
        dismissDeleteAccount();
        dismissCountdown();

    }

    /**
     * Checks only the Dialog-based slots that have an isShowing query. The window-style slots and
     * progress, agreement, notice, exitGame and twoButtons are not checked, so this can return false
     * while one of them is on screen.
     */
    public boolean isAnyShowing()
    {

        if (isGameCenterShowing())
        {
            return true;
        }
        if (isWebPageShowing())
        {
            return true;
        }
        if (isGiftBagShowing())
        {
            return true;
        }
        if (isGiftKeyShowing())
        {
            return true;
        }
        if (isAccountCenterShowing())
        {
            return true;
        }
        if (isSwitchAccountShowing())
        {
            return true;
        }
        if (isPayRecordShowing())
        {
            return true;
        }
        if (isDepositBoxShowing())
        {
            return true;
        }
        if (isAccountSafetyShowing())
        {
            return true;
        }
        if (isBindSafetyShowing())
        {
            return true;
        }
        if (isUpdatePwdShowing())
        {
            return true;
        }
        if (isSelectDataShowing())
        {
            return true;
        }
        if (isSelectAddressShowing())
        {
            return true;
        }
        if (isChoosePhotoShowing())
        {
            return true;
        }
        if (isActionShowing())
        {
            return true;
        }
        if (isPromptShowing())
        {
            return true;
        }
        if (isClickableShowing())
        {
            return true;
        }
        if (isMessageShowing())
        {
            return true;
        }
        if (isRealNameAuthShowing())
        {
            return true;
        }
        if (isRealNameShowing())
        {
            return true;
        }
        if (isDeleteAccountShowing())
        {
            return true;
        }
        // Reached only when every checked slot is either null or reports that it is not showing.
        return false;
    }

    /**
     * Builds a LoadingDialog only when the slot is empty, so context is ignored on later calls.
     * Example: showProgress(a, "Loading") followed by showProgress(b, null) returns the same
     * dialog, still reading "Loading".
     */
    public LoadingDialog showProgress(Context context, CharSequence message)
    {
        if (progress == null)
        {
            progress = new LoadingDialog(context);
        }

        // Set on every call, replacing the previous listener. The slot is then cleared however the
        // dialog closes, including when the user closes it.
        progress.setOnDismissListener(new ProgressDismissListener(this));
        progress.show();

        // setMessage runs after show and only for non-empty text; null or "" keeps whatever text
        // the reused dialog already had.
        if (!TextUtils.isEmpty(message))
        {
            progress.setMessage(message);
        }
        return progress;
    }

    /**
     * Checks isShowing before dismissing, then nulls the slot either way. A hidden but non-null
     * dialog is dropped without a dismiss call.
     */
    public void dismissProgress()
    {
        if (progress != null && progress.isShowing())
        {
            progress.dismiss();
        }
        progress = null;
    }


    @TargetApi(11)
    public com.yx116.layout.account2.LoginDialog2 showLoading(Context context,String title,String intro)
    {
        // Any existing window is closed before the reference is overwritten; otherwise it would
        // stay on screen with no slot able to close it.
        if(loading!=null)
        {
            dismissLoading();
        }

        loading=new com.yx116.layout.account2.LoginDialog2(context,title,intro);

        // showWindow is called on a freshly built object each time, so title and intro always
        // reflect this call.
        loading.showWindow();

        return loading;
    }

    /**
     * Safe to call with an empty slot, which is what dismissAll relies on.
     */
    public void dismissLoading()
    {
        if(loading!=null)
        {
            loading.dismissWindow();
        }
        loading=null;
    }

    /**
     * Same rebuild pattern as showLoading, with a RegisterDialog built from the context alone.
     */
    @TargetApi(11)
    public com.yx116.layout.account2.RegisterDialog showWait(Context context)
    {
        if(wait!=null)
        {
            dismissWait();
        }

        wait=new com.yx116.layout.account2.RegisterDialog(context);

        wait.showWindow();

        return wait;
    }

    public void dismissWait()
    {
        if(wait!=null)
        {
            wait.dismissWindow();
        }
        wait=null;
    }

    /**
     * The list is handed to a new SelectUserNameDialog on every call, so changes to the list take
     * effect on the next show.
     */
    public com.yx116.layout.account2.SelectUserNameDialog showUserList(Context context, ArrayList<UserName> list)
    {
        if(userList!=null)
        {
            dismissUserList();
        }

        userList=new com.yx116.layout.account2.SelectUserNameDialog(context,list);

        userList.showWindow();

        return userList;
    }

    public void dismissUserList()
    {
        if(userList!=null)
        {
            userList.dismissWindow();
        }
        userList=null;
    }

    /**
     * Despite the slot name, this builds a RegisterPhoneDialog from Title and phone, replacing any
     * window already in the slot.
     */
    @TargetApi(11)
    public com.yx116.layout.account2.RegisterPhoneDialog showTimePicker(Context context,String Title, String phone)
    {

        if(timePicker!=null)
        {
            dismissTimePicker();
        }

        timePicker=new com.yx116.layout.account2.RegisterPhoneDialog(context,Title,phone);

        timePicker.showWindow();

        return timePicker;
    }

    public void dismissTimePicker()
    {
        if(timePicker!=null)
        {
            timePicker.dismissWindow();
        }

        timePicker=null;
    }

    /**
     * Builds a RegisterSetPwdDialog from Title and msg, replacing any window already in the slot.
     */
    @TargetApi(11)
    public com.yx116.layout.account2.RegisterSetPwdDialog showDatePicker(Context context,String Title, String msg)
    {
        if(datePicker!=null)
        {
            dismissDatePicker();
        }

        datePicker=new com.yx116.layout.account2.RegisterSetPwdDialog(context,Title,msg);

        datePicker.showWindow();

        return datePicker;
    }

    public void dismissDatePicker()
    {
        if(datePicker!=null)
        {
            datePicker.dismissWindow();
        }

        datePicker=null;
    }

    /**
     * Builds a FindPwdByPhoneDialog from the context alone, replacing any window already in the
     * slot.
     */
    @TargetApi(11)
    public com.yx116.layout.account2.FindPwdByPhoneDialog showBusy(Context context)
    {
        if(busy!=null)
        {
            dismissBusy();
        }

        busy=new com.yx116.layout.account2.FindPwdByPhoneDialog(context);

        busy.showWindow();

        return busy;
    }

    public void dismissBusy()
    {
        if(busy!=null)
        {
            busy.dismissWindow();
        }

        busy=null;
    }

    /**
     * Dialog-based rather than window-based. The listener clears the slot when the user closes it,
     * and the nested dismissAgreement call then sees a null slot.
     */
    public com.yx116.layout.account2.AgreementDialog showAgreement(Context context)
    {
        if(agreement!=null)
        {
            dismissAgreement();
        }

        agreement=new com.yx116.layout.account2.AgreementDialog(context);

        agreement.setOnDismissListener(new AgreementDismissListener(this));
        agreement.show();

        return agreement;
    }

    /**
     * Uses Dialog.dismiss rather than dismissWindow because AgreementDialog is shown with show.
     */
    public void dismissAgreement()
    {
        if(agreement!=null)
        {
            agreement.dismiss();
        }

        agreement=null;
    }

    /**
     * Builds a ResetPwdDialog carrying msg, replacing any window already in the slot.
     */
    public com.yx116.layout.account2.ResetPwdDialog showHint(Context context,String msg)
    {
        if(hint!=null)
        {
            dismissHint();
        }

        hint=new com.yx116.layout.account2.ResetPwdDialog(context,msg);

        hint.showWindow();

        return hint;
    }

    public void dismissHint()
    {
        if (hint != null)
        {
            hint.dismissWindow();
        }
        hint = null;
    }

    /**
     * The listener is attached after show(). A dismissal that happened during show would not clear
     * the slot, though a later dismissWebPage still would.
     */
    public WebViewDialog showWebPage(Context context,String title,String url)
    {
        if (webPage != null)
        {
            dismissWebPage();
        }

        webPage = new WebViewDialog(context,title,url);
        webPage.show();

        webPage.setOnDismissListener(new WebPageDismissListener(this));
        return webPage;
    }

    /**
     * A null slot reads as not showing, so this can be called before any showWebPage.
     */
    public boolean isWebPageShowing()
    {
       if(webPage==null)
       {
           return false;
       }
        return webPage.isShowing();
    }

    public void dismissWebPage()
    {
        if (webPage != null)
        {
            webPage.dismiss();
        }
        webPage = null;
    }

    /**
     * Has no matching show method in this class. The slot stays null, and this returns false,
     * until something assigns it.
     */
    public boolean isGameCenterShowing()
    {
        if(gameCenter==null)
        {
            return false;
        }
        return gameCenter.isShowing();
    }

    /**
     * dismissAll skips this slot, so a game center dialog outlives a dismissAll unless this is
     * called separately.
     */
    public void dismissGameCenter()
    {
        if (gameCenter != null)
        {
            gameCenter.dismiss();
        }
        gameCenter = null;
    }

    /**
     * Rebuilds on every call. GiftBagDismissListener, attached after show, clears the slot when
     * the user closes the dialog.
     */
    public GiftBagDialog showGiftBag(Context context)
    {
        if (giftBag != null)
        {
            dismissGiftBag();
        }

        giftBag = new GiftBagDialog(context);
        giftBag.show();

        giftBag.setOnDismissListener(new GiftBagDismissListener(this));
        return giftBag;
    }

    public boolean isGiftBagShowing()
    {
        if(giftBag==null)
        {
            return false;
        }
        return giftBag.isShowing();
    }

    public void dismissGiftBag()
    {
        if (giftBag != null)
        {
            giftBag.dismiss();
        }
        giftBag = null;
    }

    /**
     * content goes to the new GiftKeyDialog's constructor, so each call shows only that content.
     */
    public GiftKeyDialog showGiftKey(Context context,String content)
    {
        if (giftKey != null)
        {
            dismissGiftKey();
        }

        giftKey = new GiftKeyDialog(context,content);
        giftKey.show();

        giftKey.setOnDismissListener(new GiftKeyDismissListener(this));
        return giftKey;
    }

    public boolean isGiftKeyShowing()
    {
        if(giftKey==null)
        {
            return false;
        }

        return giftKey.isShowing();
    }

    public void dismissGiftKey()
    {
        if (giftKey != null)
        {
            giftKey.dismiss();
        }
        giftKey = null;
    }

    /**
     * NoticeDismissListener clears the slot on close; there is no isNoticeShowing, so callers
     * cannot query this dialog here.
     */
    public NoticeDialog showNotice(Context context,String title)
    {
        if (notice != null)
        {
            dismissNotice();
        }

        notice = new NoticeDialog(context,title);
        notice.show();

        notice.setOnDismissListener(new NoticeDismissListener(this));
        return notice;
    }

    public void dismissNotice()
    {
        if (notice != null)
        {
            notice.dismiss();
        }
        notice = null;
    }

    /**
     * AccountCenterDismissListener keeps the slot in step with the screen, which the update
     * methods below rely on.
     */
    public AccountCenterDialog showAccountCenter(Context context)
    {
        if (accountCenter != null)
        {
            dismissAccountCenter();
        }

        accountCenter = new AccountCenterDialog(context);
        accountCenter.show();

        accountCenter.setOnDismissListener(new AccountCenterDismissListener(this));
        return accountCenter;
    }

    public boolean isAccountCenterShowing()
    {
        if(accountCenter==null)
        {
            return false;
        }
        return accountCenter.isShowing();
    }

    /**
     * Silently drops info unless the account center is both non-null and showing, so an update
     * sent before showAccountCenter is lost.
     */
    public void updatePersonalInfo(PersonalInfo info)
    {
        if(!isAccountCenterShowing())
        {
            return;
        }

        accountCenter.updatePersonalInfo(info);

    }

    /**
     * Same guard as updatePersonalInfo: msg reaches the dialog only while it is on screen.
     */
    public void updateBindPhone(String msg)
    {
        if(!isAccountCenterShowing())
        {
            return;
        }

        accountCenter.updateBindPhone(msg);
    }

    public void dismissAccountCenter()
    {
        if (accountCenter != null)
        {
            accountCenter.dismiss();
        }
        accountCenter = null;
    }

    /**
     * As with gameCenter, no show method here fills this slot, so it reads false until something
     * assigns it.
     */
    public boolean isSwitchAccountShowing()
    {
        if(switchAccount==null)
        {
            return false;
        }
        return switchAccount.isShowing();
    }

    public void dismissSwitchAccount()
    {
        if (switchAccount != null)
        {
            switchAccount.dismiss();
        }
        switchAccount = null;
    }

    /**
     * ExitGameDismissListener clears the slot on close; exitGame has no isShowing query.
     */
    public ExitGameDialog showExitGame(Context context)
    {
        if (exitGame != null)
        {
            dismissExitGame();
        }

        exitGame = new ExitGameDialog(context);
        exitGame.show();

        exitGame.setOnDismissListener(new ExitGameDismissListener(this));
        return exitGame;
    }

    public void dismissExitGame()
    {
        if (exitGame != null)
        {
            exitGame.dismiss();
        }
        exitGame = null;
    }

    /**
     * Rebuilds on every call; PayRecordDismissListener clears the slot when the user closes it.
     */
    public PayRecordDialog showPayRecord(Context context)
    {
        if (payRecord != null)
        {
            dismissPayRecord();
        }

        payRecord = new PayRecordDialog(context);
        payRecord.show();

        payRecord.setOnDismissListener(new PayRecordDismissListener(this));
        return payRecord;
    }

    public boolean isPayRecordShowing()
    {
        if(payRecord==null)
        {
            return false;
        }
        return payRecord.isShowing();
    }

    public void dismissPayRecord()
    {
        if (payRecord != null)
        {
            payRecord.dismiss();
        }
        payRecord = null;
    }

    /**
     * Rebuilds on every call; DepositBoxDismissListener clears the slot when the user closes it.
     */
    public DepositBoxDialog showDepositBox(Context context)
    {
        if (depositBox != null)
        {
            dismissDepositBox();
        }

        depositBox = new DepositBoxDialog(context);
        depositBox.show();

        depositBox.setOnDismissListener(new DepositBoxDismissListener(this));
        return depositBox;
    }

    public boolean isDepositBoxShowing()
    {
        if(depositBox==null)
        {
            return false;
        }
        return depositBox.isShowing();
    }

    public void dismissDepositBox()
    {
        if (depositBox != null)
        {
            depositBox.dismiss();
        }
        depositBox = null;
    }

    /**
     * title and content go to the new dialog's constructor; any older account safety dialog is
     * dismissed first.
     */
    public AccountSafetyDialog showAccountSafety(Context context,String title,String content)
    {
        if (accountSafety != null)
        {
            dismissAccountSafety();
        }

        accountSafety = new AccountSafetyDialog(context,title,content);
        accountSafety.show();

        accountSafety.setOnDismissListener(new AccountSafetyDismissListener(this));
        return accountSafety;
    }

    public boolean isAccountSafetyShowing()
    {
        if(accountSafety==null)
        {
            return false;
        }

        return accountSafety.isShowing();
    }

    public void dismissAccountSafety()
    {
        if (accountSafety != null)
        {
            accountSafety.dismiss();
        }
        accountSafety = null;
    }

    /**
     * phone and email are forwarded unchanged to BindSafetyDialog's constructor.
     */
    public BindSafetyDialog showBindSafety(Context context,String phone,String email)
    {
        if (bindSafety != null)
        {
            dismissBindSafety();
        }

        bindSafety = new BindSafetyDialog(context,phone,email);
        bindSafety.show();

        bindSafety.setOnDismissListener(new BindSafetyDismissListener(this));
        return bindSafety;
    }

    public boolean isBindSafetyShowing()
    {
        if(bindSafety==null)
        {
            return false;
        }

        return bindSafety.isShowing();
    }

    public void dismissBindSafety()
    {
        if (bindSafety != null)
        {
            bindSafety.dismiss();
        }
        bindSafety = null;
    }

    /**
     * Rebuilds on every call; UpdatePwdDismissListener clears the slot when the user closes it.
     */
    public UpdatePwdDialog showUpdatePwd(Context context)
    {
        if(updatePwd!=null)
        {
            dismissUpdatePwd();
        }

        updatePwd=new UpdatePwdDialog(context);
        updatePwd.show();

        updatePwd.setOnDismissListener(new UpdatePwdDismissListener(this));
        return updatePwd;
    }

    public boolean isUpdatePwdShowing()
    {
        if(updatePwd==null)
        {
            return false;
        }
        return updatePwd.isShowing();
    }

    public void dismissUpdatePwd()
    {
        if(updatePwd!=null)
        {
            updatePwd.dismiss();
        }
        updatePwd=null;
    }

    /**
     * Builds a TimePickerDialog that receives callBack directly; this class never invokes callBack
     * itself.
     */
    public TimePickerDialog showSelectData(Context context,String title,SelectDataCallBack callBack)
    {
        if (selectData != null)
        {
            dismissSelectData();
        }

        selectData = new TimePickerDialog(context,title,callBack);
        selectData.show();

        selectData.setOnDismissListener(new SelectDataDismissListener(this));
        return selectData;
    }

    public boolean isSelectDataShowing()
    {
        if(selectData==null)
        {
            return false;
        }
        return selectData.isShowing();
    }

    public void dismissSelectData()
    {
        if (selectData != null)
        {
            selectData.dismiss();
        }
        selectData = null;
    }

    /**
     * Builds a CityPickerDialog that receives callBack directly; SelectAddressDismissListener
     * clears the slot on close.
     */
    public CityPickerDialog showSelectAddress(Context context,String title,SelectAddressCallBack callBack)
    {
        if (selectAddress != null)
        {
            dismissSelectAddress();
        }

        selectAddress = new CityPickerDialog(context,title,callBack);
        selectAddress.show();

        selectAddress.setOnDismissListener(new SelectAddressDismissListener(this));
        return selectAddress;
    }

    public boolean isSelectAddressShowing()
    {
        if(selectAddress==null)
        {
            return false;
        }
        return selectAddress.isShowing();
    }

    public void dismissSelectAddress()
    {
        if (selectAddress != null)
        {
            selectAddress.dismiss();
        }
        selectAddress = null;
    }

    /**
     * The listener class is PhotoDismissListener, which calls dismissChoosePhoto.
     */
    public SelectPhotoDialog showChoosePhoto(Context context,ChoosePhotoFromCallBack callBack)
    {
        if (choosePhoto != null)
        {
            dismissChoosePhoto();
        }

        choosePhoto = new SelectPhotoDialog(context,callBack);
        choosePhoto.show();

        choosePhoto.setOnDismissListener(new PhotoDismissListener(this));
        return choosePhoto;
    }

    public boolean isChoosePhotoShowing()
    {
        if(choosePhoto==null)
        {
            return false;
        }

        return choosePhoto.isShowing();
    }

    public void dismissChoosePhoto()
    {
        if (choosePhoto != null)
        {
            choosePhoto.dismiss();
        }
        choosePhoto = null;
    }

    /**
     * Shares the action slot with showCancelableAction, so calling either one replaces a dialog
     * opened by the other.
     */
    public ConfirmExitDialog showAction(Context context,ActionCallBack callBack)
    {
        if (action != null)
        {
            dismissAction();
        }

        action = new ConfirmExitDialog(context,callBack);
        action.show();

        action.setOnDismissListener(new ActionDismissListener(this));
        return action;
    }

    /**
     * Differs from showAction only in passing true as a third constructor argument and in
     * attaching RetryDismissListener. That listener also calls dismissAction, so the slot is
     * cleared the same way.
     */
    public ConfirmExitDialog showCancelableAction(Context context,ActionCallBack callBack)
    {
        if (action != null)
        {
            dismissAction();
        }

        action = new ConfirmExitDialog(context,callBack,true);
        action.show();

        action.setOnDismissListener(new RetryDismissListener(this));
        return action;
    }

    public boolean isActionShowing()
    {
        if(action==null)
        {
            return false;
        }
        return action.isShowing();
    }

    /**
     * Clears the action slot whichever of the two show methods filled it.
     */
    public void dismissAction()
    {
        if (action != null)
        {
            action.dismiss();
        }
        action = null;
    }

    /**
     * Builds a CancelPayDialog with callBack; PromptDismissListener clears the slot on close.
     */
    public CancelPayDialog showPrompt(Context context,ActionCallBack callBack)
    {
        if (prompt != null)
        {
            dismissPrompt();
        }

        prompt = new CancelPayDialog(context,callBack);
        prompt.show();

        prompt.setOnDismissListener(new PromptDismissListener(this));
        return prompt;
    }

    public boolean isPromptShowing()
    {
        if(prompt==null)
        {
            return false;
        }
        return prompt.isShowing();
    }

    public void dismissPrompt()
    {
        if (prompt != null)
        {
            prompt.dismiss();
        }
        prompt = null;
    }

    /**
     * Builds a NormalDialog only when the slot is empty. On a repeat call the new context and
     * listener are ignored, and the existing dialog is shown again with its original click
     * listener.
     */
    public void showClickable(Context context,View.OnClickListener listener)
    {
        if(clickable == null)
        {
            clickable = new NormalDialog(context,listener);
        }

        // Replaced on every call before show, so ContentDismissListener clears the slot however
        // the dialog closes.
        clickable.setOnDismissListener(new ContentDismissListener(this));
        clickable.show();

    }

    public boolean isClickableShowing()
    {
        if(clickable==null)
        {
            return false;
        }
        return clickable.isShowing();
    }

    /**
     * Dismisses only a dialog that is showing, then nulls the slot either way.
     */
    public void dismissClickable()
    {
        if (clickable != null && clickable.isShowing())
        {
            clickable.dismiss();
        }
        clickable = null;
    }

    /**
     * Built only when the slot is empty. While a TwoButtonDialog is held, msg, positive and
     * negative from later calls are ignored. Example: showTwoButtons(c, "A", p, n) then
     * showTwoButtons(c, "B", p2, n2) before any dismiss shows "A" again.
     */
    public void showTwoButtons(Context context,String msg,View.OnClickListener positive,View.OnClickListener negative)
    {
        if(twoButtons==null)
        {
            twoButtons=new com.yx116.layout.account2.TwoButtonDialog(context,msg,positive,negative);
        }

        twoButtons.setOnDismissListener(new TwoButtonsDismissListener(this));
        twoButtons.show();
    }

    /**
     * Same guarded pattern as dismissClickable; twoButtons has no isShowing query here.
     */
    public void dismissTwoButtons()
    {
        if(twoButtons!=null&&twoButtons.isShowing())
        {
            twoButtons.dismiss();
        }
        twoButtons=null;
    }

    /**
     * rightNow and callBack reach MessageDialog only when the slot is empty; a reused dialog keeps
     * the ones it was built with.
     */
    public MessageDialog showMessage(Context context, CharSequence text,
            boolean rightNow, ActionCallBack callBack)
    {
        if (message == null)
        {
            message = new MessageDialog(context,rightNow,callBack);
        }

        message.setOnDismissListener(new MessageDismissListener(this));
        message.show();

        // Runs after show; null or empty text keeps the message already on the reused dialog.
        if (!TextUtils.isEmpty(text))
        {
            message.setMessage(text);
        }
        return message;
    }

    public boolean isMessageShowing()
    {
        if(message==null)
        {
            return false;
        }
        return message.isShowing();
    }

    /**
     * Dismisses only while showing, then nulls the slot so the next showMessage builds with fresh
     * rightNow and callBack.
     */
    public void dismissMessage()
    {
        if (message != null&& message.isShowing())
        {
            message.dismiss();
        }
        message = null;
    }

    /**
     * All seven arguments go straight to RealNameDialog's constructor; this class does not inspect
     * cancelAvailable or the comparison flag.
     */
    public RealNameDialog showRealName(Context context,ActionCallBack callBack,int cancelAvailable,boolean isShowCompareResult,String userName,String userIDCard,String errMsg)
    {
        if (realName != null)
        {
            dismissRealName();
        }

        realName = new RealNameDialog(context,callBack,cancelAvailable,isShowCompareResult,userName,userIDCard,errMsg);
        realName.show();

        realName.setOnDismissListener(new RealNameDismissListener(this));
        return realName;
    }

    public boolean isRealNameShowing()
    {
        if(realName==null)
        {
            return false;
        }
        return realName.isShowing();
    }

    public void dismissRealName()
    {
        if (realName != null)
        {
            realName.dismiss();
        }
        realName = null;
    }

    /**
     * isCancelable, callBack and failMsg are forwarded to RealNameAuthDialog;
     * RealNameAuthDismissListener clears the slot on close.
     */
    public RealNameAuthDialog showRealNameAuth(Context context,boolean isCancelable,ActionCallBack callBack,String failMsg)
    {
        if (realNameAuth != null)
        {
            dismissRealNameAuth();
        }

        realNameAuth = new RealNameAuthDialog(context,isCancelable,callBack,failMsg);
        realNameAuth.show();

        realNameAuth.setOnDismissListener(new RealNameAuthDismissListener(this));
        return realNameAuth;
    }

    public boolean isRealNameAuthShowing()
    {
        if(realNameAuth==null)
        {
            return false;
        }
        return realNameAuth.isShowing();
    }

    public void dismissRealNameAuth()
    {
        if (realNameAuth != null)
        {
            realNameAuth.dismiss();
        }
        realNameAuth = null;
    }

    /**
     * The parameters are content then title, the same order the DeleteAccountDialog constructor
     * receives them.
     */
    public DeleteAccountDialog showDeleteAccount(Context context,String content,String title)
    {
        if (deleteAccount != null)
        {
            dismissDeleteAccount();
        }

        deleteAccount = new DeleteAccountDialog(context,content,title);
        deleteAccount.show();

        deleteAccount.setOnDismissListener(new DeleteAccountDismissListener(this));
        return deleteAccount;
    }

    public boolean isDeleteAccountShowing()
    {
        if(deleteAccount==null)
        {
            return false;
        }
        return deleteAccount.isShowing();
    }

    public void dismissDeleteAccount()
    {
        if (deleteAccount != null)
        {
            deleteAccount.dismiss();
        }
        deleteAccount = null;
    }

    /**
     * Window-style like showLoading: any old LoginDialog window is closed before a new one is
     * built and shown.
     */
    @TargetApi(11)
    public com.yx116.layout.account2.LoginDialog showCountdown(Context context)
    {
        if(countdown!=null)
        {
            dismissCountdown();
        }

        countdown=new com.yx116.layout.account2.LoginDialog(context);

        countdown.showWindow();

        return countdown;
    }

    /**
     * Clears the last slot that dismissAll visits.
     */
    public void dismissCountdown()
    {
        if(countdown!=null)
        {
            countdown.dismissWindow();
        }
        countdown=null;
    }

}
