/*
 * Response with a list of CustomerModel, messages and a primitive success flag. Only data has a
 * setter, so message and success stay null and false unless set by reflection.
 */
package com.velvania.shopper.model.response;

import com.velvania.shopper.model.BaseRepositoryStates;
import com.velvania.shopper.model.MessageItem;
import com.velvania.shopper.model.data.CustomerModel;

import java.util.List;

public final class GetCustomerInformationRespose extends BaseRepositoryStates {
   private List<CustomerModel> data;
   private List<MessageItem> message;
   private boolean success;

   public final List<CustomerModel> getData() {
      return this.data;
   }

   public final List<MessageItem> getMessage() {
      return this.message;
   }

   public final boolean getSuccess() {
      return this.success;
   }

   public final void setData(List<CustomerModel> data) {
      this.data = data;
   }
}
