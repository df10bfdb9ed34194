package com.dortevik.english.quiz;

/**
 * The twelve tenses; each name is also the title of its lesson and its test category.
 */
public class TenseData {
	public static final String[] TENSES = {
			"Present Simple", "Present Continuous", "Present Perfect", "Present Perfect Continuous",
			"Past Simple", "Past Continuous", "Past Perfect", "Past Perfect Continuous",
			"Future Simple", "Future Continuous", "Future Perfect", "Future Perfect Continuous" };
}
