package snake;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the MIDlet headless in MicroEmulator, as the emulator starts it, once per test class
public abstract class EmulatorTest {
    protected static Snake snake;

    @BeforeClass
    public static void startMidlet() throws Exception {
        Headless.main(new String[]{"--appclassloader","system","snake.Snake"});
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Snake);
        snake=(Snake)MIDletBridge.getCurrentMIDlet();
        waitFor(() -> current()==snake.mainMenu.menuList);
    }

    protected static Displayable current() {
        return snake.display.getCurrent();
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end=System.currentTimeMillis()+15000;
        while(!condition.call()) {
            assertTrue("timed out",System.currentTimeMillis()<end);
            Thread.sleep(20);
        }
    }
}
