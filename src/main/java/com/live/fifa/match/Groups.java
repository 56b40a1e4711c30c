/*
 * A plain data holder for one group read from the database, filled through the empty constructor
 * and the setters rather than a full constructor, and compared by value through equals and
 * hashCode.
 */
package com.live.fifa.match;

/**
 * One group of the "Groups" database node: its name, four teams and their flag image URLs f1..f4.
 * equals and hashCode cover all nine fields, so groupAdapter.updateList can compare lists.
 */
public class Groups {
    private String group;
    private String team1;
    private String team2;
    private String team3;
    private String team4;
    private String f1;
    private String f2;
    private String f3;
    private String f4;

    /**
     * Kept public and empty: MainActivity builds each Groups with getValue(Groups.class), which
     * needs a no-argument constructor and then fills the fields through the setters.
     */
    public Groups() {
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getTeam1() {
        return team1;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public String getTeam2() {
        return team2;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public String getTeam3() {
        return team3;
    }

    public void setTeam3(String team3) {
        this.team3 = team3;
    }

    public String getTeam4() {
        return team4;
    }

    public void setTeam4(String team4) {
        this.team4 = team4;
    }

    public String getF1() {
        return f1;
    }

    public void setF1(String f1) {
        this.f1 = f1;
    }

    public String getF2() {
        return f2;
    }

    public void setF2(String f2) {
        this.f2 = f2;
    }

    public String getF3() {
        return f3;
    }

    public void setF3(String f3) {
        this.f3 = f3;
    }

    public String getF4() {
        return f4;
    }

    public void setF4(String f4) {
        this.f4 = f4;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Groups, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        Groups note = (Groups) o;

        // Each clause is true when both fields are null or both hold equal strings; a null against
        // a non-null makes the whole result false. For example, group "A" with every other field
        // null equals another such object, but not one whose team1 is "Russia".
        return !(group != null ? !group.equals(note.group) : note.group != null)
                && !(team1 != null ? !team1.equals(note.team1) : note.team1 != null)
                && !(team2 != null ? !team2.equals(note.team2) : note.team2 != null)
                && !(team3 != null ? !team3.equals(note.team3) : note.team3 != null)
                && !(team4 != null ? !team4.equals(note.team4) : note.team4 != null)
                && !(f1 != null ? !f1.equals(note.f1) : note.f1 != null)
                && !(f2 != null ? !f2.equals(note.f2) : note.f2 != null)
                && !(f3 != null ? !f3.equals(note.f3) : note.f3 != null)
                && !(f4 != null ? !f4.equals(note.f4) : note.f4 != null);
    }

    @Override
    public int hashCode() {
        // Uses the same nine fields in the same order as equals, counts null as 0, and multiplies
        // by 31 at each step, with int overflow wrapping. All-null fields give 0; group "A" alone
        // gives 65 multiplied by 31 eight times, wrapped to an int.
        int result = group != null ? group.hashCode() : 0;
        result = 31 * result + (team1 != null ? team1.hashCode() : 0);
        result = 31 * result + (team2 != null ? team2.hashCode() : 0);
        result = 31 * result + (team3 != null ? team3.hashCode() : 0);
        result = 31 * result + (team4 != null ? team4.hashCode() : 0);
        result = 31 * result + (f1 != null ? f1.hashCode() : 0);
        result = 31 * result + (f2 != null ? f2.hashCode() : 0);
        result = 31 * result + (f3 != null ? f3.hashCode() : 0);
        result = 31 * result + (f4 != null ? f4.hashCode() : 0);
        return result;
    }
}
