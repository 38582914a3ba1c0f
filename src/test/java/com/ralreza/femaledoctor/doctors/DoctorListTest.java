/*
 * Checks the doctor list's paging. The first load shows ten rows, a bottom pull appends the
 * remaining two, a further bottom pull leaves twelve, and a top pull reloads back to ten. A row
 * then opens the doctor's detail, showing an hourly fee.
 */
package com.ralreza.femaledoctor.doctors;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.view.activity.DoctorInformationActivity;

import org.junit.Test;

/** J12 Doctor list: DoctorFragment on MainActivity's Home tab, paged (consula/getlist). */
public class DoctorListTest extends Doctors {

    @Test
    public void theListLoadsPageByPageAndATopPullStartsAgain() {
        loginAs(newPhone());
        FragmentActivity host = doctorList();
        rows(host, 10);
        assertEquals("王丽华", text(row(host, 0, 0), R.id.name_text));
        assertEquals("128人咨询", text(row(host, 0, 0), R.id.consult_text));
        // The price is shown with a currency sign and one decimal.
        assertEquals("￥50.0", text(row(host, 0, 0), R.id.price_btn));

        pull(host, SwipyRefreshLayoutDirection.BOTTOM);
        rows(host, 12);
        pull(host, SwipyRefreshLayoutDirection.BOTTOM);   // past the end: 1001, the list stays
        // The idle time gives a late reply the chance to change the list before the count is
        // checked again.
        idleFor(300);
        rows(host, 12);
        pull(host, SwipyRefreshLayoutDirection.TOP);
        // A top pull replaces the list with the first page rather than adding to it.
        rows(host, 10);

        click(row(host, 1, 0));
        DoctorInformationActivity detail = next(host, DoctorInformationActivity.class);
        // The detail shows the second doctor's fee with a per-hour suffix.
        assertEquals("￥80.0/h", text(detail, R.id.consult_btn));
    }

    /**
     * Reads a TextView inside a list row, where the other text lookups take an activity.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
