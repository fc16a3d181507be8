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

/**
 * Singleton holding one slot per dialog kind. Most slots are static, so they outlive the instance
 * and are shared by every caller. The fields clickable and twoButtons are per-instance, but
 * getInstance only ever makes one instance.
 */
public class DialogManager
{
    private static DialogManager instance;

    private static LoadingDialog progress;

    private static com.yx116.layout.account2.LoginDialog2 loading;

    private static com.yx116.layout.account2.RegisterDialog wait;

    private static com.yx116.layout.account2.ResetPwdDialog hint;

    private static com.yx116.layout.account2.SelectUserNameDialog userList;

    private static com.yx116.layout.account2.RegisterPhoneDialog timePicker;

    private static com.yx116.layout.account2.RegisterSetPwdDialog datePicker;

    private static com.yx116.layout.account2.FindPwdByPhoneDialog busy;

    private static com.yx116.layout.account2.AgreementDialog notice;

    private static WebViewDialog confirm;

    private static GameCenterDialog sheet;

    private static GiftBagDialog popup;

    private static GiftKeyDialog menu;

    private static NoticeDialog select;

    private static AccountCenterDialog alert;

    private static SwitchAccountDialog overlay;

    private static ExitGameDialog options;

    private static PayRecordDialog grid;

    private static DepositBoxDialog rating;

    private static AccountSafetyDialog edit;

    private static BindSafetyDialog search;

    private static UpdatePwdDialog login;

    private static CityPickerDialog selectAddress;

    private static TimePickerDialog selectData;

    private static SelectPhotoDialog choosePhoto;

    private static ConfirmExitDialog action;

    private static CancelPayDialog prompt;

    private static MessageDialog message;

    private NormalDialog clickable;

    private com.yx116.layout.account2.TwoButtonDialog twoButtons;

    private static RealNameDialog form;

    private static RealNameAuthDialog detail;

    private static DeleteAccountDialog tip;

    private static com.yx116.layout.account2.LoginDialog countdown;

    /**
     * Lazy creation with no locking. Call it from one thread, the UI thread, or two instances
     * could be built.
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
     * harmlessly. sheet is not dismissed here.
     */
    public void dismissAll()
    {
        dismissProgress();
        dismissLoading();
        dismissTwoButtons();
        dismissHint();
        dismissTimePicker();
        dismissDatePicker();
        dismissNotice();
        dismissWait();
        dismissBusy();

        dismissConfirm();
        dismissUserList();
        dismissPopup();
        dismissMenu();
        dismissSelect();

        dismissAlert();
        dismissOverlay();
        dismissOptions();
        dismissGrid();
        dismissRating();
        dismissEdit();
        dismissSearch();

        dismissLogin();
        dismissSelectData();
        dismissSelectAddress();
        dismissChoosePhoto();
        dismissAction();
        dismissPrompt();
        dismissClickable();
        dismissMessage();
        dismissDetail();

        dismissForm();
        dismissTip();
        dismissCountdown();

    }

    /**
     * Checks only the Dialog-based slots that have an isShowing query. The window-style slots and
     * progress, notice, select, options and twoButtons are not checked, so this can return false
     * while one of them is on screen.
     */
    public boolean isAnyShowing()
    {

        if (isSheetShowing())
        {
            return true;
        }
        if (isConfirmShowing())
        {
            return true;
        }
        if (isPopupShowing())
        {
            return true;
        }
        if (isMenuShowing())
        {
            return true;
        }
        if (isAlertShowing())
        {
            return true;
        }
        if (isOverlayShowing())
        {
            return true;
        }
        if (isGridShowing())
        {
            return true;
        }
        if (isRatingShowing())
        {
            return true;
        }
        if (isEditShowing())
        {
            return true;
        }
        if (isSearchShowing())
        {
            return true;
        }
        if (isLoginShowing())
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
        if (isDetailShowing())
        {
            return true;
        }
        if (isFormShowing())
        {
            return true;
        }
        if (isTipShowing())
        {
            return true;
        }
        return false;
    }

