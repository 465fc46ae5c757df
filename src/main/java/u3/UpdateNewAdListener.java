/*
 * Logs failed banner loads the way MainAdListener does, under the tag UpdateNewAdListener.
 */
package u3;

public class UpdateNewAdListener extends MainAdListener {
}
