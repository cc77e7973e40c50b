// Stand-in for Forge's OnlyIn: marks side-only code; informational here.
package net.minecraftforge.api.distmarker;

import java.lang.annotation.*;

@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
public @interface OnlyIn {
    Dist value();
}
