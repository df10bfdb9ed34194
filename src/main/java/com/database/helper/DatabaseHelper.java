package com.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database that ships prebuilt in the assets under the same name: the first time, the
 * file is copied from the assets to the app's database path.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		File file = context.getDatabasePath(name);
		if (!file.exists())
			copyFromAssets(context, name, file);
	}

	private static void copyFromAssets(Context context, String name, File file) {
		file.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(name);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
		} catch (IOException e) {
			file.delete();
			throw new IllegalStateException("Cannot copy the database " + name, e);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables ship with the copied file.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
