package me.VelnoBex.ChristmasChest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ChristmasChest extends JavaPlugin implements Listener{

	FileConfiguration fc;			//Default file configuration.
	Chest cc;						//ChristmasChest
	String crmsg = "Christmas Chest © ExampleAuthor";
	private static ChristmasChest instance;
	String prefix;
	
	public void onEnable(){
		// Set here, so getInstance returns null until the plugin is enabled.
		instance = this;
		//Load/save config to make sure it all goes is still in place.
        fc = this.getConfig();
		fc.addDefault("Prefix", "&0[&ChristmasChest&0]");
		fc.addDefault("RewardText", "Here you go!");
		/*Example:
		    Items.Wood.Percentage: 50
						Name: "&4Display Name"
						Lore:
						- "&4Line 1"
						- "&3Line 2"
						Item: Wood:0
		 */
		fc.addDefault("Items.Wood.Percentage", 50);
		fc.addDefault("Items.Wood.Name", "&4Display Name");
		fc.addDefault("Items.Wood.Lore", new String[]{"&4Line 1", "&3Line 2"});
		fc.addDefault("Items.Wood.Item", "Wood:0");
		fc.addDefault("Items.Cake.Percentage", 50);
		fc.addDefault("Items.Cake.Name", "&4Display Name");
		fc.addDefault("Items.Cake.Lore", new String[]{"&4Line 1", "&3Line 2"});
		fc.addDefault("Items.Cake.Item", "Cake:0");
		fc.addDefault("CooldownTime", "1");
		fc.addDefault("CooldownMessage", "You can't get the Christmas Chest yet!");
		fc.addDefault("NoPermsMessage", "&4You don't have permissions to do this!");
		fc.addDefault("Sound", "GHAST_SCREAM");
		fc.addDefault("CooldownSound", "GHAST_SCREAM2");
		fc.options().header(crmsg);
		fc.options().copyHeader(true);
		// Copying defaults before saving writes any missing keys to the file while keeping values
		// already set.
		fc.options().copyDefaults(true);
		this.saveConfig();
		
		//Start metrics
		metrics();
		
		//Register Events
        getServer().getPluginManager().registerEvents(this, this);
        
        //Cache the prefix
        prefix = getPrefix();
	}
	
	//Expose the instance for easy access
	public static ChristmasChest getInstance() {
	    return instance;
	  }
	
	//Get the version from plugin.yml
	public String getVersion(){
		return this.getDescription().getVersion();
	}
	
	public void metrics(){
		System.out.println("[Christmas Chest] Enabling data sending to Metrics");
    	try {
    	    Metrics m = new Metrics(this);
    	    m.start();
    	} catch (IOException e) {
    	    e.printStackTrace();
    	}
	}

	//Get the prefix defined in config.
	public String getPrefix(){
		// The trailing white resets the colour so text after the prefix does not inherit the
		// prefix's last colour.
		return ChatColor.translateAlternateColorCodes('&', fc.getString("Prefix")) + " " + ChatColor.WHITE;
	}
	
	//Get the location given a number(Christmas chest number)
	public Location getLoc(int num){
		return new ChestManager(num).getLoc();
	}
	
	//Add a Christmas Chest (should be used for adding a new one only)
	public void addChristmasChest(Location l){
		// Meant for a new chest only; an existing location would get a second number.
		ChestManager cm = new ChestManager(ChestManager.getChests() + 1);
		cm.setLoc(l);

	}
	
	//Get a nice looking no perms message.
	public String getNoPermsMessage(){
		return ChatColor.translateAlternateColorCodes('&', fc.getString("NoPermsMessage"));
	}
	
	//Gets a random item key from the config.
	public String getRandom(Player p){
		//Get all items from config
		Set<String> items = fc.getConfigurationSection("Items").getKeys(false);
		Random r = new Random();
		//Get random item
		int randomIndex = r.nextInt(items.size());
		int index = 0;
		//Finds the random item
		for(String s : items){
			if (randomIndex == index)
			    return s;
			index++;
		}
		// randomIndex is always below the set size, so the loop returns first.
		return null;
	}
	
	//Gets the reward text set in config
	public String getRewardText(){
		return ChatColor.translateAlternateColorCodes('&', fc.getString("RewardText"));
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		//Handles reload, create and reset
		if((label.equalsIgnoreCase("cchest"))){
			//Check if they have permission
			if(!sender.hasPermission("cchest.admin")){
				sender.sendMessage(getNoPermsMessage());
				// Returning false makes Bukkit also show the command's usage from plugin.yml.
				return false;
			}
				//Check to see if they are sending correct arguments
				if(args.length == 1){
					//Check if they sent reload
					if(args[0].equalsIgnoreCase("reload")){
						reloadConfig();
						fc = this.getConfig();
						// The prefix is cached, so it must be rebuilt after the config is
						// reloaded.
						prefix = getPrefix();
						sender.sendMessage(prefix + "Successfully reloaded config!");
						return true;
					}else if(args[0].equalsIgnoreCase("create")){
						// Only a player can run create, as the item goes to the sender's inventory.
						if(!(sender instanceof Player)){
							sender.sendMessage(prefix + "Only a player can get a Christmas Chest!");
							return true;
						}
						Player p = (Player)sender;
						//Give them a Christmas Chest item
						p.getInventory().addItem(getCChest());
						p.updateInventory();
						sender.sendMessage(prefix + "Place it to create a christmas chest!");
						return true;
					}else{

						//Usages
						sender.sendMessage("§cUsages:");
						sender.sendMessage("§c/cchest reload");
						sender.sendMessage("§c/cchest create");
						sender.sendMessage("§c/cchest reset [Player]");
					}
				}else if(args.length == 2){
					//Checks if they are trying to reset a player
					if(args[0].equalsIgnoreCase("reset")){
						Player p = Bukkit.getPlayer(args[1]);
						if(p == null){
							sender.sendMessage(prefix + "That player is not online!");
							return true;
						}
						//Resets them
						TimeManager tm = new TimeManager(p);
						tm.setAble();
						sender.sendMessage(prefix + "Successfully reset the time for " + args[1] + "!");
						return true;
					}else{
						//Usages
						sender.sendMessage("§cUsages:");
						sender.sendMessage("§c/cchest reload");
						sender.sendMessage("§c/cchest create");
						sender.sendMessage("§c/cchest reset [Player]");
					}
				}else{
					//Usages
					sender.sendMessage("§cUsages:");
					sender.sendMessage("§c/cchest reload");
					sender.sendMessage("§c/cchest create");
					sender.sendMessage("§c/cchest reset [Player]");
				}
			}
		return false;
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e){
		//Checks if they are placing a Christmas Chest
		Block b = e.getBlock();
		if(b.getState() instanceof Chest){
			if(e.getPlayer().getItemInHand().getItemMeta().hasDisplayName()){
				// The item from getCChest carries a bold code before its name, so colours are
				// stripped before comparing; any chest item renamed "Christmas Chest" in any case
				// also passes.
				if(ChatColor.stripColor(e.getPlayer().getItemInHand().getItemMeta().getDisplayName()).equalsIgnoreCase("Christmas Chest")){
					//Checks if they have creating permission
					if(!e.getPlayer().hasPermission("cchest.create") && !e.getPlayer().hasPermission("cchest.admin")){
						e.getPlayer().sendMessage(getNoPermsMessage());
					}else{
						//Creates the chest.
						addChristmasChest(e.getBlock().getLocation());
						e.getPlayer().sendMessage(getPrefix() + "Successfully placed Christmas Chest");
					}
				}
			}
		}
			
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e){
		
		//Check if the block broken is a Christmas Chest
		if(e.getBlock().getState() instanceof Chest){
			if(isChristmasChest(e.getBlock().getLocation())){
				//Check if they have permission
				if(!e.getPlayer().hasPermission("cchest.break") && !e.getPlayer().hasPermission("cchest.admin")){
					e.getPlayer().sendMessage(getNoPermsMessage());
					e.setCancelled(true);
				}else{
					getChristmasChest(e.getBlock().getLocation()).resetConfig();
					e.getPlayer().sendMessage(getPrefix() + "Successfully removed Christmas Chest");

					//Realigns the chest numbering
					alignChestFiles();
					
				}
			}
		}
	}
	
	//Sets the Chest numbers
	public void alignChestFiles(){
		int i = ChestManager.getChests();
		// Walks from the highest number down to 1; a missing number takes the highest-numbered
		// chest, which is one above the count.
		while(i > 0){
			if(!new ChestManager(i).dataFile.exists()){
				new ChestManager(ChestManager.getChests() + 1).setDataNum(i);
			}
			i--;
		}
	}
	
	@EventHandler
	public void onClick(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
			Location loc1 = e.getClickedBlock().getLocation();
			if(isChristmasChest(loc1)){
				//Checks cool down
				if(new TimeManager(p).isAble()){
					//Reward the player
					e.setCancelled(true);
					e.getPlayer().sendMessage(getPrefix() +getRewardText());
					ItemStack is = setItemData(getRandom(e.getPlayer()));
					e.getPlayer().getInventory().addItem(is);
					e.getPlayer().updateInventory();
					//Reset time
					new TimeManager(p).createPlayerData();
					// The config name is upper-cased first; a name Sound does not know makes
					// valueOf throw.
					p.playSound(loc1, Sound.valueOf(fc.getString("Sound").toUpperCase()), 1, 1);
				}else{
					// The chest stays closed while the player is on cooldown too.
					e.setCancelled(true);
					e.getPlayer().sendMessage(getPrefix() + ChatColor.translateAlternateColorCodes('&', fc.getString("CooldownMessage")));
					p.playSound(loc1, Sound.valueOf(fc.getString("CooldownSound").toUpperCase()), 1, 1);
				}

			}	
		}
	}
	
	public ItemStack setItemData(String s){
		// Item must be "Material:data"; "Wood:0" gives name "Wood" and durability 0. A value with
		// no colon makes args[1] throw.
		String[] args = fc.getString("Items." + s  + ".Item").split(":");
		// matchMaterial returns null for an unknown name.
		Material m = Material.matchMaterial(args[0]);
		ItemStack is = new ItemStack(m);
		is.setDurability(Short.parseShort(args[1]));
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(ChatColor.translateAlternateColorCodes('&', fc.getString("Items." + s + ".Name")));
		List<String> lore = new ArrayList<String>();
		for(String l : fc.getStringList("Items." + s + ".Lore")){
			lore.add(ChatColor.translateAlternateColorCodes('&', l));
		}
		im.setLore(lore);
		is.setItemMeta(im);
		return is;
	}
	
	
	//Check to see if a location is a christmas chest
	public boolean isChristmasChest(Location l){
			//Loop through the christmas chests
			int num = ChestManager.getChests();
			// Chest numbers run from 1 up to getChests(); addChristmasChest takes getChests() + 1
			// as the next one.
			while(num > 0){
				Location loc = new ChestManager(num).getLoc();
                //Checks to see if the location is matching
				if((loc.getBlockX() == l.getBlockX()) && (loc.getBlockY() == l.getBlockY()) && (loc.getBlockZ() == l.getBlockZ())
					&& l.getWorld().getName().equalsIgnoreCase(loc.getWorld().getName())){
					return true;
				}
				num-=1;
			}
			return false;
	}

	//Gets the Christmas Chest at a location, or null if there is none
	public ChestManager getChristmasChest(Location l){
			//Loop
			int num = ChestManager.getChests();
			while(num > 0){
				Location loc = new ChestManager(num).getLoc();
				//check location
				if(loc.equals(l)){
					return new ChestManager(num);
				}
				num-=1;
			}
			return null;
	}

	//The getCChest item.
	public ItemStack getCChest(){
		ItemStack is = new ItemStack(Material.CHEST);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(ChatColor.BOLD + "Christmas Chest");
		is.setItemMeta(im);
		return is;
	}
	

}
