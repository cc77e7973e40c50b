// Stand-in for Minecraft (the client): Dev's local player and level, client ticks, key presses, attacks, frames, logout.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Out;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.*;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.gui.ModListScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final int FULL_BRIGHT = 15728880, NO_OVERLAY = 655360;
    public LocalPlayer f_91074_; // player
    public ClientLevel f_91073_; // level
    public final Font f_91062_ = new Font(); // font
    public Screen f_91080_; // screen
    private final Window window = new Window();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final SoundManager soundManager = new SoundManager();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private HumanoidModel<LivingEntity> armourModel;
    private ServerPlayer serverPlayer;

    public static Minecraft m_91087_() { return INSTANCE; } // getInstance
    public boolean m_91104_() { return false; } // isPaused: the console game never pauses
    public SoundManager m_91106_() { return soundManager; } // getSoundManager
    public RenderBuffers m_91269_() { return renderBuffers; } // renderBuffers

    public void m_91152_(Screen screen) { // setScreen: opens (initialises, posts ScreenEvent.Init.Post) or closes with null
        f_91080_ = screen;
        if (screen == null) return;
        screen.init(this, window.m_85445_(), window.m_85446_());
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
    }

    /** The server player this client is attached to, or null. */
    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    public void registerRenderer(EntityType<?> type, EntityRendererProvider<?> provider) {
        renderers.put(type, provider.create(new EntityRendererProvider.Context()));
    }

    /** Builds the client level viewing the player's level and the LocalPlayer following the player. */
    public void attach(ServerPlayer player) {
        serverPlayer = player;
        f_91073_ = new ClientLevel(player.m_9236_());
        f_91074_ = new LocalPlayer(f_91073_, player);
        f_91073_.setPlayer(f_91074_);
    }

    /** One client tick: ClientTickEvent START, the local player follows the server's, the open menu's data follows the server's, END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91074_ != null) {
            f_91074_.follow(serverPlayer);
            f_91074_.f_19797_++;
            net.minecraft.world.phys.Vec3 m = f_91074_.m_20184_(); // motion the mod gave the client's player (recoil)
            if (m.m_82556_() > 0) {
                Out.line("entity", f_91074_.name() + " moves on the client, motion " + Level.xyz(m.f_82479_, m.f_82480_, m.f_82481_));
                f_91074_.m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
            }
            AbstractContainerMenu menu = serverPlayer.f_36096_;
            if (menu != null && menu.clientCopy != null) menu.syncDataTo(menu.clientCopy);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** A key (letter or digit) pressed: the mappings bound to it are clicked, then InputEvent.Key (action 1, press) is posted. */
    public void pressKey(String name) {
        if (name.length() != 1 || !Character.isLetterOrDigit(name.charAt(0))) throw new IllegalArgumentException("Unknown key " + name);
        int key = Character.toUpperCase(name.charAt(0)); // GLFW codes of letters and digits are their ASCII codes
        KeyMapping.click(key);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 1));
    }

    /** The attack key: InteractionKeyMappingTriggered first; unless cancelled without a swing, the main hand swings. */
    public void attack() {
        if (f_91074_ == null || f_91080_ != null) return;
        InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(true);
        if (MinecraftForge.EVENT_BUS.post(event) && !event.shouldSwingHand()) return;
        ItemStack held = f_91074_.m_21205_();
        if (!held.m_41619_() && held.m_41720_().onEntitySwing(held, f_91074_)) return;
        Out.line("entity", f_91074_.name() + " swings");
    }

    /** Draws one frame: fov, fog, entities, the held item, head armour, the GUI overlay and the open screen. */
    public void frame() {
        if (f_91074_ == null) return;
        ComputeFovModifierEvent fov = new ComputeFovModifierEvent(f_91074_, 1.0f);
        MinecraftForge.EVENT_BUS.post(fov);
        Out.line("fov", "x" + Level.num(fov.getNewFovModifier()));
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(0, 192);
        boolean changed = MinecraftForge.EVENT_BUS.post(fog);
        Out.line("fog", "near " + Level.num(changed ? fog.getNearPlaneDistance() : 0) + " far " + Level.num(changed ? fog.getFarPlaneDistance() : 192));
        double angle = (f_91073_.m_46468_() % 24000) / 24000.0 - 0.25;
        float day = (float) Math.max(0, Math.min(1, Math.cos(angle * 2 * Math.PI) * 2 + 0.5));
        ViewportEvent.ComputeFogColor colour = new ViewportEvent.ComputeFogColor(0.75f * (day * 0.94f + 0.06f), 0.85f * (day * 0.94f + 0.06f), day * 0.91f + 0.09f);
        MinecraftForge.EVENT_BUS.post(colour);
        Out.line("fog", "colour " + Level.num(colour.getRed()) + " " + Level.num(colour.getGreen()) + " " + Level.num(colour.getBlue()));

        PoseStack pose = new PoseStack();
        MultiBufferSource.BufferSource buffers = renderBuffers.m_110104_();
        renderEntities(pose, buffers);
        renderItem(f_91074_.m_21205_(), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, pose, buffers);
        renderHeadArmour(pose, buffers);
        for (int slot = 0; slot < 9; slot++) renderItem(f_91074_.m_150109_().m_8020_(slot), ItemDisplayContext.GUI, pose, buffers); // hotbar
        GuiGraphics gui = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, gui, 1.0f));
        if (f_91080_ != null) f_91080_.m_88315_(gui, -1, -1, 1.0f);
    }

    @SuppressWarnings("unchecked")
    private void renderEntities(PoseStack pose, MultiBufferSource buffers) {
        for (Entity e : f_91073_.m_6443_(Entity.class, f_91074_.m_20191_().m_82400_(64), e -> e.m_20280_(f_91074_) <= 64 * 64)) {
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(e.m_6095_());
            if (renderer != null) renderer.m_7392_(e, e.yRot(), 1.0f, pose, buffers, FULL_BRIGHT);
        }
    }

    private void renderItem(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers) {
        if (stack.m_41619_()) return;
        BlockEntityWithoutLevelRenderer renderer = IClientItemExtensions.of(stack.m_41720_()).getCustomRenderer();
        if (renderer == null) return;
        Out.line("render", "item " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " " + context.name().toLowerCase(Locale.ROOT));
        renderer.m_108829_(stack, context, pose, buffers, FULL_BRIGHT, NO_OVERLAY);
    }

    /** The head slot's armour model (the item's own if it has one) drawn with the item's armour texture. */
    private void renderHeadArmour(PoseStack pose, MultiBufferSource buffers) {
        ItemStack head = f_91074_.m_6844_(EquipmentSlot.HEAD);
        String texture = head.m_41720_() instanceof ArmorItem ? head.m_41720_().getArmorTexture(head, f_91074_, EquipmentSlot.HEAD, null) : null;
        if (texture == null) return; // the stand-in has no vanilla armour textures
        if (armourModel == null) armourModel = new HumanoidModel<>(ModelLayers.definition(ModelLayers.f_171162_).m_171564_());
        HumanoidModel<?> model = IClientItemExtensions.of(head.m_41720_()).getHumanoidArmorModel(f_91074_, head, EquipmentSlot.HEAD, armourModel);
        Out.line("render", "armour " + ForgeRegistries.ITEMS.getKey(head.m_41720_()) + " on head");
        model.m_7695_(pose, buffers.m_6299_(RenderType.armorCutoutNoCull(new ResourceLocation(texture))), FULL_BRIGHT, NO_OVERLAY, 1, 1, 1, 1);
    }

    /** Posts ClientPlayerNetworkEvent.LoggingOut, then drops the local player, level and screen. */
    public void logout() {
        if (f_91074_ == null) return;
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(f_91074_));
        f_91074_ = null;
        f_91073_ = null;
        f_91080_ = null;
        serverPlayer = null;
    }

    /** Opens Forge's mod list screen and prints the mods it still lists. */
    public void openModList() {
        ModListScreen screen = new ModListScreen();
        m_91152_(screen);
        Out.line("screen", "mods: " + screen.modIds());
    }
}
