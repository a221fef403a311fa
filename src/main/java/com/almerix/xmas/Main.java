/*
 * Adds festive items and behaviour to a Bukkit server: onEnable registers crafted presents, Santa
 * armour and a Rudolph name tag, and the event handlers give those items their effects. Presents
 * are placed as chests, but blockPlace swaps each one for a player skull whose owner string marks
 * its kind. For a custom present a real chest is put two blocks below the skull. interactEvent and
 * blockBreak find that chest again through the same owner string and the same two-block offset, so
 * those three handlers must stay in step. playerMove gives horses named Rudolph a short-lived
 * light, and leafDecay drops Christmas Stars that feed the recipes.
 */
package com.almerix.xmas;

import java.util.ArrayList;
import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Skull;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_6_R3.block.CraftChest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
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
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener {
	
	PluginDescriptionFile pdfFile;
	/**
	 * Uses the logger named "Minecraft" rather than the plugin's own logger.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public static Main plugin;
	
	@Override
	public void onEnable(){
		pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " (version" + pdfFile.getVersion() + ") has been enabled.");
		// Registration must happen before any of the handlers below can fire; the recipe setup
		// that follows does not depend on it.
		getServer().getPluginManager().registerEvents(this, this);
		// blockPlace compares the placed item's display name with the exact AQUA "Christmas
		// Present!" string set below. Changing that name or its colour here stops the swap to a
		// skull.
		ItemStack healingPresent = new ItemStack(Material.CHEST, 1, (short) 0x7);
		healingPresent.addUnsafeEnchantment(Enchantment.SILK_TOUCH, 1);
		healingPresent.setDurability((short) 0x7);
		ItemMeta presentMeta = healingPresent.getItemMeta();
		ArrayList<String> loreList = new ArrayList<String>();
		loreList.add((ChatColor.GREEN + "How exciting! What could it contain?"));
		presentMeta.setLore(loreList);
		presentMeta.setDisplayName(ChatColor.AQUA + "Christmas Present!");
		healingPresent.setItemMeta(presentMeta);
		// Each letter in the shape must match a setIngredient key below. Any letter left without
		// an ingredient would be treated as an empty slot.
		ShapedRecipe recipe = new ShapedRecipe(healingPresent);
		recipe.shape(new String[] {"LRL", "RGR", "LRL"});
		recipe.setIngredient('L', Material.WOOL, 5);
		recipe.setIngredient('R', Material.WOOL, 14);
		recipe.setIngredient('G', Material.GOLDEN_APPLE);
		getServer().addRecipe(recipe);
		
		// Built like the healing present but named "Custom Present!". blockPlace uses that name to
		// choose the hidden-chest path.
		ItemStack customPresent = new ItemStack(Material.CHEST, 1, (short) 0x7);
		customPresent.addUnsafeEnchantment(Enchantment.SILK_TOUCH, 1);
		customPresent.setDurability((short) 0x7);
		ItemMeta cpMeta = customPresent.getItemMeta();
		ArrayList<String> loreList2 = new ArrayList<String>();
		loreList2.add((ChatColor.GREEN + "Make it yourself!"));
		cpMeta.setLore(loreList2);
		cpMeta.setDisplayName(ChatColor.AQUA + "Custom Present!");
		customPresent.setItemMeta(cpMeta);
		ShapedRecipe customPresentRecipe = new ShapedRecipe(customPresent);
		// The E slots take firework charges with data value 7. leafDecay drops that same kind as
		// Christmas Stars, so star drops supply this recipe and the armour and name-tag recipes
		// too.
		customPresentRecipe.shape(new String[] {"RYR", "ECE", "RYR"});
		customPresentRecipe.setIngredient('R', Material.WOOL, 14);
		customPresentRecipe.setIngredient('Y', Material.WOOL, 4);
		customPresentRecipe.setIngredient('C', Material.CHEST);
		customPresentRecipe.setIngredient('E', Material.FIREWORK_CHARGE, 7);
		getServer().addRecipe(customPresentRecipe);
		
		// Each armour recipe surrounds the plain leather piece with eight charges and returns a
		// red-dyed, renamed piece. No shown handler checks these names.
		ItemStack santaHat = new ItemStack(Material.LEATHER_HELMET, 1);
		LeatherArmorMeta santaHatMeta = (LeatherArmorMeta) santaHat.getItemMeta();
		santaHatMeta.setColor(Color.RED);
		santaHatMeta.setDisplayName(ChatColor.BOLD + "" + ChatColor.RED + "Santa Hat");
		santaHat.setItemMeta(santaHatMeta);
		ShapedRecipe santaHatRecipe = new ShapedRecipe(santaHat);
		santaHatRecipe.shape(new String[] {"FFF", "FHF", "FFF"});
		santaHatRecipe.setIngredient('F', Material.FIREWORK_CHARGE, 7);
		santaHatRecipe.setIngredient('H', Material.LEATHER_HELMET);
		getServer().addRecipe(santaHatRecipe);
		
		ItemStack santaSuit = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		LeatherArmorMeta santaSuitMeta = (LeatherArmorMeta) santaSuit.getItemMeta();
		santaSuitMeta.setColor(Color.RED);
		santaSuitMeta.setDisplayName(ChatColor.BOLD + "" + ChatColor.RED + "Santa Suit");
		santaSuit.setItemMeta(santaSuitMeta);
		ShapedRecipe santaSuitRecipe = new ShapedRecipe(santaSuit);
		santaSuitRecipe.shape(new String[] {"FFF", "FHF", "FFF"});
		santaSuitRecipe.setIngredient('F', Material.FIREWORK_CHARGE, 7);
		santaSuitRecipe.setIngredient('H', Material.LEATHER_CHESTPLATE);
		getServer().addRecipe(santaSuitRecipe);
		
		ItemStack santaPants = new ItemStack(Material.LEATHER_LEGGINGS, 1);
		LeatherArmorMeta santaPantsMeta = (LeatherArmorMeta) santaPants.getItemMeta();
		santaPantsMeta.setColor(Color.RED);
		santaPantsMeta.setDisplayName("" + ChatColor.BOLD + "" + ChatColor.RED + "Santa Pants");
		santaPants.setItemMeta(santaPantsMeta);
		ShapedRecipe santaPantsRecipe = new ShapedRecipe(santaPants);
		santaPantsRecipe.shape(new String[] {"FFF", "FHF", "FFF"});
		santaPantsRecipe.setIngredient('F', Material.FIREWORK_CHARGE, 7);
		santaPantsRecipe.setIngredient('H', Material.LEATHER_LEGGINGS);
		getServer().addRecipe(santaPantsRecipe);
		
		ItemStack santaBoots = new ItemStack(Material.LEATHER_BOOTS, 1);
		LeatherArmorMeta santaBootsMeta = (LeatherArmorMeta) santaBoots.getItemMeta();
		santaBootsMeta.setColor(Color.RED);
		santaBootsMeta.setDisplayName("" + ChatColor.BOLD + "" + ChatColor.RED + "Santa Boots");
		santaBoots.setItemMeta(santaBootsMeta);
		ShapedRecipe santaBootsRecipe = new ShapedRecipe(santaBoots);
		santaBootsRecipe.shape(new String[] {"FFF", "FHF", "FFF"});
		santaBootsRecipe.setIngredient('F', Material.FIREWORK_CHARGE, 7);
		santaBootsRecipe.setIngredient('H', Material.LEATHER_BOOTS);
		getServer().addRecipe(santaBootsRecipe);
		
		// The red "Rudolph" display name matches the string playerMove compares with a horse's
		// custom name. A horse named with this tag therefore carries the moving light.
		ItemStack rudolphNametag = new ItemStack(Material.NAME_TAG, 1);
		ItemMeta rudolphMeta = rudolphNametag.getItemMeta();
		rudolphMeta.setDisplayName(ChatColor.RED + "Rudolph");
		rudolphNametag.setItemMeta(rudolphMeta);
		ShapedRecipe rudolphRecipe = new ShapedRecipe(rudolphNametag);
		rudolphRecipe.shape(new String[] {"FFF", "LHL", "FFF"});
		rudolphRecipe.setIngredient('F', Material.FIREWORK_CHARGE, 7);
		rudolphRecipe.setIngredient('H', Material.NAME_TAG);
		rudolphRecipe.setIngredient('L', Material.LEATHER);
		getServer().addRecipe(rudolphRecipe);
	}
	
	@EventHandler
	public void playerMove(PlayerMoveEvent event){
		try{
		// Runs on every move event and scans a 10-block box around the player. Work grows with
		// both movement and the number of nearby entities.
		for (final Entity nearby : event.getPlayer().getNearbyEntities(10, 10, 10)) {
			if (!(nearby instanceof LivingEntity)){
				continue;
			}
			LivingEntity entity = (LivingEntity) nearby;
			if (entity.getType().equals(EntityType.HORSE)){
				// The empty string forces String concatenation. Calling equals on the constant
				// means a horse with no custom name just gives false.
				if (("" + ChatColor.RED + "Rudolph").equals(entity.getCustomName())){
					final Horse horse = (Horse) entity;
					final Location newLoc = horse.getLocation();
					// The light goes four blocks above the horse's position. For example, a horse
					// at y=64 lights y=68.
					newLoc.setY(newLoc.getY() + 4);
					// Only air is replaced, so the light never overwrites a real block. The
					// delayed task resets that same location to air.
					if (horse.getWorld().getBlockAt(newLoc).getType().equals(Material.AIR)){
					// Temporary light above Rudolph, removed again after 30 ticks
					horse.getWorld().getBlockAt(newLoc).setType(Material.GLOWSTONE);
					// newLoc is captured as final, so the task clears exactly the block it lit. At
					// 20 ticks per second, 30 ticks is 1.5 seconds.
					getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {

					    @Override
					    public void run() {
					    	horse.getWorld().getBlockAt(newLoc).setType(Material.AIR);
					    }


					}, 30L);		
					}
				}
			}
		}
		} catch (Exception e){
			
		}
	}
	
	@EventHandler
	public void leafDecay(LeavesDecayEvent e){
		// randInt(3, 10) draws evenly from eight values, so about one decaying leaf block in eight
		// drops a star.
		if(randInt(3, 10) == 7){
			ItemStack christmasStar = new ItemStack(Material.FIREWORK_CHARGE, 1, (short) 7);
			ItemMeta starMeta = christmasStar.getItemMeta();
			starMeta.setDisplayName(ChatColor.RED + "Christmas Star");
			ArrayList<String> loreList = new ArrayList<String>();
			loreList.add((ChatColor.GREEN + "A magical, festive star!"));
			starMeta.setLore(loreList);
			christmasStar.setItemMeta(starMeta);
			e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), christmasStar);
		}
	}
	
	@EventHandler
	public void blockPlace(final BlockPlaceEvent e){
		// Both present items are chests, so only chest placements need the name checks below.
		if(e.getBlock().getType().equals(Material.CHEST)){
			if((ChatColor.AQUA + "Christmas Present!").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())){
				e.setCancelled(true);
				e.getBlock().setType(Material.SKULL);
				Skull s = (Skull) e.getBlock().getState();
				// "Holly_Sprig" is the marker blockBreak reads to give the healing effects. Both
				// strings must stay identical.
				s.setSkullType(SkullType.PLAYER);
				s.setOwner("Holly_Sprig");
				s.update();
			}
			if((ChatColor.AQUA + "Custom Present!").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())){
				// The present's real chest is hidden two blocks below the skull
				Location chestPlace = e.getBlock().getLocation();
				// Example: a skull placed at y=64 puts its chest at y=62, and the block at y=63 is
				// left as it is.
				chestPlace.setY(chestPlace.getY() - 2);
				// Over bedrock, the player only gets a message: no skull or chest is created.
				if(e.getBlock().getWorld().getBlockAt(chestPlace).getType().equals(Material.BEDROCK)){
					e.getPlayer().sendMessage(ChatColor.RED + "Sorry, but you can't place a chest above bedrock");
				} else {
				e.setCancelled(true);
				e.getBlock().setType(Material.SKULL);
				// Overwrites whatever block is at that spot with the present's chest.
				e.getBlock().getWorld().getBlockAt(chestPlace).setType(Material.CHEST);
				e.getPlayer().sendMessage(ChatColor.GREEN + "Success! Right-click the present to edit it's contents!");
				Skull s = (Skull) e.getBlock().getState();
				s.setSkullType(SkullType.PLAYER);
				// "Tinsel_Box" links this skull to the chest two blocks below. interactEvent and
				// blockBreak look up the chest by this string and offset.
				s.setOwner("Tinsel_Box");
				s.update();	
			}
			}
			e.setCancelled(false);
		}
	}
	
	@EventHandler
	public void interactEvent(PlayerInteractEvent event){
		// Air clicks are excluded, so the remaining actions involve a block and getClickedBlock is
		// used directly.
		if(!event.getAction().equals(Action.LEFT_CLICK_AIR) && !event.getAction().equals(Action.RIGHT_CLICK_AIR)){
			Block block = event.getClickedBlock();
			// Opening the hidden chest directly is refused whenever a Tinsel_Box skull sits two
			// blocks above it. The contents can only be reached through the skull.
			if(block.getType().equals(Material.CHEST)){
				Location checkLoc = block.getLocation();
				checkLoc.setY(checkLoc.getY() + 2);
				if(block.getWorld().getBlockAt(checkLoc).getType().equals(Material.SKULL)){
					Skull s = (Skull) block.getWorld().getBlockAt(checkLoc).getState();
					if(s.getOwner().equals("Tinsel_Box")){
						event.setCancelled(true);
						event.getPlayer().sendMessage(ChatColor.RED + "You can only open this via a present!");
					}
				}
			}
			if(block.getType().equals(Material.SKULL)){
				Skull s = (Skull) block.getState();
				if(s.getOwner().equals("Tinsel_Box")){
					// Only a right-click with an empty hand opens the present. A left-click falls
					// through, so the skull can still be broken.
					if(event.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
						if(event.getPlayer().getItemInHand().getType().equals(Material.AIR)){
							Location checkLoc = block.getLocation();
							checkLoc.setY(checkLoc.getY() - 2);
							if(block.getWorld().getBlockAt(checkLoc).getType().equals(Material.CHEST)){
								boolean doubleChest = false;
								// Checks the four horizontal neighbours of the hidden chest. Any
								// adjacent chest counts as a double chest and stops the opening.
								BlockFace[] aside = { BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST };
								for(BlockFace bf : aside){
									if(block.getWorld().getBlockAt(checkLoc).getRelative(bf, 1).getType() == Material.CHEST){
										doubleChest = true;
										break;
									} else {
										continue;
									}
								}
								if(doubleChest){
									event.getPlayer().sendMessage(ChatColor.RED + "You can't use double chests for presents!!");
									return;
								}
								
								Block prChest = block.getWorld().getBlockAt(checkLoc);
								// Opens the chest's own inventory, so anything the player moves in
								// or out is stored straight in the hidden chest.
								CraftChest present = (CraftChest) prChest.getState();
								event.getPlayer().openInventory(present.getInventory());
							} else {
								event.getPlayer().sendMessage(ChatColor.RED + "Corrupt Present!");
							}
						} else {
							event.getPlayer().sendMessage(ChatColor.RED + "To edit a present, you must have nothing in your hand!");
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void blockBreak(final BlockBreakEvent e){
		Block b = e.getBlock();
		final BlockState blockState = e.getBlock().getState();
		// The state is read before anything changes, so the owner checked is that of the skull
		// being broken.
		if(blockState instanceof Skull){
			Skull s = (Skull) blockState;
			s.getSkullType();
			if(s.getOwner().equals("Holly_Sprig")){
				e.getBlock().setType(Material.AIR);
				// Regeneration lasts 200 ticks at amplifier 3. One random extra effect is added
				// below.
				e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200, 3));
				e.getPlayer().sendMessage(ChatColor.GREEN + "After opening the present, you feel a sudden warmth run through you!");
				// randInt(0, 2) yields 0, 1 or 2 with equal chance, matching the three cases. The
				// default case is never reached.
				int rand = randInt(0, 2);
				switch(rand){
				case 0:
					e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 1));
					break;
				case 1:
					e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 200, 1));
					break;
				case 2:
					e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, 200, 1));
					break;
				default:
					break;
				}
				// Plays the smoke effect 120 times at the skull's spot.
				for(int i = 0;i<120;i++){
				e.getPlayer().getWorld().playEffect(b.getLocation(), Effect.SMOKE, 4);
				}
			}
			if(s.getOwner().equals("Tinsel_Box")){
				Location checkLoc = b.getLocation();
				checkLoc.setY(checkLoc.getY() - 2);
				if(b.getWorld().getBlockAt(checkLoc).getType().equals(Material.CHEST)){
					Block prChest = b.getWorld().getBlockAt(checkLoc);
					CraftChest present = (CraftChest) prChest.getState();
					for(int i = 0;i<160;i++){
						e.getPlayer().getWorld().playEffect(b.getLocation(), Effect.SMOKE, randInt(0, 8));
						}
					try{
					// The event is cancelled and the skull is set to air by hand, so the skull
					// does not drop as an item. Instead each non-null slot of the hidden chest
					// drops at the skull's location.
					e.getBlock().getDrops().clear();
					e.setCancelled(true);
					e.getBlock().setType(Material.AIR);
					for(ItemStack item : present.getInventory().getContents()){
						if(item != null){
						e.getBlock().getWorld().dropItem(b.getLocation(), item);
						}
					}
					} catch (Exception ex){
						
					}
					// Empties and removes the chest after its contents were dropped, so the
					// present leaves nothing behind at the lower spot.
					present.getInventory().clear(); 
					present.update();
					prChest.setType(Material.AIR);
				} else {
					e.getPlayer().sendMessage(ChatColor.RED + "The present was corrupt, so nothing was dropped.");
				}
			}
		}
		Block block = e.getBlock();
		// Breaking a chest directly is refused when a Tinsel_Box skull sits two blocks above it,
		// so a present can only be broken open through its skull.
		if(block.getType().equals(Material.CHEST)){
			Location checkLoc = block.getLocation();
			checkLoc.setY(checkLoc.getY() + 2);
			if(block.getWorld().getBlockAt(checkLoc).getType().equals(Material.SKULL)){
				Skull s = (Skull) block.getWorld().getBlockAt(checkLoc).getState();
				if(s.getOwner().equals("Tinsel_Box")){
					e.setCancelled(true);
					e.getPlayer().sendMessage(ChatColor.RED + "This item cannot be destroyed.");
				}
			}
		}
	}
	
	/**
	 * Both ends are inclusive. Example: randInt(3, 10) computes nextInt(8) + 3, giving 3 to 10. A
	 * new Random is made on every call.
	 */
	public static int randInt(int min, int max) {
		Random rand = new Random();
		int randomNum = rand.nextInt((max - min) + 1) + min;
		return randomNum;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(!(sender instanceof Player)){
			return false;
		}
		Player player = (Player) sender;
		if(commandLabel.equalsIgnoreCase("xmas")){
			sender.sendMessage("Well Done, Retard!");
			// Gives the healing present as a finished player-skull item with the same owner and
			// display name that blockPlace would set. No chest is placed and swapped.
			ItemStack healingPresent = new ItemStack(Material.SKULL_ITEM);
			healingPresent.addUnsafeEnchantment(Enchantment.SILK_TOUCH, 1);
			healingPresent.setDurability((short) 0x3);
			SkullMeta skullMeta = (SkullMeta) healingPresent.getItemMeta();
			ArrayList<String> loreList = new ArrayList<String>();
			loreList.add((ChatColor.GREEN + "How exciting! What could it contain?"));
			skullMeta.setLore(loreList);
			skullMeta.setOwner("Holly_Sprig");
			skullMeta.setDisplayName(ChatColor.AQUA + "Christmas Present!");
			healingPresent.setItemMeta(skullMeta);
			player.getInventory().addItem(healingPresent);
		}
		return false;
	}

}
