/*
 * Bukkit plugin that handles the /sticky command. It stores the sender as player, points
 * playerFile at plugins/StickyNotes/players/<name>.txt and then calls the read, delete or write
 * helper. The helpers take no arguments and read these shared fields instead, so the fields must
 * be set before each helper call. Every command overwrites them. A write also fills argsCommand,
 * and a delete sets lineNumber, before the helper runs.
 */
package sticky.notes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class StickyNotes extends JavaPlugin {
	
	String currentDir = new File("").getAbsolutePath();
	/**
	 * Created when the plugin object is built; it is false if the folder already exists or its
	 * parents are missing, and onEnable then calls mkdirs to create any missing parents.
	 */
	boolean folder = new File(currentDir + "/plugins/StickyNotes/players").mkdir();
	
	public WriteListener writeToNotes = new WriteListener(this);
	public ReadListener readYourNotes = new ReadListener(this);
	public DeleteListener deleteYourNotes = new DeleteListener(this);
	
	public File playerFile;
	
	int lineNumber = 0;
	
	Player player;
	
	public List<String> argsCommand = new ArrayList<String>();
	
	public void onEnable() {
		if (!folder) {

			new File(currentDir + "/plugins/StickyNotes/players").mkdirs();
		}
	}

	public void onDisable() {

	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// A sender that is not a player, such as the console, is refused.
		player = sender instanceof Player ? (Player) sender : null;
		if (player == null) {
			return false;
		}
		if (cmd.getName().equalsIgnoreCase("sticky") && player.hasPermission("sticky.notes.sticky")) {
			// With no arguments only the help is shown: none of the branches below match, so the
			// method returns true.
			if (args.length == 0) {
				player.sendMessage(ChatColor.GREEN + "StickyNotes Help!");
				player.sendMessage(ChatColor.GREEN + "------------------------------");
				player.sendMessage(ChatColor.GOLD + "/sticky <message>  -  Creates a stickynote of the message");
				player.sendMessage(ChatColor.GOLD + "/sticky read  -  Shows the stickynotes that you have already created");
				player.sendMessage(ChatColor.GOLD + "/sticky delete <NoteNumber>  -  Deletes the line of the corresponding number");
			}
			// Checked before playerFile is set, so read and delete refuse a pad whose .txt file
			// cannot be read, such as one that was never written.
			boolean checkFile = new File(currentDir + "/plugins/StickyNotes/players/" + player.getName()
					+ ".txt").canRead();
			if (args.length == 1 && args[0].equalsIgnoreCase("read")) {
				playerFile = new File(currentDir + "/plugins/StickyNotes/players/"
						+ player.getName() + ".txt");
				if (!checkFile) {
					player.sendMessage(ChatColor.RED + "You do not have a sticky note pad");
					return false;
				}
				else {
					try {
						readYourNotes.onRead();
					}
					catch (IOException e) {
						player.sendMessage(e + "");
						e.printStackTrace();
					}
				}
				return true;
			}
			else if ((args.length == 1 && args[0].equalsIgnoreCase("delete"))
					|| (args.length == 2 && args[0].equalsIgnoreCase("delete"))) {
				
				if (args.length < 2) {
					player.sendMessage(ChatColor.RED + "<usage> /sticky delete <number>");
				} else if (args.length == 2) {
					playerFile = new File(currentDir + "/plugins/StickyNotes/players/"
							+ player.getName() + ".txt");
					if (!checkFile) {
						player.sendMessage(ChatColor.RED + "You do not have a sticky note pad");
						return false;
					}
					if (args[1] != null) {
						try {
							// A non-numeric argument stops here; range checking is left to
							// onDelete.
							lineNumber = Integer.parseInt(args[1]);
						}
						catch (NumberFormatException notANumber) {
							player.sendMessage(ChatColor.RED + "This is not a number");
							return true;
						}
						try {
							deleteYourNotes.onDelete(lineNumber);
						} 
						catch (IOException e) {
							e.printStackTrace();
						}
						catch (NumberFormatException notANumber) {
							player.sendMessage(ChatColor.RED + "" + notANumber + "Is not a number");
						}
						return true;
					} 
					else {
						player.sendMessage(ChatColor.RED + "<usage> /sticky delete <number>");
					}
				}
				return true;
			}
			else if ((args.length >= 1) && (!(args[0].equalsIgnoreCase("read")) || !(args[0].equalsIgnoreCase("delete")))) {
				playerFile = new File(currentDir + "/plugins/StickyNotes/players/" + player.getName() + ".txt");
				if (playerFile == null) {
					try {
						playerFile.createNewFile();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				for (String word : args) {
					
					// Each word gets a trailing space, and the list is cleared after writing so
					// the next note starts empty.
					argsCommand.add(word + " ");
				}
				try {
					writeToNotes.onWrite();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				argsCommand.clear();
			}
			return true;
		}
		return false;

	}

	/**
	 * Points playerFile at the current player's .txt file and returns it; player must already be
	 * set.
	 */
	public File createFile() throws FileNotFoundException {
		playerFile = new File(currentDir + "/plugins/StickyNotes/players/" + player.getName() + ".txt");
		return playerFile;
	}
}
