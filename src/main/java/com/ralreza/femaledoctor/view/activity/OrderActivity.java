/*
 * Order-confirmation screen that shows one product with its size, colour, quantity, subtotal,
 * coupon discount and total, and collects a delivery address and remark. It reads its input from
 * the launching Intent, fills the default address through an address-list presenter, and submits
 * the order through `CreateOrderPresenter`. Presenters answer through the `IOrderView` callbacks.
 * A paid order opens `OrderPayActivity`. A free order (`zreobuy`) instead chains an order-status
 * update, then a prize-info update, then posts `UpdatePrizeInfoEvent` and finishes. Address and
 * coupon picks come back through `onActivityResult`. The screen registers with EventBus in `init`
 * and unregisters in `onDestroy`.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.event.PaySuccessEvent;
import com.ralreza.femaledoctor.event.UpdatePrizeInfoEvent;
import com.ralreza.femaledoctor.models.bean.CreateOrderBean;
import com.ralreza.femaledoctor.models.bean.GetAddressListBean;
import com.ralreza.femaledoctor.models.bean.GetTicketListBean;
import com.ralreza.femaledoctor.models.bean.ProductDetailBean;
import com.ralreza.femaledoctor.models.bean.UpdateOrderStatus;
import com.ralreza.femaledoctor.models.bean.UpdatePrizeInfoBean;
import com.ralreza.femaledoctor.presenter.CreateOrderPresenter;
import com.ralreza.femaledoctor.presenter.GetAddressListPresenter2;
import com.ralreza.femaledoctor.presenter.UpdateOrderStatusPresenter1;
import com.ralreza.femaledoctor.presenter.UpdatePrizeInfoPresenter;
import com.ralreza.femaledoctor.utils.BitmapUtil;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IOrderView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

public class OrderActivity extends BaseActivity implements IOrderView {
    /**
     * Request code for the address picker; `onActivityResult` also expects it back as the result
     * code.
     */
    private static final int DIRECT_BUY = 1;
    /**
     * Used both as the coupon picker's request code and as the result code handed to the caller
     * after a free purchase succeeds.
     */
    public static final int UPDATE_ORDER_STATUS = 2;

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
    @Bind(R.id.youhui_price)
    TextView youhui_price;
    @Bind(R.id.coupon_layout)
    LinearLayout coupon_layout;
    private ProductDetailBean.Data product;
    private String color, size, number, titlePic;
    /**
     * Read with default false in `init`, so it is never null afterwards.
     */
    private Boolean zreobuy;
    private GetAddressListBean.Data defaltAdress;
    /**
     * Unit price times quantity, computed once in `init`. It is the base for the total and the
     * price sent to the coupon screen.
     */
    private float xiaojiPrice;

    /**
     * Presenters are built at field initialisation with this activity as both context and view
     * callback.
     */
    private CreateOrderPresenter createOrderPresenter = new CreateOrderPresenter(this, this);
    private GetAddressListPresenter2 getAddressListPresenter = new GetAddressListPresenter2(this, this);
    private UpdateOrderStatusPresenter1 updateOrderStatusPresenter = new UpdateOrderStatusPresenter1(this, this);
    private UpdatePrizeInfoPresenter updatePrizeInfoPresenter = new UpdatePrizeInfoPresenter(this, this);

    /**
     * Both stay 0 until a coupon is picked, so the total equals the subtotal and order creation
     * sends ticket id 0.
     */
    private float ticketPrice = 0;
    private int ticketId = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order;
    }

    @Override
    protected void init() {
        EventBus eventBus = EventBus.getDefault();
        // The guard avoids a second registration, which greenrobot EventBus rejects with an
        // exception, if `init` runs again for the same instance.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        color = getIntent().getStringExtra("color");
        size = getIntent().getStringExtra("size");
        number = getIntent().getStringExtra("number");
        titlePic = getIntent().getStringExtra("titlePic");
        // `product` is used right away for name and price, so callers must always supply the
        // `productDetail` extra.
        product = (ProductDetailBean.Data) getIntent().getSerializableExtra("productDetail");
        zreobuy = getIntent().getBooleanExtra("zreobuy", false);
        title.setText("确认订单");
        title_text.setText(product.getProductsName());
        size_text.setText(size);
        color_text.setText(color);
        price_text.setText(zreobuy ? "￥0.0" : "￥" + product.getPrice() + "");
        // The price goes through `Float.toString` into `BigDecimal`, so the product uses the
        // decimal digits rather than the binary float: price 19.9 with number "3" multiplies 19.9
        // × 3 = 59.7 before converting back. `number` must be an integer string, or `parseInt`
        // throws.
        xiaojiPrice = new BigDecimal(Float.toString(product.getPrice())).multiply(BigDecimal.valueOf(Integer.parseInt(number))).floatValue();
        xiaoji_price.setText(zreobuy ? "￥0.0" : "￥" + xiaojiPrice + "");
        number_text.setText(number);
        // `ticketPrice` is still 0 here, so the total starts equal to the subtotal.
        total_price_text.setText(zreobuy ? "合计：￥0.0" : "合计：￥" + subtractPrice(xiaojiPrice, ticketPrice) + "");
        // Hiding the coupon row for free purchases means no coupon can be chosen and `ticketId`
        // stays 0.
        coupon_layout.setVisibility(zreobuy ? View.GONE : View.VISIBLE);
        // Only an empty string picks the placeholder directly. Any other value, null included,
        // goes to `BitmapUtil` with `dig1` passed for both fallback images.
        if ("".equals(titlePic)) {
            image.setImageResource(R.mipmap.dig1);
        } else {
            BitmapUtil.load(this, titlePic, R.mipmap.dig1, R.mipmap.dig1, image);
        }

    }

    @Override
    protected void initBundleData() {
        // Page 1 with 1000 rows, so a single request returns the user's whole address list in
        // ordinary use.
        getAddressList(1, 1000);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showResult(CreateOrderBean bean) {
        if (bean != null) {
            // Code 1000 counts as success. Any other code, or a null bean, leaves the screen
            // unchanged with no message.
            if (bean.getCode() == 1000) {
                if (zreobuy) {//免费购买
                    // Free purchases skip payment and set the new order's status to "2".
                    // `showUpdateStatusResult` continues the chain.
                    updateOrderStatus(String.valueOf(bean.getOrderNo()), "2");
                } else {
                    // Stores `enterType` 2 in shared preferences before opening the payment
                    // screen. `onEventMainThread` closes this screen for a `PaySuccessEvent` whose
                    // type is also 2.
                    LocalSharedPreferencesUtils.putInt(OrderActivity.this,"enterType",2);
                    Intent intent = new Intent(this,OrderPayActivity.class);
                    intent.putExtra("orderNo",bean.getOrderNo());
                    intent.putExtra("isVipPay",false);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void showUpdateStatusResult(UpdateOrderStatus bean) {
        if (bean != null) {
            // Only after the status update succeeds is prize info updated. The order of these two
            // requests is fixed by this callback.
            if (bean.getCode() == 1000) {
                updatePrizeInfo();
            } else {
                Toast.makeText(this, "购买失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showAddressListResult(GetAddressListBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1000) {
                if (bean.getData() != null && bean.getData().size() != 0) {
                    // There is no break, so when several addresses carry flag 1 the last one wins.
                    // When none does, the fields stay blank and `pay_btn` will refuse to submit.
                    for (GetAddressListBean.Data data : bean.getData()) {
                        if (data.getDefaultFlag() == 1) {
                            defaltAdress = data;
                        }
                    }
                    if (defaltAdress != null) {
                        name_text.setText(defaltAdress.getName());
                        phone_text.setText(defaltAdress.getTel());
                        // Detail is appended with no separator: address "A" and detail "B" show as
                        // "AB". The same joined text is later sent as the order address.
                        if (defaltAdress.getDetailAddress() != null) {
                            adress_text.setText(defaltAdress.getAddress() + defaltAdress.getDetailAddress());
                        } else {
                            adress_text.setText(defaltAdress.getAddress());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showUpdatePrizeInfoResult(UpdatePrizeInfoBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1000) {
                // Tells the caller, through result code 2, that the free purchase went through;
                // the toast and event follow before the screen closes.
                setResult(UPDATE_ORDER_STATUS);
                Toast.makeText(this, "购买成功！", Toast.LENGTH_SHORT).show();
                UpdatePrizeInfoEvent updatePrizeInfoEvent = new UpdatePrizeInfoEvent();
                EventBus.getDefault().post(updatePrizeInfoEvent);
                finish();
            } else {
                Toast.makeText(this, "购买失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.edit_adress)
    public void edit_adress() {
        Intent intent = new Intent(this, DeliveryAddressActivity.class);
        intent.putExtra("select", true);
        startActivityForResult(intent, DIRECT_BUY);
    }

    /**
     * `ticButton` carries the chosen coupon id, or 0 when none was picked. The user id comes from
     * shared preferences.
     */
    private void createOrder(int productId, String orderPrice, String count, String tel, String sendToName, String size, String address, String color, String postFee, String discount, String remark,int ticButton) {
        createOrderPresenter.createOrder(LocalSharedPreferencesUtils.getInt(this,"userId"),
                productId,
                orderPrice,
                count,
                tel,
                sendToName,
                size,
                address,
                color,
                postFee,
                discount,
                remark,
                ticButton);
    }

    private void getAddressList(int page, int rows) {
        getAddressListPresenter.getAddressList(LocalSharedPreferencesUtils.getInt(this, "userId"), page, rows);
    }

    private void updateOrderStatus(String orderNo, String status) {
        updateOrderStatusPresenter.updateOrderStatus(LocalSharedPreferencesUtils.getInt(this, "userId"), orderNo, status);
    }

    private void updatePrizeInfo() {
        updatePrizeInfoPresenter.updatePrizeInfo(LocalSharedPreferencesUtils.getInt(this, "userId"), product.getId());
    }

    /**
     * Subtracts through decimal strings, so 59.7 − 10.0 yields 49.7 without float drift before
     * converting back.
     */
    private float subtractPrice(float a, float b) {
        return new BigDecimal(Float.toString(a)).subtract(new BigDecimal(Float.toString(b))).floatValue();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address picker must answer with result code 1 and an `adress` extra; `data` is
        // assumed non-null in that case.
        if (requestCode == DIRECT_BUY && resultCode == DIRECT_BUY) {
            GetAddressListBean.Data adress = (GetAddressListBean.Data) data.getSerializableExtra("adress");
            name_text.setText(adress.getName());
            phone_text.setText(adress.getTel());
            if (adress.getDetailAddress() != null) {
                adress_text.setText(adress.getAddress() + adress.getDetailAddress());
            } else {
                adress_text.setText(adress.getAddress());
            }
        }
        // The coupon picker must answer with result code 1 and a `getTicket` extra. Its amount
        // replaces any earlier discount and the total is recomputed from the subtotal.
        if (requestCode == UPDATE_ORDER_STATUS && resultCode == 1) {
            GetTicketListBean.Data getTicket = (GetTicketListBean.Data) data.getSerializableExtra("getTicket");
            ticketId = getTicket.getId();
            ticketPrice = getTicket.getUseAmount();
            youhui_price.setText("-￥" + getTicket.getUseAmount());
            total_price_text.setText("合计：￥" + subtractPrice(xiaojiPrice, ticketPrice));
        }
    }

    @OnClick(R.id.pay_btn)
    public void pay_btn() {
        // Checks run in order: name, then address, then phone. Only the first empty one is
        // reported.
        if (TextUtils.isEmpty(name_text.getText().toString())) {
            Toast.makeText(this, "请选择收件人！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(adress_text.getText().toString())) {
            Toast.makeText(this, "请选择收件地址！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone_text.getText().toString())) {
            Toast.makeText(this, "请选择联系方式！", Toast.LENGTH_SHORT).show();
        } else {
            String remark;
            if (TextUtils.isEmpty(remark_et.getText().toString())) {
                remark = "";
            } else {
                remark = remark_et.getText().toString();
            }
            // A free purchase sends `String.valueOf(0f)`, which is "0.0". Otherwise the discounted
            // total is sent, e.g. 59.7 with a 10.0 coupon gives "49.7".
            float f = zreobuy ? 0 : subtractPrice(xiaojiPrice, ticketPrice);
            createOrder(product.getId(),
                    String.valueOf(f),
                    number,
                    phone_text.getText().toString(),
                    name_text.getText().toString(),
                    size,
                    adress_text.getText().toString(),
                    color,
                    String.valueOf(0),
                    String.valueOf(0),
                    remark,
                    ticketId);
        }
    }

    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }

    @OnClick(R.id.coupon_layout)
    public void coupon_layout() {
        Intent intent = new Intent(this, MyDiscountCouponActivity.class);
        intent.putExtra("orderEnter", true);
        // Passes the subtotal before any discount as a float extra.
        intent.putExtra("price", xiaojiPrice);
        startActivityForResult(intent, UPDATE_ORDER_STATUS);

    }

    /**
     * greenrobot EventBus delivers methods named `onEventMainThread` on the UI thread, so
     * `finish()` runs there.
     */
    public void onEventMainThread(PaySuccessEvent paySuccessEvent) {
        if (paySuccessEvent.getType()==2){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in `init`, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }
}
