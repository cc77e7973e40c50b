// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.client.main.Out;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null); // EMPTY
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() { // getItem
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_41619_() { // isEmpty
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public boolean m_150930_(Item other) { // is
        return m_41720_() == other;
    }

    public int m_41613_() { // getCount
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) { // setCount
        this.count = count;
    }

    public void m_41769_(int n) { // grow
        count += n;
    }

    public void m_41774_(int n) { // shrink
        count -= n;
    }

    public ItemStack m_41620_(int n) { // split
        int k = Math.min(n, m_41613_());
        if (k <= 0) return f_41583_;
        ItemStack part = m_41777_();
        part.count = k;
        count -= k;
        return part;
    }

    public int m_41741_() { // getMaxStackSize
        return m_41720_().m_41459_();
    }

    public boolean m_41782_() { // hasTag
        // A present but empty tag counts here; vanilla hasTag also needs the tag to be non-empty.
        return !m_41619_() && tag != null;
    }

    public CompoundTag m_41783_() { // getTag
        return tag;
    }

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public ItemStack m_41777_() { // copy
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) { // isSameItemSameTags
        if (a.m_41720_() != b.m_41720_()) return false;
        return a.m_41782_() ? b.m_41782_() && a.tag.equals(b.tag) : !b.m_41782_();
    }

    public CompoundTag m_41739_(CompoundTag out) { // save
        out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        // Count is written as an int and read back as one below; vanilla stores it as a byte.
        out.m_128405_("Count", m_41613_());
        if (m_41782_()) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) { // of
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }

    /** For the console's give: id like "minecraft:written_book", tag text like "{belnoro_cursed:1b}" or null. */
    public static ItemStack fromCommand(String id, int count, String tagText) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null || item == Items.f_41852_) throw new IllegalArgumentException("Unknown item '" + id + "'");
        ItemStack stack = new ItemStack(item, count);
        if (tagText != null && !tagText.isBlank())
            stack.tag = CompoundTag.parse(tagText.replaceAll("\\s+(?=([^\"]*\"[^\"]*\")*[^\"]*$)", ""));
        return stack;
    }

    /** Console `inv`: each non-empty slot (main 0-35, armour, offhand) with its name, id and appendHoverText lines. */
    public static void printInventory(Player player) {
        Inventory inv = player.m_150109_();
        String[] armour = {"feet", "legs", "chest", "head", "offhand"};
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack s = inv.m_8020_(i);
            if (s.m_41619_()) continue;
            List<Component> lines = new ArrayList<>(List.of(Component.m_237115_(s.m_41720_().descriptionId())));
            s.m_41720_().m_7373_(s, player.m_9236_(), lines, TooltipFlag.NORMAL);
            Out.line("inv", (i < 36 ? "slot " + i + (i == inv.selected ? " (held)" : "") : armour[i - 36]) + ": " + s.m_41613_()
                    + " " + lines.get(0).describe() + " (" + ForgeRegistries.ITEMS.getKey(s.m_41720_()) + ")");
            for (Component line : lines.subList(1, lines.size())) Out.line("inv", "  " + line.describe());
        }
    }

    /** Console `tabs`: each creative tab's id, title and icon, then its entries in order. */
    public static void printTabs() {
        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
            Out.line("tab", ForgeRegistries.CREATIVE_MODE_TABS.getKey(tab) + " title \"" + tab.title().getString() + "\" icon "
                    + ForgeRegistries.ITEMS.getKey(tab.icon().m_41720_()));
            List<ItemStack> entries = tab.entries();
            for (int i = 0; i < entries.size(); i++)
                Out.line("tab", "  " + (i + 1) + ". " + ForgeRegistries.ITEMS.getKey(entries.get(i).m_41720_()));
        }
    }
}
