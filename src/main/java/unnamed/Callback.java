/*
 * Whatever a finished screen hands control back to: MessageForm calls show() on it when OK is
 * pressed.
 */
package unnamed;

public interface Callback
{
	public void show();
}
