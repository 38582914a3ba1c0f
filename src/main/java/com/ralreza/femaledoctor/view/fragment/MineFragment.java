/*
 * Shows the signed-in user's profile page and opens the screens reached from it. The avatar,
 * nickname and service phone come from JSON stored under "userBean" in local preferences. The
 * followed-doctor and consultation counts are requested from two presenters and come back through
 * showResult and showDiagnoseResult. The fragment registers on the default EventBus in init and
 * unregisters in onDestroy, and three events refresh either a count or the profile. Most click
 * handlers start an activity, while the customer-service handler dials the shown number and asks
 * for the call permission first if needed.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseFragment;
import com.ralreza.femaledoctor.commonui.CircleImageView;
import com.ralreza.femaledoctor.event.CreatConsultEvent;
import com.ralreza.femaledoctor.event.FollowEvent;
import com.ralreza.femaledoctor.event.ModifyUserDataEvent;
import com.ralreza.femaledoctor.models.bean.GetDiagnoseCountBean;
import com.ralreza.femaledoctor.models.bean.GetFollowCountBean;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.presenter.GetDiagnoseCountPresenter;
import com.ralreza.femaledoctor.presenter.GetFollowCountPresenter;
import com.ralreza.femaledoctor.utils.BitmapUtil;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.activity.DeliveryAddressActivity;
import com.ralreza.femaledoctor.view.activity.EquipmentActivity;
import com.ralreza.femaledoctor.view.activity.GeneralizeOrderActivity;
import com.ralreza.femaledoctor.view.activity.MyDiagnoseActivity;
import com.ralreza.femaledoctor.view.activity.MyDiscountCouponActivity;
import com.ralreza.femaledoctor.view.activity.MyFollowDoctorActivity;
import com.ralreza.femaledoctor.view.activity.MyFriendCircleActivity;
import com.ralreza.femaledoctor.view.activity.MyInviteCodeActivity;
import com.ralreza.femaledoctor.view.activity.MyPrizeRecordActivity;
import com.ralreza.femaledoctor.view.activity.MyShoppingCartActivity;
import com.ralreza.femaledoctor.view.activity.MyorderActivity;
import com.ralreza.femaledoctor.view.activity.RefundActivity;
import com.ralreza.femaledoctor.view.activity.SettingActivity;
import com.ralreza.femaledoctor.view.iface.IMineFragmentView;

import de.greenrobot.event.EventBus;

/**
 * 功能：我的Fragment
 */
public class MineFragment extends BaseFragment implements IMineFragmentView {

    /**
     * Filled by MineFragment$$ViewBinder. It holds the service phone number, which phoneManagement
     * later reads back as the number to dial.
     */
    @Bind(R.id.phone_text)
    TextView phone_text;

    /**
     * Shows the followed-doctor count delivered to showResult.
     */
    @Bind(R.id.follow_text)
    TextView follow_text;

    /**
     * Shows the consultation count delivered to showDiagnoseResult.
     */
    @Bind(R.id.dignose_text)
    TextView dignose_text;

    @Bind(R.id.headPortrait_image)
    CircleImageView headPortrait_image;

    @Bind(R.id.name_text)
    TextView name_text;

    /**
     * Both presenters are built with the fragment itself, which receives their results through the
     * IMineFragmentView callbacks.
     */
    private GetFollowCountPresenter getFollowCountPresenter = new GetFollowCountPresenter(this,this);
    private GetDiagnoseCountPresenter getDiagnoseCountPresenter = new GetDiagnoseCountPresenter(this, this);
    /**
     * Holds the number captured when the call button is pressed, so that
     * onRequestPermissionsResult, which runs later, dials that same number.
     */
    private String phone;


    @Override
    protected int getContentViewId() {
        // The layout inflated for this fragment; it must contain every id the binder looks up.
        return R.layout.fragment_mine2;
    }

