package com.dortevik.english.specials;

/**
 * One level of the special tests: its name, a description, the asset folder of its exercises,
 * and the title of its exercise list, which is the name unless one is given.
 */
public class LevelItem {
	private String name;
	private String description;
	private String lessonPath;
	private String title;

	public LevelItem(String name, String description, String lessonPath, String title) {
		this.name = name;
		this.description = description;
		this.lessonPath = lessonPath;
		this.title = title.isEmpty() ? name : title;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getLessonPath() {
		return lessonPath;
	}

	public String getTitle() {
		return title;
	}
}
