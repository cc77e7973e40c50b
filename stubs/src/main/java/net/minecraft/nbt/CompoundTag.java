// Stand-in for Minecraft's CompoundTag: named values, written and read as SNBT text ({a:1b,b:"x",c:5L}).
package net.minecraft.nbt;

import java.util.*;
import java.util.stream.Collectors;

public class CompoundTag {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public void m_128405_(String k, int v) { map.put(k, v); } // putInt
    public void m_128356_(String k, long v) { map.put(k, v); } // putLong
    public void m_128359_(String k, String v) { map.put(k, v); } // putString
    public void m_128379_(String k, boolean v) { map.put(k, (byte) (v ? 1 : 0)); } // putBoolean
    /**
     * This gives the replaced value only when it was a compound and null otherwise, while
     * Minecraft returns whatever tag was replaced.
     */
    public CompoundTag m_128365_(String k, CompoundTag v) { return map.put(k, v) instanceof CompoundTag t ? t : null; } // put
    private Number num(String k) { return map.get(k) instanceof Number n ? n : 0; }
    public int m_128451_(String k) { return num(k).intValue(); } // getInt
    public long m_128454_(String k) { return num(k).longValue(); } // getLong
    public boolean m_128471_(String k) { return num(k).byteValue() != 0; } // getBoolean
    public String m_128461_(String k) { return map.get(k) instanceof String s ? s : ""; } // getString
    public CompoundTag m_128469_(String k) { return map.get(k) instanceof CompoundTag t ? t : new CompoundTag(); } // getCompound
    public boolean m_128441_(String k) { return map.containsKey(k); } // contains
    public void m_128473_(String k) { map.remove(k); } // remove
    public Set<String> m_128431_() { return map.keySet(); } // getAllKeys

    public CompoundTag m_6426_() { // copy
        CompoundTag c = new CompoundTag();
        map.forEach((k, v) -> c.map.put(k, v instanceof CompoundTag t ? t.m_6426_() : v));
        return c;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && t.map.equals(map); }
    @Override public int hashCode() { return map.hashCode(); }

    @Override
    public String toString() {
        return map.entrySet().stream().map(e -> (e.getKey().matches("[A-Za-z0-9_.+-]+") ? e.getKey() : quote(e.getKey()))
                + ":" + write(e.getValue())).collect(Collectors.joining(",", "{", "}"));
    }

    private static String write(Object v) {
        // Strings are always double-quoted here, while Minecraft switches to single quotes when
        // the text holds a double quote.
        return v instanceof String s ? quote(s) : v + (v instanceof Byte ? "b" : v instanceof Long ? "L" : "");
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Stand-in: reads the text toString writes (bytes 1b, ints, longs 5L, "strings", nested {}). */
    public static CompoundTag parse(String text) {
        // Whitespace is trimmed only at the ends, while Minecraft's SNBT parser also skips it
        // between tokens and reads more tag types.
        return (CompoundTag) new Reader(text).value();
    }

    private static final class Reader {
        private final String s;
        private int i;

        Reader(String s) {
            this.s = s.trim();
        }

        Object value() {
            char c = s.charAt(i);
            if (c == '"') return quoted();
            if (c != '{') {
                int start = i;
                while (",}".indexOf(s.charAt(i)) < 0) i++;
                String t = s.substring(start, i), n = t.substring(0, t.length() - 1);
                return t.endsWith("b") ? (Object) Byte.parseByte(n) : t.endsWith("L") ? (Object) Long.parseLong(n) : (Object) Integer.parseInt(t);
            }
            CompoundTag t = new CompoundTag();
            if (s.charAt(++i) == '}') { i++; return t; }
            do {
                int start = i;
                String key = s.charAt(i) == '"' ? quoted() : s.substring(start, i = s.indexOf(':', i));
                i++;
                t.map.put(key, value());
            } while (s.charAt(i++) == ',');
            return t;
        }

        private String quoted() {
            StringBuilder b = new StringBuilder();
            i++;
            for (char c; (c = s.charAt(i++)) != '"'; ) b.append(c == '\\' ? s.charAt(i++) : c);
            return b.toString();
        }
    }
}
