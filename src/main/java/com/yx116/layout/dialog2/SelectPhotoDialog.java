/*
 * Offers the head-photo source as a bottom sheet and reports the choice through
 * ChoosePhotoFromCallBack. onCreate inflates the layout by name and wires the three buttons to
 * onClick. show() plays the slide-in animation, stretches the window to the full screen width and
 * allows a touch outside to close it. Any dismiss() call only starts the slide-out animation;
 * PhotoSheetDismissListener calls dismissDirectly() when it ends, and only then does the window
 * close.
 */
package com.yx116.layout.dialog2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.activity.PersonalIofoEditActivity;
import com.yx116.layout.base.BaseNothingDialog;
import com.yx116.layout.callback.function.ChoosePhotoFromCallBack;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.DeviceUtils;

/**
 * Bottom sheet for the head photo: camera, album or cancel, sliding in and out like the date and
 * city pickers. The callback gets true for the camera and false for the album.
 */
public class SelectPhotoDialog extends BaseNothingDialog implements View.OnClickListener { // 选择头像来源
    private View contentView;
    private Button cameraButton;
    private Button albumButton;
    private Button cancelButton;

    /**
     * May be null, in which case the camera and album buttons only close the sheet.
     */
    ChoosePhotoFromCallBack mChoosePhotoFromCallBack;

    public SelectPhotoDialog(Context context, ChoosePhotoFromCallBack choosePhotoFromCallBack) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mChoosePhotoFromCallBack = choosePhotoFromCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_select_photo");
        // The explicit MATCH_PARENT width lets the content span the sheet that show() widens to
        // the full screen.
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cameraButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "btn_take_photo");
        albumButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "btn_pick_photo");
        cancelButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "btn_cancel");
        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == cameraButton.getId()) {
            // If the context does not resolve to an Activity, the permission check is skipped and
            // the camera path runs directly.
            Activity activity = DeviceUtils.getActivity(mContext);
            // Without the camera permission it is asked for first; the activity's
            // onRequestPermissionsResult (CAMERA_OK) then closes this sheet and opens the camera.
            if (Build.VERSION.SDK_INT >= 23 && activity != null
                    && activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, PersonalIofoEditActivity.CAMERA_OK);
                return;
            }
            // The sheet is closed before the callback runs, in both the camera and the album
            // branch.
            DialogManager.getInstance().dismissChoosePhoto();
            if (mChoosePhotoFromCallBack != null) {
                mChoosePhotoFromCallBack.onChooseResult(true);
            }
        } else if (id == albumButton.getId()) {
            DialogManager.getInstance().dismissChoosePhoto();
            if (mChoosePhotoFromCallBack != null) {
                mChoosePhotoFromCallBack.onChooseResult(false);
            }
        } else if (id == cancelButton.getId()) {
            DialogManager.getInstance().dismissChoosePhoto();
        }
    }

    @Override
    public void show() {
        super.show();
        Animation animation = ResourceReflector.getInstance(mContext).loadAnimation(mContext, "yl_anim_photo_dialog_in");
        // setAnimation only attaches the slide-in animation to the view, which runs it when the
        // view is next drawn.
        contentView.setAnimation(animation);
        final Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // y set to the screen height places the sheet at the bottom edge, as in the pickers.
        lp.y = window.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The new attributes are applied through onWindowAttributesChanged, not
        // window.setAttributes.
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        Animation anim = ResourceReflector.getInstance(mContext).loadAnimation(mContext, "yl_anim_photo_dialog_out");
        anim.setAnimationListener(new PhotoSheetDismissListener(this));
        contentView.startAnimation(anim);
    }

    /**
     * Package-private so PhotoSheetDismissListener can close the window for real.
     */
    final void dismissDirectly() {
        super.dismiss();
    }
}
