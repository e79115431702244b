/*
 * Equips kitsune add-ons on a non-null entity through KitsuneEquipAddonsProcedure, then notifies a
 * player that it happened.
 */
package mc.sayda.creraces.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Testing1Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		KitsuneEquipAddonsProcedure.execute(entity);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Kitsune Addons Equipped!"), false);
	}
}
