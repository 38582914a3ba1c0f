package com.ralreza.femaledoctor.circles;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.view.activity.ChestInformationDetailActivity;
import com.ralreza.femaledoctor.view.fragment.ChestInformationFragment;

import org.junit.Test;

/** J23: the article list (Home tab 胸资讯), an article, its related articles and one of them opened. */
public class ArticlesTest extends CirclesHarness {

    @Test
    public void anArticleOpensWithItsTextAndTheArticlesOfItsTopic() {
        // Stores a fresh login so the launch inside home() lands on MainActivity.
        loginAs(newPhone());
        ChestInformationFragment list = page(home(), ARTICLES);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        // page() does not wait for items on the ARTICLES page, so the test waits for the five rows
        // itself.
        waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals("哺乳期乳房护理", ((TextView) row(rv, 0).findViewById(R.id.name_text)).getText().toString());

        // Row 1 is the second article; next() fails unless the tap starts the detail screen.
        click(row(rv, 1));
        ChestInformationDetailActivity detail = next(list.getActivity(), ChestInformationDetailActivity.class);
        waitUntil(() -> text(detail, R.id.title_text).equals("运动时要穿运动胸衣吗"));
        assertEquals("2018-03-15 09:00:00", text(detail, R.id.date_text));
        assertEquals(true, text(detail, R.id.content_text).startsWith("运动中乳房会随身体上下移动"));
        RecyclerView related = detail.findViewById(R.id.recyclerView);
        // The related list fills separately from the detail text, so it needs its own wait.
        waitUntil(() -> related.getAdapter().getItemCount() == 1);
        assertEquals("如何选择合适的胸衣", ((TextView) row(related, 0).findViewById(R.id.name_text)).getText().toString());

        click(row(related, 0));
        ChestInformationDetailActivity other = next(detail, ChestInformationDetailActivity.class);
        waitUntil(() -> text(other, R.id.title_text).equals("如何选择合适的胸衣"));
        assertEquals("2018-03-10 09:00:00", text(other, R.id.date_text));
        // The opened related article also shows one related article of its own.
        waitUntil(() -> ((RecyclerView) other.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
    }
}
