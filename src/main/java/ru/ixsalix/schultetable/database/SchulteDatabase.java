/*
 * Abstract Room database that exposes one DAO and a static shared instance field.
 */
package ru.ixsalix.schultetable.database;

import androidx.room.RoomDatabase;

import app.database.AppDao;

public abstract class SchulteDatabase extends RoomDatabase
{
	public abstract AppDao resultDao();
	
	public static SchulteDatabase instance;
}
