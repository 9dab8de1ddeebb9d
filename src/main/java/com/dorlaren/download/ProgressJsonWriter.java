/*
 * Writes a CourseProgress to filePath as JSON with "totalPercent" and, when items exist, a
 * "progress" array; nothing is written for a null progress. Every Exception is caught here, not
 * only JSONException.
 */
package com.dorlaren.download;

import com.dorlaren.net.json.object.CourseProgress;
import com.dorlaren.net.json.object.CourseProgressItem;

import org.json.JSONArray;
import org.json.JSONObject;

class ProgressJsonWriter implements Runnable {
	private final String filePath;
	private final CourseProgress progress;
	
	ProgressJsonWriter(CourseProgress progress, String filePath) {
		this.progress = progress;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		try {
			if(progress != null) {
				JSONObject jo = new JSONObject();
				jo.put("totalPercent", progress.percent);
				if(progress.items != null) {
					JSONArray arrays = new JSONArray();
					for(CourseProgressItem item : progress.items) {
						JSONObject jo2 = new JSONObject();
						// title is stored under "name" and type under "courseType", so readers
						// must use those keys.
						jo2.put("courseId", item.courseId);
						jo2.put("name", item.title);
						jo2.put("courseType", item.type);
						jo2.put("percent", item.percent);
						arrays.put(jo2);
					}
					jo.put("progress", arrays);
				}
				// A failed write is only logged.
				if (!FileUtils.writeText(filePath, jo.toString())) {
					Logger.logError("ProgressJsonWriter", "写入失败:" + filePath);
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
