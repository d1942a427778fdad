package hudson.model;

/**
 * Stands in for the Jenkins API class {@code hudson.model.Descriptor}: the configuration and form
 * checks of a kind of object.
 */
public abstract class Descriptor<T> {

    /**
     * The class this descriptor describes.
     */
    public final transient Class<? extends T> clazz;

    protected Descriptor(final Class<? extends T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Reads the saved configuration. The stand-in has no JENKINS_HOME: nothing was saved, so
     * nothing is read.
     */
    public synchronized void load() {
    }

    /**
     * Saves the configuration. The stand-in has no JENKINS_HOME: nothing is persisted.
     */
    public synchronized void save() {
    }

    public String getDisplayName() {
        return clazz.getSimpleName();
    }
}
