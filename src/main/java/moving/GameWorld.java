/*
 * Runs one endless-runner session on a full-screen GameCanvas. The constructor loads every image
 * into fields, builds the scroller, animator, obstacle set and static sprite against this canvas,
 * and places the runner on its baseline; run then calls tick every 50 ms until running is cleared.
 * Each tick advances the engine parts, applies jump or slide motion to playerY, paints the layers,
 * flushes and tests the runner against the ten obstacles. keyPressed only starts a jump or slide;
 * running and paused are written by GameMidlet's lifecycle calls.
 */
package moving;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

import unnamed.BackgroundScroller;
import unnamed.CharacterAnimator;
import unnamed.ObstacleSet;
import unnamed.StaticSprite;

/*
 * Description : The game's canvas and loop. It loads the art, makes the engine parts, moves the
 * runner on the keys and ends the run on a collision.
 * 
 */

public final class GameWorld extends GameCanvas implements Runnable{

	public static Image backgroundImage;
	public static Image runImage;
	public static Image jumpImage;
	public static Image slideImage;
	public static Image standImage;
	public static Image staticImage;
	public static Image obstacleImage0;
	public static Image obstacleImage1;
	public static Image obstacleImage2;
	public static Image obstacleImage3;
	public static Image obstacleImage4;
	public static Image obstacleImage5;
	public static Image obstacleImage6;
	public static Image obstacleImage7;
	public static Image obstacleImage8;
	public static Image obstacleImage9;
	public Image playerImage;

	/**
	 * Pixels kept below the runner's feet; both the baseline and the slide position are measured
	 * up from the screen height minus this.
	 */
	public static int groundMargin = 20;

	/**
	 * running ends the loop in run; paused skips ticks but keeps the loop sleeping.
	 */
	public static boolean running;
	public static boolean paused;
	public static boolean hidePlayer;

	public boolean jumping;
	/**
	 * Set by the collision test in tick and never cleared here, so after a hit keyPressed ignores
	 * every key.
	 */
	public boolean dead;
	public boolean onGround;
	public boolean sliding;
	public boolean staticReady;
	/**
	 * Top of the runner in screen pixels, smaller meaning higher: 220 on the ground of a 320-high
	 * screen.
	 */
	public int playerY;

	// A jump starts 20 px a tick upward and loses 2 a tick, so it peaks 110 px up at playerY 110
	// on a 320 high screen and never passes 100, where CharacterAnimator shows the dead frame.
	private static final int JUMP_SPEED = 20;
	/**
	 * At 50 ms a tick, a slide lasts about one second.
	 */
	private static final int SLIDE_TICKS = 20;
	private static final int TICK_MILLIS = 50;

	BackgroundScroller scroller;
	CharacterAnimator animator;
	ObstacleSet obstacles;
	StaticSprite staticSprite;
	private Sprite[] obstacleSprites;
	private int baseline;
	private int jumpSpeed;
	private int slideTicks;

