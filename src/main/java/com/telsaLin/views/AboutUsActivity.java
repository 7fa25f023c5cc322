/*
 * Shows the about-us layout with the action bar hidden.
 */
package com.telsaLin.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telsaLin.R;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        getSupportActionBar().hide();
    }
}
