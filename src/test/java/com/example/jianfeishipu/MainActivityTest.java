/*
 * Checks MainActivity end to end through Launcher's gestures against RecipeServer. Each test
 * starts afresh, and recipe n of stubs/recipes.json is expected as row n.
 */
package com.example.jianfeishipu;

import android.app.Activity;

import com.example.jianfeishipu.bean.Info;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.nio.charset.StandardCharsets;

import static com.example.jianfeishipu.Launcher.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Info[] recipes;

    public MainActivityTest() throws Exception {
        // Relative to the working directory, like RecipeServer's path.
        recipes = new Gson().fromJson(new FileReader("stubs/recipes.json", StandardCharsets.UTF_8), Info[].class);
    }

    /** The list shows recipes 1 to count of stubs/recipes.json, and no others. */
    private void assertRows(Activity activity, int count) {
        assertEquals(count, rows(activity));
        for (int n = 1; n <= count; n++) {
            // Rows are compared by title and classify only; pictures are checked in the first
            // test.
            assertEquals(recipes[n - 1].getTitle(), text(row(activity, n), R.id.item_bt));
            assertEquals(recipes[n - 1].getClassify(), text(row(activity, n), R.id.item_js));
        }
    }

    @Test
    public void startShowsPageOneWithItsPictures() throws Exception {
        MainActivity activity = start();
        assertRows(activity, 5);
        assertEquals("loaded", picture(row(activity, 1)));
        assertEquals("placeholder", picture(row(activity, 5)));   // stubs/ has no picture for it
    }

    @Test
    public void pullPastTheHeaderShowsPageOneAloneAndAShortPullNothing() throws Exception {
        MainActivity activity = start();
        more(activity);
        // A 30 px pull stays under the threshold: normal hint, both loaded pages kept.
        assertEquals("下拉刷新", refresh(activity, 30));
        assertRows(activity, 10);
        // 300 px passes it and reloads page one alone.
        assertEquals("正在加载...", refresh(activity, 300));
        assertRows(activity, 5);
        assertEquals("刚刚", text(list(activity), R.id.xlistview_header_time));
    }

    @Test
    public void footerAppendsEachPageThenToastsAtTheLast() throws Exception {
        MainActivity activity = start();
        // setProperty returns the old port, restored after the failed load.
        String port = System.setProperty("http.proxyPort", "1");   // nothing answers there
        assertEquals("加载失败", more(activity));
        System.setProperty("http.proxyPort", port);
        // After the failure the next taps fetch pages 2 and 3, adding 5 and 2 rows: 12 recipes
        // make (12 + 4) / 5 = 3 pages.
        assertNull(more(activity));
        assertNull(more(activity));
        assertRows(activity, 12);
        // There is no page 4: a toast and no new rows.
        assertEquals("已经加载到最后啦", more(activity));
        assertRows(activity, 12);
    }

    @Test
    public void tappingARowOpensItsRecipe() throws Exception {
        MainActivity activity = start();
        Activity opened = open(activity, 2);
        // Opening a row leaves the list unchanged.
        assertRows(activity, 5);
        assertEquals(WedActivity.class, opened.getClass());
        assertEquals(recipes[1].getUrl(), loadedUrl(opened));
    }
}
