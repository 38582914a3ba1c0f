/*
 * Shows the user's invite code: initBundleData asks GetInviteCodePresenter for the code belonging
 * to the stored userId, and showResult either displays it or asks CreateInviteCodePresenter to
 * create one. The created code arrives in showCreateResult and fills the same text view. Both
 * presenters get this activity as context and as the view that receives their callbacks, while the
 * loading and toast callbacks do nothing.
 */
package com.ralreza.femaledoctor.view.activity;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.models.bean.CreateInviteCodeBean;
import com.ralreza.femaledoctor.models.bean.GetInviteCodeBean;
import com.ralreza.femaledoctor.presenter.CreateInviteCodePresenter;
import com.ralreza.femaledoctor.presenter.GetInviteCodePresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IInviteCodeView;

public class MyInviteCodeActivity extends BaseActivity implements IInviteCodeView{

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.inviteCode_text)
    TextView inviteCode_text;


    /**
     * Both presenters are built when the activity object is created, so they exist before init or
     * initBundleData run.
     */
    private GetInviteCodePresenter getInviteCodePresenter = new GetInviteCodePresenter(this,this);

    private CreateInviteCodePresenter createInviteCodePresenter = new CreateInviteCodePresenter(this,this);




    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_invite_code;
    }

    @Override
    protected void init() {

        title.setText("我的邀请码");


    }

    @Override
    protected void initBundleData() {
        getInviteCode();
    }

    @Override
    public void showResult(GetInviteCodeBean getInviteCodeBean) {
        if(getInviteCodeBean != null){

            // Code 1000 means the user already has an invite code; 1001 triggers creation instead;
            // any other code leaves the text view unchanged.
            if(getInviteCodeBean.getCode() == 1000){
                // Concatenating with the empty string turns the returned value into a String, so
                // the text view shows it as text.
                inviteCode_text.setText("" + getInviteCodeBean.getInviteCode());
            }else if(getInviteCodeBean.getCode() == 1001){

                createInviteCode();
            }
        }

    }

    @Override
    public void showCreateResult(CreateInviteCodeBean createInviteCodeBean) {
        if(createInviteCodeBean != null){
            if(createInviteCodeBean.getCode() == 1000){
                // The created code is read from the nested data object rather than from the
                // top-level bean as in showResult.
                inviteCode_text.setText("" + createInviteCodeBean.getData().getInviteCode());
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



    private void getInviteCode(){
        // Both requests use the int stored under the key "userId" in local preferences.
        getInviteCodePresenter.getInviteCode(LocalSharedPreferencesUtils.getInt(this,"userId"));
    }

    private void createInviteCode(){
        createInviteCodePresenter.createInviteCode(LocalSharedPreferencesUtils.getInt(this,"userId"));
    }

    @OnClick({R.id.return_btn})
    public void return_btn(){
        finish();
    }


}
