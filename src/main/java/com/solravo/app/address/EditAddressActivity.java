/*
 * Screen for adding a delivery address, or editing one passed in the "data" extra. initData fills
 * the form and reads cached province/city/county data from SharedPref, asking the presenter to
 * load it when absent. The area field opens a picker that writes names and codes into address.
 * Save validates the inputs, copies them into address, and calls addAddress for an address without
 * an id or updateAddress otherwise. onAddressSaved then broadcasts an update_address event, or
 * returns the address when the screen was started for a result. The contacts button asks for
 * READ_CONTACTS and fills name and phone from the picked contact.
 */
package com.solravo.app.address;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.SelectView;

import chihane.jdaddressselector.BottomDialog;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import app.ui.dialog.TipDialog;
import app.address.presenter.EditAddressPresenter;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.GradientUtils;
import app.util.PhoneUtils;
import app.filter.LowercaseAlnumFilter;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 编辑/新增 地址
 */
public class EditAddressActivity extends BaseActivity<EditAddressPresenter> {
    @BindView(R.id.act_add_address_receiver_name)
    public EditText nameEt;
    @BindView(R.id.act_add_address_contact_num)
    public EditText telEt;
    @BindView(R.id.act_add_address_street_num)
    public EditText streetNumEt;
    @BindView(R.id.act_add_address_show_area)
    public EditText showAreaEt;
    @BindView(R.id.act_add_address_save)
    public Button saveAddress;
    @BindView(R.id.delAddress)
    public TextView delAddressTv;
    @BindView(R.id.setDefaultAddress)
    public SelectView setDefaultAddressView;

    /**
     * Working copy edited by the form; never null after initData, because a missing extra is
     * replaced by a new AddressInfo.
     */
    public AddressInfo address;
    /**
     * Built on the first area click and reused, so its data and listener are set up only once.
     */
    public BottomDialog areaPicker;
    public String areaText;
    /**
     * Area data stored in SharedPref under the key address-info; when empty, initData calls
     * loadConfig and the first area click reads SharedPref again.
     */
    public String cachedAddressInfo;
    /**
     * -1 means the screen was opened with start(), so a save broadcasts an event; any other value
     * came from startForResult, and the saved address goes back to the caller.
     */
    public int requestCode = -1;

    /**
     * Deletion only happens from the dialog's confirm button, which passes the current address id
     * to the presenter.
     */
    private void confirmDeleteAddress() {
        TipDialog dialog = new TipDialog(this);
        dialog.cancelText = "";
        dialog.sureText = "删除";
        dialog.setContent("地址删除后不可恢复，请谨慎操作");
        dialog.setTitleText("确认删除地址");
        dialog.setSureClickListener(view -> getPresenter().deleteAddress(address.getId()));
        dialog.show();
    }

    /**
     * Screens listening on EventBus for the update_address type can reload before this activity
     * closes.
     */
    private void notifyAddressUpdated() {
        EventMessage message = new EventMessage();
        message.setEventType("update_address");
        EventBus.getDefault().post(message);
        finish();
    }


    public static void start(Context context, AddressInfo address) {
        Intent starter = new Intent(context, EditAddressActivity.class);
        starter.putExtra("data", address);
        context.startActivity(starter);
    }

    /**
     * The request code is also stored as the RequestCode extra, because initData reads it there to
     * decide how onAddressSaved finishes.
     */
    public static void startForResult(BaseActivity act, AddressInfo address, int requestCode) {
        Intent starter = new Intent(act, EditAddressActivity.class);
        starter.putExtra("data", address);
        starter.putExtra("RequestCode", requestCode);
        act.startActivityForResult(starter, requestCode);
    }

