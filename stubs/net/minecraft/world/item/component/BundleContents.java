// Stand-in for Minecraft's BundleContents.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.block.ShulkerBoxBlock;

import org.apache.commons.lang3.math.Fraction;
import org.jspecify.annotations.Nullable;

/** The stacks in a bundle, first the one taken out first. */
public record BundleContents(List<ItemStackTemplate> items) {
    public static final BundleContents EMPTY = new BundleContents(List.of());
    public static final Codec<BundleContents> CODEC = ItemStackTemplate.CODEC.listOf().xmap(BundleContents::new, BundleContents::items);
    private static final Fraction NESTED_BUNDLE = Fraction.getFraction(1, 16);

    public BundleContents {
        items = List.copyOf(items);
    }

    /** Anything but an empty stack or a shulker box. */
    public static boolean canItemBeInBundle(ItemStack stack) {
        return !stack.isEmpty() && !(stack.getItem() instanceof BlockItem item && item.getBlock() instanceof ShulkerBoxBlock);
    }

    /** The sum over the stacks of count / max stack size; a nested bundle weighs 1/16 plus its own weight per item. */
    public DataResult<Fraction> weight() {
        try {
            Fraction total = Fraction.ZERO;
            for (ItemStackTemplate template : items) {
                ItemStack stack = template.create();
                BundleContents nested = stack.get(DataComponents.BUNDLE_CONTENTS);
                Fraction each = nested == null ? Fraction.getFraction(1, stack.getMaxStackSize()) : NESTED_BUNDLE.add(nested.weight().getOrThrow());
                total = total.add(each.multiplyBy(Fraction.getFraction(template.count(), 1)));
            }
            return DataResult.success(total);
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Cannot compute bundle weight: " + e.getMessage());
        }
    }

    public Stream<ItemStack> itemCopies() {
        return items.stream().map(ItemStackTemplate::create);
    }

    public Mutable asMutable() {
        return new Mutable(this);
    }

    public static class Mutable {
        private final List<ItemStackTemplate> items;

        public Mutable(BundleContents contents) {
            this.items = new ArrayList<>(contents.items);
        }

        /** Takes out the first stack, or null when empty. */
        public @Nullable ItemStack removeOne() {
            return items.isEmpty() ? null : items.remove(0).create();
        }

        public BundleContents toImmutable() {
            return new BundleContents(items);
        }
    }
}
