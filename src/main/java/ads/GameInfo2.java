/*
 * Immutable game entry with a name, a drawable resource id and a url; the list adapters bind it
 * and click listeners copy it into intent extras.
 */
package ads;

public final class GameInfo2 {
  public final int imageRes;
  public final  String name;

  public final  String url;

  public  GameInfo2(final String gameName, final int imageResId,final String urlname) {
    this.imageRes =imageResId;
    this.name = gameName;
    this.url=urlname;
  }
}
