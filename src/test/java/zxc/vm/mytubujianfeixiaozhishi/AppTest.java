/*
 * Robolectric tests that drive the app from MainActivity. Each home tile must open its list screen
 * with the matching title and show that category's two articles in id order. A tap on the second
 * article must pass it to DetailsActivity with the screen's number, and back must finish the
 * screen. One test edits an article body in the copied database to check the details screen's text
 * and image loading. openFromHome and waitFor bridge the background threads by sleeping briefly
 * and running the main looper until a condition holds.
 */
package zxc.vm.mytubujianfeixiaozhishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zxc.vm.mytubujianfeixiaozhishi.model.HomeBean;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The arrays are parallel: index i gives the tile, the expected title, the list view id and
     * the articles of type 8 + i.
     */
    private static final int[] TILES = {R.id.main_layout_line1, R.id.main_layout_line2, R.id.main_layout_line3,
            R.id.main_layout_line4, R.id.main_layout_line5};
    private static final String[] TITLES = {"饮食减肥", "运动减肥", "减肥方法", "中医减肥", "手术减肥"};
    private static final int[] LISTS = {R.id.one_list, R.id.two_list, R.id.three_list, R.id.four_list, R.id.five_list};
    /** The articles of types 8 to 12 in the shipped database. */
    private static final String[][] ARTICLES = {{"早餐吃好不发胖", "晚餐七分饱"}, {"每天快走三十分钟", "跳绳燃脂"},
            {"记录饮食日记", "睡够七小时"}, {"穴位按摩助消化", "荷叶茶的喝法"}, {"哪些人适合减重手术", "术后饮食要点"}};

    @Test
    public void homeTilesOpenTheirCategoryWithItsTitle() throws Exception {
        for (int i = 0; i < TILES.length; i++) {
            Activity screen = openFromHome(i);
            assertEquals(TITLES[i], ((TextView) screen.findViewById(R.id.title_txt_title)).getText().toString());
        }
    }

    @Test
    public void listScreensShowTheirArticlesAndOpenThem() throws Exception {
        for (int i = 0; i < TILES.length; i++) {
            Activity screen = openFromHome(i);
            ListView list = screen.findViewById(LISTS[i]);
            List<String> shown = new ArrayList<>();
            for (int row = 0; row < list.getCount(); row++) {
                shown.add(((HomeBean) list.getItemAtPosition(row)).getName());
            }
            assertEquals(Arrays.asList(ARTICLES[i]), shown);

            // Clicks row 1 with id 1, so the expected extra is the second article, ARTICLES[i][1].
            list.performItemClick(null, 1, 1);
            Intent details = shadowOf(screen).getNextStartedActivity();
            assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(ARTICLES[i][1], ((HomeBean) details.getSerializableExtra("data")).getName());
            assertEquals(i + 1, details.getIntExtra("id", 0));

            screen.findViewById(R.id.title_img_back).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void articleShowsItsBodyWithoutTheSitePartsAndFetchesItsImages() throws Exception {
        Activity screen = openFromHome(1);
        ListView list = screen.findViewById(R.id.two_list);
        HomeBean article = (HomeBean) list.getItemAtPosition(0);
        // This opens, read-write, the copy that openDatabase made when the list screen above
        // loaded, so the file already exists here.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.getDatabasePath("jianfei.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // Adds a div in front and appends an img whose src is the URL of a classpath test
        // resource, so the image fetch reads a local file. The rows are chosen by fid, the id of
        // the article opened below.
        db.execSQL("UPDATE home_context SET contert = ? || contert || ? WHERE fid = ?",
                new Object[] {"<div>提示</div>", "<img src=\"" + AppTest.class.getResource("/image.png") + "\">", article.getId()});
        db.close();

        list.performItemClick(null, 0, 0);
        Activity details = Robolectric.buildActivity(DetailsActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView name = details.findViewById(R.id.deta_txt_title);
        // The title can be filled after setup returns, so the test polls until it is non-empty.
        waitFor(() -> name.length() > 0);
        assertEquals(TITLES[1], ((TextView) details.findViewById(R.id.detail_txt_title)).getText().toString());
        assertEquals(article.getName(), name.getText().toString());
        TextView body = details.findViewById(R.id.details_txt_context);
        String text = body.getText().toString();
        assertTrue(text, text.contains(article.getDec()));
        assertFalse(text, text.contains("showAd") || text.contains("来源") || text.contains("导读"));

        ImageSpan image = ((Spanned) body.getText()).getSpans(0, body.length(), ImageSpan.class)[0];
        // The stub getter sets the bounds to the bitmap's pixel size once the fetch posts it, so 3
        // by 2 are the test image's dimensions; until then the bounds are zero.
        waitFor(() -> image.getDrawable().getBounds().width() == 3);
        assertEquals(2, image.getDrawable().getBounds().height());

        details.findViewById(R.id.details_img_back).performClick();
        assertTrue(details.isFinishing());
    }

    /** Starts the screen that a tap on a home tile opens, and waits for its articles. */
    private static Activity openFromHome(int tile) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(TILES[tile]).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Class<?> screenClass = Class.forName(intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screenClass, intent).setup().get();
        ListView list = screen.findViewById(LISTS[tile]);
        // The adapter is set only when the worker's message is handled, so its presence means the
        // query finished.
        waitFor(() -> list.getAdapter() != null);
        return screen;
    }

    /** Lets a screen's background thread finish and delivers its message to the main thread. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, before the final assert fails; idle
        // runs posted main-thread work such as the handler message.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
