/*
 * Holds one chapter of a course, with its texts, image references and list of musics, and carries
 * it across processes as a Parcelable. The Parcel constructor reads fields in the order
 * writeToParcel writes them, ending with the musics as a typed list rebuilt through Music.CREATOR.
 */
package com.dorlaren.net.json.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Chapter implements Parcelable {
	public int id;
	public String name;
	public int free;
	public int done;
	public String description;
	public String imgUri;
	public String imageUrl;
	public String minImgUri;
	public String minImgUrl;
	public String tip;
	/**
	 * Created empty so the parser and the Parcel constructor can add to it directly; readTypedList
	 * fills this existing list.
	 */
	public List<Music> musics = new ArrayList<Music>();

	public Chapter() {
	}

	Chapter(Parcel in) {
		id = in.readInt();
		name = in.readString();
		free = in.readInt();
		done = in.readInt();
		description = in.readString();
		imgUri = in.readString();
		imageUrl = in.readString();
		minImgUri = in.readString();
		minImgUrl = in.readString();
		tip = in.readString();
		in.readTypedList(musics, Music.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
		out.writeInt(free);
		out.writeInt(done);
		out.writeString(description);
		out.writeString(imgUri);
		out.writeString(imageUrl);
		out.writeString(minImgUri);
		out.writeString(minImgUrl);
		out.writeString(tip);
		out.writeTypedList(musics);
	}

	public static final Parcelable.Creator<Chapter> CREATOR = new Parcelable.Creator<Chapter>() {
		public Chapter createFromParcel(Parcel in) {
			return new Chapter(in);
		}

		public Chapter[] newArray(int size) {
			return new Chapter[size];
		}
	};
}
