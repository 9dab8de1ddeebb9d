/*
 * Lets the user pick a course type, a difficulty and up to four tag boxes, sends them as a
 * comma-separated value string, and shows the returned courses in a grid. onCreate gets the app
 * and player, scales every design-pixel size once, then wires the views and asks for courses saved
 * in a file. Results come back as handler messages. Submitted results are saved and then shown,
 * while file results are only shown. Each grid item is a CourseHolder built by createItemView and
 * filled by bindItem. Its cover comes from the file cache, an async loader or a delayed message,
 * and a badge marks the course that is currently playing.
 */
package com.dorlaren.main.activities;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlaren.download.ActivityNavigator;
import com.dorlaren.download.BitmapUtils;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.ImageLoader;
import com.dorlaren.download.Logger;
import com.dorlaren.download.StringUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.main.player.IPlayer;
import com.dorlaren.main.views.PromptPanel;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Courses;

import java.util.ArrayList;
import java.util.List;

public class CustomActivity extends AbstractActivity {
	/**
	 * Tag used on every log line from this screen; getClass().getName() gives the runtime class
	 * name, so a subclass logs under its own name.
	 */
	final String logTag = getClass().getName();

	private App appInstance;
	private IPlayer playerController;


	/**
	 * Layout sizes in design pixels. scaleLayoutSizes overwrites each one in place with its
	 * screen-scaled value, so it must run exactly once and before any view sizing reads them.
	 */
	int itemWidth = 273, itemHeight = 305;
	int thumbWidth = 255, thumbHeight = 260;
	int badgeSize = 39, badgeTopMargin = 65;
	int thumbTopMargin = 91;
	int iconSize = 273;
	int nameTextSize = 26;
	int nameTopMargin = 216;
	int dateTextSize = 20;
	int dateTopMargin = 35;
	int textPadding = 22;
	int textTopMargin = 183;
	int tagTextSize = 15;
	int tagPadding = 20;
	int spinnerWidth = 50;
	int spinnerHeight = 56;
	int headerTextSize = 24;
	int checkBoxTextSize = 32;
	int checkBoxSize = 28;
	int confirmWidth = 509;
	int confirmHeight = 68;

	/**
	 * Every holder that createItemView builds is kept here so refreshItems can update all their
	 * badges. The list is created in initData, so createItemView depends on initData having run.
	 */
	private List<CourseHolder> itemHolders;
	private CourseAdapter courseAdapter;

	private GridView courseGrid;
	private LinearLayout optionsPanel;
	View emptyView;
	View recommendView;
	PromptPanel titleBar;

	private Spinner courseSpinner;
	private Spinner categorySpinner;
	private CheckBox firstTagBox;
	private CheckBox secondTagBox;
	private CheckBox thirdTagBox;
	private CheckBox fourthTagBox;
	private Button confirmButton;

	/**
	 * Message code for a deferred cover image. Its obj is an Object[] of path, URL, width, height,
	 * resized flag and target ImageView, in that order, as built in bindItem and read by
	 * applyItemImage.
	 */
	final int imageLoadMessage = 10001;
	/**
	 * Order labels picked by grid position in bindItem, so a position must be between 0 and 9 or
	 * the lookup throws ArrayIndexOutOfBoundsException.
	 */
	private final String[] courseNames = { "第一课", "第二课", "第三课", "第四课", "第五课",
			"第六课", "第七课", "第八课", "第九课", "第十课" };

