/*
 * Draws tiered chests with the vanilla chest model and a texture chosen by tier; barrels go
 * through the renderer but draw nothing. extractRenderState copies the kind, tier, facing and lid
 * openness from the block entity into a render state, and submit reads only that state to rotate
 * the pose, ease the lid and queue the model. Chests are always drawn as single chests.
 */
package com.openai.vanillastorage.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.openai.vanillastorage.VanillaStorageTiers;
import com.openai.vanillastorage.block.StorageKind;
import com.openai.vanillastorage.block.TieredStorageBlock;
import com.openai.vanillastorage.block.entity.TieredStorageBlockEntity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.object.chest.ChestModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.ChestRenderer;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class TieredStorageRenderer implements BlockEntityRenderer<TieredStorageBlockEntity, TieredStorageRenderState> {
    private final ChestModel model;

    public TieredStorageRenderer(BlockEntityRendererProvider.Context context) {
        // The vanilla chest model layer is baked once per renderer and reused for every tier; only
        // the texture differs.
        this.model = new ChestModel(context.bakeLayer(ModelLayers.CHEST));
    }

    @Override
    public TieredStorageRenderState createRenderState() {
        return new TieredStorageRenderState();
    }

    @Override
    public void extractRenderState(
            TieredStorageBlockEntity blockEntity,
            TieredStorageRenderState state,
            float partialTicks,
            Vec3 cameraPosition,
            ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress
    ) {
        // The base call fills shared fields such as lightCoords, which submit passes on to the
        // model.
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, partialTicks, cameraPosition, breakProgress);

        state.renderChest = blockEntity.getKind() == StorageKind.CHEST;
        state.tier = blockEntity.getTier();
        // Non-chest kinds leave facing, type and openness as they were, and submit never reads
        // these for them because it returns early.
        if (state.renderChest) {
            state.type = ChestType.SINGLE;
            state.facing = blockEntity.getBlockState().getValue(TieredStorageBlock.FACING);
            state.material = ChestRenderState.ChestMaterialType.REGULAR;
            state.open = blockEntity.getOpenNess(partialTicks);
        }
    }

    @Override
    public void submit(TieredStorageRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        if (!state.renderChest) {
            return;
        }

        // The push and pop around the rotation keep the facing transform from carrying over into
        // later submissions.
        poseStack.pushPose();
        poseStack.mulPose(ChestRenderer.modelTransformation(state.facing));
        // Cubic ease-out for the lid angle
        float open = 1.0F - state.open;
        // Example: an openness of 0.5 gives 1 - 0.5 = 0.5, which cubed is 0.125, so the lid factor
        // is 0.875; the lid moves fast at first and slows near fully open.
        open = 1.0F - open * open * open;
        // The texture path depends on tier.id(), e.g. an id of "gold" gives
        // storage_tiers:textures/entity/chest/gold.png.
        Identifier texture = VanillaStorageTiers.id("textures/entity/chest/" + state.tier.id() + ".png");
        submitNodeCollector.submitModel(model, open, poseStack, texture, state.lightCoords, OverlayTexture.NO_OVERLAY, 0, null);
        poseStack.popPose();
    }
}
