/*
 * Holds one playable track's id, duration in seconds, size, url, names and lyric flag, and carries
 * it across processes as a Parcelable whose constructor reads the seven fields in the order
 * writeToParcel writes them.
 */
package com.dorlaren.net.json.object;

import android.os.Parcel;
import android.os.Parcelable;

public class Music implements Parcelable {
	public int musicId;
	/** seconds */
	public int duration;
	public int fileSize;
	public String url;
	public String name;
	public String artist;
	public int hadLyric;

	public Music() {
	}

	Music(Parcel in) {
		musicId = in.readInt();
		duration = in.readInt();
		fileSize = in.readInt();
		url = in.readString();
		name = in.readString();
		artist = in.readString();
		hadLyric = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(musicId);
		out.writeInt(duration);
		out.writeInt(fileSize);
		out.writeString(url);
		out.writeString(name);
		out.writeString(artist);
		out.writeInt(hadLyric);
	}

	/**
	 * Used by Chapter's readTypedList to rebuild each track of a chapter.
	 */
	public static final Parcelable.Creator<Music> CREATOR = new Parcelable.Creator<Music>() {
		public Music createFromParcel(Parcel in) {
			return new Music(in);
		}

		public Music[] newArray(int size) {
			return new Music[size];
		}
	};
}
