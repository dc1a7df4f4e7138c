/*
 * Shows a list of the available invite plugins and sends an invitation through the one the user
 * taps. The constructor fetches the plugin list once from PluginManager, and the inner adapter and
 * the click listener both index that same list by position, so a tapped row maps to its provider.
 * A tap builds the invite from the subject, text, image, referral data and source given to the
 * constructor, then clears the loading state after a fixed delay. When the device is offline at
 * construction, a no-connection placeholder is shown instead of the list.
 */
package im.getsocial.sdk.core.UI.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.UI.components.InviteRow;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.plugins.PluginManager;
import im.getsocial.sdk.core.plugins.utils.InviteBuilder;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Internet;

import java.util.List;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class SmartInvite extends ContentView {

    /**
     * Kept for the adapter, which reads row background colors from it.
     */
    private Configuration configuration;
    private List<InvitePlugin> invitePlugins;

    public SmartInvite(final Context context,
                       final String subject,
                       final String text,
                       final Bitmap image,
                       final Map<String, String> referralData,
                       final PluginUtils.Source source) {

        super(context);

        this.configuration = GetSocial.getConfiguration();
        setTitle(Localisation.getLanguageStrings().InviteFriends);

        // Read by getCount, getItem, getView and the click listener, so all of them see the same
        // order.
        invitePlugins = PluginManager.getInstance().getPluginsForType(getContext(), InvitePlugin.class);

        final FrameLayout contentLayout = new FrameLayout(getContext());
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addStaticView(contentLayout);

        final ListView list = new ListView(getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setAdapter(new InviteListAdapter());
        list.setDividerHeight(0);
        list.setCacheColorHint(Color.TRANSPARENT);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setLoading(true);
                // position indexes invitePlugins directly because the adapter serves that list in
                // order with no header rows.
                InviteBuilder.construct(context, invitePlugins.get(position).getProvider())
                        .setSubject(subject)
                        .setText(text)
                        .setImage(image)
                        .setReferralData(referralData)
                        .setSource(source)
                        .send();

                // The spinner is cleared after 3000 ms whatever the outcome of send(), since no
                // completion callback is registered here.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setLoading(false);
                    }
                }, 3 * 1000);
            }
        });
        contentLayout.addView(list);

        final EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-network-placeholder.bg-image"));
        emptyView.setEmptyTitle(Localisation.getLanguageStrings().NoInternetConnection);
        emptyView.setEmptyText(Localisation.getLanguageStrings().ConnectionLostMessage);
        emptyView.setVisibility(GONE);
        contentLayout.addView(emptyView);

        // Connectivity is read here at construction; nothing in this class switches the two views
        // afterwards.
        emptyView.setVisibility(Internet.isConnected() ? GONE : VISIBLE);
        list.setVisibility(Internet.isConnected() ? VISIBLE : GONE);
    }

    /**
     * Adapts invitePlugins to InviteRow views, one row per plugin.
     */
    class InviteListAdapter extends BaseAdapter {

        private InviteListAdapter() {
        }

        public int getCount() {
            return invitePlugins.size();
        }

        public Object getItem(int position) {
            return invitePlugins.get(position);
        }

        public long getItemId(int position) {
            // Ids are just positions.
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {

            // A recycled view is cast to InviteRow, which holds because this adapter returns only
            // InviteRow instances.
            InviteRow row = (InviteRow) (view == null ? new InviteRow(parent.getContext()) : view);

            InvitePlugin plugin = invitePlugins.get(position);
            row.setTitle(plugin.getTitle());
            // Even positions use the odd key and odd positions the even key, e.g. row 0 takes
            // list-item.bg-color-odd and row 1 list-item.bg-color-even.
            row.setBackgroundColor((position % 2 == 0) ? configuration.getColor("list-item.bg-color-odd") :
                    configuration.getColor("list-item.bg-color-even"));

            row.setImageUrl(plugin.getImageUrl());

            return row;
        }
    }
}