	/**
	 * Sizes a grid item frame, places it at offset (x, y) and fills a CourseHolder with its cover,
	 * badge and three text views. TOP|LEFT gravity makes the margins act as absolute offsets from
	 * the parent's top-left corner.
	 */
	final CourseHolder createItemView(FrameLayout container, int x, int y) {
		Resources resources = getResources();
		CourseHolder result = new CourseHolder(this);

		result.container = container;
		container.setOnClickListener(this);
		container.setVisibility(View.VISIBLE);
		ViewBitmapUtils.setViewSize(container, itemWidth, itemHeight);
		ViewBitmapUtils.setViewMargins(container, x, y, 0, 0);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container
				.getLayoutParams();
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		container.setLayoutParams(lp);

		result.cover = (ImageView) container.findViewById(R.id.guide_course_image);
		ViewBitmapUtils.setViewSize(result.cover, thumbWidth, thumbHeight);
		lp = (FrameLayout.LayoutParams) result.cover.getLayoutParams();
		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		result.cover.setLayoutParams(lp);

		result.badgeIcon = (ImageView) container
				.findViewById(R.id.guide_course_loading_icon);
		ViewBitmapUtils.setViewSize(result.badgeIcon, badgeSize,
				badgeTopMargin);
		ViewBitmapUtils.setViewMargins(result.badgeIcon, 0, thumbTopMargin, 0, 0);

		// Overlay drawn from bitmapCache as an iconSize square; it is not kept in the holder, so
		// nothing changes it after creation.
		ImageView fadeIcon = (ImageView) container.findViewById(R.id.guide_course_right_icon);
		fadeIcon.setBackgroundDrawable(ViewBitmapUtils.getCachedDrawable(
				bitmapCache, resources, R.drawable.guide_course_right_icon,
				iconSize, iconSize));
		ViewBitmapUtils.setViewSize(fadeIcon, iconSize, iconSize);
		lp = (FrameLayout.LayoutParams) fadeIcon.getLayoutParams();
		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		fadeIcon.setLayoutParams(lp);

		result.countText = (TextView) container.findViewById(R.id.guide_course_order);
		lp = (FrameLayout.LayoutParams) result.countText.getLayoutParams();
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		result.countText.setLayoutParams(lp);
		result.countText.setTextColor(resources.getColor(R.color.guide_course_count));
		ViewBitmapUtils.setTextSizePx(result.countText, textPadding);
		ViewBitmapUtils.setViewMargins(result.countText, 0, textTopMargin, 0, 0);
		
		result.nameText = (TextView) container.findViewById(R.id.guide_course_name);
		lp = (FrameLayout.LayoutParams) result.nameText.getLayoutParams();
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		result.nameText.setLayoutParams(lp);
		result.nameText.setTextColor(resources.getColor(R.color.guide_course_count));
		ViewBitmapUtils.setTextSizePx(result.nameText, nameTextSize);
		ViewBitmapUtils.setViewMargins(result.nameText, 0, nameTopMargin, 0, 0);
		
		result.authorText = (TextView) container.findViewById(R.id.guide_course_date);
		lp = (FrameLayout.LayoutParams) result.authorText.getLayoutParams();
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		result.authorText.setLayoutParams(lp);
		ViewBitmapUtils.setTextSizePx(result.authorText, dateTextSize);
		ViewBitmapUtils.setViewMargins(result.authorText, 0, dateTopMargin, 0, 0);
		
		// Registering the holder here is what lets refreshItems reach this item later.
		itemHolders.add(result);

		return result;
	}

	/**
	 * Maps a displayed label to its numeric value through two parallel resource arrays chosen by
	 * tagType: 0 is course type, 1 is difficulty and 2 is tags. The result is that value as a
	 * string, or "" when no label matches. For example, labels {"A","B"} with values {3,7} and
	 * tagStr "B" give "7".
	 */
	private String lookupCourseValue(int tagType, String tagStr) {

		int[] valueArray = null;
		String[] nameArray = null;
		switch (tagType) {
		case 0:
			nameArray = getResources().getStringArray(R.array.courseTypeString);
			valueArray = getResources().getIntArray(R.array.courseTypeValue);
			break;
		case 1:
			nameArray = getResources().getStringArray(
					R.array.courseDifficultString);
			valueArray = getResources().getIntArray(
					R.array.courseDifficultValue);
			break;
		case 2:
			nameArray = getResources().getStringArray(R.array.courseTagsString);
			valueArray = getResources().getIntArray(R.array.courseTagsValue);
			break;
		default:
			break;
		}

		// the last matching name wins
		String tagKey = "";
		for (int i = 0; i < nameArray.length; i++) {
			if (tagStr.equals(nameArray[i])) {
				tagKey = valueArray[i] + "";
			}
		}

		return tagKey;
	}

