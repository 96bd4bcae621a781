/*
 * Shows the signed-in user's profile and lets the user change the avatar, name, sex and birthday,
 * with each change sent to the server at once. The presenter loads the profile and hands it back
 * through showUserInfo, which fills the rows and keeps the model for the name and invite-code
 * taps. Each edit goes through a dialog that updates its row, stores the new value in the name,
 * sex, birthday or photoPath field, and calls saveProfile. Avatar images arrive in
 * onActivityResult, either from the album selector or from the presenter's camera capture.
 */
package com.solravo.app.ui.my;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import com.scrat.app.selectorlibrary.ImageSelector;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.my.MyUserInfo;
import com.solravo.app.widget.CircleImageView;
import com.solravo.app.widget.ItemView;
import com.solravo.app.widget.TitleView;

import app.presenter.my.activity.UserInfoPresenter;
import app.util.AppUtils;
import app.util.LoopLogger;
import app.util.ResourceUtils;
import app.util.ToastUtils;
import app.util.UserPrefs;
import app.ui.MessageDialog;
import app.widget.picker.DatePickerDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

/**
 * 个人信息
 */

public class MyUserInfoActivity extends BaseActivity<UserInfoPresenter> {
    @BindView(R.id.act_my_user_info_title)
    public TitleView titleIv;
    @BindView(R.id.iv_mine)
    public CircleImageView mPhotoIv;//头像
    @BindView(R.id.iv_name)
    public ItemView mNameIv;//名称
    @BindView(R.id.iv_sex)
    public ItemView mSexIv;//性别
    @BindView(R.id.iv_birth)
    public ItemView mBirthIv;//生日
    @BindView(R.id.iv_tel)
    public ItemView mTelIv;//联系方式
    @BindView(R.id.iv_wx_nick)
    public ItemView mWXNickNameIv;//微信
    @BindView(R.id.iv_taobao_nick)
    public ItemView mTaobaoNickNameIv;//淘宝
    @BindView(R.id.iv_member_grade)
    public ItemView mMemberGradeIv;//会员等级
    @BindView(R.id.iv_invite_code)
    public ItemView mInviteCodeIv;//我的邀请码
    @BindView(R.id.iv_inviter)
    public ItemView mInviterIv;//我的邀请人

    /**
     * Kept in a field so that onConfirm can read the typed text back from the dialog it belongs
     * to. The field is assigned before any confirm tap can happen.
     */
    public MessageDialog nameDialog;
    /**
     * Created on the first birthday tap and reused afterwards, so its result listener is
     * registered only once.
     */
    public DatePickerDialog birthPicker;

    /**
     * Index 0 maps to sex code 1 and index 1 to sex code 2; showSexDialog converts between index
     * and code in both directions.
     */
    public String[] sexOptions = new String[]{"男","女"};

    /**
     * name and birthday are set only by their own dialogs, never from the loaded profile. A save
     * started from another field therefore passes null for either one that was not edited in this
     * session.
     */
    public String name;
    /**
     * Sex code taken from the profile, or from the dialog as index plus one. A value of 0 leaves
     * no option checked when the sex dialog opens.
     */
    public int sex;
    public String birthday;
    /**
     * A non-empty value makes saveProfile upload the image along with the other fields.
     * clearPhotoPath resets it.
     */
    public String photoPath;
    public int albumRequestCode = 7;
    /**
     * Passed to the presenter through getCameraRequestCode when the camera starts, so that
     * onActivityResult can match the capture result against it.
     */
    public static int cameraRequestCode = 8;
    public MyUserInfo userInfo;

    public static int getCameraRequestCode() {
        return cameraRequestCode;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);


