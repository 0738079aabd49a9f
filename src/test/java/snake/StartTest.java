package snake;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class StartTest extends EmulatorTest {
    @Test
    public void startShowsSplashThenMainMenu() {
        // the menu canvas paints the splash on any Graphics the device hands it, as a phone's own
        Image screen=Image.createImage(snake.mainMenu.getWidth(),snake.mainMenu.getHeight());
        snake.mainMenu.paint(screen.getGraphics());
        int[] corner=new int[1];
        screen.getRGB(corner,0,1,0,0,1,1);
        assertEquals(0x0080C0,corner[0]&0xffffff); // the splash phase's background, drawn last

        List menu=snake.mainMenu.menuList;
        assertEquals("freeSnake Quad",menu.getTitle());
        String[] items={"New Game","Highscore","Level","Help","About","Exit"};
        assertEquals(items.length,menu.size());
        for(int i=0;i<items.length;i++)
            assertEquals(items[i],menu.getString(i));
    }
}
