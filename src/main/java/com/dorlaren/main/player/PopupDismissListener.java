/*
 * Click handler for the count popup's close button; it removes the given popup view from the
 * service's WindowManager.
 */
package com.dorlaren.main.player;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
	final ListenCountHandler owner;
	public PopupDismissListener(ListenCountHandler owner, View popupView) {
		this.owner = owner;
		this.popupView = popupView;
	}

	View popupView;

	@Override
	public void onClick(View v) {
		owner.service.windowManager.removeView(popupView);
	}
}
