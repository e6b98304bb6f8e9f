/*
 * Moves one obstacle at a time from right to left and draws it, cycling through ten obstacle
 * sprites by a phase counter. update shifts positionX and offsetX left by 2 each while offsetX is
 * within 0 to -1000. Once offsetX passes -1000, update resets offsetX to 0, advances phase and
 * sets positionX to the screen width. paint draws the sprite for the current phase at positionX +
 * offsetX. While that point lies between a quarter of the width and the right edge, paint also
 * draws an animated player sprite. createSprites must run before paint and update.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.GameWorld;
import moving.ScreenSize;

/*
 * Description : This class is the engine for Obstacles Sprite.
 * 
 */

public final class ObstacleSet{

	public Sprite obstacle0;
	public Sprite obstacle1;
	public Sprite obstacle2;
	public Sprite obstacle3;
	public Sprite obstacle4;
	public Sprite obstacle5;
	public Sprite obstacle6;
	public Sprite obstacle7;
	public Sprite obstacle8;
	public Sprite obstacle9;

	public int offsetX;
	public int positionX;

	private GameWorld gameworld;
	private Sprite playerSprite;

	private int phase=0;

	
	public ObstacleSet(GameWorld gw)
        {

		this.gameworld = gw;
		offsetX = 0;
		// The drawn x, positionX + offsetX, starts at 1000 for the first obstacle.
		positionX = offsetX + 1000;
	}

	public final void createSprites()
        {
		//Here the image is loaded into the sprite  (msprite[i] = new Sprite(image,rows,columns);)
            obstacle0 = new Sprite(GameWorld.obstacleImage0,GameWorld.obstacleImage0.getWidth()/3,GameWorld.obstacleImage0.getHeight());
            obstacle1 = new Sprite(GameWorld.obstacleImage1,GameWorld.obstacleImage1.getWidth()/3,GameWorld.obstacleImage1.getHeight());
            obstacle2 = new Sprite(GameWorld.obstacleImage2,GameWorld.obstacleImage2.getWidth()/3,GameWorld.obstacleImage2.getHeight());
            obstacle3 = new Sprite(GameWorld.obstacleImage3,GameWorld.obstacleImage3.getWidth()/3,GameWorld.obstacleImage3.getHeight());
            obstacle4 = new Sprite(GameWorld.obstacleImage4,GameWorld.obstacleImage4.getWidth()/3,GameWorld.obstacleImage4.getHeight());
            obstacle5 = new Sprite(GameWorld.obstacleImage5,GameWorld.obstacleImage5.getWidth()/3,GameWorld.obstacleImage5.getHeight());
            obstacle6 = new Sprite(GameWorld.obstacleImage6,GameWorld.obstacleImage6.getWidth()/3,GameWorld.obstacleImage6.getHeight());
            obstacle7 = new Sprite(GameWorld.obstacleImage7,GameWorld.obstacleImage7.getWidth()/3,GameWorld.obstacleImage7.getHeight());
            obstacle8 = new Sprite(GameWorld.obstacleImage8,GameWorld.obstacleImage8.getWidth()/3,GameWorld.obstacleImage8.getHeight());
            obstacle9 = new Sprite(GameWorld.obstacleImage9,GameWorld.obstacleImage9.getWidth()/3,GameWorld.obstacleImage9.getHeight());

            // The player image is split into two frames and comes from the GameWorld instance, not
            // a static field.
            playerSprite = new Sprite(gameworld.playerImage,gameworld.playerImage.getWidth()/2,gameworld.playerImage.getHeight());
    }

