/*
 * Logs failed banner loads the way MainAdListener does, under the tag HelpAdListener.
 */
package u3;

public class HelpAdListener extends MainAdListener {
}
