/*
 * Read-only result of adding or deleting a favorite. It holds the affected ProductItem, messages
 * and a primitive success flag that reads false when never set.
 */
package com.velvania.shopper.model.response;

import com.velvania.shopper.model.MessageItem;
import com.velvania.shopper.model.ProductItem;

import java.util.List;

public final class FavoriteAddOrDeleteResponseItem {
   private ProductItem data;
   private List<MessageItem> message;
   private boolean success;

   public final ProductItem getData() {
      return this.data;
   }

   public final List<MessageItem> getMessage() {
      return this.message;
   }

   public final boolean getSuccess() {
      return this.success;
   }
}