    /**
     * Reuses the existing LoadingDialog if there is one, so the context passed on a later call is
     * ignored until the slot is cleared. The listener is re-attached on every call.
     */
    public LoadingDialog showProgress(Context context, CharSequence message)
    {
        if (progress == null)
        {
            progress = new LoadingDialog(context);
        }

        // Dismissing by any path, such as back or outside touch, runs dismissProgress, which nulls
        // the slot so the next call builds a new dialog.
        progress.setOnDismissListener(new ProgressDismissListener(this));
        progress.show();

        // A null or empty message leaves whatever text the dialog already shows.
        if (!TextUtils.isEmpty(message))
        {
            progress.setMessage(message);
        }
        return progress;
    }

    /**
     * The isShowing guard avoids dismissing a dialog that is not attached. The slot is nulled
     * either way, which also makes this safe to reach again from the dismiss listener.
     */
    public void dismissProgress()
    {
        if (progress != null && progress.isShowing())
        {
            progress.dismiss();
        }
        progress = null;
    }


    /**
     * Window-style dialog driven by showWindow/dismissWindow, with no dismiss listener. The slot
     * stays set until dismissLoading is called explicitly.
     */
    @TargetApi(11)
    public com.yx116.layout.account2.LoginDialog2 showLoading(Context context,String title,String intro)
    {
        // Any previous instance is closed first, so at most one of this kind is live. Each call
        // builds a fresh dialog with the new arguments.
        if(loading!=null)
        {
            dismissLoading();
        }

        loading=new com.yx116.layout.account2.LoginDialog2(context,title,intro);

        loading.showWindow();

        return loading;
    }

    public void dismissLoading()
    {
        if(loading!=null)
        {
            loading.dismissWindow();
        }
        loading=null;
    }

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
     * and the nested dismissNotice call then sees a null slot.
     */
    public com.yx116.layout.account2.AgreementDialog showNotice(Context context)
    {
        if(notice!=null)
        {
            dismissNotice();
        }

        notice=new com.yx116.layout.account2.AgreementDialog(context);

        notice.setOnDismissListener(new NoticeDismissListener(this));
        notice.show();

        return notice;
    }

    public void dismissNotice()
    {
        if(notice!=null)
        {
            notice.dismiss();
        }

        notice=null;
    }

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
     * the slot, though a later dismissConfirm still would.
     */
    public WebViewDialog showConfirm(Context context,String title,String url)
    {
        if (confirm != null)
        {
            dismissConfirm();
        }

        confirm = new WebViewDialog(context,title,url);
        confirm.show();

        confirm.setOnDismissListener(new ConfirmDismissListener(this));
        return confirm;
    }

    public boolean isConfirmShowing()
    {
       if(confirm==null)
       {
           return false;
       }
        return confirm.isShowing();
    }

    public void dismissConfirm()
    {
        if (confirm != null)
        {
            confirm.dismiss();
        }
        confirm = null;
    }

    public boolean isSheetShowing()
    {
        if(sheet==null)
        {
            return false;
        }
        return sheet.isShowing();
    }

    public void dismissSheet()
    {
        if (sheet != null)
        {
            sheet.dismiss();
        }
        sheet = null;
    }

    public GiftBagDialog showPopup(Context context)
    {
        if (popup != null)
        {
            dismissPopup();
        }

        popup = new GiftBagDialog(context);
        popup.show();

        popup.setOnDismissListener(new PopupDismissListener(this));
        return popup;
    }

    public boolean isPopupShowing()
    {
        if(popup==null)
        {
            return false;
        }
        return popup.isShowing();
    }

    public void dismissPopup()
    {
        if (popup != null)
        {
            popup.dismiss();
        }
        popup = null;
    }

    public GiftKeyDialog showMenu(Context context,String content)
    {
        if (menu != null)
        {
            dismissMenu();
        }

        menu = new GiftKeyDialog(context,content);
        menu.show();

        menu.setOnDismissListener(new MenuDismissListener(this));
        return menu;
    }

    public boolean isMenuShowing()
    {
        if(menu==null)
        {
            return false;
        }

        return menu.isShowing();
    }

    public void dismissMenu()
    {
        if (menu != null)
        {
            menu.dismiss();
        }
        menu = null;
    }

    public NoticeDialog showSelect(Context context,String title)
    {
        if (select != null)
        {
            dismissSelect();
        }

        select = new NoticeDialog(context,title);
        select.show();

        select.setOnDismissListener(new SelectDismissListener(this));
        return select;
    }

