/*
 * Tests the wrapper adapter that pads a paged list with a header and a loading footer, and the
 * listener that asks for more rows at the end. list(n) appends n strings to the shared rows and
 * puts a RecyclerView with a WrapperAdapter over the plain inner adapter on screen. It then forces
 * a 480×800 measure and layout, so rows exist and scrolling works without a real frame. The first
 * test checks positions and footer states after rows change underneath the wrapper. The second
 * calls the scroll listener by hand before and after scrolling to the bottom.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvotia.mmm.adapter.LoadingFooter;
import com.norvotia.mmm.adapter.LoadingFooterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The paged lists' rules: rows between the wrapper's header and footer, footer states, load-more at the end. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity and an empty
     * rows list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> rows = new ArrayList<>();
    /**
     * Every row is 100 px tall and binds from rows at bind time, so changing rows and then
     * notifying is how the tests change what the list holds.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };

    /**
     * Rows are appended, not replaced, so a second call in the same test would stack onto the
     * first call's rows.
     */
    private RecyclerView list(int count) {
        for (int i = 0; i < count; i++) {
            rows.add("row " + i);
        }
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new WrapperAdapter(inner));
        activity.setContentView(recyclerView);
        // Measuring and laying out by hand at 480×800 fits eight 100 px rows, which is what makes
        // a 30-row list scrollable and a 3-row list not.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView;
    }

    @Test
    public void rowsSitBetweenOneHeaderAndTheLoadingFooter() {
        RecyclerView recyclerView = list(3);
        WrapperAdapter wrapper = (WrapperAdapter) recyclerView.getAdapter();
        assertEquals(LoadingFooter.State.Normal, LoadingFooterHelper.getState(recyclerView));

        // Attaching the empty view twice is part of what is checked: only position 0 is reported
        // as a header afterwards.
        EmptyViewHelper.attach(recyclerView, new TextView(activity));
        EmptyViewHelper.attach(recyclerView, new TextView(activity));
        LoadingFooterHelper.setState(activity, recyclerView, LoadingFooter.State.Loading, null);
        // The row is added to the inner adapter only; the wrapper has to pick up the change
        // through the inner adapter's notification.
        rows.add("row 3");
        inner.notifyItemInserted(3);

        // Four rows plus one header at position 0 and one footer at position 5 give 6.
        assertEquals(6, wrapper.getItemCount());
        assertTrue(wrapper.isHeader(0));
        assertFalse(wrapper.isHeader(1));
        assertTrue(wrapper.isFooter(5));
        assertFalse(wrapper.isFooter(4));
        assertEquals(LoadingFooter.State.Loading, LoadingFooterHelper.getState(recyclerView));
        // Moving to TheEnd through the two-argument overload keeps the footer as a single item, so
        // the count stays 6.
        LoadingFooterHelper.setState(recyclerView, LoadingFooter.State.TheEnd);
        assertEquals(LoadingFooter.State.TheEnd, LoadingFooterHelper.getState(recyclerView));
        assertEquals(6, wrapper.getItemCount());
    }

    @Test
    public void loadMoreFiresOnlyWhenTheListCannotScrollFurther() {
        // A one-element array lets the anonymous listener increment a counter captured from the
        // test.
        int[] calls = {0};
        LoadMoreListener listener = new LoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                calls[0]++;
            }
        };
        RecyclerView longList = list(30);
        longList.addOnScrollListener(listener);
        // The listener is driven directly with an idle state instead of waiting for real scroll
        // events; at the top of a 3000 px list nothing fires.
        listener.onScrollStateChanged(longList, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, calls[0]);

        // Asking for 3000 px is more than the list can still move, so it stops at the bottom, and
        // the next idle state fires exactly once.
        longList.scrollBy(0, 100 * 30);
        listener.onScrollStateChanged(longList, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, calls[0]);
    }
}
