package moving;

/*
 * Description : The size of the game's canvas, set by GameWorld before the engine parts are made.
 * 
 */

public final class ScreenSize{

	public static int width;
	public static int height;
}