        // userInfo stays null until showUserInfo runs, and the name and invite-code taps do
        // nothing until then.
        getPresenter().loadProfile();
    }

    /**
     * Shows the loading state, then chooses the request by photoPath. If no image is pending, the
     * fields go through updateUserInfo; otherwise uploadAvatar sends the same fields together with
     * the image path.
     */
    public void saveProfile(){
        showLoading();
        if(TextUtils.isEmpty(photoPath)){
            getPresenter().updateUserInfo(name,sex,birthday,photoPath);
        }else{
            getPresenter().uploadAvatar(name,sex,birthday,photoPath);
        }
    }

    /**
     * Stores the model for later taps, then fills each row. Sex, birthday, Taobao and WeChat names
     * replace the row text and switch to the dark colour only when non-empty; otherwise the row
     * keeps whatever its layout shows.
     */
    public void showUserInfo(MyUserInfo userInfo){
        this.userInfo = userInfo;
        sex = userInfo.getSex() == 0 ? 0 : userInfo.getSex();

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.goods_default);
        Glide.with(this)
                .load(Uri.parse(userInfo.getHeadimgurl()))
                .apply(requestOptions)
                .into(mPhotoIv);

        mNameIv.setRightText(userInfo.getName());

        if(!TextUtils.isEmpty(userInfo.getSexShow())){
            mSexIv.setRightText(userInfo.getSexShow());
            mSexIv.setRightTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
        }

        if(!TextUtils.isEmpty(userInfo.getBirthday())) {
            mBirthIv.setRightText(userInfo.getBirthday());
            mBirthIv.setRightTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
        }

        mTelIv.setRightText(userInfo.getMobile());

        if(!TextUtils.isEmpty(userInfo.getTaobaoName())) {
            mTaobaoNickNameIv.setRightText(userInfo.getTaobaoName());
            mTaobaoNickNameIv.setRightTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
        }

        if(!TextUtils.isEmpty(userInfo.getNickname())) {
            mWXNickNameIv.setRightText(userInfo.getNickname());
            mWXNickNameIv.setRightTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
        }

        // A stored role id of 50 or more shows the fixed operations-centre label instead of the
        // role text from the profile.
        if(UserPrefs.getRoleId() >= 50){
            mMemberGradeIv.setRightText("运营中心");
        }else {
            mMemberGradeIv.setRightText(userInfo.getRole());
        }

        mInviteCodeIv.setRightText(userInfo.getInvitationCode());
        // Adds a grey copy chip beside the invite code; tapping the row copies the code in
        // onClick.
        mInviteCodeIv.setDesRightText("复制");
        mInviteCodeIv.setDesRightTvColor(ResourceUtils.getColor(R.color.color_balk_999999));
        mInviteCodeIv.setDesRightTvBackground(R.drawable.bg_line_rect_22);

        mInviterIv.setRightText(userInfo.getParentName());
    }

    /**
     * After this runs, the next saveProfile goes through updateUserInfo instead of uploading the
     * old image again.
     */
    public void clearPhotoPath() {
        photoPath = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album is opened with a limit of one image, so only the first returned path is used.
        // The preview is drawn before the upload starts, and Glide is given the application
        // context.
        if (requestCode == albumRequestCode && resultCode == Activity.RESULT_OK) {
            List<String> mSelectPtah = ImageSelector.getImagePaths(data);
            photoPath = mSelectPtah.get(0);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.goods_default);
            File file1 = new File(photoPath);
            Glide.with(App.getInstance())
                    .load(file1)
                    .apply(requestOptions)
                    .into(mPhotoIv);
            saveProfile();
        } else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            // The camera result carries no path here, so the file the presenter captured into is
            // read back from it instead.
            photoPath = getPresenter().getFilePath();
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.goods_default);
            File file1 = new File(photoPath);
            Glide.with(App.getInstance())
                    .load(file1)
                    .apply(requestOptions)
                    .into(mPhotoIv);
            saveProfile();
        }
    }

    @OnClick({R.id.iv_mine, R.id.iv_name, R.id.iv_sex, R.id.iv_birth,R.id.iv_member_grade,R.id.iv_invite_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mine:
                // Requests storage and camera permissions first. The popup opens only when the
                // emitted flag is true; otherwise a toast asks the user to allow album and camera
                // access.
                AppUtils.requestPermissionsGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                showPhotoPopup();
                            } else {
                                ToastUtils.showToast("请打开您的相册、相机使用权限");
                            }

                        });
                break;
            case R.id.iv_name:
                if (userInfo == null) break;
                LoopLogger.info("name: "+userInfo.getName());
                 // Opens an input dialog prefilled with the current name. Confirming shows the
                 // typed text in the row, stores it in name and saves the profile.
                 nameDialog = showInputDialog(ResourceUtils.getString(R.string.my_name), userInfo.getName(), ResourceUtils.getString(R.string.my_save), "取消", new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        String str = nameDialog.getInputText();
                        mNameIv.setRightText(str);
                        name = str;
                        saveProfile();
                    }

                    @Override
                    public boolean cancel() {
                        return false;
                    }
                });
                break;
            case R.id.iv_sex:
                showSexDialog();
                break;
            case R.id.iv_birth:
                showBirthDialog();
                break;
            case R.id.iv_invite_code:
                if (userInfo == null) break;
                // userInfo is checked first because the code exists only after the profile has
                // loaded.
                AppUtils.copyToClipboard(this, userInfo.getInvitationCode());
                ToastUtils.showToast("复制成功");
                break;
        }
    }



    private void showSexDialog(){
        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle("选择性别")
                .setSingleChoiceItems(sexOptions, sex-1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mSexIv.setRightText(sexOptions[which]);
                        mSexIv.setRightTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
                        // Converts the list index back to a sex code: tapping index 0 gives 1 and
                        // index 1 gives 2.
                        sex = which+1;
                        saveProfile();
                    }
                })
        .show();
    }

    private void showBirthDialog(){
        if(birthPicker == null){
            birthPicker = new DatePickerDialog(this);
            // Years run from 1970 to the current calendar year. The picker's date string is shown
            // and stored exactly as returned.
            birthPicker.setStartYear(1970)
                    .setEndYear(Calendar.getInstance().get(Calendar.YEAR))
                    .setOnResultListener(new DatePickerDialog.DatePickerListener() {
                        @Override
                        public void onResult(String date) {
                            mBirthIv.setRightText(date);
                            mBirthIv.setRightTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
                            birthday = date;
                            saveProfile();
                        }
                    });
        }

        birthPicker.show();
    }

    private void showPhotoPopup(){
        final View outerView = View.inflate(this, R.layout.popupwindow_camera_need, null);
        Button alubmBtn = outerView.findViewById(R.id.btn_pop_album);
        Button cameraBtn = outerView.findViewById(R.id.btn_pop_camera);
        Button cancelBtn = outerView.findViewById(R.id.btn_pop_cancel);

        // 创建PopupWindow实例
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The popup fills the screen width and one third of its height; on a 1920-pixel-high
        // screen that is 640 pixels.
        int mScreenHeight = (screenHeight * 1 / 3);
        final PopupWindow popupWindow = new PopupWindow(outerView, screenWidth,
                mScreenHeight);
        // 再设置一下相关属性
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);

        alubmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Opens the image selector for at most one image under albumRequestCode; the
                // chosen path comes back in onActivityResult.
                ImageSelector.show(MyUserInfoActivity.this.context, albumRequestCode, 1);
                popupWindow.dismiss();

            }
        });

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter starts the capture with the shared camera code, and
                // onActivityResult then reads the file path back from it.
                getPresenter().takePhoto(getCameraRequestCode());
                popupWindow.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //销毁弹出框时背景变化复原
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity, undoing the dimming that is applied just before
                // the popup is shown.
                WindowManager.LayoutParams lp = MyUserInfoActivity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                MyUserInfoActivity.this.getWindow().setAttributes(lp);
            }
        });

        //弹出时背景变暗
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Dims the window to half opacity while the popup is open; the dismiss listener sets it
        // back to 1.
        lp.alpha = 0.5f;
        this.getWindow().setAttributes(lp);

        //在底部显示
        popupWindow.showAtLocation(outerView,
                Gravity.BOTTOM, 0, 50);
    }

    /***
     * 压缩图片
     */
    private Bitmap decodeBitmap(String imagePath) {
        // Decodes at half width and half height, so a 4000 by 3000 image becomes 2000 by 1500.
        // Out-of-memory and I/O errors are printed, and whatever bitmap exists is returned, which
        // is null when decoding failed.
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 2;

        try {
            opts.inJustDecodeBounds = false;
            opts.inTempStorage = new byte[8 * 1024];
            bitmap = BitmapFactory.decodeFile(imagePath, opts);
            if (bitmap != null) {
                return bitmap;
            }
            InputStream inputStream = null;
            inputStream = new FileInputStream(imagePath);
            BitmapFactory.decodeStream(inputStream, null, opts);
            inputStream.close();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_user_info;
    }

    @Override
    public UserInfoPresenter createPresenter() {
        // The presenter is built around the current user held by the application.
        return new UserInfoPresenter(App.currentUser);
    }
}
