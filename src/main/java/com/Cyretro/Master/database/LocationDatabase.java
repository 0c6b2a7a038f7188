/*
 * Stores saved locations and their ports in a local SQLite database with two tables. A port row
 * points back to its location through the location id column. Every public method opens the
 * database, runs one query or write, and closes it again, so calls need no set-up order. Reads map
 * cursor columns by position into Location and Port objects.
 */
package com.Cyretro.Master.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.Cyretro.Master.model.Location;
import com.Cyretro.Master.model.Port;

import java.util.ArrayList;

/**
 * Creates the tables on first open of the "AddtoFav" database. It wipes and rebuilds them whenever
 * the schema version passed to the constructor rises.
 */
public class LocationDatabase extends SQLiteOpenHelper {
	// All Static variables

	// Database Name
	private static final String DATABASE_NAME = "AddtoFav";

	// Table Names
	private static final String TABLE_LOCATION = "locatoin";
	private static final String TABLE_PORTS = "ports";
	// Table Columns
	private static final String KEY_ID = "id";
	//locatoin
	private static final String KEY_NAME = "loc_name";
	private static final String KEY_PHONE = "loc_phone_number";
	private static final String KEY_PASS = "loc_pass";
	private static final String KEY_SIM = "loc_sim_model";
	private static final String KEY_COUNT = "loc_port_count";

	private static final String KEY_LOC_ID = "loc_id";
	//ports
	private static final String KEY_PORT_ID = "port_id";
	/**
	 * Holds the loc_id of the owning location. getPorts and both delete methods filter on it.
	 */
	private static final String KEY_PORT_LOC_ID = "port_location_id";
	private static final String KEY_PORT_NAME = "port_name";
	private static final String KEY_PORT_SELECTED = "port_selected";

	public LocationDatabase(Context context) {
		// Schema version 1. Raising it runs onUpgrade, which drops both tables and all saved data.
		super(context, DATABASE_NAME, null, 1);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order here fixes the cursor indexes used by getLocation and getAllLocations:
		// 0 id, 1 name, 2 phone, 3 password, 4 sim model, 5 port count. A reordered column would
		// shift every getter.
		String CREATE_LOC_TABLE = "CREATE TABLE " + TABLE_LOCATION + "(" + KEY_LOC_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_PHONE + " TEXT," + KEY_PASS + " TEXT," + KEY_SIM + " INTEGER," + KEY_COUNT + " INTEGER" + ")";
		// Column 0 is an auto key, so a port's own id lives in column 1. getPorts therefore starts
		// reading at index 1.
		String CREATE_PORT_TABLE = "CREATE TABLE " + TABLE_PORTS + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_PORT_ID + " INTEGER," + KEY_PORT_LOC_ID + " INTEGER," + KEY_PORT_NAME + " TEXT," + KEY_PORT_SELECTED + " INTEGER" + ")";
		db.execSQL(CREATE_LOC_TABLE);
		db.execSQL(CREATE_PORT_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATION);
		// Both tables are dropped before onCreate. Nothing is migrated, so every location and port
		// is lost.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PORTS);
		// Create tables again
		onCreate(db);
	}



