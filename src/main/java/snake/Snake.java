package snake;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

import unnamed.Callback;
import unnamed.Game;
import unnamed.GameCanvas;
import unnamed.HighscoreUploader;
import unnamed.MainMenu;
import unnamed.MessageForm;
import unnamed.NameInput;
import unnamed.Strings;

public class Snake extends MIDlet implements Callback, CommandListener{
    private boolean inGame;
    private int speed;
    private boolean hardMode;
    private int levelIndex;
    private int highScore;
    public GameCanvas gameCanvas;
    public MainMenu mainMenu;
    private List menuList;
    private static final String difficultyNames[]={
        "Expert",
        "Advanced",
        "Beginner",
        "Baby"
    };
    private static final String levelNames[]={
        "Level 1","Level 2","Level 3","Level 4","Level 5"
    };
    private boolean showHints;
    public Display display;

    public Game levels = new Game();
    public Strings texts = new Strings();
    public static String recordStoreName = "fSvalues";
    public static RecordStore recordStore = null;
    public static byte[] scoreData;
    public static byte[] speedData;
    public static byte[] levelData;
    public static byte[] modeData;
    public static byte[] hintData;
    public static int speedRecordId = 2;
    public static int scoreRecordId = 1;
    public static int levelRecordId = 3;
    public static int modeRecordId = 4;
    public static int hintRecordId = 5;

    public static Random random=new Random();
    public boolean inLevelMenu;

    public Snake() {
        inGame=false;
        speed=100;
        hardMode=true;
        levelIndex=0;
        highScore=0;
        showHints=false;
        gameCanvas = new GameCanvas(this,levels);
        inLevelMenu=false;
    }

    public void destroyApp(boolean unconditional) {
        saveRecords();
        display.setCurrent(null);
        notifyDestroyed();
    }

    public void pauseApp() {
    }

    public void setInGame(boolean inGame) {
        this.inGame=inGame;
    }

    public void updateHighScore(int currentScore) {
        if(currentScore>highScore)
            highScore=currentScore;
    }

    public int nextRandom() {
        return Math.abs(random.nextInt());
    }

    public void submitScore(String playerName, int levelIndex) {
        String realKey="";
        char[] tempKey=new char[32];
        char[] key=new char[16];
        for(int i=0;i<16;i++) {
            int x=Math.abs((nextRandom()%16));
            tempKey[i*2]=(char)((key[i]^x)+65);
            tempKey[(i*2)+1]=(char)(x+65);
        }
        for(int i=0;i<32;i++) {
            realKey+=tempKey[i];
        }
        String request="rekord="+Integer.toString(highScore)
                +"&jmeno="+playerName
                +"&game="+"freeSnake"
                +"&key="+realKey
                +"&znacka="+"Siemens"
                +"&model="+"S55"
                +"&level="+Integer.toString(levelIndex+1);
        System.out.println(request);
        HighscoreUploader upload=new HighscoreUploader(this);
        upload.setRequest(request,-2);
        Thread updThread=new Thread(upload);
        updThread.setPriority(Thread.MAX_PRIORITY);
        updThread.start();
        refreshMenu();
    }

    public void showConfirm(boolean uploaded) {
        MessageForm messageForm;
        if(uploaded)
            messageForm=new MessageForm(texts.getString(19),texts.getString(20));
        else
            messageForm=new MessageForm(texts.getString(19),texts.getString(21));
        messageForm.showWithCallback(display,this);
    }

    public void initGameCanvas() {
        gameCanvas.loadImages();
    }

    public void startGame() {
        if(gameCanvas==null) {
            gameCanvas = new GameCanvas(this,levels);
        }
        gameCanvas.newGame();
        display.setCurrent(gameCanvas);
    }

    public void resumeGame() {
        if(inGame) {
            gameCanvas.resumeFromMenu();
            display.setCurrent(gameCanvas);
        }
    }

    public int getSpeed() {
        return speed;
    }

    public boolean isHardMode() {
        return hardMode;
    }

