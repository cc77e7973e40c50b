// Stand-in for Minecraft's client entry point: single-player with Forge (client and integrated server in one
// process), the mod loaded as Forge loads it, and the player's input read as console lines (HOST.md "Console").
package net.minecraft.client.main;

import com.mojang.brigadier.tree.CommandNode;
import java.io.*;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    private final MinecraftServer server;
    private final ServerLevel level;
    private final ServerPlayer dev;
    private final Minecraft mc = Minecraft.m_91087_();
    private int opLevel = 4;

    /**
     * Takes the player's input as console lines from standard input and reads only the hardcore
     * flag from the arguments, whereas Minecraft's real client main parses its launch options and
     * opens the game window.
     */
    public static void main(String[] args) {
        boolean hardcore = Arrays.asList(args).contains("--hardcore");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        run(Path.of("run"), hardcore, in.lines().iterator());
    }

    /** Loads the mod (once per JVM), starts the world in runDir/world, logs Dev in and runs the lines until `stop` or their end. */
    public static void run(Path runDir, boolean hardcore, Iterator<String> lines) {
        ModLoader.load(runDir);
        Main game = new Main(runDir, hardcore);
        while (lines.hasNext()) {
            String line = lines.next().trim();
            if (line.isEmpty()) continue;
            if (line.equals("stop")) break;
            try {
                game.handle(line);
            } catch (RuntimeException e) {
                Out.line("console", "error: " + e);
            }
        }
        game.server.stop();
        game.mc.logout();
    }

    private Main(Path runDir, boolean hardcore) {
        Entity.resetIds();
        server = new MinecraftServer(runDir.resolve("world"), hardcore);
        server.start();
        level = server.m_129880_(Level.f_46428_);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(Commands.dispatcher()));
        for (CommandNode<CommandSourceStack> node : Commands.dispatcher().getRoot().getChildren()) Out.line("load", "command /" + node.getName());
        dev = new ServerPlayer(server, level, "Dev");
        mc.attach(dev);
        server.m_6846_().login(dev);
    }

    private void handle(String line) {
        if (line.startsWith("/")) {
            Commands.run(new CommandSourceStack(server, dev, opLevel), line.substring(1));
            return;
        }
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "tick" -> {
                // Time passes only through this verb: each count runs one server tick and then one
                // client tick, or a client logout once Dev is disconnected, whereas the real game
                // ticks both on its own at twenty per second.
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    server.tickServer();
                    if (mc.f_91074_ == null) continue;
                    if (dev.f_8906_.isDisconnected()) mc.logout(); else mc.tick();
                }
            }
            case "give" -> {
                ItemStack stack = ItemStack.fromCommand(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1, a.length > 3 ? line.substring(line.indexOf('{')) : null);
                if (!dev.m_150109_().m_36054_(stack)) dev.m_36176_(stack, false);
                Out.line("chat", "Gave " + a[1] + " to Dev");
            }
            case "hold" -> dev.m_150109_().selected = Integer.parseInt(a[1]);
            case "inv" -> ItemStack.printInventory(dev);
            case "use" -> dev.useItem();
            case "useon" -> dev.useOn(pos(a, 1));
            case "place" -> {
                ItemStack held = dev.m_21205_();
                if (!(held.m_41720_() instanceof BlockItem item)) throw new IllegalArgumentException("not holding a block");
                if (level.playerPlace(dev, pos(a, 1), item.m_40614_().m_49966_()) && !dev.m_7500_()) held.m_41774_(1);
            }
            case "break" -> level.playerBreak(dev, pos(a, 1));
            case "attack" -> mc.attack();
            case "key" -> mc.pressKey(a[1]);
            case "interact" -> dev.interactWith(entity(a[1]));
            case "tp" -> dev.m_6034_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "look" -> dev.setRot(Float.parseFloat(a[1]), Float.parseFloat(a[2]));
            case "lookat" -> dev.turnTo(a.length > 2 ? new Vec3(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]))
                    : entity(a[1]).m_20182_().m_82520_(0, entity(a[1]).m_20206_() / 2, 0));
            case "crouch" -> dev.setCrouching(a[1].equals("on"));
            case "summon" -> {
                Entity e = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(a[1])).m_20615_(level);
                if (a.length > 4) e.m_6034_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                else e.m_6034_(dev.m_20185_() + 3, dev.m_20186_(), dev.m_20189_());
                level.m_7967_(e);
            }
            case "entities" -> level.m_8583_().forEach(e -> Out.line("entity", "#" + e.m_19879_() + " " + e.name() + " at " + Level.xyz(e.m_20185_(), e.m_20186_(), e.m_20189_())
                    + (e instanceof Mob m ? m.describeAi() : "")));
            case "block" -> Out.line("block", level.m_8055_(pos(a, 1)) + " at " + Level.xyz(pos(a, 1)));
            case "tabs" -> ItemStack.printTabs();
            case "shift" -> Objects.requireNonNull(dev.f_36096_, "no menu open").m_7648_(dev, Integer.parseInt(a[1]));
            case "close" -> dev.closeMenu();
            case "frame" -> mc.frame();
            case "mods" -> mc.openModList();
            case "sleep" -> dev.sleep();
            case "fall" -> dev.fall(Float.parseFloat(a[1]));
            case "time" -> level.setDayTime(Long.parseLong(a[1]));
            case "difficulty" -> level.setDifficulty(Difficulty.valueOf(a[1].toUpperCase(Locale.ROOT)));
            case "gamemode" -> dev.setCreative(a[1].equals("creative"));
            case "op" -> opLevel = Integer.parseInt(a[1]);
            case "join" -> server.m_6846_().login(new ServerPlayer(server, level, a[1]));
            case "leave" -> server.m_6846_().m_11314_().stream().filter(p -> p.m_6302_().equals(a[1])).findFirst().ifPresent(p -> server.m_6846_().remove(p));
            case "logout" -> {
                mc.logout();
                server.m_6846_().remove(dev);
            }
            case "save" -> server.save();
            default -> Out.line("console", "unknown verb " + a[0]);
        }
        if (mc.f_91074_ != null && a[0].matches("look|lookat|crouch")) { // the client sees a turn or crouch at once
            mc.f_91074_.setRot(dev.yRot(), dev.xRot());
            mc.f_91074_.setCrouching(dev.m_6047_());
        }
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private Entity entity(String id) {
        for (Entity e : level.m_8583_()) if (e.m_19879_() == Integer.parseInt(id)) return e;
        throw new IllegalArgumentException("no entity #" + id);
    }
}
