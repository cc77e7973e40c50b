// Stand-in for Minecraft's ServerPlayer: the server's player, with the console's right-click, sleep and fall helpers.
package net.minecraft.server.level;

import net.minecraft.client.main.Out;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.*;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_; // server
    public final ServerGamePacketListenerImpl f_8906_; // connection
    private final PlayerAdvancements advancements = new PlayerAdvancements(this);

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        f_8924_ = server;
        f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    public PlayerAdvancements m_8960_() { return advancements; } // getAdvancements
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); } // serverLevel

    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) { // teleportTo
        setLevel(level);
        m_6034_(x, y, z);
        setRot(yaw, pitch);
        m_20256_(Vec3.f_82478_);
        Out.line("entity", name() + " teleported to " + Level.xyz(x, y, z));
    }

    /** Console `use`: RightClickItem, then the held item's use; its resulting stack goes back into the hand. */
    public InteractionResult useItem() {
        ItemStack held = m_21205_();
        // Unlike vanilla, spectator mode and item cooldowns do not block the use here.
        if (held.m_41619_() || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this, InteractionHand.MAIN_HAND)))
            return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> r = held.m_41720_().m_7203_(m_9236_(), this, InteractionHand.MAIN_HAND);
        if (r.m_19095_() != held) m_21008_(InteractionHand.MAIN_HAND, r.m_19095_());
        return r.m_19089_();
    }

    /** Console `useon`: RightClickBlock, then the block's use. */
    public InteractionResult useOn(BlockPos pos) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, InteractionHand.MAIN_HAND, pos)))
            return InteractionResult.PASS;
        BlockState state = m_9236_().m_8055_(pos);
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos);
        // Only the block's use runs; vanilla falls back to the held item's useOn when the block
        // passes.
        return state.m_60734_().m_6227_(state, m_9236_(), pos, this, InteractionHand.MAIN_HAND, hit);
    }

    /** Console `interact`: the entity's right-click handling (a mob's mobInteract). */
    public InteractionResult interactWith(Entity entity) {
        return entity.interact(this, InteractionHand.MAIN_HAND);
    }

    /** Console `sleep`: PlayerSleepInBedEvent decides; prints whether sleeping was allowed. */
    public boolean sleep() {
        // Only the event decides; vanilla also refuses by daytime, distance or nearby monsters.
        PlayerSleepInBedEvent e = new PlayerSleepInBedEvent(this);
        MinecraftForge.EVENT_BUS.post(e);
        Out.line("chat", e.getResultStatus() == null ? name() + " is sleeping" : name() + " cannot sleep (" + e.getResultStatus() + ")");
        return e.getResultStatus() == null;
    }

    /** Console `fall`: LivingFallEvent, then (distance - 3) x multiplier damage when above 0. */
    public void fall(float blocks) {
        LivingFallEvent e = new LivingFallEvent(this, blocks, 1.0f);
        if (MinecraftForge.EVENT_BUS.post(e)) return;
        // No jump-boost reduction, unlike vanilla; e.g. 10 blocks gives ceil(7 × 1.0) = 7 damage.
        float damage = (float) Math.ceil((e.getDistance() - 3) * e.getDamageMultiplier());
        if (damage > 0) m_6469_(m_9236_().m_269111_().fall(), damage);
    }
}
