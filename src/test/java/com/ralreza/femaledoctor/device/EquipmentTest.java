/*
 * Drives EquipmentActivity against a Massager object that advertises, records the levels it
 * receives and sends frames back. Robolectric sets up BleManagerService and registers it for
 * binding. The test connects through the scan dialog, moves the bars, switches off, and then reads
 * what the device received. The third test sends raw state and acknowledgement frames and checks
 * that the screen uses a frame only when its checksum matches. open() sets both fields, so each
 * test calls it first, and leave() destroys the screen after each test and expects no bound
 * connection to remain.
 */
package com.ralreza.femaledoctor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ralreza.femaledoctor.Harness;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.fragments.dialog.SearchBleDialogFragment;
import com.ralreza.femaledoctor.manager.BleManagerService;
import com.ralreza.femaledoctor.view.activity.EquipmentActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubdevice.Massager;

/** J46: the massager screen against the device stand-in, and the frame rules of BleManagerService. */
public class EquipmentTest extends Harness {

    /**
     * This is created in open() and used by connect() and the tests to advertise, send frames and
     * read levels.
     */
    private Massager massager;
    /**
     * The screen is kept so that leave() can destroy it after each test.
     */
    private EquipmentActivity screen;

    /** Launcher (stored login) → Mine → EquipmentActivity; the system binds BleManagerService for it. */
    private EquipmentActivity open() {
        loginAs(newPhone());
        Application app = RuntimeEnvironment.getApplication();
        BleManagerService service = Robolectric.setupService(BleManagerService.class);
        // This makes a bindService call for BleManagerService's component receive this service's
        // binder, so the activity's bind succeeds under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleManagerService.class), service.onBind(null));
        // The last argument, 80, is the battery level that the first test later reads from
        // BatteryView.
        massager = new Massager("XHS1", "00:11:22:33:44:55", 80);
        return screen = fromMine(R.id.equipmentManagement, EquipmentActivity.class);
    }

