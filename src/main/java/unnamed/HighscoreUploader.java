/*
 * Performs one HTTP GET and keeps the reply for the caller; run lets it execute on its own thread.
 * setRequest stores the query and mode and clears result, done and success. fetch then picks the
 * base address by mode, reads the body as raw bytes in mode -1 or as text otherwise, strips a
 * trailing NUL, sets done and, in mode -2, reports the outcome through snake.showConfirm.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import snake.Snake;

// Novy vlakno
public class HighscoreUploader implements Runnable 
{


  private Snake snake;
  public String result;
  private byte[] data;
  private String query;
  public boolean success;
  public boolean done;
  private byte mode;

  
  /**
   * Call before each run, because done is reset only here.
   */
  public void setRequest (String queryString, int modeIn) 
  {
    	this.query = queryString;
		this.result = null;
		this.success=false;
      	this.done=false;
	  	this.mode = (byte) modeIn;
   }
  
  public void fetch() 
  {        
	String url;
	
	// Mode -2 sends the query as parameters to the score script; any other mode appends it to a
	// different base as a path.
	if (this.mode == -2)
	{
	 url = "http://www.northwind.example/skore.php?"+this.query;
	}
	else
	{
	 url = "http://www.nic.cz/"+this.query;
	}
	 
	
    int responseCode;
    HttpConnection c = null;
    InputStream is = null;
    int ch;
    StringBuffer sb = new StringBuffer();

    try  
    {
      c = (HttpConnection) Connector.open(url, Connector.READ_WRITE);
      c.setRequestMethod(HttpConnection.GET);
      c.setRequestProperty("Content-Type", "x-www-form-urlencoded");
      is = c.openInputStream();

      responseCode = c.getResponseCode();

      if (responseCode == HttpConnection.HTTP_OK) 
      {
        // Mode -1 keeps the bytes in data, copied into an array of exactly the length read.
        if (mode == -1) 
        {
           byte[] buffer = new byte[5000];
           int i = 0;
           while ((ch = is.read()) != -1) 
           {
              buffer[i++] = (byte) ch;
           }
           this.data = new byte[i];
           System.arraycopy(buffer, 0, this.data, 0, i);
        } 
		else 
        {
           while ((ch = is.read()) != -1) 
           {
              sb.append((char) ch);
            }
            this.result = sb.toString();
        }
        success=true;
      } 
    } 
	catch (IOException e) 
    { 
		e.printStackTrace();
	}
	finally 
    {
      try 
      {
        if (is != null) is.close();
        if (c != null) c.close();
      } 
	catch (IOException e) { e.printStackTrace(); }
		
		// ma na konci nulu :(
		if (this.result != null && this.result.length() > 0 && this.result.charAt(this.result.length() - 1) == '\0') 
		{
				StringBuffer sbResult = new StringBuffer(result);
				sbResult.delete(sbResult.length() - 1, sbResult.length());
				this.result = sbResult.toString();
		}
					

	  // done is set in finally, so it becomes true even after an IOException.
	  done=true;
		if (this.mode == -2)
		{
			// Both "ok" and "errorexist" count as success; a null result from a failed request
			// counts as failure.
			if (this.result != null && ((this.result.compareTo("ok")==0) || (this.result.compareTo("errorexist")==0)))
			{
				snake.showConfirm(true);
			}
			else
			snake.showConfirm(false);
		}

    } // end of finally 
  }

  public void run() {
      fetch();
   }
  
   public HighscoreUploader(Snake snakeIn)
   {
   		snake=snakeIn;
   }
  
  
}
