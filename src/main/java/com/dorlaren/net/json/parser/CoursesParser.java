/*
 * Reads a course list object into Courses: the three texts, an account only when an account object
 * is present, and each element of courses through one shared CourseParser. parseResult delegates
 * to parse so the class can serve as a JsonRequest.
 */
package com.dorlaren.net.json.parser;

import com.dorlaren.net.json.object.Account;
import com.dorlaren.net.json.object.Courses;
import com.dorlaren.net.model.ResultBase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a course list, from a cache file or from a server reply (same keys).
 */
public class CoursesParser implements JsonRequest {
	public Courses parse(JSONObject jo) {
		Courses courses = new Courses();
		courses.title = jo.optString("title", null);
		courses.tips = jo.optString("tips", null);
		courses.introduce = jo.optString("introduce", null);
		JSONObject ao = jo.optJSONObject("account");
		// Without an account object the field stays null, which Courses' parcel code then marks
		// with its 0 flag.
		if (ao != null) {
			Account account = courses.account = new Account();
			account.accountId = ao.optInt("accountId");
			account.birthdate = ao.optString("birthdate", null);
			account.year = ao.optInt("year");
			account.month = ao.optInt("month");
			account.day = ao.optInt("day");
		}
		CourseParser parser = new CourseParser();
		JSONArray array = jo.optJSONArray("courses");
		for (int i = 0; array != null && i < array.length(); i++) {
			courses.courses.add(parser.parse(array.optJSONObject(i)));
		}
		return courses;
	}

	@Override
	public ResultBase parseResult(JSONObject json) {
		return parse(json);
	}
}
