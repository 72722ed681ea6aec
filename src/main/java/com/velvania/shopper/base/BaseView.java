/*
 * Contract for views that can show or hide a progress indicator and reset their state.
 */
package com.velvania.shopper.base;

import java.io.Serializable;

public interface BaseView extends Serializable {
   void showProgress();

   void hideProgress();

   void clearState();
}
