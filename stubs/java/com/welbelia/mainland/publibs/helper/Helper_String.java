// Stand-in for the maker's mainland publibs (helper): string checks.
package com.welbelia.mainland.publibs.helper;

public class Helper_String {
    /** True when the text holds at least one letter and one digit and nothing but ASCII letters and digits. */
    public static boolean isLetterDigit(String text) {
        return text != null && text.matches("^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$");
    }
}
