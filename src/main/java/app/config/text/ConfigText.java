package app.config.text;

/**
 * The built-in session id, used while the server gave none (empty: none built in).
 */
public class ConfigText {
    public static String textValue = "";
}
