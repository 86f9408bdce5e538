// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Consumer<Output> generator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    /**
     * The generator gets only the output, without the display parameters that Minecraft also
     * passes.
     */
    public CreativeModeTab(Consumer<Output> generator) {
        this.generator = generator;
    }

    /** Fills the tab with its own items, then lets Fabric's modify-output listeners add theirs. */
    public void buildContents() {
        displayItems.clear();
        FabricCreativeModeTabOutput output = new FabricCreativeModeTabOutput(displayItems);
        generator.accept(output);
        ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getKey(this));
        CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(output);
    }

    public List<ItemStack> getDisplayItems() { return displayItems; }

    public interface Output {
        void accept(ItemStack stack);

        default void accept(ItemLike item) {
            accept(new ItemStack(item));
        }
    }
}
