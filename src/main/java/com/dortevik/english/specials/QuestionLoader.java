/*
 * Reads a JSON asset into memory when constructed, and parseQuestions turns each array element
 * into the six-string form that QuestionItem expects. Each element is read through the keys
 * "questionTitle", "anwers" and "correctAnswer". parseQuestions must be called before
 * getQuestions, or the list is empty, and each further call appends the same questions again.
 */
package com.dortevik.english.specials;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionLoader {
	private ArrayList<String[]> questions = new ArrayList<String[]>();

	private String jsonTxt;
	private Context context;

	public QuestionLoader(Context context, String fileName) {
		this.context = context;
		if (jsonTxt == null) {
			jsonTxt = readAsset(this.context, fileName);
		}
	}

	/**
	 * The buffer is sized from available() and filled by one read, then decoded as UTF-8. An
	 * IOException is logged and gives null.
	 */
	public String readAsset(Context context, String fileName) {
		String json = null;
		try {
			InputStream is = context.getAssets().open(fileName);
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

	public void parseQuestions() throws JSONException {
		// The top level must be a JSON array; otherwise the JSONException propagates and no
		// questions are added.
		JSONArray array = new JSONArray(jsonTxt);
		for (int i = 0; i < array.length(); i++) {
			try {
				// Example: {"questionTitle":"Q","anwers":["a","b","c","d"],"correctAnswer":1}
				// becomes {"Q","a","b","c","d","1"}. An element with more than five answers
				// overruns the array and is skipped.
				String[] questionStrs = new String[6];
				JSONObject objItem = array.getJSONObject(i);
				questionStrs[0] = objItem.getString("questionTitle");
				JSONArray answers = objItem.getJSONArray("anwers");
				for (int j = 0; j < answers.length(); j++) {
					questionStrs[j + 1] = answers.getString(j);
				}
				questionStrs[5] = "" + objItem.getInt("correctAnswer");
				// Any element that throws, for example one missing a key, is dropped silently, and
				// the rest are kept.
				questions.add(questionStrs);
			} catch (Exception e) {
			}
		}
	}

	public ArrayList<String[]> getQuestions() {
		return questions;
	}
}
