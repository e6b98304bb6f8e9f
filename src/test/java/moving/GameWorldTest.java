/*
 * Drives one GameMidlet started in the emulator for the whole class and checks jumping, sliding,
 * pausing, scrolling, obstacle recycling and death against the live world. The live tests share
 * that state, so name order matters: theFirstObstacleKillsTheRunner sorts after the jump and slide
 * tests, and once dead the runner ignores keys. Two tests build their own BackgroundScroller or
 * ObstacleSet on the same world so they can step it without the game thread.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import unnamed.BackgroundScroller;
import unnamed.Emulator;
import unnamed.ObstacleSet;

/** The tests run in name order: the runner dies in theFirstObstacleKillsTheRunner. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameWorldTest {

	private static GameMidlet midlet;
	private static GameWorld world;

	@BeforeClass
	public static void startGame() throws Exception {
		// The emulated screen is 240 by 320, which fixes the pixel values below.
		midlet = (GameMidlet) Emulator.start(GameMidlet.class.getName(), "");
		world = midlet.world;
	}

	/** The emulator hands the key on to the canvas on its event thread. */
	private static void press(int gameAction) {
		MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(world.getKeyCode(gameAction));
	}

	/** The obstacle's and the background's x on screen. */
	private static String positions() {
		return (world.obstacles.positionX + world.obstacles.offsetX) + " " + world.scroller.firstTile.getX();
	}

	@Test
	public void jumpLiftsTheRunnerAndLands() throws Exception {
		press(Canvas.UP);
		// playerY below 200 shows the jump is past its first tick.
		Emulator.await(() -> world.jumping && world.playerY < 200);
		Emulator.await(() -> !world.jumping);
		// The baseline: 320 - 20 - 80.
		assertEquals(220, world.playerY);
		assertTrue(world.onGround);
	}

	@Test
	public void obstacleThatHasRunItsCourseComesBackAtTheScreenEdgeWithTheNextPhase() {
		ObstacleSet obstacles = new ObstacleSet(world);
		obstacles.createSprites();
		for (int i = 0; i < 502; i++) {
			obstacles.update();
		}
		// 240 is the right screen edge.
		assertEquals(240, obstacles.positionX + obstacles.offsetX);
		// The sprite's x is checked only after paint.
		obstacles.paint(Image.createImage(240, 320).getGraphics());
		assertEquals(240, obstacles.obstacle1.getX());
	}

	@Test
	public void pauseHoldsTheWorldStill() throws Exception {
		MIDletBridge.getMIDletAccess(midlet).pauseApp();
		// Lets a tick already under way finish before the first snapshot.
		Thread.sleep(100);
		String paused = positions();
		Thread.sleep(300);
		assertEquals(paused, positions());
		MIDletBridge.getMIDletAccess(midlet).startApp();
		// startApp on an existing world only clears paused, so movement resumes.
		Emulator.await(() -> !positions().equals(paused));
	}

	@Test
	public void slideKeepsTheRunnerDownForAWhile() throws Exception {
		press(Canvas.DOWN);
		// 260 is the sliding runner's top on the 320-high screen.
		Emulator.await(() -> world.sliding && !world.onGround && world.playerY == 260);
		Emulator.await(() -> !world.sliding);
		assertTrue(world.onGround);
		assertEquals(220, world.playerY);
	}

	@Test
	public void tenBackgroundWrapsCostOneRemainingLoop() {
		BackgroundScroller scroller = new BackgroundScroller(world);
		scroller.reset();
		// 240 wide: 48 steps of 5 px and the wrap itself make 49 calls a wrap.
		for (int i = 0; i < 489; i++) {
			scroller.scroll();
		}
		// 489 calls are one short of ten wraps of 49; the 490th completes the tenth.
		assertEquals(5, scroller.remainingLoops);
		scroller.scroll();
		assertEquals(4, scroller.remainingLoops);
	}

	@Test
	public void theFirstObstacleKillsTheRunner() throws Exception {
		// No key is pressed; the game's own obstacle reaches the runner.
		Emulator.await(() -> world.dead);
		press(Canvas.UP);
		// Gives the event thread time to deliver the key.
		Thread.sleep(200);
		assertFalse(world.jumping);
	}

	@Test
	public void worldMovesOnEachTick() throws Exception {
		String[] before = positions().split(" ");
		// Both positions must change, showing the scroller and obstacles still advance after the
		// runner's death in the earlier test.
		Emulator.await(() -> {
			String[] now = positions().split(" ");
			return !now[0].equals(before[0]) && !now[1].equals(before[1]);
		});
	}
}
