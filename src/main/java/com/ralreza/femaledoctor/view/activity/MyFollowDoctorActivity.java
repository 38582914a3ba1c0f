/*
 * Shows a paged list of the doctors the user follows, and lets a row tap open a doctor's details
 * or start a consult or VIP order. Swipe-refresh pulls and two EventBus events call
 * getDoctorFollowList through one presenter. showResult hands each page to the adapter and
 * advances the page counter. The two order presenters call back into showCreateConsulaOrderResult
 * or showCreateVipOrderResult, which route to payment or consultation by result code. The page,
 * refresh, doctorId and fee fields carry state from one callback to the next.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.AttentionDoctorAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.event.FollowEvent;
import com.ralreza.femaledoctor.event.PaySuccessEvent;
import com.ralreza.femaledoctor.models.bean.CreateConsulaOrderBean;
import com.ralreza.femaledoctor.models.bean.CreateVipOrderBean;
import com.ralreza.femaledoctor.models.bean.GetDoctorFollowlistBean;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.presenter.CreateConsulaOrderPresenter2;
import com.ralreza.femaledoctor.presenter.CreateVipOrderPresenter2;
import com.ralreza.femaledoctor.presenter.GetDoctorFollowListPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IFollowDoctorView;

import de.greenrobot.event.EventBus;

public class MyFollowDoctorActivity extends BaseActivity implements IFollowDoctorView{
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;

    private AttentionDoctorAdapter attentionDoctorAdapter;
    /**
     * The presenters are built when the field is initialised, with this passed both as context and
     * as the view that receives the results.
     */
    private GetDoctorFollowListPresenter getDoctorFollowListPresenter = new GetDoctorFollowListPresenter(this,this);
    /**
     * page is the next page to request, not the last one loaded. showResult increments it after
     * each successful load, and every reload resets it to 1. rows is the page size.
     */
    private int page = 1,rows = 10;
    /**
     * True for a top pull or a full reload, false for a bottom pull. It is handed to the adapter
     * together with the data that arrives next.
     */
    private boolean refresh = true;
    private CreateConsulaOrderPresenter2 createConsulaOrderPresenter = new CreateConsulaOrderPresenter2(this,this);
    /**
     * Set by the VIP or price tap before an order is created. The 1005 branches also read it to
     * open the consultation.
     */
    private int doctorId;
    private float fee;
    private CreateVipOrderPresenter2 createVipOrderPresenter = new CreateVipOrderPresenter2(this,this);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_attention_doctor;
    }

    @Override
    protected void init() {
        // The isRegistered check lets init run again without registering twice. EventBus rejects a
        // second registration, and onDestroy undoes this one.
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        title.setText("关注");
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull starts over at page 1. A bottom pull keeps page, which already points
                // past the last loaded page. For example, after the first load page is 2, so a
                // bottom pull asks for page 2 with refresh false.
                page = direction == SwipyRefreshLayoutDirection.TOP?1:page;
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh = true;
                }else {
                    refresh = false;
                }
                getDoctorFollowList(page,rows);
                // The spinner stops as soon as the request is sent, not when data arrives, because
                // closeLoading does nothing in this activity.
                swipyLayout.setRefreshing(false);

            }
        });
        attentionDoctorAdapter = new AttentionDoctorAdapter(this);
        LinearLayoutManager constructionLayout = new LinearLayoutManager(this);
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(attentionDoctorAdapter);
        // Adds a 20-unit light-grey divider between rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 20, Color.parseColor("#ececec")));
        attentionDoctorAdapter.setOnItemClickListener(new AttentionDoctorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyFollowDoctorActivity.this, DoctorInformationActivity.class);
                // The detail screen gets the tapped row's doctor id, count, portrait and fee.
                intent.putExtra("doctorId", attentionDoctorAdapter.getList().get(position).getObjId());
                intent.putExtra("count", attentionDoctorAdapter.getList().get(position).getCount());
                intent.putExtra("headPortrait", attentionDoctorAdapter.getList().get(position).getHeadPortrait());
                intent.putExtra("fee", attentionDoctorAdapter.getList().get(position).getFee());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onVIPClick(View view, int position) {
                // A VIP order needs only the user, but the row's doctor id is kept so a 1005 reply
                // can open that doctor's consultation.
                doctorId = attentionDoctorAdapter.getList().get(position).getObjId();
                createVipOrder();
            }

            @Override
            public void onPriceClick(View view, int position) {
                // Both fields must be set before createConsulaOrder, which reads them rather than
                // taking parameters.
                doctorId = attentionDoctorAdapter.getList().get(position).getObjId();
                fee = attentionDoctorAdapter.getList().get(position).getFee();
                createConsulaOrder();
            }
        });
    }

    @Override
    protected void initBundleData() {
        // First load, with page 1, rows 10 and refresh true.
        getDoctorFollowList(page,rows);
    }

    @Override
    public void showResult(GetDoctorFollowlistBean getDoctorStarListBean) {
        if (getDoctorStarListBean != null) {
            // Only code 1000 passes data to the adapter and advances page. Any other code leaves
            // page unchanged, so the next bottom pull asks for the same page again.
            if (getDoctorStarListBean.getCode() == 1000) {
                attentionDoctorAdapter.processResponseItems(getDoctorStarListBean.getData(),refresh);
                page++;
            }
        }
    }

    @Override
    public void showCreateConsulaOrderResult(CreateConsulaOrderBean createConsulaOrderBean) {
        if (createConsulaOrderBean != null) {
            // Codes 1000 and 1004 act the same way: they store enterType 0 and open
            // OrderPayActivity with the returned order number, as a non-VIP payment.
            if (createConsulaOrderBean.getCode() == 1000) {
                LocalSharedPreferencesUtils.putInt(this,"enterType",0);
                Intent intent = new Intent(this, OrderPayActivity.class);
                intent.putExtra("orderNo",createConsulaOrderBean.getOrderNo());
                intent.putExtra("isVipPay",false);
                startActivity(intent);
            } else if(createConsulaOrderBean.getCode() == 1004){
                LocalSharedPreferencesUtils.putInt(this,"enterType",0);
                Intent intent = new Intent(this, OrderPayActivity.class);
                intent.putExtra("isVipPay",false);
                intent.putExtra("orderNo",createConsulaOrderBean.getOrderNo());
                startActivity(intent);
            }else if(createConsulaOrderBean.getCode() == 1001){
                //无数据
                Toast.makeText(this,"无数据！",Toast.LENGTH_SHORT).show();
            }else if(createConsulaOrderBean.getCode() == 1003){
                //参数错误
                Toast.makeText(this,"参数错误！",Toast.LENGTH_SHORT).show();
            }else if (createConsulaOrderBean.getCode() == 1005){
                // For code 1005 no payment screen is shown. Instead the consultation opens for the
                // doctor whose price was last tapped. Codes not listed here are ignored without
                // any message.
                Intent intent = new Intent(this,ConsultActivity.class);
                intent.putExtra("doctorId",doctorId);
                startActivity(intent);
            }
        }
    }

    @Override
    public void showCreateVipOrderResult(CreateVipOrderBean createOrderVipBean) {
        if (createOrderVipBean != null) {
            // This mirrors the consult handling except that isVipPay is true. Codes 1000 and 1004
            // both go to payment.
            if (createOrderVipBean.getCode() == 1000) {
                LocalSharedPreferencesUtils.putInt(this,"enterType",0);
                Intent intent = new Intent(this, OrderPayActivity.class);
                intent.putExtra("orderNo",createOrderVipBean.getOrderNo());
                intent.putExtra("isVipPay",true);
                startActivity(intent);
            } else if(createOrderVipBean.getCode() == 1004){
                LocalSharedPreferencesUtils.putInt(this,"enterType",0);
                Intent intent = new Intent(this, OrderPayActivity.class);
                intent.putExtra("orderNo",createOrderVipBean.getOrderNo());
                intent.putExtra("isVipPay",true);
                startActivity(intent);
            }else if(createOrderVipBean.getCode() == 1001){
                //无数据
                Toast.makeText(this,"无数据！",Toast.LENGTH_SHORT).show();
            }else if(createOrderVipBean.getCode() == 1003){
                //参数错误
                Toast.makeText(this,"参数错误！",Toast.LENGTH_SHORT).show();
            }else if (createOrderVipBean.getCode() == 1005){
                // For code 1005 the doctorId comes from the last VIP tap.
                Intent intent = new Intent(this,ConsultActivity.class);
                intent.putExtra("doctorId",doctorId);
                startActivity(intent);
            }
        }
    }

    /**
     * The loading and toast callbacks are left empty, so nothing here shows progress or server
     * messages.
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

    /**
     * A follow change anywhere reloads the list from page 1 and replaces the current rows.
     */
    public void onEventMainThread(FollowEvent followEvent){
        page = 1;
        refresh = true;
        getDoctorFollowList(page,rows);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in init, so events stop reaching this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取用户关注医生列表（分页）
     */
    private void getDoctorFollowList(int page,int rows) {
        // The user id comes from shared preferences, and "doctor" is the follow type sent to the
        // presenter.
        getDoctorFollowListPresenter.getDoctorFollowList(LocalSharedPreferencesUtils.getInt(this, "userId"),"doctor",page,rows);
    }

    /**
     * 创建咨询订单
     */
    private void createConsulaOrder(){
        // Sends the stored userId, the doctorId and the fee from the last price tap.
        createConsulaOrderPresenter.createConsulaOrder(LocalSharedPreferencesUtils.getInt(this,"userId"),doctorId,fee);
    }

    /**
     * 创建VIP订单
     */
    private void createVipOrder() {
        // The stored user JSON is parsed on every call to read the current VIP price for the
        // order.
        UserBean userBean = new Gson().fromJson(LocalSharedPreferencesUtils.getString(this, "userBean"), UserBean.class);
        createVipOrderPresenter.createVipOrder(LocalSharedPreferencesUtils.getInt(this,"userId"),userBean.getData().getVip_price());
    }
    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }

    /**
     * Only payment types 0 and 1 trigger a reload from page 1. Other types are ignored.
     */
    public void onEventMainThread(PaySuccessEvent paySuccessEvent){
        if (paySuccessEvent.getType() == 0 || paySuccessEvent.getType() == 1) {
            page = 1;
            refresh = true;
            getDoctorFollowList(page,rows);
        }
    }
}
