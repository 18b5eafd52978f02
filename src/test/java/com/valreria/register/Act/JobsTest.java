/*
 * Robolectric tests that drive the login, register, recovery and edit screens against a local site
 * process. start() picks a free port, runs stubs/site.py with that port and a login type, and
 * points UrlBuilder.SITE at it. It then opens Login and waits until the config has been stored.
 * Requests finish on real threads while main-thread work waits in a queue, so await() sleeps and
 * idles the main looper repeatedly. stop() kills the process after each test.
 */
package com.valreria.register.Act;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.EditText;

import ir.gol.samin.R;

import com.hamirt.wp.api.UrlBuilder;
import com.hamirt.wp.custome.CredentialService;
import com.hamirt.wp.helper.PrefsHelper;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Stays null in tests that never call start, which is why stop() checks it.
     */
    Process site;

    Login start(int loginType) throws Exception {
        int port;
        // Binding port 0 lets the system choose an unused port, which is released again before the
        // script starts.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        site = new ProcessBuilder("python3", "stubs/site.py", "" + port, "" + loginType).start();
        // SITE is static, so this change affects every URL built afterwards.
        UrlBuilder.SITE = "http://localhost:" + port;
        await(() -> {
            try (Socket s = new Socket("localhost", port)) {
                return true;
            } catch (Exception ex) {
                return false;
            }
        });
        Login a = Robolectric.buildActivity(Login.class).setup().get();
        await(() -> !PrefsHelper.getConfig(a).equals("{}"));
        return a;
    }

    @After
    public void stop() {
        if (site != null)
            site.destroy();
    }

    static void await(BooleanSupplier done) throws Exception {
        // Polls up to 200 times with 50 ms sleeps, about 10 seconds in all, idling the main looper
        // each round so posted callbacks run. The final assert fails the test on timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void awaitToast(String text) throws Exception {
        // Only the latest toast counts, so an earlier match does not help if another toast
        // followed it.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void signIn(Login a, String user, String pass) {
        a.mailInput.setText(user);
        a.passwordInput.setText(pass);
        a.findViewById(R.id.login).performClick();
    }

    static Act_CoustomRegister register() throws Exception {
        Act_CoustomRegister r = Robolectric.buildActivity(Act_CoustomRegister.class).setup().get();
        await(() -> r.loadingView.getVisibility() == View.GONE);
        return r;
    }

    static void submit(Act_CoustomRegister r, String... values) {
        // Values fill the first children of container in order, so those children must be
        // EditTexts or the cast throws.
        for (int i = 0; i < values.length; i++)
            ((EditText) r.container.getChildAt(i)).setText(values[i]);
        r.findViewById(R.id.submit).performClick();
    }

    static ForgotPasswordDialog forgot(Login a, String login) {
        a.findViewById(R.id.forgot).performClick();
        ForgotPasswordDialog d = (ForgotPasswordDialog) ShadowDialog.getLatestDialog();
        d.input.setText(login);
        d.submit.performClick();
        return d;
    }

    @Test
    public void loginChecksFieldsAndSignsTheWebSessionIn() throws Exception {
        Login a = start(0);
        // Empty fields are caught locally. The next two sign-ins reach the site and must come back
        // with the unknown-user and wrong-password messages.
        signIn(a, "", "");
        awaitToast(a.getString(R.string.alarm_register_customer_username));
        signIn(a, "ali", "");
        awaitToast(a.getString(R.string.alarm_register_customer_password));
        signIn(a, "nobody", "1234");
        awaitToast(a.getString(R.string.alarm_async_LoginCustomer_ivalid_user));
        signIn(a, "ali", "bad");
        awaitToast(a.getString(R.string.alarm_async_LoginCustomer_invalid_pass));
        assertEquals("", PrefsHelper.getString(a, "pref_userlogin", ""));
        signIn(a, "ali", "1234");
        await(a::isFinishing);
        // A successful login must finish with result 3, store the user JSON and load the web login
        // URL with the same credentials.
        assertEquals(3, shadowOf(a).getResultCode());
        assertTrue(PrefsHelper.getString(a, "pref_infologin", "").contains("ali@example.com"));
        assertEquals(UrlBuilder.webLoginUrl("ali", "1234"), shadowOf(a.webView).getLastLoadedUrl());
        // Robolectric only records started services, so the recorded intent is run by hand before
        // checking for the logged-in cookie.
        Robolectric.buildIntentService(CredentialService.class, shadowOf(a).getNextStartedService()).create().handleIntent();
        assertTrue(CookieManager.getInstance().getCookie(UrlBuilder.SITE).contains("wordpress_logged_in="));
    }

    @Test
    public void backClosesLogin() {
        Login a = Robolectric.buildActivity(Login.class).setup().get();
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerLinkPassesTheResultOn() {
        Login a = Robolectric.buildActivity(Login.class).setup().get();
        a.findViewById(R.id.register).performClick();
        // The register link must open Act_CoustomRegister for result with request code 4 and the
        // push_left_in enter animation.
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(4, opened.requestCode);
        assertEquals(Act_CoustomRegister.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(R.anim.push_left_in, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
        // Returning result 3 goes through Login.onActivityResult, which must finish and forward
        // the 3.
        shadowOf(a).receiveResult(opened.intent, 3, new Intent());
        assertTrue(a.isFinishing());
        assertEquals(3, shadowOf(a).getResultCode());
    }

    @Test
    public void registerBuildsTheForm() throws Exception {
        start(0);
        Act_CoustomRegister r = register();
        // These expectations come from the form the script serves: 15 container children, and list
        // values already in formData without any user selection.
        assertEquals(15, r.container.getChildCount());
        assertEquals("IR", r.formData.get("billing_country"));
        assertEquals("مرد", r.formData.get("gender"));
        // Advances the looper clock by 100 ms so delayed main-thread work runs before the submit
        // button is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, r.findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void registerChecksTheRulesAndCreatesTheUser() throws Exception {
        start(0);
        Act_CoustomRegister r = register();
        // Values fill the inputs in form order. An empty fourth value triggers the required-field
        // toast, then a bad email fails, then a non-digit fifth value fails.
        submit(r, "reza", "reza@example.com", "pw", "");
        assertEquals("نام نمی تواند خالی باشد.", ShadowToast.getTextOfLatestToast());
        submit(r, "reza", "bad", "pw", "رضا");
        assertEquals("ایمیل معتبر نیست.", ShadowToast.getTextOfLatestToast());
        submit(r, "reza", "reza@example.com", "pw", "رضا", "x");
        assertEquals("شماره همراه معتبر نیست.", ShadowToast.getTextOfLatestToast());
        // A valid set finishes the screen with 3, stores the login name and starts a service whose
        // pass extra holds the password.
        submit(r, "reza", "reza@example.com", "pw", "رضا", "0912");
        await(r::isFinishing);
        assertEquals(3, shadowOf(r).getResultCode());
        assertEquals("reza", PrefsHelper.getString(r, "pref_userlogin", ""));
        assertEquals("pw", shadowOf(r).getNextStartedService().getStringExtra("pass"));
        submit(register(), "reza", "other@example.com", "pw", "رضا");
        awaitToast("این نام کاربری قبلا ثبت شده است.");
    }

    @Test
    public void smsSitesTakeANumberAsLogin() throws Exception {
        start(1);
        // With login type 1, the letters in the first input fail SubmitHelper's digit check before
        // any request is sent.
        submit(register(), "reza");
        assertEquals("نام کاربری معتبر نیست.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedImageIsUploaded() throws Exception {
        start(0);
        Act_CoustomRegister r = register();
        Uri uri = Uri.parse("content://pictures/a.png");
        // The fake resolver serves three bytes that are not an image, so only the upload path is
        // exercised.
        shadowOf(r.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Child 11 is the file field's button, and child 12 is its preview. The button's dialog
        // holds only the gallery button.
        r.container.getChildAt(11).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(r).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(r).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The upload counts as done once the avatar value holds an uploads path.
        await(() -> r.formData.getOrDefault("avatar", "").contains("/uploads/"));
        assertEquals(View.VISIBLE, r.container.getChildAt(12).getVisibility());
    }

    @Test
    public void forgotPasswordByMail() throws Exception {
        Login a = start(0);
        // An unknown login keeps the dialog open, while a known one closes it and the old password
        // is refused afterwards.
        ForgotPasswordDialog d = forgot(a, "nobody");
        awaitToast("ایمیل ثبت نمی باشد.");
        assertTrue(d.isShowing());
        d = forgot(a, "ali");
        awaitToast("ایمیل خود را بررسی کنید.");
        assertFalse(d.isShowing());
        signIn(a, "ali", "1234");
        awaitToast(a.getString(R.string.alarm_async_LoginCustomer_invalid_pass));
    }

    @Test
    public void forgotPasswordBySms() throws Exception {
        Login a = start(1);
        forgot(a, "0999");
        awaitToast("این شماره همراه ثبت نشده است.");
        // On a login type 1 site, recovery takes a mobile number, and a registered number closes
        // the dialog.
        ForgotPasswordDialog d = forgot(a, "09120000000");
        awaitToast("رمز عبور پیامک شد.");
        assertFalse(d.isShowing());
    }

    @Test
    public void editProfileSavesTheFields() throws Exception {
        Login a = start(0);
        signIn(a, "ali", "1234");
        await(a::isFinishing);
        // The edit screen reads the pref_infologin saved by the sign-in above, so the first field
        // shows the stored name.
        Act_CoustomEdit e = Robolectric.buildActivity(Act_CoustomEdit.class).setup().get();
        EditText name = (EditText) e.<ViewGroup>findViewById(R.id.fields).getChildAt(0);
        assertEquals("علی", name.getText().toString());
        name.setText("");
        // An empty name is rejected at once. A new name is saved into pref_infologin, and the
        // screen finishes with result 3.
        e.findViewById(R.id.submit).performClick();
        assertEquals("نام نمی تواند خالی باشد.", ShadowToast.getTextOfLatestToast());
        name.setText("علیرضا");
        e.findViewById(R.id.submit).performClick();
        await(e::isFinishing);
        assertEquals(3, shadowOf(e).getResultCode());
        assertTrue(PrefsHelper.getString(e, "pref_infologin", "").contains("علیرضا"));
    }
}
