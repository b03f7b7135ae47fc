/*
 * Maps rows of the Room table tbl_eng to objects holding a numeric id, a word and a frequency.
 * Room can build instances through the empty constructor and fill the private fields through the
 * setters, while the copy constructor clones an existing row.
 */
package com.velvazo.keyboard.RoomTables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tbl_eng")
public class DictEng {
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "word")
    private String word;
    @ColumnInfo(name = "frequency")
    private long frequency;

    public DictEng() {
    }

    /**
     * Copies all three fields one by one, so the new object holds the same id, word reference and
     * frequency as the source and has no further link to it.
     */
    public DictEng(DictEng eng) {
        this.id = eng.id;
        this.word = eng.word;
        this.frequency = eng.frequency;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @NonNull
    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    @NonNull
    public long getFrequency() {
        return frequency;
    }

    public void setFrequency(long frequency) {
        this.frequency = frequency;
    }
}
