/*
 * Listens for every living entity death. When the killer's m_21206_ stack holds a demon tear or
 * void tear item, it sets that stack's m_41773_ value to one less. Either item gets the same
 * change.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class StackItemProcedure {
	/**
	 * A living entity dies: entity is the one dying, sourceentity its killer.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		// m_7639_ may give null, and execute then returns at once.
		execute(event.getSource().m_7639_());
	}
	public static void execute(Entity sourceentity) {
		if (sourceentity == null)
			return;
		// A killer that is not living reads the empty stack, which matches neither item, so
		// nothing changes. The stack is fetched again for each test and update.
		if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == CreracesModItems.DEMON_TEAR_ITEM.get()) {
			(sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_)
					.m_41721_((int) ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41773_() - 1));
		} else if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == CreracesModItems.VOID_TEAR_ITEM
				.get()) {
			(sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_)
					.m_41721_((int) ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41773_() - 1));
		}
	}
}
