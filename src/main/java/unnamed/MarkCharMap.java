/*
 * Maps each opening mark to the character that ends it, e.g. "[" to "]" and "@" to a space.
 */
package unnamed;

import java.util.HashMap;

public final class MarkCharMap extends HashMap<String, Character>
{
    public MarkCharMap()
    {
        put("@", ' ');
        put("$", '$');
        put("[", ']');
        put("//", ':');
    }
}
