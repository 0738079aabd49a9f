/*
 * Builds game objects straight from their constructors, not through a running game, and checks
 * movement, collisions, item placement and blink timing. Each test gets its own Game and Board,
 * because JUnit makes a new instance for every test method. A head at pixel (47,44) sits in cell
 * (7,7), each step moves 6 pixels, and cell values 1, 2 and 3 act as body, wall and item.
 */
package snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.Blinker;
import unnamed.Board;
import unnamed.FollowerSegment;
import unnamed.Game;
import unnamed.Head;
import unnamed.Item;
import unnamed.Segment;
import unnamed.TimedItem;

public class RulesTest extends EmulatorTest {
    private final Game game=new Game();
    private final Board board=new Board();

    // a three-link snake heading right with its head at (x,y), joined as GameCanvas.newGame joins it
    private Head snakeAt(Board on,int x,int y) {
        // The body and tail start 6 and 12 pixels behind the head, one step apart.
        Head head=new Head(game,on);
        Segment body=new Segment(game,on);
        FollowerSegment tail=new FollowerSegment(game,on);
        head.setNext(body);
        head.moveTo(x,y,0);
        tail.setLeader(body);
        body.setNext(tail);
        body.moveTo(x-6,y,0);
        tail.moveTo(x-12,y,0);
        return head;
    }

    @Test
    public void headTurnsOnlyAcrossItsAxisAndWraps() {
        Head head=snakeAt(board,47,44);
        // Direction 1 reverses a head facing right (0), so it is ignored, but the step still
        // happens: x goes from 47 to 53.
        assertTrue(head.advance(1)); // reversing is ignored
        assertEquals(0,head.getDirection());
        assertEquals(53,head.getX());
        assertTrue(head.advance(3));
        assertEquals(3,head.getDirection());
        assertEquals(38,head.getY());
        assertTrue(head.advance(2)); // up to down is ignored too
        assertEquals(32,head.getY());

        head=snakeAt(board,89,44);
        // -1 keeps the current direction; from 89 the head moves right past the edge and comes out
        // at x 5.
        assertTrue(head.advance(-1));
        assertEquals(5,head.getX()); // right edge wraps to the left
        head=snakeAt(board,47,8);
        head.advance(3);
        assertEquals(74,head.getY()); // top wraps to the bottom
    }

    @Test
    public void wallAndOwnBodyKillButFoodDoesNot() {
        Head head=snakeAt(board,47,44);
        // The head moves into cell (8,7), which holds an item (3), and survives; the next step
        // into a wall (2) at (9,7) returns false.
        board.setCell(8,7,3);
        assertTrue(head.advance(-1));
        board.setCell(9,7,2);
        assertFalse(head.advance(-1));

        Board free=new Board();
        head=snakeAt(free,47,44);
        free.setCell(7,6,1); // a body link in the cell above the head
        assertFalse(head.advance(3));
    }

    @Test
    public void itemLandsOnTheOnlyFreeCellAndLeavesItsOldOne() {
        Head head=snakeAt(board,47,44);
        // The board is 15 cells wide and 13 high; every free cell is walled so only (2,2) stays
        // open.
        for(int x=0;x<15;x++)
            for(int y=0;y<13;y++)
                if(board.getCell(x,y)==0) board.setCell(x,y,2);
        board.setCell(2,2,0);
        Item item=new Item(game);
        item.placeRandomly(board,head,false);
        assertEquals(2,item.getGridX());
        assertEquals(2,item.getGridY());
        assertEquals(3,board.getCell(2,2));
        // This head is on a separate empty board, so coversHead matches by pixel position alone.
        Head onItem=new Head(game,new Board());
        onItem.moveTo(item.getPixelX(),item.getPixelY(),0);
        assertTrue(item.coversHead(onItem));

        board.setCell(12,10,0);
        board.setCell(2,2,2);
        item.placeRandomly(board,head,false);
        // Re-placing resets the item's old cell to 0 even though a wall was written there.
        assertEquals(0,board.getCell(2,2));
        assertEquals(3,board.getCell(12,10));
    }

    @Test
    public void blinkerTogglesFirstThenEveryPeriod() {
        Blinker blinker=new Blinker(game);
        // The first tick toggles at once, and the state turns on; after that a toggle comes every
        // 30 ticks, and for TimedItem every 60.
        assertTrue(blinker.tick(null));
        assertTrue(blinker.isState());
        for(int i=1;i<30;i++) assertFalse(blinker.tick(null));
        assertTrue(blinker.tick(null));
        assertFalse(blinker.isState());

        TimedItem timed=new TimedItem(game);
        assertTrue(timed.tick(null));
        for(int i=1;i<60;i++) assertFalse(timed.tick(null));
        assertTrue(timed.tick(null));
    }
}
