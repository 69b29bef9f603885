/*
 * Carries a word, its definition, accent form, check state, id and timestamp across an Android
 * Parcel. writeToParcel writes the six fields in a fixed order, and the private Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Any field added or
 * moved must therefore change in both places together. Each step logs under the myLogs tag.
 */
package com.ralbetra.dictionarylibrary.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class ParcelableWord implements Parcelable {
	//слово, определение
	public String word, definition;
	public String accentWord, checkState;
	public int wordId;
	public long timestamp;
	
	public static final Parcelable.Creator<ParcelableWord> CREATOR = new Parcelable.Creator<ParcelableWord>() {
		// распаковываем объект из Parcel
		public ParcelableWord createFromParcel(Parcel in) {
			Log.d("myLogs", "createFromParcel");
			return new ParcelableWord(in);
		}

		public ParcelableWord[] newArray(int size) {
			return new ParcelableWord[size];
		}
	};
   
	/**
	 * Конструктор
	 * @param parcel передаваемый параметр
	 */
	private ParcelableWord(Parcel parcel) {
		Log.d("myLogs", "MyObject(Parcel parcel)");
		// Reading is positional: four strings, then the int, then the long, exactly as
		// writeToParcel emitted them.
		word = parcel.readString();
		definition = parcel.readString(); 
		accentWord = parcel.readString();
		checkState = parcel.readString();
		wordId = parcel.readInt();
		timestamp = parcel.readLong();
	}
	
	/**
	 * Конструктор
	 * @param word слово
	 * @param definition определение
	 */
	public ParcelableWord(String word, String definition, String accentWord, String checkState, int wordId, long timestamp) {
		Log.d("myLogs", "MyObject(String _s, int _i)");
		this.word = word;
		this.definition = definition;
		this.accentWord = accentWord;
		this.checkState = checkState;
		this.wordId = wordId;
		this.timestamp = timestamp;
	}
	
	@Override
	public int describeContents() {
		// Zero declares that the flattened contents hold no file descriptors.
		return 0;
	}
	
	// упаковываем объект в Parcel
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Log.d("myLogs", "writeToParcel");
		parcel.writeString(word);
		parcel.writeString(definition); 
		parcel.writeString(accentWord);
		parcel.writeString(checkState);
		parcel.writeInt(wordId);
		parcel.writeLong(timestamp);
	}
}
