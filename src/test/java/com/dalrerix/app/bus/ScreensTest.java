/*
 * Robolectric tests that drive the real screens end to end. Each test seeds history and usage
 * counts through HistoryStore and CacheManager, opens an activity, reaches views by child index
 * under the content view, clicks them and then checks started intents, toasts, popups and stored
 * data. Update tests write a JSON file, point update.url at it and wait for the background check
 * before idling the main looper.
 */
package com.dalrerix.app.bus;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrerix.app.bus.cache.CacheManager;
import com.dalrerix.app.bus.cache.HistoryStore;
import com.dalrerix.app.bus.model.BusInfo;
import com.dalrerix.app.bus.module.AboutActivity;
import com.dalrerix.app.bus.module.SettingActivity;
import com.dalrerix.app.bus.module.history.HistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final HistoryStore store = new HistoryStore(app);
    /**
     * Controller of the most recently opened screen, read by view and replaced by every open.
     */
    private ActivityController<? extends Activity> screen;

    /**
     * Puts a line with the given id and the name id plus 路 at the front of history, then counts it
     * the given number of times; zero times only moves it to the front.
     */
    private void use(String id, int times) {
        BusInfo bus = new BusInfo().setBusId(id).setBusName(id + "路");
        store.add(bus);
        for (int i = 0; i < times; i++) CacheManager.getInstance().addCount(bus);
    }

    /**
     * setup takes the activity through create, start, resume and visible, so it is ready to click.
     */
    private void open(Class<? extends Activity> activity) {
        screen = Robolectric.buildActivity(activity).setup();
    }

    /**
     * Walks child indexes from the content frame: view(0, 3, 1, 0) is the content's child 0, then
     * its child 3, that one's child 1 and then its child 0. Any change to the layout tree shifts
     * these paths.
     */
    private View view(int... path) {
        View view = screen.get().findViewById(android.R.id.content);
        for (int i : path) view = ((ViewGroup) view).getChildAt(i);
        return view;
    }

    /**
     * Pops the oldest started intent not yet read, as a URI string, so each call consumes one.
     */
    private String started() {
        return shadowOf(app).getNextStartedActivity().toUri(0);
    }

    private boolean toasted(int resId) {
        return ShadowToast.showedToast(app.getString(resId));
    }

    /**
     * The most recent popup shown, or null when none was shown.
     */
    private PopupWindow dialog() {
        return shadowOf(app).getLatestPopupWindow();
    }

    private CharSequence text(int id) {
        return ((TextView) dialog().getContentView().findViewById(id)).getText();
    }

    /**
     * Clicks a view inside the latest popup, such as its confirm or cancel button.
     */
    private void tap(int id) {
        dialog().getContentView().findViewById(id).performClick();
    }

    /**
     * Writes a response with code 0, the given ver and minVer and a fixed title, content and URL,
     * then points UpdateChecker at it through the system property.
     */
    private void offer(int ver, int minVer) throws Exception {
        File file = File.createTempFile("update", ".json");
        Files.write(file.toPath(), ("{code:0,data:{ver:" + ver + ",minVer:" + minVer
                + ",title:'新版',content:'更快',url:'https://a.example/'}}").getBytes("UTF-8"));
        System.setProperty("update.url", file.toURI().toString());
    }

    /**
     * Gives the update thread half a second to read the file, then runs what it posted to the main
     * looper.
     */
    private void settle() {
        LockSupport.parkNanos(500000000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a new history screen and lets its start-up update check finish.
     */
    private void home() {
        open(HistoryActivity.class);
        settle();
    }

    @Test
    public void homeLoadsHistoryOnResume() {
        home();
        // With no history, child 2 of the content is the empty view.
        assertTrue(view(0, 2).isShown());
        use("1", 0);
        use("2", 0);
        // Pausing and resuming must reload, so both lines appear newest first; row 0 comes before
        // them, so rows 1 and 2 hold the lines.
        screen.pause().resume().visible();
        assertEquals("2路", ((TextView) view(0, 3, 1, 0)).getText());
        assertEquals("1路", ((TextView) view(0, 3, 2, 0)).getText());
    }

    @Test
    public void tappingRowMovesItUpCountsItAndOpensIt() {
        use("1", 0);
        use("2", 0);
        home();
        view(0, 3, 2).performClick();
        assertEquals("1", store.getHistory().get(0).getBusId());
        assertEquals(1, CacheManager.getInstance().getHistoryItems().get("1路").getCount());
        assertTrue(started().contains("BusActivity"));
    }

    @Test
    public void deletingLastRowShowsEmptyView() {
        use("1", 0);
        home();
        // Child 1 of a row is its delete view; removing the only line should bring back the empty
        // view.
        view(0, 3, 1, 1).performClick();
        assertTrue(view(0, 2).isShown() && store.getHistory().isEmpty());
    }

    @Test
    public void homeButtonsOpenSearchAndSettings() {
        home();
        view(0, 0).performClick();
        assertTrue(started().contains("SearchActivity"));
        view(0, 1).performClick();
        assertTrue(started().contains("SettingActivity"));
    }

    @Test
    public void rowsFadeByUsageBand() {
        // Six uses alone give the first row an alpha of 0.5.
        use("1", 6);
        home();
        assertEquals(0.5F, view(0, 3, 1).getAlpha(), 0);
        use("2", 4);
        use("3", 0);
        use("1", 3);
        use("4", 1);
        home();
        // History order is now 4, 1, 3, 2 with counts 1, 9, 0 and 4, so the expected alphas 0.1,
        // 1.0, 0.1 and 0.5 put 0 and 1 use in the lowest band, 4 and 6 uses in the middle one and
        // 9 at full opacity.
        assertEquals("0.1 1.0 0.1 0.5", view(0, 3, 1).getAlpha() + " " + view(0, 3, 2).getAlpha()
                + " " + view(0, 3, 3).getAlpha() + " " + view(0, 3, 4).getAlpha());
    }

    @Test
    public void feedbackMailsOrShowsAddress() {
        open(SettingActivity.class);
        view(0, 0).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        // The first click must start a mail intent whose subject ends with the OS and app
        // versions.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("][Android 15][1.0.0]"));
        // With activity checks on, nothing resolves the mail intent, and the second click is
        // expected to toast its data string instead.
        shadowOf(app).checkActivities(true);
        view(0, 0).performClick();
        assertTrue(ShadowToast.showedToast(mail.getDataString()));
    }

    @Test
    public void clearCacheAsksThenEmptiesHistory() {
        use("1", 1);
        open(SettingActivity.class);
        view(0, 1).performClick();
        // Cancel must leave history untouched; confirm must then clear counts and history, toast
        // success and finish the screen.
        tap(R.id.cancel);
        assertFalse(store.getHistory().isEmpty());
        view(0, 1).performClick();
        tap(R.id.confirm);
        assertTrue(CacheManager.getInstance().getHistoryItems().isEmpty() && store.getHistory().isEmpty());
        assertTrue(toasted(R.string.clear_success) && screen.get().isFinishing());
    }

    @Test
    public void rewardShareAndAbout() {
        open(SettingActivity.class);
        view(0, 3).performClick();
        // Each settings row should toast and start an intent; only the start or a fragment of the
        // started URI is checked.
        assertTrue(toasted(R.string.thank_you) && started().startsWith("https://qr."));
        view(0, 4).performClick();
        assertTrue(toasted(R.string.share_to_friend_tip) && started().contains("&t=1"));
        view(0, 5).performClick();
        assertTrue(started().contains("AboutActivity"));
        // The about title is the app name and version name joined by a space.
        assertEquals("公交 1.0.0", Robolectric.setupActivity(AboutActivity.class).getTitle());
    }

    @Test
    public void optionalUpdateAtStartIsOfferedUntilAnswered() throws Exception {
        // Version 2 with minVer 0 is newer than the installed build but not required, so the
        // start-up check shows an optional dialog.
        offer(2, 0);
        home();
        assertEquals("新版 更快", text(R.id.title) + " " + text(R.id.content));
        tap(R.id.confirm);
        assertEquals("https://a.example/", started());
        home();
        // Once confirmed, the same version is expected not to come back on the next start.
        assertFalse(dialog().isShowing());
        offer(3, 0);
        home();
        // Cancelling version 3 is expected to ignore it, so the following start shows no dialog.
        tap(R.id.cancel);
        home();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void forcedUpdateHasNoCancelAndComesBack() throws Exception {
        // minVer 2 is above the installed build, so the update is forced: the cancel button stays
        // hidden and the dialog returns on every start.
        offer(2, 2);
        home();
        assertFalse(dialog().getContentView().findViewById(R.id.cancel).isShown());
        tap(R.id.confirm);
        home();
        assertTrue(dialog().isShowing());
    }

    @Test
    public void settingsCheckHintsOrOffersEvenAnIgnoredVersion() throws Exception {
        // Version 1 is not newer, so the manual check should only hint that the app is current and
        // show no popup.
        offer(1, 0);
        home();
        open(SettingActivity.class);
        view(0, 2).performClick();
        settle();
        assertTrue(toasted(R.string.new_ver_already) && dialog() == null);
        offer(2, 0);
        home();
        // Cancelling at start ignores version 2, yet the manual check from settings should still
        // offer it and confirm should open its URL.
        tap(R.id.cancel);
        open(SettingActivity.class);
        view(0, 2).performClick();
        settle();
        assertTrue(dialog().isShowing());
        tap(R.id.confirm);
        assertEquals("https://a.example/", started());
    }
}
