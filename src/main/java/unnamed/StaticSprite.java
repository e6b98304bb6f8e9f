/*
 * Draws a single-frame image at x = endX, which the constructor sets to the screen width, and y =
 * a quarter of the screen width. Drawing only happens from the second paint call on: paint sets
 * the shared staticReady flag after its check, so a first call with it false draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.GameWorld;
import moving.ScreenSize;

/*
 * Description : This class is the engine for Static Sprite.
 * 
 */


public final class StaticSprite{

	private GameWorld gameworld;

	public Sprite sprite;
	public int startX;
	public int endX;

	public StaticSprite(GameWorld gw){
		this.gameworld = gw;
		startX = 0;
		endX = startX + ScreenSize.width;
	}

	public final void createSprite(){
		sprite = new Sprite(GameWorld.staticImage,GameWorld.staticImage.getWidth(),GameWorld.staticImage.getHeight());
	}

	public final  void paint(Graphics g){
		if(gameworld.staticReady){
			sprite.setFrame(0);
			sprite.setPosition(endX,ScreenSize.width/4);
			sprite.paint(g);

		}
		gameworld.staticReady = true;       
	}
}
