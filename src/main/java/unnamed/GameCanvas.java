package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import snake.Snake;

public class GameCanvas extends Canvas implements Runnable {
    private Image snakeImage;
    private Image textureImage;
    private Image scoreImage;
    private Image foodImage;
    private Image tileBuffer;
    private Image textureTile;
    private Image digitTile;
    private Image cellTile;
    private Image backBuffer;
    private Image scoreBar;
    private Image pauseIcon;
    public boolean imagesLoaded=false;
    public Board board;
    public Head player;
    public FollowerSegment tail;
    public Item food;
    public Blinker bonus;
    public TimedItem hazard;
    public int levelIndex;
    public Graphics graphics;
    public Game levels;
    public boolean painted;
    public Snake owner;
    public volatile boolean running;
    public boolean playing;
    public int direction;
    public int messageTimer = 0;
    public int delay;
    public int baseDelay;
    public boolean keyHeld;
    public boolean paused;
    public Segment segmentCursor=null;
    public Segment secondCursor=null;
    public boolean drawingSegments=true;
    public boolean cacheReady=false;
    public Thread gameThread;

    public GameCanvas(Snake midlet,Game levels) {
        owner=midlet;
        this.levels=levels;
        // run draws on the Graphics kept from paint; MicroEmulator keeps its origin only for a full-screen canvas
        setFullScreenMode(true);
    }

    private Image tileTexture(int index) {
        textureTile.getGraphics().drawImage(textureImage,-1*index*6,0,0);
        return textureTile;
    }

    private Image scoreDigit(int digit) {
        digitTile.getGraphics().drawImage(scoreImage,-1*digit*3,0,0);
        return digitTile;
    }

    private Image compositeTile(int background,int foreground) {
        tileBuffer.getGraphics().drawImage(textureImage,-1*background*6,0,0);
        tileBuffer.getGraphics().drawImage(snakeImage,-1*foreground*6,0,0);
        return tileBuffer;
    }

    private Image overlayTile(int background,int overlay) {
        if(background==-1) {
            cellTile.getGraphics().setColor(0,0,0);
            cellTile.getGraphics().fillRect(0,0,6,6);
        } else  
            cellTile.getGraphics().drawImage(textureImage,-1*background*6,0,0);
        cellTile.getGraphics().drawImage(foodImage,-1*overlay*6,0,0);
        return cellTile;
    }

    public void loadImages() {
        if(!imagesLoaded) {
            try {
                tileBuffer=Image.createImage(6,6);
                textureTile=Image.createImage(6,6);
                digitTile=Image.createImage(3,5);
                cellTile=Image.createImage(6,6);
                backBuffer=Image.createImage(getWidth(),getHeight());
                snakeImage=Image.createImage("/images/snake.png");
                textureImage=Image.createImage("/images/texture.png");
                scoreImage=Image.createImage("/images/score.png");
                foodImage=Image.createImage("/images/foods.png");
                pauseIcon=Image.createImage(6,5);
                pauseIcon.getGraphics().drawImage(scoreImage,-1*70,0,0);
                scoreBar=Image.createImage(40,5);
                scoreBar.getGraphics().drawImage(scoreImage,-1*30,0,0);
                imagesLoaded=true;
            } catch(Exception e) {

            }
        }
    }

    public void newGame() {
        delay=owner.getSpeed()-10;
        baseDelay=delay;
        painted=false;
        playing=true;
        direction=-1;
        keyHeld=false;
        paused=false;
        segmentCursor=null;
        secondCursor=null;
        drawingSegments=true;
        board=new Board();
        player=new Head(levels,board);
        tail=new FollowerSegment(levels,board);
        Segment seg=new Segment(levels,board);
        food=new Item(levels);
        bonus=new Blinker(levels);
        hazard=new TimedItem(levels);
        backBuffer.getGraphics().setColor(0,0,0);
        backBuffer.getGraphics().fillRect(0,0,getWidth(),getHeight());
        drawBoard(backBuffer.getGraphics());
        player.setNext(seg);
        player.moveTo(5+(6*7),6*6+8,0);
        tail.setLeader(seg);
        seg.setNext(tail);
        seg.moveTo(5+(6*7)-6,6*6+8,0);
        tail.moveTo(5+(6*7)-12,6*6+8,0);
        food.placeRandomly(board,player,true);
        bonus.placeRandomly(board,player,true);
        hazard.placeRandomly(board,player,true);
        running=true;
    }

