// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.ItemStack: a count of an item with its data components.
package net.minecraft.world.item;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.PatchedDataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private final PatchedDataComponentMap components;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, new PatchedDataComponentMap());
    }

    private ItemStack(Item item, int count, PatchedDataComponentMap components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public boolean is(Item other) { return getItem() == other; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void grow(int amount) { count += amount; }

    public void shrink(int amount) { count -= amount; }

    public int getMaxStackSize() { return getItem().getMaxStackSize(); }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }

    public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }

    public ItemStack split(int amount) {
        ItemStack part = copyWithCount(Math.min(amount, getCount()));
        shrink(part.getCount());
        return part;
    }

    public ItemStack copy() { return copyWithCount(getCount()); }

    public ItemStack copyWithCount(int count) { return isEmpty() || count <= 0 ? EMPTY : new ItemStack(item, count, components.copy()); }

    public DataComponentMap getComponents() { return components; }

    public <T> T get(DataComponentType<? extends T> type) { return components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) { return components.getOrDefault(type, defaultValue); }

    public <T> T set(DataComponentType<? super T> type, T value) { return components.set(type, value); }

    /**
     * Any custom name component is ignored, so this always gives the item's description, while
     * Minecraft shows a custom name first.
     */
    public Component getHoverName() { return getItem().getDescription(); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && (a.isEmpty() || a.components.equals(b.components));
    }

    public Tag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag(), saved = new CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        tag.putInt("count", count);
        for (DataComponentType<?> type : components.keySet()) {
            if (type.codec() != null) saved.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), encode(type));
        }
        if (!saved.isEmpty()) tag.put("components", saved);
        return tag;
    }

    private <T> Tag encode(DataComponentType<T> type) {
        return type.codec().encodeStart(NbtOps.INSTANCE, components.get(type)).getOrThrow();
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        ResourceLocation id = tag.contains("id") ? ResourceLocation.parse(tag.getString("id")) : null;
        if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) return EMPTY;
        // Any count is accepted in this stub, while Minecraft's codec limits counts to 1 through
        // 99 and yields an empty stack when parsing fails.
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id), tag.contains("count") ? tag.getInt("count") : 1);
        CompoundTag saved = tag.getCompound("components");
        for (String key : saved.getAllKeys()) {
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(key));
            if (type != null && type.codec() != null) stack.decode(type, saved.get(key));
        }
        return stack;
    }

    private <T> void decode(DataComponentType<T> type, Tag value) {
        components.set(type, type.codec().parse(NbtOps.INSTANCE, value).getOrThrow());
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
