// Stand-in for GeckoLib's entry point: nothing to set up; keeps which animatables sync triggers to clients and the stack ids given out.
package software.bernie.geckolib;

import java.util.*;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class GeckoLib {
    private static final Set<GeoAnimatable> SYNCED = new HashSet<>();
    private static long lastStackId;

    public static void initialize() {
    }

    public static void registerSynced(GeoAnimatable animatable) {
        SYNCED.add(animatable);
    }

    /** Stand-in: whether a server-side trigger for this animatable reaches the client. */
    public static boolean syncs(GeoAnimatable animatable) {
        return SYNCED.contains(animatable);
    }

    /** Stand-in: a stack id above every id seen so far (ids read from saved stacks count as seen). */
    public static long stackId(long seen) {
        lastStackId = Math.max(lastStackId, seen);
        return seen > 0 ? seen : ++lastStackId;
    }
}
