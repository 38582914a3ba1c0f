/*
 * Exercises the promotion wallet. Stub-server credits fund a user's wallet, and the wallet screen
 * shows the balance and one row per credit. The withdrawal form sends a request that lowers the
 * balance, and the record screen lists it. A second test covers a user with no wallet. The last
 * test walks the withdrawal form's checks in the order the form applies them, starting the form
 * directly with a wallet id and a balance passed as extras.
 */
package com.ralreza.femaledoctor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.view.activity.GeneralizeOrderActivity;
import com.ralreza.femaledoctor.view.activity.WithdrawDepositActivity;
import com.ralreza.femaledoctor.view.activity.WithdrawDepositDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J45: promotion wallet, withdrawal and its record (wallet/*). */
public class WalletTest extends MineHarness {

    /**
     * Counts the rows of the screen's list through its adapter, so the list must already have an
     * adapter set.
     */
    private static int rows(android.app.Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void withdrawFromTheWallet() {
        int userId = loginAs(newPhone());
        // Two credits of 20 and 10.5 make the 30.5 balance and the two list rows checked below.
        server.mine().credit(userId, 20, "推广订单收入");
        server.mine().credit(userId, 10.5, "推广订单收入");
        GeneralizeOrderActivity g = fromMine(R.id.promoteorderManagement, GeneralizeOrderActivity.class);
        // Waiting on cash_text first ensures the wallet data has arrived before the money text is
        // read.
        waitUntil(() -> "2".equals(text(g, R.id.cash_text)));
        assertEquals("￥30.5", text(g, R.id.money_text));
        assertEquals(2, rows(g));

        click(g, R.id.withdrawdeposit_btn);
        WithdrawDepositActivity w = next(g, WithdrawDepositActivity.class);
        assertEquals("￥30.5", text(w, R.id.balance_text));
        type(w, R.id.withdrawalamount_et, "20");
        type(w, R.id.bankname_et, "招商银行");
        type(w, R.id.bankcode_et, "6225880000000000");
        type(w, R.id.username_et, "李丽");
        click(w, R.id.commit_btn);
        waitToast("提现申请成功");
        assertTrue(w.isFinishing());
        // The wallet screen refreshes after the withdrawal, and 30.5 − 20 leaves 10.5.
        waitUntil(() -> "￥10.5".equals(text(g, R.id.money_text)));

        click(g, R.id.withdrawDeposit_text);
        WithdrawDepositDetailActivity d = next(g, WithdrawDepositDetailActivity.class);
        waitUntil(() -> "共1条".equals(text(d, R.id.number_text)));
        assertEquals(1, rows(d));
    }

    @Test
    public void withoutAWalletNothingOpens() {
        loginAs(newPhone());
        GeneralizeOrderActivity g = start(GeneralizeOrderActivity.class);
        waitToast("您当前没有钱包");
        assertEquals("￥0.0", text(g, R.id.money_text));
        click(g, R.id.withdrawdeposit_btn);
        waitToast("您当前没有钱包,不能提现");
        click(g, R.id.withdrawDeposit_text);
        waitToast("您当前没有钱包");
        // None of the three taps may start another screen.
        assertNull(shadowOf(g).getNextStartedActivity());
    }

    @Test
    public void withdrawalChecks() {
        int userId = loginAs(newPhone());
        int walletId = server.mine().credit(userId, 10, "推广订单收入");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WithdrawDepositActivity.class);
        i.putExtra("walletId", walletId);
        // A balance extra of 0 is refused before the other fields are checked, even with an amount
        // typed.
        i.putExtra("balance", 0f);
        WithdrawDepositActivity zero = start(WithdrawDepositActivity.class, i);
        type(zero, R.id.withdrawalamount_et, "10");
        click(zero, R.id.commit_btn);
        waitToast("您的金额为0，不能提现");

        // a stale balance: the server holds 10
        i.putExtra("balance", 50f);
        // The same intent is reused with only its balance extra changed.
        WithdrawDepositActivity w = start(WithdrawDepositActivity.class, i);
        // Each step fills one more field and expects the toast of the next failing check. The
        // checks therefore run in this order: amount, bank name, card number, holder name, then
        // amount against the passed balance, where 60 exceeds 50.
        String[][] steps = {
                {"withdrawalamount_et", "", "输入的金额不能为空"},
                {"withdrawalamount_et", "60", "输入的开户行不能为空"},
                {"bankname_et", "招商银行", "输入的银行卡号不能为空"},
                {"bankcode_et", "6225880000000000", "输入的持卡人姓名不能为空"},
                {"username_et", "李丽", "您输入的金额大于余额"}};
        for (String[] s : steps) {
            type(w, w.getResources().getIdentifier(s[0], "id", w.getPackageName()), s[1]);
            click(w, R.id.commit_btn);
            waitToast(s[2]);
        }
        // A lone dot is a non-empty amount but fails the format check.
        type(w, R.id.withdrawalamount_et, ".");
        click(w, R.id.commit_btn);
        waitToast("输入的金额格式不正确");
        // 40 passes the local check against the 50 extra but is refused because the server holds
        // 10. The later amount of 5 fits and succeeds.
        type(w, R.id.withdrawalamount_et, "40");
        click(w, R.id.commit_btn);
        waitToast("余额不足");
        type(w, R.id.withdrawalamount_et, "5");
        click(w, R.id.commit_btn);
        waitToast("提现申请成功");
    }
}
