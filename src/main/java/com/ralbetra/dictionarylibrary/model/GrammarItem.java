/*
 * Holds a title and counter string for one row; the no-argument constructor leaves counter at "0"
 * and title null.
 */
package com.ralbetra.dictionarylibrary.model;

public class GrammarItem {
	private String counter = "0";
	private String title;
	private boolean checked = false;
	
	public GrammarItem() {
		
	}
	
	public GrammarItem(String counter, String title) {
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
