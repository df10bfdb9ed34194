package com.dortevik.english.model;

/**
 * One row of a simple list: a name, shown by ItemListAdapter, and a description.
 */
public class CategoryItem {
	private String name;
	private String description;

	public CategoryItem(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}
}
