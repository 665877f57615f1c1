// Stand-in for the Minecraft 1.21.1 client main class with the NeoForge loader: loads the mod, runs a small world, takes typed commands.
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.blaze3d.vertex.PoseStack;
import dev.protomanly.pmweather.PMWeather;
import dev.protomanly.pmweather.event.GameBusEvents;
import dev.protomanly.pmweather.weather.WeatherHandler;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import javax.imageio.ImageIO;
import journeymap.client.ui.fullscreen.Fullscreen;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
    public final Path gameDir;
    public final IEventBus modBus = BusBuilder.builder().build();
    public ModContainer container;
    public Object mod;
    public final LayeredDraw gui = new LayeredDraw();
    public final List<ItemStack> tabItems = new ArrayList<>();
    public Minecraft mc;
    public ServerLevel server;
    public ClientLevel client;
    public LocalPlayer player;
    public WeatherHandler weather;

    private Main(Path gameDir) {
        this.gameDir = gameDir;
    }

    public static void main(String[] args) throws Exception {
        Main host = start(Path.of(System.getProperty("lwm.gameDir", "run")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            System.out.print(host.run(line));
            System.out.flush();
        }
    }

    /** Loads the mod as NeoForge does and makes the world with one player. */
    public static Main start(Path gameDir) throws Exception {
        Main host = new Main(gameDir);
        Files.createDirectories(gameDir);
        host.loadMod();
        host.makeWorld();
        return host;
    }

    private void loadMod() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        URL toml = loader.getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("META-INF/neoforge.mods.toml not found");
        Config modsToml = new TomlParser().parse(toml);
        List<Config> mods = modsToml.get("mods");
        String modId = mods.get(0).get("modId");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(p).toString().replace('/', '.').replace(".class", "");
                if (!name.startsWith("net.minecraft.") && !name.startsWith("net.neoforged.") && !name.startsWith("com.mojang.")
                        && !name.startsWith("dev.protomanly.") && !name.startsWith("journeymap.")) {
                    classes.add(Class.forName(name, false, loader));
                }
            }
        }
        // vanilla and PMWeather content first, as the game has it before mods load
        Blocks.AIR.getClass();
        Items.AIR.getClass();
        PMWeather.registerContent();

        container = new ModContainer(modId, modBus);
        for (Class<?> c : classes) {
            Mod m = c.getAnnotation(Mod.class);
            if (m != null && m.value().equals(modId)) mod = construct(c);
        }
        if (mod == null) throw new IllegalStateException("no @Mod(\"" + modId + "\") class");
        for (Class<?> c : classes) {
            EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
            if (s == null || !s.modid().equals(modId)) continue;
            if (s.value().length > 0 && !Arrays.asList(s.value()).contains(Dist.CLIENT)) continue;
            (s.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) modBus.post(new RegisterEvent(registry.key(), registry));
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, gameDir.resolve("config"));
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, gameDir.resolve("config"));
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterGuiLayersEvent(gui));
        modBus.post(new RegisterMenuScreensEvent());
        // Minecraft is built only after the registration events; in the game the client instance
        // exists first and NeoForge starts mod loading from its constructor.
        mc = new Minecraft(gameDir.toFile());
        modBus.post(new RegisterParticleProvidersEvent(mc.particleEngine));
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) tabItems.addAll(tab.getDisplayItems());
    }

    private Object construct(Class<?> c) throws Exception {
        for (Constructor<?> k : c.getConstructors()) {
            Object[] args = new Object[k.getParameterCount()];
            boolean ok = true;
            for (int i = 0; i < args.length; i++) {
                Class<?> t = k.getParameterTypes()[i];
                if (t == IEventBus.class) args[i] = modBus;
                else if (t == ModContainer.class) args[i] = container;
                else if (t == Dist.class) args[i] = Dist.CLIENT;
                else ok = false;
            }
            if (ok) return k.newInstance(args);
        }
        throw new IllegalStateException("no usable constructor in " + c);
    }

    private void makeWorld() {
        server = new ServerLevel();
        client = new ClientLevel(server);
        player = new LocalPlayer(server);
        player.setPos(0.5, 64, 0.5);
        player.getAbilities().instabuild = true;
        server.addPlayer(player);
        mc.level = client;
        mc.player = player;
        mc.gameMode = new MultiPlayerGameMode(player);
        weather = new WeatherHandler(server);
        GameBusEvents.MANAGERS.put(Level.OVERWORLD, weather);
    }

    /** Runs one typed command and returns what the game would show. */
    public String run(String line) {
        StringWriter out = new StringWriter();
        PrintWriter o = new PrintWriter(out);
        String[] a = line.trim().split("\\s+");
        try {
            if (mc.screen == null && List.of("shot", "press", "mouse", "drag", "scroll", "type", "key").contains(a[0])) a = new String[] {"screen"};
            switch (a[0]) {
                case "give" -> give(o, a);
                case "inv" -> inv(o);
                case "slot" -> player.getInventory().selected = Integer.parseInt(a[1]);
                case "setblock" -> setblock(o, a);
                case "block" -> block(o, pos(a, 1));
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "useon" -> useOn(o, a);
                case "use" -> use(o, a);
                case "click" -> click(o, a);
                case "look" -> { player.setYRot(Float.parseFloat(a[1])); player.setXRot(Float.parseFloat(a[2])); }
                case "tp" -> player.setPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                case "time" -> server.setDayTime(Long.parseLong(a[1]));
                case "rain" -> server.setRaining(a[1].equals("on"));
                case "chat" -> { player.shownMessages.forEach(m -> o.println("[shown] " + m)); player.connection.sentChat.forEach(m -> o.println("[chat] " + m)); }
                case "screen" -> screen(o);
                case "shot" -> shot(o, a[1]);
                case "press" -> press(o, line.trim().substring(6));
                case "mouse" -> {
                    player.setShiftKeyDown(line(a).endsWith(" shift"));
                    mouse(Double.parseDouble(a[1]), Double.parseDouble(a[2]), a.length > 3 && !a[3].equals("shift") ? Integer.parseInt(a[3]) : 0);
                    player.setShiftKeyDown(false);
                }
                case "drag" -> { double x = Double.parseDouble(a[1]), y = Double.parseDouble(a[2]); mc.screen.mouseDragged(x, y, 0, x - mouseX, y - mouseY); mouseX = x; mouseY = y; }
                case "scroll" -> mc.screen.mouseScrolled(mouseX, mouseY, 0, Double.parseDouble(a[1]));
                case "type" -> { for (char c : line.trim().substring(5).toCharArray()) mc.screen.charTyped(c, 0); }
                case "key" -> mc.screen.keyPressed(keyCode(a[1]), 0, 0);
                case "close" -> { if (mc.screen != null) mc.screen.onClose(); }
                case "render" -> render(o, pos(a, 1));
                case "hud" -> hud(o);
                case "storm" -> o.println("Storm " + weather.addStorm(d(a, 1), d(a, 2), d(a, 3), d(a, 4), d(a, 5), d(a, 6), d(a, 7)));
                case "journeymap" -> mc.setScreen(new Fullscreen(d(a, 1), d(a, 2), Integer.parseInt(a[3])));
                case "particles" -> mc.particleEngine.getSpawnCounts().forEach((type, n) -> o.println(type + " x" + n
                        + (mc.particleEngine.hasProvider(ResourceLocation.parse(type)) ? " (provider registered)" : " (no provider)")));
                case "post" -> o.println(mc.gameRenderer.currentEffect() == null ? "no post effect" : mc.gameRenderer.currentEffect());
                case "config" -> mc.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, mc.screen));
                case "datagen" -> datagen(o, Path.of(a[1]));
                default -> o.println("Unknown command: " + a[0]);
            }
        } catch (Throwable t) {
            o.println("Error: " + t);
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().startsWith("org.r.lwm")) { o.println("    at " + e); break; }
            }
        }
        if (mc.screen != screenShown) {
            screenShown = mc.screen;
            o.println(mc.screen == null ? "[screen closed]" : "[screen opened] " + mc.screen.getClass().getName());
        }
        messages(o);
        o.flush();
        return out.toString();
    }

    private double mouseX, mouseY;
    private Object screenShown;
    private int messagesShown;

    private static double d(String[] a, int i) {
        return a.length > i ? Double.parseDouble(a[i]) : 0;
    }

    private BlockHitResult hit(String[] a) {
        BlockPos p = pos(a, 1);
        Direction face = a.length > 4 && !a[4].equals("shift") ? Direction.byName(a[4]) : Direction.UP;
        player.setShiftKeyDown(line(a).endsWith(" shift"));
        return new BlockHitResult(Vec3.atCenterOf(p).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5), face, p, false);
    }

    private static String line(String[] a) {
        return String.join(" ", a);
    }

    /** Uses the held item on a block, client side then server side, as the game's interaction does. */
    private void useOn(PrintWriter o, String[] a) {
        BlockHitResult hit = hit(a);
        boolean passed = false;
        // Only the main hand is tried; the game tries the main hand and, if that passes, the off
        // hand too.
        for (Level level : new Level[] {client, server}) {
            player.setLevel(level);
            ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
            BlockState state = level.getBlockState(hit.getBlockPos());
            String result = null;
            // A sneaking click skips the block only when the main hand holds something; the game
            // also counts an item in the off hand.
            if (!player.isShiftKeyDown() || stack.isEmpty()) {
                ItemInteractionResult r = state.useItemOn(stack, level, player, InteractionHand.MAIN_HAND, hit);
                if (r.consumesAction()) result = r.result().toString();
                else if (r == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
                    var r2 = state.useWithoutItem(level, player, hit);
                    if (r2.consumesAction()) result = r2.toString();
                }
            }
            if (result == null && !stack.isEmpty()) {
                var r = stack.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
                result = r.toString();
                passed |= level.isClientSide && r == InteractionResult.PASS;
            }
            o.println((level.isClientSide ? "client: " : "server: ") + result);
        }
        // as the game does, a click that neither the block nor useOn took goes on to the item's own use
        if (passed) use(o, a);
        player.setLevel(server);
        player.setShiftKeyDown(false);
    }

    private void use(PrintWriter o, String[] a) {
        player.setShiftKeyDown(line(a).endsWith(" shift"));
        for (Level level : new Level[] {client, server}) {
            player.setLevel(level);
            InteractionResultHolder<ItemStack> r = player.getItemInHand(InteractionHand.MAIN_HAND).use(level, player, InteractionHand.MAIN_HAND);
            player.setItemInHand(InteractionHand.MAIN_HAND, r.getObject());
            o.println((level.isClientSide ? "client: " : "server: ") + r.getResult());
        }
        player.setLevel(server);
        player.setShiftKeyDown(false);
    }

    private void click(PrintWriter o, String[] a) {
        BlockHitResult hit = hit(a);
        for (Level level : new Level[] {client, server}) {
            player.setLevel(level);
            // The block's useWithoutItem is called directly, whatever the hand holds; in the game
            // a right click first offers the held item to useItemOn and reaches useWithoutItem
            // only on PASS_TO_DEFAULT_BLOCK_INTERACTION.
            o.println((level.isClientSide ? "client: " : "server: ") + level.getBlockState(hit.getBlockPos()).useWithoutItem(level, player, hit));
        }
        player.setLevel(server);
        player.setShiftKeyDown(false);
    }

    private GuiGraphics frame() {
        GuiGraphics g = new GuiGraphics(mc, new MultiBufferSource.BufferSource());
        mc.screen.renderWithTooltip(g, (int) mouseX, (int) mouseY, 0f);
        g.flush();
        return g;
    }

    private void screen(PrintWriter o) {
        if (mc.screen == null) { o.println("no screen open"); return; }
        GuiGraphics g = frame();
        o.println(mc.screen.getClass().getName() + " \"" + mc.screen.getTitle().getString() + "\"");
        for (GuiEventListener w : mc.screen.children()) o.println("  widget " + w);
        for (GuiGraphics.DrawOp op : g.ops()) if (op.text() != null && !op.plainText().isBlank()) o.println("  text \"" + op.plainText() + "\"");
    }

    private void shot(PrintWriter o, String file) throws Exception {
        GuiGraphics g = frame();
        File f = new File(file);
        ImageIO.write(GuiGraphics.paint(g.ops(), g.guiWidth(), g.guiHeight(), 2), "png", f);
        o.println("wrote " + f + " (" + g.ops().size() + " draw ops)");
    }

    private void press(PrintWriter o, String label) {
        for (GuiEventListener l : mc.screen.children()) {
            if (l instanceof AbstractWidget w && w.getMessage().getString().replaceAll("§.", "").contains(label)) {
                mouse(w.getX() + w.getWidth() / 2.0, w.getY() + w.getHeight() / 2.0, 0);
                return;
            }
        }
        o.println("No widget labelled " + label);
    }

    private void mouse(double x, double y, int button) {
        mouseX = x;
        mouseY = y;
        var screen = mc.screen;
        // Press and release go to the screen back to back at one point with no mouseMoved call,
        // where real input delivers them as separate events.
        screen.mouseClicked(x, y, button);
        screen.mouseReleased(x, y, button);
    }

    private static int keyCode(String name) {
        return switch (name.toLowerCase()) {
            case "escape", "esc" -> 256;
            case "enter" -> 257;
            case "tab" -> 258;
            case "backspace" -> 259;
            case "delete" -> 261;
            case "right" -> 262;
            case "left" -> 263;
            case "down" -> 264;
            case "up" -> 265;
            case "home" -> 268;
            case "end" -> 269;
            default -> Character.toUpperCase(name.charAt(0));
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void render(PrintWriter o, BlockPos p) {
        BlockEntity be = server.getBlockEntity(p);
        // Renderers are made anew on every call; the game builds them once on each resource
        // reload.
        Map<?, BlockEntityRenderer<?>> renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(mc.getItemRenderer(), mc.font));
        BlockEntityRenderer r = be == null ? null : renderers.get(be.getType());
        if (r == null) { o.println("no block entity renderer at " + p.toShortString()); return; }
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // Drawn at full brightness (0xF000F0 packs block and sky light 15) with partial tick 0,
        // where the game passes the light at the block and the frame's partial tick.
        r.render(be, 0f, new PoseStack(), buffers, 0xF000F0, OverlayTexture.NO_OVERLAY);
        buffers.endBatch();
        buffers.texts().forEach(t -> o.println("  text " + t));
        buffers.drawn().forEach(b -> o.println("  drawn " + b));
    }

    private void datagen(PrintWriter o, Path dir) throws Exception {
        Files.createDirectories(dir);
        DataGenerator generator = new DataGenerator(dir);
        modBus.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(server.registryAccess())));
        generator.run();
        try (Stream<Path> files = Files.walk(dir)) {
            files.filter(Files::isRegularFile).forEach(p -> o.println("wrote " + p));
        }
    }

    private void hud(PrintWriter o) {
        GuiGraphics g = new GuiGraphics(mc, new MultiBufferSource.BufferSource());
        gui.render(g, DeltaTracker.ONE);
        for (GuiGraphics.DrawOp op : g.ops()) if (op.text() != null) o.println("  text \"" + op.plainText() + "\"");
    }

    private void messages(PrintWriter o) {
        for (; messagesShown < player.shownMessages.size(); messagesShown++) o.println("[message] " + player.shownMessages.get(messagesShown));
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private void give(PrintWriter o, String[] a) {
        ResourceLocation id = ResourceLocation.parse(a[1]);
        if (!BuiltInRegistries.ITEM.containsKey(id)) { o.println("Unknown item: " + id); return; }
        // Unlike the /give command, which adds the stack to the inventory, the new stack goes
        // straight into the hand and any held stack moves to the inventory.
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id), a.length > 2 ? Integer.parseInt(a[2]) : 1);
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (!held.isEmpty()) player.getInventory().add(held);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        o.println("Gave " + stack.getCount() + " " + id);
    }

    private void inv(PrintWriter o) {
        var inv = player.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            if (s.isEmpty()) continue;
            o.println("slot " + i + (i == inv.selected ? " (hand)" : "") + ": " + s.getCount() + " "
                    + BuiltInRegistries.ITEM.getKey(s.getItem()) + " " + s.getComponents());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void setblock(PrintWriter o, String[] a) {
        BlockPos p = pos(a, 1);
        ResourceLocation id = ResourceLocation.parse(a[4]);
        if (!BuiltInRegistries.BLOCK.containsKey(id)) { o.println("Unknown block: " + id); return; }
        BlockState state = BuiltInRegistries.BLOCK.get(id).defaultBlockState();
        for (int i = 5; i < a.length; i++) {
            String[] kv = a[i].split("=", 2);
            Property prop = state.getBlock().getStateDefinition().getProperty(kv[0]);
            Object v = prop == null ? null : prop.getValue(kv[1]).orElse(null);
            if (v == null) { o.println("Bad property: " + a[i]); return; }
            state = state.setValue(prop, (Comparable) v);
        }
        server.setBlock(p, state, 3);
        o.println("Set " + p.toShortString() + " to " + state);
    }

    private void block(PrintWriter o, BlockPos p) {
        o.println(p.toShortString() + ": " + server.getBlockState(p));
        BlockEntity be = server.getBlockEntity(p);
        if (be != null) o.println("  block entity " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(be.getType()) + " "
                + be.saveWithoutMetadata(server.registryAccess()));
    }

    /** One game tick: level tick events, block entity tickers, random ticks, client tick, the open screen. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            // Both levels' tick events and the server's block entity work run on this one thread
            // before ClientTickEvent.Pre; in the game the integrated server ticks on its own
            // thread and the client level's tick events fall between the client's Pre and Post
            // events.
            NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(server));
            NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(client));
            server.tickBlockEntities();
            server.tickRandom();
            server.advanceTime();
            NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(server));
            NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(client));
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
            mc.particleEngine.tick();
            if (mc.screen != null) mc.screen.tick();
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }
}
