/*
 * Writes a Courses listing to filePath as one JSON object: optional "tips", "introduce" and
 * "account" entries, then a "courses" array. Each course in that array carries the same fields and
 * chapter and music nesting as the single-course writer, plus the rectangle image URI and URL.
 * Nothing is written when either courses or its courses list is null. The text goes to disk only
 * after every course is serialized, so a JSONException stops the whole file rather than leaving a
 * partial one.
 */
package com.dorlaren.download;

import com.dorlaren.net.json.object.Chapter;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Courses;
import com.dorlaren.net.json.object.Music;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CoursesJsonWriter implements Runnable {
	private final String filePath;
	private final Courses courses;
	
	CoursesJsonWriter(Courses courses, String filePath) {
		this.courses = courses;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		try {
			// Both the wrapper and its list must be present; an empty list still produces a file
			// with an empty "courses" array.
			if(courses != null && courses.courses != null) {
				JSONObject jo = new JSONObject();
				// tips, introduce and account are each added only when non-null, so a reader must
				// treat their keys as optional.
				if(courses.tips != null) {
					jo.put("tips", courses.tips);
				}
				if(courses.introduce != null) {
					jo.put("introduce", courses.introduce);
				}
				if(courses.account != null) {
					JSONObject accountObject = new JSONObject();
					accountObject.put("accountId", courses.account.accountId);
					// The account entry carries both birthdate and the separate year, month and
					// day values as given, without deriving one from the other.
					accountObject.put("birthdate", courses.account.birthdate);
					accountObject.put("year", courses.account.year);
					accountObject.put("month", courses.account.month);
					accountObject.put("day", courses.account.day);
					jo.put("account", accountObject);
				}
				JSONArray arrays = new JSONArray();
				for(Course course : courses.courses) {
					JSONObject courseObject = new JSONObject();
					courseObject.put("courseId", course.id);
					courseObject.put("bought", course.bought);
					courseObject.put("sequenceNum", course.sequenceNum);
					courseObject.put("mmProductId", course.mmProductId);
					JSONObject productObject = new JSONObject();
					// Each course needs non-null productIds, mmInfo and chapters, and each chapter
					// needs non-null musics; a NullPointerException here is not caught, since only
					// JSONException is.
					productObject.put("appStore", course.productIds.appStore);
					productObject.put("appStore4Free", course.productIds.appStore4Free);
					productObject.put("appStoreEn", course.productIds.appStoreEn);
					productObject.put("mMarket", course.productIds.mMarket);
					// The key is spelled "pruductIds", matching the single-course writer, and
					// readers rely on this exact spelling.
					courseObject.put("pruductIds", productObject);
					courseObject.put("name", course.name);
					courseObject.put("description", course.description);
					courseObject.put("imgUri", course.imgUri);
					courseObject.put("imgUrl", course.imageUrl);
					courseObject.put("bigImgUri", course.bigImgUri);
					courseObject.put("bigImgUrl", course.bigImgUrl);
					// The rectangle image fields appear only in this listing format, not in the
					// file the single-course writer produces.
					courseObject.put("rectangleImageUri", course.rectangleImageUri);
					courseObject.put("rectangleImageUrl", course.rectangleImageUrl);
					courseObject.put("topic16VerImage", course.topic16VerImage);
					courseObject.put("topic16VerImageUrl", course.topic16VerImageUrl);
					courseObject.put("topic20VerImageUri", course.topic20VerImageUri);
					courseObject.put("topic20VerImageUrl", course.topic20VerImageUrl);
					courseObject.put("listenIn", course.listenIn);
					courseObject.put("recommendStatus", course.recommendStatus);
					courseObject.put("totalMusics", course.totalMusics);
					courseObject.put("price", course.price);
					courseObject.put("updateDate", course.updateDate);
					courseObject.put("playCount", course.playCount);
					courseObject.put("tagType", course.tagType);
					courseObject.put("payCode", course.payCode);
					courseObject.put("mmPayCode", course.mmInfo.payCode);
					// 章节
					JSONArray chapterArrays = new JSONArray();
					for(Chapter chapter : course.chapters) {
						JSONObject chapterObject = new JSONObject();
						chapterObject.put("chapterId", chapter.id);
						chapterObject.put("name", chapter.name);
						chapterObject.put("free", chapter.free);
						chapterObject.put("done", chapter.done);
						chapterObject.put("description", chapter.description);
						chapterObject.put("imgUri", chapter.imgUri);
						chapterObject.put("imgUrl", chapter.imageUrl);
						chapterObject.put("minImgUri", chapter.minImgUri);
						chapterObject.put("minImgUrl", chapter.minImgUrl);
						// 音乐
						JSONArray musicArrays = new JSONArray();
						for(Music music : chapter.musics) {
							JSONObject musicObject = new JSONObject();
							musicObject.put("musicId", music.musicId);
							musicObject.put("duration", music.duration);
							musicObject.put("fileSize", music.fileSize);
							musicObject.put("mp3Url", music.url);
							musicObject.put("name", music.name);
							musicObject.put("artist", music.artist);
							musicObject.put("hadLyric", music.hadLyric);
							musicArrays.put(musicObject);
						}
						chapterObject.put("musics", musicArrays);
						chapterArrays.put(chapterObject);
					}
					courseObject.put("chapters", chapterArrays);
					
					arrays.put(courseObject);
				}
				jo.put("courses", arrays);
				// A false return from writeText is only logged with the path.
				if (!FileUtils.writeText(filePath, jo.toString())) {
					Logger.logError("CoursesJsonWriter", "写入失败:" + filePath);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
