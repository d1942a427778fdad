package jenkins.model;

import hudson.Plugin;
import hudson.ProxyConfiguration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the Jenkins API class {@code jenkins.model.Jenkins}: the running Jenkins, with the
 * plug-ins and proxy that the host registers.
 */
public final class Jenkins {

    private static final Jenkins INSTANCE = new Jenkins();

    private final Map<String, Plugin> plugins = new ConcurrentHashMap<>();
    private volatile ProxyConfiguration proxy;

    private Jenkins() {
    }

    public static Jenkins get() {
        return INSTANCE;
    }

    /**
     * @return the plug-in of that short name, null when none is installed
     */
    public Plugin getPlugin(final String shortName) {
        return plugins.get(shortName);
    }

    /**
     * Installs a plug-in under its short name.
     */
    public void addPlugin(final String shortName, final Plugin plugin) {
        plugins.put(shortName, plugin);
    }

    /**
     * @return the proxy, null when none is set
     */
    public ProxyConfiguration getProxy() {
        return proxy;
    }

    public void setProxy(final ProxyConfiguration proxy) {
        this.proxy = proxy;
    }
}
