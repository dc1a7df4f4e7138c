package im.getsocial.sdk.core.plugins;

import android.content.Context;

/**
 * Base of the plugins PluginManager keeps: the provider key it is registered under and how the
 * Smart Invite list shows it (title, image, order). The server's invite providers fill these in
 * through registerInvitePlugins.
 */
public abstract class Plugin {

    /**
     * Null until setProvider is called. The e-mail and SMS plugins set it in their constructors.
     */
    private String provider;
    /**
     * Never null, because the list's comparator compares titles of plugins with equal order.
     */
    private String title = "";
    /**
     * Stored as given by setDescription, so unlike the title it can become null.
     */
    private String description = "";
    private String imageUrl = "";
    /**
     * Sort key of the Smart Invite list. Plugins with equal orders are then ordered by title.
     */
    private int displayOrder;
    /**
     * False until setEnabled(true). The only setter writes it.
     */
    private boolean enabled;

    /**
     * Whether the plugin can work on this device, e.g. whether an app handles its intent.
     */
    public abstract boolean isAvailableForDevice(Context context);

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Null becomes "" so the title comparison never meets a null.
        this.title = title == null ? "" : title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**
     * Set when the server lists the provider for the app.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
