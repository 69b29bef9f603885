/*
 * Drives a home-screen widget that shows one randomly chosen entry and its definition, rendered as
 * HTML. onUpdate and onReceive both read the widget_list_preference setting to pick the
 * dictionary, history or favorites content URI. Each then queries one random row and passes its
 * word and definition to formatDefinition. That method returns nothing; it appends to the htmlText
 * field, which the callers hand to Html.fromHtml before pushing the RemoteViews through
 * AppWidgetManager. The random-word button sends RANDOM_BUTTON_ACTION back to this provider, and
 * onReceive answers it with a loading state followed by a fresh entry.
 */
package com.ralbetra.englishdictionarypremium.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;

import com.ralbetra.englishdictionarypremium.R;
import com.ralbetra.englishdictionarypremium.activity.MainActivity;
import com.ralbetra.englishdictionarypremium.system.DictionaryProvider;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Random Word Widget is displaying random word and the short definition
 * and "Random Word" button is used in order to refresh the word and the 
 * definition. 
 */

public class MyWidgetProvider extends AppWidgetProvider{
	
	/**
	 * Action string carried by the random-word button's broadcast; onReceive compares the incoming
	 * intent's action with it to decide whether to load a new entry.
	 */
	public static String RANDOM_BUTTON_ACTION = "com.ralbetra.englishdictionarypremium.WIDGET_BUTTON_RANDOM";
	
	/**
	 * Views built by onUpdate and sent to every widget id it receives; onReceive builds its own
	 * local views instead.
	 */
	private RemoteViews remoteViews;
	
	private ContentResolver resolver;
	/**
	 * Holds the one-row query result; each handler assigns it and closes it after its last widget
	 * update.
	 */
	private Cursor cursor;
	
	/**
	 * 1 selects the dictionary list, 2 the history list, and any other number the favorites list.
	 */
	private int listPreference;
	private SharedPreferences preferences;
	
	private String word = "";
	private Integer selectedIndex = 0;
	
	private String definition = "";
	
	//CUSTOM TEXT FORMATTING METHOD FOR DEFINITIONS
	private String token = "";
	/**
	 * True while the tokenizer is inside a parenthesized run that began in an earlier token; such
	 * tokens skip all highlighting and line breaks.
	 */
	private boolean inParentheses = false;
	/**
	 * Stores the token after formatting, so the checks against "part" work only because "part"
	 * itself is never rewritten.
	 */
	private String previousToken = "";
	/**
	 * Last Roman numeral that opened a section; a repeat of the same numeral is highlighted
	 * without a new line break.
	 */
	private String lastNumeral = "";
	/**
	 * Incremented once per token; the value 1 marks the token that gets indentation instead of a
	 * leading line break.
	 */
	private int tokenCount;
	/**
	 * Markup accumulated by formatDefinition, each token preceded by a space; the callers read it
	 * after the call.
	 */
	private String htmlText = "";
	
