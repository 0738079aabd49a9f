/*
 * Places a collectible on the board grid and tests whether the snake's head has reached it.
 * placeRandomly picks a free random cell, marks it with 3 and derives pixel coordinates in the
 * same scheme Head moves on, so coversHead can compare pixels directly.
 */
package unnamed;

import java.util.Random;

public class Item
{
	public int gridx = -1;
	public int gridy = -1;
	public int x;
	public int y;
	public Game game;
	public final int initialLength = 2;
	public static Random randomGen = new Random();
	
	
	 public Item(Game gameIn)
    {	
   	 	game = gameIn;
    }

	public int getGridX() {return this.gridx;}		
	public int getGridY() {return this.gridy;}

	public int getPixelX() {return this.x;}		
	public int getPixelY() {return this.y;}	
	

	// true if the head lies inside this item's 6x6 cell
	public boolean coversHead (Head head)
	{
		if ( head.getX() >= this.x && head.getX()<this.x+6 
				&& head.getY() >= this.y && head.getY()<this.y+6)
		return true;

	return false;
	}

	public int randomUpTo (int number)
	{ 
		  // Returns a value from 0 up to number inclusive; for number 5 the remainder is taken mod
		  // 6.
		  return Math.abs (randomGen.nextInt() ) % (number+1) ;
	}
	

	// the board is 15x13 cells; with doLong the item goes into the half away from the head
	public void placeRandomly(Board board, Head head, boolean doLong)
	{
		int gx1,gx2,gy1,gy2;
		
		if (doLong)
		{
			// A head column under 7 sends the item to columns 7 to 12, otherwise to 2 to 7; rows
			// likewise choose 6 to 10 or 2 to 6 from (y-6)/6.
			if ((head.getX() / 6 ) < 7 ) 
			{
				gx1 = 7;						
				gx2 = 12;
			}
			else
			{
				gx1 = 2;
				gx2 = 7;
			}
			
		
			if ( ((head.getY() - 6) / 6 ) < 6 ) 
			{
				gy1 = 6;
				gy2 = 10;
			}
			else
			{
				gy1 = 2;
				gy2 = 6;
			}
			
		}
		else
		{
			gx1 = 2;
			gy1 = 2;
			gx2 = 12;
			gy2 = 10;
		}
	

		
		int newGridX = gx1 + randomUpTo(gx2 - gx1);
		int newGridY = gy1 + randomUpTo(gy2 - gy1);
		
		// Draws new random cells until it finds one that holds 0.
		while (board.getCell (newGridX, newGridY) > 0)
		{
				newGridX = gx1 + randomUpTo(gx2 - gx1);
				newGridY = gy1 + randomUpTo(gy2 - gy1);
		}
		

		// clear the previous position, if any
		if (this.gridx > -1) board.setCell(gridx, gridy, 0) ;
		board.setCell (newGridX, newGridY, 3);

		gridx = newGridX;
		gridy = newGridY;
		
		// Pixels match Head's positions: gridx 7 gives x 47 and gridy 6 gives y 38, and 47/6 and
		// 38/6 give back 7 and 6.
		x = gridx*6 + 5;
		y = gridy*6 + 8 - 6;	
  
  	}

}
