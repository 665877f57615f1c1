/*
 * Declares this mod's game content and wires it into NeoForge's startup. Blocks, items, block
 * entity types, menus, particles, structure types, data components and a creative tab are declared
 * as static deferred entries. The constructor then registers configs, client-only renderers and
 * screens, block capabilities and a network payload on the mod event bus. Last, it attaches every
 * deferred register to that bus. Each entry's supplier runs only when its registry is filled, so
 * the holders are only read inside suppliers and event listeners.
 */
package org.r.lwm;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.r.lwm.client.CredHudOverlay;
import org.r.lwm.client.PowerBlockEntityRenderer;
import org.r.lwm.client.VolumetricSmokeParticle;
import org.r.lwm.item.CredItem;
import org.r.lwm.item.WalkieTalkieItem;
import org.r.lwm.network.FarmSelectPacket;
import org.r.lwm.worldgen.OfficeStructure;

/**
 * The loader finds this class through the annotation, builds it once with the mod's event bus and
 * container, and uses MODID as the mod id.
 */
@Mod(Lwm.MODID)
public class Lwm {
    /**
     * Namespace for every registry id, config file and resource location below, so it must match
     * the id the mod is loaded under and the folders holding its assets and data.
     */
    public static final String MODID = "lwm";

    /**
     * Calls to register on these only record suppliers while the static fields are initialised;
     * nothing is created until the register is attached to the bus in the constructor and the
     * registry event fires.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(Registries.PARTICLE_TYPE, MODID);
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = DeferredRegister.create(Registries.STRUCTURE_TYPE, MODID);
    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECE_TYPES = DeferredRegister.create(Registries.STRUCTURE_PIECE, MODID);

    /**
     * Item data components are registered like any other registry entry, so their holders stay
     * unbound until this register's event has run.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, MODID);

    /**
     * Integer component stored on item stacks: Codec.INT writes it into saved data, and VAR_INT
     * sends it to clients, so small amounts take fewer bytes on the wire.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> CRED_AMOUNT =
            DATA_COMPONENT_TYPES.register("cred_amount", () ->
                    DataComponentType.<Integer>builder()
                            .persistent(Codec.INT)
                            .networkSynchronized(ByteBufCodecs.VAR_INT)
                            .build()
            );
    /**
     * Boolean stack component that is both saved and synced to clients, using the same
     * persistent-plus-network pattern as CRED_AMOUNT.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> HUD_OPEN =
            DATA_COMPONENT_TYPES.register("hud_open", () ->
                    DataComponentType.<Boolean>builder()
                            .persistent(Codec.BOOL)
                            .networkSynchronized(ByteBufCodecs.BOOL)
                            .build()
            );

    // Menus
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MODID);

    // Blocks
    public static final DeferredBlock<TvBlock> TV_BLOCK = BLOCKS.register("tv",
            () -> new TvBlock(BlockBehaviour.Properties.of().strength(1.5f)));

    /**
     * noOcclusion stops the block from hiding its neighbours' faces, which is needed for models
     * that do not fill the whole cube; the desk and chair below use it for the same reason.
     */
    public static final DeferredBlock<LaptopBlock> LAPTOP_BLOCK = BLOCKS.register("laptop",
            () -> new LaptopBlock(BlockBehaviour.Properties.of().strength(1.5f).noOcclusion()));
    public static final DeferredBlock<DeskBlock> DESK_BLOCK = BLOCKS.register("desk",
            () -> new DeskBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));
    public static final DeferredBlock<ChairBlock> CHAIR_BLOCK = BLOCKS.register("chair",
            () -> new ChairBlock(BlockBehaviour.Properties.of().strength(1.5f).noOcclusion()
                    .sound(SoundType.WOOD)));

    /**
     * No collision, instabreak and the slime-block sound give a block that can be walked through
     * and broken in one hit, and randomTicks turns on random tick calls for it.
     */
    public static final DeferredBlock<Block> PUDDLE_BLOCK = BLOCKS.register("puddle",
            () -> new PuddleBlock(BlockBehaviour.Properties.of().noCollission().noOcclusion()
                    .instabreak().sound(SoundType.SLIME_BLOCK).randomTicks()));

    public static final DeferredBlock<PlateBlock> PLATE_BLOCK = BLOCKS.register("plate",
            () -> new PlateBlock(BlockBehaviour.Properties.of().strength(0.5f).noOcclusion()));
    public static final DeferredBlock<StoreBlock> STORE_BLOCK = BLOCKS.register("store_block",
            () -> new StoreBlock(BlockBehaviour.Properties.of().strength(3.0f).noOcclusion()));

    // Radar upgrades
    public static final DeferredBlock<RadarUpgradeBlock> RADAR_UPGRADE_T1 = BLOCKS.register("radar_upgrade_t1",
            () -> new RadarUpgradeBlock(BlockBehaviour.Properties.of().strength(1.5f), 5));
    /**
     * The second argument differs per tier (5, 15, 40); the block entity factory below picks the
     * same three numbers by checking which of these blocks a state belongs to, so both places must
     * change together.
     */
    public static final DeferredBlock<RadarUpgradeBlock> RADAR_UPGRADE_T2 = BLOCKS.register("radar_upgrade_t2",
            () -> new RadarUpgradeBlock(BlockBehaviour.Properties.of().strength(2.0f), 15));
    public static final DeferredBlock<RadarUpgradeBlock> RADAR_UPGRADE_T3 = BLOCKS.register("radar_upgrade_t3",
            () -> new RadarUpgradeBlock(BlockBehaviour.Properties.of().strength(2.5f), 40));

    // Energy blocks
    public static final DeferredBlock<PowerBlock> POWER_BLOCK = BLOCKS.register("power_block",
            () -> new PowerBlock(BlockBehaviour.Properties.of().strength(2.0f).requiresCorrectToolForDrops()));
    /**
     * Uses the grass sound type, unlike the other energy blocks.
     */
    public static final DeferredBlock<FarmBlock> FARM_BLOCK = BLOCKS.register("farm_block",
            () -> new FarmBlock(BlockBehaviour.Properties.of().strength(1.5f).sound(SoundType.GRASS)));
    public static final DeferredBlock<CableBlock> CABLE_BLOCK = BLOCKS.register("cable",
            () -> new CableBlock(BlockBehaviour.Properties.of().strength(1.0f).noOcclusion()));

    /**
     * noOcclusion, as with the laptop, so nearby faces stay drawn around a model that does not
     * fill the block.
     */
    public static final DeferredBlock<SolarPanelBlock> SOLAR_PANEL_BLOCK = BLOCKS.register("solar_panel",
            () -> new SolarPanelBlock(BlockBehaviour.Properties.of().strength(1.5f).noOcclusion()));

    // Items
    public static final DeferredItem<BlockItem> TV_BLOCK_ITEM = ITEMS.register("tv",
            () -> new BlockItem(TV_BLOCK.get(), new Item.Properties()));

    /**
     * Each block item reuses its block's id, so the item and the block share one name, and the
     * item is created inside a supplier because the block holder can only be read after blocks are
     * registered.
     */
    public static final DeferredItem<BlockItem> LAPTOP_ITEM = ITEMS.register("laptop",
            () -> new BlockItem(LAPTOP_BLOCK.get(), new Item.Properties()));

    public static final DeferredItem<BlockItem> DESK_ITEM = ITEMS.register("desk",
            () -> new BlockItem(DESK_BLOCK.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> CHAIR_ITEM = ITEMS.register("chair",
            () -> new BlockItem(CHAIR_BLOCK.get(), new Item.Properties()));
    /**
     * The registry id "weather" is what saves, commands and model files use, not the field name;
     * this tool, like the others, stacks to one.
     */
    public static final DeferredItem<WeatherRadarItem> MOBILE_RADAR = ITEMS.register("weather",
            () -> new WeatherRadarItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<Item> ROTATE_STICK = ITEMS.register("rotate_stick",
            () -> new RotateStickItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<RemoteItem> TV_REMOTE = ITEMS.register("tv_remote",
            () -> new RemoteItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<Item> NOTEBOOK = ITEMS.register("notebook",
            () -> new Notebook(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<Item> SMOKE = ITEMS.register("smoke",
            () -> new SmokeStickItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> WALKIE_TALKIE = ITEMS.register("walkie_talkie",
            () -> new WalkieTalkieItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<BlockItem> PUDDLE_ITEM = ITEMS.register("puddle",
            () -> new BlockItem(PUDDLE_BLOCK.get(), new Item.Properties()));

    public static final DeferredItem<BlockItem> PLATE_ITEM = ITEMS.register("plate",
            () -> new BlockItem(PLATE_BLOCK.get(), new Item.Properties()));
    public static final DeferredItem<Item> TORNADO_RATER = ITEMS.register("tornadorater",
            () -> new TornadoRaterItem(new Item.Properties().stacksTo(1)));

    /**
     * Stacks to 64, unlike the single-stack tool items around it.
     */
    public static final DeferredItem<CredItem> CRED_BATTERY = ITEMS.register("battery",
            () -> new CredItem(new Item.Properties().stacksTo(64)));

    public static final DeferredItem<BlockItem> STORE_BLOCK_ITEM = ITEMS.register("store_block",
            () -> new BlockItem(STORE_BLOCK.get(), new Item.Properties()));

    // Radar upgrade items
    public static final DeferredItem<BlockItem> RADAR_UPGRADE_ITEM_T1 = ITEMS.register("radar_upgrade_t1",
            () -> new BlockItem(RADAR_UPGRADE_T1.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> RADAR_UPGRADE_ITEM_T2 = ITEMS.register("radar_upgrade_t2",
            () -> new BlockItem(RADAR_UPGRADE_T2.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> RADAR_UPGRADE_ITEM_T3 = ITEMS.register("radar_upgrade_t3",
            () -> new BlockItem(RADAR_UPGRADE_T3.get(), new Item.Properties()));

    // Energy block items
    public static final DeferredItem<BlockItem> POWER_BLOCK_ITEM = ITEMS.register("power_block",
            () -> new BlockItem(POWER_BLOCK.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> FARM_BLOCK_ITEM = ITEMS.register("farm_block",
            () -> new BlockItem(FARM_BLOCK.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> CABLE_BLOCK_ITEM = ITEMS.register("cable",
            () -> new BlockItem(CABLE_BLOCK.get(), new Item.Properties()));

    public static final DeferredItem<BlockItem> SOLAR_PANEL_ITEM = ITEMS.register("solar_panel",
            () -> new BlockItem(SOLAR_PANEL_BLOCK.get(), new Item.Properties()));

    // Block entities
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TvBlockEntity>> TV_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "tv", () -> BlockEntityType.Builder.of(TvBlockEntity::new, TV_BLOCK.get()).build(null));

    /**
     * Each type lists the blocks allowed to carry it; build(null) registers it with no data-fixer
     * type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LaptopBlockEntity>> LAPTOP_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "laptop", () -> BlockEntityType.Builder.of(LaptopBlockEntity::new, LAPTOP_BLOCK.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DeskBlockEntity>> DESK_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "desk", () -> BlockEntityType.Builder.of(DeskBlockEntity::new, DESK_BLOCK.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PlateBlockEntity>> PLATE_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "plate", () -> BlockEntityType.Builder.of(PlateBlockEntity::new, PLATE_BLOCK.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<StoreBlockEntity>> STORE_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "store_block", () -> BlockEntityType.Builder.of(StoreBlockEntity::new, STORE_BLOCK.get()).build(null));

    /**
     * A single block entity type covers all three upgrade tiers, so the factory has to work out
     * the tier from the block state it receives.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RadarUpgradeBlockEntity>> RADAR_UPGRADE_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "radar_upgrade", () -> BlockEntityType.Builder.of((pos, state) -> {
                // Defaults to the tier-one value, which also covers any state that matches neither
                // check below.
                int speed = 5;
                // For example, a T3 state fails this test, matches the next one, and gets 40; a T2
                // state stops here with 15.
                if (state.is(RADAR_UPGRADE_T2.get())) speed = 15;
                else if (state.is(RADAR_UPGRADE_T3.get())) speed = 40;
                // The chosen number goes into the entity's constructor, so an entity created at
                // load time gets the same value as one placed fresh.
                return new RadarUpgradeBlockEntity(pos, state, speed);
            }, RADAR_UPGRADE_T1.get(), RADAR_UPGRADE_T2.get(), RADAR_UPGRADE_T3.get()).build(null));

    // Energy block entities
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PowerBlockEntity>> POWER_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "power_block", () -> BlockEntityType.Builder.of(PowerBlockEntity::new, POWER_BLOCK.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FarmBlockEntity>> FARM_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "farm_block", () -> BlockEntityType.Builder.of(FarmBlockEntity::new, FARM_BLOCK.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CableBlockEntity>> CABLE_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "cable", () -> BlockEntityType.Builder.of(CableBlockEntity::new, CABLE_BLOCK.get()).build(null));

    /**
     * Like the other energy entities, this type is exposed to neighbours through the energy
     * capability registered in the constructor.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SolarPanelBlockEntity>> SOLAR_PANEL_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "solar_panel", () -> BlockEntityType.Builder.of(SolarPanelBlockEntity::new, SOLAR_PANEL_BLOCK.get()).build(null));
    // Menus
    public static final DeferredHolder<MenuType<?>, MenuType<StoreMenu>> STORE_MENU = MENUS.register("store_menu",
            () -> IMenuTypeExtension.create((windowId, inv, data) -> new StoreMenu(windowId, inv)));

    /**
     * On the client the menu is rebuilt from the extra open data, which has to begin with a block
     * position, because the factory reads one with readBlockPos; the store menu ignores that data.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<FarmMenu>> FARM_MENU = MENUS.register("farm_menu",
            () -> IMenuTypeExtension.create((windowId, inv, data) -> new FarmMenu(windowId, inv, data.readBlockPos())));
    /**
     * The true flag lets this particle ignore the client's normal particle distance limit.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> VOLUMETRIC_SMOKE =
            PARTICLE_TYPES.register("volumetric_smoke", () -> new SimpleParticleType(true));

    /**
     * StructureType has a single method returning the codec, so the outer lambda is the registry
     * supplier and the inner one is the type, which hands back OfficeStructure.CODEC.
     */
    public static final DeferredHolder<StructureType<?>, StructureType<OfficeStructure>> OFFICE_STRUCTURE_TYPE =
            STRUCTURE_TYPES.register("office", () -> () -> OfficeStructure.CODEC);

    public static final DeferredHolder<StructurePieceType, StructurePieceType> OFFICE_PIECE =
            STRUCTURE_PIECE_TYPES.register("office_piece", () -> (context, tag) -> null);
    // Creative tab
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> LWM_TAB = CREATIVE_MODE_TABS.register("lwm_tab",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.lwm_tab"))
                    .icon(() -> new ItemStack(MOBILE_RADAR.get()))
                    .displayItems((parameters, output) -> {
                        // The tab lists items in the exact order of these accept calls; the lambda
                        // runs only when the tab's contents are built, after item registration, so
                        // the get() calls are safe there.
                        output.accept(MOBILE_RADAR.get());
                        output.accept(TV_BLOCK_ITEM.get());
                        output.accept(ROTATE_STICK.get());
                        output.accept(TV_REMOTE.get());
                        output.accept(LAPTOP_ITEM.get());
                        output.accept(DESK_ITEM.get());
                        output.accept(CHAIR_ITEM.get());
                        output.accept(NOTEBOOK.get());
                        output.accept(SMOKE.get());
                        output.accept(WALKIE_TALKIE.get());
                        output.accept(PUDDLE_ITEM.get());
                        output.accept(PLATE_ITEM.get());
                        output.accept(TORNADO_RATER.get());
                        output.accept(CRED_BATTERY.get());
                        output.accept(STORE_BLOCK_ITEM.get());
                        // Radar upgrades
                        output.accept(RADAR_UPGRADE_ITEM_T1.get());
                        output.accept(RADAR_UPGRADE_ITEM_T2.get());
                        output.accept(RADAR_UPGRADE_ITEM_T3.get());
                        // Energy blocks
                        output.accept(POWER_BLOCK_ITEM.get());
                        output.accept(FARM_BLOCK_ITEM.get());
                        output.accept(CABLE_BLOCK_ITEM.get());
                        output.accept(SOLAR_PANEL_ITEM.get());
                    })
                    .build());

    /**
     * Runs once at load. Listeners and registers attached here only take effect when the matching
     * events fire later, so nothing here may read a deferred holder directly.
     */
    public Lwm(IEventBus modEventBus, ModContainer modContainer) {
        // Both configs are of the COMMON type and so are loaded on client and server.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // The explicit file name keeps this config out of the default common file that Config.SPEC
        // already uses for this mod id.
        modContainer.registerConfig(ModConfig.Type.COMMON, EconomyConfig.SPEC, "lwm-economy.toml");

        // Everything inside refers to client-only classes such as screens, renderers and particle
        // providers, so it is registered only on a client install and a dedicated server never
        // touches those classes.
        if (FMLEnvironment.dist.isClient()) {
            modContainer.registerExtensionPoint(IConfigScreenFactory.class, (container, screen) ->
                    new ConfigurationScreen(container, screen));

            // Block entity renderers
            modEventBus.addListener((EntityRenderersEvent.RegisterRenderers event) -> {
                // Only these three block entity types get custom renderers; the others rely on
                // their block models alone.
                event.registerBlockEntityRenderer(PLATE_BLOCK_ENTITY.get(), PlateBlockEntityRenderer::new);
                event.registerBlockEntityRenderer(POWER_BLOCK_ENTITY.get(), PowerBlockEntityRenderer::new);
                event.registerBlockEntityRenderer(LAPTOP_BLOCK_ENTITY.get(), LaptopBlockEntityRenderer::new);
            });
            // Puts the HUD layer above every other GUI layer, under an id in this mod's namespace.
            modEventBus.addListener((RegisterGuiLayersEvent e) ->
                    e.registerAboveAll(ResourceLocation.fromNamespaceAndPath(MODID, "cred_hud"), new CredHudOverlay())
            );

            // Links each menu type to its screen constructor, so when the server opens a
            // STORE_MENU or FARM_MENU the client builds the matching screen.
            modEventBus.addListener((RegisterMenuScreensEvent event) -> {
                event.register(STORE_MENU.get(), StoreScreen::new);
                event.register(FARM_MENU.get(), FarmScreen::new);
            });
            // Registering a sprite set makes the provider receive the textures listed in this
            // particle's definition file.
            modEventBus.addListener((RegisterParticleProvidersEvent event) ->
                    event.registerSpriteSet(VOLUMETRIC_SMOKE.get(), VolumetricSmokeParticle.Provider::new));
        }
        // Capabilities
        modEventBus.addListener((RegisterCapabilitiesEvent event) -> {
            // Energy capabilities
            event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, POWER_BLOCK_ENTITY.get(),
                    (blockEntity, side) -> blockEntity.getEnergyStorage());
            // The side argument is ignored, so every face of these blocks exposes the same energy
            // storage; the farm entity also gets an item handler capability, also without regard
            // to side.
            event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, FARM_BLOCK_ENTITY.get(),
                    (blockEntity, side) -> blockEntity.getEnergyStorage());
            event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, CABLE_BLOCK_ENTITY.get(),
                    (blockEntity, side) -> blockEntity.getEnergyStorage());

            event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, SOLAR_PANEL_BLOCK_ENTITY.get(),
                    (blockEntity, side) -> blockEntity.getEnergyStorage());
            // Item capabilities
            event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, FARM_BLOCK_ENTITY.get(),
                    (blockEntity, side) -> blockEntity.getItemHandler());
        });
        // Registers one client-to-server payload under the version string "1";
        // FarmSelectPacket.CODEC decodes incoming packets, which are then passed to handleServer.
        modEventBus.addListener((RegisterPayloadHandlersEvent event) -> event.registrar("1")
                .playToServer(FarmSelectPacket.TYPE, FarmSelectPacket.CODEC, FarmSelectPacket::handleServer));
        // Register registers
        BLOCKS.register(modEventBus);
        // Each register has to be attached to the bus, or its entries are never created and
        // reading a holder throws; the order of these calls does not change the order in which the
        // game fills its registries.
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        PARTICLE_TYPES.register(modEventBus);
        DATA_COMPONENT_TYPES.register(modEventBus);
        MENUS.register(modEventBus);
        STRUCTURE_TYPES.register(modEventBus);
        STRUCTURE_PIECE_TYPES.register(modEventBus);
    }
}
