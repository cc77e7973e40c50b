// Stand-in for GeckoLib's AnimationState: what a controller's predicate is given (the stand-in never runs predicates).
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
}
