/*
 * Static helpers that build and show the app's dialogs: generic alerts, progress dialogs, a
 * purchase prompt, a server error dialog with retry, and network error and timeout alerts. Each
 * show method attaches this package's small listener classes to the buttons and shows the dialog
 * at once. Two more helpers write a private mShowing flag by reflection.
 */
package com.dorlaren.main.activities;

import com.dorlaren.main.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.net.json.object.ErrorInfo;

import java.lang.reflect.Field;

@SuppressLint("HandlerLeak")
public class DialogUtil {

	// Marks the dialog as showing again so that the next dismiss closes it.
	public static void setDialogShown(DialogInterface dialog) {
		try {
			// The field is looked up on the superclass of the dialog's runtime class. Any
			// exception, such as a missing field, is swallowed and the dialog is left unchanged.
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
		}
	}

	// Marks the dialog as not showing so that a button click leaves it open.
	public static void setDialogHidden(DialogInterface dialog) {
		try {
			// Same lookup as setDialogShown, writing false.
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, false);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns null in every case, so a caller can write dialog = dismissAlert(dialog) to close the
	 * dialog and drop its reference in one step. A null dialog is skipped.
	 */
	public static AlertDialog dismissAlert(AlertDialog dialog) {
		if (null != dialog) {
			dialog.dismiss();
			dialog = null;
		}
		return dialog;
	}

	/**
	 * Back and outside touches can't close the dialog. A button is added only when both its label
	 * and its listener are non-null. A null context returns null and shows nothing.
	 */
	public static AlertDialog showAlert(Context context, String title,
			String message, String btn1, String btn2,
			DialogInterface.OnClickListener listener1,
			DialogInterface.OnClickListener listener2) {

		if (null == context)
			return null;

		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(title);
		dialog.setMessage(message);

		if (btn1 != null && listener1 != null)
			dialog.setButton(btn1, listener1);
		if (btn2 != null && listener2 != null)
			dialog.setButton2(btn2, listener2);

		dialog.show();

		return dialog;
	}

	/**
	 * Like dismissAlert, but for progress dialogs; it always returns null.
	 */
	public static ProgressDialog dismissProgress(ProgressDialog dialog) {
		if (null != dialog) {
			dialog.dismiss();
			dialog = null;
		}
		return dialog;
	}

	public static ProgressDialog showProgress(Context context, String title,
			String message, boolean indeterminate, boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}

	/**
	 * Does nothing when activity is null. Back and outside touch are disabled, so listener3 runs
	 * only when code cancels the dialog, for example a button listener calling cancel.
	 */
	public static void showBuyDialog(Activity activity, String albumName,
			DialogInterface.OnClickListener listener1,
			DialogInterface.OnClickListener listener2,
			DialogInterface.OnCancelListener listener3) {
		if (activity != null) {
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setIcon(R.drawable.ic_launcher);
			dialog.setTitle(activity.getString(R.string.buy_dialog_title));
			dialog.setMessage("购买《%s》的所有音乐".replace(
					"%s", albumName));
			dialog.setButton(activity.getString(R.string.buy_dialog_ok), listener1);
			dialog.setButton2(activity.getString(R.string.buy_dialog_cancel), listener2);
			dialog.setOnCancelListener(listener3);
			dialog.show();
		}
	}

	/**
	 * Returns true only when it shows a dialog. A silent ErrorInfo shows nothing and returns
	 * false, and ResponseHandler uses that result to decide on a toast. The dialog stays
	 * cancelable, so BackKeyListener can close it with the back key.
	 */
	public static boolean showErrorDialog(Context context, Handler handler,
			ErrorInfo errorInfo) {
		if (!errorInfo.silent) {
			AlertDialog dialog = new AlertDialog.Builder(context).setTitle(
					R.string.error_dialog_title)
					.setMessage(errorInfo.message).create();
			dialog.setButton(context.getString(R.string.retry),
					new RetryClickListener(context, handler, errorInfo));
			dialog.setButton2(context.getString(R.string.cancel),
					new CancelClickListener());
			dialog.setOnKeyListener(new BackKeyListener());
			dialog.show();
			return true;
		}
		return false;
	}

	/**
	 * The message is formatted with the base_url_fork string. Retry turns on the app's retry flag,
	 * and Cancel closes the dialog.
	 */
	public static void showConfirmDialog(Context context) {
		showAlert(
				context,
				context.getString(R.string.po_network_error_title),
				context.getString(R.string.po_network_error_message,
						context.getString(R.string.base_url_fork)),
				context.getString(R.string.retry),
				context.getString(R.string.cancel), new NetworkRetryListener(),
				new CloseDialogListener());
	}

	/**
	 * Shows nothing when context is null; the notice's only button turns on the app's retry flag.
	 */
	public static void showNoticeDialog(Context context) {
		if (context != null)
			showAlert(context,
					context.getString(R.string.po_network_timeout),
					context.getString(R.string.po_network_timeout_message),
					context.getString(R.string.retry), null,
					new NetworkRetryOkListener(), null);

	}

	public static void checkUpdate(ResponseHandler handler) {
		ActivityUtils.checkUpdate(handler);
	}
}
