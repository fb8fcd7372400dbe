/*
 * Checks under Robolectric that ToolBoxAdapter, given only an activity, fills a vertical
 * RecyclerView whose first four rows use the calendar, tips, ad and browser view holders, in that
 * order.
 */
package com.quavafen.template.module.tool;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.template.module.tool.adapter.ToolBoxAdapter;
import com.quavafen.template.module.tool.holder.CalendarViewHolder;
import com.quavafen.template.module.tool.holder.TipsViewHolder;
import com.quavafen.template.module.tool.holder.ToolBoxAdViewHolder;
import com.quavafen.template.module.tool.holder.ToolBoxBrowserViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolBoxTest {

    @Test
    public void theToolBoxShowsItsCalendarTipsAdAndBrowserRows() {
        // setup() takes the activity through create, start and resume, so it has a window in which
        // the list can be measured and laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ToolBoxAdapter(activity));
        activity.setContentView(list);
        // RecyclerView lays out its rows through the main looper, so idling it here binds the
        // first rows before getChildAt reads them.
        ShadowLooper.idleMainLooper();
        // getChildAt indexes the attached child views in layout order, so this compares the holder
        // classes of the first four rows on screen and relies on all four fitting on the default
        // screen.
        assertEquals(List.of(CalendarViewHolder.class, TipsViewHolder.class, ToolBoxAdViewHolder.class,
                        ToolBoxBrowserViewHolder.class),
                List.of(list.getChildViewHolder(list.getChildAt(0)).getClass(),
                        list.getChildViewHolder(list.getChildAt(1)).getClass(),
                        list.getChildViewHolder(list.getChildAt(2)).getClass(),
                        list.getChildViewHolder(list.getChildAt(3)).getClass()));
    }
}
