/*
 * Holds one music download's source url, its finished and partial file paths, and its size,
 * progress and duration counters, and carries them across processes as a Parcelable. The public
 * constructor derives both paths from one name made from the url; the Parcel constructor and
 * writeToParcel move all seven fields in one fixed order.
 */
package com.dorlaren.main.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorlaren.download.FileUtils;
import com.dorlaren.download.Md5Util;

/**
 * One music file being downloaded: where it goes, and how far it has come.
 */
public class DownloadMusic implements Parcelable {
	public static final Parcelable.Creator CREATOR = new DownloadMusicCreator();

	public String musicUrl;
	/** The finished file, where the player looks for it. */
	public String filePath;
	/** The partial file while downloading. */
	public String tempFilePath;
	public int fileSize;
	public int downloadedSize;
	public int duration;
	public int playStartProgress;

	public DownloadMusic(String url, int duration, int size) {
		this.musicUrl = url;
		this.duration = duration;
		this.fileSize = size;
		// Both paths take this one name, so a url's partial and finished files differ only in
		// directory and extension.
		String name = Md5Util.md5Hex(url);
		filePath = FileUtils.buildFilePath(FileUtils.musicDir, name, ".iem");
		tempFilePath = FileUtils.buildFilePath(FileUtils.bufferDir, name, ".tmp");
	}

	/**
	 * Reads fields in the exact order writeToParcel writes them; a field added to one must go in
	 * the same place in the other.
	 */
	DownloadMusic(Parcel in) {
		musicUrl = in.readString();
		filePath = in.readString();
		tempFilePath = in.readString();
		fileSize = in.readInt();
		downloadedSize = in.readInt();
		duration = in.readInt();
		playStartProgress = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(musicUrl);
		out.writeString(filePath);
		out.writeString(tempFilePath);
		out.writeInt(fileSize);
		out.writeInt(downloadedSize);
		out.writeInt(duration);
		out.writeInt(playStartProgress);
	}
}
