/*
 * Walks ConsultActivity's form field by field. Each empty field blocks the next button with its
 * own toast, in a fixed order: name, sex, age, birthday, description. The test then adds two
 * pictures and views them. The case is sent twice: first after the paid consultation has been used
 * up elsewhere, which the server refuses, and then after a new paid order, after which the stored
 * consultation is compared field by field. paidConsultation sets up the server state the activity
 * relies on, and it runs before the doctor's fee button is tapped.
 */
package com.ralreza.femaledoctor.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.commonui.viewpictures.PictureShowActivity;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.view.activity.ConsultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stubserver.DoctorModule;

/** J16 Create consultation case: ConsultActivity (pickers, birthday, images uploaded,
 *  consula/createCons) and its empty-field checks. Entered as the app does: launcher → Home tab →
 *  a doctor's fee button → order answered 1005 (a paid consultation order is held). */
public class ConsultTest extends Doctors {

    @Test
    public void theFormChecksEachFieldUploadsThePicturesAndSendsTheCase() throws Exception {
        int userId = loginAs(newPhone());
        paidConsultation(userId);
        FragmentActivity host = doctorList();
        // Waits for the first page of doctors before any row is touched.
        rows(host, 10);
        click(row(host, 1, R.id.price_btn));
        ConsultActivity consult = next(host, ConsultActivity.class);
        click(consult, R.id.next_btn);
        waitToast("姓名不能为空，请重新输入！");
        type(consult, R.id.name_text, "林小姐");
        click(consult, R.id.next_btn);
        waitToast("性别不能为空，请重新输入！");
        click(consult, R.id.sex_layout);
        // Item 1 of the sex list shows this text and is stored as gender 1, as checked at the end.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("男", text(consult, R.id.sex_text));
        click(consult, R.id.next_btn);
        waitToast("年龄不能为空，请重新输入！");
        click(consult, R.id.age_layout);
        // Item 29 of the age list gives age 30.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(29);
        assertEquals("30", text(consult, R.id.age_text));
        click(consult, R.id.next_btn);
        waitToast("出生日期不能为空，请重新输入！");
        click(consult, R.id.birthDay_layout);
        // The popup holds the DatePicker as child 0 and the confirm button as child 1.
        LinearLayout popup = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((DatePicker) popup.getChildAt(0)).updateDate(1995, 4, 6);
        click(popup.getChildAt(1));
        // DatePicker months are zero-based, so month 4 shows as 05.
        assertEquals("1995-05-06", text(consult, R.id.birthday_text));
        click(consult, R.id.next_btn);
        waitToast("自我描述不能为空，请重新输入！");
        type(consult, R.id.content_text, "经期乳房胀痛两个月");

        click(row(consult, 0, 0));   // the "+" cell opens the image picker
        List<String> picked = pickImages(consult, 2);
        // Two picked pictures bring the grid to three cells.
        rows(consult, 3);
        click(row(consult, 1, 0));
        PictureShowActivity viewer = next(consult, PictureShowActivity.class);
        // The viewer gets exactly the paths the picker returned, in order.
        assertEquals(picked, viewer.getIntent().getStringArrayListExtra("images"));
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.viewpager)).getAdapter().getCount());

        // The paid consultation is used up meanwhile (a case sent elsewhere): the server refuses this one.
        ApiUtils.getCreateConsApi().createCons(String.valueOf(userId), "2", "林", "0", null, "另一病例", null, "30").blockingFirst();
        click(consult, R.id.next_btn);
        // The form stays open after the refusal, so the same entries can be sent again.
        waitToast("创建病例失败！");

        // A new paid order lets the same screen retry without the form being refilled.
        paidConsultation(userId);
        click(consult, R.id.next_btn);
        waitToast("创建病例成功！");
        assertTrue(consult.isFinishing());
        DoctorModule.Consultation c = server.doctors().consultationsOf(userId).get(0);
        assertEquals("林小姐", c.name);
        assertEquals(1, c.gender);
        assertEquals("30", c.age);
        assertEquals("经期乳房胀痛两个月", c.context);
        // The stored files are joined with commas, and there are two of them.
        assertEquals(2, c.files.split(",").length);
        // The files value is passed as the assertion message so that it shows on failure.
        assertTrue(c.files, c.files.startsWith(server.baseUrl() + "files/"));
    }

    /** Test setup: a consultation order with doctor 2, paid (the payment notice). */
    private void paidConsultation(int userId) {
        // The response body is read through its string form, since the order number is taken from
        // it as text.
        String body = ApiUtils.createConsulaOrderApi().createConsulaOrder(String.valueOf(userId), "2", 80f).blockingFirst().toString();
        // The regex keeps only the digits of orderNo. If the body has no such field, replaceAll
        // leaves the whole body unchanged, and that is what gets marked paid.
        server.store().markPaid(body.replaceAll(".*\"orderNo\":\"(\\d+)\".*", "$1"));
    }
}
