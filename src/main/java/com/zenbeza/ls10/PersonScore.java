package com.zenbeza.ls10;

/**
 * A name and score pair for the rankings; objects compare by score only, so sorting them puts the
 * lowest score first.
 */
public class PersonScore implements Comparable {

    /**
     * The name of the person.
     */
    private String person;

    /**
     * The score reached by the person.
     */
    private int score;

    /**
     * True if the actual score is new.
     */
    private Boolean newPerson;

    /**
     * The constructor of the object
     *
     * @param person    the name of the person reached the score
     * @param score     the score the person reached
     * @param newPerson true if the score is new
     */
    public PersonScore(String person, int score, Boolean newPerson) {

        this.person = person;
        this.score = score;
        this.newPerson = newPerson;

    }

    /**
     * Return the name of the actual person.
     *
     * @return the name of the person.
     */
    public String getPerson() {
        return person;
    }

    /**
     * Return the score reached by the specific person.
     *
     * @return the score of the person.
     */
    public int getScore() {
        return score;
    }

    /**
     * Return true if the actual score is new.
     *
     * @return the actual score is new.
     */
    public Boolean getNewPerson() {
        return newPerson;
    }

    @Override
    /**
     * Comparing object for rank the scores.
     */    public int compareTo(Object another) {

        // Scores are compared with explicit checks, not by subtraction, so the sign can never
        // overflow; equal scores give 0 whatever the names.
        return this.score == ((PersonScore) another).score ? 0 : (this.score > ((PersonScore) another).score ? 1 : -1);

    }
}
