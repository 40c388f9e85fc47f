/*
 * Stand-in for hh.AdError of the Covi video-ad SDK (no registry serves it): the error a Covi ad request ends with,
 * a code ("E001".."E004" bad parameters, "E100" no fill, others unknown) and a message.
 */
package hh;

public final class AdError {
    private final String code;
    private final String message;

    public AdError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
