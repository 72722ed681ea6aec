/*
 * Read-only response holding a list of Customer records, messages and a primitive success flag
 * that reads false when never set.
 */
package com.velvania.shopper.model.response;

import com.velvania.shopper.model.Customer;
import com.velvania.shopper.model.MessageItem;

import java.util.List;

public final class GetCustomerResponseItem {
   private List<Customer> data;
   private List<MessageItem> message;
   private boolean success;

   public final List<Customer> getData() {
      return this.data;
   }

   public final List<MessageItem> getMessage() {
      return this.message;
   }

   public final boolean getSuccess() {
      return this.success;
   }
}
