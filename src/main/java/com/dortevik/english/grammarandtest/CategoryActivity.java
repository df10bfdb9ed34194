/*
 * Lists the test categories held in ExerciseDatabase and opens TestListActivity for the one
 * tapped. Each category name is wrapped in a CategoryItem and shown through ItemListAdapter. A tap
 * reads the name back from the adapter at the tapped position and passes it on as the TITLE extra.
 * A banner ad is added only while sLevelslistActivity.isUnlocked() is false, and onDestroy
 * releases it.
 */
package com.dortevik.english.grammarandtest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevik.english.adapter.ItemListAdapter;
import com.dortevik.english.quiz.ExerciseDatabase;
import com.dortevik.english.model.CategoryItem;
import com.dortevik.english.specials.sLevelslistActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity {

    TextView titleView;
    ListView listView;
    ExerciseDatabase db;
    private ItemListAdapter adapter;
    ImageButton backButton;

    /**
     * Backing list for the adapter; it is filled before the adapter is created, so the first draw
     * already shows every category.
     */
    ArrayList<CategoryItem> al;
    /**
     * Stays null when the user is unlocked, which is why onDestroy checks it before destroying.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        Intent intent = getIntent();
        final String title = intent.getStringExtra("TITLE");
        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.iconback);
        titleView.setText(title);

        listView = findViewById(R.id.grammarlesson);
        al = new ArrayList<>();
        db = new ExerciseDatabase(this);
        final ArrayList<String> categories = db.getCategories();
        // The second CategoryItem argument is always empty here; only the name is read back on
        // click.
        for (int i = 0; i < categories.size(); i++)
            al.add(new CategoryItem(categories.get(i), ""));

        adapter = new ItemListAdapter(al, this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the item from the adapter rather than from categories, so the title always
                // matches the row the user saw.
                CategoryItem ci = adapter.getItem(i);
                String category = ci.getName();

                Intent intent = new Intent(CategoryActivity.this, TestListActivity.class);
                intent.putExtra("TITLE", category);
                startActivity(intent);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                finish();
            }
        });

        // The banner is inserted into the R.id.ads container at runtime; for unlocked users that
        // container stays empty.
        if (!sLevelslistActivity.isUnlocked()) {
            adView = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.ads);
            adContainer.addView(adView);
            adView.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