    private void handleCollision(FollowerSegment tail) {
        new Segment(levels,board).attachTo(tail);
        player.incrementMoves();
    }

    // Vykresli celeho hada.
    public void drawSnakes(Graphics g) {
        g.drawImage(compositeTile(getTile(player.getGridX(),player.getGridY()),player.getDirection()),
                    player.getX(),player.getY(),Graphics.TOP|Graphics.LEFT);
        for(Segment seg=player.getNext();seg!=null;seg=seg.next)
            g.drawImage(compositeTile(getTile(seg.getGridX(),seg.getGridY()),4),seg.getX(),
                        seg.getY(),Graphics.TOP|Graphics.LEFT);
        g.drawImage(compositeTile(getTile(tail.getGridX(),tail.getGridY()),
                                  5+tail.getDirection()),tail.getX(),tail.getY(),
                    Graphics.TOP|Graphics.LEFT);
    }

    // Po konci hry postupne prekresli cleny hada, vraci false po poslednim clenu.
    public boolean drawDyingSegments(Graphics g) {
        if(drawingSegments) {
            if(segmentCursor==null) {
                g.drawImage(compositeTile(getTile(player.getGridX(),player.getGridY()),9),
                            player.getX(),player.getY(),Graphics.TOP|Graphics.LEFT);
                segmentCursor=player.getNext();
            } else {
                g.drawImage(compositeTile(getTile(player.getGridX(),player.getGridY()),10),
                            player.getX(),player.getY(),Graphics.TOP|Graphics.LEFT);
                if(secondCursor==null) {
                    secondCursor=player.getNext();
                }
            }
            if(segmentCursor!=null) {
                g.drawImage(compositeTile(getTile(segmentCursor.getGridX(),segmentCursor.getGridY()),9),
                            segmentCursor.getX(),segmentCursor.getY(),Graphics.TOP|Graphics.LEFT);
                if(segmentCursor.next==null) {
                    drawingSegments=false;
                    g.drawImage(compositeTile(getTile(segmentCursor.getGridX(),segmentCursor.getGridY()),10),
                                segmentCursor.getX(),segmentCursor.getY(),Graphics.TOP|Graphics.LEFT);
                }
                segmentCursor=segmentCursor.next;
            }
            if(secondCursor!=null) {
                g.drawImage(compositeTile(getTile(secondCursor.getGridX(),secondCursor.getGridY()),10),
                            secondCursor.getX(),secondCursor.getY(),Graphics.TOP|Graphics.LEFT);
                secondCursor=secondCursor.next;
            }
            return true;
        } else
            return false;
    }
    // Vykresli skore.
    public void drawScore(int points) {
        int hundreds,tens,units;
        hundreds=points/100;
        tens=(points-hundreds*100)/10;
        units=points-(hundreds*100+tens*10);
        graphics.drawImage(scoreDigit(hundreds),5,2,Graphics.TOP|Graphics.LEFT);
        graphics.drawImage(scoreDigit(tens),5+4,2,Graphics.TOP|Graphics.LEFT);
        graphics.drawImage(scoreDigit(units),5+8,2,Graphics.TOP|Graphics.LEFT);
        graphics.drawImage(scoreDigit(0),5+12,2,Graphics.TOP|Graphics.LEFT);
    }

    private int getTile(int x,int y) {
        if(y<13)
            return Game.maps[levelIndex][y-1][x];
        else
            return 1;
    }

