/*
 * Keeps the SQLite database that holds the two address tables, through ORMLite. onCreate makes
 * both tables if they are missing. onUpgrade drops and rebuilds them when the version rises.
 * getInstance hands out one shared helper. The constructors read the static DB_NAME when they run,
 * so after reset changes the name only helpers built later open the new file.
 */
package net.selnolin.iyunbeispeed.romlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import net.selnolin.iyunbeispeed.ui.utils.L;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * 数据库名称
     */
    private static String DB_NAME = "ormlite.db";
    /**
     * 数据库版本号
     */
    private static final int DB_VERSION = 1;
    /**
     * 单例对象
     */
    private static DatabaseHelper instance;


    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public DatabaseHelper(Context context, String databaseName,
                          SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            L.e("创建数据库");
            // A SQLException is only printed, so the helper still opens even when a table could
            // not be created.
            TableUtils.createTableIfNotExists(connectionSource, CommonlyAddressinfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ReceiveAddressinfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        try {
            //当数据库更新时候 删除数据库重新创建
            if (newVersion > oldVersion) {
                // The true argument makes ORMLite ignore drop errors, so a table absent from the
                // old file does not abort the rebuild.
                TableUtils.dropTable(connectionSource, CommonlyAddressinfo.class, true);
                TableUtils.dropTable(connectionSource, ReceiveAddressinfo.class, true);
                TableUtils.createTable(connectionSource, ReceiveAddressinfo.class);
                TableUtils.createTable(connectionSource, CommonlyAddressinfo.class);
                onCreate(sqLiteDatabase, connectionSource);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //单例
    public static DatabaseHelper getInstance(Context context) {
        // The class lock makes concurrent first calls build only one helper; later calls ignore
        // their context and return the existing one.
        synchronized (DatabaseHelper.class) {
            if (instance == null) {
                synchronized (DatabaseHelper.class) {
                    if (instance == null)
                        instance = new DatabaseHelper(context);
                }
            }
            return instance;
        }
    }


    public void reset(Context context, String databaseName) {
        // The old helper is closed, and clearing instance makes getInstance build a new helper
        // under the new name.
        DB_NAME = databaseName;
        // Closing first releases the old connection before the new helper opens; code still
        // holding the old reference is left with a closed helper.
        if (instance != null) {
            instance.close();
            instance = null;
        }
        instance = getInstance(context);
    }
}
