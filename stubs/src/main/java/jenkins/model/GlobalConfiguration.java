package jenkins.model;

import hudson.ExtensionList;
import hudson.model.Descriptor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the Jenkins API class {@code jenkins.model.GlobalConfiguration}: a section of the
 * system configuration. Jenkins registers them on start; here the host does.
 */
public abstract class GlobalConfiguration extends Descriptor<GlobalConfiguration> {

    private static final Map<Class<?>, GlobalConfiguration> REGISTERED = new ConcurrentHashMap<>();

    protected GlobalConfiguration() {
        super(GlobalConfiguration.class);
    }

    /**
     * @return the registered configurations
     */
    public static ExtensionList<GlobalConfiguration> all() {
        return new ExtensionList<>(REGISTERED);
    }

    /**
     * Registers the configuration in place of one of the same class.
     */
    public static void register(final GlobalConfiguration configuration) {
        REGISTERED.put(configuration.getClass(), configuration);
    }
}