    @Override
    protected void init() {

        // EventBus rejects a second registration of the same subscriber, so this check lets init
        // run again without failing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        Gson gson = new Gson();
        // The stored user JSON is parsed on each use rather than cached, so the page reflects
        // whatever was saved last.
        UserBean userBean = gson.fromJson(LocalSharedPreferencesUtils.getString(getActivity(), "userBean"), UserBean.class);
        phone_text.setText(userBean.getData().getService_tel());
    }

    @Override
    protected void initBundleData() {

        Gson gson = new Gson();
        UserBean userBean = gson.fromJson(LocalSharedPreferencesUtils.getString(getActivity(), "userBean"), UserBean.class);
        // An empty avatar address shows the bundled default image. Any other value is loaded
        // remotely, with that same default used as the placeholder and on load failure.
        if ("".equals(userBean.getData().getHeadPortrait())){
            headPortrait_image.setImageResource(R.mipmap.headimage);
        }else {
            BitmapUtil.load(getActivity(), userBean.getData().getHeadPortrait(),R.mipmap.headimage,R.mipmap.headimage,headPortrait_image);
        }
        name_text.setText(userBean.getData().getNickname());

        //获取关注的医生数量
        getFollowCount();
        //获取问诊记录数
        getDiagnoseCount();
    }
//    获取关注的医生数量
    @Override
    public void showResult(GetFollowCountBean result) {
        // 1000 is treated as success. On a null result or any other code, the old count text
        // stays. A count of 3 is shown as "3" through string concatenation.
        if (result != null && result.getCode() == 1000){
            follow_text.setText(result.getCount() + "");
        }
    }

    //    获取问诊记录数
    @Override
    public void showDiagnoseResult(GetDiagnoseCountBean result) {
        // Follows the same rule as showResult: only a result with code 1000 updates the
        // consultation count.
        if( result != null && result.getCode() == 1000){
            dignose_text.setText(result.getCount() + "");
        }
    }

    /**
     * The presenters' loading and toast callbacks are accepted and ignored, so this page shows no
     * spinner or error message.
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
     * 刷新问诊记录数
     */
    public void onEventMainThread(CreatConsultEvent event){
        // Runs on the main thread after a consultation is created. It requests the count again,
        // and the new value arrives through showDiagnoseResult.
        getDiagnoseCount();
    }

    /**
     * 刷新关注的医生数量
     */
    public void onEventMainThread(FollowEvent event){
        // Runs when a follow changes. The refreshed count arrives later through showResult.
        getFollowCount();
    }