    //  Vykresli matici levelu na obrazovku
    private void drawBoard(Graphics dGraphics) {
        for(int i=0;i<Game.maps[levelIndex].length;i++)
            for(int j=0;j<Game.maps[levelIndex][i].length;j++) {
                if(dGraphics!= null) {
                    dGraphics.drawImage(tileTexture(Game.maps[levelIndex][i][j]),
                                        5+j*6,8+i*6,0);
                }
                if(Game.maps[levelIndex][i][j]>=2&&Game.maps[levelIndex][i][j]<=12)
                    board.setCell(j,i+1,2);
            }
    }

    //  Metoda kterou vola systém pro vykresleni herni obrazovky.
    public void paint(Graphics g) {
        graphics=g;
        if(!painted) {
            painted=true;
            g.drawImage(backBuffer,0,0,0);
            drawScore(player.getPoints());
            g.drawImage(scoreBar,96-42,2,Graphics.TOP|Graphics.LEFT);
            if(player.getMoveCount()>0) drawSnakes(g);
            if(gameThread==null) {
                gameThread=new Thread(this);
                gameThread.setPriority(Thread.MAX_PRIORITY);
                gameThread.start();
            }

        }
    }

    // Hlavni herni vlakno, ktere rizi vykreslovani.
    public void run() {
        while(true) {
            if(running) {
                repaint();
                if(playing) {
                    if(keyHeld) delay-=20;
                    if(delay<30) delay=40;
                    graphics.drawImage(overlayTile(getTile(food.getGridX(),food.getGridY()),2),
                                       food.getPixelX(),food.getPixelY(),Graphics.TOP|Graphics.LEFT);
                    if(player.getMoveCount()>19) {
                        if(hazard.tick(graphics)) {
                            if(!hazard.isState()) {
                                graphics.drawImage(tileTexture(getTile(hazard.getGridX(),hazard.getGridY())),
                                                   hazard.getPixelX(),hazard.getPixelY(),Graphics.TOP|Graphics.LEFT);
                            } else hazard.placeRandomly(board,player,true);
                        }
                        if(hazard.isState()) {
                            graphics.drawImage(overlayTile(getTile(hazard.getGridX(),hazard.getGridY()),0),
                                               hazard.getPixelX(),hazard.getPixelY(),Graphics.TOP|Graphics.LEFT);
                        }
                        if(hazard.isState()&&hazard.coversHead(player)) {
                            messageTimer=25;
                            graphics.drawImage(overlayTile(-1,0),96/2-15,1,Graphics.TOP|Graphics.LEFT);
                            hazard.reset();
                        }
                    }
                    if(player.getMoveCount()>14) {
                        if(bonus.tick(graphics)) {
                            if(!bonus.isState()) {
                                graphics.drawImage(tileTexture(getTile(bonus.getGridX(),bonus.getGridY())),
                                                   bonus.getPixelX(),bonus.getPixelY(),Graphics.TOP|Graphics.LEFT);
                            } else bonus.placeRandomly(board,player,true);
                        }
                        if(bonus.isState()) {
                            graphics.drawImage(overlayTile(getTile(bonus.getGridX(),bonus.getGridY()),1),
                                               bonus.getPixelX(),bonus.getPixelY(),Graphics.TOP|Graphics.LEFT);
                        }
                        if(bonus.isState()&&bonus.coversHead(player)) {
                            handleCollision(tail);
                            player.addPoints(2);
                            drawScore(player.getPoints());
                            bonus.reset();
                        }
                    }
                    playing=player.advance(direction);
                    if(messageTimer>0) {
                        messageTimer--;
                        // Remove the message
                        if(messageTimer==0) {
                            graphics.setColor(0,0,0);
                            graphics.fillRect(96/2-15,1,6,6);
                        }
                    }
                    if(player.getMoveCount()>195) playing=false; // Quit if snake becomes too large
                    graphics.drawImage(tileTexture(getTile(tail.getPrevGridX(),tail.getPrevGridY())),
                                       tail.getPrevX(),tail.getPrevY(),Graphics.TOP|Graphics.LEFT);
                    graphics.drawImage(compositeTile(getTile(player.getGridX(),player.getGridY()),
                                                     player.getDirection()),
                                       player.getX(),player.getY(),Graphics.TOP|Graphics.LEFT);
                    graphics.drawImage(compositeTile(getTile(player.next.getGridX(),
                                                     player.next.getGridY()),4),player.next.getX(),
                                       player.next.getY(),Graphics.TOP|Graphics.LEFT);
                    graphics.drawImage(compositeTile(getTile(tail.getGridX(),tail.getGridY()),
                                                     5+tail.getDirection()),
                                       tail.getX(),tail.getY(),Graphics.TOP|Graphics.LEFT);
                    if(food.coversHead(player)) {
                        handleCollision(tail);
                        player.addPoints(1);
                        drawScore(player.getPoints());
                        food.placeRandomly(board,player,true);
                    }
                } else {
                    if(player.getMoveCount()>=195) {
                        graphics.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
                        graphics.setColor(200,0,0);
                        graphics.drawString("Snake Overflow",getWidth()/2,getHeight()/2-5,
                                            Graphics.BASELINE|Graphics.HCENTER);
                        graphics.setColor(0,0,0);
                        running=false;
                    } else {
                        delay=60;
                        running=drawDyingSegments(graphics);

                        if(!running) {
                            owner.updateHighScore(player.getPoints()*10);
                            if(player.getPoints()>20) {
                                owner.showScoreScreen(levelIndex);
                            }
                        }
                    }
                }
                try {
                    Thread.sleep(delay);
                } catch(InterruptedException ie) {
                    return;
                }
            }
        }
    }