	/**
	 * Splits definition on whitespace and rewrites each token into HTML with bold coloured
	 * numbering, line breaks and non-breaking-space indents, choosing the rules by token shape and
	 * by whether the headword is Latin or Cyrillic script.
	 */
	private void formatDefinition(String word, String definition) {
		//Formatting of the definition text
		StringTokenizer token_string = new StringTokenizer(definition);
		// Set to "yes" once a run of same-script tokens has received its line break, so only the
		// first token of each run starts a new line; these are locals, so they reset on every
		// call.
		String latinWordSpaced = "";
		String cyrillicWordSpaced = "";
		
		while (token_string.hasMoreTokens()) {
			tokenCount++;
			token = token_string.nextToken(); // get next token
			// Sound-file references are blanked but still appended, leaving an extra space.
			if (token.contains(".wav")) {
				token = "";
			}
			
			// Example: for tokens "(from" and "Latin)", the first sets inParentheses and the
			// second ends with ")" and clears it; both pass through unchanged. A token holding
			// both brackets, such as "(n)", does not enter this branch.
			if (token.contains("(") && !token.contains(")") || inParentheses == true) {
				inParentheses = true;
				if (token.endsWith(")") || token.endsWith(");") || token.endsWith("),") || token.endsWith(").")){
					inParentheses = false;
					token = token + "";
				}
				else {
					token = token + "";
				}
			}
			else if (inParentheses == false) {
				
				// A bare "I" counts as a section numeral only when tokenCount is 1 and the
				// previous token is not "part".
				if (token.contentEquals("I") && tokenCount == 1 && !previousToken.contentEquals("part")){ 
					lastNumeral = token;
					token = "<b> <font color='#EE0000'>" + token + "</font> </b>";
				}
				
				// Example: with lastNumeral "I", token "II" gets a break and becomes lastNumeral,
				// and a second "II" later is bolded on the same line. After "part", a new numeral
				// is left as plain text.
				if (token.contentEquals("II") || token.contentEquals("III") || token.contentEquals("IV") || token.contentEquals("V") || token.contentEquals("VI")) {
					if (lastNumeral.contentEquals(token)) {
						token = "<b> <font color='#EE0000'>" + token + "</font> </b>";
					}
					else if (!previousToken.contentEquals("part")) {
						lastNumeral = token;
						token = "<b> <br> <font color='#EE0000'>" + token + "</font> </b>";
					}
				}
				
				// A braced token other than the first starts a new paragraph after a blank line.
				if (token.startsWith("{") && token.endsWith("}") && tokenCount != 1){ 						
					token = "<br> <br>&nbsp;" + token;
				}
				
				// Numbered senses "1)" to "41)" are indented and bold; only "1)" can skip the
				// break, when tokenCount is 1.
				if (token.contentEquals("1)")){
					if (tokenCount == 1){
						token = "<b> <font color='#4169E1'>&nbsp;&nbsp;&nbsp;" + token + "</font> </b>";
					}
					else{
						token = "<b> <br> <font color='#4169E1'>&nbsp;&nbsp;&nbsp;" + token + "</font> </b>";
					}
				}
				
				if (token.contentEquals("2)") ||token.contentEquals("3)") || token.contentEquals("4)") || token.contentEquals("5)") 
						|| token.contentEquals("6)") || token.contentEquals("7)") || token.contentEquals("8)") || token.contentEquals("9)")
						|| token.contentEquals("10)") || token.contentEquals("11)") || token.contentEquals("12)") || token.contentEquals("13)")
						|| token.contentEquals("14)") || token.contentEquals("15)") || token.contentEquals("16)") || token.contentEquals("17)")
						|| token.contentEquals("18)") || token.contentEquals("19)") || token.contentEquals("20)") || token.contentEquals("21)")
						|| token.contentEquals("22)") || token.contentEquals("23)") || token.contentEquals("24)") || token.contentEquals("25)")
						|| token.contentEquals("26)") || token.contentEquals("27)") || token.contentEquals("28)") || token.contentEquals("29)") 
						|| token.contentEquals("30)") || token.contentEquals("31)") || token.contentEquals("32)") || token.contentEquals("33)")
						|| token.contentEquals("34)") || token.contentEquals("35)") || token.contentEquals("36)") || token.contentEquals("37)") 
						|| token.contentEquals("38)") || token.contentEquals("39)") || token.contentEquals("40)") || token.contentEquals("41)")){ 
					token = "<b> <br> <font color='#4169E1'>&nbsp;&nbsp;&nbsp;" + token + "</font> </b>";
				}
				
				
				// Same pattern for dotted numbering "1." to "17.", in a different colour.
				if (token.contentEquals("1.")){
					if (tokenCount == 1){
						token = "<b> <font color='#458B00'>" + token + "</font> </b>";
					}
					else{
						token = "<b> <br> <font color='#458B00'>" + token + "</font> </b>";
					}
				}
				
				if (token.contentEquals("2.") 
						|| token.contentEquals("3.") || token.contentEquals("4.") || token.contentEquals("5.") 
						|| token.contentEquals("6.") || token.contentEquals("7.") || token.contentEquals("8.")
						|| token.contentEquals("9.") || token.contentEquals("10.") || token.contentEquals("11.") || token.contentEquals("12.")
						|| token.contentEquals("13.") || token.contentEquals("14.") || token.contentEquals("15.") || token.contentEquals("16.") 
						|| token.contentEquals("17.") ){
					token = "<b> <br> <font color='#458B00'>" + token + "</font> </b>";
				}
				
				if (token.contentEquals("◊")) {
					token = "<b> <br> &nbsp;&nbsp" + token + "</b>";
				}
				
				// The marker is replaced entirely by a break and indent, so ":::" itself is not
				// shown.
				if (token.contentEquals(":::")){
					token = "<b> <br>&nbsp;&nbsp;&nbsp;</b>";
				}
				
				// Cyrillic lettered sub-items get a deeper six-space indent on a new line.
				if (token.contentEquals("а)") || token.contentEquals("б)") || token.contentEquals("в)") || token.contentEquals("г)")
						|| token.contentEquals("д)") || token.contentEquals("е)") || token.contentEquals("ё)") || token.contentEquals("ж)")
						|| token.contentEquals("з)") || token.contentEquals("и)") || token.contentEquals("к)")){
					token = "<b> <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + token + "</b>";
				}
				
				// The patterns are compiled anew for every token. The script tests run on the
				// token as already rewritten above, so a token wrapped in markup such as "<b>" no
				// longer matches either pattern.
				Pattern latinWord = Pattern.compile("[a-zA-Zàáâäçéêèëîôûùüÿ,]+"); 
				Matcher matchLatinWord = latinWord.matcher(word);
				Matcher matchLatinWordDef = latinWord.matcher(token);
				
				Pattern cyrillicWord = Pattern.compile("[а-яА-Яа́-я́А́-Я́]+"); // Unicode Cyrillic characters (Russian)
				Matcher matchCyrillicWord = cyrillicWord.matcher(word);
				Matcher matchCyrillicWordDef = cyrillicWord.matcher(token);
				
				//IF Word is in English
				if (matchLatinWord.matches()) {
					//IF current Word is in English as well
					if (matchLatinWordDef.matches() && latinWordSpaced.contentEquals("") && !previousToken.contains("(") && !previousToken.contains(")") && !token.contentEquals("part")) {
						// Example: with headword "run" and definition "бегать run fast", "бегать"
						// matches Cyrillic and clears the flag, "run" then gets a break and sets
						// the flag, and "fast" stays on that line.
						if (tokenCount != 1) {
							token = "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + token;
						}
						else {
							token = "&nbsp;&nbsp;&nbsp;" + token;
						}
						latinWordSpaced = "yes";
					}	
					//ELSE IF current Word is in Russian
					else if (matchCyrillicWordDef.matches()) {
						latinWordSpaced = "";
						//Словоупотребле́ния
						if (token.contentEquals("~") || token.contentEquals("~,")) {
							if (tokenCount != 1) {
								token = "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + token;
							}
							else {
								token = "&nbsp;&nbsp;&nbsp;" + token;
							}
							latinWordSpaced = "yes";
						}
					}
					//ELSE IF current Word does not match words from translations
					else {
						// A "~" or "~," token starts a new line when no Latin run is open, and it
						// opens one.
						if ((token.contentEquals("~") || token.contentEquals("~,")) && latinWordSpaced.contentEquals("")) {
							if (tokenCount != 1) {
								token = "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + token;
							}
							else {
								token = "&nbsp;&nbsp;&nbsp;" + token;
							}
							latinWordSpaced = "yes";
						}
					}	
				}
				//IF Word is in Russian
				if (matchCyrillicWord.matches()) {
					//IF current Word is in Russian as well
					if (matchCyrillicWordDef.matches() && cyrillicWordSpaced.contentEquals("")) {
						// For a Cyrillic headword the roles swap: the first Cyrillic token after a
						// Latin one begins a new line, and any Latin token clears the flag.
						if (tokenCount == 1){//Word has only one word
							token = "&nbsp;&nbsp;&nbsp;" + token;
							cyrillicWordSpaced = "yes";
						}
						else { //Word has more than one words
							token = "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + token;
							cyrillicWordSpaced = "yes";
						}
					}		
					//ELSE IF current Word is in English
					else if (matchLatinWordDef.matches()) {
						cyrillicWordSpaced = "";
					}
				}
				
		    }	
			// Every token, formatted or not, is appended, so the output keeps the definition's
			// word order.
			htmlText = htmlText + " " + token;
			previousToken = token;
		}	
	}
	
