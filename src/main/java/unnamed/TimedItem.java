/*
 * A Blinker that toggles every 60 ticks, starting on its first tick.
 */
package unnamed;

public class TimedItem extends Blinker
{
	 public TimedItem(Game gameIn)
    {	
   	 	super(gameIn);
	 	period = 60; // blink period in ticks
	 	counter = 1;
    }
 }
