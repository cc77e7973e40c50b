// Stand-in for GeckoLib's RawAnimation: the names of the animations to play, in order.
package software.bernie.geckolib.core.animation;

import java.util.*;

public final class RawAnimation {
    private final List<String> stages = new ArrayList<>();

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        stages.add(animationName);
        return this;
    }

    public List<String> animationNames() {
        return stages;
    }
}
