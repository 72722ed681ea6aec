package com.velvania.shopper.db.local;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.velvania.shopper.db.entity.FavoriteModel;

import java.util.Date;
import java.util.List;

/**
 * Product ids kept locally (the products whose comments were looked at), stored as FavoriteModel
 * rows.
 */
@Dao
public abstract class ProductCommentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(FavoriteModel model);

    /**
     * Saves a row for the product id, stamped with the current time; an existing row is replaced.
     */
    public void insertProductId(String productId) {
        // variantId stays null here. Since REPLACE swaps the whole row, saving a known id again
        // also clears a variant stored earlier.
        FavoriteModel model = new FavoriteModel();
        model.setId(productId);
        model.setFavoriteTime(new Date());
        insert(model);
    }

    /**
     * The LiveData yields null while no row has this id.
     */
    @Query("SELECT * FROM favorite WHERE id = :productId LIMIT 1")
    public abstract LiveData<FavoriteModel> getByProductId(String productId);

    /**
     * The saved product ids, the last saved first.
     */
    @Query("SELECT id FROM favorite ORDER BY favoriteTime DESC")
    public abstract List<String> getProductIds();
}