    public void dismissSelect()
    {
        if (select != null)
        {
            select.dismiss();
        }
        select = null;
    }

    public AccountCenterDialog showAlert(Context context)
    {
        if (alert != null)
        {
            dismissAlert();
        }

        alert = new AccountCenterDialog(context);
        alert.show();

        alert.setOnDismissListener(new AlertDismissListener(this));
        return alert;
    }

    public boolean isAlertShowing()
    {
        if(alert==null)
        {
            return false;
        }
        return alert.isShowing();
    }

    /**
     * This only has an effect while the account centre dialog is visible. Otherwise the info is
     * dropped, not queued.
     */
    public void updatePersonalInfo(PersonalInfo info)
    {
        if(!isAlertShowing())
        {
            return;
        }

        alert.updatePersonalInfo(info);

    }

    /**
     * Same rule as updatePersonalInfo: the text is dropped when the dialog is not showing.
     */
    public void updateAlertText(String msg)
    {
        if(!isAlertShowing())
        {
            return;
        }

        alert.updateBindPhone(msg);
    }

    public void dismissAlert()
    {
        if (alert != null)
        {
            alert.dismiss();
        }
        alert = null;
    }

    public boolean isOverlayShowing()
    {
        if(overlay==null)
        {
            return false;
        }
        return overlay.isShowing();
    }

    public void dismissOverlay()
    {
        if (overlay != null)
        {
            overlay.dismiss();
        }
        overlay = null;
    }

    public ExitGameDialog showOptions(Context context)
    {
        if (options != null)
        {
            dismissOptions();
        }

        options = new ExitGameDialog(context);
        options.show();

        options.setOnDismissListener(new ButtonDismissListener(this));
        return options;
    }

    public void dismissOptions()
    {
        if (options != null)
        {
            options.dismiss();
        }
        options = null;
    }

    public PayRecordDialog showGrid(Context context)
    {
        if (grid != null)
        {
            dismissGrid();
        }

        grid = new PayRecordDialog(context);
        grid.show();

        grid.setOnDismissListener(new PickerDismissListener(this));
        return grid;
    }

    public boolean isGridShowing()
    {
        if(grid==null)
        {
            return false;
        }
        return grid.isShowing();
    }

    public void dismissGrid()
    {
        if (grid != null)
        {
            grid.dismiss();
        }
        grid = null;
    }

    public DepositBoxDialog showRating(Context context)
    {
        if (rating != null)
        {
            dismissRating();
        }

        rating = new DepositBoxDialog(context);
        rating.show();

        rating.setOnDismissListener(new ChoiceDismissListener(this));
        return rating;
    }

    public boolean isRatingShowing()
    {
        if(rating==null)
        {
            return false;
        }
        return rating.isShowing();
    }

    public void dismissRating()
    {
        if (rating != null)
        {
            rating.dismiss();
        }
        rating = null;
    }

    public AccountSafetyDialog showEdit(Context context,String title,String content)
    {
        if (edit != null)
        {
            dismissEdit();
        }

        edit = new AccountSafetyDialog(context,title,content);
        edit.show();

        edit.setOnDismissListener(new InputDismissListener(this));
        return edit;
    }

    public boolean isEditShowing()
    {
        if(edit==null)
        {
            return false;
        }

        return edit.isShowing();
    }

    public void dismissEdit()
    {
        if (edit != null)
        {
            edit.dismiss();
        }
        edit = null;
    }

    public BindSafetyDialog showSearch(Context context,String phone,String email)
    {
        if (search != null)
        {
            dismissSearch();
        }

        search = new BindSafetyDialog(context,phone,email);
        search.show();

        search.setOnDismissListener(new TipDismissListener(this));
        return search;
    }

    public boolean isSearchShowing()
    {
        if(search==null)
        {
            return false;
        }

        return search.isShowing();
    }

    public void dismissSearch()
    {
        if (search != null)
        {
            search.dismiss();
        }
        search = null;
    }

    public UpdatePwdDialog showLogin(Context context)
    {
        if(login!=null)
        {
            dismissLogin();
        }

        login=new UpdatePwdDialog(context);
        login.show();

        login.setOnDismissListener(new ListDismissListener(this));
        return login;
    }

    public boolean isLoginShowing()
    {
        if(login==null)
        {
            return false;
        }
        return login.isShowing();
    }

