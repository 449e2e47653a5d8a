/*
 * Checks what the launcher, help, about and social sections show and do. install adds a bare
 * package to Robolectric's package manager, which is enough for the app to count a launcher or a
 * social app as installed. Rows are read through shownRows, one string per row with its texts
 * joined by spaces, so an expected string such as Nova Installed combines a title with its mark.
 */
package com.welmelio.dashboard.luxx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmelio.dashboard.fragment.HelpFragment;
import com.welmelio.dashboard.fragment.LauncherFragment;
import com.welmelio.iconpack.luxx.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class SectionsTest extends AppTest {

    /**
     * Only the package name is set on the PackageInfo, which is all that lookups by package name
     * need.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void launchersShowVisibleRowsMarkInstalledAndFilterByName() {
        // Of the two installed packages, only Nova's row shows Installed; the second has no row
        // among those shown.
        install("com.teslacoilsw.launcher.prime");
        install("com.mobint.hololauncher");
        startAgain(Intent.ACTION_MAIN);
        assertEquals(Arrays.asList("Action Not Installed", "ADW Not Installed", "Apex Not Installed",
                "Aviate Not Installed", "Go Not Installed", "Inspire Not Installed", "KK Not Installed",
                "Next Not Installed", "Nine Not Installed", "Nova Installed", "Smart Not Installed",
                "Solo Not Installed"), shownRows());

        ListView list = (ListView) activity.findViewById(R.id.main_launcher_list);
        // Index 9 is Nova in the list above; a fresh row from getView is read, so no recycled view
        // is involved.
        ImageView icon = (ImageView) list.getAdapter().getView(9, null, list).findViewById(R.id.launcher_icon);
        assertEquals(R.drawable.ic_launcher_nova_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_launcher_nova_back, shadowOf(icon.getBackground()).getCreatedFromResId());

        // Since filter lowercases both sides, NO matches Nova and no other name.
        LauncherFragment.searchView.setQuery("NO", false);
        assertEquals(Arrays.asList("Nova Installed"), shownRows());
        LauncherFragment.searchView.setQuery("", false);
        assertEquals(12, shownRows().size());
    }

    @Test
    public void helpShowsQuestionsWithAnswersAndFiltersByQuestion() {
        startAgain(Intent.ACTION_MAIN);
        tap(4);
        assertEquals("How do I apply the icons? Open Launchers, find your launcher and apply the pack from its theme settings.",
                shownRows().get(0));
        assertEquals(3, shownRows().size());
        HelpFragment.searchView.setQuery("HIDE", false);
        assertEquals(Arrays.asList("How do I hide the dashboard icon? Open Settings and untick Show Launcher Icon."),
                shownRows());
        // Only questions are searched: Settings appears in an answer but in no question, so no row
        // is left.
        HelpFragment.searchView.setQuery("Settings", false);
        assertEquals(0, shownRows().size());
    }

    @Test
    public void aboutShowsTheStaticPage() {
        startAgain(Intent.ACTION_MAIN);
        tap(5);
        // The about page is static text, read from the fragment's views.
        assertTrue(texts(activity.findViewById(R.id.main_fragment)).startsWith("Luxx is an icon pack"));
    }

    Intent tapSocial(int position) {
        ListView list = (ListView) activity.findViewById(R.id.social_list);
        // performItemClick with a null view calls the list's item click listener with only the
        // position.
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void socialRowsStartTheirLinks() {
        startAgain(Intent.ACTION_MAIN);
        tap(3);
        assertEquals(Arrays.asList("Google+ Latest posts", "Twitter Follow us", "Facebook Like our page",
                "Email Write to us", "Community Join the community"), shownRows());
        ListView list = (ListView) activity.findViewById(R.id.social_list);
        View row = list.getAdapter().getView(1, null, list);
        // Twitter's row background is the color parsed from its entry.
        assertEquals(0xFF1DA1F2, ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(R.drawable.ic_social_twitter,
                shadowOf(((ImageView) row.findViewById(R.id.social_icon)).getDrawable()).getCreatedFromResId());

        assertTrue(tapSocial(0).getDataString().endsWith("/posts"));
        assertEquals("https://twitter.com/iconmaker", tapSocial(1).getDataString());
        assertEquals("https://www.facebook.com/iconmaker", tapSocial(2).getDataString());
        // Email goes through a chooser that wraps a send intent; the address and subject are read
        // from its EXTRA_INTENT.
        Intent mail = tapSocial(3);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("iconmaker@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Luxx", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(tapSocial(4).getDataString().contains("/communities/"));
    }

    @Test
    public void twitterAndFacebookUseTheirAppsWhenInstalled() {
        // With these apps installed, the taps start app links instead of web pages.
        install("com.twitter.android");
        install("com.facebook.katana");
        startAgain(Intent.ACTION_MAIN);
        tap(3);
        assertEquals("twitter://user?user_id=10000001", tapSocial(1).getDataString());
        assertEquals("fb://page/100000000000001", tapSocial(2).getDataString());
    }
}
