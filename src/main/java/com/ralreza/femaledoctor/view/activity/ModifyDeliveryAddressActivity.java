/*
 * Edit screen for one delivery address, passed in through the intent extra "address". init reads
 * that entry and mirrors its default flag onto the checkbox, and initBundleData fills the text
 * fields from the same entry, so it relies on init having assigned address. save_btn validates the
 * inputs before sending an update through AddressUpdatePresenter, and delete_btn sends the entry's
 * id to AddressDeletePresenter. A response code of 1000 closes the screen with MODIFY_SUCCESS or
 * DELETE_SUCCESS as the result, giving the caller a distinct code for each action.
 */
package com.ralreza.femaledoctor.view.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.models.bean.AddressDeleteBean;
import com.ralreza.femaledoctor.models.bean.AddressUpdateBean;
import com.ralreza.femaledoctor.models.bean.GetAddressListBean;
import com.ralreza.femaledoctor.presenter.AddressDeletePresenter;
import com.ralreza.femaledoctor.presenter.AddressUpdatePresenter;
import com.ralreza.femaledoctor.utils.UserUtil;
import com.ralreza.femaledoctor.view.iface.IAddressUpdateView;

/**
 * Description: 修改收货地址页面
 */
public class ModifyDeliveryAddressActivity extends BaseActivity implements IAddressUpdateView {
    //修改收货地址成功
    public static final int MODIFY_SUCCESS = 1;
    //删除收货地址成功
    public static final int DELETE_SUCCESS = 2;
    @Bind(R.id.title)
    TextView title;
    //联系人
    @Bind(R.id.name_et)
    EditText name_et;
    //手机号
    @Bind(R.id.tel_et)
    EditText tel_et;
    //地址
    @Bind(R.id.address_et)
    EditText address_et;
    //详细地址
    @Bind(R.id.detailAddress_et)
    EditText detailAddress_et;
    //是否设置为默认收货地址
    private int defaultFlag;
    /**
     * Assigned in init from the Serializable extra, which must be present. Its id is what both
     * update and delete send.
     */
    private GetAddressListBean.Data address;//从上个页面传过来的参数实体类
    @Bind(R.id.checkbox)
    CheckBox checkbox;

    private AddressUpdatePresenter addressUpdatePresenter = new AddressUpdatePresenter(this, this);
    private AddressDeletePresenter addressDeletePresenter = new AddressDeletePresenter(this, this);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_delivery_address;
    }

    @Override
    protected void init() {
        title.setText("修改地址");
        address = (GetAddressListBean.Data) getIntent().getSerializableExtra("address");
        defaultFlag = address.getDefaultFlag();
        // Any non-zero stored flag shows as checked. setChecked runs before the listener is
        // attached, so it leaves defaultFlag alone: a stored 2 stays 2 unless the box is toggled,
        // and the listener only ever writes 1 or 0.
        if (defaultFlag != 0) {
            checkbox.setChecked(true);
        } else checkbox.setChecked(false);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    defaultFlag = 1;
                } else {
                    defaultFlag = 0;
                }
            }
        });
    }

    @Override
    protected void initBundleData() {
        // A null name shows a placeholder; the other fields are shown as stored.
        name_et.setText(address.getName() != null ? address.getName() : "匿名");
        tel_et.setText(address.getTel());
        address_et.setText(address.getAddress());
        detailAddress_et.setText(address.getDetailAddress());
    }

    @Override
    public void showResult(AddressUpdateBean bean) {
        if (bean != null) {
            // A null bean or any code other than 1000 leaves the screen open with no message,
            // since showToast below is empty too.
            if (bean.getCode() == 1000) {
                Toast.makeText(this, "修改地址成功！", Toast.LENGTH_SHORT).show();
                setResult(MODIFY_SUCCESS);
                finish();
            }
        }
    }

    @Override
    public void showDeleteResult(AddressDeleteBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1000) {
                Toast.makeText(this, "删除地址成功！", Toast.LENGTH_SHORT).show();
                setResult(DELETE_SUCCESS);
                finish();
            }
        }
    }

    /**
     * The loading and toast callbacks do nothing, so any feedback sent through them is not shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    //修改收货地址
    private void addressUpdate(int id, String address, String tel, String name, String detailAddress, int defaultFlag) {
        addressUpdatePresenter.addressUpdate(id, address, tel, name, detailAddress, defaultFlag);
    }

    //删除收货地址
    private void addressDelete(int id) {
        addressDeletePresenter.addressDelete(id);
    }

    //保存修改后的收货地址信息
    @OnClick(R.id.save_btn)
    public void save_btn() {
        // Checks stop at the first failure, in the order name, phone, address, detail address. The
        // phone must pass UserUtil.isMobile, not just be non-empty.
        if (UserUtil.isEmpty(name_et.getText().toString())) {
            Toast.makeText(this, "请输入联系人！", Toast.LENGTH_SHORT).show();
        } else if (!UserUtil.isMobile(tel_et.getText().toString())) {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(address_et.getText().toString())) {
            Toast.makeText(this, "请输入地址！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(detailAddress_et.getText().toString())) {
            Toast.makeText(this, "请输入详细地址！", Toast.LENGTH_SHORT).show();
        } else {
            // The id comes from the original entry, so only that entry is updated. defaultFlag is
            // the value kept in step with the checkbox.
            addressUpdate(address.getId(), address_et.getText().toString(), tel_et.getText().toString(), name_et.getText().toString(), detailAddress_et.getText().toString(), defaultFlag);
        }
    }

    //删除收货地址
    @OnClick(R.id.delete_btn)
    public void delete_btn() {
        // Deletes at once, with no confirmation; the outcome arrives in showDeleteResult.
        addressDelete(address.getId());

    }

    //返回
    @OnClick(R.id.return_btn)
    public void return_btn() {
        // No result is set here, so the caller gets Android's default RESULT_CANCELED.
        finish();
    }
}
