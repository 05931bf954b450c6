/*
 * Builds the app's fixed catalogue of ringtones from three parallel arrays holding file names or
 * download links, display names and lengths, with 80 entries in each. loadRingtones, overriding
 * RingtoneRepository, walks the arrays by index. It treats the first 25 entries as bundled files
 * and the rest as remote downloads, and asks Companion.categoryFor which category each index falls
 * in. The arrays are only read, so every call yields the same list.
 */
package com.meltalio.gangsterringtonesfree.data;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RingtoneProvider extends RingtoneRepository {
    /**
     * Holds categoryFor; the null argument only selects the marker constructor.
     */
    public static final Companion Companion = new Companion(null);
    // Bundled file names for the first 25 entries, download links for the rest
    private static final String[] LINKS = {
            "TopMobile_001.mp3",
            "TopMobile_002.mp3",
            "TopMobile_003.mp3",
            "TopMobile_004.mp3",
            "TopMobile_005.mp3",
            "TopMobile_006.mp3",
            "TopMobile_007.mp3",
            "TopMobile_008.mp3",
            "TopMobile_009.mp3",
            "TopMobile_010.mp3",
            "TopMobile_011.mp3",
            "TopMobile_012.mp3",
            "TopMobile_013.mp3",
            "TopMobile_014.mp3",
            "TopMobile_015.mp3",
            "TopMobile_016.mp3",
            "TopMobile_017.mp3",
            "TopMobile_018.mp3",
            "TopMobile_019.mp3",
            "TopMobile_020.mp3",
            "TopMobile_021.mp3",
            "TopMobile_022.mp3",
            "TopMobile_023.mp3",
            "TopMobile_024.mp3",
            "TopMobile_025.mp3",
            "https://media.example/ringtones/ringtone_281.mp3",
            "https://media.example/ringtones/ringtone_282.mp3",
            "https://media.example/ringtones/ringtone_283.mp3",
            "https://media.example/ringtones/ringtone_284.mp3",
            "https://media.example/ringtones/ringtone_285.mp3",
            "https://media.example/ringtones/ringtone_176.mp3",
            "https://media.example/ringtones/ringtone_177.mp3",
            "https://media.example/ringtones/ringtone_178.mp3",
            "https://media.example/ringtones/ringtone_179.mp3",
            "https://media.example/ringtones/ringtone_180.mp3",
            "https://media.example/ringtones/ringtone_181.mp3",
            "https://media.example/ringtones/ringtone_182.mp3",
            "https://media.example/ringtones/ringtone_183.mp3",
            "https://media.example/ringtones/ringtone_184.mp3",
            "https://media.example/ringtones/ringtone_185.mp3",
            "https://media.example/ringtones/ringtone_186.mp3",
            "https://media.example/ringtones/ringtone_187.mp3",
            "https://media.example/ringtones/ringtone_188.mp3",
            "https://media.example/ringtones/ringtone_189.mp3",
            "https://media.example/ringtones/ringtone_190.mp3",
            "https://media.example/ringtones/ringtone_191.mp3",
            "https://media.example/ringtones/ringtone_192.mp3",
            "https://media.example/ringtones/ringtone_193.mp3",
            "https://media.example/ringtones/ringtone_194.mp3",
            "https://media.example/ringtones/ringtone_195.mp3",
            "https://media.example/ringtones/ringtone_196.mp3",
            "https://media.example/ringtones/ringtone_197.mp3",
            "https://media.example/ringtones/ringtone_198.mp3",
            "https://media.example/ringtones/ringtone_199.mp3",
            "https://media.example/ringtones/ringtone_200.mp3",
            "https://media.example/ringtones/ringtone_126.mp3",
            "https://media.example/ringtones/ringtone_127.mp3",
            "https://media.example/ringtones/ringtone_128.mp3",
            "https://media.example/ringtones/ringtone_129.mp3",
            "https://media.example/ringtones/ringtone_130.mp3",
            "https://media.example/ringtones/ringtone_131.mp3",
            "https://media.example/ringtones/ringtone_132.mp3",
            "https://media.example/ringtones/ringtone_133.mp3",
            "https://media.example/ringtones/ringtone_134.mp3",
            "https://media.example/ringtones/ringtone_135.mp3",
            "https://media.example/ringtones/ringtone_136.mp3",
            "https://media.example/ringtones/ringtone_137.mp3",
            "https://media.example/ringtones/ringtone_138.mp3",
            "https://media.example/ringtones/ringtone_139.mp3",
            "https://media.example/ringtones/ringtone_140.mp3",
            "https://media.example/ringtones/ringtone_141.mp3",
            "https://media.example/ringtones/ringtone_142.mp3",
            "https://media.example/ringtones/ringtone_143.mp3",
            "https://media.example/ringtones/ringtone_144.mp3",
            "https://media.example/ringtones/ringtone_145.mp3",
            "https://media.example/ringtones/ringtone_146.mp3",
            "https://media.example/ringtones/ringtone_147.mp3",
            "https://media.example/ringtones/ringtone_148.mp3",
            "https://media.example/ringtones/ringtone_149.mp3",
            "https://media.example/ringtones/ringtone_150.mp3"
    };

    /**
     * Display names matched to LINKS by position: NAMES[i] names the ringtone at LINKS[i].
     * Reordering one array without the others mislabels entries.
     */
    private static final String[] NAMES = {
            "The Chase",
            "Symphonic Sirens",
            "Action",
            "The World is Yours",
            "Time to Move",
            "Streets",
            "Sync",
            "Spray",
            "Get Down",
            "Time to Roll",
            "Spinning",
            "Cops",
            "Sinister",
            "Easy Money",
            "Load & Fire",
            "On the Ground",
            "No Turning Back",
            "Doing Time",
            "Gunshot Bonanza ",
            "The Bell",
            "Old School",
            "Punish",
            "On It",
            "Under the Radar",
            "Money Talks",
            "Money and Power",
            "AK-47",
            "Sweet Money Mix",
            "Plata o Plomo",
            "What\'s the Problem",
            "Warm Standard",
            "Breakbeats",
            "Soul Lounge",
            "Jungly Chimes",
            "Island Jam",
            "Anticipation Plucks",
            "Warm Winds",
            "Introspective Gamelan",
            "Uptempo",
            "Pleasant Notification",
            "Downtempo Synth Arp",
            "Synthetic Chirp Delays",
            "Ripper Synth",
            "Old School Abstract",
            "Mallet Notification",
            "Fantasy Plucks",
            "Skewed Mallets",
            "Abstract Hip Hop",
            "Climbing Wooden Delays",
            "Going Trance",
            "Pleasant 7ths",
            "Funky Breaks",
            "Cool Marimba",
            "Trio Standard",
            "Swimming Synths",
            "Space Ship",
            "Frogs",
            "Future Sirens",
            "Laser Gun",
            "Radio Static",
            "Type Writer",
            "Gong-Bell",
            "Vinyl",
            "Wind Drills",
            "Breaking Glass",
            "Crickets",
            "Tesla Coil",
            "Cukoo Clock",
            "Church Bells",
            "Machine Gun Fire",
            "80\'s Alarm Clock",
            "Bike Horn",
            "Whilstle Call",
            "Boxing Ring",
            "Parrots",
            "Fog Hornv",
            "Massive Explosion",
            "Slot Machine",
            "Sci Fi",
            "Elephant"
    };

    /**
     * Lengths matched to the other arrays by position and copied unchanged into each Ringtone; for
     * example, index 0 gives 30 for "The Chase" from TopMobile_001.mp3.
     */
    private static final int[] LENGTHS = {
            30,
            25,
            26,
            28,
            29,
            29,
            14,
            9,
            25,
            20,
            25,
            30,
            29,
            22,
            6,
            3,
            30,
            30,
            27,
            25,
            28,
            24,
            29,
            25,
            24,
            29,
            15,
            22,
            6,
            6,
            7,
            30,
            8,
            15,
            27,
            20,
            17,
            9,
            16,
            5,
            22,
            3,
            22,
            30,
            10,
            11,
            15,
            14,
            8,
            18,
            10,
            18,
            7,
            15,
            11,
            24,
            14,
            13,
            7,
            16,
            12,
            11,
            5,
            14,
            12,
            14,
            12,
            15,
            12,
            15,
            10,
            3,
            4,
            5,
            8,
            5,
            8,
            14,
            6,
            6
    };

    /**
     * Returns a new list on each call. If the arrays disagree in size, it reports the problem and
     * returns the list empty, so callers get no rows rather than an exception.
     */
    @Override
    public ArrayList<Ringtone> loadRingtones(Context context) {
        ArrayList<Ringtone> ringtones = new ArrayList<>();
        // All three sizes must match because the loop below reads each array with the same index;
        // if LINKS were longer than the others, the loop would run past their ends.
        if(RingtoneProvider.LINKS.length != RingtoneProvider.NAMES.length || RingtoneProvider.NAMES.length != RingtoneProvider.LENGTHS.length) {
            // recordException logs a non-fatal report and does not stop the app; the same message
            // also goes to logcat.
            FirebaseCrashlytics.getInstance().recordException(new Exception("Wrong ringtone dataset input: LINKS and NAMES not match"));
            Log.e("RingtonesProvider", "Wrong ringtone dataset input: LINKS and NAMES not match");
        }
        else {
            // Creates one Ringtone per index in array order, so position i in the result matches
            // index i in every array.
            for(int i = 0; i < RingtoneProvider.LINKS.length; ++i) {
                boolean isRemote = false;
                // Index 24 (TopMobile_025.mp3) is the last bundled file; from index 25 on, the
                // LINKS value is a download link.
                if(i > 24) {
                    isRemote = true;
                }
                // Both branches pass the same name, category pair, -1L and length. They differ in
                // where the LINKS value goes: the fourth argument for remote entries and the fifth
                // for bundled ones, with null in the other slot. The seventh argument is true only
                // for remote entries.
                Ringtone ringtone = isRemote ? new Ringtone(RingtoneProvider.NAMES[i], RingtoneProvider.Companion.categoryFor(i, context).getFirst(), RingtoneProvider.Companion.categoryFor(i, context).getSecond(), RingtoneProvider.LINKS[i], null, -1L, true, false, false, RingtoneProvider.LENGTHS[i]) : new Ringtone(RingtoneProvider.NAMES[i], RingtoneProvider.Companion.categoryFor(i, context).getFirst(), RingtoneProvider.Companion.categoryFor(i, context).getSecond(), null, RingtoneProvider.LINKS[i], -1L, false, false, false, RingtoneProvider.LENGTHS[i]);
                ringtones.add(ringtone);
            }
        }
        return ringtones;
    }

    /**
     * Static helper holder; its only logic is categoryFor.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores its marker argument and just runs the private constructor; the static field
         * above calls it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Maps an index in the ringtone arrays to a category name and number; the context is not
         * used. Indices 0–24 give ("Gangster Ringtones Free", 1), 25–29 give ("Bonus Ringtones",
         * 2), 30–54 give ("Cool Ringtones Free Download", 3) and 55–79 give ("Sound Effects
         * Ringtones Free", 4).
         */
        public final Pair<String, Integer> categoryFor(int index, Context context) {
            // True for negatives and for anything above 24. Negatives and indices of 80 or more
            // fail every range test below and end at ("None", 0).
            if(index < 0 || 24 < index) {
                // Example: for 57, the first two ranges fail, 55 <= 57 < 80 holds, and the result
                // is ("Sound Effects Ringtones Free", 4).
                return 25 <= index && index < 30 ? new Pair<>("Bonus Ringtones", 2) : (30 <= index && index < 55 ? new Pair<>("Cool Ringtones Free Download", 3) : (55 <= index && index < 80 ? new Pair<>("Sound Effects Ringtones Free", 4) : new Pair<>("None", 0)));
            }
            // Reached only for indices 0 to 24, the bundled entries.
            return new Pair<>("Gangster Ringtones Free", 1);
        }
    }

}
