/*
 * Login response that holds DataBean records with the session token, the customer's identity and
 * redirect data. It also has a message list, a summary string and a primitive success flag that
 * reads false when never set. Getters only, so values arrive through reflection.
 */
package com.velvania.shopper.model.response;

import com.velvania.shopper.model.MessageItem;

import java.util.List;

public final class CustomerLoginResponseItem {
   private List<CustomerLoginResponseItem.DataBean> data;
   private List<MessageItem> message;
   private boolean success;
   private String summary;

   public final List<CustomerLoginResponseItem.DataBean> getData() {
      return this.data;
   }

   public final List<MessageItem> getMessage() {
      return this.message;
   }

   public final boolean getSuccess() {
      return this.success;
   }

   public final String getSummary() {
      return this.summary;
   }

   public static final class DataBean {
      private String loginRedirectUrl;
      /**
       * Boxed Integer, so it is null when absent. Comparing it with an int unboxes it and throws
       * NullPointerException in that case.
       */
      private Integer mobileRedirectVersion;
      /**
       * Kept as a String. Any parsing into a time is left to the caller, which must handle null or
       * unexpected text.
       */
      private String tokenExpirationTime;
      /**
       * The signed-in customer's session token and who the customer is.
       */
      private String token;
      private String customerId;
      private String name;
      private String surname;
      private String email;

      public final String getLoginRedirectUrl() {
         return this.loginRedirectUrl;
      }

      public final Integer getMobileRedirectVersion() {
         return this.mobileRedirectVersion;
      }

      public final String getTokenExpirationTime() {
         return this.tokenExpirationTime;
      }

      public final String getToken() {
         return this.token;
      }

      public final String getCustomerId() {
         return this.customerId;
      }

      public final String getName() {
         return this.name;
      }

      public final String getSurname() {
         return this.surname;
      }

      public final String getEmail() {
         return this.email;
      }
   }
}
