/*
 * Declares the sky lantern's model as sixteen named parts and draws them. createBodyLayer builds
 * the mesh from constants into a LayerDefinition, which the client class registers under
 * LAYER_LOCATION. The constructor takes a root part and pulls each named part into its own field.
 * m_7695_ then draws every field with the same pose stack, buffer, light, overlay and colour.
 * m_6973_ is empty, so nothing about the entity moves any part.
 */
package com.xl.skylantern.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.xl.skylantern.common.entities.SkyLanternEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * The generic type ties the model to SkyLanternEntity, which is the type m_6973_ receives. The
 * model itself reads nothing from it.
 */
public class PaperLanternModel extends EntityModel<SkyLanternEntity> {
    /**
     * The namespace, path and layer name "main" together form the key shared with the registration
     * in the client class. Changing any of them changes which layer is registered.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("skylanternsreborn", "sky_lantern"), "main");
    /**
     * Each part field is final and set once in the constructor. There is one field per name
     * declared in createBodyLayer.
     */
    private final ModelPart topLid;
    private final ModelPart topLid2;
    private final ModelPart topLid3;
    private final ModelPart front;
    private final ModelPart left;
    private final ModelPart right;
    private final ModelPart back;
    private final ModelPart hoopOuterN;
    private final ModelPart hoopOuterS;
    private final ModelPart hoopOuterW;
    private final ModelPart hoopOuterE;
    private final ModelPart hoopInnerN;
    private final ModelPart hoopInnerS;
    private final ModelPart hoopInnerW;
    private final ModelPart hoopInnerE;
    private final ModelPart burner;

    /**
     * Every string key here repeats a name declared in createBodyLayer. Adding, renaming or
     * removing a part means editing createBodyLayer, this constructor and m_7695_ together.
     */
    public PaperLanternModel(ModelPart root) {
        this.topLid = root.m_171324_("top_lid");
        this.topLid2 = root.m_171324_("top_lid2");
        this.topLid3 = root.m_171324_("top_lid3");
        this.front = root.m_171324_("front");
        this.left = root.m_171324_("left");
        this.right = root.m_171324_("right");
        this.back = root.m_171324_("back");
        this.hoopOuterN = root.m_171324_("hoop_outer_n");
        this.hoopOuterS = root.m_171324_("hoop_outer_s");
        this.hoopOuterW = root.m_171324_("hoop_outer_w");
        this.hoopOuterE = root.m_171324_("hoop_outer_e");
        this.hoopInnerN = root.m_171324_("hoop_inner_n");
        this.hoopInnerS = root.m_171324_("hoop_inner_s");
        this.hoopInnerW = root.m_171324_("hoop_inner_w");
        this.hoopInnerE = root.m_171324_("hoop_inner_e");
        this.burner = root.m_171324_("burner");
    }

