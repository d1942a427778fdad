package hudson;

/**
 * Stands in for the Jenkins API class {@code hudson.PluginWrapper}: what is known of an installed
 * plug-in.
 */
public class PluginWrapper {

    private final String version;

    public PluginWrapper(final String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
