/*
 * Walks the main menu through Level, Highscore, Help and About with the EmulatorTest helpers, then
 * checks that saved values come back over later in-memory changes and that Exit writes them. The
 * Level list runs from Expert, which gives speed 50, at index 0 to Baby, which gives 200, at index
 * 3.
 */
package snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest extends EmulatorTest {
    @Test
    public void levelHighscoreHelpAboutSavedValuesAndExit() throws Exception {
        choose("Level");
        List speeds=(List)current();
        assertEquals("Expert",speeds.getString(0));
        assertEquals("Baby",speeds.getString(3));
        assertEquals(1,speeds.getSelectedIndex()); // speed 100 at the start
        // Level choices go to snake.commandAction, not to the main menu, and picking Baby must set
        // the speed to 200.
        snake.commandAction(List.SELECT_COMMAND,select(speeds,"Baby"));
        assertEquals(200,snake.getSpeed());
        choose("Level");
        // Reopening the list shows the current speed as the selected entry, so Baby's index 3 is
        // marked.
        assertEquals(3,((List)current()).getSelectedIndex());
        snake.commandAction(List.SELECT_COMMAND,select((List)current(),"Expert"));
        assertEquals(50,snake.getSpeed());

        choose("Highscore");
        assertEquals("0 point(s)",readAndOk("Highscore"));
        choose("Help");
        assertTrue(readAndOk("Help").startsWith("Use the 2,4,6,8 keys"));
        choose("About");
        assertTrue(readAndOk("About").startsWith("freeSnake Quad"));

        // saved and loaded back over a later change
        snake.updateHighScore(70);
        // Score 70 is stored here; the score of 90 and the Beginner choice after it are never
        // saved.
        snake.saveRecords();
        snake.updateHighScore(90);
        choose("Level");
        snake.commandAction(List.SELECT_COMMAND,select((List)current(),"Beginner"));
        // Loading must overwrite both unsaved changes: speed returns to Expert's 50 and the
        // highscore to 70.
        snake.loadRecords();
        assertEquals(50,snake.getSpeed());
        choose("Highscore");
        assertEquals("70 point(s)",readAndOk("Highscore"));

        choose("Level");
        snake.commandAction(List.SELECT_COMMAND,select((List)current(),"Baby"));
        snake.mainMenu.commandAction(List.SELECT_COMMAND,select(snake.mainMenu.menuList,"Exit"));
        waitFor(() -> MIDletBridge.getCurrentMIDlet()!=snake);
        RecordStore store=RecordStore.openRecordStore("fSvalues",false);
        // After Exit the "fSvalues" store holds five records.
        assertEquals(5,store.getNumRecords());
        store.closeRecordStore();
        snake.loadRecords();
        assertEquals(200,snake.getSpeed()); // saved by Exit
    }
}
