/*
 * Room entity for the favorite table. ProductCommentDao writes one row per product id and reads
 * the ids back newest first.
 */
package com.velvania.shopper.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * A product kept in the local database: its id, the chosen variant and when it was saved.
 */
@Entity(tableName = "favorite")
public class FavoriteModel {

    /**
     * Primary key: inserting the same id again replaces the row, since ProductCommentDao.insert
     * uses REPLACE.
     */
    @PrimaryKey
    @NonNull
    private String id = "";
    private String variantId;
    /**
     * Converted by the TimestampConverter registered on AppDataBase; getProductIds sorts on this
     * column.
     */
    private Date favoriteTime;

    public FavoriteModel() {
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public Date getFavoriteTime() {
        return favoriteTime;
    }

    public void setFavoriteTime(Date favoriteTime) {
        this.favoriteTime = favoriteTime;
    }
}
