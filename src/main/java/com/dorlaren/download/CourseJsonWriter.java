/*
 * Turns one Course into a nested JSON object and writes its text to filePath when run: the object
 * holds a "chapters" array, and each chapter holds a "musics" array. The constructor only stores
 * the course and the path, and all the work happens in run. A null course means no file is
 * written. The file is written only after the whole tree is built, so a JSONException leaves no
 * output.
 */
package com.dorlaren.download;

import com.dorlaren.net.json.object.Chapter;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Music;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CourseJsonWriter implements Runnable {
	private final String filePath;
	private final Course course;
	
	CourseJsonWriter(Course course, String filePath) {
		this.course = course;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		try {
			// A null course ends run silently, with no file and no log entry.
			if(course != null) {
				JSONObject courseObject = new JSONObject();
				courseObject.put("courseId", course.id);
				courseObject.put("bought", course.bought);
				courseObject.put("sequenceNum", course.sequenceNum);
				courseObject.put("mmProductId", course.mmProductId);
				JSONObject productObject = new JSONObject();
				// course.productIds, course.mmInfo, course.chapters and each chapter's musics must
				// be non-null; a NullPointerException is not a JSONException, so it escapes run.
				productObject.put("appStore", course.productIds.appStore);
				productObject.put("appStore4Free", course.productIds.appStore4Free);
				productObject.put("appStoreEn", course.productIds.appStoreEn);
				productObject.put("mMarket", course.productIds.mMarket);
				// The key is spelled "pruductIds", and whatever reads this file must look it up
				// under that exact spelling.
				courseObject.put("pruductIds", productObject);
				courseObject.put("name", course.name);
				courseObject.put("description", course.description);
				courseObject.put("imgUri", course.imgUri);
				// Several keys differ from the field names: imageUrl is stored as "imgUrl",
				// mmInfo.payCode as "mmPayCode" and music.url as "mp3Url".
				courseObject.put("imgUrl", course.imageUrl);
				courseObject.put("bigImgUri", course.bigImgUri);
				courseObject.put("bigImgUrl", course.bigImgUrl);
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
				// Chapters and musics are appended in the iteration order of their collections, so
				// the JSON arrays keep that order.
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
				// writeText reports failure by returning false; the path is logged and nothing is
				// retried.
				if (!FileUtils.writeText(filePath, courseObject.toString())) {
					Logger.logError("CourseJsonWriter", "写入失败:" + filePath);
				}
			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}

}
