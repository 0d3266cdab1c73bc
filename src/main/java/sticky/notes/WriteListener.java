/*
 * Appends the words in plugin.argsCommand to plugin.playerFile as one new line, creating the file
 * if absent, then tells the player; the caller must fill argsCommand and set playerFile first.
 */
package sticky.notes;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import org.bukkit.ChatColor;

public class WriteListener {
	public StickyNotes plugin;

	
	public WriteListener(StickyNotes instance) {
		plugin = instance;
	}
	
	public void onWrite() throws IOException {
		BufferedWriter output = new BufferedWriter(new FileWriter(plugin.playerFile, true));
		
		for (String word : plugin.argsCommand) {
			output.write(word);
		}
		output.newLine();
		output.close();
		plugin.player.sendMessage(ChatColor.GREEN + "You have written your note down");
		plugin.player.sendMessage(ChatColor.GOLD + "To view your notes type /sticky read");
	}
}
