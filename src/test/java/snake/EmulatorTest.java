package snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.MessageForm;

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

    // selects the entry with that label, as the user's cursor does
    protected static List select(List list,String label) {
        for(int i=0;i<list.size();i++)
            if(list.getString(i).equals(label)) list.setSelectedIndex(i,true);
        assertEquals(label,list.getString(list.getSelectedIndex()));
        return list;
    }

    // picks that entry of the main menu and waits for the screen it opens
    protected static void choose(String label) throws Exception {
        List menu=snake.mainMenu.menuList;
        waitFor(() -> current()==menu);
        snake.mainMenu.commandAction(List.SELECT_COMMAND,select(menu,label));
        waitFor(() -> current()!=menu);
    }

    // the form's text, then OK as the user presses it, which leads back to the menu
    protected static String readAndOk(String title) throws Exception {
        MessageForm form=(MessageForm)current();
        assertEquals(title,form.getTitle());
        Field ok=MessageForm.class.getDeclaredField("okCommand");
        ok.setAccessible(true);
        form.commandAction((Command)ok.get(null),form);
        waitFor(() -> current()==snake.mainMenu.menuList);
        return ((StringItem)form.get(0)).getText();
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end=System.currentTimeMillis()+15000;
        while(!condition.call()) {
            assertTrue("timed out",System.currentTimeMillis()<end);
            Thread.sleep(20);
        }
    }
}
