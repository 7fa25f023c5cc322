/*
 * Shows a remote web page for one recipe ID in a WebView, with loading views over it while pages
 * load. The ID arrives as the "id" extra and must be read before initializeUI, which appends it to
 * the request URL. The WebViewClient keeps every followed link inside this WebView, showing the
 * loading views when navigation starts and hiding them when a page finishes.
 */
package com.telsaLin.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telsaLin.R;
import com.telsaLin.customui.GifImageView;
import com.telsaLin.global.AppMethod;

public class RecipeThumbnailsActivity extends AppCompatActivity {
    ImageView imgClose;
    GifImageView imgLoading;
    RelativeLayout test;
    WebView wvImageThumbnail;
    String categoryId;
    ImageView imgPreview;
    private ImageView ivRipple;
    private Animation anim;

    private Animation.AnimationListener animListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_thumbnails);
        getSupportActionBar().hide();
        getIntentData();
        initializeUI();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the extra is absent, and string concatenation then puts the text
            // null into the URL.
            categoryId = intent.getStringExtra("id");
        }
    }

    private void initializeUI() {
        imgPreview = findViewById(R.id.imgPreview);
        imgClose = findViewById(R.id.imgClose);
        wvImageThumbnail = findViewById(R.id.wvImageThumbnail);
        test = findViewById(R.id.test);
        imgLoading = findViewById(R.id.imgLoading);
        imgLoading.setGifImageResource(R.drawable.loading);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                AppMethod.exitActivityAnimation(RecipeThumbnailsActivity.this);
            }
        });

        // Wide viewport with overview mode lets the page lay out at its own width and zoom out to
        // fit; setInitialScale below sets a 150 percent starting zoom.
        wvImageThumbnail.getSettings().setJavaScriptEnabled(true);
        wvImageThumbnail.getSettings().setLoadWithOverviewMode(true);
        wvImageThumbnail.getSettings().setUseWideViewPort(true);
        wvImageThumbnail.setInitialScale(150);
        wvImageThumbnail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                imgLoading.setVisibility(View.VISIBLE);
                imgPreview.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                // Returning true after loading the URL here keeps links in this WebView rather
                // than handing them to a browser.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
               imgLoading.setVisibility(View.GONE);
                imgPreview.setVisibility(View.GONE);
            }
        });
        // This first load does not pass through shouldOverrideUrlLoading, so only onPageFinished
        // acts on it.
        wvImageThumbnail.loadUrl("http://recipes.example/foodsiPad/pic.php?id=" + categoryId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppMethod.exitActivityAnimation(RecipeThumbnailsActivity.this);
    }


}
