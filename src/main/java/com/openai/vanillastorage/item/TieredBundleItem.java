/*
 * A bundle whose weight limit is capacity / 64, measured with the vanilla BundleContents weights,
 * so capacity 128 holds twice a vanilla bundle. add is the single insertion path: it computes how
 * many units fit exactly and merges them into matching stacks. It writes the new contents only if
 * the result stays within the limit, and only then shrinks the source stack. Both click overrides
 * send left-click insertion through add, while a right click on an empty slot pulls one stack out.
 * The tooltip image and the fullness bar read the same occupied weight against the same limit.
 */
package com.openai.vanillastorage.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.TooltipDisplay;

import org.apache.commons.lang3.math.Fraction;

public final class TieredBundleItem extends BundleItem {
    private final int capacity;
    public TieredBundleItem(Properties properties, int capacity) {
        super(properties);
        // The range 64–320 means a limit between 1 and 5 in bundle weight.
        if (capacity < 64 || capacity > 320) throw new IllegalArgumentException("bundle capacity");
        this.capacity = capacity;
    }
    public int capacity() { return capacity; }
    private Fraction limit() { return Fraction.getFraction(capacity, 64); }
    private static Fraction occupied(BundleContents contents) {
        // An unreadable weight counts as 6, above the largest limit of 5, so such a bundle is
        // treated as full and accepts nothing.
        return contents.weight().result().orElse(Fraction.getFraction(6, 1));
    }
    /**
     * Measures one unit by building a single-item BundleContents. Null means the item cannot go in
     * or its weight could not be computed.
     */
    private static Fraction perUnit(ItemStack candidate) {
        if (candidate.isEmpty() || !BundleContents.canItemBeInBundle(candidate)) return null;
        try {
            BundleContents single = new BundleContents(List.of(ItemStackTemplate.fromNonEmptyStack(candidate, 1)));
            return single.weight().result().orElse(null);
        } catch (RuntimeException error) {
            return null;
        }
    }
    /**
     * Computes floor(remaining / perItem) by cross-multiplying in longs: remaining 3/2 and perItem
     * 1/64 give (3*64)/(2*1) = 96. Each product of two ints fits in a long; a non-positive side
     * yields 0, and the result is capped at Integer.MAX_VALUE.
     */
    private static int exactFits(Fraction remaining, Fraction perItem) {
        long numerator = (long) remaining.getNumerator() * perItem.getDenominator();
        long denominator = (long) remaining.getDenominator() * perItem.getNumerator();
        return denominator <= 0L || numerator <= 0L ? 0 : (int) Math.min(Integer.MAX_VALUE, numerator / denominator);
    }

    private int add(ItemStack bundle, ItemStack incoming, int maximum) {
        if (maximum < 1 || incoming.isEmpty()) return 0;
        BundleContents before = bundle.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY);
        Fraction unit = perUnit(incoming);
        if (unit == null || unit.compareTo(Fraction.ZERO) <= 0) return 0;
        Fraction remaining = limit().subtract(occupied(before));
        if (remaining.compareTo(Fraction.ZERO) <= 0) return 0;
        int room;
        try {
            room = exactFits(remaining, unit);
        } catch (ArithmeticException error) {
            return 0;
        }
        // Inserts the smallest of what fits, what is offered and the caller's maximum.
        int count = Math.min(Math.min(room, incoming.getCount()), maximum);
        if (count <= 0) return 0;