	//******************************Locations CRUD******************************
	public int insertLocation(Location location) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cValues = new ContentValues();
		cValues.put(KEY_NAME, location.getName());
		cValues.put(KEY_PHONE, location.getPhone());
		cValues.put(KEY_PASS, location.getPassword());
		cValues.put(KEY_SIM, location.getSimModel());
		cValues.put(KEY_COUNT, location.getPortCount());
		// insert returns -1 if the row could not be written, otherwise the new loc_id. The id is
		// cast to int for callers.
		long newRowId = db.insert(TABLE_LOCATION, null, cValues);
		db.close();
		return (int) newRowId;
	}


	public Location getLocation(int loc_id) {
		Location location = null;
		// loc_id is an int, so the concatenated filter holds only digits.
		String selectQuery = "SELECT  * FROM " + TABLE_LOCATION + " WHERE " + KEY_LOC_ID + "=" + loc_id;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// With no matching row the method returns null, so callers must check for it.
		if (cursor.moveToFirst()) {
			location = new Location();
			location.setId(cursor.getInt(0));
			location.setName(cursor.getString(1));
			location.setPhone(cursor.getString(2));
			location.setPassword(cursor.getString(3));
			location.setSimModel(cursor.getInt(4));
			location.setPortCount(cursor.getInt(5));

		}
		cursor.close();
		db.close();
		return location;
	}

	public ArrayList<Location> getAllLocations() {
		ArrayList<Location> locationList = new ArrayList<Location>();
		// Descending id puts the most recently inserted location first, for example ids 7, 5, 2.
		String selectQuery = "SELECT  * FROM " + TABLE_LOCATION+" order by " +
				""+KEY_LOC_ID+" desc";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				Location location = new Location();
				location.setId(cursor.getInt(0));
				location.setName(cursor.getString(1));
				location.setPhone(cursor.getString(2));
				location.setPassword(cursor.getString(3));
				location.setSimModel(cursor.getInt(4));
				location.setPortCount(cursor.getInt(5));

				locationList.add(location);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return locationList;
	}


	public void insertPort(Port port) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cValues = new ContentValues();
		// The caller supplies the port id. It is stored as a plain column, not the table key, so
		// duplicates are not rejected.
		cValues.put(KEY_PORT_ID, port.getId());
		cValues.put(KEY_PORT_LOC_ID, port.getLocationId());
		cValues.put(KEY_PORT_NAME, port.getLabel());
		// The enabled flag is stored as an integer. getPorts treats only the value 1 as enabled.
		cValues.put(KEY_PORT_SELECTED, port.getEnabledFlag());

		Log.v("AddPort",port.getLocationId()+" "+port.getLabel());
		db.insert(TABLE_PORTS, null, cValues);
		db.close();

	}





	public ArrayList<Port> getPorts(int loc_id) {
		ArrayList<Port> portList = new ArrayList<Port>();
		String selectQuery = "SELECT  * FROM " + TABLE_PORTS+" WHERE "+KEY_PORT_LOC_ID+" = '"+loc_id+"'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				Port port = new Port();
				port.setId(cursor.getInt(1));
				port.setLocationId(cursor.getInt(2));
				port.setLabel(cursor.getString(3));
				// Any stored value other than 1, including 0, reads back as disabled.
				port.setEnabled(cursor.getInt(4)==1);
				portList.add(port);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return portList;
	}

	public void updateLocation(Location location) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cVals = new ContentValues();
		cVals.put(KEY_NAME, location.getName());
		cVals.put(KEY_PHONE, location.getPhone());
		cVals.put(KEY_PASS, location.getPassword());
		cVals.put(KEY_SIM, location.getSimModel());
		cVals.put(KEY_COUNT, location.getPortCount());
		// Rows are matched on the Location's id, so the object must carry an id from
		// insertLocation or a read. An unmatched id changes nothing.
		db.update(TABLE_LOCATION,cVals,KEY_LOC_ID+"='"+location.getId()+"'",null);
		db.close();
	}

	public void deleteLocation(int loc_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The location's ports are removed along with it, so no port rows are left pointing at a
		// missing loc_id.
		db.delete(TABLE_LOCATION, KEY_LOC_ID + " = ?", new String[] { String.valueOf(loc_id) });
		db.delete(TABLE_PORTS, KEY_PORT_LOC_ID + " = ?", new String[] { String.valueOf(loc_id) });
		db.close();
	}

	/**
	 * Clears only the ports and keeps the location row. Calling insertPort for each new port
	 * afterwards rebuilds the set.
	 */
	public void deletePortsForLocation(int loc_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_PORTS, KEY_PORT_LOC_ID + " = ?", new String[] { String.valueOf(loc_id) });
		db.close();
	}
}
