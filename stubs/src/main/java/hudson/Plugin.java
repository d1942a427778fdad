package hudson;

/**
 * Stands in for the Jenkins API class {@code hudson.Plugin}: an installed plug-in.
 */
public class Plugin {

    private final PluginWrapper wrapper;

    public Plugin(final PluginWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public PluginWrapper getWrapper() {
        return wrapper;
    }
}
