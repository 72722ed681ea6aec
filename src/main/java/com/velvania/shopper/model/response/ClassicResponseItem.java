/*
 * Response wrapper with an untyped data list, a message list and a nullable Boolean success flag,
 * each with a getter and a setter. It also inherits whatever BaseRepositoryStates holds.
 */
package com.velvania.shopper.model.response;

import com.velvania.shopper.model.BaseRepositoryStates;
import com.velvania.shopper.model.MessageItem;

import java.util.List;

public final class ClassicResponseItem extends BaseRepositoryStates {
   /**
    * List<?> accepts elements of any type, so callers must cast each element themselves. Nothing
    * can be added through this reference except null.
    */
   private List<?> data;
   private List<MessageItem> message;
   private Boolean success;

   public final List<?> getData() {
      return this.data;
   }

   public final List<MessageItem> getMessage() {
      return this.message;
   }

   public final Boolean getSuccess() {
      return this.success;
   }

   public final void setData(List<?> data) {
      this.data = data;
   }

   public final void setMessage(List<MessageItem> message) {
      this.message = message;
   }

   public final void setSuccess(Boolean success) {
      this.success = success;
   }
}