    // Zobrazi seznam obtiznosti hry
    public void showDifficultyMenu() {
        menuList=new List(texts.getString(14),List.IMPLICIT,difficultyNames,null);
        menuList.addCommand(new Command(texts.getString(16),Command.BACK,2));
        menuList.setCommandListener(this);
        menuList.setSelectedIndex((speed/50)-1,true);
        inLevelMenu=true;
        display.setCurrent(menuList);
    }

    //  Zobrazi seznam levelu.
    public void showLevelMenu() {
        menuList=new List(texts.getString(15),List.IMPLICIT,levelNames,null);
        menuList.addCommand(new Command(texts.getString(16),Command.BACK,2));
        menuList.setCommandListener(this);
        menuList.setSelectedIndex(levelIndex,true);
        inLevelMenu=true;
        display.setCurrent(menuList);
    }

    public void showAbout() {
        MessageForm messageForm=new MessageForm(texts.getString(8),texts.getString(7));
        messageForm.showWithCallback(display,this);
    }

    public void showScore() {
        MessageForm messageForm=new MessageForm(texts.getString(13),Integer.toString(highScore)+texts.getString(12));
        messageForm.showWithCallback(display,this);
    }

    public void showHelp() {
        MessageForm messageForm=new MessageForm(texts.getString(10),texts.getString(9));
        messageForm.showWithCallback(display,this);
    }

    public void showScoreScreen(int levelIndex) {
        NameInput newHighScore=new NameInput(texts.getString(11),this,levelIndex);
        display.setCurrent(newHighScore);
    }

    //  Reaguje na udalost MIDP UI. Pouziva se pro menu vyberu obtiznosti, levelu...
    public void commandAction(Command command, Displayable displayable) {
        int index=menuList.getSelectedIndex();
        if(inLevelMenu) {
            inLevelMenu=false;
            if(command.getCommandType()!=Command.BACK) {
                if(menuList.getString(0).equals(difficultyNames[0])) {
                    speed=50*(index+1);
                    refreshMenu();

                } else if(menuList.getString(0).equals(levelNames[0])) {
                    gameCanvas.levelIndex=index;
                    levelIndex=index;
                    menuList.setTitle(texts.getString(17));
                    startGame();
                } else {
                    showHints=false;
                    hardMode=false;
                    switch(index) {
                    case 0:
                        break;
                    case 1:
                        hardMode=true;
                        break;
                    }
                    refreshMenu();
                }
            } else {
                refreshMenu();
            }
        }
    }

