/*
 * Checks a replied consultation from start to end. A new user buys a consultation order, which is
 * then marked paid on the server. Two image files are saved and a case is filed with them, and the
 * doctor's side adds a reply text and a recipe. The list opened from the Mine tab shows that one
 * case. Its detail screen shows the case text, the reply, the recipe and the doctor's card.
 * Tapping an image row opens the picture viewer with the saved file names, and a single tap on the
 * picture closes it.
 */
package com.ralreza.femaledoctor.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.commonui.viewpictures.PictureShowIntentActivity;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.view.activity.MyDiagnoseActivity;
import com.ralreza.femaledoctor.view.activity.MyDiagnoseDetailActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

/** J17 My consultations: Mine → MyDiagnoseActivity → MyDiagnoseDetailActivity (case, doctor's reply,
 *  images, doctor card) → PictureShowIntentActivity. */
public class MyConsultationsTest extends Doctors {

    @Test
    public void aRepliedCaseShowsItsTextReplyRecipeImagesAndDoctor() {
        int userId = loginAs(newPhone());
        String body = ApiUtils.createConsulaOrderApi().createConsulaOrder(String.valueOf(userId), "12", 100f).blockingFirst().toString();
        // The regex cuts the order number out of the raw JSON body. If no quoted all-digit orderNo
        // is found, replaceAll returns the whole body unchanged.
        server.store().markPaid(body.replaceAll(".*\"orderNo\":\"(\\d+)\".*", "$1"));
        // The two saved names are joined by a comma, the form createCons takes. Split again later,
        // they must equal the viewer's images extra in the same order.
        String files = server.saveFile("a.png", new byte[] {1}) + "," + server.saveFile("b.png", new byte[] {2});
        ApiUtils.getCreateConsApi().createCons(String.valueOf(userId), "12", "林小姐", "0", files, "乳房有硬块", "", "28").blockingFirst();
        // get(0) is the only case this freshly registered user has.
        server.doctors().reply(server.doctors().consultationsOf(userId).get(0).id, "建议复查B超", "逍遥丸，一日两次");

        MyDiagnoseActivity list = fromMine(R.id.myDiagnose_layout, MyDiagnoseActivity.class);
        rows(list, 1);
        click(row(list, 0, 0));
        MyDiagnoseDetailActivity detail = next(list, MyDiagnoseDetailActivity.class);
        waitUntil(() -> "建议复查B超".equals(text(detail, R.id.replycontext_text)));
        assertEquals("乳房有硬块", text(detail, R.id.sendcontext_text));
        assertEquals("逍遥丸，一日两次", text(detail, R.id.recipe_text));
        // The doctor's card is awaited on its own rather than assumed loaded along with the reply.
        waitUntil(() -> "孙悦".equals(text(detail, R.id.name_text)));
        assertEquals("20人咨询", text(detail, R.id.consult_text));

        // Two rows match the two saved files. Tapping row 1 opens the viewer.
        rows(detail, 2);
        click(row(detail, 1, 0));
        PictureShowIntentActivity viewer = next(detail, PictureShowIntentActivity.class);
        assertEquals(Arrays.asList(files.split(",")), viewer.getIntent().getStringArrayListExtra("images"));
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.viewpager)).getAdapter().getCount());
        // A tap on the picture closes the viewer.
        View image = viewer.findViewById(R.id.imageurl);
        // Down and up share the downTime t, and the up comes 50 ms later, so the view sees a short
        // tap rather than a long press.
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Advancing the main looper by 500 ms lets the click handling and the finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(viewer.isFinishing());
    }
}
