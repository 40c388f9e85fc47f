/*
 * Plain holder of the user's sex, birth year and region, where an empty string or 0 marks a value
 * as unset.
 */
package com.zenvitec.buzzad.sdk;

/**
 * What the host app tells the offerwall about its user; empty values are not sent.
 */
public class UserProfile {
    private String sex = "";
    private int yearOfBirth = 0;
    private String region = "";

    public String getSex() {
        return sex;
    }

    /** "M" or "F". */
    public void setSex(String sex) {
        // Null becomes an empty string, so the getter never returns null; the value is not checked
        // against M or F.
        this.sex = sex == null ? "" : sex;
    }

    public int getYearOfBirth() {
        return yearOfBirth;
    }

    public void setYearOfBirth(int yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region == null ? "" : region;
    }
}
