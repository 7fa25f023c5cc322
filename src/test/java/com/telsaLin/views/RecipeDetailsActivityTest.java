/*
 * Robolectric tests of the recipe details screen for "Barley soup", reached as a user would reach
 * it: start the list, tap its third row and build the details activity from the intent the list
 * started. Each test taps a control and checks, through the activity's shadow, the next intent it
 * started. The share tests first show that a tap starts nothing when no app handles it, then
 * install a fake app for that intent with RecipeListActivityTest.install and check the intent's
 * extras.
 */
package com.telsaLin.views;

import static com.telsaLin.views.RecipeListActivityTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.telsaLin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipeDetailsActivityTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets a fresh list and details
     * screen.
     */
    RecipeDetailsActivity details = openBarleySoup();

    static RecipeDetailsActivity openBarleySoup() {
        RecipeListActivity list = RecipeListActivityTest.start();
        ((RecyclerView) list.findViewById(R.id.rvRecipeListTitle)).getChildAt(2).performClick();
        return RecipeListActivityTest.openedDetails(list);
    }

    /* Taps a view on the details and returns what that started, if anything */
    Intent tap(int id) {
        details.findViewById(id).performClick();
        // getNextStartedActivity gives null when nothing was started and consumes what it returns,
        // so each tap sees only the intent it caused.
        return shadowOf(details).getNextStartedActivity();
    }

    @Test
    public void pictureShowsLoadingUntilThePageHasFinishedAndImgCloseClosesIt() {
        RecipeThumbnailsActivity picture =
                Robolectric.buildActivity(RecipeThumbnailsActivity.class, tap(R.id.imgThumb)).setup().get();
        WebView web = picture.findViewById(R.id.wvImageThumbnail);
        String url = "http://recipes.example/foodsiPad/pic.php?id=4";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        View loading = picture.findViewById(R.id.imgLoading);
        View preview = picture.findViewById(R.id.imgPreview);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, preview.getVisibility());

        // Robolectric's WebView loads nothing, so the activity's own WebViewClient is called
        // directly to act out the end of a page load.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, preview.getVisibility());

        picture.findViewById(R.id.imgClose).performClick();
        assertTrue(picture.isFinishing());
        // Finishing is expected to request exit_to_right as its exit animation.
        assertEquals(R.anim.exit_to_right, shadowOf(picture).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void imgBackClosesTheDetailsWithTheExitAnimation() {
        details.findViewById(R.id.imgBack).performClick();
        assertTrue(details.isFinishing());
        assertEquals(R.anim.exit_to_right, shadowOf(details).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void shareByMessageCarriesTheRecipeOnlyWhereAMessageAppIs() {
        // With activity checks on, Robolectric throws when an intent that nothing resolves is
        // started, so the null shows that the screen starts nothing without a message app.
        shadowOf(details.getApplication()).checkActivities(true);
        assertNull(tap(R.id.imgShareMsg));

        // Once a message app resolves this intent, the tap's intent carries the title, ingredients
        // and method in sms_body.
        install(new Intent(Intent.ACTION_VIEW).setType("vnd.android-dir/mms-sms"), "sms.app", "sms.app.Compose");
        String body = tap(R.id.imgShareMsg).getStringExtra("sms_body");
        assertTrue(body.startsWith("Barley soup"));
        assertTrue(body.contains("Barley, chicken, carrot, lemon"));
        assertTrue(body.contains("Boil the barley"));
    }

    @Test
    public void shareByEmailOpensTheChooserOnlyWhereAMailAppIs() {
        // Activity checks are off here, so this null shows that the screen itself holds back when
        // no mail app is present.
        assertNull(tap(R.id.imgShareEmail));

        install(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), "mail.app", "mail.app.Compose");
        // The mail intent arrives wrapped in a chooser, with the real intent under EXTRA_INTENT.
        Intent chooser = tap(R.id.imgShareEmail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Barley soup", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Boil the barley"));
    }

    @Test
    public void shareToFacebookAndTwitterGoesToThatAppOnly() {
        Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // A generic text handler is not enough: the Facebook and Twitter buttons start nothing
        // until those packages are installed.
        install(text, "notes.app", "notes.app.Share");
        assertNull(tap(R.id.imgShareFb));
        assertNull(tap(R.id.imgShareTwitter));

        install(text, "com.facebook.katana", "com.facebook.composer.ShareActivity");
        install(text, "com.twitter.android", "com.twitter.composer.ComposerActivity");
        // The intent names that package's exact activity, so it goes to that app and no other.
        Intent facebook = tap(R.id.imgShareFb);
        assertEquals("com.facebook.composer.ShareActivity", facebook.getComponent().getClassName());
        assertTrue(facebook.getStringExtra(Intent.EXTRA_TEXT).startsWith("Barley soup"));
        Intent tweet = tap(R.id.imgShareTwitter);
        assertEquals("com.twitter.composer.ComposerActivity", tweet.getComponent().getClassName());
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).startsWith("Barley soup"));
    }
}
