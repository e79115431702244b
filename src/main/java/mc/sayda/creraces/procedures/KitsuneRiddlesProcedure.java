/*
 * Sends a player a short run of chat lines that frame one riddle, picking the riddle text from two
 * values held in the entity's CreracesModVariables player capability. PassiveStacks selects one of
 * three sets, and progressionState selects one of nine riddles within that set, so there are 27
 * possible texts. The riddle is sent between a leading "-" line and a trailing "-" line, and the
 * run ends with "What am I?". The method only reads the capability and sends messages; it writes
 * nothing back.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Holds no state; its single static method reads everything it needs from the entity passed in.
 */
public class KitsuneRiddlesProcedure {
	/**
	 * Takes any Entity, but messages reach only a Player; for other entities the capability is
	 * still read and compared, yet nothing is sent. The output order is fixed: separator, riddle
	 * (only when both values match a branch), separator, question.
	 */
	public static void execute(Entity entity) {
		// A null entity returns at once, before any message, so no separators and no question are
		// sent either.
		if (entity == null)
			return;
		// Every send in this method is gated the same way: the entity must be a Player, and the
		// m_5776_ result on what m_9236_ returns must be false. When that result is true, all four
		// sends are skipped and the player sees nothing from this call.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("-"), false);
		// The capability is looked up again for every comparison rather than once. orElseGet
		// supplies a freshly built PlayerVariables when the entity has no such capability, so a
		// missing capability falls back to that object's field values instead of throwing. Only
		// PassiveStacks values 1, 2 and 3 have a riddle set; any other value skips the riddle
		// line, but the separators and question below still go out.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks == 1) {
			// Inside each set, progressionState 1 to 9 picks the riddle through a chain of
			// equality tests that stops at the first match. A value of 0, 10 or any negative
			// number matches none of them, so the player gets "-", "-", "What am I?" with nothing
			// between.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 1) {
				// Each text contains \n, so every riddle shows as two lines inside a single chat
				// message.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Baked from fields, I rise with heat.\nSlice me up, and you’ll have a treat."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You cook me up, then take a bite.\nMade with wheat, just so right."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 3) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Cool within my iron hold, I calm the blaze and break a fall.\nPour me down, and fire will flee."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 4) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Held in hand, I bite through stone and ore.\nSwing me true, and riches soar."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 5) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Shaped from reeds by river’s side.\nWrite your tales, and stories guide."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 6) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Carved from beasts who roam and bray.\nPaint me well, and colors stay."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 7) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Born where sun bites hard and shadows flee.\nTouch me wrong, and pain springs free."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 8) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Soft beneath your boots and shovel, I shape the land and cradle life.\nDig me up, and plant some seeds."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 9) {
				// Last state of the first set; a progressionState above 9 with PassiveStacks 1
				// falls out of this chain without sending a riddle.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Floating green on waters still.\nStep with care, or you might spill."), false);
			}
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks == 2) {
			// This second set is reached only when PassiveStacks is exactly 2. It reuses the same
			// progressionState keys as the first set, so the same state number shows a different
			// riddle depending on PassiveStacks. For example, PassiveStacks 2 with
			// progressionState 4 sends "-", the two-line text beginning "Shaped in fire", "-",
			// then "What am I?".
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 1) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("With the fur of black and white.\nThey chew on me with just their bite."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Found where bones of the dead may lie.\nCrush me down, and gardens will vie."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 3) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Hot within my iron hold, I flow to burn or power a forge.\nSpill me carefully, or the world will scorch."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 4) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Shaped in fire until I gleam with might.\nRaise me high, and foes take flight."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 5) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Stringed and taut, I wait in shade.\nDraw me back, and foes will fade."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 6) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Born of shifting shores and desert light.\nGather me close, and glass will capture sight."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 7) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Soft and warm, dyed any hue.\nPlace me down, and comfort’s due."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 8) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Dropped from giants, I wait in silence.\nSet me in soil, and new life will show."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 9) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Soft as clouds yet sure as day.\nWeave me well, and warmth will stay."), false);
			}
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks == 3) {
			// This third set is used only when PassiveStacks is exactly 3. For example, with
			// progressionState 7 the tests for 1 through 6 fail and the test for 7 matches, so the
			// text beginning "Quenched from molten wrath" is sent. The tests for 8 and 9 are then
			// not evaluated.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 1) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Born of sands beneath the desert sun.\nStack me high, and structures stun."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Shining within the mountain’s bones.\nBreak me free, and shape your throne."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 3) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Carved from fallen giants and shaped with care.\nLay me down, and homes will rise from thin air."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 4) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Born of lightning’s spark and sandy shores.\nStrike me true, and energy pours."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 5) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Small and fragile with a pale gleam.\nCrack me open, and life may teem."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 6) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Rough within the mountain’s bones, I form the paths and fortify walls.\nStack me high, and I’ll endure through storms and squalls."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 7) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Quenched from molten wrath into glassy night.\nMine me slow, and make distant worlds unite."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 8) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Born of crystals in violet halls.\nMine me slow, and music calls."), false);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 9) {
				// Highest pairing handled: PassiveStacks 3 with progressionState 9. Values past
				// either bound fall through to the closing lines with no riddle sent.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Soft to mine yet born of flame.\nPlace me down, and the inferno claims."), false);
			}
		}
		// The closing separator is sent after the whole branch chain, whether or not a riddle
		// matched, and mirrors the opening "-".
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("-"), false);
		// The question is the final message of every call that reaches a player, and it is sent
		// under the same Player and m_5776_ check as the other messages.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("What am I?"), false);
	}
}
