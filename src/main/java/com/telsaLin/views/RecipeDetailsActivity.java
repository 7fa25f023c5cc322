/*
 * Shows one recipe entry handed over in the launching intent and offers four ways to send its text
 * elsewhere. onCreate reads the entry, looks up the views, fills the three text views, then
 * requests a banner ad. Every click handler reads the entry held in ashpazi, so it must be set
 * before any of them runs. Each share method builds the recipe text and sends it through a
 * different intent, starting an activity only when a matching receiver exists.
 */
package com.telsaLin.views;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaLin.R;
import com.telsaLin.global.AppMethod;
import com.telsaLin.model.Ashpazi;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class RecipeDetailsActivity extends AppCompatActivity {

    ImageView imgBack, imgThumb, imgMsg, imgEmail, imgFb, imgTwitter;
    TextView tvRecipeTitle, tvRequiredTitle, tvHowTo;
    /**
     * Set only from the "recipeDetails" extra and stays null when the intent carries no extras.
     */
    Ashpazi.ListAshpazi ashpazi;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_details);

        // The three calls below must keep their order: the entry is read first, the views are
        // looked up next, and only then are they filled, because filling needs both.
        getSupportActionBar().hide();

        /* Get intent data from bundle */
        getIntentData();

        /*  Initialize UI and ID */
        initializeUI();

        /*  Set data on UI widget */
        setAshpaziDetailsData();

        /* Set AdMob */
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

       /* Load the banner ad and log its events */
       mAdView.loadAd(adRequest);
       // Every callback only logs under the "Ads" tag and none touches the recipe views, so an ad
       // failure leaves the screen as it is.
       mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.i("Ads", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.i("Ads", "onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.i("Ads", "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.i("Ads", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
                Log.i("Ads", "onAdClosed");
            }
        });
    }

    /* Initialize UI */
    private void initializeUI() {
        // Each id must exist in activity_recipe_details, since findViewById returns null for an
        // absent id and the listener or setText calls below would then fail.
        imgBack = findViewById(R.id.imgBack);
        imgThumb = findViewById(R.id.imgThumb);
        imgMsg = findViewById(R.id.imgShareMsg);
        imgEmail = findViewById(R.id.imgShareEmail);
        imgFb = findViewById(R.id.imgShareFb);
        imgTwitter = findViewById(R.id.imgShareTwitter);
        tvRecipeTitle = findViewById(R.id.tvRecipeTitle);
        tvRequiredTitle = findViewById(R.id.tvRequiredTitle);
        tvHowTo = findViewById(R.id.tvHowTo);

       /* Click event */
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, so a tap behaves like the system back
                // key, including its exit slide.
                onBackPressed();
                AppMethod.exitActivityAnimation(RecipeDetailsActivity.this);
            }
        });

        /* Open thumnail for particular recipe*/
        imgThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentThumbnails = new Intent(RecipeDetailsActivity.this, RecipeThumbnailsActivity.class);
                // Only the entry ID is passed; the thumbnail screen reads it back under the same
                // "id" key to build its page request.
                intentThumbnails.putExtra("id", ashpazi.getID());
                startActivity(intentThumbnails);
                AppMethod.enterActivityAnimation(RecipeDetailsActivity.this);
            }
        });

        /*Share by message*/
        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                constructShareMessage();
            }
        });


        /*Share by email*/
        imgEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                constructShareMail();
            }
        });

        /*Share on facebook*/
        imgFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                constructShareFB();
            }
        });

        /*Share on twitter*/
        imgTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                constructShareTwitter();
            }
        });
    }

  /*  getIntentData() method is used to get complete data from RecipeListActivity.
  */

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, and ashpazi then keeps its null
        // default.
        if (bundle != null) {
            ashpazi = (Ashpazi.ListAshpazi) bundle.getSerializable("recipeDetails");
        }

    }

    /* Set data on all views  */
    private void setAshpaziDetailsData() {
        // Nam fills the title, Req the required section and Rec the method section; the text is
        // set as it is, with no HTML parsing.
        tvRecipeTitle.setText(ashpazi.getNam());
        tvRequiredTitle.setText(ashpazi.getReq());
        tvHowTo.setText(ashpazi.getRec());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the exit slide replaces the default transition of the finishing
        // screen.
        AppMethod.exitActivityAnimation(RecipeDetailsActivity.this);
    }

    //Share Message Method
    public void constructShareMessage() {
        // Layout: title, blank line, first fixed heading, Req, blank line, second fixed heading,
        // Rec, newline. The Facebook and Twitter methods rebuild the same text, so a format change
        // has to be made in all three.
        String contentString = ashpazi.getNam() + "\n\n" + "مواد مورد نیاز" + "\n" + ashpazi.getReq() + "\n\n" +
                "طرز تهیه" + "\n" + ashpazi.getRec() + "\n";
        // ACTION_VIEW with the SMS/MMS directory type and an sms_body extra asks a messaging app
        // to open a prefilled draft; no recipient is set.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.putExtra("sms_body", contentString);
        sendIntent.setType("vnd.android-dir/mms-sms");
        // Starts only when some app resolves the intent, so on a device without a messaging app
        // the tap does nothing instead of throwing ActivityNotFoundException.
        if (sendIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(sendIntent);
        }

    }


    //Share Email Method
    public void constructShareMail() {

        // A right-to-left HTML block with the same three parts plus a footer line; its markup
        // serves only to derive the plain text below.
        String htmlFormattedString = ("<div xmlns=\\\"http://www.w3.org/1999/xhtml\\\" dir=\\\"rtl\\\">" + "<b>" + ashpazi.getNam() + "<b><br><br>" + "مواد مورد نیاز" + "<br>" + ashpazi.getReq() + "<br><br>" + "طرز تهیه" + "<br>" + ashpazi.getRec() + "<br><br>" +
                "فرستاده شده با استفاده از برنامه آیفون" + " <a href=https://play.google.com/store/apps/details?id=com.ashpazi>https://play.google.com/store/apps/details?id=com.ashpazi</a>" + "</div>");
        // Html.fromHtml turns the br tags into line breaks and drops the rest of the markup once
        // converted to a String, so the mail body is plain text.
        String plainStringShared = Html.fromHtml(htmlFormattedString).toString();
        Intent sharingIntent = new Intent(Intent.ACTION_SENDTO);
        sharingIntent.setType("text/html");
        // A mailto: URI with no address limits ACTION_SENDTO to email apps and leaves the
        // recipient for the user to fill in.
        sharingIntent.setData(Uri.parse("mailto:"));
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ashpazi.getNam());

        sharingIntent.putExtra(Intent.EXTRA_TEXT, plainStringShared);
        if (sharingIntent.resolveActivity(getPackageManager()) != null) {
            // The chooser opens only after resolveActivity confirms that at least one mail app
            // exists.
            startActivity(Intent.createChooser(sharingIntent, "Share With Email"));
        }
    }

    //Share Facebook Method
    public void constructShareFB() {
        String contentString = ashpazi.getNam() + "\n\n" + "مواد مورد نیاز" + "\n" + ashpazi.getReq() + "\n\n" +
                "طرز تهیه" + "\n" + ashpazi.getRec() + "\n";

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Content to share");
        shareIntent.putExtra(Intent.EXTRA_TEXT, contentString);
        // Lists every activity that accepts a plain-text ACTION_SEND; the first one whose class
        // name contains "facebook" receives the intent.
        List<ResolveInfo> activityList = getApplicationContext().getPackageManager().queryIntentActivities(shareIntent, 0);
        for (ResolveInfo app : activityList) {
            if (app.activityInfo.name.contains("facebook")) {
                ActivityInfo activity = app.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                // The component set below picks the exact target. The new-task flag is needed
                // because the launch uses the application context, not this activity.
                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                shareIntent.setComponent(name);
                getApplicationContext().startActivity(shareIntent);
                // Stops at the first match; with no match the loop simply ends and nothing starts.
                break;
            }
        }
    }

    //Share Twitter Method
    public void constructShareTwitter() {
        String contentString = ashpazi.getNam() + "\n\n" + "مواد مورد نیاز" + "\n" + ashpazi.getReq() + "\n\n" +
                "طرز تهیه" + "\n" + ashpazi.getRec() + "\n";


        Intent tweetIntent = new Intent(Intent.ACTION_SEND);
        tweetIntent.putExtra(Intent.EXTRA_TEXT, contentString);
        tweetIntent.setType("text/plain");

        PackageManager packManager = getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that declare the default category, which are
        // the ones an implicit startActivity could reach.
        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

        boolean resolved = false;
        for (ResolveInfo resolveInfo : resolvedInfoList) {
            // Prefix test on the package name: the first activity from a package starting with
            // com.twitter.android becomes the explicit target.
            if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")) {
                tweetIntent.setClassName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name);
                resolved = true;
                break;
            }
        }
        // Without such an app, resolved stays false and the tap has no effect.
        if (resolved) {
            startActivity(tweetIntent);
        }
    }


}
