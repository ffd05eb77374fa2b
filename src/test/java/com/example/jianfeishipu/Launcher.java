/*
 * Runs the app under Robolectric for a console session and gives the tests their gestures. start
 * serves the recipes from a local HttpServer set as HTTP proxy and waits for MainActivity to
 * settle; refresh, more and open send synthetic touches through the window, idle advances the main
 * looper, and screen renders the list as text. run reads one command per line, printing the screen
 * after refresh or more.
 */
package com.example.jianfeishipu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import org.xutils.image.AsyncDrawable;

import java.io.PrintStream;
import java.time.Duration;
import java.util.Scanner;

import stubs.RecipeServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app on Robolectric against stubs/RecipeServer, as standard input says; its gestures serve the tests. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) throws Exception {
        // Autoflushing UTF-8, so Chinese hints and titles print intact.
        System.setOut(new PrintStream(System.out, true, "UTF-8"));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        MainActivity activity = start();
        System.out.print(screen(activity));
        Scanner in = new Scanner(System.in, "UTF-8");
        // The first pass has an empty command and prints the help; end of input quits.
        for (String command = ""; !command.equals("quit"); command = in.hasNextLine() ? in.nextLine().trim() : "quit") {
            if (command.equals("refresh")) {
                System.out.print("let go: " + refresh(activity, 300) + "\n" + screen(activity));
            } else if (command.equals("more")) {
                String toast = more(activity);
                System.out.print((toast == null ? "" : "toast: " + toast + "\n") + screen(activity));
            } else if (command.matches("open [1-9][0-9]*") && Integer.parseInt(command.substring(5)) <= rows(activity)) {
                Activity opened = open(activity, Integer.parseInt(command.substring(5)));
                System.out.println(opened.getClass().getSimpleName() + " loads " + loadedUrl(opened));
            } else {
                System.out.println("commands: refresh | more | open N (1 to " + rows(activity) + ") | quit");
            }
        }
    }

    static MainActivity start() throws Exception {
        HttpServer server = RecipeServer.start();
        // Every http request goes to the local server as proxy, which answers by path whatever
        // host the app names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        settle(activity, 1);
        return activity;
    }

    static ListView list(Activity activity) {
        return activity.findViewById(R.id.list_view);
    }

    static int rows(Activity activity) {
        // Minus XListView's header and footer rows.
        return list(activity).getCount() - 2;
    }

    static View row(Activity activity, int n) {
        // getChildAt indexes from the first visible row, so row n must be on screen.
        return list(activity).getChildAt(n - list(activity).getFirstVisiblePosition());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String picture(View row) {
        Drawable shown = ((ImageView) row.findViewById(R.id.item_image)).getDrawable();
        // An xUtils AsyncDrawable is still loading; sharing news_pic_default's constant state
        // means the placeholder; anything else is a loaded picture.
        return shown instanceof AsyncDrawable ? "loading" : shown.getConstantState()
                == row.getContext().getDrawable(R.drawable.news_pic_default).getConstantState() ? "placeholder" : "loaded";
    }

    static String screen(Activity activity) {
        View list = list(activity);
        String out = "(上次更新时间：" + text(list, R.id.xlistview_header_time) + ")\n";
        for (int n = 1; n <= rows(activity); n++) {
            View row = row(activity, n);
            out += n + ". " + text(row, R.id.item_bt) + " | " + text(row, R.id.item_js) + " | picture " + picture(row) + "\n";
        }
        return out + "[" + text(list, R.id.xlistview_footer_hint_textview) + "]\n";
    }

    /** Pulls the list down by dy px, lets go, waits 2 s and for rows; returns the hint at let go. */
    static String refresh(Activity activity, int dy) throws Exception {
        // Step 0 presses, steps 1 to 10 move by tenths of dy and step 11 lifts at dy; for dy 300
        // the moves land at 30, 60, ... 300 px.
        for (int step = 0; step <= 11; step++) {
            touch(list(activity), step == 0 ? MotionEvent.ACTION_DOWN : step > 10 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, dy * Math.min(step, 10) / 10);
        }
        // Read before the looper runs, so it is the hint at release.
        String hint = text(list(activity), R.id.xlistview_header_hint_textview);
        idle(2000);
        settle(activity, 1);
        return hint;
    }

    /** Taps the footer, waits 2 s and for a page; returns the toast, if any. */
    static String more(Activity activity) throws Exception {
        int rows = rows(activity);
        ShadowToast.reset();
        tap(activity.findViewById(R.id.xlistview_footer_content));
        idle(2000);
        // After a toast no new row is expected, otherwise at least one more.
        settle(activity, ShadowToast.getLatestToast() == null ? rows + 1 : rows);
        return ShadowToast.getTextOfLatestToast();
    }

    static Activity open(Activity activity, int n) throws Exception {
        tap(row(activity, n));
        // The tap only records the intent; the activity is then built from its component and
        // extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    static String loadedUrl(Activity opened) {
        return shadowOf((WebView) ((ViewGroup) opened.findViewById(R.id.ll)).getChildAt(0)).getLastLoadedUrl();
    }

    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 0);
        touch(view, MotionEvent.ACTION_UP, 0);
        // Runs the looper past the pressed-state duration so the posted click runs.
        idle(ViewConfiguration.getPressedStateDuration());
    }

    private static void touch(View view, int action, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // 10 px inside the view's top-left corner, shifted down by dy.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 10, at[1] + 10 + dy, 0));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until it shows minimumRows rows, no picture loading, or for 10 s. */
    static void settle(Activity activity, int minimumRows) throws Exception {
        // Each pass idles 10 ms and sleeps 10 ms so other threads can answer; childCount must
        // reach rows plus header and footer, so every row is laid out.
        for (int i = 0; i < 1000 && (rows(activity) < minimumRows || list(activity).getChildCount() < rows(activity) + 2
                || screen(activity).contains("picture loading")); i++) {
            idle(10);
            Thread.sleep(10);
        }
    }
}
