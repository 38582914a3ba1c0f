/*
 * Shows a paged list of doctors and starts paid orders from it. The first page loads once the
 * fragment is set up; the list presenter answers through showResult, which hands the items to the
 * adapter and advances page. A swipe refresh at the top reloads page 1, and one at the bottom asks
 * for the next page. Tapping a row opens the doctor's details. The price and VIP buttons record
 * the tapped doctor and create an order, whose result code picks the payment screen, a toast or
 * the consult screen. A payment-success event from EventBus reloads the list from page 1.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.DoctorAdapter;
import com.ralreza.femaledoctor.base.BaseFragment;
import com.ralreza.femaledoctor.commonui.FullyLinearLayoutManager;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.event.PaySuccessEvent;
import com.ralreza.femaledoctor.models.bean.CreateConsulaOrderBean;
import com.ralreza.femaledoctor.models.bean.CreateVipOrderBean;
import com.ralreza.femaledoctor.models.bean.DoctorListBean;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.presenter.CreateConsulaOrderPresenter1;
import com.ralreza.femaledoctor.presenter.CreateVipOrderPresenter1;
import com.ralreza.femaledoctor.presenter.DoctorListPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.ToastUtils;
import com.ralreza.femaledoctor.view.activity.ConsultActivity;
import com.ralreza.femaledoctor.view.activity.DoctorInformationActivity;
import com.ralreza.femaledoctor.view.activity.OrderPayActivity;
import com.ralreza.femaledoctor.view.iface.IDoctorFragmentView;

import de.greenrobot.event.EventBus;

/**
 * doctorAdapter is created in init, so the showResult callback relies on init having run before
 * any list response arrives.
 */
public class DoctorFragment extends BaseFragment implements IDoctorFragmentView {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;
    private DoctorAdapter doctorAdapter;
    private DoctorListPresenter doctorListPresenter = new DoctorListPresenter(this, this);
    private CreateConsulaOrderPresenter1 createConsulaOrderPresenter = new CreateConsulaOrderPresenter1(this, this);
    private CreateVipOrderPresenter1 createVipOrderPresenter = new CreateVipOrderPresenter1(this, this);

    /**
     * The next page to request, starting at 1; only a successful response in showResult increments
     * it.
     */
    private int page = 1;
    /**
     * Page size sent with every list request.
     */
    private int rows = 10;

