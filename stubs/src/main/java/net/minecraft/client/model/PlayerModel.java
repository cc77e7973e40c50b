// Stand-in for Minecraft's PlayerModel: the humanoid parts plus sleeves, pants and jacket.
package net.minecraft.client.model;

import java.util.*;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart f_103374_; // leftSleeve
    public final ModelPart f_103375_; // rightSleeve
    public final ModelPart f_103376_; // leftPants
    public final ModelPart f_103377_; // rightPants
    public final ModelPart f_103378_; // jacket

    /**
     * The slim flag is ignored here, and no ear or cloak part is looked up, unlike Minecraft's
     * PlayerModel.
     */
    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        f_103374_ = root.m_171324_("left_sleeve");
        f_103375_ = root.m_171324_("right_sleeve");
        f_103376_ = root.m_171324_("left_pants");
        f_103377_ = root.m_171324_("right_pants");
        f_103378_ = root.m_171324_("jacket");
    }

    @Override
    protected List<ModelPart> parts() {
        List<ModelPart> all = new ArrayList<>(super.parts());
        all.addAll(List.of(f_103376_, f_103377_, f_103374_, f_103375_, f_103378_));
        return all;
    }
}