	/**
	 * Builds a broadcast aimed explicitly at this provider class with the given action, passing
	 * request code 0 and flags 0 to getBroadcast.
	 */
	protected PendingIntent buildActionIntent(Context context, String action) {
	    Intent intent = new Intent(context, getClass());
	    intent.setAction(action);
	    return PendingIntent.getBroadcast(context, 0, intent, 0);
	  }
	
	@Override
	@SuppressWarnings("deprecation")
	public void onReceive(Context context, Intent intent) {
		// The base class first dispatches standard widget broadcasts, such as updates to onUpdate;
		// the custom action is handled below.
		super.onReceive(context, intent);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The preference is stored as a string and parsed here. A missing value defaults to "1",
		// while a non-numeric value makes Integer.valueOf throw NumberFormatException.
		listPreference = Integer.valueOf(preferences.getString("widget_list_preference", "1"));
		
		if (RANDOM_BUTTON_ACTION.equals(intent.getAction())) {			
			try {
				AppWidgetManager mgr = AppWidgetManager.getInstance(context);
				RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
				ComponentName componentName = new ComponentName(context, MyWidgetProvider.class);
				
				views.setTextViewText(R.id.tv_widget_word, "");
				views.setTextViewText(R.id.tv_widget_definition, "");
				// Blanks the old entry and shows a loading label before the query runs.
				views.setTextViewText(R.id.tv_widget_loading_word, "Loading...");
				// Each full update replaces the saved views, so it carries both buttons' actions.
				views.setOnClickPendingIntent(R.id.btn_widget_random_word, buildActionIntent(context, RANDOM_BUTTON_ACTION));
				views.setOnClickPendingIntent(R.id.btn_widget_search, PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0));
				
				// Pushes the loading state right away, before the query runs in this call.
				mgr.updateAppWidget(componentName, views);
				
				//COMMUNICATION WITH THE DATABASE THROUGH CONTENT PROVIDER
				resolver = context.getContentResolver();
				
				//DICTIONARY LIST IS USED
				if (listPreference == 1) {
					// The sort-order argument asks for rows in random order and at most one row,
					// so the loop below runs once or not at all.
					cursor = resolver.query(DictionaryProvider.dictionaryUri,
			    		null, null, null, "RANDOM() LIMIT 1");
					
					if (cursor != null) {
			    		while(cursor.moveToNext()){
							word = cursor.getString(cursor.getColumnIndex("word"));
							definition = cursor.getString(cursor.getColumnIndex("definition"));
							formatDefinition(word, definition);
							views.setTextViewText(R.id.tv_widget_word, word);
							views.setTextViewText(R.id.tv_widget_definition, 
									Html.fromHtml(htmlText));
							// The loading label is cleared only when a row was read; an empty list
							// leaves it showing, with an empty word and definition.
							views.setTextViewText(R.id.tv_widget_loading_word, "");
			    		}
					} 
				}
				//HISTORY LIST IS USED
				else if (listPreference == 2) {
					cursor = resolver.query(DictionaryProvider.historyUri,
				    		null, null, null, "RANDOM() LIMIT 1");
					
					if (cursor != null) {
			    		while(cursor.moveToNext()){
							word = cursor.getString(cursor.getColumnIndex("word"));
							definition = cursor.getString(cursor.getColumnIndex("definition"));
							formatDefinition(word, definition);
							views.setTextViewText(R.id.tv_widget_word, word);
							views.setTextViewText(R.id.tv_widget_definition, 
									Html.fromHtml(htmlText));
							views.setTextViewText(R.id.tv_widget_loading_word, "");
			    		}
					}
				}
				//FAVORITES LIST IS USED
				else {
					cursor = resolver.query(DictionaryProvider.favoritesUri,
				    		null, null, null, "RANDOM() LIMIT 1");
					
					if (cursor != null) {
			    		while(cursor.moveToNext()){
							word = cursor.getString(cursor.getColumnIndex("word"));
							definition = cursor.getString(cursor.getColumnIndex("definition"));
							formatDefinition(word, definition);
							views.setTextViewText(R.id.tv_widget_word, word);
							views.setTextViewText(R.id.tv_widget_definition, 
									Html.fromHtml(htmlText));
							views.setTextViewText(R.id.tv_widget_loading_word, "");
			    		}
					}
				}
				
				// The second update replaces the loading views with the loaded entry.
				mgr.updateAppWidget(componentName, views);
	    		cursor.close();
	    		
			}
			catch (NullPointerException e) {
				// A NullPointerException anywhere in the block is logged, and the widget keeps the
				// views last pushed.
				Log.e("Error", "msg = null");
			}
		}
	} 
	
	@Override
	@SuppressWarnings("deprecation")
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		
		// onUpdate receives every widget id at once and fills a single shared view set for all of
		// them.
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		Intent intent = new Intent(context, MyWidgetProvider.class);
		intent.setAction(RANDOM_BUTTON_ACTION);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		listPreference = Integer.valueOf(preferences.getString("widget_list_preference", "1"));
		
		//COMMUNICATION WITH THE DATABASE THROUGH CONTENT PROVIDER
		resolver = context.getContentResolver();
		
		//DICTIONARY LIST IS USED
		if (listPreference == 1) {
			// The same one-random-row query as in onReceive, chosen by the same preference values.
			cursor = resolver.query(DictionaryProvider.dictionaryUri,
	    		null, null, null, "RANDOM() LIMIT 1");
			
			if (cursor != null) {
	    		while(cursor.moveToNext()){
					word = cursor.getString(cursor.getColumnIndex("word"));
					definition = cursor.getString(cursor.getColumnIndex("definition"));
					formatDefinition(word, definition);
					remoteViews.setTextViewText(R.id.tv_widget_word, word);
					remoteViews.setTextViewText(R.id.tv_widget_definition, Html.fromHtml(htmlText));
	    		}
			} 
		}
		//HISTORY LIST IS USED
		else if (listPreference == 2) {
			cursor = resolver.query(DictionaryProvider.historyUri,
		    		null, null, null, "RANDOM() LIMIT 1");
			
			if (cursor != null) {
	    		while(cursor.moveToNext()){
	    			word = cursor.getString(cursor.getColumnIndex("word"));
					definition = cursor.getString(cursor.getColumnIndex("definition"));
					formatDefinition(word, definition);
					remoteViews.setTextViewText(R.id.tv_widget_word, word);
					remoteViews.setTextViewText(R.id.tv_widget_definition, Html.fromHtml(htmlText));
	    		}
			}
		}
		//FAVORITES LIST IS USED
		else {
			cursor = resolver.query(DictionaryProvider.favoritesUri,
		    		null, null, null, "RANDOM() LIMIT 1");
			
			if (cursor != null) {
	    		while(cursor.moveToNext()){
					word = cursor.getString(cursor.getColumnIndex("word"));
					definition = cursor.getString(cursor.getColumnIndex("definition"));
					formatDefinition(word, definition);
					remoteViews.setTextViewText(R.id.tv_widget_word, word);
					remoteViews.setTextViewText(R.id.tv_widget_definition, Html.fromHtml(htmlText));
	    		}
			}
		}
			
		//Refresh - next random word
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		// The random button broadcasts RANDOM_BUTTON_ACTION back to this provider, where onReceive
		// handles it.
		remoteViews.setOnClickPendingIntent(R.id.btn_widget_random_word, buildActionIntent(context, RANDOM_BUTTON_ACTION));
		
		//Update all instances
		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
	    
		//Search button
	    // The search button opens MainActivity.
	    Intent intentForApp = new Intent(context, MainActivity.class);
	    PendingIntent pending = PendingIntent.getActivity(context, 0, intentForApp, 0);
	    remoteViews.setOnClickPendingIntent(R.id.btn_widget_search, pending);
	    
		// Resends the views, now including the search button's intent, to every widget id.
		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
	    
		cursor.close();
	}
}