    public void dismissLogin()
    {
        if(login!=null)
        {
            login.dismiss();
        }
        login=null;
    }

    public TimePickerDialog showSelectData(Context context,String title,SelectDataCallBack callBack)
    {
        if (selectData != null)
        {
            dismissSelectData();
        }

        selectData = new TimePickerDialog(context,title,callBack);
        selectData.show();

        selectData.setOnDismissListener(new AddressDismissListener(this));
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

    public CityPickerDialog showSelectAddress(Context context,String title,SelectAddressCallBack callBack)
    {
        if (selectAddress != null)
        {
            dismissSelectAddress();
        }

        selectAddress = new CityPickerDialog(context,title,callBack);
        selectAddress.show();

        selectAddress.setOnDismissListener(new AreaDismissListener(this));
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
     * Shares the action slot with showAction, so opening either one replaces the other. This one
     * passes true as the third constructor argument and uses a different listener that performs
     * the same cleanup.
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

    public void dismissAction()
    {
        if (action != null)
        {
            action.dismiss();
        }
        action = null;
    }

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
     * Like showProgress, an existing instance is reused. The new context and listener are ignored
     * until the slot has been cleared by dismissal.
     */
    public void showClickable(Context context,View.OnClickListener listener)
    {
        if(clickable == null)
        {
            clickable = new NormalDialog(context,listener);
        }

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

    public void dismissClickable()
    {
        if (clickable != null && clickable.isShowing())
        {
            clickable.dismiss();
        }
        clickable = null;
    }

    /**
     * Reuses an existing dialog, so msg and both click listeners from later calls are ignored
     * while the old instance survives.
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

    public void dismissTwoButtons()
    {
        if(twoButtons!=null&&twoButtons.isShowing())
        {
            twoButtons.dismiss();
        }
        twoButtons=null;
    }

    /**
     * Reuses an existing MessageDialog, so rightNow and callBack only take effect when a new one
     * is built. The text is updated on each call unless it is empty.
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

    public void dismissMessage()
    {
        if (message != null&& message.isShowing())
        {
            message.dismiss();
        }
        message = null;
    }

    /**
     * Always rebuilt, so every argument, including cancelAvailable and the error message, comes
     * from the current call.
     */
    public RealNameDialog showForm(Context context,ActionCallBack callBack,int cancelAvailable,boolean isShowCompareResult,String userName,String userIDCard,String errMsg)
    {
        if (form != null)
        {
            dismissForm();
        }

        form = new RealNameDialog(context,callBack,cancelAvailable,isShowCompareResult,userName,userIDCard,errMsg);
        form.show();

        form.setOnDismissListener(new FormDismissListener(this));
        return form;
    }

    public boolean isFormShowing()
    {
        if(form==null)
        {
            return false;
        }
        return form.isShowing();
    }

    public void dismissForm()
    {
        if (form != null)
        {
            form.dismiss();
        }
        form = null;
    }

    public RealNameAuthDialog showDetail(Context context,boolean isCancelable,ActionCallBack callBack,String failMsg)
    {
        if (detail != null)
        {
            dismissDetail();
        }

        detail = new RealNameAuthDialog(context,isCancelable,callBack,failMsg);
        detail.show();

        detail.setOnDismissListener(new DetailDismissListener(this));
        return detail;
    }

    public boolean isDetailShowing()
    {
        if(detail==null)
        {
            return false;
        }
        return detail.isShowing();
    }

    public void dismissDetail()
    {
        if (detail != null)
        {
            detail.dismiss();
        }
        detail = null;
    }

    public DeleteAccountDialog showTip(Context context,String content,String title)
    {
        if (tip != null)
        {
            dismissTip();
        }

        tip = new DeleteAccountDialog(context,content,title);
        tip.show();

        tip.setOnDismissListener(new TipDialogDismissListener(this));
        return tip;
    }

    public boolean isTipShowing()
    {
        if(tip==null)
        {
            return false;
        }
        return tip.isShowing();
    }

    public void dismissTip()
    {
        if (tip != null)
        {
            tip.dismiss();
        }
        tip = null;
    }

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

    public void dismissCountdown()
    {
        if(countdown!=null)
        {
            countdown.dismissWindow();
        }
        countdown=null;
    }

}