    /**
     * 刷新用户更新数据
     */
    public void onEventMainThread(ModifyUserDataEvent event){
        // Repeats the avatar and nickname steps of initBundleData, so changes saved to the stored
        // user JSON before this event is posted appear here.
        Gson gson = new Gson();
        UserBean userBean = gson.fromJson(LocalSharedPreferencesUtils.getString(getActivity(), "userBean"), UserBean.class);
        if ("".equals(userBean.getData().getHeadPortrait())){
            headPortrait_image.setImageResource(R.mipmap.headimage);
        }else {
            BitmapUtil.load(getActivity(), userBean.getData().getHeadPortrait(),R.mipmap.headimage,R.mipmap.headimage,headPortrait_image);
        }
        name_text.setText(userBean.getData().getNickname());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init. Without it, the bus would keep delivering events to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    //获取关注的医生数量
    private void getFollowCount() {
        // The user id comes from preferences, and "doctor" selects which kind of follow is
        // counted.
        getFollowCountPresenter.getFollowCount(LocalSharedPreferencesUtils.getInt(getActivity(), "userId"),"doctor");
    }


    //    获取问诊记录
    private void getDiagnoseCount(){
        getDiagnoseCountPresenter.getDiagnoseCount(LocalSharedPreferencesUtils.getInt(getActivity(),"userId"));
    }

    @OnClick(R.id.setting_image)
    public void setting_image(){
        Intent intent = new Intent(getActivity(),SettingActivity.class);
        startActivity(intent);
    }

    //    查看我的关注医生数量
    @OnClick(R.id.myAttentionDoctor_layout)
    public void myAttentionDoctor_layout(){
        Intent intent = new Intent(getActivity(), MyFollowDoctorActivity.class);
        startActivity(intent);
    }

    //    点击问诊记录
    @OnClick(R.id.myDiagnose_layout)
    public void myDiagnose_layout(){
        Intent intent = new Intent(getActivity(), MyDiagnoseActivity.class);
        startActivity(intent);
    }

    /**
     * 订单管理
     */
    @OnClick(R.id.orderManagement)
    public void myOrder(){
        // Bound to the orderManagement view even though the method is named myOrder.
        Intent intent = new Intent(getActivity(), MyorderActivity.class);
        startActivity(intent);
    }

    /**
     * 退货管理
     */
    @OnClick(R.id.refundsManagement)
    public void refundsManagement(){
        Intent intent = new Intent(getActivity(), RefundActivity.class);
        startActivity(intent);
    }

    /**
     * 购物车管理
     */
    @OnClick(R.id.shoppingcarManagement)
    public void shoppingcarManagement(){
        Intent intent = new Intent(getActivity(), MyShoppingCartActivity.class);
        startActivity(intent);
    }

    /**
     * 收获地址管理
     */
    @OnClick(R.id.harvestaddressManagement)
    public void harvestaddressManagement(){
        Intent intent = new Intent(getActivity(), DeliveryAddressActivity.class);
        startActivity(intent);
    }

    /**
     * 优惠券管理
     */
    @OnClick(R.id.mycouponManagement)
    public void mycouponManagement(){
        Intent intent = new Intent(getActivity(), MyDiscountCouponActivity.class);
        startActivity(intent);
    }

    /**
     * 奖品管理
     */
    @OnClick(R.id.prizeManagement)
    public void prizeManagement(){
        Intent intent = new Intent(getActivity(), MyPrizeRecordActivity.class);
        startActivity(intent);
    }

    /**
     * 邀请码管理
     */
    @OnClick(R.id.invitecodeManagement)
    public void invitecodeManagement(){
        Intent intent = new Intent(getActivity(), MyInviteCodeActivity.class);
        startActivity(intent);
    }

    /**
     * 推广订单管理
     */
    @OnClick(R.id.promoteorderManagement)
    public void promoteorderManagement(){
        Intent intent = new Intent(getActivity(), GeneralizeOrderActivity.class);
        startActivity(intent);
    }

    /**
     * 联系客服
     */
    @OnClick(R.id.phoneManagement)
    public void phoneManagement(){
        // Saved before the permission check because, when permission is missing, the call is
        // placed later in onRequestPermissionsResult.
        phone = phone_text.getText().toString();
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Runtime permission requests exist only from API 23. Below that, when the check
            // fails, the tap does nothing.
            if(Build.VERSION.SDK_INT>=23){
                // Fragment.requestPermissions sends the answer to this fragment's
                // onRequestPermissionsResult, where the code 111 is matched.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
            }
        }else {
            // ACTION_CALL places the call directly instead of opening the dialer, which is why
            // CALL_PHONE must already be granted.
            Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse( "tel:" +  phone_text.getText().toString()));
            startActivity(intent);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case 111:
                // grantResults can be empty when the request is interrupted. Only index 0 is
                // checked because the request names a single permission.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){//允许权限，有调用权限
                    // Dials the number saved in phone when the button was pressed, not the current
                    // text of phone_text.
                    Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse( "tel:" + phone));
                    startActivity(intent);
                }
                break;
        }
        // Every request code, 111 included, is also passed to the base implementation.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 器械管理
     */
    @OnClick(R.id.equipmentManagement)
    public void equipmentManagement(){
        Intent intent = new Intent(getActivity(), EquipmentActivity.class);
        startActivity(intent);
    }

    /**
     * 我的朋友圈
     */
    @OnClick(R.id.myCircleManagement)
    public void myCircleManagement(){
        Intent intent = new Intent(getActivity(), MyFriendCircleActivity.class);
        // Passes the signed-in user's own id under "FriendUserId", so the friend-circle screen
        // opens for this user.
        intent.putExtra("FriendUserId", LocalSharedPreferencesUtils.getInt(getActivity(), "userId"));//用户ID
        startActivity(intent);
    }


}
