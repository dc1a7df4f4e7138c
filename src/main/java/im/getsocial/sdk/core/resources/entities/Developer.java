package im.getsocial.sdk.core.resources.entities;

/**
 * The app's developer ("developers/&lt;guid&gt;"): guid and display name.
 */
public class Developer extends CoreEntity {
}