	/**
	 * Shows an animated badge only on the item whose course id equals the app's current course.
	 * The animation runs while the player is playing and is stopped otherwise. Every other item
	 * has its badge hidden and any animation on it stopped.
	 */
	private void updateItemLoading(CourseHolder itemHolder) {
		try {
			if (itemHolder.course != null && appInstance.currentCourse != null
					&& itemHolder.course.id == appInstance.currentCourse.id) {
				itemHolder.badgeIcon.setVisibility(View.VISIBLE);
				// A fresh drawable is loaded and attached on each call, so the start or stop below
				// acts on the one just set.
				AnimationDrawable loadingAnim = (AnimationDrawable) getResources()
						.getDrawable(R.anim.course_loading);
				itemHolder.badgeIcon.setBackgroundDrawable(loadingAnim);
				if (playerController != null && playerController.isPlaying())
					loadingAnim.start();
				else
					loadingAnim.stop();
			} else {
				itemHolder.badgeIcon.setVisibility(View.GONE);
				AnimationDrawable loadingAnim = (AnimationDrawable) itemHolder.badgeIcon
						.getBackground();
				if (loadingAnim != null)
					loadingAnim.stop();
			}
		} catch (Exception ex) {
			// the loading indicator is optional, failures are ignored
		}
	}

	/**
	 * Fills an item from its course: name, play count, order label by position, then the cover.
	 * The cover is decoded from the loader's file cache when a path exists. Otherwise a load is
	 * started with an ImageLoadCallback for this item. A path returned right away is applied 300
	 * ms later through the handler, and an empty one leaves the default cover.
	 */
	final void bindItem(CourseHolder item, int imgWidth,
			int imgHeight, int position) {
		Resources resources = getResources();
		item.nameText.setText(item.course.name);
		item.authorText.setText(getString(R.string.player_course_play,
				item.course.playCount) 
				);
		item.countText.setText(courseNames[position]);

		String coverUrl = BitmapUtils.resolveDynamicImageUrl(item.course.imageUrl,
				imgWidth, imgHeight);
		String coverPath = ImageLoader.getCachedPath(coverUrl);
		if (!StringUtils.isEmpty(coverPath)) {
			Bitmap bitmap = ViewBitmapUtils.getCachedFileBitmapResized(
					bitmapCache, coverPath, imgWidth, imgHeight);
			item.cover.setImageBitmap(bitmap);
		} else {
			if (!StringUtils.isEmpty(coverUrl))
				coverPath = ImageLoader.loadImage(coverUrl,
						new ImageLoadCallback(this, imgWidth, imgHeight,
								item));

			if (StringUtils.isEmpty(coverPath)) {
				Bitmap bitmap = ViewBitmapUtils.getCachedBitmapResized(
						bitmapCache, resources,
						R.drawable.guide_course_default, imgWidth, imgHeight);
				item.cover.setImageBitmap(bitmap);
			} else {
				// The image is applied from handleMessage rather than inline; the true flag makes
				// applyItemImage use the resized decoder.
				Message message = handler.obtainMessage(imageLoadMessage,
						new Object[] { coverPath, coverUrl, imgWidth, imgHeight, true,
								item.cover });
				handler.sendMessageDelayed(message, 300);
			}
		}

		// Badge and title bar are refreshed on every bind, so an item that no longer holds the
		// current course loses its badge.
		updateItemLoading(item);
		refreshTitleBar();
	}

	/**
	 * Shows or hides the options panel and confirm button, then animates recommendView with the
	 * popup or scale animation. Visibility changes before the animation starts, and each listener
	 * receives this activity.
	 */
	private void setOptionsVisible(boolean visible) {
		if (visible) {
			Animation popupAnim = AnimationUtils.loadAnimation(this,
					R.anim.options_popup);
			popupAnim.setAnimationListener(new ShowAnimationListener(this));
			confirmButton.setVisibility(View.VISIBLE);
			optionsPanel.setVisibility(View.VISIBLE);
			recommendView.startAnimation(popupAnim);
		} else {
			Animation scaleAnim = AnimationUtils.loadAnimation(this,
					R.anim.options_scale);
			scaleAnim.setAnimationListener(new HideAnimationListener(this));
			confirmButton.setVisibility(View.GONE);
			optionsPanel.setVisibility(View.GONE);

			recommendView.startAnimation(scaleAnim);
		}
	}

	/**
	 * Decodes the image at args[0] for the ImageView at args[5], using width args[2] and height
	 * args[3]; args[4] picks the resized decoder over the plain one. Nothing happens when the path
	 * is empty or the target is null.
	 */
	private void applyItemImage(Object[] args) {
		String imagePath = (String) args[0];
		int imgWidth = (Integer) args[2];
		int imgHeight = (Integer) args[3];
		boolean resized = (Boolean) args[4];
		ImageView dest = (ImageView) args[5];
		if (!StringUtils.isEmpty(imagePath) && dest != null) {
			Bitmap bitmap = resized ? ViewBitmapUtils
					.getCachedFileBitmapResized(bitmapCache, imagePath,
							imgWidth, imgHeight) : ViewBitmapUtils
					.getCachedFileBitmap(bitmapCache, imagePath, imgWidth,
							imgHeight);
			dest.setImageBitmap(bitmap);
		}
	}

