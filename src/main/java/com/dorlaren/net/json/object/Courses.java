/*
 * Holds a course list reply, with its texts, an optional account and the courses, and carries it
 * across processes as a Parcelable. Account is not Parcelable, so its five fields are written
 * inline behind a flag int.
 */
package com.dorlaren.net.json.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorlaren.net.model.ResultBase;

import java.util.ArrayList;
import java.util.List;

public class Courses extends ResultBase implements Parcelable {
	public String title;
	public String tips;
	public String introduce;
	public Account account;
	public List<Course> courses = new ArrayList<Course>();

	public Courses() {
	}

	Courses(Parcel in) {
		title = in.readString();
		tips = in.readString();
		introduce = in.readString();
		// A flag of 1 means the five account fields follow; any other value leaves account null
		// and goes straight to the courses.
		if (in.readInt() == 1) {
			account = new Account();
			account.accountId = in.readInt();
			account.birthdate = in.readString();
			account.year = in.readInt();
			account.month = in.readInt();
			account.day = in.readInt();
		}
		in.readTypedList(courses, Course.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(title);
		out.writeString(tips);
		out.writeString(introduce);
		// The flag is written even when account is null, so the reader knows whether to read the
		// account fields.
		out.writeInt(account == null ? 0 : 1);
		if (account != null) {
			out.writeInt(account.accountId);
			out.writeString(account.birthdate);
			out.writeInt(account.year);
			out.writeInt(account.month);
			out.writeInt(account.day);
		}
		out.writeTypedList(courses);
	}

	public static final Parcelable.Creator<Courses> CREATOR = new Parcelable.Creator<Courses>() {
		public Courses createFromParcel(Parcel in) {
			return new Courses(in);
		}

		public Courses[] newArray(int size) {
			return new Courses[size];
		}
	};
}
