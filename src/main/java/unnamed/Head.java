/*
 * The front link of the snake, which steers and moves first. advance rejects turns along the
 * current axis and moves the rest of the chain into the head's current position with a code
 * describing the turn. It then steps 6 px, wraps at the edges and checks the new cell for a
 * collision before marking it.
 */
package unnamed;

// Element hada
public class Head extends Segment
{

	/**
	 * Kept apart from Segment.direction and returned by the getDirection override, so links
	 * attaching behind the head read the head's heading.
	 */
	private int heading;
	private int moveCount;
	private int points;
	
	
	public int getMoveCount() {return moveCount;}
	public int getPoints() {return points;}
	public void incrementMoves() { moveCount = moveCount+1;}	
	public void addPoints(int points) { this.points = this.points + points;}	

	public Head(Game gameIn, Board boardIn)
	{
		super(gameIn, boardIn);
		moveCount = 0;
		points = 0;
	}


	/**
	 * Only places the head and marks its cell; the rest of the chain does not move.
	 */
	public void moveTo (int xIn, int yIn, int newDirection)
	{
		x = xIn;
		y = yIn;
		heading = newDirection;

		updateGridCell();
	}

	
	public int getDirection() {return this.heading;}
	
	// true - ok
	// pokud false -> umrel
	// directions: 0 right, 1 left, 2 down, 3 up
	public boolean advance (int newDirection)
	{
			boolean result = true;
			
			int prevDirection;
	
			boolean validMove = true;
		
			prevDirection =  this.heading;
		   
			// turning onto the same axis is ignored
			if (( (heading == 0)|| (heading == 1)) && ((newDirection == 0) || (newDirection == 1)) )
			{
				validMove=false;
			}

			if (( (heading == 2) || (heading == 3)) && ((newDirection == 2) || (newDirection == 3)) )
			{
				validMove=false;
			}
		
			
			// Codes passed down: heading 0 passes newDirection; heading 1 passes newDirection+2,
			// so 1 turning to 2 sends 4; heading 2 sends 5 for 0 and 3 for 1; heading 3 sends 4
			// for 0 and 2 for 1. A move without a turn sends 0 when horizontal and 1 when
			// vertical.
			if ( (newDirection > -1) && validMove)
			{
				// The body moves before the head, so the tail's old cell is already cleared and
				// the head may move into it.
				if (prevDirection == 0) next.moveTo (x, y, newDirection);
				
				if (prevDirection == 1) next.moveTo (x, y, newDirection+2);

				if (prevDirection == 2)
				{
					if (newDirection == 0) next.moveTo (x, y, 5);
					else
					if (newDirection == 1) next.moveTo (x, y, 3);
				}
				if (prevDirection == 3)
				{
					if (newDirection == 0) next.moveTo (x, y, 4);
					else
					if (newDirection == 1) next.moveTo (x, y, 2);
				}

				heading =  newDirection;
			}
	        else
			{
			  if (prevDirection < 2) next.moveTo (x, y, 0);
			  else
			  next.moveTo (x, y, 1);
			} 
	
			switch (this.heading) 
			{
				  case 0: x = x  + 6;   break;
				  case 1: x = x  - 6; break;
				  case 2: y = y  + 6; break;
				  case 3: y = y  - 6; break;
			}

			// wrap around the 15x13 board of 6px cells
			if (x >= 95)
			{
			x = 5;
			}
			else
			if (x < 5)
			{
			x = 89;
			}

			if (y >= 80)
			{
			y = 8;
			}
			else
			if (y <= 6)
			{
			y = 74;
			}

			// cells 1 and 2 are deadly
			if (   (board.getCell (x/6, y/6) > 0) 
				&& (board.getCell (x/6, y/6) < 3) 
				)
			{
				result = false;
			}

			updateGridCell();			  			
			
			return result;

	}	

}