    /**
     * Passed to the adapter with each response so it can tell a top-pull reload (true) from a
     * bottom-pull load (false).
     */
    private boolean refresh = true;
    /**
     * Recorded from the last tapped row and read again when the order result arrives, where code
     * 1005 sends it to the consult screen.
     */
    private int doctorId;
    /**
     * Set only by the price button, so a VIP click leaves the fee from any earlier price click in
     * place.
     */
    private float fee;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_doctor;
    }

    @Override
    protected void init() {
        // 注册EventBus
        EventBus eventBus = EventBus.getDefault();
        // EventBus rejects registering the same subscriber twice, so this check lets init run more
        // than once without failing.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        // 注册事件
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                // A top pull restarts at page 1, and a bottom pull keeps page, which already
                // points past the last loaded page; after pages 1 and 2 have loaded, page is 3.
                page = swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP ? 1 : page;
                if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
                    refresh = true;
                } else {
                    refresh = false;
                }
                getList(page, rows);
                // The spinner is hidden as soon as the request is issued, without waiting for the
                // response.
                swipyLayout.setRefreshing(false);
            }
        });

        doctorAdapter = new DoctorAdapter(getActivity());
        FullyLinearLayoutManager constructionLayout = new FullyLinearLayoutManager(getActivity());
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(doctorAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), 0, 20, Color.parseColor("#ececec")));

        doctorAdapter.setOnItemClickListener(new DoctorAdapter.OnItemClickListener() {
            /**
             * 进入医生详情页
             * @param view
             * @param position
             */
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), DoctorInformationActivity.class);
                // Every extra is read from the adapter's current list at the clicked position, so
                // the list must still hold that row.
                intent.putExtra("doctorId", doctorAdapter.getList().get(position).getDoctorId());
                intent.putExtra("count", doctorAdapter.getList().get(position).getCount());
                intent.putExtra("headPortrait", doctorAdapter.getList().get(position).getHeadPortrait());
                intent.putExtra("fee", doctorAdapter.getList().get(position).getFee());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            /**
             * 发起问诊订单
             * @param view
             * @param position
             */
            @Override
            public void onPriceClick(View view, int position) {
                // Stores the row's doctor and fee in fields, because createConsulaOrder reads them
                // from there instead of taking parameters.
                doctorId = doctorAdapter.getList().get(position).getDoctorId();
                fee = doctorAdapter.getList().get(position).getFee();
                // 创建问诊订单
                createConsulaOrder();
            }

            /**
             * 发起VIP订单
             * @param view
             * @param position
             */
            @Override
            public void onVIPClick(View view, int position) {
                // Only doctorId is recorded here, since the VIP price comes from the stored user
                // data, not from the row.
                doctorId = doctorAdapter.getList().get(position).getDoctorId();

                // 创建VIP订单
                createVipOrder();
            }
        });
    }

    @Override
    protected void initBundleData() {
        // The first load uses the field defaults, page 1 with refresh true.
        getList(page, rows);
    }

    /**
     * 获取数据
     */
    @Override
    public void showResult(DoctorListBean doctorListBean) {
        // A null bean or any code other than 1000 leaves the list and page unchanged, so a failed
        // bottom pull asks for the same page again next time.
        if (doctorListBean != null && doctorListBean.getCode() == 1000) {
            doctorAdapter.processResponseItems(doctorListBean.getData(), refresh);
            page += 1;
        }
    }

    /**
     * 创建问诊订单
     * @param createConsulaOrderBean
     */
    @Override
    public void showCreateConsulaOrderResult(CreateConsulaOrderBean createConsulaOrderBean) {
        // Codes 1000 and 1004 both store enterType 0 and open the payment screen with the order
        // number and isVipPay false. Codes 1001 and 1003 show a toast, 1005 opens the consult
        // screen for the last tapped doctor, and any other code does nothing.
        if (createConsulaOrderBean != null) {
            if (createConsulaOrderBean.getCode() == 1000) {
                LocalSharedPreferencesUtils.putInt(getActivity(), "enterType", 0);
                // 跳转到订单支付页面
                Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                intent.putExtra("orderNo", createConsulaOrderBean.getOrderNo());
                intent.putExtra("isVipPay", false);
                startActivity(intent);
            } else if (createConsulaOrderBean.getCode() == 1004) {
                LocalSharedPreferencesUtils.putInt(getActivity(), "enterType", 0);
                Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                intent.putExtra("isVipPay", false);
                intent.putExtra("orderNo", createConsulaOrderBean.getOrderNo());
                startActivity(intent);
            } else if (createConsulaOrderBean.getCode() == 1001) {
                Toast.makeText(getActivity(), "无数据！", Toast.LENGTH_SHORT).show();
            } else if (createConsulaOrderBean.getCode() == 1003) {
                Toast.makeText(getActivity(), "参数错误！", Toast.LENGTH_SHORT).show();
            } else if (createConsulaOrderBean.getCode() == 1005) {
                Intent intent = new Intent(getActivity(), ConsultActivity.class);
                intent.putExtra("doctorId", doctorId);
                startActivity(intent);
            }
        }
    }

    /**
     * 创建VIP会员订单
     * @param createVipOrderBean
     */
    @Override
    public void showCreateVipOrderResult(CreateVipOrderBean createVipOrderBean) {
        // Follows the same code routing as the consultation result, except that the payment screen
        // gets isVipPay true.
        if (createVipOrderBean != null) {
            if (createVipOrderBean.getCode() == 1000) {
                LocalSharedPreferencesUtils.putInt(getActivity(), "enterType", 0);
                // 跳转到订单支付页面
                Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                intent.putExtra("orderNo", createVipOrderBean.getOrderNo());
                intent.putExtra("isVipPay", true);
                startActivity(intent);
            } else if (createVipOrderBean.getCode() == 1004) {
                LocalSharedPreferencesUtils.putInt(getActivity(), "enterType", 0);
                Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                intent.putExtra("orderNo", createVipOrderBean.getOrderNo());
                intent.putExtra("isVipPay", true);
                startActivity(intent);
            } else if (createVipOrderBean.getCode() == 1001) {
                Toast.makeText(getActivity(), "无数据！", Toast.LENGTH_SHORT).show();
            } else if (createVipOrderBean.getCode() == 1003) {
                Toast.makeText(getActivity(), "参数错误！", Toast.LENGTH_SHORT).show();
            } else if (createVipOrderBean.getCode() == 1005) {
                Intent intent = new Intent(getActivity(), ConsultActivity.class);
                intent.putExtra("doctorId", doctorId);
                startActivity(intent);
            }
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
        ToastUtils.showToast(getActivity(), msg);
    }

    /**
     * Method 获取列表信息
     *
     * @param page
     * @param rows
     */
    private void getList(int page, int rows) {
        // The page and rows parameters shadow the fields, and the user id is read from shared
        // preferences on each call.
        doctorListPresenter.getDoctorList(LocalSharedPreferencesUtils.getInt(getActivity(), "userId"), page, rows);
    }

    /**
     * Method 创建问诊订单
     */
    private void createConsulaOrder() {
        createConsulaOrderPresenter.createConsulaOrder(LocalSharedPreferencesUtils.getInt(getActivity(), "userId"),
                doctorId, fee);
    }

    /**
     * Method 创建VIP订单
     */
    private void createVipOrder() {
        // 获得用户信息
        UserBean userBean = new Gson().fromJson(LocalSharedPreferencesUtils.getString(getActivity(), "userBean"), UserBean.class);
        // The user JSON stored under "userBean" is parsed on each VIP click, and its VIP price is
        // sent with the user id, so that stored entry must exist.
        createVipOrderPresenter.createVipOrder(LocalSharedPreferencesUtils.getInt(getActivity(), "userId"),
                userBean.getData().getVip_price());
    }

    /**
     * Method 处理支付成功之后的回调方法，EventBus
     * @param paySuccessEvent
     */
    public void onEventMainThread(PaySuccessEvent paySuccessEvent) {
        // Event types 0 and 1 reset page and refresh and reload the first page, replacing the list
        // just as a top pull does; other types are ignored.
        if (paySuccessEvent.getType() == 0 || paySuccessEvent.getType() == 1) {
            page = 1;
            refresh = true;
            getList(page, rows);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init so EventBus stops delivering payment events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
