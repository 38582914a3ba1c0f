/*
 * Drives phone-number registration through a chain of server calls. A tap on get-code validates
 * the number, starts a countdown on the button and requests a code, while a content observer on
 * the SMS provider can hand a received code to mHandler, which writes it into the code field. A
 * tap on register checks the inputs and sends them; on success the activity looks up an invite
 * code for the number, links it when one is present, and then closes. Each presenter answers
 * through an IRegisterView callback.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.models.bean.GetCodeBean;
import com.ralreza.femaledoctor.models.bean.GetCodeByTelBean;
import com.ralreza.femaledoctor.models.bean.RegisterBean;
import com.ralreza.femaledoctor.models.bean.RelateInviteCodeBean;
import com.ralreza.femaledoctor.presenter.GetCodeByTelPresenter1;
import com.ralreza.femaledoctor.presenter.GetCodePresenter1;
import com.ralreza.femaledoctor.presenter.RegisterPresenter;
import com.ralreza.femaledoctor.presenter.RelateInviteCodePresenter1;
import com.ralreza.femaledoctor.receiver.SmsObserver;
import com.ralreza.femaledoctor.utils.L;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.TimeCountUtil;
import com.ralreza.femaledoctor.utils.UserUtil;
import com.ralreza.femaledoctor.utils.Utils;
import com.ralreza.femaledoctor.view.iface.IRegisterView;

public class RegisterActivity1 extends BaseActivity implements IRegisterView{

    @Bind(R.id.getcode_btn)
    Button getcode_btn;
    @Bind(R.id.et_identifycode)
    EditText et_identifycode;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_password)
    EditText  et_password;

    private GetCodePresenter1 getCodePresenter=new GetCodePresenter1(this,this);
    private RegisterPresenter registerPresenter=new RegisterPresenter(this,this);
    private GetCodeByTelPresenter1 getCodeByTelPresenter=new GetCodeByTelPresenter1(this,this);
    private RelateInviteCodePresenter1 relateInviteCodePresenter=new RelateInviteCodePresenter1(this,this);

    private SmsObserver smsObserver;
    private static final String ACTION="android.provider.Telephony.SMS_RECEIVED";
    /**
     * Set only in onGetcodeBtnClik; the lookups after registration reuse it rather than rereading
     * et_phone, so it stays null if no code was requested.
     */
    private String phone;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_register1;
    }

    @Override
    protected void init() {
        // Runtime READ_SMS checks exist only from API 23; earlier versions rely on the manifest
        // grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkSelfPermission = -1;
            checkSelfPermission = checkSelfPermission("android.permission.READ_SMS");
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                // 没有读取信息的权限
                requestPermissions(new String[]{"android.permission.READ_SMS"}, 1);
            }
        }
        // The observer is registered even while the permission request is pending, because
        // requestPermissions returns at once and the answer arrives later; it is unregistered in
        // onDestroy.
        smsObserver = new SmsObserver(this, mHandler, 6);
        Uri uri = Uri.parse("content://sms");
        getContentResolver().registerContentObserver(uri, true, smsObserver);
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void showResult(RegisterBean registerBean) {
        if(registerBean!=null){
            // Only three codes give feedback: 1000 (registered) moves on to the invite-code
            // lookup, 1102 reports an expired code and 1006 an existing user; other codes and a
            // null bean show nothing.
            if(1000==registerBean.getCode()){
                Toast.makeText(this,"注册成功！",Toast.LENGTH_SHORT).show();
                getCodeByTel(phone);
            }else if(1102==registerBean.getCode()){
                L.e("走了这里！！！");
                Toast.makeText(this,"验证码过期,请重新获取！",Toast.LENGTH_SHORT).show();
            }else if(1006==registerBean.getCode()){
                L.e("走了这里！！！");
                Toast.makeText(this,"用户已存在！",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onReturnBtnClik(View view){
        finish();
    }

    @OnClick(R.id.getcode_btn)
    public void onGetcodeBtnClik(View view){
        phone = et_phone.getText().toString();
        if(!UserUtil.isMobile(phone)){
            Toast.makeText(this,"请输入正确的手机号！",Toast.LENGTH_SHORT).show();
        }else{
            // A new timer is created and started on each valid tap, before the request is sent, so
            // it runs whether or not the server accepts the number.
            TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000, 1000,getcode_btn);
            timeCountUtil.start();
            getCode(phone, 0);
        }

    }

    // Fills in the verification code read from an incoming SMS
    Handler mHandler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that built the activity,
        // normally the main thread, so setText can be called here directly; only what == 1 is
        // handled, with obj expected to be a String.
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String code = (String) msg.obj;
                et_identifycode.setText(code);
            }
        }
    };

    @OnClick(R.id.regsit_btn)
    public void onRegsitBtnClik(View view){
        if(UserUtil.isEmpty(et_phone.getText().toString())){
            Toast.makeText(this,"手机号不可为空！",Toast.LENGTH_SHORT).show();
        }else if(UserUtil.isEmpty(et_identifycode.getText().toString())){
            Toast.makeText(this,"验证码不可为空！",Toast.LENGTH_SHORT).show();
        }else  if(UserUtil.isEmpty(et_password.getText().toString())){
            Toast.makeText(this,"您输入的密码为空，请重新输入！",Toast.LENGTH_SHORT).show();
        }else if(et_password.getText().toString().length()<=5){
            Toast.makeText(this,"请输入6位数及以上的密码！",Toast.LENGTH_SHORT).show();
        }else{
            register();
        }

    }

    public void register(){
        // Only the Utils.md5 digest of the password is sent; phone and code are read fresh from
        // the fields, and the last argument is always "0".
        registerPresenter.register(et_phone.getText().toString(), Utils.md5(et_password.getText().toString()), et_identifycode.getText().toString(),"0");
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
    public void showCodeResult(GetCodeBean getCodeBean) {
        if(getCodeBean!=null){
            // 1000 means the code was sent; 1001 (no data found), 1006 (number already used) and
            // 1003 (bad parameters) each get a toast, and other codes are ignored.
            if(getCodeBean.getCode()==1000){
                Toast.makeText(this,"发送成功，请注意查收！",Toast.LENGTH_SHORT).show();
            }else if(getCodeBean.getCode()==1001){
                Toast.makeText(this,"服务端没有查询到数据！",Toast.LENGTH_SHORT).show();
            }else if(getCodeBean.getCode()==1006){
                Toast.makeText(this,"该号码已被使用！",Toast.LENGTH_SHORT).show();
            }else if(getCodeBean.getCode()==1003){
                Toast.makeText(this,"参数错误！",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showGetCodeByTelModifyResult(GetCodeByTelBean getCodeByTelBean) {
          if(getCodeByTelBean!=null){
              // A non-1000 code or a null or empty invite code closes the screen at once; a
              // non-empty invite code defers closing to showRelateInviteCodeResult, and a null
              // bean leaves the screen open.
              if(getCodeByTelBean.getCode()==1000){
                  if(getCodeByTelBean.getInviteCode()!=null&&!getCodeByTelBean.getInviteCode().equals("")){
                      relateInviteCode(getCodeByTelBean.getInviteCode(),phone);
                  }else{
                      finish();
                  }

              }else{
                  finish();
              }
          }
    }

    @Override
    public void showRelateInviteCodeResult(RelateInviteCodeBean relateInviteCodeBean) {
          if(relateInviteCodeBean!=null){
              if(relateInviteCodeBean.getCode()==1000){

              }else if(relateInviteCodeBean.getCode()==1001){

              }
               // Closes for every non-null result, whatever its code.
               finish();
          }
    }

    private void getCode(String tel,int opertion){
        getCodePresenter.getCode(tel,opertion);
    }

    private void getCodeByTel(String tel){
        getCodeByTelPresenter.getCodeByTel(tel);
    }

    private void relateInviteCode(String inviteCode,String reTel){
        // The user id comes from local preferences under "userId", not from the registration
        // response.
        relateInviteCodePresenter.relateInviteCode(LocalSharedPreferencesUtils.getInt(this,"userId"),inviteCode,reTel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(smsObserver);
    }
}
