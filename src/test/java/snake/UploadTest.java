/*
 * Runs the name-entry and upload flow against stubs/ScoreServer.java, started as a separate java
 * process and reached as the JVM's HTTP proxy. Each test reads the text of the Upload form. The
 * second test points the proxy at a port where nothing listens, to get the error text.
 */
package snake;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import unnamed.MessageForm;
import unnamed.NameInput;

// Uploads through the stand-in score server in stubs/, reached as the JVM's HTTP proxy
public class UploadTest extends EmulatorTest {
    private static int freePort() throws Exception {
        // Port 0 lets the system pick a free port; the socket is closed on return so the server
        // can bind it.
        try(ServerSocket socket=new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static String uploadThroughProxy(int port) throws Exception {
        // The proxy properties are set for the whole JVM and stay set after the test.
        System.setProperty("http.proxyHost","127.0.0.1");
        System.setProperty("http.proxyPort",Integer.toString(port));
        // The screen showing now is remembered so the wait below skips a MessageForm that was
        // already current.
        Object before=current();
        snake.updateHighScore(30);
        snake.showScoreScreen(0); // as a game over above 20 points does
        waitFor(() -> current() instanceof NameInput);
        NameInput input=(NameInput)current();
        input.setString("Tester");
        // A new Command of type OK is passed as the user's press to submit the name.
        input.commandAction(new Command("OK",Command.OK,1),input);
        waitFor(() -> current() instanceof MessageForm&&current()!=before);
        MessageForm form=(MessageForm)current();
        assertEquals("Upload",form.getTitle());
        return ((StringItem)form.get(0)).getText();
    }

    @Test
    public void scoreIsUploadedToTheScoreServer() throws Exception {
        int port=freePort();
        String java=System.getProperty("java.home")+File.separator+"bin"+File.separator+"java";
        // The server file runs in the test JVM's own java launcher in source-file mode, and its
        // output is thrown away.
        Process server=new ProcessBuilder(java,"stubs/ScoreServer.java",Integer.toString(port)).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        try {
            // A connection that succeeds means the server has started listening.
            waitFor(() -> {
                try(Socket socket=new Socket("127.0.0.1",port)) {
                    return true;
                } catch(Exception e) {
                    return false;
                }
            });
            assertEquals("Your highscore is uploaded to the Northwind Soft website!",uploadThroughProxy(port));
        } finally {
            // The server is stopped in finally so a failed assertion does not leave the process
            // running.
            server.destroy();
        }
    }

    @Test
    public void noServerShowsTheError() throws Exception {
        // freePort hands back a port that nothing listens on, so the upload fails.
        assertEquals("An error has occured!",uploadThroughProxy(freePort()));
    }
}
