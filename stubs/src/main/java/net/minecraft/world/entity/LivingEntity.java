// Stand-in for Minecraft's LivingEntity: health from attributes, hurt and death with drops, effects, equipment.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.client.main.Out;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.get(type);
        health = m_21233_();
    }

    public double attribute(Attribute attribute) {
        return attributes.value(attribute);
    }

    public float m_21233_() { return (float) attribute(Attributes.f_22276_); } // getMaxHealth
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); } // setHealth
    public RandomSource m_217043_() { return f_19796_; } // getRandom
    /**
     * Fixed false here, while Minecraft checks for ladders and vines at the feet, so the climb in
     * move never fires.
     */
    public boolean m_6147_() { return false; } // onClimbable
    protected boolean m_6125_() { return true; } // shouldDropLoot
    public boolean m_6149_() { return true; } // shouldDropExperience

    @Override
    public boolean m_6084_() { // isAlive
        return super.m_6084_() && health > 0;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        // No hurt cooldown here: each call takes the full amount, where Minecraft ignores or
        // reduces hits during the ticks after one.
        if (m_9236_().f_46443_ || dead || isRemoved() || m_20147_()) return false;
        Entity by = source.m_7639_();
        Out.line("entity", name() + " hurt " + Level.num(amount) + " by " + source.m_19385_() + (by == null ? "" : " " + by.name()));
        health = Math.max(0, health - amount);
        if (health <= 0) die(source);
        return true;
    }

    @Override
    public void m_6074_() { // kill
        if (dead || isRemoved()) return;
        health = 0;
        die(new DamageSource("genericKill", null));
    }

    /** Posts LivingDropsEvent with the drops, spawns them unless it is cancelled, and removes this entity. */
    protected void die(DamageSource source) {
        dead = true;
        List<ItemEntity> drops = new ArrayList<>();
        // The list starts empty since no loot table or equipment is rolled, and removal is
        // immediate, where Minecraft drops both and keeps the body for a death animation.
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops))) drops.forEach(m_9236_()::m_7967_);
        remove(RemovalReason.KILLED);
    }

    public void m_147240_(double strength, double x, double z) { // knockback
        Vec3 dir = new Vec3(x, 0, z).m_82541_();
        Vec3 m = m_20184_();
        m_20334_(m.f_82479_ / 2 - dir.f_82479_ * strength, m_20096_() ? Math.min(0.4, m.f_82480_ / 2 + strength) : m.f_82480_,
                m.f_82481_ / 2 - dir.f_82481_ * strength);
        f_19812_ = true;
    }

    public boolean m_7292_(MobEffectInstance e) { // addEffect
        Out.line("effect", name() + " " + e.m_19544_().id() + " " + e.m_19557_() + " " + e.m_19564_());
        return true;
    }

    public boolean m_142582_(Entity other) { // hasLineOfSight
        return m_9236_().m_45547_(new ClipContext(m_146892_(), other.m_146892_(), ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) { // setItemInHand
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); } // getMainHandItem

    @Override
    protected void move() {
        if (f_19862_ && m_6147_()) m_20334_(m_20184_().f_82479_, 0.2, m_20184_().f_82481_);
        super.move();
    }

    /** Speed attribute, the base of a walking step per tick. */
    public double speed() {
        return attribute(Attributes.f_22279_);
    }
}
