/*
 * Appends the four given items to the list in argument order; duplicates and nulls are added as
 * given.
 */
package ads;

import java.util.ArrayList;

public final class ItemListHelper
{
    public static void addAllItems(final ArrayList<AppInfo> itemList, final AppInfo item1, final AppInfo item2, final AppInfo item3, final AppInfo item4) {
        itemList.add(item1);
        itemList.add(item2);
        itemList.add(item3);
        itemList.add(item4);
    }
}