	/**
	 * Builds the submitted string: type value, difficulty value, then the value of each checked
	 * box in field order, first to fourth. For example, type 2 and difficulty 1 with only the
	 * first and third boxes checked, valued 5 and 7, give "2,1,5,7". A label with no match adds an
	 * empty segment, as in "2,1,".
	 */
	private String buildTagString() {
		StringBuilder tagBuilder = new StringBuilder();

		String courseTypeStr = (String) courseSpinner.getSelectedItem();
		String courseDiffStr = (String) categorySpinner.getSelectedItem();
		String courseType = lookupCourseValue(0, courseTypeStr);
		String courseDiff = lookupCourseValue(1, courseDiffStr);
		tagBuilder.append(courseType).append(",").append(courseDiff);
		
		// The box labels come from courseTagsString in initViews, so lookup type 2 finds them.
		if(firstTagBox.isChecked()){
			String firstTagValue = lookupCourseValue(2, firstTagBox.getText().toString());
			String firstTagStr =  "," + firstTagValue;
			tagBuilder.append(firstTagStr);
		}
		if(secondTagBox.isChecked()){
			String secondTagValue = lookupCourseValue(2, secondTagBox.getText().toString());
			String secondTagStr =  "," + secondTagValue;
			tagBuilder.append(secondTagStr);
		}
		if(thirdTagBox.isChecked()){
			String thirdTagValue = lookupCourseValue(2, thirdTagBox.getText().toString());
			String thirdTagStr =  "," + thirdTagValue;
			tagBuilder.append(thirdTagStr);
		}
		if(fourthTagBox.isChecked()){
			String fourthTagValue = lookupCourseValue(2, fourthTagBox.getText().toString());
			String fourthTagStr =  "," + fourthTagValue;
			tagBuilder.append(fourthTagStr);
		}
		
		Logger.logInfo(logTag, "用户选择的定制标签：" + tagBuilder.toString());
		return tagBuilder.toString();
	}

	/**
	 * Converts every design size to screen pixels through ViewBitmapUtils. Each field is
	 * overwritten, so a second call would scale values that are already scaled.
	 */
	private void scaleLayoutSizes() {
		itemWidth = ViewBitmapUtils.scaleWidth(itemWidth);
		itemHeight = ViewBitmapUtils.scaleHeight(itemHeight);
		
		thumbWidth = ViewBitmapUtils.scaleWidth(thumbWidth);
		thumbHeight = ViewBitmapUtils.scaleWidth(thumbHeight);
		
		badgeSize = ViewBitmapUtils.scaleWidth(badgeSize);
		badgeTopMargin = ViewBitmapUtils.scaleWidth(badgeTopMargin);
		
		thumbTopMargin = ViewBitmapUtils.scaleWidth(thumbTopMargin);
		iconSize = ViewBitmapUtils.scaleWidth(iconSize);
		
		nameTextSize = ViewBitmapUtils.scaleHeight(nameTextSize);
		nameTopMargin = ViewBitmapUtils.scaleWidth(nameTopMargin);
		dateTextSize = ViewBitmapUtils.scaleWidth(dateTextSize);
		dateTopMargin = ViewBitmapUtils.scaleWidth(dateTopMargin);
		tagTextSize = ViewBitmapUtils.scaleWidth(tagTextSize);
		tagPadding = ViewBitmapUtils.scaleHeight(tagPadding);
		spinnerWidth = ViewBitmapUtils.scaleHeight(spinnerWidth);
		spinnerHeight = ViewBitmapUtils.scaleHeight(spinnerHeight);
		headerTextSize = ViewBitmapUtils.scaleHeight(headerTextSize);
		checkBoxTextSize = ViewBitmapUtils.scaleHeight(checkBoxTextSize);
		checkBoxSize =ViewBitmapUtils.scaleHeight(checkBoxSize);
		confirmWidth = ViewBitmapUtils.scaleWidth(confirmWidth);
		confirmHeight = ViewBitmapUtils.scaleWidth(confirmHeight);
		textPadding = ViewBitmapUtils.scaleWidth(textPadding);
		textTopMargin = ViewBitmapUtils.scaleWidth(textTopMargin);
	}

