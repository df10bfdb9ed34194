/*
 * Shows an about screen whose header text comes from the TITLE extra. The back icon calls
 * finish(), which returns to whichever activity launched this one.
 */
package com.dortevik.english.grammarandtest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class AboutActivity extends AppCompatActivity {

    ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Intent intent = getIntent();
        // MainActivity passes "About" here; any other caller must supply its own TITLE.
        String title = intent.getStringExtra("TITLE");
        backButton = findViewById(R.id.iconback);

        TextView titleView = findViewById(R.id.title);
        titleView.setText(title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                finish();
            }
        });
    }
}
