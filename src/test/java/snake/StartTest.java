package snake;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class StartTest extends EmulatorTest {
    @Test
    public void startShowsMainMenu() {
        List menu=snake.mainMenu.menuList;
        assertEquals("freeSnake Quad",menu.getTitle());
        String[] items={"New Game","Highscore","Level","Help","About","Exit"};
        assertEquals(items.length,menu.size());
        for(int i=0;i<items.length;i++)
            assertEquals(items[i],menu.getString(i));
    }
}
