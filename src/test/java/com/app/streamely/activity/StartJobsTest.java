/*
 * Drives the start, entry, sign-up, OTP, login and logout screens under Robolectric against a
 * server that runs for the whole class. The tests check which screen each click opens and what
 * ends up in preferences and the user database. Standard output is copied into a buffer so that
 * otpSentTo can read the codes the server prints. The helpers register and logIn chain screens by
 * waiting for a started intent (awaitStarted) and then taking the next screen from it. Every test
 * pauses frames and clears preferences first. unique() varies user names and phones so
 * registrations on the shared server do not collide.
 */
package com.app.streamely.activity;

import static com.app.streamely.TestSupport.shows;
import static com.app.streamely.TestSupport.await;
import static com.app.streamely.TestSupport.idle;
import static com.app.streamely.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.streamely.R;
import com.app.streamely.TestSupport;
import com.app.streamely.helper.PreferenceHelper;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Issue 7: start, entry and account jobs (J1-J3, J6-J12, J132), against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /** What the server prints: its SMS channel, where the OTP goes. */
    private static final ByteArrayOutputStream sms = new ByteArrayOutputStream();

    /**
     * Keeps the original System.out so the copying stream can still print to the console and
     * restoreOut can put it back.
     */
    private static PrintStream out;

    /**
     * The output stream is swapped before TestSupport.startServer runs, so anything the server
     * prints through System.out from its first line onward lands in sms too.
     */
    @BeforeClass
    public static void startServer() {
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                // Server threads can write here while otpSentTo reads sms.toString on the test
                // thread, so both sides lock sms.
                synchronized (sms) {
                    sms.write(b);
                }
            }
        }, true));
        TestSupport.startServer();
    }

    @AfterClass
    public static void restoreOut() {
        // Puts the console stream back so later test classes do not keep filling sms.
        System.setOut(out);
    }

    /**
     * The splash's bars animate for ever: frames follow the looper clock, or idling never ends.
     * The preferences object outlives a test: start logged out.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        // With frames paused, each frame costs 16 ms of looper time, so a bounded idle() runs a
        // bounded number of animation frames.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        PreferenceHelper.getInstance().clear();
    }

    /**
     * An ACTION_MAIN intent hands the splash a launcher-style start.
     */
    private static final Intent launcher = new Intent(Intent.ACTION_MAIN);

    /**
     * Scans all captured output for "SMS to <phone>: your OTP is dddddd" lines and keeps the last
     * match. It waits until a code exists that differs from notThis. A null notThis accepts the
     * first code. Passing the earlier code waits for the one sent after a resend.
     */
    private static String otpSentTo(String phone, String notThis) {
        // Pattern.quote is needed because the phone begins with "+", which would otherwise be read
        // as a regex quantifier.
        Pattern p = Pattern.compile("SMS to " + Pattern.quote(phone) + ": your OTP is (\\d{6})");
        // A one-element array lets the lambda store its result for the return below.
        String[] code = {null};
        await("the OTP for " + phone, () -> {
            synchronized (sms) {
                Matcher m = p.matcher(sms.toString());
                // Looping to the last find keeps the most recently sent code for this phone.
                while (m.find()) {
                    code[0] = m.group(1);
                }
            }
            return code[0] != null && !code[0].equals(notThis);
        });
        return code[0];
    }

    /**
     * Uses peek rather than get so that the started intent stays queued and a later next(from,
     * ...) can still open that screen.
     */
    private static Intent awaitStarted(Activity from) {
        await("a screen started from " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).peekNextStartedActivity();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads the message of the latest AlertDialog through its shadow and fails the test if no
     * alert was shown.
     */
    private static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no alert", dialog);
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Returns the drawable resource id the view's background was inflated from, which the tests
     * compare with R.drawable ids.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * The pin view has six EditText children, one digit each. code must therefore be at least six
     * characters, or substring throws.
     */
    private static void enterOtp(OTPActivity otp, String code) {
        ViewGroup pins = otp.findViewById(R.id.pinview);
        for (int i = 0; i < 6; i++) {
            ((EditText) pins.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        otp.findViewById(R.id.btnVerify).performClick();
    }

    /** From the entry screen through the role screen to a sent registration; returns the OTP screen. */
    private static OTPActivity register(boolean artist, String user, String phone) {
        SelectionActivity entry = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        entry.findViewById(R.id.txtSignUp).performClick();
        RoleActivity role = next(entry, RoleActivity.class);
        // Without this click the role screen keeps its default, user, as j7 shows.
        if (artist) {
            role.findViewById(R.id.publisherButton).performClick();
        }
        role.findViewById(R.id.btnContinue).performClick();
        SignUpActivity signUp = next(role, SignUpActivity.class);
        type(signUp, R.id.etName, "New " + user);
        type(signUp, R.id.etUsername, user);
        type(signUp, R.id.etEmail, user + "@example.com");
        type(signUp, R.id.etAddress, "1 Test Road");
        // The code is typed without "+". The field keeps its own leading "+", so the OTP screen
        // receives "+44" plus the phone.
        type(signUp, R.id.etCountryCode, "44");
        type(signUp, R.id.etPhone, phone);
        type(signUp, R.id.etPassword, "secret1");
        signUp.findViewById(R.id.btnSignup).performClick();
        // The OTP screen starts only after the server answers, so the helper waits for it before
        // taking it.
        awaitStarted(signUp);
        return next(signUp, OTPActivity.class);
    }

    /**
     * Fills and submits the login form and returns the intent it starts, which is the home screen
     * when the credentials are accepted.
     */
    private static Intent logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etUsername, user);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        return awaitStarted(login);
    }

    /**
     * Returns the last eight digits of System.nanoTime, for example 1234567890123 % 100000000 =
     * 67890123. These suffixes make names and phones differ between tests and runs.
     */
    private static String unique() {
        return Long.toString(System.nanoTime() % 100000000L);
    }

    @Test
    public void j1j3SplashAnimatesThenOpensTheEntryScreen() {
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class, launcher).setup().get();
        // Right after setup no bar is animating yet. After 900 ms of looper time the bars carry
        // alternating expand and shrink animations.
        assertNull(splash.firstBar.getAnimation());
        idle(900);
        assertTrue(splash.firstBar.getAnimation() instanceof SplashNewActivity.ExpandAnimation);
        assertTrue(splash.thirdBar.getAnimation() instanceof SplashNewActivity.ShrinkAnimation);
        assertTrue(splash.fifthBar.getAnimation() instanceof SplashNewActivity.ShrinkAnimation);
        assertTrue(splash.seventhBar.getAnimation() instanceof SplashNewActivity.ExpandAnimation);

        // The splash then starts the entry screen and finishes itself.
        awaitStarted(splash);
        next(splash, SelectionActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void j2StoredLoginGoesStraightToHome() {
        // With a stored login, the splash skips the entry screen.
        TestSupport.signIn("1", "Lena Hart", "User");
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class, launcher).setup().get();
        Intent home = awaitStarted(splash);
        assertTrue(splash.isFinishing());
        // The flag is tested with a mask, so other flags on the intent do not matter.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // MainActivity is built from the exact intent the splash started.
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, TestSupport.started(splash, MainActivity.class)).setup();
        ViewPager slider = main.get().findViewById(R.id.ultra_viewpager);
        assertEquals(MainActivity.sliderItems.size(), slider.getAdapter().getCount());
        assertTrue(MainActivity.sliderItems.size() > 0);
        // Ends the home screen's lifecycle inside this test so it does not keep running into the
        // next one.
        main.pause().stop().destroy();
    }

    @Test
    public void j6EntryScreenOpensLoginOrRole() {
        // The entry screen stays open after each click, so both links are tried on the same
        // instance.
        SelectionActivity entry = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        entry.findViewById(R.id.txtLogin).performClick();
        next(entry, LoginActivity.class);
        entry.findViewById(R.id.txtSignUp).performClick();
        next(entry, RoleActivity.class);
    }

    @Test
    public void j7RoleScreenSwapsTheHighlightAndPassesIsUser() {
        // The user role is selected by default. Choosing publisher flips isUser and moves the
        // gradient highlight, and SignUpActivity receives the choice.
        RoleActivity role = Robolectric.buildActivity(RoleActivity.class).setup().get();
        assertTrue(role.isUser);
        role.publisherButton.performClick();
        assertFalse(role.isUser);
        assertEquals(R.drawable.gradient_dark_to_light, background(role.publisherButton));
        role.findViewById(R.id.btnContinue).performClick();
        assertFalse(next(role, SignUpActivity.class).isUser);

        role.userButton.performClick();
        assertTrue(role.isUser);
        assertEquals(R.drawable.gradient_dark_to_light, background(role.userButton));
        role.findViewById(R.id.btnContinue).performClick();
        assertTrue(next(role, SignUpActivity.class).isUser);
    }

    @Test
    public void j8j9j11RegisterVerifyThenLogInLandsOnHome() {
        String user = "fan" + unique();
        String phone = "77" + unique();
        OTPActivity otp = register(false, user, phone);
        // The mob extra combines the "+", the country code and the phone.
        assertEquals("+44" + phone, otp.getIntent().getStringExtra("mob"));

        enterOtp(otp, otpSentTo("+44" + phone, null));
        // The OTP screen's userID extra is the key of the new record under users.
        String userId = otp.getIntent().getStringExtra("userID");
        awaitStarted(otp);
        next(otp, LoginActivity.class);
        assertTrue(otp.isFinishing());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        List<String> names = new ArrayList<>();
        // Reads users/<userId> once and collects getName from every child read as a Contact. The
        // await below waits for this asynchronous callback.
        DatabaseReference record = FirebaseDatabase.getInstance().getReference().child("users").child(userId);
        record.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    names.add(child.getValue(app.model.Contact.class).getName());
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        await("the user record", () -> !names.isEmpty());
        assertEquals("New " + user, names.get(0));

        // Logging in with the new account must store its id, role, phone and logged-in flag.
        Intent home = logIn(user, "secret1");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        assertEquals(userId, prefs.getOrDefault("userId", ""));
        assertEquals("User", prefs.getOrDefault("role", ""));
        assertEquals("+44" + phone, prefs.getOrDefault("mob", ""));
        assertTrue(prefs.getOrDefault("isLoggedIn", false));
        // TestSupport decides whether the named endpoint calls went over HTTPS only.
        assertTrue(TestSupport.sentOverHttpsOnly("verifyOTP"));
        assertTrue(TestSupport.sentOverHttpsOnly("login"));
    }

    @Test
    public void j7j8ArtistSignUpRegistersTheArtistRole() {
        String user = "band" + unique();
        // Registering as an artist sends isUser false and, after login, stores the role "Artist".
        OTPActivity otp = register(true, user, "66" + unique());
        assertFalse(otp.getIntent().getBooleanExtra("isUser", true));
        enterOtp(otp, otpSentTo(otp.getIntent().getStringExtra("mob"), null));
        awaitStarted(otp);
        next(otp, LoginActivity.class);
        logIn(user, "secret1");
        assertEquals("Artist", PreferenceHelper.getInstance().getOrDefault("role", ""));
    }

    @Test
    public void j10ResendSendsANewCodeThatVerifies() {
        String phone = "55" + unique();
        OTPActivity otp = register(false, "re" + unique(), phone);
        // Takes the first code, resends, and then waits for a code different from it. Only that
        // second code is entered.
        String first = otpSentTo("+44" + phone, null);
        otp.findViewById(R.id.txtResend).performClick();
        String second = otpSentTo("+44" + phone, first);
        assertTrue(TestSupport.sentOverHttpsOnly("resend-otp"));
        enterOtp(otp, second);
        awaitStarted(otp);
        next(otp, LoginActivity.class);
    }

    @Test
    public void j12ForgotHandsTheTypedNumberToTheOtpScreenAndAWrongCodeIsRefused() {
        // Registration here only makes the number known to the server and sends an OTP. The OTP
        // screen it returns is not used.
        String phone = "44" + unique();
        register(false, "fg" + unique(), phone);
        String first = otpSentTo("+44" + phone, null);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtForgot).performClick();
        ForgotActivity forgot = next(login, ForgotActivity.class);
        // The forgot screen's field starts as "+" and keeps the "+" in front of typed digits.
        assertEquals("+", forgot.countryCodeInput.getText().toString());
        forgot.countryCodeInput.setText("44" + phone);
        assertEquals("+44" + phone, forgot.countryCodeInput.getText().toString());
        forgot.findViewById(R.id.btnSend).performClick();
        OTPActivity otp = next(forgot, OTPActivity.class);

        otp.findViewById(R.id.txtResend).performClick();
        String second = otpSentTo("+44" + phone, first);
        // Enters "000000", or "111111" if the real code happens to be "000000", so the code is
        // always wrong.
        enterOtp(otp, second.equals("000000") ? "111111" : "000000");
        // The refusal shows as text on screen, and no further screen is started.
        await("the verify answer", () -> shows(otp.getWindow().getDecorView(), "OTP is not correct"));
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void j132LogOutStopsPlayerClearsPrefsAndOpensEntryAsNewTask() {
        TestSupport.signIn("1", "Lena Hart", "User");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("userID", "1")).setup().get();
        // Installs a playing shared player on BottomBaseActivity so the test can tell whether
        // logout paused it.
        BottomBaseActivity.player = new SimpleExoPlayer.Builder(profile).build();
        BottomBaseActivity.player.setPlayWhenReady(true);
        profile.alertLogout(null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);

        Intent entry = shadowOf(profile).getNextStartedActivity();
        assertEquals(SelectionActivity.class.getName(), entry.getComponent().getClassName());
        // Both NEW_TASK and CLEAR_TASK must be set: the masked flags must equal both bits
        // together.
        assertTrue((entry.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK))
                == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertFalse(PreferenceHelper.getInstance().getOrDefault("isLoggedIn", false));
        assertTrue(profile.isFinishing());
        assertFalse(BottomBaseActivity.player.getPlayWhenReady());
        // Releases and clears the static player so it does not carry into later tests.
        BottomBaseActivity.player.release();
        BottomBaseActivity.player = null;
    }

    // ---- the checks these jobs rest on

    @Test
    public void loginWithAnEmptyFieldAlertsAndSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Only the user name is filled, so the form fails its own check before any request is
        // sent.
        type(login, R.id.etUsername, "listener");
        login.findViewById(R.id.btnLogin).performClick();
        idle(50);
        assertEquals("Please fill both fields first", alertMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etUsername, "listener");
        type(login, R.id.etPassword, "nope");
        login.findViewById(R.id.btnLogin).performClick();
        // ProgressDialog is an AlertDialog, so the wait skips the progress dialog shown during the
        // request until another alert replaces it.
        await("an alert", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Wrong password", alertMessage());
        assertFalse(PreferenceHelper.getInstance().getOrDefault("isLoggedIn", false));
    }

    @Test
    public void signUpRejectsAnInvalidEmailAndKeepsThePlus() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Clearing the country code still leaves the "+", because the field restores it.
        assertEquals("+", signUp.countryCodeField.getText().toString());
        signUp.countryCodeField.setText("");
        assertEquals("+", signUp.countryCodeField.getText().toString());
        // Every other field gets a value, so only the e-mail check can fail.
        for (int id : new int[]{R.id.etName, R.id.etUsername, R.id.etAddress, R.id.etPhone, R.id.etPassword}) {
            type(signUp, id, "x1");
        }
        type(signUp, R.id.etEmail, "not-an-email");
        signUp.findViewById(R.id.btnSignup).performClick();
        idle(50);
        assertEquals("Please enter valid email address", alertMessage());
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }
}