        // Works on copies, so the bundle is unchanged if a later check returns 0.
        List<ItemStack> copied = new ArrayList<>(before.itemCopies().toList());
        int insertLeft = count;
        // Tops up existing stacks with the same item and components, up to their max stack size,
        // before making new ones.
        for (int i = 0; i < copied.size() && insertLeft > 0; i++) {
            ItemStack stack = copied.get(i);
            if (ItemStack.isSameItemSameComponents(stack, incoming)) {
                int growth = Math.min(insertLeft, stack.getMaxStackSize() - stack.getCount());
                if (growth > 0) {
                    stack.grow(growth);
                    insertLeft -= growth;
                }
            }
        }
        // Leftovers become new stacks at the front, split by max stack size; a max of 0 or less
        // aborts without changes.
        while (insertLeft > 0) {
            int part = Math.min(insertLeft, incoming.getMaxStackSize());
            if (part <= 0) return 0;
            copied.add(0, incoming.copyWithCount(part));
            insertLeft -= part;
        }
        List<ItemStackTemplate> replacements = copied.stream()
                .filter(s -> !s.isEmpty()).map(ItemStackTemplate::fromNonEmptyStack).toList();
        BundleContents newContents = new BundleContents(replacements);
        // Final guard: the rebuilt contents are weighed again and rejected if over the limit. Only
        // after this check are the bundle and the incoming stack updated, so the two stay in step.
        if (occupied(newContents).compareTo(limit()) > 0) return 0;
        bundle.set(DataComponents.BUNDLE_CONTENTS, newContents);
        incoming.shrink(count);
        return count;
    }

    @Override
    public boolean overrideStackedOnOther(ItemStack self, Slot slot, ClickAction click, Player player) {
        ItemStack other = slot.getItem();
        // Carried bundle, left click on a filled slot: pulls the slot's stack in. The click is
        // consumed even when the slot forbids changes or nothing fits.
        if (click == ClickAction.PRIMARY && !other.isEmpty()) {
            if (!slot.allowModification(player)) return true;
            int inserted = add(self, other, other.getCount());
            if (inserted > 0) { slot.setChanged(); player.containerMenu.broadcastChanges(); }
            return true;
        }
        // A right click on an empty slot takes one stack out; whatever the slot refuses is put
        // back at the front of the contents.
        if (click == ClickAction.SECONDARY && other.isEmpty()) {
            BundleContents before = self.get(DataComponents.BUNDLE_CONTENTS);
            if (before == null) return false;
            BundleContents.Mutable mutable = before.asMutable();
            ItemStack removed = mutable.removeOne();
            if (removed != null) {
                ItemStack remainder = slot.safeInsert(removed);
                BundleContents after = mutable.toImmutable();
                if (!remainder.isEmpty()) {
                    List<ItemStack> items = new ArrayList<>(after.itemCopies().toList());
                    items.add(0, remainder.copy());
                    after = new BundleContents(items.stream().map(ItemStackTemplate::fromNonEmptyStack).toList());
                }
                self.set(DataComponents.BUNDLE_CONTENTS, after);
                slot.setChanged();
                player.containerMenu.broadcastChanges();
            }
            return true;
        }
        return super.overrideStackedOnOther(self, slot, click, player);
    }

    @Override
    public boolean overrideOtherStackedOnMe(ItemStack self, ItemStack other, Slot slot, ClickAction click, Player player, SlotAccess carriedItem) {
        // Bundle in the slot, left click with a carried stack: inserts from the carried stack and
        // always consumes the click.
        if (click == ClickAction.PRIMARY && !other.isEmpty()) {
            if (slot.allowModification(player) && add(self, other, other.getCount()) > 0) player.containerMenu.broadcastChanges();
            return true;
        }
        return super.overrideOtherStackedOnMe(self, other, slot, click, player, carriedItem);
    }

    @Override
    public Optional<TooltipComponent> getTooltipImage(ItemStack bundle) {
        TooltipDisplay display = bundle.getOrDefault(DataComponents.TOOLTIP_DISPLAY, TooltipDisplay.DEFAULT);
        // Respects a tooltip-display setting that hides bundle contents.
        if (!display.shows(DataComponents.BUNDLE_CONTENTS)) return Optional.empty();
        BundleContents contents = bundle.get(DataComponents.BUNDLE_CONTENTS);
        return contents == null ? Optional.empty() : Optional.of(new TieredBundleTooltip(contents, capacity));
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        Fraction fraction = occupied(stack.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
        double fullness = fraction.doubleValue() / limit().doubleValue();
        // 1 + floor(12 * fullness), clamped to 1..13. For example, capacity 128 (limit 2) holding
        // weight 1 gives 1 + 6 = 7.
        return Math.min(13, Math.max(1, 1 + (int) Math.floor(12.0 * fullness)));
    }

    @Override
    public int getBarColor(ItemStack stack) {
        Fraction fraction = occupied(stack.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
        // Full or over-full bundles, including the unreadable-weight fallback, get the first
        // colour.
        return fraction.compareTo(limit()) >= 0 ? 0xFFFF5555 : 0xFF7187FF;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> text, TooltipFlag flag) {
        text.accept(Component.translatable("tooltip.storage_tiers.bundle_capacity", capacity).withStyle(ChatFormatting.GRAY));
        text.accept(Component.translatable("tooltip.storage_tiers.bundle_four_materials").withStyle(ChatFormatting.BLUE));
    }
}
