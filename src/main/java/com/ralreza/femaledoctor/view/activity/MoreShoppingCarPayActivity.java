/*
 * Order confirmation screen for several shopping-cart items at once. init reads the cart list from
 * the launching intent, shows it, and sums price times count into total_xiaoji. initBundleData
 * asks the address presenter for the user's addresses, and showAddressListResult fills the
 * recipient fields from the default entry; edit_adress and onActivityResult let the user pick
 * another. pay_btn checks those fields, joins the cart data into comma-separated strings and sends
 * them to the order presenter, whose reply reaches showResult. On success it opens the payment
 * screen and closes itself. The activity stays registered on EventBus from init to onDestroy, so a
 * PaySuccessEvent of type 4 can also close it.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.MoreShoppingCartAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.event.CreateCarOrderEvent;
import com.ralreza.femaledoctor.event.PaySuccessEvent;
import com.ralreza.femaledoctor.models.bean.CreateOrderBean;
import com.ralreza.femaledoctor.models.bean.GetAddressListBean;
import com.ralreza.femaledoctor.models.bean.GetShoppingCarListBean;
import com.ralreza.femaledoctor.models.bean.UpdateOrderStatus;
import com.ralreza.femaledoctor.models.bean.UpdatePrizeInfoBean;
import com.ralreza.femaledoctor.presenter.CreateOrderListPresenter;
import com.ralreza.femaledoctor.presenter.GetAddressListPresenter4;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IMoreOrderView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MoreShoppingCarPayActivity extends BaseActivity implements IMoreOrderView {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.name_text)
    TextView name_text;
    @Bind(R.id.phone_text)
    TextView phone_text;
    @Bind(R.id.adress_text)
    TextView adress_text;
    @Bind(R.id.remark_et)
    EditText remark_et;
    @Bind(R.id.total_price_text)
    TextView total_price_text;
    @Bind(R.id.xiaoji_price)
    TextView xiaoji_price;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private GetAddressListPresenter4 getAddressListPresenter=new GetAddressListPresenter4(this,this);
    /**
     * Holds the last entry in the address list whose defaultFlag is 1, and stays null when no
     * entry has that flag.
     */
    private GetAddressListBean.Data defaltAdress;//默认地址
    private CreateOrderListPresenter createOrderListPresenter=new CreateOrderListPresenter(this,this);
    private static final int DIRECT_BUY = 0X0001;
    private ArrayList<GetShoppingCarListBean.Data> shoppingCar;
    /**
     * Running subtotal of price times count over the whole cart, built once in init and sent as
     * the order price by pay_btn.
     */
    private float total_xiaoji=0.00f;
    private MoreShoppingCartAdapter moreShoppingCartAdapter;
    /**
     * 获取布局ID
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_more_shopping_car_pay;
    }

    /**
     * 初始化，加载数据
     */
    @Override
    protected void init() {
        EventBus bus=EventBus.getDefault();
        // The isRegistered guard avoids registering the same subscriber twice, which EventBus
        // rejects with an exception.
        if(!bus.isRegistered(this)){
            bus.register(this);
        }
        // The launching intent must carry the cart list under "shoppingCar", because the loop
        // below iterates it without a null check.
        shoppingCar = (ArrayList<GetShoppingCarListBean.Data>) getIntent().getSerializableExtra("shoppingCar");
        title.setText("确认订单");
        moreShoppingCartAdapter = new MoreShoppingCartAdapter(this);
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(this);
        mlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mlayoutManager);
        recyclerView.setAdapter(moreShoppingCartAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 2, Color.parseColor("#ececec")));

        moreShoppingCartAdapter.processResponseItems(shoppingCar, true);
        for(GetShoppingCarListBean.Data data:shoppingCar){
            // The price goes through String.valueOf and parseDouble, so any value whose string
            // form is numeric works; the double product is narrowed back into the float by +=.
            // Example: price 19.9 with count 2 plus price 5 with count 1 gives a subtotal of 44.8.
            total_xiaoji+=Double.parseDouble(String.valueOf(data.getPrice()))*data.getCount();
        }
        // Subtotal and total show the same figure because pay_btn sends a postage fee and a
        // discount of 0.
        xiaoji_price.setText("￥"+total_xiaoji);
        total_price_text.setText("￥"+total_xiaoji);
    }

    /**
     * 获取收货地址列表
     */
    @Override
    protected void initBundleData() {
        // Requests page 1 with 1000 rows, so the whole address list arrives in one response and
        // the default entry can be found in it.
        getAddressList(1,1000);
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
    @Override
    public void showResult(CreateOrderBean bean) {
        if(bean!=null){
            // Only code 1000 counts as success; any other non-null reply shows the failure toast,
            // and a null reply does nothing.
            if(bean.getCode()==1000){
                CreateCarOrderEvent createCarOrderEvent=new CreateCarOrderEvent();
                // Posts CreateCarOrderEvent to other EventBus subscribers before the switch to the
                // payment screen.
                EventBus.getDefault().post(createCarOrderEvent);
                // Stores enterType 4, the same value that onEventMainThread checks on
                // PaySuccessEvent.
                LocalSharedPreferencesUtils.putInt(this,"enterType",4);
                Intent intent=new Intent(MoreShoppingCarPayActivity.this,MoreCarOrderListPayActivity.class);
                intent.putExtra("orderNo",bean.getOrderNo());
                intent.putExtra("isVipPay",false);
                startActivity(intent);
                // Finishing here means Back from the payment screen does not return to this
                // confirmation page.
                finish();
            }else{
                Toast.makeText(MoreShoppingCarPayActivity.this,"创建订单失败！",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showUpdateStatusResult(UpdateOrderStatus result) {
        if(result!=null){
            if(result.getCode()==1000){

            }
        }
    }
    @Override
    public void showUpdatePrizeInfoResult(UpdatePrizeInfoBean result) {

    }

    @Override
    public void showAddressListResult(GetAddressListBean bean) {
        if(bean!=null){
            if(bean.getCode()==1000){
                if(bean.getData()!=null&&bean.getData().size()!=0){
                    for(GetAddressListBean.Data data:bean.getData()){
                        if(data.getDefaultFlag()==1){
                            defaltAdress=data;
                        }
                    }
                    // When no default exists, the recipient fields stay empty, and pay_btn blocks
                    // the order until the user picks an address.
                    if(defaltAdress!=null){
                        name_text.setText(defaltAdress.getName());
                        phone_text.setText(defaltAdress.getTel());
                        if(defaltAdress.getDetailAddress()!=null){
                            // Address and detail are joined with no separator.
                            adress_text.setText(defaltAdress.getAddress()+defaltAdress.getDetailAddress());
                        }else{
                            adress_text.setText(defaltAdress.getAddress());
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.edit_adress)
    public void edit_adress(){
        Intent intent=new Intent(this,DeliveryAddressActivity.class);
        intent.putExtra("select",true);
        // Request code 1 is matched in onActivityResult, which also expects the picker to return
        // result code 1 with the chosen address under "adress".
        startActivityForResult(intent,1);
    }

    /**
     * 生成订单
     */
    private void createOrderList(String productIds,String shoppingCarIds,String orderPrices,String counts,String tel,String sendToName,String sizes,String address,String colors,String postFee,String discount,String remark){
        createOrderListPresenter.createOrderList(LocalSharedPreferencesUtils.getInt(MoreShoppingCarPayActivity.this,"userId"),productIds,
                shoppingCarIds, orderPrices, counts, tel, sendToName, sizes
                , address, colors, postFee, discount, remark);
    }
    private void getAddressList(int page,int rows){
        getAddressListPresenter.getAddressList(LocalSharedPreferencesUtils.getInt(MoreShoppingCarPayActivity.this,"userId"),page,rows);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is a custom value rather than RESULT_OK; on any other request or result
        // code the shown address is left unchanged.
        if(requestCode==1&&resultCode==1){
            // data is used without a null check, so a result of 1 must come with an intent.
            GetAddressListBean.Data adress= (GetAddressListBean.Data) data.getSerializableExtra("adress");
            name_text.setText(adress.getName());
            phone_text.setText(adress.getTel());
            if(adress.getDetailAddress()!=null){
                adress_text.setText(adress.getAddress()+adress.getDetailAddress());
            }else{
                adress_text.setText(adress.getAddress());
            }
        }
    }

    @OnClick(R.id.pay_btn)
    public void pay_btn(){
        String productIds="";
        String shoppingCarIds="";
        String orderPrices="";
        String counts="";
        String sizes="";
        String colors="";
        String remark="";
        // Checks run in the order name, address, phone, and only the first empty one is reported;
        // the order is sent only when all three are filled.
        if (TextUtils.isEmpty(name_text.getText().toString())){
            Toast.makeText(MoreShoppingCarPayActivity.this,"请选择收件人！",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(adress_text.getText().toString())){
            Toast.makeText(MoreShoppingCarPayActivity.this,"请选择收件地址！",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(phone_text.getText().toString())){
            Toast.makeText(MoreShoppingCarPayActivity.this,"请选择联系方式！",Toast.LENGTH_SHORT).show();
        }else{
            if(TextUtils.isEmpty(remark_et.getText().toString())){
                remark="";
            }else{
                remark=remark_et.getText().toString();
            }
            // Builds parallel comma-separated lists in cart order. Example: items (product 12,
            // count 2) and (product 34, count 1) give productIds "12,34" and counts "2,1".
            // orderPrices is always the whole subtotal, not a per-item price.
            for(int i=0;i<shoppingCar.size();i++){
                if(i==0){
                    productIds+=shoppingCar.get(i).getProductId();
                    shoppingCarIds+=shoppingCar.get(i).getId();
                    orderPrices=String.valueOf(total_xiaoji);
                    counts+=shoppingCar.get(i).getCount();
                    sizes=shoppingCar.get(i).getSize();
                    colors=shoppingCar.get(i).getColor();
                }else{
                    productIds+=","+shoppingCar.get(i).getProductId();
                    shoppingCarIds+=","+shoppingCar.get(i).getId();
                    orderPrices=String.valueOf(total_xiaoji);
                    counts+=","+shoppingCar.get(i).getCount();
                    sizes+=","+shoppingCar.get(i).getSize();
                    colors+=","+shoppingCar.get(i).getColor();
                }
            }
            // Postage fee and discount are both sent as "0", and the user id is read from shared
            // preferences inside createOrderList.
            createOrderList(productIds,shoppingCarIds,orderPrices,counts,phone_text.getText().toString(),name_text.getText().toString(),sizes
                    ,adress_text.getText().toString(),colors,String.valueOf(0),String.valueOf(0),remark);

        }
    }
    @OnClick(R.id.return_btn)
    public void return_btn(){
        finish();
    }

    /**
     * EventBus delivers events to methods with this name on the main thread; only type 4 closes
     * the screen.
     */
    public void onEventMainThread(PaySuccessEvent event){
        if(event.getType()==4){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription added in init, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