    //   Nacte ulozene hodnoty ze zaznamu
    public void loadRecords() {
        try {
            recordStore = RecordStore.openRecordStore(recordStoreName, true);
            if(recordStore.getNumRecords() > 0) {
                // Nacteni skore
                scoreData = recordStore.getRecord(scoreRecordId);
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(scoreData));
                dis.readBoolean();
                highScore = dis.readInt();
                // Nacteni rychlosti
                speedData = recordStore.getRecord(speedRecordId);
                dis = new DataInputStream(new ByteArrayInputStream(speedData));
                dis.readBoolean();
                speed = dis.readInt();
                // Nacteni levelu
                levelData = recordStore.getRecord(levelRecordId);
                dis = new DataInputStream(new ByteArrayInputStream(levelData));
                dis.readBoolean();
                levelIndex = dis.readInt();
                // Nacteni rezimu
                modeData = recordStore.getRecord(modeRecordId);
                dis = new DataInputStream(new ByteArrayInputStream(modeData));
                dis.readBoolean();
                hardMode = dis.readBoolean();
                // Zobrazeni napovedy
                hintData = recordStore.getRecord(hintRecordId);
                dis = new DataInputStream(new ByteArrayInputStream(hintData));
                dis.readBoolean();
                showHints = dis.readBoolean();
            }
        }//   Invalid scoreData or RecordStore.
        catch (RecordStoreException rse) {
        } catch(IOException e) {
        } finally {
            closeRecordStore();
        }
    }

    // ------------------------------------------------------------------------
    //  Ulozeni hodnot do zaznamu
    // ------------------------------------------------------------------------
    public void saveRecords() {
        try {
            // Otevreni zaznamu.
            try {
                recordStore = RecordStore.openRecordStore(recordStoreName, false);

                ByteArrayOutputStream scoreByteArray = new ByteArrayOutputStream();
                DataOutputStream scoreOut = new DataOutputStream(scoreByteArray);

                ByteArrayOutputStream speedByteArray = new ByteArrayOutputStream();
                DataOutputStream speedOut = new DataOutputStream(speedByteArray);

                ByteArrayOutputStream levelByteArray = new ByteArrayOutputStream();
                DataOutputStream levelOut = new DataOutputStream(levelByteArray);

                ByteArrayOutputStream modeByteArray = new ByteArrayOutputStream();
                DataOutputStream modeOut = new DataOutputStream(modeByteArray);

                ByteArrayOutputStream hintByteArray = new ByteArrayOutputStream();
                DataOutputStream hintOut = new DataOutputStream(hintByteArray);
                try {
                    // Ulozeni skore
                    scoreOut.writeBoolean(true);
                    scoreOut.writeInt(this.highScore);
                    scoreData = scoreByteArray.toByteArray();
                    // Ulozeni rychlosti
                    speedOut.writeBoolean(true);
                    speedOut.writeInt(this.speed);
                    speedData = speedByteArray.toByteArray();
                    // Ulozeni levelu
                    levelOut.writeBoolean(true);
                    levelOut.writeInt(this.levelIndex);
                    levelData = levelByteArray.toByteArray();
                    // Ulozeni rezimu
                    modeOut.writeBoolean(true);
                    modeOut.writeBoolean(this.hardMode);
                    modeData = modeByteArray.toByteArray();
                    // Ulozeni napovedy
                    hintOut.writeBoolean(true);
                    hintOut.writeBoolean(this.showHints);
                    hintData = hintByteArray.toByteArray();
                    // Zkontroluje pocet zaznamu
                    if(recordStore.getNumRecords() == 0) {
                        //  Skore
                        scoreRecordId = recordStore.addRecord(scoreData,0,scoreData.length);
                        //  Rychlost
                        speedRecordId = recordStore.addRecord(speedData,0,speedData.length);
                        //  Level
                        levelRecordId = recordStore.addRecord(levelData,0,levelData.length);
                        // Rezim
                        modeRecordId = recordStore.addRecord(modeData,0,modeData.length);
                        // Napoveda
                        hintRecordId = recordStore.addRecord(hintData,0,hintData.length);
                    } else {
                        // Promazani vsech dat v zaznamu
                        recordStore.closeRecordStore();
                        RecordStore.deleteRecordStore(recordStoreName);
                        // Otevreni zaznamu
                        recordStore = RecordStore.openRecordStore(recordStoreName, true);
                        // Pridani dat
                        //  Skore
                        scoreRecordId = recordStore.addRecord(scoreData,0,scoreData.length);
                        //  Rychlost
                        speedRecordId = recordStore.addRecord(speedData,0,speedData.length);
                        //  Level
                        levelRecordId = recordStore.addRecord(levelData,0,levelData.length);
                        // Rezim
                        modeRecordId = recordStore.addRecord(modeData,0,modeData.length);
                        // Napoveda
                        hintRecordId = recordStore.addRecord(hintData,0,hintData.length);
                    }
                } catch (IOException rse) {
                    System.out.println("1");
                }
            }//  Record Store not found.
            catch (RecordStoreNotFoundException nrsnfe) {
                System.out.println("2");
            }
        }
        catch (RecordStoreException rse) {
            System.out.println("3");
        } finally {
            closeRecordStore();
        }
    }

    // closes the store after a load or save, also when reading or adding a record failed
    private static void closeRecordStore() {
        try {
            if(recordStore!=null) recordStore.closeRecordStore();
        } catch (RecordStoreException rse) {
        }
    }

    public void refreshMenu() {
        mainMenu.setResumeEnabled(inGame);
        // shown before updateResumeItem re-arms the menu thread, whose setCurrent of the list must come last
        display.setCurrent(mainMenu);
        mainMenu.updateResumeItem();
    }

    public void show() {
        refreshMenu();
    }

    public void startApp() {
        display = Display.getDisplay(this);
        mainMenu=new MainMenu(this,levels,display);
        loadRecords();
        initGameCanvas();
        refreshMenu();
    }
}
