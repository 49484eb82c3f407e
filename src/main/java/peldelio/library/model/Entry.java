/*
 * Pairs a name with an integer index in public, mutable fields.
 */
package peldelio.library.model;

public class Entry {

    /**
     * Null until assigned, since no constructor sets it.
     */
    public String name;
    /**
     * Zero until assigned.
     */
    public int index;

}
