/*
 * Response carrying a list of AlarmItem, messages and a success flag, with getters and setters.
 * Its parent BaseRepositoryStates lets it pass through code that takes that type.
 */
package com.velvania.shopper.model.response;

import com.velvania.shopper.model.BaseRepositoryStates;
import com.velvania.shopper.model.MessageItem;
import com.velvania.shopper.model.data.AlarmItem;

import java.util.List;

public final class FetchAlarmListResponseItem extends BaseRepositoryStates {
   private List<AlarmItem> data;
   private List<MessageItem> message;
   /**
    * Starts as false rather than null. Still, setSuccess(null) makes getSuccess return null, so
    * callers unboxing it must check.
    */
   private Boolean success = false;

   public final List<AlarmItem> getData() {
      return this.data;
   }

   public final List<MessageItem> getMessage() {
      return this.message;
   }

   public final Boolean getSuccess() {
      return this.success;
   }

   public final void setData(List<AlarmItem> data) {
      this.data = data;
   }

   public final void setMessage(List<MessageItem> message) {
      this.message = message;
   }

   public final void setSuccess(Boolean success) {
      this.success = success;
   }
}
