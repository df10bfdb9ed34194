/*
 * Lists five fixed levels, each tied to an asset folder, and opens a level's lesson list only when
 * an in-app unlock is owned. Each onCreate creates a BillingHelper in a static field. Once setup
 * succeeds, an inventory query sets the static productUnlocked and subsUnlocked flags, and either
 * flag counts as unlocked. Tapping the unlock row starts a purchase of the one-time product, and
 * an accepted result sets its flag and hides that row. onDestroy disposes the helper and clears
 * the field, so callbacks that arrive later find null and do nothing.
 */
package com.dortevik.english.specials;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortevik.english.billing.BillingHelper;
import com.dortevik.english.billing.BillingResult;
import com.dortevik.english.billing.Inventory;
import com.dortevik.english.billing.Purchase;
import com.dortevik.english.grammarandtest.R;

import java.util.ArrayList;

public class sLevelslistActivity extends Activity {
	TextView titleText;
    ImageButton backButton;
	ListView levelList;
	ArrayList<LevelItem> levels;
	private static LevelAdapter levelAdapter;
	private RelativeLayout unlockLayout;
	private View divider;
	static BillingHelper billingHelper;

	/**
	 * Receives the outcome of launchPurchaseFlow. Nothing happens when the helper is gone or the
	 * result failed; otherwise the flag for the bought SKU is set and the unlock row and divider
	 * are hidden.
	 */
	BillingHelper.PurchaseListener purchaseListener = new BillingHelper.PurchaseListener() {
		@Override
		public void onPurchaseComplete(BillingResult result, Purchase info) {
			if(billingHelper==null || result.isFailure()) {

			} else {
				if(verifyPurchase(info)) {
					if(info.getSku().equals("subs.unlock")) {
						subsUnlocked = true;
						unlockLayout.setVisibility(View.GONE);
						divider.setVisibility(View.GONE);
					}
					if(info.getSku().equals("product.unlock")) {
						productUnlocked = true;
						unlockLayout.setVisibility(View.GONE);
						divider.setVisibility(View.GONE);
					}
				}
			}
		}
	};

	/**
	 * Static so that the static initBilling can pass it. It writes only the static flags and
	 * touches no views.
	 */
	static BillingHelper.QueryInventoryListener queryListener = new BillingHelper.QueryInventoryListener() {
		@Override
		public void onInventoryLoaded(BillingResult result, Inventory inventory) {
			if(billingHelper == null || result.isFailure()) {

			} else {
				Purchase info = inventory.getPurchase("product.unlock");
				// A missing purchase sets the flag back to false, so each query replaces the
				// earlier state rather than only adding to it.
				productUnlocked = info!=null && verifyPurchase(info);
				info = inventory.getPurchase("subs.unlock");
				subsUnlocked = info!=null && verifyPurchase(info);
			}
		}
	};

	/**
	 * Replaces any existing helper. The inventory query is started only after setup reports
	 * success.
	 */
	public static void initBilling(Context activity) {

		billingHelper = new BillingHelper(activity, "YOUR_BASE64_PUBLIC_KEY");

		billingHelper.enableDebugLogging(false);

		billingHelper.startSetup(new BillingHelper.SetupListener() {
			@Override
			public void onSetupComplete(BillingResult result) {
				if (result.isSuccess()) {
					// Needed because onDestroy may clear the field before setup finishes.
					if(billingHelper == null) return;
					billingHelper.queryInventoryAsync(queryListener);
				}
			}
		});
	}

	/**
	 * These flags are static, so they outlive the activity and a later onCreate sees the last
	 * known state at once.
	 */
	static boolean productUnlocked = false;
	static boolean subsUnlocked = false;
	// The payload is read but not checked; every purchase is accepted.
	static boolean verifyPurchase(Purchase info) {
		String value = info.getDeveloperPayload();
		return true;
	}

	/**
	 * Owning either SKU unlocks every level.
	 */
	public static boolean isUnlocked() {
		return subsUnlocked || productUnlocked;
	}

	public void buyProduct() {
		// onActivityResult relays the result for this request code to the helper, which then calls
		// purchaseListener.
		billingHelper.launchPurchaseFlow(this, "product.unlock", 10001, purchaseListener, "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper gets the result first. super runs only when the helper exists and reports
		// that it did not handle the result; when the helper is null, neither runs.
		if(billingHelper!=null && !billingHelper.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	   protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.sactivity_levelslist);

		// The inventory query runs asynchronously, so the flags may change after the visibility
		// check below has already run.
		initBilling(this);

		Intent intent = getIntent();
		String title = intent.getStringExtra("TITLE");
		titleText = findViewById(R.id.title);
		backButton = findViewById(R.id.iconback);
		titleText.setText(title);
		levelList = findViewById(R.id.levellist);
		// Each level carries a title, a description, an asset folder and an empty fourth value.
		// The folder is later sent as LESSON_PATH.
		levels = new ArrayList<LevelItem>();
		levels.add(
					new LevelItem("Level 1",
					"Low intermediate level of English",
					"special/LEVEL_1/grammar",
				   ""));
		levels.add(
					new LevelItem("Level 2",
					"High intermediate level of English",
					"special/LEVEL_2/grammar",
				   ""));
		levels.add(
					new LevelItem("Level 3",
					"Advanced level of English",
					"special/LEVEL_3/grammar",
					""));
		levels.add(
					new LevelItem("TOEIC",
					"Test of English for International Communication",
					"special/TOEIC/Sentences",
				  ""));
		levels.add(
					new LevelItem("TOEFL",
					"Test of English as a Foreign Language",
					"special/TOEFL/Sentences",
					""));			
			
		  levelAdapter = new LevelAdapter(levels, getApplicationContext());
		  levelList.setAdapter(levelAdapter);
	      levelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    @Override
			    public void onItemClick(AdapterView<?> parent, View view,
			            int position, long id) {
			    	// The flags are read at tap time, so an unlock that arrives after onCreate
			    	// takes effect here even while the unlock row is still shown.
			    	if(!isUnlocked()) {
						Toast.makeText(sLevelslistActivity.this, "Please Unlock!", Toast.LENGTH_LONG).show();
						return;
					}

			    	LevelItem item = levelAdapter.getItem(position);
			    	String lessonPath = item.getLessonPath();
			    	Intent intent = new Intent(sLevelslistActivity.this, sLessonListActivity.class);
			    	intent.putExtra("LESSON_PATH", lessonPath);
			    	intent.putExtra("TITLE", item.getTitle());
			        startActivity(intent);

			    }
			});

		unlockLayout = findViewById(R.id.unlock2);
		divider = findViewById(R.id.divider);
		// Visibility follows the flags as they stand now; the inventory result updates only the
		// flags, not these views.
		if(isUnlocked()) {
			unlockLayout.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		} else {
			unlockLayout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		}

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		unlockLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buyProduct();
			}
		});
	
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the static field makes later setup, inventory and purchase callbacks stop at
		// their null checks.
		if(billingHelper!=null) {
			billingHelper.dispose();
			billingHelper = null;
		}
	}


}
