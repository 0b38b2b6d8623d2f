/*
 * Holds a title, description and dialler number, set together by the constructor and then read or
 * replaced one at a time; no value is checked, so a null is stored as given.
 */
package lib.milvik.modal;

public class RenewPolicyDetails {
    /**
     * The fields are public, so code can change them without going through the setters.
     */
    public String title, description, diallerNumber;

    public RenewPolicyDetails(String title, String description, String diallerNumber) {
        this.title = title;
        this.description = description;
        this.diallerNumber = diallerNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getDiallerNumber() {
        return diallerNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiallerNumber(String diallerNumber) {
        this.diallerNumber = diallerNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
