package im.getsocial.sdk.core.resources.entities;

/**
 * The public app entity ("games/&lt;guid&gt;"): guid, display name and avatar.
 */
public class Game extends CoreEntity {
}
