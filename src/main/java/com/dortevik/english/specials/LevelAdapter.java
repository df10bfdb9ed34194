/*
 * Renders LevelItem rows with a name, a description and an icon. The icon is a lock while
 * sLevelslistActivity reports content as locked and an arrow once it is unlocked. getView inflates
 * a new row on every call, so the lock state is read again each time the list redraws a row.
 */
package com.dortevik.english.specials;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortevik.english.grammarandtest.R;

import java.util.ArrayList;

public class LevelAdapter extends ArrayAdapter<LevelItem> implements
		View.OnClickListener {
	private ArrayList<LevelItem> levels;
	Context context;

	public LevelAdapter(ArrayList<LevelItem> levels, Context context) {
		super(context, R.layout.sitem_level, levels);
		this.levels = levels;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		LevelItem level = getItem(position);
		int viewId = v.getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getItem reads from the levels list given to the superclass constructor.
		LevelItem level = getItem(position);
		convertView = LayoutInflater.from(getContext()).inflate(
				R.layout.sitem_level, parent, false);
		TextView title = convertView.findViewById(R.id.levelname);
		TextView description = convertView.findViewById(R.id.leveldes);

		title.setText(level.getName());
		description.setText(level.getDescription());
		ImageView img = convertView.findViewById(R.id.img);
		// Locked gives lockicon_colored and unlocked gives iconarrow. Rows already on screen
		// change only when they are redrawn.
		if (!sLevelslistActivity.isUnlocked()) {
			img.setImageResource(R.drawable.lockicon_colored);
		} else {
			img.setImageResource(R.drawable.iconarrow);
		}
		return convertView;
	}
}
