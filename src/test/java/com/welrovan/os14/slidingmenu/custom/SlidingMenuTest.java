/*
 * Robolectric tests for a theme grid adapter and a widget-update runnable. The first lays out a
 * three-column grid and checks cell size, placeholder and tap intent through shadows. The second
 * captures what the runnable passes to its updater.
 */
package com.welrovan.os14.slidingmenu.custom;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.weather.widget.WidgetInfo;
import com.weather.widget.WidgetLoader;
import com.welrovan.os14.R;
import com.welrovan.theme.store.x2.ThemeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {
    @Test
    public void themeGridSizesCellsShowsThePlaceholderAndOpensATappedTheme() {
        // Picasso's singleton takes its context from PicassoProvider, so the provider is
        // registered before any image load starts.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.welrovan.os14.launcher.com.squareup.picasso");
        Activity activity = Robolectric.setupActivity(Activity.class);
        ThemeItem theme = new ThemeItem();
        theme.imageUrl = "file:///themes/none.png";
        theme.packageName = "com.example.theme";
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setAdapter(new ThemeImageAdapter(activity, list, new ArrayList<>(Arrays.asList(theme))));
        // An exact 900-pixel width over 3 columns gives the asserted cell width of 300. The
        // asserted height of 534 is 300 × 1600 / 900 = 533.3, rounded up.
        list.measure(makeMeasureSpec(900, EXACTLY), makeMeasureSpec(1600, EXACTLY));
        list.layout(0, 0, 900, 1600);

        ImageView cell = (ImageView) list.getChildAt(0);
        assertEquals(300, cell.getLayoutParams().width);
        assertEquals(534, cell.getLayoutParams().height);
        // The cell is expected to hold the no_image resource, not an image loaded from the URL.
        assertEquals(R.drawable.no_image, shadowOf(cell.getDrawable()).getCreatedFromResId());
        cell.performClick();
        // getNextStartedActivity returns null if the click started nothing, so that case ends in a
        // NullPointerException.
        assertEquals("market://details?id=com.example.theme", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void widgetUpdateRunsTheUpdaterDropsItsFailureAndNeedsOne() {
        WidgetInfo info = new WidgetInfo();
        WidgetLoader.Callback callback = new WidgetLoader.Callback() {
        };
        // An array is used because a lambda can't assign local variables, so the captured
        // arguments go into its slots.
        Object[] handed = new Object[2];
        new WidgetUpdateRunnable((widgetInfo, listener) -> {
            handed[0] = widgetInfo;
            handed[1] = listener;
            // The test fails if run() lets this exception escape.
            throw new IllegalStateException();
        }, info, callback).run();
        assertArrayEquals(new Object[] {info, callback}, handed);
        // With a null updater, run() must throw.
        assertThrows(NullPointerException.class, () -> new WidgetUpdateRunnable(null, info, callback).run());
    }
}
