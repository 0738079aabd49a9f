/*
 * The last link of the snake, with no next. Its moveTo frees the cell it leaves, records its
 * previous position for the getters, and derives its own direction from where its leader is.
 */
package unnamed;

// Element hada
public class FollowerSegment extends Segment
{
	private Segment leader = null;
	private int prevX;
	private int prevGridX;
    private int prevY;
	private int prevGridY;

	public void setLeader(Segment object){leader=object;}		
	public Segment getLeader(){return leader;}		
	public int getPrevX() {return this.prevX;}
	public int getPrevGridX() {return this.prevGridX;}
	public int getPrevY() {return this.prevY;}
	public int getPrevGridY() {return this.prevGridY;}	
	
	public FollowerSegment (Game gameIn, Board boardIn)
	{
		super(gameIn, boardIn);
		next = null;
	}

	public void moveTo (int xIn, int yIn, int newDirection)
	{
		// uloz si prev
		this.prevX = this.x;
		this.prevY = this.y;
		this.prevGridX = this.gridX;
		this.prevGridY = this.gridY;
   
		
		// Only the tail clears its old cell, because every other vacated cell is taken at once by
		// the link behind it. This is skipped while x is -1, before the first placement.
		if (this.x > -1) board.setCell(this.gridX, this.gridY, 0);

		x = xIn;
		y = yIn;

		// point towards the leader (0 right, 1 left, 2 down, 3 up), also across the wrapped edges
		if (newDirection > 1)
		{

			// If both axes differ, the vertical test wins because it runs second.
			if (leader.getX() > x){direction = 0;}
		   else if (leader.getX() < x){direction = 1;}

		   if (leader.getY() > y){direction = 2;}
		   else if (leader.getY() < y){direction  = 3;}

 		   // Wrap cases: a leader at x 89 with this link at x 5 sits across the left edge, so the
 		   // plain comparison would say right (0) and is overridden to 1; the other three checks
 		   // do the same for each remaining edge.
 		   if ((leader.getX() == 89)  && (x == 5))
		   {
		     direction = 1;
 		   }
		   
		   if ((leader.getX() == 5)  && (x == 89))
		   {
		     direction = 0;
 		   }
 
 
		   if ((leader.getY() == 8)  && (y == 74))
		   {
		     direction = 2;
 		   }

		   if ((leader.getY() == 74)  && (y == 8))
		   {
		     direction = 3;
 		   }
		}


		// A link still at -1 coordinates, for example one handed a leader's unset position, is not
		// marked on the board.
		if (x > -1) updateGridCell();
		
	}
	
	
	
}
