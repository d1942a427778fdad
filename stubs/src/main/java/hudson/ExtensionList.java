package hudson;

import java.util.Map;

/**
 * Stands in for the Jenkins API class {@code hudson.ExtensionList}: the registered extensions of
 * one kind.
 */
public class ExtensionList<T> {

    private final Map<Class<?>, ? extends T> byType;

    public ExtensionList(final Map<Class<?>, ? extends T> byType) {
        this.byType = byType;
    }

    /**
     * @return the extension of exactly that class, null when none is registered
     */
    public <U extends T> U get(final Class<U> type) {
        return type.cast(byType.get(type));
    }
}
