/*
 * Reads a progress reply into a CourseProgress: the overall percent from totalPercent and one item
 * per element of the progress array, with name becoming title and courseType becoming type. As a
 * JsonRequest it serves through parseResult, which only delegates to parse.
 */
package com.dorlaren.net.json.parser;

import com.dorlaren.net.json.object.CourseProgress;
import com.dorlaren.net.json.object.CourseProgressItem;
import com.dorlaren.net.model.ResultBase;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseProgressParser implements JsonRequest {
	public CourseProgress parse(JSONObject jo) {
		CourseProgress progress = new CourseProgress();
		progress.percent = jo.optInt("totalPercent");
		JSONArray array = jo.optJSONArray("progress");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject io = array.optJSONObject(i);
			CourseProgressItem item = new CourseProgressItem();
			item.courseId = io.optInt("courseId");
			item.title = io.optString("name", null);
			item.type = io.optInt("courseType");
			item.percent = io.optInt("percent");
			progress.items.add(item);
		}
		return progress;
	}

	@Override
	public ResultBase parseResult(JSONObject json) {
		return parse(json);
	}
}
