/*
 * Builds the game's main menu and plays the opening splash sequence. The constructor loads three
 * images and fills an IMPLICIT List with six labels from the text table, each with a 12x12 icon
 * cut from one image strip. The first paint starts a background thread that shows a logo, then a
 * splash image, then makes the list current. updateResumeItem adds or removes an extra first entry
 * and re-arms that thread so the list is shown again. commandAction routes a selection to the
 * Snake controller by comparing the chosen label with the text table.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import snake.Snake;

//======================================================================
//
// MENU FUNKCE + TITLESCREEN
//
//======================================================================
public class MainMenu extends Canvas implements CommandListener,Runnable
{

	public Snake snake;
    public boolean ready=false;
    public Image splashImage = null;	
	public Image logoImage = null;
	public Image menuImage = null;
	/**
	 * Scratch tile reused for every icon; Image.createImage(buffer) takes an immutable copy each
	 * time, so redrawing the tile does not change icons already in the list.
	 */
	public Image buffer = Image.createImage(12,12);
	public Image itemImage = null;
	/** The splash phases are drawn here by the animation thread and copied to the screen by paint. */
	public Image splashBuffer = null;
	/**
	 * Guards loadImages so the three resources are read only once; it stays false if any of the
	 * loads throws.
	 */
	private boolean resourcesLoaded = false;

	/**
	 * Read by updateResumeItem to decide whether the list gets the extra first entry; set through
	 * setResumeEnabled.
	 */
	private boolean resumeEnabled;
	public Game game;
	public Graphics graphics;	
	public Display display;	
	public List menuList;  	
	
	public static String exitLabel = "Exit";
	public static String newGameLabel = "New Game";
	public static String resumeLabel = "Resume Game";
	public static String levelLabel = "Level";
	public static String highscoreLabel = "Highscore";
	public static String helpLabel = "Help";
	public static String aboutLabel = "About";

	
	private String[] menuItems = new String[7]; 
	private String[] levelItems = new String[6];

	public boolean running=false;

	public Thread animThread;
	/**
	 * While true, the run loop advances the splash phases; it is cleared once the menu is shown
	 * and set again by updateResumeItem.
	 */
	public volatile boolean animating=true;	
  	/**
  	 * 0 shows the logo, 1 the splash image, and 2 hands over to the menu; run never lets it grow
  	 * past 2.
  	 */
  	public int splashPhase=0;


	public MainMenu (Snake snakeIn, Game gameIn, Display displayIn)
	{
		// load the splash, logo and menu icon images
		this.loadImages();
		
		this.display = displayIn;

		// Indices 0 to 6 of the text table are the menu labels; index 0 is the resume label, which
		// the loop below does not append.
		menuItems[0] = snakeIn.texts.getString(0); 			
		menuItems[1] = snakeIn.texts.getString(1); 			
		menuItems[2] = snakeIn.texts.getString(2); 			
		menuItems[3] = snakeIn.texts.getString(3); 			
		menuItems[4] = snakeIn.texts.getString(4); 			
		menuItems[5] = snakeIn.texts.getString(5); 
		menuItems[6] = snakeIn.texts.getString(6); 		 			

		levelItems[0] = snakeIn.texts.getString(1); 			
		levelItems[1] = snakeIn.texts.getString(2); 			
		levelItems[2] = snakeIn.texts.getString(3); 			
		levelItems[3] = snakeIn.texts.getString(4); 			
		levelItems[4] = snakeIn.texts.getString(5); 			
		levelItems[5] = snakeIn.texts.getString(6); 		 			


		// MENU			
		menuList = new List("freeSnake Quad", Choice.IMPLICIT);  
		menuList.setCommandListener(this);
		
		// each menu icon is a 12x12 tile cut out of the menu image strip
		for (int i=1;i<7;i++)
		{
			buffer.getGraphics().drawImage(menuImage,i*-12,0,0);
			itemImage=Image.createImage(buffer); 			  			
							
			menuList.append(snakeIn.texts.getString(i),itemImage);			
		}

		snake=snakeIn;		
		game=gameIn;
    }
    

	public void setResumeEnabled(boolean newState) 
	{	
		resumeEnabled = newState;	
	}


	private void loadImages() 
	{
		if (!resourcesLoaded) 
		{
			try 
			{
				splashImage =Image.createImage("/images/splash.png");
				logoImage = Image.createImage("/images/rblogo.png");
				menuImage = Image.createImage("/images/menu.png");			
				resourcesLoaded = true;
			}
            catch (Exception ex) 
			{ 
			}
		}
	}
	
	
	// shows or hides the "continue" item at the top of the menu
	public void updateResumeItem() 
	{	
		// The thread is already at phase 2, so re-arming it makes its next pass call setCurrent on
		// the list again.
		animating=true;
		
		this.menuList.setTitle("freeSnake Quad");		
			
		if (resumeEnabled) 
		{
		   // Labels are compared by text, as a device's List may hand back a copy of the string.
		   if (!this.menuList.getString(0).equals(snake.texts.getString(0)))
		   {
				// Tile 0 of the strip, drawn at offset 0, is the icon for the resume entry.
				buffer.getGraphics().drawImage(menuImage,0,0,0);
				itemImage=Image.createImage(buffer); 			  			 			
				menuList.insert(0,snake.texts.getString(0),itemImage);							    
			}
		} 
		else 
		{
			// Entry 0 is deleted only when it is the resume label, so a list without that entry
			// keeps its first real item.
			if (this.menuList.getString(0).equals(snake.texts.getString(0))){ menuList.delete(0); }	
		}


	}
	

	public void paint(Graphics g)
	{
		// Only the first paint makes the off-screen image the animation thread draws on and starts
		// the thread; every paint copies that image to the screen.
		if (animThread==null)
		{			
			this.splashBuffer=Image.createImage(this.getWidth(),this.getHeight());
			this.graphics=splashBuffer.getGraphics();
			this.animThread= new Thread(this);
			animThread.setPriority(Thread.MAX_PRIORITY);
			animThread.start();
		}
		g.drawImage(splashBuffer,0,0,Graphics.TOP|Graphics.LEFT);
	}


	public void run()
	{
		while(true)
		{
			if (animating)
			{			
				if (this.splashPhase ==1)
				{
					graphics.setColor(0x80C0);
					graphics.fillRect(0,0,this.getWidth(),this.getHeight());			
					graphics.drawImage(splashImage,this.getWidth()/2,this.getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
				}

				if (this.splashPhase ==0)
				{
					graphics.setColor(0xffffff);
					graphics.fillRect(0,0,this.getWidth(),this.getHeight());			
					graphics.drawImage(logoImage,this.getWidth()/2,this.getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
				}

				
				
				// Once both images have been shown, the list replaces this canvas and animation
				// stops until updateResumeItem sets it again.
				if (this.splashPhase >1)
				{
					animating = false;
					this.display.setCurrent(this.menuList);
				}
				else
				{
					repaint();
				}
				
			  	// Timing trace: phase 0 draws the logo, becomes 1 and sleeps 1500 ms; phase 1
			  	// draws the splash, becomes 2 and sleeps 2300 ms; phase 2 shows the menu and stays
			  	// at 2.
			  	this.splashPhase++;
				if (this.splashPhase >1) this.splashPhase=2;

				try
				{	if (this.splashPhase ==1)
						Thread.sleep(1500); 
					else
						Thread.sleep(2300);
				}  catch (InterruptedException e) { }
			}
		}
	}
		

	//======================================================================
	// Menu
	//======================================================================
	public void commandAction(Command c, Displayable d) 
	{
	
		// Each branch compares the selected label's text with one entry of the text table: 0
		// resumes, 1 opens showLevelMenu, 5 about, 2 score, 3 showDifficultyMenu, 4 help, 6 exits.
		// A label that matches none of them does nothing.
		if (menuList.getString(menuList.getSelectedIndex()).equals(snake.texts.getString(0)))
		{
     		snake.resumeGame();
		}
		else
		if (menuList.getString(menuList.getSelectedIndex()).equals(snake.texts.getString(1)))
		{
	    	snake.showLevelMenu();
		}
		else
		if (menuList.getString(menuList.getSelectedIndex()).equals(snake.texts.getString(5)))
		{
		  	snake.showAbout();
		}
		else
		if (menuList.getString(menuList.getSelectedIndex()).equals(snake.texts.getString(2)))
		{
     		snake.showScore();
		}
		else
		if (menuList.getString(menuList.getSelectedIndex()).equals(snake.texts.getString(3)))
		{
     		snake.showDifficultyMenu();		 	
		}
		else
		if (menuList.getString(menuList.getSelectedIndex()).equals(snake.texts.getString(4)))
		{
     		snake.showHelp();
		}
		else
		if (menuList.getString(menuList.getSelectedIndex()).equals(snake.texts.getString(6)))
		{
			snake.destroyApp(false);			 
		} 
	  }
  
}
