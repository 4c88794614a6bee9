/*
 * Contract for a spectrum record: a numeric ID whose setter may reject a value, a score, equality
 * and a text form.
 */
package com.ralvolin.record;

import com.ralvolin.exception.IllegalIDException;

/**
 * This interface is for Spectrum Record.
 *
 **/
public interface Record {

    public void setId(double id) throws IllegalIDException;
    public double getId();
    public void setScore(double score);
    public double getScore();
    public boolean equals(Object anObject);
    public String toString();
}
