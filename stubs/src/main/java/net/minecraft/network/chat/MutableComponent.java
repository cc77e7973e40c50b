// Stand-in for Minecraft's MutableComponent: a component whose colour and formats can be set.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;
    private ChatFormatting color;
    private final EnumSet<ChatFormatting> formats = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) { // withStyle
        // Unlike vanilla, RESET does not clear the colour and formats already set.
        if (format.isColour()) color = format;
        else formats.add(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) { // withStyle
        for (ChatFormatting f : formats) m_130940_(f);
        return this;
    }

    @Override
    public String getString() {
        return key == null ? text : Language.getInstance().format(key, args);
    }

    @Override
    public String describe() {
        StringJoiner names = new StringJoiner(", ", " (", ")").setEmptyValue("");
        if (color != null) names.add(color.name().toLowerCase(Locale.ROOT));
        formats.forEach(f -> names.add(f.name().toLowerCase(Locale.ROOT)));
        return getString() + names;
    }
}
