package com.ralreza.femaledoctor.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.ralreza.femaledoctor.Harness;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.view.activity.BindingPhoneActivity;
import com.ralreza.femaledoctor.view.activity.ForgetPwdActivity;
import com.ralreza.femaledoctor.view.activity.RegisterActivity1;
import com.ralreza.femaledoctor.view.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** J10: an incoming SMS fills the code field (broadcast on the reset screen, SMS inbox on the register
 *  and bind screens), each screen entered from the launcher as a user does. */
public class SmsCodeTest extends Harness {

    @Test
    public void incomingSmsFillsTheCodeField() {
        Activity login = launch();
        click(login, R.id.tv_forgetPassword);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        // The extras carry the "pdus" array and the "3gpp" format, matching what the platform puts
        // in this broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {pdu("10690000", "【女名医】您的验证码是482913，5分钟内有效")})
                .putExtra("format", "3gpp"));
        // Gives the receiver and the UI update time to run before the field is read.
        idleFor(10);
        assertEquals("482913", text(forget, R.id.identifycode_edit));

        // The body is static because Robolectric creates the provider instance, and it must be set
        // before any screen queries the inbox.
        Inbox.body = "【女名医】验证码735102，请勿告诉他人";
        Robolectric.setupContentProvider(Inbox.class, "sms");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_SMS");
        // The register screen stays open while the test logs in and opens the bind screen, so both
        // are observing the inbox when the change is announced.
        click(login, R.id.tv_register);
        RegisterActivity1 register = next(login, RegisterActivity1.class);
        loginAs(newPhone());
        SettingActivity settings = fromMine(R.id.setting_image, SettingActivity.class);
        click(settings, R.id.bindPhone_layout);
        BindingPhoneActivity bind = next(settings, BindingPhoneActivity.class);
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        idleFor(10);
        assertEquals("735102", text(register, R.id.et_identifycode));
        assertEquals("735102", text(bind, R.id.identifycode_text));
    }

    /** An SMS-DELIVER PDU (GSM 03.40) with a UCS-2 body, as the radio hands it over. */
    private static byte[] pdu(String from, String body) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(0x00); // no service centre
        o.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes: "10690000" writes 8.
        o.write(from.length());
        o.write(0x81);
        // The digits are packed two per byte, low nibble first. "10690000" gives 0x01 0x96 0x00
        // 0x00; for an odd count such as "123" the last byte is padded with F, giving 0x21 0xF3.
        for (int i = 0; i < from.length(); i += 2) {
            int hi = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            o.write(hi << 4 | (from.charAt(i) - '0'));
        }
        o.write(0x00); // protocol
        o.write(0x08); // UCS-2
        o.write(new byte[] {0x52, 0x10, 0x71, 0x21, 0x43, 0x65, 0x00}, 0, 7); // time stamp
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // For UCS-2 the length is in octets, two per character, so a 20-character body writes 40.
        o.write(text.length);
        o.write(text, 0, text.length);
        return o.toByteArray();
    }

    /** The phone's SMS store, holding one received message. */
    public static class Inbox extends ContentProvider {
        static String body;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and sort, and always returns one row with a
         * single "body" column.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[] {"body"});
            c.addRow(new Object[] {body});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
