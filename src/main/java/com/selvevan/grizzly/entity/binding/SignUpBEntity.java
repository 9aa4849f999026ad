/*
 * Plain mutable holder with one getter and setter per field. Nothing is validated here, so an
 * empty name, email or password stays as typed until the request is built from it.
 */
package com.selvevan.grizzly.entity.binding;

import com.selvevan.grizzly.enums.TypeEnum;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * What the sign-up form holds; it travels as JSON ("userdata") from the sign-up screen to the login
 * screen, and SignUpSEntity builds the request from it.
 */
public class SignUpBEntity {
    /**
     * The strings start empty, so their getters return "" rather than null unless a setter is
     * given null.
     */
    private String firstName = "";
    private String email = "";
    private String password = "";
    private String about = "";
    /** The picker opens on 1 January 1990, as the step screen's does. */
    private Date birthday = new GregorianCalendar(1990, 0, 1).getTime();
    /**
     * Has no default, so getType returns null until setType is called; metricUnits starts false.
     */
    private TypeEnum type;
    private boolean metricUnits;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public Date getBirthdayDate() {
        // Returns the stored Date itself, so changing that object also changes the form's
        // birthday.
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    public boolean getMetricUnits() {
        return metricUnits;
    }

    public void setMetricUnits(boolean metricUnits) {
        this.metricUnits = metricUnits;
    }
}
