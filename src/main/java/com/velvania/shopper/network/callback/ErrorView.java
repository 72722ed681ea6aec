/*
 * A callback that receives an ErrorCode for the implementing view to show.
 */
package com.velvania.shopper.network.callback;

import com.velvania.shopper.network.error.ErrorCode;

public interface ErrorView {
    void showError(ErrorCode errorCode);
}
