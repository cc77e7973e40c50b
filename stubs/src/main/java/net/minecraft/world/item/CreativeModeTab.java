// Stand-in for Minecraft's CreativeModeTab: a titled creative inventory tab with an icon and its entries.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) {
        title = b.title;
        icon = b.icon;
        generator = b.generator;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component title() {
        return title;
    }

    public ItemStack icon() {
        return icon.get();
    }

    /** The tab's entries in the order its generator gives them. */
    public List<ItemStack> entries() {
        List<ItemStack> out = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), item -> out.add(new ItemStack(item)));
        return out;
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator generator;

        public Builder m_257941_(Component title) { // title
            this.title = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) { // icon
            this.icon = icon;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) { // displayItems
            this.generator = generator;
            return this;
        }

        /**
         * Unset parts stay null, so entries() or icon() then throw; vanilla's builder defaults to
         * an empty generator and an empty icon.
         */
        public CreativeModeTab m_257652_() { // build
            return new CreativeModeTab(this);
        }
    }

    /**
     * Empty here; vanilla's carries the enabled features and the op-items flag.
     */
    public static class ItemDisplayParameters {
    }

    public interface Output {
        void m_246326_(ItemLike item); // accept
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }
}
