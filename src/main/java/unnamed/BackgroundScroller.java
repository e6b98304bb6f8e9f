package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.GameWorld;

/*
 * Description : This class is the engine for Background Scrolling.
 * 
 */


public final class BackgroundScroller{

	public Sprite firstTile;
	public Sprite secondTile;

	private int loopCount=0;
	public int remainingLoops=5;        // decremented once every 10 completed scroll loops

	private int offsetX1;
	private int scrollPhase;

	private int offsetX2;
	private int unusedOffset;


	public BackgroundScroller(GameWorld gw){

	}
	
	public final void reset(){
		loopCount = 0;
		offsetX1 = 0;
		scrollPhase = 0;
		offsetX2 = 0;		
		unusedOffset = 0;		
		remainingLoops = 5;		
	}
	
	/**
	 * Each layer is drawn twice, one tile width apart, so the strip left behind as the offset goes
	 * negative is covered. The layer at offsetX1 uses secondTile, and the one at offsetX2 uses
	 * firstTile.
	 */
	public final void paint(Graphics g){		
		secondTile.setFrame(0);
		secondTile.setPosition(offsetX1, 0);
		secondTile.paint(g);

		secondTile.setFrame(0);
		secondTile.setPosition(offsetX1 + secondTile.getWidth(), 0);
		secondTile.paint(g);

		firstTile.setFrame(0);
		firstTile.setPosition(offsetX2, 0);
		firstTile.paint(g);


		firstTile.setFrame(0);
		firstTile.setPosition(offsetX2 + firstTile.getWidth(), 0);
		firstTile.paint(g);



	}
	
	/**
	 * Moves the layer 5 px per call and snaps it back to 0 once it passes one background width
	 * less 5. Every 10 wraps cost one of remainingLoops, so the 5 set by reset last 50 wraps.
	 */
	public final void scroll(){

		if(offsetX1 < -GameWorld.backgroundImage.getWidth()+5){
			offsetX1 = 0;
			loopCount++;
			if(loopCount==10){
				remainingLoops--;
				loopCount=0;
			}
		}else {
			offsetX1 -= 5;              //decrement the screen bounds for scrolling the background
		}
	}	

	/**
	 * Same wrap rule as scroll, but it counts no loops.
	 */
	public final void scrollSecond(){

		if(offsetX2 < -GameWorld.backgroundImage.getWidth()+5){
			offsetX2 = 0;
		}else{
			offsetX2 -= 5;              //decrement the screen bounds for scrolling the background
		}
	}
}
