/*
 * Callbacks a screen implements to receive the stock alarm request's success or error message.
 */
package com.velvania.shopper.app_modules.alarm;

public interface StockAlarmView {
    void showSuccess(String msg);

    void showError(String msg);
}
