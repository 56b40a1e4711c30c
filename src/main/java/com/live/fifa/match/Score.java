/*
 * Carries six text values (place, state, team1, team2, po1, po2) that can be passed between
 * Android components in a Parcel. writeToParcel and the Parcel constructor move them in one fixed
 * order. equals and hashCode compare all six, treating null as a value of its own.
 */
package com.live.fifa.match;

import android.os.Parcel;
import android.os.Parcelable;

public class Score implements Parcelable
{
    private String place;
    private String state;
    private String team1;
    private String team2;
    private String po1;

    public String getPo2() {
        return po2;
    }

    public void setPo2(String po2) {
        this.po2 = po2;
    }

    public String getPo1() {
        return po1;
    }

    public void setPo1(String po1) {
        this.po1 = po1;
    }

    private String po2;


    public String getTeam2() {
        return team2;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public String getTeam1() {
        return team1;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }



    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    /**
     * The write order here is the read order in Score(Parcel). A field added to one must be added
     * to the other at the same position, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.place);
        dest.writeString(this.state);
        dest.writeString(this.team1);
        dest.writeString(this.team2);
        dest.writeString(this.po1);
        dest.writeString(this.po2);
    }

    public Score() {
    }

    /**
     * Reached through CREATOR when a Parcel is unpacked.
     */
    protected Score(Parcel in) {
        this.place = in.readString();
        this.state = in.readString();
        this.team1 = in.readString();
        this.team2 = in.readString();
        this.po1 = in.readString();
        this.po2 = in.readString();

    }

    /**
     * Android looks up this public static CREATOR by name to rebuild single Score objects and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<Score> CREATOR = new Parcelable.Creator<Score>() {
        @Override
        public Score createFromParcel(Parcel source) {
            return new Score(source);
        }

        @Override
        public Score[] newArray(int size) {
            return new Score[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Score note = (Score) o;

        // A field matches when both sides are null or when equals holds, so two Scores made with
        // the no-argument constructor are equal.
        return !(place != null ? !place.equals(note.place) : note.place != null)
                && !(state != null ? !state.equals(note.state) : note.state != null)
                && !(team1!= null ? !team1.equals(note.team1) : note.team1 != null)
                && !(team2 != null ? !team2.equals(note.team2) : note.team2 != null)
                && !(po1 != null ? !po1.equals(note.po1) : note.po1 != null)
                && !(po2 != null ? !po2.equals(note.po2) : note.po2 != null);
    }


    @Override
    public int hashCode() {
        // Null fields count as 0 and each step multiplies by 31, so Scores that are equal by
        // equals get the same hash; changing a field through a setter changes the hash.
        int result = place != null ? place.hashCode() : 0;
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (team1 != null ? team1.hashCode() : 0);
        result = 31 * result + (team2 != null ? team2.hashCode() : 0);
        result = 31 * result + (po1 != null ? po1.hashCode() : 0);
        result = 31 * result + (po2 != null ? po2.hashCode() : 0);
        return result;
    }
}
