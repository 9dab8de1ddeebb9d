/*
 * Holds one course as read from JSON: ids, purchase state, store product ids, several image
 * references, counts and its chapters, and carries it across processes as a Parcelable. The nested
 * ProductIds and MmInfo objects are created with the course and flattened into the parcel field by
 * field, so an unparceled course always has both. writeToParcel and the Parcel constructor walk
 * the fields in one fixed order, ending with the chapters as a typed list through Chapter.CREATOR.
 */
package com.dorlaren.net.json.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Course implements Parcelable {
	public int id;
	public String name;
	public String description;
	/** 1 when the user owns the course. */
	public int bought;
	public int sequenceNum;
	public String mmProductId;
	/**
	 * Created with the course because CourseParser and the Parcel constructor write into its
	 * fields without a null check.
	 */
	public ProductIds productIds = new ProductIds();
	public String imgUri;
	public String imageUrl;
	public String bigImgUri;
	public String bigImgUrl;
	public String rectangleImageUri;
	public String rectangleImageUrl;
	public String topic16VerImage;
	public String topic16VerImageUrl;
	public String topic20VerImageUri;
	public String topic20VerImageUrl;
	public int listenIn;
	public int recommendStatus;
	public int totalMusics;
	public String price;
	public String updateDate;
	public int playCount;
	/**
	 * CourseParser sets this from the number of chapters it read, not from a key of its own.
	 */
	public int chapterCount;
	/** 2 new, 3 recommended */
	public int tagType;
	public String payCode;
	/**
	 * Created with the course for the same reason as productIds; its payCode is separate from the
	 * course's own payCode field.
	 */
	public MmInfo mmInfo = new MmInfo();
	public List<Chapter> chapters = new ArrayList<Chapter>();

	public static class ProductIds {
		public String appStore;
		public String appStore4Free;
		public String appStoreEn;
		public String mMarket;
	}

	public static class MmInfo {
		public String payCode;
	}

	public Course() {
	}

	/**
	 * Must read in the exact order writeToParcel writes; the product ids and mmInfo.payCode travel
	 * as plain strings in the stream, so a field moved on one side shifts every later read.
	 */
	Course(Parcel in) {
		id = in.readInt();
		name = in.readString();
		description = in.readString();
		bought = in.readInt();
		sequenceNum = in.readInt();
		mmProductId = in.readString();
		productIds.appStore = in.readString();
		productIds.appStore4Free = in.readString();
		productIds.appStoreEn = in.readString();
		productIds.mMarket = in.readString();
		imgUri = in.readString();
		imageUrl = in.readString();
		bigImgUri = in.readString();
		bigImgUrl = in.readString();
		rectangleImageUri = in.readString();
		rectangleImageUrl = in.readString();
		topic16VerImage = in.readString();
		topic16VerImageUrl = in.readString();
		topic20VerImageUri = in.readString();
		topic20VerImageUrl = in.readString();
		listenIn = in.readInt();
		recommendStatus = in.readInt();
		totalMusics = in.readInt();
		price = in.readString();
		updateDate = in.readString();
		playCount = in.readInt();
		chapterCount = in.readInt();
		tagType = in.readInt();
		payCode = in.readString();
		mmInfo.payCode = in.readString();
		// Fills the existing chapters list with Chapters built by Chapter.CREATOR, each of which
		// reads its own musics the same way.
		in.readTypedList(chapters, Chapter.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
		out.writeString(description);
		out.writeInt(bought);
		out.writeInt(sequenceNum);
		out.writeString(mmProductId);
		out.writeString(productIds.appStore);
		out.writeString(productIds.appStore4Free);
		out.writeString(productIds.appStoreEn);
		out.writeString(productIds.mMarket);
		out.writeString(imgUri);
		out.writeString(imageUrl);
		out.writeString(bigImgUri);
		out.writeString(bigImgUrl);
		out.writeString(rectangleImageUri);
		out.writeString(rectangleImageUrl);
		out.writeString(topic16VerImage);
		out.writeString(topic16VerImageUrl);
		out.writeString(topic20VerImageUri);
		out.writeString(topic20VerImageUrl);
		out.writeInt(listenIn);
		out.writeInt(recommendStatus);
		out.writeInt(totalMusics);
		out.writeString(price);
		out.writeString(updateDate);
		out.writeInt(playCount);
		out.writeInt(chapterCount);
		out.writeInt(tagType);
		out.writeString(payCode);
		out.writeString(mmInfo.payCode);
		out.writeTypedList(chapters);
	}

	public static final Parcelable.Creator<Course> CREATOR = new Parcelable.Creator<Course>() {
		public Course createFromParcel(Parcel in) {
			return new Course(in);
		}

		public Course[] newArray(int size) {
			return new Course[size];
		}
	};
}
