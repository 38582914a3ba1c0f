/*
 * Walks the Home tab's category bar and pager. The radio buttons have ids 0 to 7, matching pager
 * positions, so clicking button i shows page i and colours it. The floating publish button shows
 * only on the circle pages, and it passes each page's type argument on to PublishCircleActivity.
 * At the end the pager is moved directly, to check the link in the other direction, from page to
 * button.
 */
package com.ralreza.femaledoctor.circles;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.BaseFragmentPageAdapter;
import com.ralreza.femaledoctor.view.activity.PublishCircleActivity;
import com.ralreza.femaledoctor.view.fragment.AddressBookFragment;
import com.ralreza.femaledoctor.view.fragment.BraCircleFragment;
import com.ralreza.femaledoctor.view.fragment.ChestInformationFragment;
import com.ralreza.femaledoctor.view.fragment.DoctorFragment;
import com.ralreza.femaledoctor.view.fragment.HomeFragment;

import org.junit.Test;

/** J11: the Home tab's eight categories, their pages, and the publish button on the circle pages. */
public class HomeTabsTest extends CirclesHarness {

    /**
     * The index in this array is both the radio button's id and the pager position, so the loop
     * below looks up button i with findViewById(i).
     */
    private static final String[] TITLES = {"找医生", "胸衣圈", "内衣课", "胸资讯", "颜值圈", "锋味圈", "委屈圈", "通讯录"};

    @Test
    public void eightCategoriesWithThePublishButtonOnTheCirclePages() {
        loginAs(newPhone());
        HomeFragment home = home();
        View fab = home.getView().findViewById(R.id.floatingActionButton);
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        BaseFragmentPageAdapter pages = (BaseFragmentPageAdapter) pager.getAdapter();
        assertEquals(8, pages.getCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(TITLES[i], ((RadioButton) home.getView().findViewById(i)).getText().toString());
        }
        assertEquals(DoctorFragment.class, pages.getItem(0).getClass());
        assertEquals(ChestInformationFragment.class, pages.getItem(ARTICLES).getClass());
        assertEquals(AddressBookFragment.class, pages.getItem(FRIENDS).getClass());
        // Before any category is clicked, the publish button is hidden.
        assertEquals(View.GONE, fab.getVisibility());

        // category i shows page i and only the circle pages offer publishing, each with its own type
        String[] types = {null, "1", "2", null, "3", "4", "5", null};
        // Counting down ends on category 0, so the check after the loop can confirm that button 7
        // went back to the unselected colour.
        for (int i = 7; i >= 0; i--) {
            click(home.getView().findViewById(i));
            assertEquals(i, pager.getCurrentItem());
            assertEquals(Color.parseColor("#E84477"), ((RadioButton) home.getView().findViewById(i)).getCurrentTextColor());
            // For example, i = 3 has no type, so the button is GONE; i = 4 has type 3, so the
            // button is VISIBLE.
            assertEquals(types[i] == null ? View.GONE : View.VISIBLE, fab.getVisibility());
            if (types[i] != null) {
                // The page's own type argument must equal the extra the button later puts on the
                // intent; for i = 6, both are 5.
                assertEquals(types[i], ((BraCircleFragment) pages.getItem(i)).getArguments().getString("type"));
                click(fab);
                // Each click on the button starts a new publish screen, whose intent carries the
                // current page's type.
                assertEquals(types[i], next(home.getActivity(), PublishCircleActivity.class).getIntent().getStringExtra("type"));
            }
        }
        // After the loop, category 0 is selected, so category 7 shows the unselected grey.
        assertEquals(Color.parseColor("#404040"), ((RadioButton) home.getView().findViewById(7)).getCurrentTextColor());

        // swiping the pager selects the category too
        pager.setCurrentItem(GRIEF);
        // The pager's page-change callback is given time to run before the radio state is read.
        idleFor(100);
        assertEquals(true, ((RadioButton) home.getView().findViewById(GRIEF)).isChecked());
        // The publish button follows a swipe in the same way it follows a click.
        assertEquals(View.VISIBLE, fab.getVisibility());
    }
}
