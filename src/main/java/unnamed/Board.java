/*
 * Holds the playfield as a 15 by 13 grid of cell codes that the snake segments and items read and
 * write.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class Board
{
	private Image blockImage=null;
	private Image cellImage = Image.createImage(6,6);
	private boolean loaded = false;
	
	// 15x13 grid of cell types
	public int cells[][] = new int[15][13]; 


	public Board () 
	{ 
		// napln...
		for (int i=0; i<15;i++)
		{
			for (int j=0; j<13;j++)
			{
				cells[i][j]=0;
			}                       
		}

    }

	/**
	 * No bounds check is made; x must be 0 to 14 and y 0 to 12.
	 */
	public void setCell (int x, int y, int value) 
	{ 
		cells [x][y] = value; 
	}
	
	public int getCell (int x, int y) 
	{ 
		return cells [x][y]; 
	}

}
