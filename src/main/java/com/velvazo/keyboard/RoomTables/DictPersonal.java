/*
 * Maps rows of the Room table tbl_personal to objects holding a numeric id, a word and a
 * frequency. The empty constructor and setters let Room fill instances, and the copy constructor
 * duplicates an existing row.
 */
package com.velvazo.keyboard.RoomTables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tbl_personal")
public class DictPersonal {

    /**
     * The id is a primitive long without auto-generation, so it stays 0 unless a caller sets it
     * before insert.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "word")
    private String word;
    @ColumnInfo(name = "frequency")
    private long frequency;

    public DictPersonal() {
    }

    /**
     * Copies all three fields, so the result is a separate object with the same values as the
     * source.
     */
    public DictPersonal(DictPersonal personal) {
        this.id = personal.id;
        this.word = personal.word;
        this.frequency = personal.frequency;
    }

    @NonNull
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
