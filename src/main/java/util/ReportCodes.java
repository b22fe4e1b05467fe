/* Part of the second billing channel's client library, which no registry here serves: written from its screens' calls. */
package util;

/** The code that a payment step is reported under. */
public final class ReportCodes {

    public static String of(int step) {
        return String.valueOf(step);
    }
}