	public final void paint(Graphics g)
        {
        	// draw the obstacle of the current phase
        	switch(phase)
        	{
			// Phases 0 to 3 and 5 place the obstacle 60 pixels above the ground margin; phases 4
			// and 6 to 9 place it 85 above.
			case 0:
				obstacle0.setPosition(positionX + offsetX, ScreenSize.height - GameWorld.groundMargin - 60);
				obstacle0.paint(g);
				break;
			case 1:
				obstacle1.setPosition(positionX + offsetX, ScreenSize.height - GameWorld.groundMargin - 60);
				obstacle1.paint(g);
				break;
                case 2:
				obstacle2.setPosition(positionX + offsetX, ScreenSize.height - GameWorld.groundMargin - 60);
				obstacle2.paint(g);
				break;
                case 3:
				obstacle3.setPosition(positionX + offsetX, ScreenSize.height - GameWorld.groundMargin - 60);
				obstacle3.paint(g);
				break;
                case 4:
				obstacle4.setPosition(positionX + offsetX, ScreenSize.height - GameWorld.groundMargin - 85);
				obstacle4.paint(g);
				break;
                case 5:
				obstacle5.setPosition(positionX + offsetX, ScreenSize.height - GameWorld.groundMargin - 60);
				obstacle5.paint(g);
				break;
                case 6:
				obstacle6.setPosition(positionX + offsetX, ScreenSize.height - GameWorld.groundMargin - 85);
				obstacle6.paint(g);
				break;
                case 7:
				obstacle7.setPosition(positionX + offsetX, ScreenSize.height - GameWorld.groundMargin - 85);
				obstacle7.paint(g);
				break;
                case 8:
				obstacle8.setPosition(positionX + offsetX, ScreenSize.height - GameWorld.groundMargin - 85);
				obstacle8.paint(g);
				break;
                case 9:
				obstacle9.setPosition(positionX + offsetX, ScreenSize.height - GameWorld.groundMargin - 85);
				obstacle9.paint(g);
				break;
                // When update has moved phase to 10, the next paint draws nothing and wraps phase
                // to 0. obstacle0 is then drawn for the rest of that pass, and the ten sprites
                // repeat in order.
                case 10:
                    phase = 0;
                    break;
                default:
                    break;
        	}

			if(!GameWorld.hidePlayer){
				// The player is drawn only while the obstacle's x is strictly between width/4 and
				// width, 61 to 239 on a 240-wide screen. It is placed at width/10 + width/3, 24 +
				// 80 = 104 there. Its frame advances only on calls that draw it.
				if((positionX + offsetX) > (ScreenSize.width/4) && (positionX + offsetX) < ScreenSize.width){
					playerSprite.nextFrame();
					playerSprite.setPosition(ScreenSize.width/10 + ScreenSize.width/3, ScreenSize.height - GameWorld.groundMargin - 60);
					playerSprite.paint(g);
				}
			}


	}


	/**
	 * While GameWorld is not running or is paused, offsets, phase and frames all freeze.
	 */
	public final void update(){
		
		/*
		 * Game engine check for running event.
		 */
		if(!GameWorld.running || GameWorld.paused){
			return;
		}
                        System.out.println("move.......");
			// Both values drop by 2, so the drawn x falls 4 per call. From offsetX 0 it takes 501
			// calls to reach -1002; the 502nd resets, putting the next obstacle at x = width, e.g.
			// 240.
			if(offsetX <= 0 && offsetX >= -1000){
				// Both branches move by 2, so screen width does not change the speed.
				if(ScreenSize.width<=240){
	                        	offsetX -= 2;
	                        	positionX -= 2;
				}else{
					offsetX -= 2;
					positionX -= 2;
				}
                	}else{
                		offsetX = 0;
                		phase = phase + 1;
                		positionX = ScreenSize.width;      //move the obstacles to the screen edge
                	}
				// All ten obstacle sprites advance a frame on each running update, not only the
				// one being drawn.
				obstacle0.nextFrame();
                                obstacle1.nextFrame();
                                obstacle2.nextFrame();
                                obstacle3.nextFrame();
                                obstacle4.nextFrame();
                                obstacle5.nextFrame();
                                obstacle6.nextFrame();
                                obstacle7.nextFrame();
                                obstacle8.nextFrame();
                                obstacle9.nextFrame();
	}
}
