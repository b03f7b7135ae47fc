/*
 * Plain JUnit checks of the Room table classes. They test that EmojiRealm builds its emoji text
 * from code points stored as a string, and that each class's copy constructor carries over the
 * values the test expects.
 */
package com.velvazo.keyboard.RoomTables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RoomTablesTest {

    @Test
    public void emojiTextFromCodePoints() {
        EmojiRealm emoji = new EmojiRealm();
        // Decimal code points joined by '#'; the expected text is both code points in order, and
        // each is above the 16-bit range, so each takes two chars.
        emoji.setCodePoints("128077#127995");
        assertEquals(new String(new int[]{128077, 127995}, 0, 2), emoji.getEmoji());
        // A single value with no '#' gives just that one code point, here a surrogate pair from
        // Character.toChars.
        emoji.setCodePoints("128512");
        assertEquals(new String(Character.toChars(128512)), emoji.getEmoji());
    }

    @Test
    public void copiesHoldTheSourceValues() {
        EmojiRealm emoji = new EmojiRealm();
        emoji.setId(7);
        emoji.setName("thumbs up");
        emoji.setCodePoints("128077");
        emoji.setFrequency(3);
        EmojiRealm emojiCopy = new EmojiRealm(emoji);
        assertEquals(7, emojiCopy.getId());
        assertEquals("128077", emojiCopy.getCodePoints());
        assertEquals(3, emojiCopy.getFrequency());
        // The EmojiRealm copy is expected to leave the name out while keeping the id, code points
        // and frequency.
        assertNull(emojiCopy.getName());

        DictEng eng = new DictEng();
        eng.setId(1);
        eng.setWord("hello");
        eng.setFrequency(5);
        DictEng engCopy = new DictEng(eng);
        assertEquals(1, engCopy.getId());
        assertEquals("hello", engCopy.getWord());
        assertEquals(5, engCopy.getFrequency());

        DictOther other = new DictOther();
        other.setId("de:hallo");
        other.setWord("hallo");
        other.setFrequency(6);
        // DictOther takes a String id, where the other three classes take int ids.
        DictOther otherCopy = new DictOther(other);
        assertEquals("de:hallo", otherCopy.getId());
        assertEquals("hallo", otherCopy.getWord());
        assertEquals(6, otherCopy.getFrequency());

        DictPersonal personal = new DictPersonal();
        personal.setId(2);
        personal.setWord("velvazo");
        personal.setFrequency(9);
        DictPersonal personalCopy = new DictPersonal(personal);
        assertEquals(2, personalCopy.getId());
        assertEquals("velvazo", personalCopy.getWord());
        assertEquals(9, personalCopy.getFrequency());
    }
}
