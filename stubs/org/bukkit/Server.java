// Stand-in for Bukkit's Server and its host: loads the plug-in, turns typed lines into events.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_6_R3.block.CraftChest;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final World world = new World();
	private final Player player = new Player(new Location(world, 0, 1, 0));
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	private long tick;
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		server.plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		server.plugin.init(server, description);
		server.plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.act(line.trim().split(" +"));
			} catch (RuntimeException e) {
				System.out.println("Cannot do: " + line);
			}
		}
	}

	/**
	 * Both give back this object, where Bukkit has separate PluginManager and BukkitScheduler
	 * objects.
	 */
	public Server getPluginManager() { return this; }
	public Server getScheduler() { return this; }
	/**
	 * The plugin argument is ignored here.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	public void addRecipe(ShapedRecipe recipe) { recipes.add(recipe); }
	/**
	 * Returns nothing, while Bukkit's scheduleSyncDelayedTask returns a task id.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, tick + delay); }

	private void act(String[] a) {
		switch (a[0]) {
		case "craft":
			craft(a);
			break;
		case "hold":
			player.setItemInHand(a.length == 1 ? new ItemStack(Material.AIR) : item(a[1], 1));
			break;
		case "place":
			Block placed = block(a);
			Material old = placed.getType();
			placed.setType(player.getItemInHand().getType());
			if (call(new BlockPlaceEvent(placed, player))) {
				placed.setType(old);
			} else {
				player.setItemInHand(new ItemStack(Material.AIR));
			}
			break;
		case "click":
			Block clicked = block(a);
			if (!call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, clicked)) && clicked.getType() == Material.CHEST) {
				player.openInventory(((CraftChest) clicked.getState()).getInventory());
			}
			break;
		case "put":
			player.getOpenInventory().setItem(Integer.parseInt(a[1]), item(a[2], Integer.parseInt(a[3])));
			break;
		case "break":
			vanish(new BlockBreakEvent(block(a), player));
			break;
		case "horse":
			ItemStack tag = player.getItemInHand();
			new Horse(location(a)).setCustomName(tag.getType() == Material.NAME_TAG ? tag.getItemMeta().getDisplayName() : null);
			break;
		case "move":
			player.teleport(location(a));
			call(new PlayerMoveEvent(player));
			break;
		case "decay":
			vanish(new LeavesDecayEvent(block(a)));
			break;
		case "wait":
			for (int i = Integer.parseInt(a[1]); i > 0; i--) {
				tick();
			}
			break;
		default:
			String name = a[0].substring(1);
			if (!a[0].startsWith("/")) {
				throw new IllegalArgumentException(a[0]);
			} else if (plugin.getDescription().getCommands().containsKey(name)) {
				plugin.onCommand(player, new Command(), name, Arrays.copyOfRange(a, 1, a.length));
			} else {
				player.sendMessage("Unknown command");
			}
		}
	}

	private void craft(String[] grid) {
		for (ShapedRecipe recipe : recipes) {
			boolean match = true;
			for (int i = 0; i < 9; i++) {
				ItemStack want = recipe.getIngredientMap().get(recipe.getShape()[i / 3].charAt(i % 3));
				ItemStack have = grid[i + 1].equals("-") ? null : item(grid[i + 1], 1);
				match &= want == null ? have == null : have != null && have.getType() == want.getType() && have.getDurability() == want.getDurability();
			}
			if (match) {
				player.setItemInHand(recipe.getResult());
				System.out.println("crafted " + player.getItemInHand());
				return;
			}
		}
		System.out.println("No recipe matches");
	}

	private boolean call(Event event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Handlers run in list and reflection order, ignoring the priority Bukkit sorts
				// handlers by.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return event.isCancelled();
	}

	private void vanish(Event event) {
		if (!call(event)) {
			event.getBlock().setType(Material.AIR);
		}
	}

	private void tick() {
		tick++;
		for (Runnable task : new ArrayList<Runnable>(tasks.keySet())) {
			if (tasks.get(task) <= tick) {
				tasks.remove(task);
				task.run();
			}
		}
	}

	private Location location(String[] a) {
		return new Location(world, Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
	}

	private Block block(String[] a) {
		return world.getBlockAt(location(a));
	}

	private static ItemStack item(String spec, int amount) {
		String[] s = spec.split(":");
		return new ItemStack(Material.valueOf(s[0].toUpperCase()), amount, s.length > 1 ? Short.parseShort(s[1]) : 0);
	}
}
