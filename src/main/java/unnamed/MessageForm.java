/*
 * Shows a titled message with a single OK command and, when OK is pressed, hands control back by
 * calling show() on the callback it was given. showWithCallback must run before show, because show
 * uses the stored display.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

//******************************************************************************
// Message screen with one "OK" button
//******************************************************************************

public class MessageForm extends Form implements CommandListener, Callback 
{
    /**
     * Static, so every instance shares one OK command; commandAction matches it by identity.
     */
    private static final Command okCommand = new Command("OK",Command.OK, 0);
    private Callback callback;
    private Display display;
 
    public MessageForm (final String title, final String message) 
	{
        super(title);
        append(message);
        addCommand(okCommand);              
    }
 
    public void showWithCallback (final Display display, final Callback callback) 
	{
        this.display = display;
        this.callback = callback;
        show();
    }
 
    public void show () 
	{
        display.setCurrent(this);
        // The listener is attached on every show, after the form has been made current.
        setCommandListener(this);
	}
 
    public void commandAction (final Command command, final Displayable displayable) 
	{
        if (command == okCommand) 
		{
            callback.show();
        }
    }
	
}
