// Stand-in for Minecraft's EntityType: factory, size and id of a kind of entity; vanilla kinds register themselves.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Cow> COW = vanilla("cow", Builder.m_20704_(Cow::new, MobCategory.CREATURE).m_20699_(0.9f, 1.4f));
    public static final EntityType<Villager> VILLAGER = vanilla("villager", Builder.m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6f, 1.95f));
    public static final EntityType<WanderingTrader> WANDERING_TRADER = vanilla("wandering_trader", Builder.m_20704_(WanderingTrader::new, MobCategory.CREATURE).m_20699_(0.6f, 1.95f));
    public static final EntityType<Zombie> ZOMBIE = vanilla("zombie", Builder.m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6f, 1.95f));
    public static final EntityType<Player> PLAYER = vanilla("player", Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6f, 1.8f));
    public static final EntityType<ItemEntity> ITEM = vanilla("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25f, 0.25f));

    private final EntityFactory<T> factory;
    private final float width, height;
    private final String id;

    private EntityType(EntityFactory<T> factory, float width, float height, String id) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_("minecraft:" + name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    public T m_20615_(Level level) { // create
        return factory == null ? null : factory.m_20721_(this, level);
    }

    public String id() { return id; }
    public float width() { return width; }
    public float height() { return height; }

    @Override
    public String toString() {
        return id;
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level); // create
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f, height = 1.8f;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category argument is dropped here; Minecraft's builder keeps it for the built type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { // of
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) { // sized
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * This and the next two setters ignore their value, where Minecraft's builder stores it.
         */
        public Builder<T> m_20702_(int range) { // clientTrackingRange
            return this;
        }

        public Builder<T> m_20717_(int interval) { // updateInterval
            return this;
        }

        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            return this;
        }

        public EntityType<T> m_20712_(String id) { // build
            return new EntityType<>(factory, width, height, id);
        }
    }
}