    /**
     * Takes no input and uses only constants, so each call yields the same definition.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The three lid parts step their pose height by one (-36, -37, -38). Their first and
        // fourth box values pair as -24 with 48, -22 with 44 and -20 with 40, each being the
        // negative half of the other.
        partdefinition.m_171599_("top_lid", CubeListBuilder.m_171558_().m_171514_(-48, 0).m_171496_(-24.0F, -0.5F, -24.0F, 48.0F, 1, 48.0F, CubeDeformation.f_171458_, 0.5F, 0.85714287F), PartPose.m_171419_(0.0F, -36.0F, 0.0F));
        partdefinition.m_171599_("top_lid2", CubeListBuilder.m_171558_().m_171514_(-43, 2).m_171496_(-22.0F, -0.5F, -22.0F, 44.0F, 1.0F, 44.0F, CubeDeformation.f_171458_, 0.5F, 0.85714287F), PartPose.m_171419_(0.0F, -37.0F, 0.0F));
        partdefinition.m_171599_("top_lid3", CubeListBuilder.m_171558_().m_171514_(-38, 3).m_171496_(-20.0F, -0.5F, -20.0F, 40.0F, 1.0F, 40.0F, CubeDeformation.f_171458_, 0.5F, 0.85714287F), PartPose.m_171419_(0.0F, -38.0F, 0.0F));
        // Front and back are identical except for the last pose value, -24 versus 24. Left and
        // right mirror the same way on the first pose value, and all four share pose height -7.5.
        partdefinition.m_171599_("front", CubeListBuilder.m_171558_().m_171514_(4, 25).m_171496_(-24.0F, -28.0F, -0.5F, 48.0F, 56.0F, 1.0F, CubeDeformation.f_171458_, 0.5F, 0.4057971F), PartPose.m_171419_(0.0F, -7.5F, -24.0F));
        partdefinition.m_171599_("back", CubeListBuilder.m_171558_().m_171514_(4, 25).m_171496_(-24.0F, -28.0F, -0.5F, 48.0F, 56.0F, 1.0F, CubeDeformation.f_171458_, 0.5F, 0.4057971F), PartPose.m_171419_(0.0F, -7.5F, 24.0F));
        partdefinition.m_171599_("left", CubeListBuilder.m_171558_().m_171514_(5, -22).m_171496_(-0.5F, -28.0F, -24.0F, 1.0F, 56.0F, 48.0F, CubeDeformation.f_171458_, 0.5F, 0.4057971F), PartPose.m_171419_(-24.0F, -7.5F, 0.0F));
        partdefinition.m_171599_("right", CubeListBuilder.m_171558_().m_171514_(5, -22).m_171496_(-0.5F, -28.0F, -24.0F, 1.0F, 56.0F, 48.0F, CubeDeformation.f_171458_, 0.5F, 0.4057971F), PartPose.m_171419_(24.0F, -7.5F, 0.0F));
        // North and south differ only in the third start value, -24 versus 19, where 19 is 24
        // minus the 5 that follows 1.3F. West and east start at -19 with 38, and -19 plus 38
        // reaches 19. Every hoop and the burner use a zero pose, so only their box values place
        // them.
        partdefinition.m_171599_("hoop_outer_n", CubeListBuilder.m_171558_().m_171514_(110, 20).m_171496_(-24.0F, 20.5F, -24.0F, 48.0F, 1.3F, 5.0F, CubeDeformation.f_171458_, 1.0F, 1.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        partdefinition.m_171599_("hoop_outer_s", CubeListBuilder.m_171558_().m_171514_(110, 28).m_171496_(-24.0F, 20.5F, 19.0F, 48.0F, 1.3F, 5.0F, CubeDeformation.f_171458_, 1.0F, 1.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        partdefinition.m_171599_("hoop_outer_w", CubeListBuilder.m_171558_().m_171514_(112, 10).m_171496_(-24.0F, 20.5F, -19.0F, 5.0F, 1.3F, 38.0F, CubeDeformation.f_171458_, 1.0F, 1.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        partdefinition.m_171599_("hoop_outer_e", CubeListBuilder.m_171558_().m_171514_(112, 14).m_171496_(19.0F, 20.5F, -19.0F, 5.0F, 1.3F, 38.0F, CubeDeformation.f_171458_, 1.0F, 1.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The inner hoop repeats the outer pattern with smaller numbers: 13 is 17 minus 4, and -13
        // plus 26 reaches 13.
        partdefinition.m_171599_("hoop_inner_n", CubeListBuilder.m_171558_().m_171514_(120, 36).m_171496_(-17.0F, 19.0F, -17.0F, 34.0F, 1.5F, 4.0F, CubeDeformation.f_171458_, 1.0F, 1.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        partdefinition.m_171599_("hoop_inner_s", CubeListBuilder.m_171558_().m_171514_(120, 44).m_171496_(-17.0F, 19.0F, 13.0F, 34.0F, 1.5F, 4.0F, CubeDeformation.f_171458_, 1.0F, 1.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        partdefinition.m_171599_("hoop_inner_w", CubeListBuilder.m_171558_().m_171514_(124, 8).m_171496_(-17.0F, 19.0F, -13.0F, 4.0F, 1.5F, 26.0F, CubeDeformation.f_171458_, 1.0F, 1.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        partdefinition.m_171599_("hoop_inner_e", CubeListBuilder.m_171558_().m_171514_(124, 12).m_171496_(13.0F, 19.0F, -13.0F, 4.0F, 1.5F, 26.0F, CubeDeformation.f_171458_, 1.0F, 1.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The burner's -6 with 12 follows the same negative-half pairing as the lids.
        partdefinition.m_171599_("burner", CubeListBuilder.m_171558_().m_171514_(208, 210).m_171496_(-6.0F, 15.0F, -6.0F, 12.0F, 4.0F, 12.0F, CubeDeformation.f_171458_, 1.0F, 1.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // Wraps the mesh with the pair 256, 256 into the definition returned to the registration
        // in the client class.
        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    /**
     * The body is empty, so the entity, limb, age and head values passed in never change any part.
     */
    @Override
    public void m_6973_(SkyLanternEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    /**
     * Draws all sixteen parts one after another with identical arguments. A part declared in
     * createBodyLayer but not called here is never drawn.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.topLid.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.topLid2.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.topLid3.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.front.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.left.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.right.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.back.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.hoopOuterN.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.hoopOuterS.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.hoopOuterW.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.hoopOuterE.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.hoopInnerN.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.hoopInnerS.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.hoopInnerW.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.hoopInnerE.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.burner.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
