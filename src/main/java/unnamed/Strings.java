/*
 * A fixed table of user-facing texts, looked up by numeric index from the menu and the other
 * screens.
 */
package unnamed;

public class Strings
{

	// [0] English, [1] Hungarian; only [0] is used
	private static final String[][] strings = {
							{
								"Continue",
								"New Game",
								"Highscore",
								"Level",
								"Help",
								"About",
								"Exit",
								"freeSnake Quad\nVersion: 2.0.1c\nLakeside Games - \nNorthwind Soft 2003\n" +
								"http://lakeside.example\n" +
								"http://www.northwind.example\n\n",								
								"About",
								"Use the 2,4,6,8 keys to control the snake\n" +
								"Don't bump into yourself or into dangerous items.\n",								
								"Help",
								"Enter your name:",
								" point(s)",
								"Highscore",
								"Select Level",
								"Select Maze",
								"Back",
								"Please Wait...",
								"Loading...",
								"Upload",
								"Your highscore is uploaded to the Northwind Soft website!",
								"An error has occured!",

							},
							{
								"Folytatás",
								"Új játék",
								"Csúcs",
								"Szintek",
								"Súgó",
								"Info",
								"Kilépés",								
								"freeSnake Quad\nVerzió: 2.0.1H\nLakeside Games - \nNorthwind Soft 2003\n" +
								"http://lakeside.example\n" +
								"http://www.northwind.example\n\n",								
								"Program Info",
								"Használja a 2,4,6,8 gombokat a kígyó irányításához.\n"+
								"Ne ütközzön akadálynak, illetve a kígyó valamely testrészéhez.\n",							
								"Súgó",
								"Írja be a nevét:",
								" pont",								
								"Csúcseredmény",
								"Szintválasztás",		// "Select level"
								"Pályaválasztás",		// "Select maze"				
								"Vissza",
								"Várjon...",
								"Képek betöltése...",
								"Feltöltés",
								"Király",
								"Szar"
							}
						};
	
	
	/**
	 * Indices 0 to 6 are the menu labels read by MainMenu, and 16 is the back label read by
	 * NameInput. Entry 7 holds the about text and 9 the help text, with their titles at 8 and 10.
	 * An index outside 0 to 21 throws ArrayIndexOutOfBoundsException.
	 */
	public String getString (int index)
	{
     	return strings[0][index];
	}

}
