// Stand-in for Forge's ForgeConfigSpec: int values with ranges and comments, loaded from a TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.main.Out;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<IntValue> values;
    private final Map<List<String>, String> sectionComments;

    private ForgeConfigSpec(List<IntValue> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /** Stand-in: reads the file (writing defaults and comments when missing), resets bad values, saves if changed. */
    public void load(Path file) throws IOException {
        boolean changed = !Files.exists(file);
        Files.createDirectories(file.getParent());
        com.electronwill.nightconfig.core.Config.setInsertionOrderPreserved(true); // tables read back keep the file's order
        try (CommentedFileConfig cfg = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
            cfg.load();
            for (IntValue v : values) {
                Object raw = cfg.get(v.path);
                boolean valid = (raw instanceof Integer || raw instanceof Long) && ((Number) raw).longValue() >= v.min && ((Number) raw).longValue() <= v.max;
                if (raw != null && !valid)
                    Out.line("load", "warning: config " + String.join(".", v.path) + " = " + raw + " is out of range " + v.min + " ~ " + v.max + ", reset to " + v.def);
                // An out-of-range number is reset to the default here, whereas Forge's range check
                // clamps it to the nearest bound and uses the default only for a wrong type.
                if (!valid) cfg.set(v.path, v.def);
                changed |= !valid;
                v.value = ((Number) cfg.get(v.path)).intValue();
                cfg.setComment(v.path, " " + v.comment + "\n Range: " + v.min + " ~ " + v.max);
            }
            sectionComments.forEach((path, c) -> cfg.setComment(path, " " + c));
            if (changed) cfg.save();
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<IntValue> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String text) {
            comment = text;
            return this;
        }

        public Builder push(String name) {
            // A dotted name stays one path part here, whereas Forge's push splits it at the dots
            // into nested sections.
            path.add(name);
            if (comment != null) sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            IntValue v = new IntValue(p, def, min, max, comment == null ? name : comment);
            comment = null;
            values.add(v);
            return v;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T t = consumer.apply(this);
            return Pair.of(t, new ForgeConfigSpec(values, sectionComments));
        }
    }

    public static class IntValue implements Supplier<Integer> {
        private final List<String> path;
        private final int def, min, max;
        private final String comment;
        private Integer value;

        IntValue(List<String> path, int def, int min, int max, String comment) {
            this.path = path;
            this.def = def;
            this.min = min;
            this.max = max;
            this.comment = comment;
        }

        @Override
        public Integer get() {
            if (value == null) throw new IllegalStateException("Config value " + String.join(".", path) + " read before the config was loaded");
            return value;
        }
    }
}
