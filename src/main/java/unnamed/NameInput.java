/*
 * A text box that collects a player name of up to 8 characters for a score entry. OK passes the
 * text and the level given at construction to snake.submitScore; the back command returns through
 * snake.refreshMenu.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import snake.Snake;

//======================================================================
//
// Entering the player's name for the highscore
//
//======================================================================
public class NameInput  extends TextBox implements CommandListener
{

	public Snake snake;
	public int level;
	

	public NameInput(String title, Snake snakeIn, int levelIn)
	{
		super(title, "", 8, TextField.ANY);
		this.addCommand(new Command("OK", Command.OK, 1));
		this.addCommand(new Command(snakeIn.texts.getString(16), Command.BACK, 2));
		this.setCommandListener(this);
		level=levelIn;
		snake = snakeIn;


	}

		
	public void commandAction(Command c, Displayable d) 
	{
		
		// Commands are told apart by their type, not by identity.
		if (c.getCommandType() == Command.BACK)
		{
			snake.refreshMenu();
		}
		
		if (c.getCommandType() == Command.OK)
		{
				snake.submitScore(this.getString(),level);
		}
		
	}
		


}
