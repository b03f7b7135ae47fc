/*
 * Maps rows of the Room table tbl_other to objects holding a text id, a word and a frequency.
 * Unlike the numeric-key tables, the primary key here is a String, so every row needs a non-null
 * text id.
 */
package com.velvazo.keyboard.RoomTables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tbl_other")
public class DictOther {
    /**
     * Room requires a non-primitive primary key to be marked non-null, so the id column is created
     * NOT NULL.
     */
    @NonNull
    @PrimaryKey()
    @ColumnInfo(name = "id")
    private String id;

    @ColumnInfo(name = "word")
    private String word;
    @ColumnInfo(name = "frequency")
    private long frequency;

    public DictOther() {
    }

    /**
     * Copies id, word and frequency from the given row into this new object.
     */
    public DictOther(DictOther other) {
        this.id = other.id;
        this.word = other.word;
        this.frequency = other.frequency;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(String id) {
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
