/*
 * Declares the one write the data layer needs: a batch insert that replaces any row whose key
 * already exists.
 */
package com.meltalio.gangsterringtonesfree.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import java.util.List;

@Dao
public interface RingtoneDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Ringtone> ringtones);
}
