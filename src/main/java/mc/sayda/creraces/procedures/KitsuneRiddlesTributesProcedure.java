/*
 * Checks whether an offered item is the tribute expected for the entity's current riddle, then
 * rewards or rejects it. The pair PassiveStacks (1 to 3) and progressionState (1 to 9) selects one
 * of 27 checks, each either an item tag or an item class. A right answer clears progressionState,
 * removes one matching item from the main hand, raises PassiveStacks, calls the tail-equipping
 * procedure and sets the block's "stage" to 0. A wrong answer only sets "stage" to 1. Both
 * outcomes send a chat line to the player on the server side.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class KitsuneRiddlesTributesProcedure {
	/**
	 * x, y and z locate the block whose "stage" property is written at the end, and world is used
	 * only for that block update; item is the offered stack.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack item) {
		if (entity == null)
			return;
		// hold starts as the empty stack and is then replaced by a copy of item, so every check
		// below reads the copy rather than the caller's stack.
		ItemStack hold = ItemStack.f_41583_;
		// right stays false unless a branch below matches, so any PassiveStacks outside 1 to 3 or
		// progressionState outside 1 to 9, including 0, falls through every branch and counts as
		// incorrect.
		boolean right = false;
		{
			hold = (item).m_41777_();
		}
		right = false;
		// Every read goes through orElse, so an entity without the capability is checked against a
		// new default PlayerVariables; the writes further down use ifPresent and are skipped for
		// such an entity.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks == 1) {
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 1) {
				// Example: with PassiveStacks 1, both progressionState 1 and 2 expect an item in
				// the creraces:breads tag.
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:breads")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 2) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:breads")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 3) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:water_buckets")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 4) {
				// This check uses the item class rather than a tag, so any item whose class
				// extends PickaxeItem passes.
				if (hold.m_41720_() instanceof PickaxeItem) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 5) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("minecraft:bookshelf_books")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 6) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:leathers")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 7) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:cacti")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 8) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("minecraft:dirt")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 9) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:lily_pads")))) {
					right = true;
				}
			}
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks == 2) {
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 1) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:bamboos")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 2) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:bone_meals")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 3) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:lava_buckets")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 4) {
				if (hold.m_41720_() instanceof SwordItem) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 5) {
				// For this riddle either a bow or a crossbow is accepted.
				if (hold.m_41720_() instanceof BowItem || hold.m_41720_() instanceof CrossbowItem) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 6) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("minecraft:sand")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 7) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("minecraft:beds")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 8) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("minecraft:saplings")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 9) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("minecraft:wool")))) {
					right = true;
				}
			}
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks == 3) {
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 1) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:sandstones")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 2) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:gold")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 3) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("minecraft:planks")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 4) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:lightning_rods")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 5) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("minecraft:eggs")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 6) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:cobblestones")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 7) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:obsidians")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 8) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:amethysts")))) {
					right = true;
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).progressionState == 9) {
				if (hold.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:netherracks")))) {
					right = true;
				}
			}
		}
		// Example: PassiveStacks 2 and progressionState 5 with a crossbow sets right, and
		// afterwards progressionState is 0 and PassiveStacks is 3.
		if (right) {
			// The message is sent only when the level is not client-side, so a run on both sides
			// shows it once.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A7a\u00A7lCorrect!"), false);
			{
				// progressionState drops to 0, which matches no branch above, so every tribute is
				// judged incorrect until something sets it back to 1 to 9.
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.progressionState = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Only the Item types are compared, not the stacks. One item is removed from the main
			// hand when it holds the same item as the offered copy, and nothing is removed when
			// the main hand holds a different item.
			if (hold.m_41720_() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_()) {
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41774_(1);
			}
			{
				// The current count is read before the write, so 3 becomes 4. No branch above
				// handles 4 or more, so any later tribute at that count is judged incorrect.
				double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks + 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.PassiveStacks = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Runs after both the progressionState reset and the PassiveStacks increment have been
			// written to the capability.
			KitsuneEquipTailsProcedure.execute(entity);
			{
				// Stage 0 is written only when the block at x, y, z has an integer property named
				// "stage" whose allowed values include 0; otherwise the block is left unchanged.
				// Flag 3 both updates neighbours and sends the change to clients.
				int _value = 0;
				BlockPos _pos = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_pos);
				if (_bs.m_60734_().m_49965_().m_61081_("stage") instanceof IntegerProperty _integerProp && _integerProp.m_6908_().contains(_value))
					world.m_7731_(_pos, _bs.m_61124_(_integerProp, _value), 3);
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A7c\u00A7lIncorrect!"), false);
			{
				// Same block update with value 1 for a wrong tribute. progressionState and
				// PassiveStacks are not touched, so the same riddle can be answered again.
				int _value = 1;
				BlockPos _pos = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_pos);
				if (_bs.m_60734_().m_49965_().m_61081_("stage") instanceof IntegerProperty _integerProp && _integerProp.m_6908_().contains(_value))
					world.m_7731_(_pos, _bs.m_61124_(_integerProp, _value), 3);
			}
		}
	}
}
