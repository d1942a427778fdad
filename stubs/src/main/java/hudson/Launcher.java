package hudson;

import hudson.remoting.VirtualChannel;

/**
 * Stands in for the Jenkins API class {@code hudson.Launcher}: holds the channel to the machine
 * that runs the build.
 */
public class Launcher {

    private final VirtualChannel channel;

    /**
     * @param channel the channel, null when the machine is not connected
     */
    public Launcher(final VirtualChannel channel) {
        this.channel = channel;
    }

    public VirtualChannel getChannel() {
        return channel;
    }
}
