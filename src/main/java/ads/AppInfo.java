/*
 * Immutable game entry holding a display name, a drawable resource id and a link, all set once in
 * the constructor.
 */
package ads;

public final class AppInfo {
  public final int imageRes;
  public final  String name;

  public final  String url;

  public AppInfo(final String gameName, final int imageResId,final String urlname) {
    this.imageRes =imageResId;
    this.name = gameName;
    this.url=urlname;
  }
}