    /** Leaving the screen closes the connection, stops its timers and unbinds the service. */
    @After
    public void leave() {
        // The screen is destroyed directly, then the main looper is idled so that the disconnect
        // and timer cleanup run before the check.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty set of bound connections means the screen unbound the service.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    /** Switch on, pick the massager in the scan dialog, and wait until its state is shown. */
    private void connect(EquipmentActivity a) {
        click(a, R.id.blue_switch);
        SearchBleDialogFragment dialog = (SearchBleDialogFragment) a.getFragmentManager().findFragmentByTag("DataTransferFragment");
        // Advertising starts only after the dialog is up, so the scan result reaches its list.
        massager.advertise();
        RecyclerView list = dialog.getDialog().findViewById(R.id.ble_recycler);
        waitUntil(() -> list.getChildCount() == 1);
        // The row shows this fixed name rather than the advertised XHS1.
        assertEquals("蓝牙名称：胸美护", ((TextView) list.getChildAt(0).findViewById(R.id.blt_name)).getText().toString());
        click(list.getChildAt(0));
        // Tapping the row removes the scan dialog at once, before the connection finishes.
        assertFalse(dialog.isAdded());
        waitToast("设备连接成功");
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // "正在连接中......"
    }

    private static String grade(EquipmentActivity a, int bar) {
        // Each bar is a compound view, and its level text lives inside it.
        return ((TextView) a.findViewById(bar).findViewById(R.id.grade_text)).getText().toString();
    }

    /** Drags a bar's thumb to the given progress and lets go. */
    private static void drag(EquipmentActivity a, int bar, int progress) {
        SeekBar seekBar = a.findViewById(bar).findViewById(R.id.seekBar);
        // setProgress alone does not send anything; the listener's stop-tracking call that follows
        // acts as the finger lifting.
        seekBar.setProgress(progress);
        ((SeekBar.OnSeekBarChangeListener) a.findViewById(bar)).onStopTrackingTouch(seekBar);
    }

    /** The level BatteryView draws: the fill's width against the inside of the frame. */
    private static int batteryShown(EquipmentActivity a) {
        Canvas canvas = new Canvas();
        a.findViewById(R.id.batteryView).draw(canvas);
        ShadowCanvas c = shadowOf(canvas);
        // The frame is the first rect drawn and the fill is the last.
        ShadowCanvas.RectPaintHistoryEvent frame = c.getDrawnRect(0), fill = c.getLastDrawnRect();
        // This assumes the fill has the same margin on both sides. For example, a frame from 0 to
        // 104 with the fill starting at 2 gives inside = 104 - 4 = 100.
        float inside = (frame.right - frame.left) - 2 * (fill.left - frame.left);
        // With that frame, a fill from 2 to 82 gives 100 * 80 / 100 = 80.
        return Math.round(100 * (fill.right - fill.left) / inside);
    }

    private static void passSeconds(int s) {
        // Advances the main looper clock by s seconds, so posted timer work due in that time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    @Test
    public void massageSessionFromSwitchOnToPowerOff() {
        EquipmentActivity a = open();
        connect(a);
        // 80 is the level given to the Massager in open().
        waitUntil(() -> batteryShown(a) == 80);

        // In these tests, a drag to 60 gives massage level 3, and a drag to 40 gives level 2.
        drag(a, R.id.massageSeekBar, 60);
        waitUntil(() -> massager.massage() == 3);
        // One tap on the heat bar's plus gives heat 1, and two taps on the acupuncture bar give 2.
        click(a.findViewById(R.id.heatSeekBar).findViewById(R.id.increase_layout));
        waitUntil(() -> massager.heat() == 1);
        View more = a.findViewById(R.id.acupunctureSeekBar).findViewById(R.id.increase_layout);
        click(more);
        click(more);
        waitUntil(() -> massager.acupuncture() == 2);
        drag(a, R.id.timeSeekBar, 5);
        waitUntil(() -> massager.timer() == 5);

        // A second tap on the switch disconnects the device.
        click(a, R.id.blue_switch);
        waitToast("设备已断开");
        assertFalse(massager.isOn());
        // On disconnect, the bars are reset to 0.
        assertEquals("0", grade(a, R.id.massageSeekBar));
        assertEquals("0", grade(a, R.id.timeSeekBar));
    }

    @Test
    public void switchingTheTabPowersTheDeviceOff() {
        EquipmentActivity a = open();
        connect(a);
        drag(a, R.id.massageSeekBar, 40);
        waitUntil(() -> massager.massage() == 2);

        // Changing to another tab of the screen switches the massager off.
        click(a, R.id.uterineneckBarItem);
        waitUntil(() -> !massager.isOn());
        assertEquals("0", grade(a, R.id.massageSeekBar));
    }

    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        // Values above 127 wrap to negative Java bytes; for example, 0xCD becomes -51.
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }

    @Test
    public void stateFramesAndAcknowledgementsAreCheckedBeforeUse() {
        EquipmentActivity a = open();
        connect(a);

        // state: massage 2, heat 4, acupuncture 1, no timer; the checksum covers acupuncture..second
        massager.send(bytes(0x69, 0x74, 0x63, 0x7A, 0, 0xCD, 5, 2, 4, 1, 0, 0, 0xFF, 0x0D, 0x0A));
        // The wait is only on the first level; by the time it shows, the others have been applied
        // from the same frame.
        waitUntil(() -> grade(a, R.id.massageSeekBar).equals("2"));
        assertEquals("4", grade(a, R.id.heatSeekBar));
        assertEquals("1", grade(a, R.id.acupunctureSeekBar));
        click(a.findViewById(R.id.massageSeekBar).findViewById(R.id.increase_layout)); // + steps on from the synced 2
        // The massager receives 3, which proves the screen's level was synced to 2 from the frame.
        waitUntil(() -> massager.massage() == 3);
        // the same state with acupuncture 3 but the old checksum is refused
        massager.send(bytes(0x69, 0x74, 0x63, 0x7A, 0, 0xCD, 5, 2, 4, 3, 0, 0, 0xFF, 0x0D, 0x0A));
        // Only the acupuncture byte differs from the accepted frame, so the checksum no longer
        // matches, and the screen shows the failure toast.
        waitToast("设备连接失败");
        // The refused frame changed nothing.
        assertEquals("1", grade(a, R.id.acupunctureSeekBar));

        // the short acknowledgement of a timer command restarts the countdown from its minutes
        drag(a, R.id.timeSeekBar, 2);
        // The timer command is sent first, so the acknowledgement that follows answers it.
        waitUntil(() -> massager.timer() == 2);
        massager.send(bytes(0x69, 0x74, 0x61, 0x7A, 0, 0xCB, 1, 0, 1, 9, 0xF7, 0x0D, 0x0A));
        // One second lets the restarted countdown update the shown value.
        passSeconds(1);
        assertEquals("9", grade(a, R.id.timeSeekBar));
        // 4 with the checksum of 9 is refused
        massager.send(bytes(0x69, 0x74, 0x61, 0x7A, 0, 0xCB, 1, 0, 1, 4, 0xF7, 0x0D, 0x0A));
        passSeconds(1);
        // The value is still 9, so the bad frame did not restart the countdown from 4.
        assertEquals("9", grade(a, R.id.timeSeekBar));
    }
}
