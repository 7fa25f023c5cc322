/*
 * Lists the recipe entries of one category, read from a bundled JSON asset, and opens a chosen
 * entry on the details screen. onCreate prepares an interstitial ad, binds the views, reads the
 * asset into jsonFileData, and parses it with Gson. The matching entries are kept in listAshpazis,
 * and that list feeds both the RecyclerView and the search box's title suggestions. A row tap and
 * a picked suggestion both end in openRecipeDetails, which shows the interstitial when it is ready
 * and passes the entry as a Serializable extra.
 */
package com.telsaLin.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.telsaLin.R;
import com.telsaLin.adapter.RecipeTitleListAdapter;
import com.telsaLin.global.AppMethod;
import com.telsaLin.model.Ashpazi;
import com.telsaLin.utils.ItemClickSupport;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class RecipeListActivity extends AppCompatActivity {
    ImageView imgBack, imgAboutUs, imgCategoryForeground;
    RecyclerView rvRecipeListTitle;
    RecyclerView.Adapter adapter;
    String jsonFileData;
    /**
     * listAshpazis is filled once by getCategoryWiseData and is then indexed by row position and
     * searched by title, so its order must match the adapter's.
     */
    ArrayList<Ashpazi.ListAshpazi> listAshpazis, searchTitleArrayList;
    AutoCompleteTextView edtSearchTitle;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_list);

        // The steps below must keep their order: initializeUI creates the lists and finds the
        // views that getCategoryWiseData fills, and jsonFileData must be read before it is parsed.
        getSupportActionBar().hide();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
       /* Show Full screen add */
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // A shown interstitial cannot be shown again, so each close starts loading a fresh one and
        // keeps an ad ready for the next opening.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        /*Initialize UI and ID */
        initializeUI();
        /* Get json data */
        jsonFileData = loadJSONFromAsset();
        /* Get Category wise data  */
        getCategoryWiseData();

        /* Set AdMob */
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

       /* Load the banner ad and log its events */
        mAdView.loadAd(adRequest);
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
        // The lists are created before any data arrives so that getCategoryWiseData can add to
        // listAshpazis.
        listAshpazis = new ArrayList<>();
        searchTitleArrayList = new ArrayList<>();
        imgBack = findViewById(R.id.imgBack);
        edtSearchTitle = findViewById(R.id.edtSearchTitle);
        rvRecipeListTitle = findViewById(R.id.rvRecipeListTitle);
        imgAboutUs = findViewById(R.id.imgAboutUs);

       /* Click event */
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                AppMethod.exitActivityAnimation(RecipeListActivity.this);
            }
        });

        edtSearchTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forces focus and shows the keyboard. toggleSoftInput flips the current state, so
                // a tap while the keyboard is up may hide it instead.
                edtSearchTitle.requestFocus();
                edtSearchTitle.setFocusable(true);
                edtSearchTitle.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });

        imgAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentAboutUs = new Intent(RecipeListActivity.this, AboutUsActivity.class);
                startActivity(intentAboutUs);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
        });
    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            // Reads the whole tbl.json asset into one UTF-8 string; on an IOException it prints
            // the trace and returns null.
            InputStream is = getAssets().open("tbl.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    private void getCategoryWiseData() {
        Gson gson = new Gson();

        // Gson maps the top-level "ashpazi" array onto ListAshpazi objects by field name and
        // ignores JSON keys that have no matching field.
        Ashpazi ashpaziModel = gson.fromJson(jsonFileData, Ashpazi.class);
        for (int i = 0; i < ashpaziModel.getAshpazi().size(); i++) {
            // Keeps only entries whose Cat is exactly the string "21", in file order; for example,
            // Cat values "21", "3", "21" keep the first and third entries.
            if (ashpaziModel.getAshpazi().get(i).getCat().equals("21")) {
                listAshpazis.add(ashpaziModel.getAshpazi().get(i));
            }
        }
        // The same list object goes to the adapter and to the search setup, so both see identical
        // contents.
        setRecipeListTitleToList(listAshpazis);
        setupSearchFilteration(listAshpazis);
    }

    private void setRecipeListTitleToList(final ArrayList<Ashpazi.ListAshpazi> listAshpazis) {
        rvRecipeListTitle.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvRecipeListTitle.setLayoutManager(layoutManager);
        adapter = new RecipeTitleListAdapter(getApplicationContext(), listAshpazis);
        rvRecipeListTitle.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The position indexes the final parameter, the list the adapter was built from, so row n
        // opens the n-th filtered entry.
        ItemClickSupport.addTo(rvRecipeListTitle).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                openRecipeDetails(listAshpazis.get(position));

            }
        });
    }

    public void openRecipeDetails(Ashpazi.ListAshpazi ashpazi) {
        /* Show Full screen add */
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

        Intent intentRecipeDetails = new Intent(RecipeListActivity.this, RecipeDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Stored under "recipeDetails", the key that RecipeDetailsActivity reads back with
        // getSerializable.
        bundle.putSerializable("recipeDetails", ashpazi);
        intentRecipeDetails.putExtras(bundle);
        startActivity(intentRecipeDetails);
        AppMethod.enterActivityAnimation(RecipeListActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Back opens the store listing through the market scheme. If no app handles that,
        // ActivityNotFoundException falls through to the web listing, and the screen finishes in
        // both cases.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ashpazi")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ashpazi")));
        }
        finish();

    }

    public void setupSearchFilteration(ArrayList<Ashpazi.ListAshpazi> listAshpazi) {
        // Titles are collected in list order, and selections are later matched back by value, not
        // by position.
        final ArrayList<String> recipeTitles = new ArrayList<String>();
        for (int i = 0; i < listAshpazi.size(); i++) {
            recipeTitles.add(listAshpazi.get(i).getNam());
        }
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getApplicationContext(), R.layout.search_textview,
                        recipeTitles);
        // Suggestions appear once at least two characters are typed.
        edtSearchTitle.setThreshold(2);
        edtSearchTitle.setAdapter(adapter);

        edtSearchTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked string is matched back to an entry because position refers to the
                // filtered suggestion list, not to listAshpazis.
                String selection = (String) parent.getItemAtPosition(position);
                // Clearing the text first stops the chosen title from staying in the box.
                edtSearchTitle.setText("");
                AppMethod.hideKeyboard(RecipeListActivity.this, edtSearchTitle);
                for (int i = 0; i < listAshpazis.size(); i++) {
                    // A case-insensitive match over every entry with no early stop, so two entries
                    // with the same name both open a details screen.
                    if (selection.equalsIgnoreCase(listAshpazis.get(i).getNam())) {
                        openRecipeDetails(listAshpazis.get(i));
                    }
                }
            }
        });
    }
}
