/*
 * Holds one row's title and counter string; with no arguments, counter stays "0" and title stays
 * null.
 */
package com.ralbetra.dictionarylibrary.model;

public class PhrasebookItem {
	private String counter = "0";
	private String title;
	private boolean checked = false;
	
	public PhrasebookItem() {
	
	}
	
	public PhrasebookItem(String counter, String title) {
		this.counter = counter;
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
	
	public String getCounter() {
		return counter;
	}
}
