/*
 * Gives callers one shared catalogue source. The first getInstance call creates a
 * RingtoneProvider, and later calls return that same object. Callers then fetch the list with
 * loadRingtones.
 */
package com.meltalio.gangsterringtonesfree.data;

import android.content.Context;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Source of the ringtone catalogue, reached through Companion.getInstance.
 */
public abstract class RingtoneRepository {
    private static RingtoneRepository INSTANCE = null;

    public static final Companion Companion = new Companion();

    /**
     * The tests pass a null context here for the built-in catalogue.
     */
    public abstract ArrayList<Ringtone> loadRingtones(Context context);

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final RingtoneRepository getInstance() {
            if (RingtoneRepository.INSTANCE == null) {
                RingtoneRepository.INSTANCE = new RingtoneProvider();
            }
            return RingtoneRepository.INSTANCE;
        }
    }
}
