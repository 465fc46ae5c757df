/*
 * Logs failed banner loads the way MainAdListener does, under the tag UpdateOldAdListener.
 */
package u3;

public class UpdateOldAdListener extends MainAdListener {
}
