/*
 * Opens the app's SQLite database through ORMLite and hands out a single cached DAO for
 * OilWearDetail rows. The table is created on first open, and any schema version change drops and
 * recreates it, discarding stored records.
 */
package com.dalritor.oilwear.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {
	private final String TAG = DBHelper.class.getName();
	private Dao<OilWearDetail, Integer> dao = null;

	public DBHelper(Context context) {
		super(context, "oilwear.db", null, 1);
	}

	@Override
	public void close() {
		super.close();
		// Clearing the cached DAO makes the next getDao fetch a new one.
		dao = null;
	}

	public Dao<OilWearDetail, Integer> getDao() throws SQLException {
		if (dao == null) {
			dao = getDao(OilWearDetail.class);
		}
		return dao;
	}

	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, OilWearDetail.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// The true flag ignores errors if the table does not exist.
			TableUtils.dropTable(connectionSource, OilWearDetail.class, true);
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
