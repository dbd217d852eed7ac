/*
 * Immutable data for one game row: display name, drawable resource id and the url sent to the game
 * screen.
 */
package ads;

public final class GameInfo {
    public final int imageRes;
    public final String name;
    public final String url;

    public GameInfo(String name, int imageRes, String url) {
        this.imageRes = imageRes;
        this.name = name;
        this.url = url;
    }
}
