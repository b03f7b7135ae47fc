/*
 * Maps rows of the Room table tbl_emoji to objects with an int id, a name, a frequency and a
 * '#'-separated string of decimal code points. getEmoji turns that string into the displayable
 * emoji text.
 */
package com.velvazo.keyboard.RoomTables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tbl_emoji")
public class EmojiRealm {

    @ColumnInfo(name = "name")
    private String name;
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;

    /**
     * Holds decimal Unicode code points joined by '#', in the order they form the character
     * sequence.
     */
    @ColumnInfo(name = "codepoints")
    public String codePoints;
    @ColumnInfo(name = "frequency")
    private long frequency;

    public EmojiRealm() {
    }

    public EmojiRealm(EmojiRealm emojiRealm) {
        this.id = emojiRealm.id;
        this.codePoints = emojiRealm.codePoints;
        this.frequency = emojiRealm.frequency;
    }

    @NonNull
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setCodePoints(String codePoints) {
        this.codePoints = codePoints;
    }

    @NonNull
    public String getCodePoints() {
        return codePoints;
    }

    /**
     * Splits on '#', parses each part as a decimal int and builds a String from the code points.
     * For example, "65#66" gives [65, 66] and then "AB". An empty part makes parseInt throw
     * NumberFormatException, a null field throws NullPointerException, and a value outside the
     * Unicode range makes the String constructor throw IllegalArgumentException.
     */
    public String getEmoji() {
        String[] codePointsList = this.codePoints.split("#");
        int[] emojiArray = new int[codePointsList.length];
        for (int i = 0; i < codePointsList.length; i++) {
            emojiArray[i] = Integer.parseInt(codePointsList[i]);
        }
        return new String(emojiArray, 0, emojiArray.length);
    }

    @NonNull
    public long getFrequency() {
        return frequency;
    }

    public void setFrequency(long frequency) {
        this.frequency = frequency;
    }
}
