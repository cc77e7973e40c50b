// Stand-in for Minecraft's DamageSources: the level's factory of damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269549_() { return new DamageSource("onFire", null); } // onFire
    public DamageSource m_269075_(Player player) { return new DamageSource("player", player); } // playerAttack
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", mob); } // mobAttack
    /** Stand-in helpers for the host's own damage. */
    public DamageSource explosion(Entity source) { return new DamageSource("explosion", source); }
    public DamageSource fall() { return new DamageSource("fall", null); }
}
