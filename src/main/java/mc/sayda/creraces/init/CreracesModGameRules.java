/*
 * Holds RACEGRIEFING, the key that GameRules.m_46189_ builds for a boolean rule named raceGriefing
 * in the PLAYER category, with BooleanValue.m_46250_(true) as its value.
 */
package mc.sayda.creraces.init;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreracesModGameRules {
	public static final GameRules.Key<GameRules.BooleanValue> RACEGRIEFING = GameRules.m_46189_("raceGriefing", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
}
