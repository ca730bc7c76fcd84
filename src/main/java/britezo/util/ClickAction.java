/*
 * Pairs each click kind with its lowercase action string, read back through getValue.
 */
package britezo.util;

public enum ClickAction {

    RUN_COMMAND("run_command"),
    SUGGEST_COMMAND("suggest_command"),
    OPEN_URL("open_url");

    String value;

    ClickAction(String value) {
        this.value = value;
    }

    String getValue() {
        return value;
    }
}
