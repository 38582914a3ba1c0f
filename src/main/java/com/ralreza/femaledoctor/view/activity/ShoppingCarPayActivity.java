/*
 * Shows a checkout screen for one shopping-car item passed in the launching intent, fills the
 * recipient from the user's default address, and submits an order through a presenter. init fills
 * the item views and registers with EventBus. initBundleData asks for the address list, whose
 * answer arrives in showAddressListResult. The user can replace the recipient by picking one in
 * DeliveryAddressActivity, which is read back in onActivityResult. pay_btn checks the recipient
 * views and calls createOrder; a success code in showResult posts CreateCarOrderEvent, opens
 * OrderPayActivity with the new order number and closes this screen.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.event.CreateCarOrderEvent;
import com.ralreza.femaledoctor.event.PaySuccessEvent;
import com.ralreza.femaledoctor.models.bean.CreateOrderBean;
import com.ralreza.femaledoctor.models.bean.GetAddressListBean;
import com.ralreza.femaledoctor.models.bean.GetShoppingCarListBean;
import com.ralreza.femaledoctor.models.bean.UpdateOrderStatus;
import com.ralreza.femaledoctor.models.bean.UpdatePrizeInfoBean;
import com.ralreza.femaledoctor.presenter.CreateOrderPresenter1;
import com.ralreza.femaledoctor.presenter.GetAddressListPresenter3;
import com.ralreza.femaledoctor.utils.BitmapUtil;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IOrderView;

import de.greenrobot.event.EventBus;

public class ShoppingCarPayActivity extends BaseActivity implements IOrderView{
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.name_text)
    TextView name_text;
    @Bind(R.id.phone_text)
    TextView phone_text;
    @Bind(R.id.adress_text)
    TextView adress_text;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.size_text)
    TextView size_text;
    @Bind(R.id.color_text)
    TextView color_text;
    @Bind(R.id.price_text)
    TextView price_text;
    @Bind(R.id.number_text)
    TextView number_text;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.remark_et)
    EditText remark_et;
    @Bind(R.id.total_price_text)
    TextView total_price_text;
    @Bind(R.id.xiaoji_price)
    TextView xiaoji_price;
    /**
     * Precondition: the launching intent carries this item under "shoppingCar". init and pay_btn
     * dereference it directly, so it must be present.
     */
    private GetShoppingCarListBean.Data shoppingCar;
    private CreateOrderPresenter1 createOrderPresenter = new CreateOrderPresenter1(this,this);
    private GetAddressListPresenter3 getAddressListPresenter = new GetAddressListPresenter3(this,this);
    /**
     * Holds the last entry with defaultFlag 1 from the address list. A choice made in
     * DeliveryAddressActivity only updates the text views, not this field.
     */
    private GetAddressListBean.Data defaltAdress;
    /**
     * Used as the request code, and also compared with the result code in onActivityResult, so the
     * picker must return result code 1.
     */
    private static final int DIRECT_BUY = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shopping_car_pay;
    }

    @Override
    protected void init() {
        // monitor event bus
        EventBus eventBus = EventBus.getDefault();
        // EventBus rejects a second registration of the same subscriber, so this guard skips
        // registering when this instance is already subscribed.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        shoppingCar = (GetShoppingCarListBean.Data)getIntent().getSerializableExtra("shoppingCar");
        title.setText("确认订单");
        title_text.setText(shoppingCar.getProductName());
        size_text.setText(shoppingCar.getSize());
        color_text.setText(shoppingCar.getColor());
        price_text.setText("￥"+shoppingCar.getPrice());
        // The text form of the price is parsed as a double, multiplied by the count and narrowed
        // to float. For example, price 19.9 and count 2 give 39.8, shown as "￥39.8".
        xiaoji_price.setText("￥"+(float)(Double.parseDouble(String.valueOf(shoppingCar.getPrice()))* shoppingCar.getCount()));
        number_text.setText(""+shoppingCar.getCount());
        // The total uses the same product as the subtotal, since this screen adds nothing else to
        // it.
        total_price_text.setText("￥"+(float)(Double.parseDouble(String.valueOf(shoppingCar.getPrice()))* shoppingCar.getCount()));
        // An empty picture string shows the bundled dig1 image directly. Any other value goes to
        // BitmapUtil.load, with dig1 passed in both resource positions.
        if("".equals(shoppingCar.getTitlePic())) {
            image.setImageResource(R.mipmap.dig1);
        } else {
            BitmapUtil.load(this, shoppingCar.getTitlePic(), R.mipmap.dig1, R.mipmap.dig1, image);
        }

    }

    @Override
    protected void initBundleData() {
        // Asks for page 1 with up to 1000 rows; the answer comes back through
        // showAddressListResult.
        getAddressList(1,1000);
    }

    @Override
    public void showResult(CreateOrderBean bean) {
        if( bean != null ) {
            // 1000 is the only code treated as success. Any other code shows a failure toast, and
            // a null bean does nothing.
            if( bean.getCode() == 1000 ) {
                CreateCarOrderEvent createCarOrderEvent = new CreateCarOrderEvent();
                EventBus.getDefault().post(createCarOrderEvent);
                // Stores enterType 4 in shared preferences before opening the payment screen,
                // which receives the order number and isVipPay false. finish then removes this
                // checkout from the back stack.
                LocalSharedPreferencesUtils.putInt(this,"enterType",4);
                Intent intent = new Intent(this,OrderPayActivity.class);
                intent.putExtra("orderNo",bean.getOrderNo());
                intent.putExtra("isVipPay",false);
                startActivity(intent);
                finish();
            } else{
                Toast.makeText(this,"创建订单失败！",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showAddressListResult(GetAddressListBean bean) {
        if( bean != null ) {
            if( bean .getCode() == 1000 ) {
                // The loop keeps scanning after a match, so when several entries carry defaultFlag
                // 1 the last one wins. With no match the recipient views are left as they are, and
                // pay_btn refuses to submit while they are empty.
                if( bean.getData() != null &&  bean.getData().size() != 0 ){
                    for( GetAddressListBean.Data data :bean.getData()){
                        if( data.getDefaultFlag() == 1 ){
                            defaltAdress = data;
                        }
                    }
                    if( defaltAdress == null ) return;
                    name_text.setText(defaltAdress.getName());
                    phone_text.setText(defaltAdress.getTel());
                    // When a detail address is present, it is appended directly to the base
                    // address with no separator.
                    if( defaltAdress.getDetailAddress() != null ) {
                        adress_text.setText(defaltAdress.getAddress()+defaltAdress.getDetailAddress());
                    } else{
                        adress_text.setText(defaltAdress.getAddress());
                    }
                }
            }
        }
    }

    @Override
    public void showUpdateStatusResult(UpdateOrderStatus bean) {
        if( bean != null ) {
            if( bean.getCode() == 1000 ) {

            } else{

            }
        }
    }

    @Override
    public void showUpdatePrizeInfoResult(UpdatePrizeInfoBean bean) {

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

    @OnClick(R.id.edit_adress)
    public void edit_adress(){
        Intent intent = new Intent(this,DeliveryAddressActivity.class);
        // Opens the address list with "select" set to true and waits for a result under request
        // code DIRECT_BUY.
        intent.putExtra("select",true);
        startActivityForResult(intent,DIRECT_BUY);
    }

    private void createOrder(int productId,int shoppingCarId,String orderPrice,String count,String tel,String sendToName,
                             String size,String address,String color,String postFee,String discount,String remark){
        // The user id is read from the shared preferences key "userId" and passed ahead of the
        // order fields.
        createOrderPresenter.createOrder(LocalSharedPreferencesUtils.getInt(this,"userId")
                , productId, shoppingCarId, orderPrice, count, tel, sendToName, size, address, color, postFee, discount, remark);
    }

    private void getAddressList(int page,int rows){
        getAddressListPresenter.getAddressList(LocalSharedPreferencesUtils.getInt(this,"userId"), page, rows);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 1. A standard RESULT_OK (-1) or a cancel (0) leaves the recipient
        // views unchanged.
        if (requestCode == DIRECT_BUY && resultCode == DIRECT_BUY) {
            GetAddressListBean.Data adress = (GetAddressListBean.Data) data.getSerializableExtra("adress");
            name_text.setText(adress.getName());
            phone_text.setText(adress.getTel());
            if( adress.getDetailAddress() != null ) {
                adress_text.setText(adress.getAddress()+adress.getDetailAddress());
            } else{
                adress_text.setText(adress.getAddress());
            }
        }
    }

    @OnClick(R.id.pay_btn)
    public void pay_btn(){
        // The checks run in the order name, address, phone, and only the first empty one is
        // reported in a toast. The order is submitted only when all three views hold text, whether
        // that text came from the default address or from a picked one.
        if (TextUtils.isEmpty(name_text.getText().toString())) {
            Toast.makeText(this,"请选择收件人！",Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(adress_text.getText().toString())) {
            Toast.makeText(this,"请选择收件地址！",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(phone_text.getText().toString())) {
            Toast.makeText(this,"请选择联系方式！",Toast.LENGTH_SHORT).show();
        } else {
            // The remark is optional: its text is passed as typed, or as an empty string when
            // nothing was entered.
            String remark = "";
            if (TextUtils.isEmpty(remark_et.getText().toString())) {
                remark = "";
            } else {
                remark = remark_et.getText().toString();
            }
            // The subtotal (price × count) and the count go out as strings. Postage and discount
            // are always "0".
            createOrder(shoppingCar.getProductId(), shoppingCar.getId(), String.valueOf((float)(Double.parseDouble(String.valueOf(shoppingCar.getPrice()))* shoppingCar.getCount())), String.valueOf(shoppingCar.getCount()), phone_text.getText().toString(), name_text.getText().toString(), shoppingCar.getSize(), adress_text.getText().toString(), shoppingCar.getColor(), String.valueOf(0), String.valueOf(0), remark);
        }
    }

    @OnClick(R.id.return_btn)
    public void return_btn(){
        // Closes the screen without creating an order.
        finish();
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread for each posted
     * PaySuccessEvent. Only type 4 closes this screen; other types are ignored.
     */
    public void onEventMainThread(PaySuccessEvent paySuccessEvent) {
        if(paySuccessEvent.getType() == 4) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in init, so the bus drops its reference
        // to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
