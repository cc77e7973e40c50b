// Stand-in for Minecraft's AttributeSupplier: the base stat values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) {
        this.values = values;
    }

    public double value(Attribute attribute) {
        // A missing attribute gives its default here, unlike Minecraft, which throws
        // IllegalArgumentException.
        return values.getOrDefault(attribute, attribute.defaultValue());
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        public Builder m_22268_(Attribute attribute, double value) { // add
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier m_22265_() { // build
            return new AttributeSupplier(new HashMap<>(values));
        }
    }
}
