/*
 * Reads quiz questions from the firstchoice table of the exercise.sqlite database through
 * DatabaseHelper. getCategories lists the distinct top-level categories, getSubcategories lists
 * the distinct choicecategory values within one category, and findQuestions loads full Question
 * rows filtered on a chosen column. Each method opens its own cursor, copies rows into a new list
 * and closes the cursor before returning.
 */
package com.dortevik.english.quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.database.helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class ExerciseDatabase extends DatabaseHelper {

	public ExerciseDatabase(Context context) {
		super(context, "exercise.sqlite", null, 1);
	}

	public ArrayList<String> getCategories() {
		String[] columns = { "_id", "choicequestion", "choiceanswer",
				"optiona", "optionb", "optionc", "choicecategory", "category" };
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query("firstchoice", columns, null, null, null, null,
				null);
		Question question = null;
		ArrayList<String> arrayList = new ArrayList<String>();
		while (cursor.moveToNext() && cursor != null) {
			question = new Question();
			// Only the category column is used; a Question object merely holds the value before it
			// is added to the list.
			question.category = cursor.getString(cursor.getColumnIndex("category"));
			arrayList.add(question.category);
		}
		cursor.close();
		// The HashSet drops duplicate categories but has no defined order, so the list is rebuilt
		// from it and then sorted alphabetically.
		HashSet<String> hashSet = new HashSet<String>();
		hashSet.addAll(arrayList);
		arrayList.clear();
		arrayList.addAll(hashSet);
		Collections.sort(arrayList);
		return arrayList;
	}

	public ArrayList<String> getSubcategories(String category) {
		String rawquery = "SELECT * FROM firstchoice WHERE category=?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(rawquery, new String[] { category });
		ArrayList<String> arrayList = new ArrayList<String>();
		Question question = null;
		while (cursor.moveToNext() && cursor != null) {
			question = new Question();
			question.choiceCategory = cursor.getString(cursor
					.getColumnIndex("choicecategory"));
			// A linear scan keeps values distinct while preserving the order in which rows are
			// returned, unlike the HashSet route in getCategories; its cost grows with the square
			// of the number of distinct values.
			boolean isExist = false;
			for (int i = 0; i < arrayList.size(); i++) {
				if (arrayList.get(i).equals(question.choiceCategory)) {
					isExist = true;
					break;
				}
			}
			if (!isExist) {
				arrayList.add(question.choiceCategory);
			}
		}
		cursor.close();
		return arrayList;
	}

	public ArrayList<Question> findQuestions(String typeQuestion,
			String nameQuestion) {
		// typeQuestion is spliced into the SQL as the column to compare, while nameQuestion is
		// bound as the parameter, e.g. ("category", "Tenses") selects rows whose category is
		// Tenses.
		String query = "SELECT * FROM firstchoice WHERE + " + typeQuestion
				+ "=?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { nameQuestion });
		ArrayList<Question> arrayList = new ArrayList<Question>();
		Question question = null;
		while (cursor.moveToNext() && cursor != null) {
			question = new Question();
			question.id = cursor.getInt(cursor.getColumnIndex("_id"));
			question.question = cursor.getString(cursor.getColumnIndex("choicequestion"));
			question.answer = cursor.getString(cursor.getColumnIndex("choiceanswer"));
			question.optionA = cursor.getString(cursor.getColumnIndex("optiona"));
			question.optionB = cursor.getString(cursor.getColumnIndex("optionb"));
			question.optionC = cursor.getString(cursor.getColumnIndex("optionc"));
			question.choiceCategory = cursor.getString(cursor.getColumnIndex("choicecategory"));
			question.category = cursor.getString(cursor.getColumnIndex("category"));
			arrayList.add(question);
		}
		cursor.close();
		return arrayList;
	}

}
