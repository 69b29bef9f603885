package com.ralbetra.dictionarylibrary.data;

public class SortConstants {
	//сортировка Date дата, Alpha алфавит
	public static String sortDate = "date", sortAlpha = "alpha";
	/**
	 * This is shared mutable state; it starts at 0, not at defaultSortIndex.
	 */
	public static int sortIndex;
	public static int defaultSortIndex = 1;
}
