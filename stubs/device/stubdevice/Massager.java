// Stand-in for the Bluetooth LE massager that EquipmentActivity drives, not the real device.
package stubdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * It plugs into Robolectric's Bluetooth shadows: advertise() reaches the LE scans running on the
 * phone's adapter; a GATT connection to it gets its two services (the control service with a
 * write and a notify characteristic, and the battery service 0x180F/0x2A19); it reads each
 * command the phone writes, keeps the state the command sets and answers on the notify
 * characteristic once the phone has switched notifications on.
 * Command: 69 74 63 7A 00 CMD 00 01 VAL CHK 0D 0A (VAL+CHK = 0 mod 256); CMD C7 power off,
 * C8 heat, C9 massage, CA acupuncture, CB timer (minutes). Check: 69 74 63 7A 00 CD 00 00 00 0D 0A.
 * Acknowledgement: 69 74 61 7A 00 CMD 01 00 01 VAL CHK 0D 0A.
 * State (answer to the check): 69 74 63 7A 00 CD 05 massage heat acupuncture minute second CHK 0D 0A,
 * where acupuncture+minute+second+CHK = 0 mod 256 and minute is the minute in progress.
 */
public class Massager {

    static final UUID CONTROL = UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb");
    static final UUID COMMAND = UUID.fromString("d44bc439-abfd-45a2-b575-925416129600");
    static final UUID REPLY = UUID.fromString("d44bc439-abfd-45a2-b575-925416129601");
    static final UUID BATTERY = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothDevice device;
    private final BluetoothGattCharacteristic command, reply, battery;
    private final List<BluetoothGattService> services = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private volatile boolean notifying;

    private boolean on = true;
    private int massage, heat, acupuncture;
    private long timerEnd; // SystemClock.elapsedRealtime() when the timer runs out; 0 = no timer

    public Massager(String name, String address, int batteryLevel) {
        device = ShadowBluetoothDevice.newInstance(address);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(this::accept);

        BluetoothGattService control = new BluetoothGattService(CONTROL, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        command = new BluetoothGattCharacteristic(COMMAND, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        reply = new BluetoothGattCharacteristic(REPLY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        reply.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        control.addCharacteristic(command);
        control.addCharacteristic(reply);
        BluetoothGattService power = new BluetoothGattService(BATTERY, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        battery = new BluetoothGattCharacteristic(BATTERY_LEVEL, BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        battery.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        battery.setValue(new byte[]{(byte) batteryLevel});
        power.addCharacteristic(battery);
        services.add(control);
        services.add(power);
    }

    /** One advertising packet (flags, complete local name), heard by every LE scan running now. */
    public void advertise() {
        if (!on) return;
        byte[] name = device.getName().getBytes();
        byte[] packet = new byte[5 + name.length];
        packet[0] = 2; packet[1] = 0x01; packet[2] = 0x06;
        packet[3] = (byte) (name.length + 1); packet[4] = 0x09;
        System.arraycopy(name, 0, packet, 5, name.length);
        ShadowBluetoothAdapter adapter = Shadow.extract(BluetoothAdapter.getDefaultAdapter());
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(adapter.getLeScanCallbacks())) {
            scan.onLeScan(device, -60, packet);
        }
    }

    /** Sends a frame to the phone on the reply characteristic (only while it listens). */
    public void send(byte[] frame) {
        if (!notifying) return;
        reply.setValue(frame);
        phone.onCharacteristicChanged(gatt, reply, frame);
    }

    public boolean isOn() { return on; }
    public int massage() { return massage; }
    public int heat() { return heat; }
    public int acupuncture() { return acupuncture; }
    /** Timer minutes left, counting the minute in progress. */
    public int timer() { return (secondsLeft() + 59) / 60; }

    /** A phone connects: it is offered the services and its callback is routed through the device. */
    private void accept(BluetoothGatt connection) {
        ShadowBluetoothGatt shadow = Shadow.extract(connection);
        gatt = connection;
        phone = shadow.getGattCallback();
        shadow.setGattCallback(new Link());
        for (BluetoothGattService service : services) shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(reply);
        shadow.allowCharacteristicNotification(battery);
    }

    /** The device's end of the link: it sees what the phone does, then the phone gets its callback. */
    private class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
            if (state != BluetoothProfile.STATE_CONNECTED) notifying = false;
            phone.onConnectionStateChange(g, status, state);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (d.getCharacteristic() == reply) {
                notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            phone.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            phone.onCharacteristicRead(g, c, value, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            phone.onCharacteristicWrite(g, c, status);
            if (c == command) receive(c.getValue());
        }
    }

    private void receive(byte[] f) {
        int n = f.length;
        if (n < 11 || (f[0] & 0xFF) != 0x69 || f[1] != 0x74 || f[2] != 0x63 || f[3] != 0x7A || f[4] != 0
                || f[n - 2] != 0x0D || f[n - 1] != 0x0A) return;
        int cmd = f[5] & 0xFF;
        if (cmd == 0xCD && n == 11 && f[6] == 0 && f[7] == 0 && f[8] == 0) {
            send(state());
            return;
        }
        if (n != 12 || f[6] != 0 || f[7] != 1 || ((f[8] + f[9]) & 0xFF) != 0) return;
        int value = f[8] & 0xFF;
        switch (cmd) {
            case 0xC7: on = false; massage = heat = acupuncture = 0; timerEnd = 0; break;
            case 0xC8: heat = value; break;
            case 0xC9: massage = value; break;
            case 0xCA: acupuncture = value; break;
            case 0xCB: timerEnd = value == 0 ? 0 : SystemClock.elapsedRealtime() + value * 60000L; break;
            default: return;
        }
        send(new byte[]{0x69, 0x74, 0x61, 0x7A, 0, (byte) cmd, 1, 0, 1, (byte) value, (byte) -value, 0x0D, 0x0A});
    }

    private byte[] state() {
        int left = secondsLeft();
        int minute = (left + 59) / 60;
        int second = left == 0 ? 0 : left - (minute - 1) * 60;
        byte[] s = {0x69, 0x74, 0x63, 0x7A, 0, (byte) 0xCD, 5, (byte) massage, (byte) heat, (byte) acupuncture,
                (byte) minute, (byte) second, 0, 0x0D, 0x0A};
        s[12] = (byte) -(acupuncture + minute + second);
        return s;
    }

    private int secondsLeft() {
        return timerEnd == 0 ? 0 : (int) Math.max(0, (timerEnd - SystemClock.elapsedRealtime() + 999) / 1000);
    }
}
