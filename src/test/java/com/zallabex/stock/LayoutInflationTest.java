/*
 * Inflates every XML file in src/main/res/layout in a plain FragmentActivity set to the app's main
 * theme. Each failure is recorded as the layout's name and its deepest cause, and the loop goes on
 * to the next file. Files that name a view class the classpath can't load, or that contain a
 * <fragment>, are skipped. The test fails if any failure was recorded, or if no layout was
 * inflated at all.
 */
package com.zallabex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Every layout of res/layout whose view classes are in the build inflates, with the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    /**
     * Matches fully qualified class names in a tag or a class attribute, such as
     * <com.x.ui.PriceView or class="com.x.Foo". The name needs a dot and a last part that starts
     * with an uppercase letter, so a bare tag like <LinearLayout is not matched.
     */
    private static final Pattern VIEW_TAG = Pattern.compile(
            "(?:<|\\sclass=\")([a-zA-Z_][\\w.]*\\.[A-Z]\\w*)");

    @Test
    public void layoutsInflate() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.App_MainTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        // This relative path resolves against the working directory of the test run.
        File[] layouts = new File("src/main/res/layout").listFiles();
        for (File file : layouts) {
            String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
            // A <fragment> needs the activity that hosts it, so its screen's own start covers it.
            if (!classesInBuild(xml) || xml.contains("<fragment")) {
                continue;
            }
            String name = file.getName().replace(".xml", "");
            // Looks up the resource id from the file name: quote_row.xml becomes layout quote_row.
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            try {
                FrameLayout parent = new FrameLayout(activity);
                // A <merge> root can only be inflated into a parent with attachToRoot set to true.
                // Other layouts are inflated detached, with the parent only supplying layout
                // params.
                inflater.inflate(id, parent, xml.contains("<merge"));
                inflated++;
            } catch (RuntimeException e) {
                Throwable cause = e;
                // Walks down to the root cause, so the report shows the underlying error rather
                // than the exception that wraps it.
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + cause);
            }
        }
        // Compares the failures with an empty list, so a failing run prints every failed layout at
        // once.
        assertEquals(new ArrayList<String>(), failures);
        assertTrue("inflated " + inflated, inflated > 0);
        System.out.println("layouts inflated: " + inflated);
    }

    private static boolean classesInBuild(String xml) {
        Matcher m = VIEW_TAG.matcher(xml);
        while (m.find()) {
            try {
                // Any name in the file that can't be loaded makes the whole file count as not in
                // the build.
                Class.forName(m.group(1));
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
        return true;
    }
}
