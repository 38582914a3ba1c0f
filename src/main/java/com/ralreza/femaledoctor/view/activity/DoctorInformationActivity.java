/*
 * Shows one doctor's profile and lets the user follow or unfollow the doctor, buy a paid
 * consultation or buy a VIP order. init reads the intent extras and the stored user JSON, and
 * initBundleData sends the detail request and a follow request with flag 2. Each request's reply
 * is handled by a show* callback, which either updates the views or opens OrderPayActivity or
 * ConsultActivity depending on the reply code. isFollow and toFollow carry state from a follow
 * click to its reply. The activity registers with EventBus in init and unregisters in onDestroy,
 * and a PaySuccessEvent of type 1 opens the consultation screen.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.event.FollowEvent;
import com.ralreza.femaledoctor.event.PaySuccessEvent;
import com.ralreza.femaledoctor.models.bean.CreateConsulaOrderBean;
import com.ralreza.femaledoctor.models.bean.CreateVipOrderBean;
import com.ralreza.femaledoctor.models.bean.DoctorDetailBean;
import com.ralreza.femaledoctor.models.bean.FollowBean;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.presenter.CreateConsulaOrderPresenter;
import com.ralreza.femaledoctor.presenter.CreateVipOrderPresenter;
import com.ralreza.femaledoctor.presenter.DoctorDetailPresenter;
import com.ralreza.femaledoctor.presenter.FollowPresenter;
import com.ralreza.femaledoctor.utils.BitmapUtil;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IDoctorDetailView;

import de.greenrobot.event.EventBus;

public class DoctorInformationActivity extends BaseActivity implements IDoctorDetailView {
    @Bind(R.id.consult_text)
    TextView consult_text;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.headPortrait_image)
    ImageView headPortrait_image;
    @Bind(R.id.name_text)
    TextView name_text;
    @Bind(R.id.position_text)
    TextView position_text;
    @Bind(R.id.hospital_text)
    TextView hospital_text;
    @Bind(R.id.fieldBackground_text)
    TextView fieldBackground_text;
    @Bind(R.id.eduBackground_text)
    TextView eduBackground_text;
    @Bind(R.id.achBackground_text)
    TextView achBackground_text;

    @Bind(R.id.follow_btn)
    Button follow_btn;
    @Bind(R.id.consult_btn)
    TextView consult_btn;
    @Bind(R.id.line3)
    ImageView line3;

    /**
     * Each presenter is built with this activity for both arguments; the show*Result overrides
     * below handle what their requests return.
     */
    private DoctorDetailPresenter doctorDetailPresenter = new DoctorDetailPresenter(this, this);
    private FollowPresenter followPresenter = new FollowPresenter(this, this);
    private CreateConsulaOrderPresenter createConsulaOrderPresenter = new CreateConsulaOrderPresenter(this, this);
    private CreateVipOrderPresenter createVipOrderPresenter = new CreateVipOrderPresenter(this, this);

    /**
     * Follow state as the button currently shows it; follow_btn reads it to choose which flag to
     * send.
     */
    private Boolean isFollow = false;

    private int doctorId;
    /**
     * Consultation count from the intent, shown with its digits coloured in showResult.
     */
    private int count;
    private String headPortrait;
    private float fee;
    /**
     * Flag sent by the last button click: 1 to unfollow, 0 to follow. It stays 0 until a click
     * happens, and it is read only by the code 1000 branch of showFollowResult.
     */
    private int toFollow;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_doctor_information;
    }

    @Override
    protected void init() {
        EventBus eventBus = EventBus.getDefault();
            // The isRegistered check keeps a second init call from registering twice.
            if (!eventBus.isRegistered(this))
                eventBus.register(this);
        // Missing extras fall back to 0 for doctorId and count and to 0f for fee, while
        // headPortrait becomes null.
        doctorId = getIntent().getIntExtra("doctorId", 0);
        count = getIntent().getIntExtra("count", 0);
        headPortrait = getIntent().getStringExtra("headPortrait");
        fee = getIntent().getFloatExtra("fee", 0f);
        // fee is a float, so concatenation adds a decimal part: a fee of 30 shows as "￥30.0/h".
        consult_btn.setText("￥" + fee + "/h");
        Gson gson = new Gson();
        UserBean userBean = gson.fromJson(LocalSharedPreferencesUtils
                .getString(this, "userBean"),UserBean.class);
        // A vipFlag of 1 hides the consultation button and its divider line, leaving only the VIP
        // entry; any other value shows both.
        consult_btn.setVisibility(userBean.getData().getVipFlag() == 1 ? View.GONE : View.VISIBLE);
        line3.setVisibility(userBean.getData().getVipFlag() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initBundleData() {
        // The detail request and the follow request with flag 2 are sent one after the other;
        // their replies arrive through showResult and showFollowResult.
        gerDoctorDetail();
        follow(2);
    }

    /**
     * The loading and toast callbacks are empty, so the presenters' progress and message calls
     * show nothing here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showToast(String toast) {

    }

    @Override
    public void showResult(DoctorDetailBean doctorDetailBean) {
        // Only a non-null reply with code 1000 fills the views; any other reply leaves the layout
        // as it is.
        if (doctorDetailBean != null && doctorDetailBean.getCode() == 1000){
            DoctorDetailBean.Data data = doctorDetailBean.getData();
            String text = count + "人咨询";
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#E84477"));
            // The span covers only the count's digits: a count of 12 gives text starting with
            // "12", and characters 0 to 2 turn pink while the suffix keeps its normal colour.
            spannableString.setSpan(span, 0, String.valueOf(count).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            consult_text.setText(spannableString);
            // Only an exact empty string picks the placeholder directly; a null headPortrait is
            // not caught here and is passed to loadCircle with the placeholder as both fallback
            // images.
            if ("".equals(headPortrait))
                headPortrait_image.setImageResource(R.mipmap.headimage);
            else
                BitmapUtil.loadCircle(this, headPortrait, R.mipmap.headimage, R.mipmap.headimage, headPortrait_image);
            name_text.setText(data.getName());
            // The doctor's name goes both into the body and into the title bar.
            title.setText(data.getName());
            // A null position or hospital becomes empty text, while the three background fields
            // are passed through as they are.
            position_text.setText(data.getPosition() != null ? data.getPosition() : "");
            hospital_text.setText(data.getHospital() != null ? data.getHospital() : "");
            fieldBackground_text.setText(data.getFieldBackground());
            eduBackground_text.setText(data.getEduBackground());
            achBackground_text.setText(data.getAchBackground());
        }

    }

    @Override
    public void showFollowResult(FollowBean followBean) {
        if (followBean != null){
            // Codes 1004 and 1001 set the followed and unfollowed states directly without looking
            // at toFollow, and neither posts an event.
            if (followBean.getCode() == 1004) {
                isFollow = true;
                follow_btn.setBackgroundResource(R.drawable.baritem_sec);
                follow_btn.setTextColor(Color.parseColor("#FFFFFF"));
                follow_btn.setText("已关注");
            }else if (followBean.getCode() == 1001) {
                isFollow = false;
                follow_btn.setBackgroundResource(R.drawable.pinkwhite_corners_bg);
                follow_btn.setTextColor(Color.parseColor("#E84477"));
                follow_btn.setText("关注");
            }else if (followBean.getCode() == 1000){
                // Code 1000 takes its direction from toFollow: 1 shows "关注" (unfollowed), 0 shows
                // "已关注" (followed). Because toFollow starts at 0, a 1000 reply to the first
                // request with flag 2 also shows followed.
                isFollow = toFollow == 1 ? false : true;
                follow_btn.setBackgroundResource(toFollow == 1 ? R.drawable.pinkwhite_corners_bg : R.drawable.baritem_sec);
                follow_btn.setTextColor(toFollow == 1 ? Color.parseColor("#E84477") : Color.parseColor("#FFFFFF"));
                follow_btn.setText(toFollow == 1 ? "关注" : "已关注");
                //发送关注状态变化事件
                FollowEvent followEvent = new FollowEvent();
                // Only this branch posts a FollowEvent, so EventBus subscribers hear only about
                // changes confirmed with code 1000.
                EventBus.getDefault().post(followEvent);
            }
        }
    }

    @Override
    public void showCreateConsulaOrderResult(CreateConsulaOrderBean createConsulaOrderBean) {
        // Codes 1000 and 1004 both store enterType 1 and open the payment screen with the order
        // number and isVipPay false. Codes 1001 and 1003 show a toast, 1005 skips payment and
        // opens ConsultActivity, and any other code does nothing.
        if (createConsulaOrderBean != null){
            if (createConsulaOrderBean.getCode() == 1000){
                LocalSharedPreferencesUtils.putInt(this,"enterType",1);
                Intent intent = new Intent(DoctorInformationActivity.this,OrderPayActivity.class);
                intent.putExtra("orderNo",createConsulaOrderBean.getOrderNo());
                intent.putExtra("isVipPay", false);
                startActivity(intent);
            }else if (createConsulaOrderBean.getCode() == 1004){
                LocalSharedPreferencesUtils.putInt(this,"enterType",1);
                Intent intent = new Intent(DoctorInformationActivity.this,OrderPayActivity.class);
                intent.putExtra("isVipPay", false);
                intent.putExtra("orderNo",createConsulaOrderBean.getOrderNo());
                startActivity(intent);
            }else if (createConsulaOrderBean.getCode() == 1001){
                Toast.makeText(DoctorInformationActivity.this,"无数据！", Toast.LENGTH_SHORT).show();
            }else if (createConsulaOrderBean.getCode() == 1003){
                Toast.makeText(DoctorInformationActivity.this,"参数错误！", Toast.LENGTH_SHORT).show();
            }else if (createConsulaOrderBean.getCode() == 1005){
                Intent intent = new Intent(DoctorInformationActivity.this, ConsultActivity.class);
                intent.putExtra("doctorId", doctorId);
                startActivity(intent);
            }
        }
    }

    @Override
    public void showCreateVipOrderResult(CreateVipOrderBean createVipOrderBean) {
        // The branches are the same as for the consultation order, except that the payment screen
        // gets isVipPay true.
        if (createVipOrderBean != null){
            if (createVipOrderBean.getCode() == 1000){
                LocalSharedPreferencesUtils.putInt(this,"enterType",1);
                Intent intent = new Intent(DoctorInformationActivity.this,OrderPayActivity.class);
                intent.putExtra("orderNo",createVipOrderBean.getOrderNo());
                intent.putExtra("isVipPay", true);
                startActivity(intent);
            }else if (createVipOrderBean.getCode() == 1004){
                LocalSharedPreferencesUtils.putInt(this,"enterType",1);
                Intent intent = new Intent(DoctorInformationActivity.this,OrderPayActivity.class);
                intent.putExtra("orderNo",createVipOrderBean.getOrderNo());
                intent.putExtra("isVipPay", true);
                startActivity(intent);
            }else if (createVipOrderBean.getCode() == 1001){
                Toast.makeText(DoctorInformationActivity.this,"无数据！", Toast.LENGTH_SHORT).show();
            }else if (createVipOrderBean.getCode() == 1003){
                Toast.makeText(DoctorInformationActivity.this,"参数错误！", Toast.LENGTH_SHORT).show();
            }else if (createVipOrderBean.getCode() == 1005){
                // Code 1005 opens the consultation for this page's doctorId, even though the VIP
                // order request carries no doctor id.
                Intent intent = new Intent(DoctorInformationActivity.this, ConsultActivity.class);
                intent.putExtra("doctorId", doctorId);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.return_btn)
    public void return_btn(){
        // Closes this screen; the EventBus registration is undone in onDestroy.
        finish();
    }

    @OnClick(R.id.consult_btn)
    public void consult_btn(){
        createConsulaOrder();
    }

    //订单支付成功后接收事件
    public void onEventMainThread(PaySuccessEvent paySuccessEvent) {
        // EventBus delivers this handler on the main thread. Only type 1 opens ConsultActivity for
        // this page's doctor, and any other type is ignored.
        if (paySuccessEvent.getType() == 1){
            Intent intent = new Intent(DoctorInformationActivity.this, ConsultActivity.class);
            intent.putExtra("doctorId", doctorId);
            startActivity(intent);
        }
    }

    @OnClick(R.id.VIPConsult_btn)
    public void VIPConsult_btn(){
        createVipOrder();
    }

    //请求医生详情数据
    private void gerDoctorDetail() {
        // userId is read from preferences on every request rather than cached.
        int userId = LocalSharedPreferencesUtils.getInt(this, "userId");
        doctorDetailPresenter.getDoctorDetail(userId, doctorId);
    }

    //关注
    private void follow(int followFlag) {
        int userId = LocalSharedPreferencesUtils.getInt(this, "userId");
        // The "doctor" target type is sent with every flag: 2 comes from initBundleData, and 1 or
        // 0 comes from the button.
        followPresenter.follow(userId, doctorId, "doctor", followFlag);
    }

    //创建咨询订单
    private void createConsulaOrder(){
        int userId = LocalSharedPreferencesUtils.getInt(this, "userId");
        // The order amount is the fee from the intent, the same value shown on the consultation
        // button.
        createConsulaOrderPresenter.createConsulaOrder(userId, doctorId, fee);
    }

    //创建vip订单
    private void createVipOrder(){
        Gson gson = new Gson();
        // The stored user JSON is parsed again here to read the VIP price, so changes to the
        // stored record since init are picked up.
        UserBean userBean = gson.fromJson(LocalSharedPreferencesUtils
                .getString(this, "userBean"),UserBean.class);
        int userId = LocalSharedPreferencesUtils.getInt(this, "userId");
        createVipOrderPresenter.createVipOrder(userId, userBean.getData().getVip_price());
    }

    @OnClick(R.id.follow_btn)
    public void follow_btn(){
        // A click sends the opposite of the shown state, 1 when followed and 0 when not. toFollow
        // records which one was sent so that a code 1000 reply can set the new state.
        if (isFollow) {
            follow(1);
            toFollow = 1;
        }
        else {
            follow(0);
            toFollow = 0;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in init, so PaySuccessEvents no longer reach this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
