/*
 * Callbacks a screen implements to show alarm request outcomes, alongside BaseView.
 */
package com.velvania.shopper.app_modules.alarm;

import com.velvania.shopper.base.BaseView;

public interface AlarmView extends BaseView {
	void showSuccess(String msg);
	void showError(String msg);
}
