/*
 * When an entity finishes drinking the potion, PotionConsumedProcedure receives the world, the
 * entity's position, the entity and the stack, followed by the inherited finish handling.
 */
package mc.sayda.creraces.item;

import mc.sayda.creraces.procedures.PotionConsumedProcedure;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EnergyPotionItem extends Item {
	public EnergyPotionItem() {
		super(new Item.Properties().m_41489_(new FoodProperties(0, 0f, true)));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		// The coordinates are those read at the moment consumption finishes, and the procedure
		// runs before the inherited finish handling.
		PotionConsumedProcedure.execute(world, x, y, z, entity, itemstack);
		return super.m_5922_(itemstack, world, entity);
	}
}
