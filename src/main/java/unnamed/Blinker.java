/*
 * A countdown attached to an item that flips a boolean state each time the count runs out.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Blinker extends Item
{
	
	public int period = 30; // cita do nuly
	public int counter = 1;
	public boolean state = false;
	
	 public Blinker(Game gameIn)
    {	
   	 	super (gameIn);
    }


    public boolean isState () 
	{
		return this.state;
	}
	

	// toggles the state every period ticks; true when it toggled
	public boolean tick(Graphics g)
    {
    	// Starting at counter 1, the first tick toggles; after that, with period 30, every 30th
    	// tick toggles.
    	counter--;
  		if (counter == 0)
    	{
    		counter=period;
    		state =!state;
    		return true;
    	}
    	return false;
    }
	
	/**
	 * Unlike the constructor's counter of 1, reset delays the next toggle by a full period.
	 */
	public void reset()
	{
		counter=period;
		state=false;
	}
 }
