/*
 * Shows one ad inside a form on a MIDlet. The constructor builds an AdLoader with this MIDlet as
 * its AdListener, and startApp puts the form with three commands on screen. Choosing Get New Ads
 * clears the form and calls load; the loader later hands adsReceived a Vector, whose image or text
 * is shown and whose link is kept in adLink. Click passes that last stored link back to the
 * loader, so before any ad has arrived it passes null.
 */
package src.com.moonglabs;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdListener;
import unnamed.AdLoader;

public class MoonglabsAdsTest extends MIDlet implements AdListener,CommandListener{

    private Display display;
    private AdLoader adLoader = null;
    public Form form;
    private Command newAdsCommand;
    private Command clickCommand;
    private Command exitCommand;
    private String adLink = null;

	public MoonglabsAdsTest() {
		adLoader = new AdLoader(this, "YOUR_APP_ID", 240, 320, this,"Other","true");
		form = new Form("Get Ads");
		newAdsCommand = new Command("Get New Ads", Command.OK, 2);
	    clickCommand = new Command("Click", Command.ITEM, 2);
	    exitCommand = new Command("exit", Command.EXIT, 2);
	}

    public void startApp() {
        display = Display.getDisplay(this);
        form.append("Example Ads");
        form.addCommand(newAdsCommand);
        form.addCommand(clickCommand);
        form.addCommand(exitCommand);
        form.setCommandListener(this);
        display.setCurrent(form);
    }

    public void pauseApp() {

    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public void commandAction(Command command, Displayable displayable) {
        if(command == newAdsCommand){
            form.deleteAll();
        	adLoader.load();
		}else if(command == clickCommand){
		   adLoader.click(adLink);
		}else if(command == exitCommand){
			destroyApp(true);
		}
    }

    /**
     * Slot 0 is read as an Image, slot 1 as the link and slot 3 as text; the image is shown when
     * present, otherwise the text. If slot 0 or 3 is missing or of the wrong type, the exception
     * is thrown before deleteAll and caught, so the form keeps its old content.
     */
    public void adsReceived(Vector ads) {
        try{
            Image image = (Image)ads.elementAt(0);
            String text =(String)ads.elementAt(3);
            form.deleteAll();
                if(image != null){
                    form.append(image);
                }else{
                    form.append(text);
                }

                adLink = (String)ads.elementAt(1);
                form.append(AdLoader.placeholderText);
                if(image != null){
                    form.append("image size "+image.getHeight());
                }
                display.setCurrent(form);   //need to setCurrent all the rendered data to current
        }catch(Exception e){
        }
    }

    public void adsReceivedError(int i) {

    }

}
