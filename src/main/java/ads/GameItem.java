/*
 * Serializable pair of text fields, both starting as empty strings, not null.
 */
package ads;

import java.io.Serializable;

public final class GameItem implements Serializable {
  public String primaryText;
  public String secondaryText;

  public GameItem(){
    primaryText="";
    secondaryText="";
  }
}
