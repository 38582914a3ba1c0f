/*
 * Screen for requesting a refund on one order. init reads the order passed in the intent, lists
 * its products, shows the order id, and shows or hides the courier-number row depending on the
 * order status. On the commit button the inputs are checked against that same status and passed,
 * with the stored user id, to ApplyRefundOrderPresenter, whose outcome arrives in showResult. A
 * successful result posts an ApplyRefundSuccessEvent carrying the status and closes the screen.
 */
package com.ralreza.femaledoctor.view.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.MyOrderProductAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.event.ApplyRefundSuccessEvent;
import com.ralreza.femaledoctor.models.bean.ApplyRefundOrderBean;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;
import com.ralreza.femaledoctor.presenter.ApplyRefundOrderPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IApplyRefundView;

import de.greenrobot.event.EventBus;

public class ApplyRefundActivity extends BaseActivity implements IApplyRefundView {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.orderNo_text)
    TextView orderNo_text;
    @Bind(R.id.reason_et)
    EditText reason_et;
    @Bind(R.id.courier_latout)
    LinearLayout courier_latout;
    @Bind(R.id.courierNumber_et)
    EditText courierNumber_et;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private ApplyRefundOrderPresenter applyRefundOrderPresenter = new ApplyRefundOrderPresenter(this, this);

    /**
     * Order taken from the "order" extra; init and commit_btn both read its status, so that extra
     * has to be present before init runs.
     */
    private GetOrderListBean.Data data;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void init() {
        title.setText("申请退款");
        data = (GetOrderListBean.Data) getIntent().getSerializableExtra("order");
        MyOrderProductAdapter myOrderProductAdapter = new MyOrderProductAdapter(this);
        LinearLayoutManager constructionLayout = new LinearLayoutManager(this);//创建线性布局
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(myOrderProductAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 2, Color.parseColor("#ececec")));
        myOrderProductAdapter.processResponseItems(data.getProductsDeta(), true);

        // Status 2 hides the courier row, and commit_btn then asks only for a reason. Any other
        // status shows the row, though commit_btn only sends a request for status 2 or 4.
        courier_latout.setVisibility(data.getStatus() == 2 ? View.GONE : View.VISIBLE);
        // The same id, as a string, is sent as the order number on commit.
        orderNo_text.setText("" + data.getId());
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void showResult(ApplyRefundOrderBean bean) {
        // A null result does nothing. Only code 1000 counts as success; every other code shows the
        // failure toast and leaves the screen open.
        if (bean != null) {
            if (bean.getCode() == 1000) {
                ApplyRefundSuccessEvent applyRefundSuccessEvent = new ApplyRefundSuccessEvent(data.getStatus());
                EventBus.getDefault().post(applyRefundSuccessEvent);
                Toast.makeText(this, "申请退款成功！", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "申请退款失败！", Toast.LENGTH_SHORT).show();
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

    }

    /**
     * The user id comes from shared preferences under "userId", not from the order.
     */
    private void applyRefundOrder(String refundReason, String refundPostCode, String orderNo) {
        applyRefundOrderPresenter.applyRefundOrder(LocalSharedPreferencesUtils.getInt(this, "userId"), refundReason, refundPostCode, orderNo);
    }

    @OnClick(R.id.commit_btn)
    public void commit_btn() {
        // Example: status 2 with a reason sends it with an empty courier number, and status 4 also
        // needs the courier number. For any other status a click sends nothing and shows no
        // message.
        if (data.getStatus() == 2) {
            if (TextUtils.isEmpty(reason_et.getText().toString())) {
                Toast.makeText(this, "您输入的退款理由为空，请重新输入！", Toast.LENGTH_SHORT).show();
            } else {
                applyRefundOrder(reason_et.getText().toString(), "", String.valueOf(data.getId()));
            }
        } else if (data.getStatus() == 4) {
            if (TextUtils.isEmpty(reason_et.getText().toString())) {
                Toast.makeText(this, "您输入的退款理由为空，请重新输入！", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(courierNumber_et.getText().toString())) {
                Toast.makeText(this, "您输入的快递单号为空，请重新输入！", Toast.LENGTH_SHORT).show();
            } else {
                applyRefundOrder(reason_et.getText().toString(), courierNumber_et.getText().toString(), String.valueOf(data.getId()));
            }
        }
    }

    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }
}
