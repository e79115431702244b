/*
 * Registers one command tree, creraces, in which how many arguments the user gives decides which
 * procedure runs. A command word, a target entity and a numeric race ID run the main command
 * procedure. Stopping after the target runs the reset procedure, and stopping after the command
 * word runs the help procedure. Each handler rebuilds the same context (level, position, executing
 * entity) from the command source before delegating.
 */
package mc.sayda.creraces.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import mc.sayda.creraces.procedures.CreracesCommandExecutedProcedure;
import mc.sayda.creraces.procedures.CreracesHelpCommandExecutedProcedure;
import mc.sayda.creraces.procedures.CreracesResetCommandExecutedProcedure;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CreracesCommandCommand {
	/**
	 * Forge calls this on RegisterCommandsEvent because the class is an event-bus subscriber, and
	 * the event's dispatcher holds the tree.
	 */
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// The root literal has no executes of its own, so Brigadier rejects a bare creraces. The
		// closing brackets decide which executes belongs to which argument node, so moving one
		// shifts a handler to a different depth.
		event.getDispatcher()
				.register(Commands.m_82127_("creraces").requires(s -> s.m_6761_(4))
						.then(Commands.m_82129_("command", StringArgumentType.word())
								.then(Commands.m_82129_("target", EntityArgument.m_91460_())
										.then(Commands.m_82129_("raceID", DoubleArgumentType.doubleArg()).executes(arguments -> {
											Level world = arguments.getSource().getUnsidedLevel();
											double x = arguments.getSource().m_81371_().m_7096_();
											double y = arguments.getSource().m_81371_().m_7098_();
											double z = arguments.getSource().m_81371_().m_7094_();
											Entity entity = arguments.getSource().m_81373_();
											// Commands run from a console or command block have no
											// entity, so on a server level a Forge fake player
											// takes its place and the procedures get a non-null
											// entity there.
											if (entity == null && world instanceof ServerLevel _servLevel)
												entity = FakePlayerFactory.getMinecraft(_servLevel);
											Direction direction = Direction.DOWN;
											if (entity != null)
												direction = entity.m_6350_();
											// Example: creraces set @p 3 reaches here with command
											// set, the target selector and raceID 3.0, and the
											// context is passed whole so the procedure can read
											// all three.
											CreracesCommandExecutedProcedure.execute(world, x, y, z, arguments, entity);
											// Brigadier receives 0 as the result whatever the
											// procedure did.
											return 0;
										}))
										.executes(arguments -> {
									Level world = arguments.getSource().getUnsidedLevel();
									double x = arguments.getSource().m_81371_().m_7096_();
									double y = arguments.getSource().m_81371_().m_7098_();
									double z = arguments.getSource().m_81371_().m_7094_();
									Entity entity = arguments.getSource().m_81373_();
									if (entity == null && world instanceof ServerLevel _servLevel)
										entity = FakePlayerFactory.getMinecraft(_servLevel);
									Direction direction = Direction.DOWN;
									if (entity != null)
										direction = entity.m_6350_();
									// Reached when input ends after the target, as in creraces
									// reset @s, so this context holds no raceID argument.
									CreracesResetCommandExecutedProcedure.execute(world, x, y, z, arguments, entity);
									return 0;
								}))
								.executes(arguments -> {
							Level world = arguments.getSource().getUnsidedLevel();
							double x = arguments.getSource().m_81371_().m_7096_();
							double y = arguments.getSource().m_81371_().m_7098_();
							double z = arguments.getSource().m_81371_().m_7094_();
							Entity entity = arguments.getSource().m_81373_();
							if (entity == null && world instanceof ServerLevel _servLevel)
								entity = FakePlayerFactory.getMinecraft(_servLevel);
							Direction direction = Direction.DOWN;
							if (entity != null)
								direction = entity.m_6350_();
							// The help procedure gets only the level, the context and the entity,
							// not the position.
							CreracesHelpCommandExecutedProcedure.execute(world, arguments, entity);
							return 0;
						})));
	}
}
