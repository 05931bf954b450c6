/*
 * Checks the 80-row catalogue from the repository against categoryFor and against spot values at
 * each boundary. The first test walks every row: indexes 0 to 24 are local files, and from 25 on
 * the rows are remote rewarded ones. The second test probes both ends of each index range and one
 * step outside them.
 */
package com.meltalio.gangsterringtonesfree.data;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import kotlin.Pair;

import org.junit.Test;

/**
 * The built-in catalogue and its categories. Neither uses the context.
 */
public class RingtoneProviderTest {
    @Test
    public void loadsTheEightyCatalogueRingtones() {
        ArrayList<Ringtone> ringtones = RingtoneRepository.Companion.getInstance().loadRingtones(null);
        assertEquals(80, ringtones.size());
        for(int i = 0; i < ringtones.size(); ++i) {
            Ringtone ringtone = ringtones.get(i);
            // Index 25 is the first remote row. For i = 24, remote is false, so locationFilesystem
            // must be set and locationOriginal must be null.
            boolean remote = i >= 25;
            assertEquals("isRewarded of " + i, remote, ringtone.isRewarded());
            assertEquals("locationOriginal of " + i, remote, ringtone.getLocationOriginal() != null);
            assertEquals("locationFilesystem of " + i, !remote, ringtone.getLocationFilesystem() != null);
            // Every row carries -1 as its download id, not null.
            assertEquals(Long.valueOf(-1L), ringtone.getDownloadId());
            // categoryFor returns a (name, index) pair, so the row's two category fields are
            // compared as one pair.
            assertEquals(RingtoneProvider.Companion.categoryFor(i, null), new Pair<>(ringtone.getCategoryName(), ringtone.getCategoryIndex()));
        }
        // Row 24 is the last local row, 25 the first remote one and 79 the last. The trailing
        // space in the first name is part of the expected value.
        assertEquals("Gunshot Bonanza |TopMobile_019.mp3|27", describe(ringtones.get(18)));
        assertEquals("Money Talks|TopMobile_025.mp3|24", describe(ringtones.get(24)));
        assertEquals("Money and Power|https://media.example/ringtones/ringtone_281.mp3|29", describe(ringtones.get(25)));
        assertEquals("Elephant|https://media.example/ringtones/ringtone_150.mp3|6", describe(ringtones.get(79)));
    }

    @Test
    public void categoryForMapsEachRangeAndNoneOutside() {
        Pair<String, Integer> none = new Pair<>("None", 0);
        Pair<String, Integer> gangster = new Pair<>("Gangster Ringtones Free", 1);
        Pair<String, Integer> bonus = new Pair<>("Bonus Ringtones", 2);
        Pair<String, Integer> cool = new Pair<>("Cool Ringtones Free Download", 3);
        Pair<String, Integer> effects = new Pair<>("Sound Effects Ringtones Free", 4);
        // Each range bound and its neighbour: 24 is still Gangster while 25 starts Bonus. -1 and
        // 80 fall outside every range and give None with index 0.
        int[] indices = {-1, 0, 24, 25, 29, 30, 54, 55, 79, 80};
        Object[] expected = {none, gangster, gangster, bonus, bonus, cool, cool, effects, effects, none};
        for(int i = 0; i < indices.length; ++i) {
            assertEquals("index " + indices[i], expected[i], RingtoneProvider.Companion.categoryFor(indices[i], null));
        }
    }

    private static String describe(Ringtone ringtone) {
        // Picks the one location a row has: rewarded rows hold a remote original, the others a
        // filesystem name.
        String location = ringtone.isRewarded() ? ringtone.getLocationOriginal() : ringtone.getLocationFilesystem();
        return ringtone.getFileName() + "|" + location + "|" + ringtone.getLength();
    }
}
