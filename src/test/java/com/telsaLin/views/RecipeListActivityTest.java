/*
 * Robolectric tests of the recipe list screen, plus helpers that RecipeDetailsActivityTest reuses:
 * start() brings the list up as a focused, visible window; openedDetails() turns the list's last
 * started intent into a running details screen; and install() makes the package manager resolve an
 * intent to a fake app. The tests cover the row titles, opening a tapped row, search offers from
 * two letters, the about page and where leaving the list goes.
 */
package com.telsaLin.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsaLin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecipeListActivityTest {
    /**
     * JUnit makes a new instance for every test method, so each test starts a fresh list.
     */
    RecipeListActivity activity = start();

    /* Starts the list as Android does, in a window that the user sees */
    static RecipeListActivity start() {
        // setup() runs the lifecycle through resume; window focus is added because
        // AutoCompleteTextView shows its offers only while it and its window have focus.
        RecipeListActivity activity =
                Robolectric.buildActivity(RecipeListActivity.class).setup().windowFocusChanged(true).get();
        /* Robolectric leaves an sdk 35 window invisible, and the search offers show only in a visible one */
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getParent(), "dispatchAppVisibility",
                ClassParameter.from(boolean.class, true));
        // Running the main looper's pending work lays out and binds the rows before a test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /* The details screen that the list started last, as Android starts it */
    static RecipeDetailsActivity openedDetails(Activity list) {
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Checking the target class first makes a wrong intent fail here with a clear message
        // rather than later in the build.
        assertEquals(RecipeDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RecipeDetailsActivity.class, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /* Installs another app on the phone that takes the intent */
    static void install(Intent intent, String packageName, String activityName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = activityName;
        info.activityInfo.packageName = packageName;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        // After this, the shadow package manager answers queries for a matching intent with this
        // app, as if it were installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void listShowsCategory21TitlesInFileOrder() {
        RecyclerView list = activity.findViewById(R.id.rvRecipeListTitle);
        List<String> titles = new ArrayList<>();
        // Only laid-out children are read, so the check assumes all titles fit on the screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Ash reshteh", "Barg kebab", "Barley soup", "Mirza ghasemi"), titles);
    }

    @Test
    public void tappingRowOpensThatRecipe() {
        ((RecyclerView) activity.findViewById(R.id.rvRecipeListTitle)).getChildAt(2).performClick();
        RecipeDetailsActivity details = openedDetails(activity);
        assertEquals("Barley soup", text(details, R.id.tvRecipeTitle));
        assertEquals("Barley, chicken, carrot, lemon", text(details, R.id.tvRequiredTitle));
        assertTrue(text(details, R.id.tvHowTo).startsWith("Boil the barley"));
    }

    /* Types into the search field and waits, up to a second, for the filter's offers to show */
    AutoCompleteTextView type(String text) throws InterruptedException {
        AutoCompleteTextView search = activity.findViewById(R.id.edtSearchTitle);
        search.requestFocus();
        search.setText(text);
        // Filtering runs on a background thread, so each try sleeps briefly and then idles the
        // main looper to deliver the result; 100 tries of 10 ms cap the wait at about a second,
        // after which the field is returned whether or not offers appeared.
        for (int i = 0; i < 100 && !search.isPopupShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return search;
    }

    @Test
    public void searchOffersTitlesFromTwoLettersAndOpensThePickedOne() throws InterruptedException {
        // One letter shows no offers, since filtering starts at two letters.
        assertFalse(type("B").isPopupShowing());

        AutoCompleteTextView search = type("Ba");
        assertTrue(search.isPopupShowing());
        // "Ba" matches two titles, "Barg kebab" and then "Barley soup".
        assertEquals(2, search.getAdapter().getCount());
        assertEquals("Barg kebab", search.getAdapter().getItem(0));
        ListView offers = shadowOf(activity.getApplication()).getLatestListPopupWindow().getListView();
        // Idling lets the popup's list lay out its rows before one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the second offer, "Barley soup", which the details screen then shows.
        offers.performItemClick(offers.getChildAt(1), 1, 1);
        assertEquals("Barley soup", text(openedDetails(activity), R.id.tvRecipeTitle));
    }

    @Test
    public void aboutUsOpensWithItsText() {
        activity.findViewById(R.id.imgAboutUs).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        ArrayList<View> found = new ArrayList<>();
        about.getWindow().getDecorView().findViewsWithText(found, about.getString(R.string.about_text),
                View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view in the about screen shows the about text.
        assertEquals(1, found.size());
    }

    @Test
    public void leavingTheListOpensTheStorePageOrElseTheWebPage() {
        String web = "https://play.google.com/store/apps/details?id=com.ashpazi";
        String store = "market://details?id=com.ashpazi";
        // With activity checks on, starting an unresolved intent throws, so a handler is installed
        // before each exit.
        shadowOf(activity.getApplication()).checkActivities(true);
        install(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), "browser.app", "browser.app.Main");
        activity.findViewById(R.id.imgBack).performClick();
        // With only a browser installed, leaving goes to the web page and finishes the list.
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // Once a store app resolves the market link, onBackPressed takes the same path as imgBack
        // and opens the store page instead.
        install(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), "store.app", "store.app.Main");
        activity.onBackPressed();
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
