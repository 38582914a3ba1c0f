/*
 * Screen for changing the signed-in user's password. commit_btn checks the three text fields, and
 * passWordModify sends the stored user id plus both passwords, each run through Utils.md5, to
 * PassWordModifyPresenter. The presenter answers through showResult. Code 1000 shows a success
 * toast and closes the screen, while any other code only shows a failure toast.
 */
package com.ralreza.femaledoctor.view.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.models.bean.ModifyPasswordBean;
import com.ralreza.femaledoctor.presenter.PassWordModifyPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.Utils;
import com.ralreza.femaledoctor.view.iface.IModifyPasswordView;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity implements IModifyPasswordView {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.oldpassword_edit)
    EditText oldpassword_edit;
    @Bind(R.id.aginpassword_edit)
    EditText aginpassword_edit;
    @Bind(R.id.newpassword_edit)
    EditText newpassword_edit;

    /**
     * Built with this activity as both context and view callback, so its reply arrives through
     * showResult.
     */
    private PassWordModifyPresenter passWordModifyPresenter = new PassWordModifyPresenter(this, this);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void init() {
        title.setText("修改密码");
    }

    @Override
    protected void initBundleData() {
    }

    @Override
    public void showResult(ModifyPasswordBean modifyPasswordBean) {
        // A null result is ignored with no message. Any code besides 1000 is reported as failure
        // while the screen stays open for another try.
        if (modifyPasswordBean != null) {
            if (modifyPasswordBean.getCode() == 1000) {
                Toast.makeText(this,"修改密码成功！",Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this,"修改密码失败！",Toast.LENGTH_SHORT).show();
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
     * The user id comes from the shared preferences key "userId". Only the Utils.md5 values of the
     * two passwords reach the presenter, not the raw strings.
     */
    private void passWordModify(String oldPassword, String newPassWord) {
        passWordModifyPresenter.passWordModify(LocalSharedPreferencesUtils.getInt(this, "userId"),
                Utils.md5(oldPassword), Utils.md5(newPassWord));
    }

    @OnClick({R.id.commit_btn})
    public void commit_btn() {
        // Checks run in order and stop at the first failure: empty old password, then empty new
        // password, then confirmation mismatch. An empty confirmation is caught by the equality
        // test, e.g. new "abc" with confirmation "" shows the mismatch toast.
        if (TextUtils.isEmpty(oldpassword_edit.getText().toString())) {
            Toast.makeText(this,"请输入旧密码！",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(newpassword_edit.getText().toString())) {
            Toast.makeText(this,"请输入新密码！",Toast.LENGTH_SHORT).show();
            return;
        }

        // The comparison is exact and case sensitive with no trimming, so "abc " and "abc" count
        // as different.
        if (!aginpassword_edit.getText().toString().equals(newpassword_edit.getText().toString())) {
            Toast.makeText(this,"确认密码与新密码不相同",Toast.LENGTH_SHORT).show();
            return;
        }
        passWordModify(oldpassword_edit.getText().toString(), newpassword_edit.getText().toString());
    }

    @OnClick({R.id.return_btn})
    public void return_btn() {
        finish();
    }
}
