/*
 * Turns one course JSON object into a Course, including its chapters and each chapter's musics.
 * parse reads the course keys with optInt and optString, so a missing key yields 0 or null, then
 * hands each element of chapters to parseChapter, which builds the musics inline. chapterCount
 * comes from the chapters read rather than from a key.
 */
package com.dorlaren.net.json.parser;

import com.dorlaren.net.json.object.Chapter;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Music;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads one course with the keys the download writers write; absent keys stay unset, lists
 * are never null.
 */
public class CourseParser {
	public Course parse(JSONObject jo) {
		Course course = new Course();
		course.id = jo.optInt("courseId");
		course.bought = jo.optInt("bought");
		course.sequenceNum = jo.optInt("sequenceNum");
		// The null fallback keeps an absent key null rather than turning it into an empty string.
		course.mmProductId = jo.optString("mmProductId", null);
		// Product ids are read from the key pruductIds exactly as spelled; when that object is
		// absent the four ids stay null.
		JSONObject products = jo.optJSONObject("pruductIds");
		if (products != null) {
			course.productIds.appStore = products.optString("appStore", null);
			course.productIds.appStore4Free = products.optString("appStore4Free", null);
			course.productIds.appStoreEn = products.optString("appStoreEn", null);
			course.productIds.mMarket = products.optString("mMarket", null);
		}
		course.name = jo.optString("name", null);
		course.description = jo.optString("description", null);
		course.imgUri = jo.optString("imgUri", null);
		// The JSON key is imgUrl while the field is imageUrl; parseChapter maps chapters the same
		// way.
		course.imageUrl = jo.optString("imgUrl", null);
		course.bigImgUri = jo.optString("bigImgUri", null);
		course.bigImgUrl = jo.optString("bigImgUrl", null);
		course.rectangleImageUri = jo.optString("rectangleImageUri", null);
		course.rectangleImageUrl = jo.optString("rectangleImageUrl", null);
		course.topic16VerImage = jo.optString("topic16VerImage", null);
		course.topic16VerImageUrl = jo.optString("topic16VerImageUrl", null);
		course.topic20VerImageUri = jo.optString("topic20VerImageUri", null);
		course.topic20VerImageUrl = jo.optString("topic20VerImageUrl", null);
		course.listenIn = jo.optInt("listenIn");
		course.recommendStatus = jo.optInt("recommendStatus");
		course.totalMusics = jo.optInt("totalMusics");
		course.price = jo.optString("price", null);
		course.updateDate = jo.optString("updateDate", null);
		course.playCount = jo.optInt("playCount");
		course.tagType = jo.optInt("tagType");
		course.payCode = jo.optString("payCode", null);
		course.mmInfo.payCode = jo.optString("mmPayCode", null);
		JSONArray chapters = jo.optJSONArray("chapters");
		// The null check sits in the loop condition, so a missing chapters array leaves the list
		// empty.
		for (int i = 0; chapters != null && i < chapters.length(); i++) {
			course.chapters.add(parseChapter(chapters.optJSONObject(i)));
		}
		// E.g. two entries in chapters give chapterCount 2; no chapters array gives 0.
		course.chapterCount = course.chapters.size();
		return course;
	}

	/**
	 * Package-private helper for parse; it reads the chapter keys and builds each Music inline
	 * from the musics array, taking the track url from the key mp3Url.
	 */
	Chapter parseChapter(JSONObject jo) {
		Chapter chapter = new Chapter();
		chapter.id = jo.optInt("chapterId");
		chapter.name = jo.optString("name", null);
		chapter.free = jo.optInt("free");
		chapter.done = jo.optInt("done");
		chapter.description = jo.optString("description", null);
		chapter.imgUri = jo.optString("imgUri", null);
		chapter.imageUrl = jo.optString("imgUrl", null);
		chapter.minImgUri = jo.optString("minImgUri", null);
		chapter.minImgUrl = jo.optString("minImgUrl", null);
		chapter.tip = jo.optString("tip", null);
		JSONArray musics = jo.optJSONArray("musics");
		for (int i = 0; musics != null && i < musics.length(); i++) {
			JSONObject mo = musics.optJSONObject(i);
			Music music = new Music();
			music.musicId = mo.optInt("musicId");
			music.duration = mo.optInt("duration");
			music.fileSize = mo.optInt("fileSize");
			music.url = mo.optString("mp3Url", null);
			music.name = mo.optString("name", null);
			music.artist = mo.optString("artist", null);
			music.hadLyric = mo.optInt("hadLyric");
			chapter.musics.add(music);
		}
		return chapter;
	}
}
