package com.ralbetra.dictionarylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All settings share one preferences file. Renaming a key leaves the values already saved under
 * the old name unreachable.
 */
public class SettingsStore {
	private static String sortHistoryKey = "sort_history",
						sortFavoritesKey = "sort_favorites",
						sortPersonalWordsKey = "sort_personal_words",
						chooseDatabaseKey = "choose_database",
						searchSortMethodKey = "search_sort_method";
	public static SharedPreferences getPreferences(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app.
		return context.getSharedPreferences("UserNameAcrossApplication",
											Context.MODE_PRIVATE);
	}
	
	/**
	 * Установка метода сортировки
	 * @param context текущий контекст
	 * @param method значение сортировки
	 */
	public static void setSearchSortMethod(Context context, int method) {
		// commit writes synchronously on the calling thread, and its boolean result is not used.
		getPreferences(context).edit().putInt(searchSortMethodKey, method).commit();
	}
	
	/**
	 * Установка метода сортировки истории
	 * @param context текущий контекст
	 * @param sort сортировка
	 */
	public static void setSortHistory(Context context, String sort) {
		getPreferences(context).edit().putString(sortHistoryKey, sort).commit();
	}
	
	/**
	 * Получение метода сортировки истории
	 * @param context текущий контекст
	 * @return сортировка
	 */
	public static String getSortHistory(Context context) {
		// The default "date" equals SortConstants.sortDate, so an unset history sort reads as the
		// date sort.
		return getPreferences(context).getString(sortHistoryKey, "date");
	}
	
	/**
	 * Установка метода сортировки избранного
	 * @param context текущий контекст
	 * @param sort сортировка
	 */
	public static void setSortFavorites(Context context, String sort) {
		getPreferences(context).edit().putString(sortFavoritesKey, sort).commit();
	}
	
	/**
	 * Получение метода сортировки избранного
	 * @param context текущий контекст
	 * @return сортировка
	 */
	public static String getSortFavorites(Context context) {
		// The favorites sort also falls back to "date" when nothing is stored.
		return getPreferences(context).getString(sortFavoritesKey, "date");
	}
	
	/**
	 * Установка метода сортировки персональных слов
	 * @param context текущий контекст
	 * @param sort сортировка
	 */
	public static void setSortPersonalWords(Context context, String sort) {
		getPreferences(context).edit().putString(sortPersonalWordsKey, sort).commit();
	}
	
	/**
	 * Получение метода сортировки персональных слов
	 * @param context текущий контекст
	 * @return сортировка
	 */
	public static String getSortPersonalWords(Context context) {
		return getPreferences(context).getString(sortPersonalWordsKey, "date");
	}
	
	/**
	 * Возвращает значение базы данных, в зависимости от настроек
	 * @param context текущий контекст
	 * @return значение, по умолчанию 1
	 */
	public static int getChooseDatabase(Context context) {
		// Returns 1 while no value is stored under choose_database.
		return getPreferences(context).getInt(chooseDatabaseKey, 1);
	}
	
	/**
	 * Получение метода сортировки
	 * @param context текущий контекст
	 * @return значение сортировки
	 */
	public static int getSearchSortMethod(Context context) {
		// Returns 0 while unset, unlike getChooseDatabase, which falls back to 1.
		return getPreferences(context).getInt(searchSortMethodKey, 0);
	}
}
