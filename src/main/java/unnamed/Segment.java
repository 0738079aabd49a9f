/*
 * One body link of the snake, kept in a singly linked chain through next. moveTo takes the new
 * position, passes its old position and old direction down the chain, then marks its own cell as 1
 * on the board.
 */
package unnamed;

// Element hada
public class Segment 
{
	public int x=-1;
	public int y=-1;
	public int gridX=-1;
    public int gridY=-1;
	public int direction;
	public Segment next;
	public Board board;
	public Game game;

	public Segment (Game gameIn, Board boardIn)
	{
		game = gameIn;
		board = boardIn;
	}

	public void moveTo (int xIn, int yIn, int newDirection)
	{
		// dej sam sebe na xy
		// zavolej next.moveto s predchozima souradnicema

		int prevX=x;
		int prevY=y;

		x = xIn;
		y = yIn;

		// next must be set. The follower gets this link's old coordinates, so each link steps into
		// the cell its leader has just left.
		next.moveTo (prevX, prevY, direction);
		direction = newDirection;
		updateGridCell();
	}
	
	// marks the segment's cell on the board as snake (1)
	public void updateGridCell()
	{
		// Pixel to cell: x 47 gives column 7, y 38 gives row 6.
		gridX = x/6;
		gridY = y/6;
		board.setCell(gridX, gridY, 1);
	}

	public int getGridX() {return gridX;}
	public int getGridY() {return gridY;}
	public int getX() {return x;}
	public int getY() {return y;}
	public int getDirection() {return direction;}

	public void setNext ( Segment object) {next = object;}
	public Segment getNext () {return next;}
	
	
	/**
	 * Splices this link in front of object: it takes object's position and its leader's direction,
	 * then becomes the leader's next and object's new leader.
	 */
	public void attachTo(FollowerSegment object)
	{
		// vytahne mu coordy a pak si ho vklini nad sebe
		this.x = object.getX();
		this.y = object.getY();
		updateGridCell();
		this.direction = object.getLeader().getDirection();

		object.getLeader().setNext(this);
		next = object;
		object.setLeader(this);
	}
	
}
