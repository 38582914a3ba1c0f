/*
 * Form screen for adding a delivery address. Its fields are bound by annotation, and the
 * default-address checkbox keeps defaultFlag at 1 or 0. save_text checks the inputs and then hands
 * them to AddressAddPresenter along with the stored userId. Results come back through showResult:
 * on code 1000 it shows a toast, sets ADD_SUCCESS as the activity result and closes the screen.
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
import com.ralreza.femaledoctor.models.bean.AddressAddBean;
import com.ralreza.femaledoctor.presenter.AddressAddPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.UserUtil;
import com.ralreza.femaledoctor.view.iface.IAddDeliveryAddressView;

public class AddDeliveryAddressActivity extends BaseActivity implements IAddDeliveryAddressView{
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.name_et)
    EditText name_et;
    @Bind(R.id.tel_et)
    EditText tel_et;
    @Bind(R.id.address_et)
    EditText address_et;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.detailAddress_et)
    EditText detailAddress_et;
    /**
     * Result code the launching screen receives when an address was saved.
     */
    public static final int ADD_SUCCESS = 1;
    /**
     * Created along with the activity object itself, before init runs.
     */
    private AddressAddPresenter addressAddPresenter = new AddressAddPresenter(this,this);
    /**
     * Sent as the default marker: 1 while the checkbox is checked, 0 otherwise. It changes only
     * through the listener set in init.
     */
    private int defaultFlag = 0;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_delivery_address;
    }

    @Override
    protected void init() {
        title.setText("新增地址");
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if(isChecked){
                    defaultFlag = 1;
                }else{
                    defaultFlag = 0;
                }
            }
        });
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void showResult(AddressAddBean bean) {
        // A null bean or any code other than 1000 leaves the screen open with no message.
        if(bean != null && bean.getCode() == 1000){
            Toast.makeText(AddDeliveryAddressActivity.this,"保存地址成功！",Toast.LENGTH_SHORT).show();
            setResult(ADD_SUCCESS);
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Parameters run address, phone, name, which is not the form's order, and callers must match
     * it. The user id is read from shared preferences under "userId".
     */
    private void addAddress(String receiverAddress, String receiverPhone, String receiverName,int defaultFlag,String detailAddress){
        addressAddPresenter.addressAdd(LocalSharedPreferencesUtils.getInt(AddDeliveryAddressActivity.this,"userId"),
                receiverAddress,receiverPhone,receiverName,defaultFlag,detailAddress);
    }
    @OnClick(R.id.save_text)
    public void save_text() {
        // Checks run in order and stop at the first failure, showing only that toast. The phone
        // must pass UserUtil.isMobile, not merely be non-empty.
        if(UserUtil.isEmpty(name_et.getText().toString())){
            Toast.makeText(AddDeliveryAddressActivity.this,"请输入联系人！",Toast.LENGTH_SHORT).show();
        }else if (!UserUtil.isMobile(tel_et.getText().toString())){
            Toast.makeText(AddDeliveryAddressActivity.this,"请输入手机号码！",Toast.LENGTH_SHORT).show();
        }else if (UserUtil.isEmpty(address_et.getText().toString())){
            Toast.makeText(AddDeliveryAddressActivity.this,"请输入地址！",Toast.LENGTH_SHORT).show();
        }else if (UserUtil.isEmpty(detailAddress_et.getText().toString())){
            Toast.makeText(AddDeliveryAddressActivity.this,"请输入详细地址！",Toast.LENGTH_SHORT).show();
        }else{
            addAddress(address_et.getText().toString(),tel_et.getText().toString(),name_et.getText().toString(),defaultFlag,detailAddress_et.getText().toString());
        }
    }
    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }
}
