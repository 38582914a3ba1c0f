/*
 * Exercises the Mine tab of the main screen. The header counters come from the user's follow and
 * consultation counts. They refresh when a FollowEvent or CreatConsultEvent is posted on the
 * EventBus. Each entry view in a table is tapped in turn and must start its own activity, and the
 * friend circle also gets the user's id. The service phone entry first requests the call
 * permission and calls once the result reports it granted. Later taps call at once.
 */
package com.ralreza.femaledoctor.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.event.CreatConsultEvent;
import com.ralreza.femaledoctor.event.FollowEvent;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.view.activity.DeliveryAddressActivity;
import com.ralreza.femaledoctor.view.activity.EquipmentActivity;
import com.ralreza.femaledoctor.view.activity.GeneralizeOrderActivity;
import com.ralreza.femaledoctor.view.activity.MainActivity;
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
import com.ralreza.femaledoctor.view.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

/** J38: the Mine tab: header, counters (follow/getFollowCount, consula/getCount), entries, call service. */
public class MineTabTest extends MineHarness {

    /**
     * Blocks until the server answers, so the follow count is set before the screen reads it.
     */
    private void follow(int userId, int doctorId) {
        ApiUtils.getFollowApi().follow(String.valueOf(userId), String.valueOf(doctorId), "doctor", "0").blockingFirst();
    }

    private void consult(int userId) {
        // Files a consultation with doctor "1" and an empty file list, which is enough to raise
        // the consultation count.
        ApiUtils.getCreateConsApi().createCons(String.valueOf(userId), "1", "李丽", "0", "", "经期不适", "", "30").blockingFirst();
    }

    @Test
    public void headerShowsTheCounters() {
        int userId = loginAs(newPhone());
        // The stored user is changed under the store's lock, the same lock these tests take for
        // every read and write of store state.
        synchronized (server.store()) { server.user().userById(userId).vipFlag = 1; }
        follow(userId, 1);
        consult(userId);
        MainActivity main = (MainActivity) launch();
        tab(main, R.id.rb_mine);
        // Both counters are awaited in one condition, since either may fill in first.
        waitUntil(() -> "1".equals(text(main, R.id.follow_text)) && "1".equals(text(main, R.id.dignose_text)));
        // The header shows the service number, the same one the call test dials.
        assertEquals("400-800-1234", text(main, R.id.phone_text));

        // other screens report a new follow or consultation
        follow(userId, 2);
        // The second follow is made before the event is posted, so the reload the event triggers
        // reads a count of 2.
        EventBus.getDefault().post(new FollowEvent());
        waitUntil(() -> "2".equals(text(main, R.id.follow_text)));
        consult(userId);
        EventBus.getDefault().post(new CreatConsultEvent());
        waitUntil(() -> "2".equals(text(main, R.id.dignose_text)));
    }

    @Test
    public void everyEntryOpensItsScreen() {
        int userId = loginAs(newPhone());
        MainActivity main = (MainActivity) launch();
        tab(main, R.id.rb_mine);
        // Pairs of an entry's view id and the activity its tap must start, thirteen pairs in all.
        Object[][] entries = {
                {R.id.setting_image, SettingActivity.class},
                {R.id.myAttentionDoctor_layout, MyFollowDoctorActivity.class},
                {R.id.myDiagnose_layout, MyDiagnoseActivity.class},
                {R.id.orderManagement, MyorderActivity.class},
                {R.id.refundsManagement, RefundActivity.class},
                {R.id.shoppingcarManagement, MyShoppingCartActivity.class},
                {R.id.harvestaddressManagement, DeliveryAddressActivity.class},
                {R.id.mycouponManagement, MyDiscountCouponActivity.class},
                {R.id.prizeManagement, MyPrizeRecordActivity.class},
                {R.id.invitecodeManagement, MyInviteCodeActivity.class},
                {R.id.promoteorderManagement, GeneralizeOrderActivity.class},
                {R.id.equipmentManagement, EquipmentActivity.class},
                {R.id.myCircleManagement, MyFriendCircleActivity.class}};
        for (Object[] e : entries) {
            click(main, (Integer) e[0]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own tap.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), started.getComponent().getClassName());
            // Only the friend-circle entry is checked for the user's id, passed as FriendUserId.
            if (e[1] == MyFriendCircleActivity.class) assertEquals(userId, started.getIntExtra("FriendUserId", 0));
            // A short idle between taps lets each tap's work finish before the next one.
            idleFor(20);
        }
    }

    @Test
    public void callTheServiceAfterPermission() {
        loginAs(newPhone());
        MainActivity main = (MainActivity) launch();
        // The shown fragment is kept so the permission result can be delivered to it directly.
        MineFragment mine = (MineFragment) tab(main, R.id.rb_mine);
        click(main, R.id.phoneManagement);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer the request itself. The permission is granted, and the
        // result is passed to the fragment by hand with request code 111.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        mine.onRequestPermissionsResult(111, new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call uses ACTION_CALL with a tel: URI of the service number.
        assertEquals("tel:400-800-1234", call.getDataString());

        // once granted, a tap calls at once
        click(main, R.id.phoneManagement);
        // The permission is already granted, so the tap starts the call without another request.
        assertEquals("tel:400-800-1234", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
