/*
 * Lists the player's notes from plugin.playerFile, one chat line per file line, numbered from 1 to
 * match the numbers delete uses.
 */
package sticky.notes;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.bukkit.ChatColor;

public class ReadListener {
	public StickyNotes plugin;
	/**
	 * Counter kept between calls; it is reset to 1 after a listing and stays 1 when the pad is
	 * empty.
	 */
	int noteNumber = 1;

	
	public ReadListener(StickyNotes instance) {
		plugin = instance;
	}
	
	public void onRead() throws IOException {
		String line;
		BufferedReader output = new BufferedReader(new FileReader(plugin.playerFile));
		while ((line = output.readLine()) != null) {
			plugin.player.sendMessage(ChatColor.YELLOW + "" + noteNumber + ". " + line);
			noteNumber++;
		}
		if (noteNumber == 1) {
			plugin.player.sendMessage(ChatColor.RED + "You do not have any notes.");
			output.close();
			return;
		}
		output.close();
		plugin.player.sendMessage(ChatColor.GREEN + "To delete a note type /sticky delete <number>");
		noteNumber = 1;
		
	}
}
