// Stand-in for Forge's Event: base of every posted event, with its cancel flag.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCancelable() { return false; }
    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException(getClass().getSimpleName() + " is not cancelable");
        canceled = cancel;
    }
}