    /**
     * Marks the working address as selected, then returns the given address under the data key
     * with RESULT_OK and closes.
     */
    private void returnResult(AddressInfo address) {
        this.address.setSelect("1");
        Intent it = new Intent();
        it.putExtra("data", address);
        setResult(RESULT_OK, it);
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        requestCode = intent.getIntExtra("RequestCode", -1);
        // Names are capped at 7 characters and street details at 60; the contact import in
        // onActivityResult cuts names to the same 7.
        nameEt.setFilters(new InputFilter[]{new LowercaseAlnumFilter().setMaxLength(7)});
        streetNumEt.setFilters(new InputFilter[]{new LowercaseAlnumFilter().setMaxLength(60)});
        address = (AddressInfo) intent.getSerializableExtra("data");
        GradientDrawable gradient = GradientUtils.INSTANCE.createGradient("#FF035B", "#FF035B", GradientDrawable.Orientation.LEFT_RIGHT); // the recovered colours were empty: the app colour (color_FF035B)
        gradient.setCornerRadius(DensityUtils.dpToPx(23.0F));
        saveAddress.setBackground(gradient);
        if (address == null) {
            address = new AddressInfo();
        } else {
            nameEt.setText(address.getUserName());
            telEt.setText(address.getMobile());
            showAreaEt.setText(address.getProvinceName() + address.getCityName() + address.getCountyName());
            streetNumEt.setText(address.getAddress());
            // Only an existing address can be deleted, so the delete link is shown only in this
            // branch.
            delAddressTv.setVisibility(View.VISIBLE);
            setDefaultAddressView.setSelectState("1".equals(address.getIsDefault()));
        }
        // An address that is the current selection in a list with checkboxes hides the delete
        // link; INVISIBLE keeps its space in the layout.
        if ("1".equals(address.getSelect()) && address.isShowCheckBox()) {
            delAddressTv.setVisibility(View.INVISIBLE);
        }
        cachedAddressInfo = SharedPref.getInstance(App.getContext()).getString("address-info", "");
        if (TextUtils.isEmpty(cachedAddressInfo)) {
            getPresenter().loadConfig();
        }
        showAreaEt.setFocusable(false);//不可编辑
        showAreaEt.setFocusableInTouchMode(false);//不可编辑
        // Together with the two calls above, this stops typed input in the area field, while
        // clicks still open the picker.
        showAreaEt.setKeyListener(null);

    }


    @Override
    public int getLayoutId() {
        return R.layout.act_add_address;
    }

    @Override
    public EditAddressPresenter createPresenter() {
        return new EditAddressPresenter(App.currentUser);
    }

