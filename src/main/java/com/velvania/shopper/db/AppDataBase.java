package com.velvania.shopper.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.velvania.shopper.db.entity.FavoriteModel;
import com.velvania.shopper.db.local.ProductCommentDao;
import com.velvania.shopper.util.TimestampConverter;

/**
 * The app's local Room database. Reached as {@code AppDataBase.Companion.getInstance(context)}.
 */
@Database(entities = {FavoriteModel.class}, version = 1, exportSchema = false)
@TypeConverters({TimestampConverter.class})
public abstract class AppDataBase extends RoomDatabase {

    // This lets Java and Kotlin callers use the same AppDataBase.Companion.getInstance(context)
    // call.
    public static final Companion Companion = new Companion();

    // volatile lets a thread that sees a non-null value skip the lock and still get a fully built
    // database.
    private static volatile AppDataBase instance;

    public abstract ProductCommentDao productCommentDao();

    /**
     * The same as {@code Companion.getInstance(context)}, for Kotlin callers (which read
     * {@code AppDataBase.Companion} as the nested class, not the field).
     */
    public static AppDataBase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * One database per process, built on first use with the application context. Queries
         * are allowed on the main thread because callers write through the DAO directly.
         */
        public AppDataBase getInstance(Context context) {
            // The volatile field is read once into a local, so the fast path needs no lock.
            AppDataBase database = instance;
            if (database == null) {
                synchronized (AppDataBase.class) {
                    database = instance;
                    if (database == null) {
                        // The application context keeps the singleton from holding an activity.
                        database = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "velvania.db")
                                .allowMainThreadQueries()
                                .fallbackToDestructiveMigration()
                                .build();
                        instance = database;
                    }
                }
            }
            return database;
        }
    }
}
