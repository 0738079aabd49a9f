package snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;

import org.junit.Test;

import unnamed.GameCanvas;

public class PlayTest extends EmulatorTest {
    @Test
    public void newGamePauseLeaveAndContinue() throws Exception {
        GameCanvas game=snake.gameCanvas;
        choose("New Game");
        List levels=(List)current();
        assertEquals(5,levels.size());
        assertEquals("Level 5",levels.getString(4));
        snake.commandAction(List.SELECT_COMMAND,select(levels,"Level 2"));
        waitFor(() -> current()==game);
        assertEquals(1,game.levelIndex);
        assertEquals(2,game.board.getCell(0,1)); // Level 2's corner wall is deadly
        assertEquals(0,game.board.getCell(1,2));
        // the snake moves on its own
        int x=game.player.getX();
        waitFor(() -> game.player.getX()!=x);

        game.keyPressed(game.getKeyCode(Canvas.UP));
        assertEquals(3,game.direction);
        game.keyPressed(51); // 3 turns diagonally right from up
        assertEquals(0,game.direction);

        game.keyPressed(48); // 0 pauses
        assertTrue(game.paused);
        int y=game.player.getY(),x2=game.player.getX();
        Thread.sleep(300);
        assertEquals(x2,game.player.getX());
        assertEquals(y,game.player.getY());
        game.keyPressed(48);
        assertTrue(game.running);

        // * while paused starts again; the best score counts ten to a point, as the screen shows it
        game.player.addPoints(12);
        game.keyPressed(48);
        game.keyPressed(42);
        assertEquals(0,game.player.getPoints());
        assertTrue(game.running);

        game.keyPressed(35); // # leaves to the menu, which offers Continue first
        List menu=snake.mainMenu.menuList;
        waitFor(() -> current()==menu&&menu.getString(0).equals("Continue"));
        assertFalse(game.running);
        choose("Highscore");
        assertEquals("120 point(s)",readAndOk("Highscore"));
        snake.mainMenu.commandAction(List.SELECT_COMMAND,select(menu,"Continue"));
        waitFor(() -> current()==game);
        assertTrue(game.running);
    }
}
