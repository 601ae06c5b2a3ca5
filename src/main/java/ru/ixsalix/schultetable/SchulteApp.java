/*
 * Application subclass holding process-wide static objects: a shared Repository, an AppRepository
 * built from fixed constructor arguments, and a mutable static counter.
 */
package ru.ixsalix.schultetable;

import android.app.Application;

import data.Repository;

import settings.AppRepository;

public final class SchulteApp extends Application {

    public static final SchulteApp INSTANCE = null;
    public static final Repository repository = new Repository();

    public static final AppRepository settings = new AppRepository(0, 0, 0, 0, 0, false, false, false, false, false, false, 0.0f, false, 8191);
    public static int counter;
}
