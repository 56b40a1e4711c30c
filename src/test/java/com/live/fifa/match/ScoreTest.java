/*
 * Writes a Score into a Parcel, reads it back through CREATOR, and checks that every field
 * survives, including a null po1. It also checks that equals and hashCode agree.
 */
package com.live.fifa.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

    static Score score(String po2) {
        Score score = new Score();
        score.setPlace("Moscow");
        score.setState("FT");
        score.setTeam1("Russia");
        score.setTeam2("Egypt");
        score.setPo1(null);
        score.setPo2(po2);
        return score;
    }

    @Test
    public void parcelsAllSixFieldsAndComparesByThem() {
        Score score = score("1");
        Parcel parcel = Parcel.obtain();
        score.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading; otherwise createFromParcel would start
        // after the written data.
        parcel.setDataPosition(0);
        Score back = Score.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(score, back);
        assertEquals(score.hashCode(), back.hashCode());
        assertEquals("1", back.getPo2());
        // A Score that differs only in po2 must be unequal.
        assertNotEquals(score, score("3"));
    }
}
