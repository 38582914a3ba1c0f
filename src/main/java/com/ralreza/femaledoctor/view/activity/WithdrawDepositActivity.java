/*
 * Collects a withdrawal request against a wallet and submits it through CashingWalletPresenter.
 * init reads walletId and balance from the Intent and displays the balance. commit_btn checks the
 * balance and then each field in turn, stopping at the first failure with a toast, and sends the
 * amount as a negative string. showResult handles the reply: code 1000 shows a toast, posts
 * CashingWalletEvent on EventBus and closes the screen, while code 1008 reports an insufficient
 * balance.
 */
package com.ralreza.femaledoctor.view.activity;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.event.CashingWalletEvent;
import com.ralreza.femaledoctor.models.bean.CashingWalletBean;
import com.ralreza.femaledoctor.presenter.CashingWalletPresenter;
import com.ralreza.femaledoctor.utils.UserUtil;
import com.ralreza.femaledoctor.view.iface.IWithdrawDepositView;

import de.greenrobot.event.EventBus;

/**
 * 提现页 申请提现
 */
public class WithdrawDepositActivity extends BaseActivity implements IWithdrawDepositView {

    @Bind(R.id.title)
    TextView title; // 标题
    @Bind(R.id.withdrawalamount_et)
    EditText withdrawalamount_et; // 钱数输入框
    @Bind(R.id.balance_text)
    TextView balance_text; // 账户余额
    @Bind(R.id.bankname_et)
    EditText bankname_et; // 银行输入框
    @Bind(R.id.bankcode_et)
    EditText bankcode_et; // 账号输入框
    @Bind(R.id.username_et)
    EditText username_et; // 姓名输入框

    /**
     * The balance passed in by the caller; it is used both for the label and for the local amount
     * check in commit_btn.
     */
    private float balance;
    private int walletId;
    private CashingWalletPresenter cashingWalletPresenter = new CashingWalletPresenter(this, this);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdraw_deposit;
    }

    @Override
    protected void init() {

        title.setText("提现");

        walletId = getIntent().getIntExtra("walletId", 0);

        // A missing extra gives 0, which makes every submit stop at the zero-balance check; 12.5f
        // is displayed as "￥12.5".
        balance = getIntent().getFloatExtra("balance", 0);
        balance_text.setText("￥" + balance);

    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void showResult(CashingWalletBean data) {

        // A null reply, or any code other than 1000 and 1008, leaves the screen open without a
        // message.
        if (data != null) {
            if (data.getCode() == 1000) {
                Toast.makeText(this, "提现申请成功", Toast.LENGTH_SHORT).show();
                CashingWalletEvent orderUpdateEvent = new CashingWalletEvent();
                EventBus.getDefault().post(orderUpdateEvent);
                finish();
            }
            if (data.getCode() == 1008) { // 余额不足
                Toast.makeText(this, "余额不足", Toast.LENGTH_SHORT).show();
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
     * 提交
     */
    @OnClick(R.id.commit_btn)
    public void commit_btn() {

        if (balance == 0) { // 账户余额为0
            Toast.makeText(this, "您的金额为0，不能提现", Toast.LENGTH_SHORT).show();
        } else {
            if (UserUtil.isEmpty(withdrawalamount_et.getText().toString())) { // 提现金额为空

                Toast.makeText(this, "输入的金额不能为空", Toast.LENGTH_SHORT).show();
            } else {
                if (UserUtil.isEmpty(bankname_et.getText().toString())) {// 开户行为空
                    Toast.makeText(this, "输入的开户行不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (UserUtil.isEmpty(bankcode_et.getText().toString())) { // 银行卡号为空
                        Toast.makeText(this, "输入的银行卡号不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        if (UserUtil.isEmpty(username_et.getText().toString())) { // 持卡人姓名为空
                            Toast.makeText(this, "输入的持卡人姓名不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            // Parsing happens only after all four fields are non-empty; text such
                            // as "abc" or "1.2.3" ends here with a format toast and no request.
                            float amount;
                            try {
                                amount = Float.parseFloat(withdrawalamount_et.getText().toString());
                            } catch (NumberFormatException e) {
                                Toast.makeText(this, "输入的金额格式不正确", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Local check only: with a balance of 100, "150" is refused here,
                            // while "100" passes and is sent on.
                            if (amount > balance) { // 提现金额大于余额
                                Toast.makeText(this, "您输入的金额大于余额", Toast.LENGTH_SHORT).show();
                            } else {
                                // A "-" is put in front of the raw input text, so "50" goes out as
                                // "-50". The arguments run card number, bank name, then holder
                                // name, matching cashingWallet's parameter order.
                                cashingWalletPresenter(walletId, bankcode_et.getText().toString(), bankname_et.getText().toString(), username_et.getText().toString(), "-" + withdrawalamount_et.getText().toString());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes its arguments to the presenter in the same order it receives them.
     */
    private void cashingWalletPresenter(int walletId, String bankCardNo, String bankCardName, String bankCardUser, String amount) {
        cashingWalletPresenter.cashingWallet(walletId, bankCardNo, bankCardName, bankCardUser, amount);

    }

    /**
     * 返回
     */
    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }
}
