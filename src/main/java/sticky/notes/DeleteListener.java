/*
 * Removes one numbered note from the player's pad: onDelete copies every line of plugin.playerFile
 * except the chosen one into linesToBeKept, then onCreateTempFile writes those lines to a .old
 * file, deletes the pad and renames the .old file into its place. Both methods need the plugin's
 * player and playerFile set for the current command first.
 */
package sticky.notes;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class DeleteListener {
	public StickyNotes plugin;
	/**
	 * Filled by onDelete and emptied again by the range check or by onCreateTempFile, so each
	 * delete starts with an empty list.
	 */
	List<String> linesToBeKept = new ArrayList<String>();

	public DeleteListener(StickyNotes instance) {
		plugin = instance;
	}

	/**
	 * Line numbers are 1-based, matching the numbers ReadListener prints. A number outside the
	 * file's range removes nothing, and the file is left as it is.
	 */
	public void onDelete(int number) throws IOException {
		BufferedReader readSoonToBeDeletedLine = new BufferedReader(new FileReader(plugin.playerFile));
		int checkLineNumber = 1;
		String line = null;

		while ((line = readSoonToBeDeletedLine.readLine()) != null) {
			if (checkLineNumber != number) {
				linesToBeKept.add(line);
			}
			checkLineNumber++;
		}
		readSoonToBeDeletedLine.close();

		// Still 1 means no line was read, so the pad has no notes.
		if (checkLineNumber == 1) {
			plugin.player.sendMessage(ChatColor.DARK_RED + "You do not have any notes to delete");
			return;
		}
		// checkLineNumber ends at lines read plus one: with three notes it is 4, so 2 is accepted
		// and 4 is rejected.
		if (number < 1 || number >= checkLineNumber) {
			linesToBeKept.clear();
			plugin.player.sendMessage(ChatColor.DARK_RED + "You do not have a note number " + number);
			return;
		}
		onCreateTempFile();
		// plugin.lineNumber holds the same value the caller passed in as number.
		plugin.player.sendMessage(ChatColor.DARK_RED + "You have deleted note number " + plugin.lineNumber);
	}

	public List<String> getKeptLines() {
		return linesToBeKept;
	}

	public void onCreateTempFile() throws IOException {

		File tempNotes = new File(plugin.currentDir + "/plugins/StickyNotes/players/" + plugin.player.getName()+ ".old");
		BufferedWriter writingKeptNotes = new BufferedWriter(new FileWriter(tempNotes, true));

		for (String keptNotes : linesToBeKept) {
			writingKeptNotes.write(keptNotes);
			writingKeptNotes.newLine();
		}
		linesToBeKept.clear();
		writingKeptNotes.close();
		plugin.playerFile.delete();
		tempNotes.renameTo(plugin.playerFile.getAbsoluteFile());
	}
}
