/*
 * Drives the messages screen through AppDriver with a teacher already signed in, then checks what
 * the screen shows and the rows that app.server keeps in its "messages" and "replies" tables.
 * Every test starts from signIn, which stores the ids, starts the app and clicks past the first
 * prompt; stop shuts the app down afterwards. The helpers box and refreshed find a tab of the
 * messages fragment by its "type" argument and make it reload. texts turns a fragment's view into
 * one string for contains checks, and copy looks up a stored message by owner, receiver and
 * subject.
 */
package com.belnorex.apps.ahlquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.belnorex.apps.ahlquran.message.MessageDetailFragment;
import com.belnorex.apps.ahlquran.message.MessagesFragment2;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Messages: the three boxes, a thread with its replies, writing a message, a notification. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Not final because aMessageWithoutASenderNameIsListed replaces it with a driver built on
     * different seed data.
     */
    AppDriver app = new AppDriver();

    @Before
    public void signIn() {
        // Must run before start, as in StartTest.storedIdSkipsLogin, so that the app opens on the
        // main screen instead of the login screen.
        app.signedIn("teacher_id", 1, 2);
        app.start();
        app.click("لاحقا");
    }

    @After
    public void stop() {
        app.stop();
    }

    /** A tab of MessagesFragment by its "type". */
    private MessagesFragment2 box(String type) {
        // Looks only among the child fragments of the current fragment, so it finds tabs only
        // after the messages screen is open; the first fragment whose "type" argument matches is
        // returned.
        for (Fragment f : app.fragment().getChildFragmentManager().getFragments()) {
            if (f instanceof MessagesFragment2 && type.equals(f.getArguments().getString("type"))) return (MessagesFragment2) f;
        }
        throw new AssertionError("no tab " + type);
    }

    /** Opens the messages screen and pulls the given tab to refresh it from the stand-in. */
    private MessagesFragment2 refreshed(String type) throws Exception {
        app.open("message.MessagesFragment");
        // Calls onRefresh directly instead of simulating a pull gesture; idle then runs the
        // pending main-looper work so the list is loaded before the tab is read.
        box(type).onRefresh();
        app.idle();
        return box(type);
    }

    /** Reads the screen once (that marks its toasts as seen) and checks it shows the text. */
    private void shows(String text) {
        String screen = app.screen();
        // The whole screen text is the failure message, so a failed check prints what was actually
        // shown.
        assertTrue(screen, screen.contains(text));
    }

    private String texts(Fragment f) {
        return String.valueOf(app.texts(f.getView()));
    }

    /** The message row the stand-in stores for this owner and receiver. */
    private Map<String, Object> copy(long owner, long receiver, String subject) {
        // Ids are compared through Number.longValue so the check holds whether the table stores
        // Integer or Long; null means no row matched, which
        // sendingWithoutRecipientOrTextShowsTheWarning relies on.
        for (Map<String, Object> m : app.server.table("messages")) {
            if (subject.equals(m.get("subject")) && owner == ((Number) m.get("owner_id")).longValue()
                    && receiver == ((Number) m.get("receiver_id")).longValue()) return m;
        }
        return null;
    }

    @Test
    public void inboxListsAMessageSentToTheUser() throws Exception {
        MessagesFragment2 inbox = refreshed("inbox");
        assertTrue(texts(inbox), texts(inbox).contains("اجتماع المعلمين"));
        // The subject must not appear in the outbox tab, which shows that each tab loads its own
        // list.
        assertFalse(texts(box("outbox")).contains("اجتماع المعلمين"));
    }

    @Test
    public void aMessageWithoutASenderNameIsListed() throws Exception {
        app.stop();
        // The old driver is stopped first; the new one is seeded through AppDriver.seedWith with
        // two JSON fragments, the second having an empty "name".
        app = new AppDriver(AppDriver.seedWith("\"attachment\": \"\", \"name\": \"عبد الله المدير\"", "\"attachment\": \"\", \"name\": \"\""));
        // Clears the preferences that hold the stored ids, so the signIn call below writes them
        // again for the new driver.
        app.app.getSharedPreferences("com.google.android.gms.xml", 0).edit().clear().commit();
        signIn();
        MessagesFragment2 inbox = refreshed("inbox");
        assertTrue(texts(inbox), texts(inbox).contains("اجتماع المعلمين"));
    }

    @Test
    public void sendingReachesTheRecipientsInboxAndTheSendersOutbox() throws Exception {
        refreshed("inbox");
        app.click("fab");
        app.click("field_receivers");
        app.click("الإدارة");
        app.click("عبد الله المدير");
        app.click("تأكيد");
        app.type("field_subject", "موعد الاختبار");
        app.type("field_body", "الاختبار يوم الأحد");
        app.click("btn_send");
        shows("تم إضافة ارسال الرسالة بفضل الله");
        // The sent message is stored with owner 1 and receiver 1, and its body is kept exactly as
        // typed.
        assertEquals("الاختبار يوم الأحد", copy(1, 1, "موعد الاختبار").get("body"));
        app.back();
        app.back();
        MessagesFragment2 outbox = refreshed("outbox");
        assertTrue(texts(outbox), texts(outbox).contains("موعد الاختبار"));
    }

    @Test
    public void sendingWithoutRecipientOrTextShowsTheWarning() throws Exception {
        app.open("message.ComposeMessageFragment");
        app.type("field_subject", "موضوع");
        app.type("field_body", "نص");
        app.click("btn_send");
        // The first send has a subject and body but no receiver, so the receiver warning appears;
        // after a receiver is chosen, the body is emptied to reach the second warning.
        shows("toast: قم باختيار المتلقي");
        app.click("field_receivers");
        app.click("الإدارة");
        app.click("عبد الله المدير");
        app.click("تأكيد");
        app.type("field_body", "");
        app.click("btn_send");
        shows("toast: قم بادخال محتوى الرسالة");
        // Neither refused attempt may have stored a row with this subject.
        assertTrue(copy(1, 1, "موضوع") == null);
    }

    @Test
    public void aReplyShowsInTheThread() throws Exception {
        refreshed("inbox");
        app.click("اجتماع المعلمين");
        assertTrue(app.fragment() instanceof MessageDetailFragment);
        shows("اجتماع يوم الخميس بعد العصر.");
        shows("إن شاء الله");
        app.type("field_reply", "وصلت الرسالة");
        app.click("btn_send");
        // Closes the dialog that appears after the reply is sent, so the thread is visible when
        // the screen is read.
        app.click("إغلاق");
        shows("وصلت الرسالة");
        // The stored reply is matched by its body and by receiver id 1.
        assertTrue(app.server.table("replies").stream().anyMatch(r -> "وصلت الرسالة".equals(r.get("body"))
                && ((Number) r.get("receiver_id")).intValue() == 1));
        // An empty reply is refused with a toast, and nothing is sent.
        app.type("field_reply", "");
        app.click("btn_send");
        shows("toast: قم بادخال الرد");
        app.back();
        assertTrue(texts(box("inbox")), texts(box("inbox")).contains("اجتماع المعلمين"));
    }

    @Test
    public void starringMovesAMessageIntoFavourites() throws Exception {
        MessagesFragment2 inbox = refreshed("inbox");
        // findViewById returns the first star inside the inbox view.
        inbox.getView().findViewById(R.id.icon_star).performClick();
        app.idle();
        app.click("المفضلة");
        assertTrue(texts(box("favorite")), texts(box("favorite")).contains("اجتماع المعلمين"));
        // The expected value is compared as 1L, so the stored is_favorite must be a Long; the
        // second click on the same star sets it back to 0.
        assertEquals(1L, copy(2, 2, "اجتماع المعلمين").get("is_favorite"));
        inbox.getView().findViewById(R.id.icon_star).performClick();
        app.idle();
        assertEquals(0L, copy(2, 2, "اجتماع المعلمين").get("is_favorite"));
    }

    @Test
    public void aNotificationsIdOpensThatMessage() throws Exception {
        // Builds the notification-open result by hand: an Opened action whose additionalData has
        // "customkey" set to "message" and "id" set to "1", which NotificationOpenHandler reads to
        // decide what to open.
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.action = new OSNotificationAction();
        result.action.type = OSNotificationAction.ActionType.Opened;
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = new JSONObject().put("customkey", "message").put("id", "1");
        new NotificationOpenHandler(app.app).notificationOpened(result);
        app.idle();
        assertTrue(app.activity instanceof MainActivity2);
        assertTrue(app.fragment() instanceof MessageDetailFragment);
        shows("اجتماع المعلمين");
        shows("إن شاء الله");
        // Opening a message through a notification also sets is_read on the server row.
        assertEquals(1L, copy(2, 2, "اجتماع المعلمين").get("is_read"));
    }
}

