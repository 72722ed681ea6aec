/*
 * Read-only response for a customer check. It holds DataBean records with the customer's profile
 * and kvkk values, plus messages and a success flag. There are no setters, so the private fields
 * can be filled only through reflection.
 */
package com.velvania.shopper.model.response;

import com.velvania.shopper.model.MessageItem;

import java.util.List;

public final class CustomerCheckResponseItem {
   private List<CustomerCheckResponseItem.DataBean> data;
   private List<MessageItem> message;
   /**
    * Final and set to false, so getSuccess returns false unless reflection overwrites the field.
    */
   private final Boolean success = false;

   public final List<CustomerCheckResponseItem.DataBean> getData() {
      return this.data;
   }

   public final List<MessageItem> getMessage() {
      return this.message;
   }

   public final Boolean getSuccess() {
      return this.success;
   }

   public static final class DataBean {
      /**
       * birthdate is a boxed Long and may be null. Unboxing it without a check throws
       * NullPointerException.
       */
      private Long birthdate;
      private String email;
      private String gender;
      private String id;
      /**
       * kvkk and its approval time are primitives, so they read 0 when the response leaves them
       * out.
       */
      private int kvkk;
      private long kvkk_approval_time;
      /**
       * Like success, this is final with a starting value of 0.0, so the getter returns 0.0 unless
       * reflection overwrites it.
       */
      private final Double cart_total_count = 0.0D;
      private String mobile_token;
      private String name;
      private String surname;

      public final Long getBirthdate() {
         return this.birthdate;
      }

      public final Double getCart_total_count() {
         return this.cart_total_count;
      }

      public final String getEmail() {
         return this.email;
      }

      public final String getGender() {
         return this.gender;
      }

      public final String getId() {
         return this.id;
      }

      public final int getKvkk() {
         return this.kvkk;
      }

      public final long getKvkk_approval_time() {
         return this.kvkk_approval_time;
      }

      public final String getMobile_token() {
         return this.mobile_token;
      }

      public final String getName() {
         return this.name;
      }

      public final String getSurname() {
         return this.surname;
      }
   }
}
