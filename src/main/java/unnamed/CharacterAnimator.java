/*
 * Draws and animates the player character with three frame-sequenced Sprites built from static
 * GameWorld images. Each frame it reads the shared GameWorld instance's dead, onGround, sliding
 * and playerY fields. createSprites must run before paint or animate, since both use the sprites
 * it builds. paint picks one sprite per call: the jump sprite at a fixed ground position when
 * dead, else the run sprite when on ground, else the slide sprite when sliding; with none of these
 * set nothing is drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.GameWorld;
import moving.ScreenSize;

/*
 * Description : This class is the engine for Character Animation.
 * 
 */

public final class CharacterAnimator{

	private int groundY;
	private int spriteX;    

	//Sprites for character
	public Sprite runSprite;  
	public Sprite jumpSprite;  
	public Sprite slideSprite;
	
	//Frames for animation
	private int[] runFrames = {0,1,2,3};
	private int[] jumpFrames = {0,1,2};
	private int[] slideFrames = {0,1,2,3};
	private int[] deadFrames = {3};

	private GameWorld gameworld;
        
	public CharacterAnimator(GameWorld gw){	
		// With a 320-pixel-high screen and a margin of 20, groundY = 320 - 20 - 80 = 220; it is
		// used only for the dead pose.
		groundY = ScreenSize.height - GameWorld.groundMargin - 80;
		// A twelfth of the width: 2*240/24 = 20 on a 240-wide screen.
		spriteX = (2*ScreenSize.width)/24;
		this.gameworld = gw;
	}

	public final void createSprites(){
		//Here the image is loaded into the sprite  (msprite[i] = new Sprite(image,rows,columns);)
		runSprite = new Sprite(GameWorld.runImage,GameWorld.runImage.getWidth()/4,GameWorld.runImage.getHeight());
		jumpSprite = new Sprite(GameWorld.jumpImage,GameWorld.jumpImage.getWidth()/3,GameWorld.jumpImage.getHeight());
		slideSprite = new Sprite(GameWorld.slideImage,GameWorld.slideImage.getWidth()/4,GameWorld.slideImage.getHeight());
		new Sprite(GameWorld.standImage,GameWorld.standImage.getWidth(),GameWorld.standImage.getHeight());
	
		//Here Frame(animation frames) is loaded into the sprite  (msprite[i].setFrameSequence (frames);)
		runSprite.setFrameSequence(runFrames);
		jumpSprite.setFrameSequence(jumpFrames);
		slideSprite.setFrameSequence(slideFrames);
		
	}

	public final void stop(){
		gameworld.jumping = false;
	}
				
	public final void paint(Graphics g){
		if(gameworld.dead){
			jumpSprite.setPosition(spriteX, groundY);
			jumpSprite.paint(g);

		}else{
			if(gameworld.onGround){
				runSprite.setPosition(spriteX,gameworld.playerY);
				runSprite.paint(g);
			}else if(gameworld.sliding){
				slideSprite.nextFrame();
				slideSprite.setPosition(spriteX, gameworld.playerY);
				slideSprite.paint(g);
			}
                }
	}

	public final void animate(){ 
		// stop animation for pause mode
		if(!GameWorld.running || GameWorld.paused){
			return;
		}

		// At exactly playerY 100 the run sprite switches to the one-frame deadFrames sequence;
		// nothing here switches it back.
		if(gameworld.playerY == 100){ 
			runSprite.setFrameSequence(deadFrames);
		}
		runSprite.nextFrame();
		jumpSprite.nextFrame();
		slideSprite.nextFrame();		
	}
}
