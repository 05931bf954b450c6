package com.meltalio.gangsterringtonesfree.data;

import androidx.room.Dao;
import androidx.room.Insert;

import java.util.List;

@Dao
public interface RingtoneDao {
    @Insert(onConflict = 1)
    void insertAll(List<Ringtone> ringtones);
}
