package com.meltalio.gangsterringtonesfree;

import android.app.Application;
import android.content.Context;

import com.meltalio.gangsterringtonesfree.data.RingtonesDB;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Keeps the application context for code that receives none, such as the migrations, and creates
 * the database on start.
 */
public final class BaseApplication extends Application {
    private static Context context = null;

    public static final Companion Companion = new Companion();

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApplication.context = getApplicationContext();
        RingtonesDB.Companion.getInstance(this);
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Context getContext() {
            return BaseApplication.context;
        }
    }
}
