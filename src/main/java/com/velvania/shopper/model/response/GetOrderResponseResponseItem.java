/*
 * Order list response with getters and setters for OrderItem data, messages and a primitive
 * success flag. Unlike the responses built on BaseRepositoryStates, it has no parent class besides
 * Object.
 */
package com.velvania.shopper.model.response;

import com.velvania.shopper.model.MessageItem;
import com.velvania.shopper.model.OrderItem;

import java.util.List;

public final class GetOrderResponseResponseItem {
   private List<OrderItem> data;
   private List<MessageItem> message;
   /**
    * A primitive boolean, so it can never be null: false either means a failure or that it was
    * never set.
    */
   private boolean success;

   public final List<OrderItem> getData() {
      return this.data;
   }

   public final List<MessageItem> getMessage() {
      return this.message;
   }

   public final boolean getSuccess() {
      return this.success;
   }

   public final void setData(List<OrderItem> data) {
      this.data = data;
   }

   public final void setMessage(List<MessageItem> message) {
      this.message = message;
   }

   public final void setSuccess(boolean success) {
      this.success = success;
   }
}
