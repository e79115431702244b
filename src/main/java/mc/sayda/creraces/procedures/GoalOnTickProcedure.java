/*
 * Rewards living entities near a point that have just reached the last step of a challenge timer.
 * Each call gathers every entity within 5 blocks of (x, y, z), nearest first. For each one whose
 * CHALLENGE_TIMER amplifier is exactly 9 and whose IsRace is 17, it plays a bell at the point,
 * raises the timer to amplifier 10, adds one PassiveStacks and tells a player the challenge is
 * finished. Raising the amplifier is what stops a later call from rewarding the same entity twice.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class GoalOnTickProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z) {
        Vec3 _center = new Vec3(x, y, z);
        // The search area is a zero-size box at the center grown by 5 on every side, so it is an
        // 11-block cube, not a sphere. The sort only fixes the order in which entities are
        // handled.
        List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5), e -> true).stream()
                .sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
                .toList();
        for (Entity entityiterator : _entfound) {
            // The amplifier read is guarded by the has-effect test, so an entity without the timer
            // compares 0 against 9 and is skipped. A missing capability falls back to a fresh
            // PlayerVariables instead of failing.
            if (entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_((CreracesModMobEffects.CHALLENGE_TIMER.get()))
                    && (((entityiterator instanceof LivingEntity _livEnt2 && _livEnt2.m_21023_((CreracesModMobEffects.CHALLENGE_TIMER.get())))
                            ? (entityiterator instanceof LivingEntity _entGetEff ? _entGetEff.m_21124_((CreracesModMobEffects.CHALLENGE_TIMER.get())).m_19564_() : 0)
                            : 0) == 9
                            && (entityiterator.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                    .orElse(new CreracesModVariables.PlayerVariables())).IsRace == 17)) {
                // On the server the sound is sent to nearby players. On the client it only plays
                // locally.
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                                ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bell")), SoundSource.BLOCKS, 1, 1);
                    } else {
                        _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bell")),
                                SoundSource.BLOCKS, 1, 1, false);
                    }
                }
                if (entityiterator instanceof LivingEntity _entity) {
                    // Re-applying the timer at amplifier 10 for 200 ticks moves the entity past
                    // the == 9 test, so the next pass does not pay it again.
                    if (!_entity.m_9236_().m_5776_())
                        _entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.CHALLENGE_TIMER.get(), 200, 10, false, false));
                }
                {
                    // The read falls back to a default object, but the write runs only when the
                    // capability exists. For example, PassiveStacks 3 becomes 4.
                    double _setval = (entityiterator.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks + 1;
                    entityiterator.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent(capability -> {
                                capability.PassiveStacks = _setval;
                                capability.syncPlayerVariables(entityiterator);
                            });
                }
                if (entityiterator instanceof Player _player) {
                    if (!_player.m_9236_().m_5776_())
                        _player.m_5661_(Component.m_237113_("\u00a7a\u00a7lFinished! \u00a7a\u00a7o(+1 Tail)"), false);
                }
            }
        }
    }
}
