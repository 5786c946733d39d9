/*
 * Draws a vertical LinearDecoration over a three-row list into a bitmap and checks both the
 * offsets it adds and the pixels it paints. Rows are 20 pixels tall in a 50 by 200 list, with a
 * 6-pixel blue header band above the first row and a 10-pixel red divider after a row. Native
 * graphics mode makes Canvas drawing produce real pixels that getPixel can read.
 */
package arch.talent.supports.recycler.decoration;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinearDecorationTest {

    @Test
    public void drawsHeaderAndDividers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // A fixed row height of 20 makes every row and gap position computable.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // WhiteListActivity's form, with visible colours
        list.addItemDecoration(new LinearDecoration.Builder(LinearLayoutManager.VERTICAL)
                .size(10).color(Color.RED).header(Color.BLUE, 6).build());
        // 200 pixels of height holds all three rows, their gaps and the header, so all three are
        // laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 50, 200);

        // The header offset pushes the first row down to 6, and the second row begins after 20
        // pixels of row and a 10-pixel divider, at 36.
        assertEquals(6, list.getChildAt(0).getTop());
        assertEquals(6 + 20 + 10, list.getChildAt(1).getTop());

        Bitmap bitmap = Bitmap.createBitmap(50, 200, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        // y = 3 lies in the header band from 0 to 6, so it must be blue.
        assertEquals(Color.BLUE, bitmap.getPixel(25, 3));
        // The first divider spans 26 to 36, so y = 31 is its middle; the second spans 56 to 66, so
        // y = 61 is its middle.
        assertEquals(Color.RED, bitmap.getPixel(25, 6 + 20 + 5));
        assertEquals(Color.RED, bitmap.getPixel(25, 36 + 20 + 5));
        // y = 15 lies inside the first row (6 to 26); the rows draw nothing and the decoration
        // must not paint there.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(25, 15));
    }
}
