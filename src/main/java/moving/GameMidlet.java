package moving;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the runner game: shows the GameWorld and runs its loop on a thread of its own.
 */
public class GameMidlet extends MIDlet{

	GameWorld world;

	public void startApp(){
		if(world == null){
			try{
				world = new GameWorld();
			}catch(IOException ex){
				throw new RuntimeException("game art missing: "+ex.getMessage());
			}
			Display.getDisplay(this).setCurrent(world);
			new Thread(world).start();
		}
		GameWorld.paused = false;
	}

	public void pauseApp(){
		GameWorld.paused = true;
	}

	public void destroyApp(boolean unconditional){
		GameWorld.running = false;
	}
}
