// Stand-in for Minecraft's SynchedEntityData: an entity's synced values (client and server share the object).
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
    private static int nextId;
    private final Map<Integer, Object> values = new HashMap<>();

    /**
     * One global counter ignoring owner, unlike vanilla, which numbers ids per entity class
     * hierarchy.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, EntityDataSerializer<T> serializer) { // defineId
        return new EntityDataAccessor<>(nextId++);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { // define
        if (values.putIfAbsent(key.m_135015_(), value) != null) throw new IllegalArgumentException("Duplicate id " + key.m_135015_());
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { // get
        if (!values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Unknown data id " + key.m_135015_());
        return (T) values.get(key.m_135015_());
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { // set
        m_135370_(key);
        values.put(key.m_135015_(), value);
    }
}
