/*
 * Mutable holder for two strings, read and replaced through plain getters and setters; either
 * string may be null.
 */
package unnamed;

public class StringPair {

    private String firstValue;
    private String secondValue;

    public StringPair(String first, String second) {
        this.firstValue = first;
        this.secondValue = second;
    }

    public String getSecond() {
        return secondValue;
    }

    public String getFirst() {
        return firstValue;
    }

    public void setSecond(String value) {
        secondValue = value;
    }

    public void setFirst(String value) {
        firstValue = value;
    }
}
