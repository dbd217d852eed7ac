// Stand-in for the lucky wheel library's slice model (not served here): a slice's label, image
// and colour.
package model;

public class WheelItem {
    public String text;
    public int image;
    public int color;
}