	/**
	 * Gate for submitting: at least one of the four tag boxes must be checked.
	 */
	private boolean isAnyTagChecked() {
		return firstTagBox.isChecked() || thirdTagBox.isChecked()
				|| secondTagBox.isChecked() || fourthTagBox.isChecked();
	}

	private void refreshTitleBar() {
		titleBar.toggleAnimation();
	}

	/**
	 * Must run before createItemView, which adds to itemHolders, and before updateItemLoading,
	 * which reads appInstance and playerController.
	 */
	protected void initData() {
		appInstance = App.getInstance();
		playerController = appInstance.getPlayer();
		itemHolders = new ArrayList<CourseHolder>();
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 108: // custom courses returned after submitting the tags
			Logger.logInfo(logTag, "提交定制标签返回==>");
			if (msg.obj instanceof Courses) {
				Courses courses = (Courses) msg.obj;
				// Saved to the same path initViews loads from, so the next load through initViews
				// reads these courses back as message 113.
				FileUtils.saveCoursesAsync(App.customCoursesPath, courses);

				courseAdapter.setCourses(courses);
				// The adapter is set again before notifying, so the grid rebinds even if it had no
				// adapter yet.
				courseGrid.setAdapter(courseAdapter);
				courseAdapter.notifyDataSetChanged();
			}
			break;
		case 113: // custom courses read from the saved file
			Logger.logInfo(logTag, "从文件中获取定制课程返回==>");
			if (msg.obj instanceof Courses) {
				// Courses read from the file are shown without being saved again.
				Courses courses = (Courses) msg.obj;

				courseAdapter.setCourses(courses);
				courseGrid.setAdapter(courseAdapter);
				courseAdapter.notifyDataSetChanged();
			}
			break;
		case imageLoadMessage:
			applyItemImage((Object[]) msg.obj);
			break;
		default:
			break;
		}
	}

	/**
	 * Passes the course under the key "ClickCourse"; CourseDetailActivity must read that same key.
	 */
	void openCourseDetail(Course course) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("ClickCourse", course);
		ActivityNavigator.startActivityWithExtras(this, CourseDetailActivity.class, bundle);
	}

	/**
	 * Re-runs the badge check on every held item, so badges follow changes to the current course
	 * or to the playing state; the title bar is toggled once per holder.
	 */
	public void refreshItems() {
		if (itemHolders != null) {
			for (CourseHolder holder : itemHolders) {
				updateItemLoading(holder);
				refreshTitleBar();
			}
		}
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.custom_recommend_more_button:
			ActivityNavigator.open(this, PlayerActivity_New.class);
			break;
		case R.id.custom_player_button:
			ActivityNavigator.open(this, PlayerActivity_New.class);
			break;
		case R.id.custom_option_panel:
			setOptionsVisible(false);
			break;
		case R.id.custom_confirm_button:
			setOptionsVisible(false);
			break;
		case R.id.custom_submit_course_button:
			// Without a checked tag only a toast is shown and nothing is sent.
			if (!isAnyTagChecked()) {
				Toast.makeText(this, "请至少选择一项关注点", Toast.LENGTH_SHORT).show();
			} else {
				setOptionsVisible(true);
				// The panel is shown before the request, and the reply is handled as message 108.
				ActivityUtils.requestCustomCourses(handler, buildTagString());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * initData creates shared state, and scaleLayoutSizes must finish before initViews reads the
	 * sizes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom);

		initData();
		scaleLayoutSizes();
		initViews();

	}

	protected void initViews() {
		titleBar = new PromptPanel(this, "定制", R.drawable.prompt_default, R.anim.prompt_loading, true);

		optionsPanel = (LinearLayout) this.findViewById(R.id.custom_option_panel);
		optionsPanel.setOnClickListener(this);

		this.findViewById(R.id.custom_player_button).setOnClickListener(this);

		refreshTitleBar();

		TextView headerText = (TextView) this
				.findViewById(R.id.custom_course_text);
		ViewBitmapUtils.setTextSizePx(headerText, headerTextSize);
		
		headerText = (TextView) this.findViewById(R.id.custom_knowledge_text);
		ViewBitmapUtils.setTextSizePx(headerText, checkBoxTextSize);
		
		headerText = (TextView) this.findViewById(R.id.custom_difficulty_text);
		ViewBitmapUtils.setTextSizePx(headerText, checkBoxTextSize);
		
		TextView tags = (TextView) this.findViewById(R.id.custom_preferred_text);
		ViewBitmapUtils.setTextSizePx(tags, checkBoxTextSize);
		String preText = this.getResources().getString(R.string.preferred_knowledge);
		SpannableString preSpanText = new SpannableString(preText);
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(headerTextSize, false);
		// The span draws characters 5 to 9 of preferred_knowledge at headerTextSize; the string
		// must have at least 10 characters or setSpan throws.
		preSpanText.setSpan(sizeSpan,5,10,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tags.setText(preSpanText);
		
		TextView desText = (TextView) this
				.findViewById(R.id.custom_description_text);
		ViewBitmapUtils.setTextSizePx(desText, headerTextSize);

		Button button = (Button) this.findViewById(R.id.custom_submit_course_button);
		ViewBitmapUtils.setViewSize(button, confirmWidth,confirmHeight);

		courseSpinner = (Spinner) this.findViewById(R.id.custom_course_spinner);
		categorySpinner = (Spinner) this.findViewById(R.id.custom_knowledge_spinner);
	
		ViewBitmapUtils.setViewSize(courseSpinner, spinnerWidth, spinnerHeight);
		ViewBitmapUtils.setViewSize(categorySpinner, spinnerWidth, spinnerHeight);
		
		confirmButton = (Button) this.findViewById(R.id.custom_confirm_button);
		confirmButton.setVisibility(View.GONE);
		optionsPanel.setVisibility(View.GONE);

		emptyView = this.findViewById(R.id.global_empty_view);
		recommendView = this.findViewById(R.id.custom_recommend_panel);

		firstTagBox = (CheckBox) this.findViewById(R.id.custom_developer_checkbox);
		thirdTagBox = (CheckBox) this.findViewById(R.id.custom_android_checkbox);
		secondTagBox = (CheckBox) this.findViewById(R.id.custom_preferred_checkbox);
		fourthTagBox = (CheckBox) this.findViewById(R.id.custom_ui_checkbox);
		ViewBitmapUtils.setTextSizePx(firstTagBox, checkBoxSize);
		ViewBitmapUtils.setTextSizePx(thirdTagBox, checkBoxSize);
		ViewBitmapUtils.setTextSizePx(secondTagBox, checkBoxSize);
		ViewBitmapUtils.setTextSizePx(fourthTagBox, checkBoxSize);
		
		
		// The first four tag labels fill the boxes, so courseTagsString needs at least four
		// entries.
		String[]checkTags = getResources().getStringArray(R.array.courseTagsString);
		firstTagBox.setText(checkTags[0]);
		secondTagBox.setText(checkTags[1]);
		thirdTagBox.setText(checkTags[2]);
		fourthTagBox.setText(checkTags[3]);
		

		courseGrid = (GridView) this.findViewById(R.id.custom_recommend_grid_view);
		ArrayAdapter<CharSequence> courseTypeAdapter = ArrayAdapter
				.createFromResource(this, R.array.courseTypeString,
						R.layout.common_spinner_item);
		ArrayAdapter<CharSequence> courseDiffAdapter = ArrayAdapter
				.createFromResource(this, R.array.courseDifficultString,
						R.layout.common_spinner_item);
		courseSpinner.setAdapter(courseTypeAdapter);
		courseTypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		categorySpinner.setAdapter(courseDiffAdapter);
		courseDiffAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		courseAdapter = new CourseAdapter(this, this);
		// Saved courses arrive later as message 113; the file check below only decides whether the
		// recommendation panel shows now.
		ActivityUtils.loadCourses(handler, App.customCoursesPath);

		if (FileUtils.fileExists(App.customCoursesPath)) {
			titleBar.setMessage("推荐课程");
			emptyView.setVisibility(View.GONE);
			recommendView.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
			optionsPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Back sends the whole task to the background instead of finishing this screen and returns
	 * false; other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.logError(logTag, "onKeyDown:" + keyCode);

		boolean suppress;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			moveTaskToBack(true);
			suppress = false;
			break;
		default:
			suppress = super.onKeyDown(keyCode, event);
			break;
		}

		return suppress;
	}

}
