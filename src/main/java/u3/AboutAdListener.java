/*
 * Logs failed banner loads the way MainAdListener does, under the tag AboutAdListener.
 */
package u3;

public class AboutAdListener extends MainAdListener {
}
