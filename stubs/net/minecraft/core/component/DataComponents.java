// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class DataComponents {
    public static final DataComponentType<ItemContainerContents> CONTAINER = type("container", ItemContainerContents.CODEC);
    public static final DataComponentType<Component> CUSTOM_NAME = type("custom_name", ComponentSerialization.CODEC);
    public static final DataComponentType<TypedEntityData<BlockEntityType<?>>> BLOCK_ENTITY_DATA = type("block_entity_data",
            TypedEntityData.codec(Identifier.CODEC.xmap(BuiltInRegistries.BLOCK_ENTITY_TYPE::getValue, BuiltInRegistries.BLOCK_ENTITY_TYPE::getKey)));
    public static final DataComponentType<BundleContents> BUNDLE_CONTENTS = type("bundle_contents", BundleContents.CODEC);
    /**
     * This type has no codec, so patches drop it on save and reject it on load; Minecraft saves
     * tooltip_display.
     */
    public static final DataComponentType<TooltipDisplay> TOOLTIP_DISPLAY = type("tooltip_display", null);

    private DataComponents() {
    }

    private static <T> DataComponentType<T> type(String name, Codec<T> codec) {
        return new DataComponentType<>("minecraft:" + name, codec);
    }
}
