// Stand-in for Forge's Event: base of every posted event, with cancel flag and result.
package net.minecraftforge.eventbus.api;

public class Event {
    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public boolean isCancelable() { return false; }
    public boolean isCanceled() { return canceled; }
    public Result getResult() { return result; }
    public void setResult(Result value) { result = value; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException(getClass().getSimpleName() + " is not cancelable");
        canceled = cancel;
    }
}
