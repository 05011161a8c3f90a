/*
 * Three static helpers around StringBuilder: concat appends all parts to a new builder and returns
 * the text, while appendAndBuild also leaves the parts in the builder it was given.
 */
package common.text;

/**
 * String building helpers.
 */
public class SettingsManager {

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /**
     * A null part is appended as the text null.
     */
    public static String appendAndBuild(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concat(String... parts) {
        return appendAndBuild(new StringBuilder(), parts);
    }
}
