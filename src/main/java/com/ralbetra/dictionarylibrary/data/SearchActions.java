/*
 * Four public static, non-final String fields, each holding a snake-case action key.
 */
package com.ralbetra.dictionarylibrary.data;

public class SearchActions {
	public static String 
		translateWordService = "translate_word_service",
		clearEdittextSearch = "clear_edittext_search",
		putDiacriticSearch = "put_diacritic_search",
		matchWordsSearch = "match_words_search";
}