    /**
     * Any RESULT_OK with data is read as a picked phone contact, whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // 得到联系人的uri
                Uri uri = data.getData();
                // 得到contentResolver
                ContentResolver contentResolver = getContentResolver();
                // 得到姓名和电话所在表的游标
                Cursor cursor = null;
                String name = null;
                String phoneNumber = null;
                if (uri != null) {
                    cursor = contentResolver.query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                }
                if (cursor != null) {
                    // 循环遍历
                    while (cursor.moveToNext()) {
                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    cursor.close();
                }
                if (phoneNumber != null) {
                    // Dashes become spaces, then all spaces are dropped, e.g. "12-34 56" becomes
                    // "123456".
                    phoneNumber = phoneNumber.replaceAll("-", " ").replaceAll(" ", "");
                }
                if (name != null) {
                    // Cut to the name field's 7-character limit, e.g. a 9-character name keeps its
                    // first 7.
                    nameEt.setText(name.length() > 7 ? name.substring(0, 7) : name);
                }
                telEt.setText(phoneNumber);
            }
        }
    }

    @OnClick({R.id.act_add_address_save, R.id.act_add_address_show_area, R.id.act_edit_address_back, R.id.delAddress, R.id.openTelBook})
    public void onClick(View view) {
        // One handler for every click the view binding routes here, chosen by view id.
        switch (view.getId()) {
            case R.id.act_add_address_save:
                String name = nameEt.getText().toString().trim();
                String phone = telEt.getText().toString().trim();
                String streetNumber = streetNumEt.getText().toString().trim();
                String areaName = showAreaEt.getText().toString().trim();
                // The checks run in form order and stop at the first failure, so only one error
                // shows: name, phone present, phone format, area, then street.
                if (TextUtils.isEmpty(name)) {
                    showError("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showError("手机号码不能为空");
                    return;
                }
                if (!PhoneUtils.isPhoneNumber(phone)) {
                    showError("手机号码格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(areaName)) {
                    showError("所在地区不能为空");
                    return;
                }
                if (TextUtils.isEmpty(streetNumber)) {
                    showError("地址详情不能为空");
                    return;
                }
                // The area names and codes were already written into address by the picker, so
                // only these four fields are copied here.
                address.setUserName(name);
                address.setMobile(phone);
                address.setAddress(streetNumber);
                address.setIsDefault(setDefaultAddressView.isSelected() ? "1" : "0");
                // The loading dialog is closed in onAddressSaved.
                showLoadingDialog();
                if (TextUtils.isEmpty(address.getId())) {
                    getPresenter().addAddress(address);
                } else {
                    getPresenter().updateAddress(address);
                }
                break;
            case R.id.act_add_address_show_area:

                if (areaPicker == null) {
                    areaPicker = new BottomDialog(this);
                    //加载缓存的省市区数据
                    if (TextUtils.isEmpty(cachedAddressInfo)) {
                        cachedAddressInfo = SharedPref.getInstance(App.getContext()).getString("address-info", "");
                    }
                    if (!TextUtils.isEmpty(cachedAddressInfo)) {
                        areaPicker.setAddressData(cachedAddressInfo);
                    }
                    // A selection sets both the shown area text and each level's name and code on
                    // address; the street level is not used.
                    areaPicker.setOnAddressSelectedListener((province, city, county, street) -> {
                        areaText = province.getName() + city.getName() + county.getName();
                        showAreaEt.setText(areaText);
                        address.setProvinceName(province.getName());
                        address.setProvinceCode(province.getCode());
                        address.setCityName(city.getName());
                        address.setCityCode(city.getCode());
                        address.setCountyName(county.getName());
                        address.setCountyCode(county.getCode());
                        address.setAreaName(province.getName() + city.getName() + county.getName());
                        areaPicker.dismiss();
                    });
                }
                areaPicker.show();
                break;
            case R.id.act_edit_address_back:
                finish();
                break;
            case R.id.delAddress:
                confirmDeleteAddress();
                break;

            case R.id.openTelBook:
                // If granted, the phone-number picker opens with request code 1; if denied with no
                // rationale to show, a dialog offers to open the app's settings page.
                AppUtils.requestPermissions(this, Manifest.permission.READ_CONTACTS)
                        .subscribe(permission -> {
                            //申请权限成功
                            if (permission.granted) {
                                //权限成功，打开通讯录
                                Intent it = new Intent();
                                it.setAction(Intent.ACTION_PICK);
                                it.addCategory(Intent.CATEGORY_DEFAULT);
                                it.setType("vnd.android.cursor.dir/phone_v2");
                                startActivityForResult(it, 1);
                            } else if (!permission.shouldShowRequestPermissionRationale) {
                                TipDialog dialog = new TipDialog(this);
                                dialog.cancelText = "";
                                dialog.sureText = "开启";
                                dialog.setContent("开启通讯录权限才能从通讯录中选择");
                                dialog.setTitleText("开启通讯录权限");
                                dialog.setSureClickListener(view1 -> {
                                    Intent intent = new Intent();
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // From API 9 the app details settings screen for this package
                                    // is opened; the older branch targets the settings app's
                                    // InstalledAppDetails class by name.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                        intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                                    }
                                    startActivity(intent);
                                    dialog.dismiss();
                                });
                                dialog.show();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Closes the loading dialog shown on save, then finishes according to how the screen was
     * started (see requestCode).
     */
    public void onAddressSaved(AddressInfo result) {
        dismissLoadingDialog();
        if (this.requestCode == -1) {
            notifyAddressUpdated();
        } else {
            returnResult(result);
        }
    }
}
