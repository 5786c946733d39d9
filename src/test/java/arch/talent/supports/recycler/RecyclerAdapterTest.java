/*
 * Builds a single-view-type RecyclerAdapter through RecyclerAdapterFactory, with TextView rows and
 * a load-more footer. The load-more listener counts each call in loadRequests and returns the
 * value each test chooses. Each test lays the list out by hand, large enough that all rows and the
 * footer get views. It then reads the footer as the last child and checks which of its state views
 * are visible. Layout is run again after each state change so that the footer is rebound.
 */
package arch.talent.supports.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import arch.talent.supports.R;
import arch.talent.supports.recycler.adapter.RecyclerAdapter;
import arch.talent.supports.recycler.adapter.RecyclerAdapterFactory;
import arch.talent.supports.recycler.binder.LoadMoreBinder;
import arch.talent.supports.recycler.binder.ViewInjector;
import arch.talent.supports.recycler.binder.ViewTypeCreator;
import arch.talent.supports.recycler.holder.ViewTypeHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {

    private RecyclerView recyclerView;
    /**
     * Each call of the load-more listener adds one, so a test can tell when and how often the
     * adapter asked for more rows.
     */
    private final AtomicInteger loadRequests = new AtomicInteger();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Without an item animator, changes take effect at the next layout rather than running
        // through an animation.
        recyclerView.setItemAnimator(null);
        activity.setContentView(recyclerView);
    }

    /**
     * allowLoadMore is what the listener returns each time, and it decides whether the footer
     * shows loading or is hidden, as aDeclinedLoadHidesTheFooter shows.
     */
    private RecyclerAdapter<String> adaptRows(boolean allowLoadMore) {
        RecyclerAdapter<String> adapter = RecyclerAdapterFactory.<String>asSingle(
                        new ViewTypeCreator<String>() {
                            @Override
                            public ViewTypeHolder onCreateViewHolder(RecyclerAdapter<String> a,
                                                                     ViewGroup parent) {
                                // Each row is a bare TextView, so the tests can cast a child
                                // straight to TextView to read its text.
                                return new ViewTypeHolder(new TextView(parent.getContext()));
                            }
                        })
                .injector(new ViewInjector.Target<String>() {
                    @Override
                    public void onBindViewHolder(RecyclerAdapter<String> a, String data,
                                                 ViewTypeHolder holder, List<Object> payloads) {
                        ((TextView) holder.itemView).setText(data);
                    }

                    @Override
                    public void onUnbindViewHolder(RecyclerAdapter<String> a, ViewTypeHolder holder) {
                    }
                })
                .enableLoadMore()
                .loadMoreListener(() -> {
                    loadRequests.incrementAndGet();
                    return allowLoadMore;
                })
                .adapt();
        adapter.attachTo(recyclerView);
        return adapter;
    }

    private void layout() {
        // 480 by 4000 pixels is far taller than a few rows, so every row and the footer are laid
        // out as children.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 4000);
    }

    private View footer() {
        // The footer is the last adapter item, so it is the last child once everything fits; with
        // no children this asserts rather than returning null.
        View last = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        assertNotNull(last);
        return last;
    }

    @Test
    public void listsRowsAndTheLoadMoreFooterFollowsItsState() {
        RecyclerAdapter<String> adapter = adaptRows(true);
        adapter.addData(Arrays.asList("a", "b", "c"));
        layout();

        // Three rows plus the footer make 4 items, and binding the footer in the first layout asks
        // the listener exactly once.
        assertEquals(4, adapter.getItemCount());
        assertEquals("b", ((TextView) recyclerView.getChildAt(1)).getText().toString());
        assertEquals(1, loadRequests.get());
        assertEquals(View.VISIBLE, footer().findViewById(R.id.id_state_loading).getVisibility());
        assertEquals(View.GONE, footer().findViewById(R.id.id_state_completed).getVisibility());

        // STATE_COMPLETE swaps the footer to the completed text and hides the loading view, which
        // shows after the next layout.
        adapter.markLoadMoreCompleted(LoadMoreBinder.STATE_COMPLETE);
        layout();
        TextView completed = footer().findViewById(R.id.id_state_completed);
        assertEquals(View.VISIBLE, completed.getVisibility());
        assertEquals("No more items", completed.getText().toString());
        assertEquals(View.GONE, footer().findViewById(R.id.id_state_loading).getVisibility());
    }

    @Test
    public void tappingTheErrorTextRetriesTheLoad() {
        RecyclerAdapter<String> adapter = adaptRows(true);
        adapter.addData(new ArrayList<>(Arrays.asList("a", "b")));
        layout();
        // STATE_ERROR makes the error view of the footer visible after relayout.
        adapter.markLoadMoreCompleted(LoadMoreBinder.STATE_ERROR);
        layout();
        View error = footer().findViewById(R.id.id_state_error);
        assertEquals(View.VISIBLE, error.getVisibility());

        // The click alone, with no layout afterwards, must call the listener again (count 2), show
        // loading and hide this same error view.
        error.performClick();

        assertEquals(2, loadRequests.get());
        assertEquals(View.VISIBLE, footer().findViewById(R.id.id_state_loading).getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aDeclinedLoadHidesTheFooter() {
        RecyclerAdapter<String> adapter = adaptRows(false);
        adapter.addData(Arrays.asList("a"));
        layout();
        // The listener returns false, so the whole footer view is GONE rather than showing one of
        // its states.
        assertEquals(View.GONE, footer().getVisibility());
    }
}
