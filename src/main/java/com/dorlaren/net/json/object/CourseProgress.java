/*
 * Parsed progress reply: an overall percent and one item per course, in a list created empty.
 */
package com.dorlaren.net.json.object;

import com.dorlaren.net.model.ResultBase;

import java.util.ArrayList;
import java.util.List;

public class CourseProgress extends ResultBase {
	public int percent;
	public List<CourseProgressItem> items = new ArrayList<CourseProgressItem>();
}