	public GameWorld() throws IOException{
		// false keeps key events flowing to keyPressed instead of suppressing them.
		super(false);
		// Full screen is set before the size is read, so ScreenSize gets the whole display.
		setFullScreenMode(true);
		ScreenSize.width = getWidth();
		ScreenSize.height = getHeight();

		// A missing resource throws IOException here, which GameMidlet turns into a
		// RuntimeException.
		backgroundImage = Image.createImage("/background.png");
		runImage = Image.createImage("/run.png");
		jumpImage = Image.createImage("/jump.png");
		slideImage = Image.createImage("/slide.png");
		standImage = Image.createImage("/stand.png");
		staticImage = Image.createImage("/static.png");
		obstacleImage0 = Image.createImage("/obstacle0.png");
		obstacleImage1 = Image.createImage("/obstacle1.png");
		obstacleImage2 = Image.createImage("/obstacle2.png");
		obstacleImage3 = Image.createImage("/obstacle3.png");
		obstacleImage4 = Image.createImage("/obstacle4.png");
		obstacleImage5 = Image.createImage("/obstacle5.png");
		obstacleImage6 = Image.createImage("/obstacle6.png");
		obstacleImage7 = Image.createImage("/obstacle7.png");
		obstacleImage8 = Image.createImage("/obstacle8.png");
		obstacleImage9 = Image.createImage("/obstacle9.png");
		playerImage = Image.createImage("/player.png");

		scroller = new BackgroundScroller(this);
		animator = new CharacterAnimator(this);
		obstacles = new ObstacleSet(this);
		staticSprite = new StaticSprite(this);
		scroller.firstTile = new Sprite(backgroundImage);
		scroller.secondTile = new Sprite(backgroundImage);
		animator.createSprites();
		obstacles.createSprites();
		staticSprite.createSprite();
		scroller.reset();
		// Built after createSprites, so the array holds the sprites just made.
		obstacleSprites = new Sprite[]{obstacles.obstacle0, obstacles.obstacle1, obstacles.obstacle2, obstacles.obstacle3, obstacles.obstacle4,
				obstacles.obstacle5, obstacles.obstacle6, obstacles.obstacle7, obstacles.obstacle8, obstacles.obstacle9};

		// The same baseline as CharacterAnimator's: 80 px above the ground margin.
		baseline = ScreenSize.height - groundMargin - 80;
		// On a 320-high screen: 320 - 20 - 80 = 220.
		playerY = baseline;
		onGround = true;
		// Set last, once every part exists; run loops only while this holds.
		running = true;
	}

	/**
	 * UP or FIRE jumps and DOWN slides, while the runner is alive and running on the ground.
	 */
	protected void keyPressed(int keyCode){
		int action = getGameAction(keyCode);
		// Keys act only from a standing start: not mid-jump, not while sliding (onGround is false
		// then), not after death or while paused.
		if(dead || paused || !onGround || jumping){
			return;
		}
		if(action == UP || action == FIRE){
			jumping = true;
			jumpSpeed = JUMP_SPEED;
		}else if(action == DOWN){
			sliding = true;
			onGround = false;
			slideTicks = SLIDE_TICKS;
			// The sliding runner's bottom sits on the ground margin, so its top depends on the
			// slide image's height.
			playerY = ScreenSize.height - groundMargin - slideImage.getHeight();
		}
	}

	public void run(){
		Graphics g = getGraphics();
		while(running){
			if(!paused){
				tick(g);
			}
			try{
				// Sleeps even while paused, so a paused game idles instead of spinning.
				Thread.sleep(TICK_MILLIS);
			}catch(InterruptedException ex){
			}
		}
	}

	private void tick(Graphics g){
		scroller.scroll();
		scroller.scrollSecond();
		animator.animate();
		obstacles.update();
		if(jumping){
			// From 220, the speeds 20, 18, ... 0, ... -20 sum to zero, so the 21st tick brings
			// playerY back to 220, where it is clamped and the jump ends.
			playerY -= jumpSpeed;
			jumpSpeed -= 2;
			if(playerY >= baseline){
				playerY = baseline;
				animator.stop();
			}
		}else if(sliding && --slideTicks == 0){
			sliding = false;
			onGround = true;
			playerY = baseline;
		}

		// Later layers cover earlier ones; flushGraphics then shows the off-screen buffer.
		scroller.paint(g);
		staticSprite.paint(g);
		obstacles.paint(g);
		animator.paint(g);
		flushGraphics();

		// The sprites now stand where they were drawn.
		Sprite runner = sliding ? animator.slideSprite : animator.runSprite;
		// Stops at the first hit; once dead is true the loop does not run, so dead stays set.
		for(int i = 0; i < obstacleSprites.length && !dead; i++){
			// false asks for a collision-rectangle test rather than a pixel-level one.
			dead = runner.collidesWith(obstacleSprites[i], false);
		}
	}
}