    public void gameOver() {
        owner.setInGame(playing);
        running=false;
        owner.refreshMenu();
    }

    public void resumeFromMenu() {
        running=true;
        painted=false;
    }

    public void togglePause() {
        if(!paused) {
            running=false;
            paused=true;
            graphics.drawImage(pauseIcon,96/2-15,2,Graphics.TOP|Graphics.LEFT);
            repaint();
        } else {
            running=true;
            paused=false;
            painted=false;
            graphics.setColor(255,255,255);
            graphics.fillRect(96/2-15,2,7,5);
            graphics.setColor(0,0,0);
            repaint();
        }
    }

    //  MIDP metoda, kterou vola operacni system pri stisku klavesy.
    public void keyPressed(int key) {
        if(!paused) {
            switch (getGameAction(key)) {
            case Canvas.LEFT:
                if(messageTimer==0) direction=1;
                else direction=0;
                keyHeld=true;
                break;
            case Canvas.RIGHT:
                if(messageTimer==0) direction=0;
                else direction=1;
                keyHeld=true;
                break;
            case Canvas.UP:
                if(messageTimer==0) direction=3;
                else direction=2;
                keyHeld=true;
                break;
            case Canvas.DOWN:
                if(messageTimer==0) direction=2;
                else direction=3;
                keyHeld=true;
                break;
            }
            if(key==KEY_NUM1||key==KEY_NUM3) {
                if(direction>1) {
                    if(key==KEY_NUM3) {
                        direction=0;
                    }
                    else direction=1;
                } else direction=3;
            }
            if(key==KEY_NUM9||key==KEY_NUM7) {
                if(direction>1) {
                    if(key==KEY_NUM7) direction=1;
                    else direction=0;
                } else direction=2;
            }
            if(key==KEY_POUND) gameOver();
        }

        if(key==KEY_NUM0&&playing) togglePause();
        if(key==KEY_STAR&&!running) {
            owner.updateHighScore(player.getPoints()*10);
            this.newGame();
            repaint();
        }
    }

    public void keyReleased(int key) {
        keyHeld=false;
        delay=baseDelay;
    }
}
