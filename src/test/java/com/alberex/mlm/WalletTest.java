/*
 * Walks the withdrawal flow screen by screen, from MyBalanceActivity through WDSecondActivity to
 * PaytmWithdraw or Paymentdetails, and also through the older WDAmountActivity, then checks the
 * balance that the API reports. Every member is funded to 200.00 by credited, so a withdrawal of
 * 150 leaves 50.00. SpinNetworkTest uses the static helpers for opening screens, typing, reading
 * text and waiting for toasts through a static import.
 */
package com.alberex.mlm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.TextView;

import com.alberex.mlm.Activities.*;
import com.alberex.mlm.utilities.Constants;
import com.wenewsapp.soft.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The balance, withdrawal by Paytm and bank, and the amount screen on the old API. */
public class WalletTest extends AppTest {

    /**
     * Builds the activity with the given intent and runs setup, which takes it up to resumed and
     * visible, so its views can be read and clicked.
     */
    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Sets the text directly, so text watchers run but no key events are sent.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the latest toast is this text. A toast that was replaced before a poll is never
     * seen.
     */
    static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A logged-in member with 200.00 earned by spinning and redeeming. */
    static String credited() throws Exception {
        // Two game records of 100 points each and one redeem of 200 points, after which the tests
        // expect a balance of 200.00.
        String id = loginNewMember();
        api().sendgamedata(id, "100", "1").execute();
        api().sendgamedata(id, "100", "2").execute();
        api().getspinredeempoint(id, "200").execute();
        return id;
    }

    static String balance(String id) throws Exception {
        return api().getmybalance(id).execute().body().get(0).getBalance();
    }

    static Intent amount(String amount) {
        return new Intent().putExtra(Constants.WITHDRAW_AMOUNT, amount);
    }

    /** Step two with the amount MyBalance passed: shows it, loads the minimums, taps a card. */
    static Intent secondStep(Intent in, int card) throws Exception {
        WDSecondActivity a = open(WDSecondActivity.class, in);
        // The amount arrives as the text 150 and is shown with two decimals.
        assertEquals("₹ 150.00", text(a, R.id.tvWithdrawal));
        // Waits until the dialog shown while the minimums load has closed, and only then taps the
        // card.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a.findViewById(card).getGlobalVisibleRect(new Rect()));   // on screen
        a.findViewById(card).performClick();
        // Returns the intent that the card's tap started, or null if it started none.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void withdrawByPaytm() throws Exception {
        String id = credited();
        MyBalanceActivity a = open(MyBalanceActivity.class, null);
        waitFor(() -> text(a, R.id.tvBalance).equals("₹ 200.00"));
        type(a, R.id.etAmount, "150");
        a.findViewById(R.id.btnWithdraw).performClick();
        // The button starts the next screen only after an asynchronous check, so the wait peeks
        // without taking the intent that the next line reads.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("150", next.getStringExtra(Constants.WITHDRAW_AMOUNT));
        Intent paytm = secondStep(next, R.id.cvPayTM);
        // The Paytm minimum is handed on as an extra, here 50.00.
        assertEquals("50.00", paytm.getStringExtra("minPaytm"));
        PaytmWithdraw p = open(PaytmWithdraw.class, paytm);
        type(p, R.id.etPaytm, "9123456789");
        p.findViewById(R.id.btnWithdraw).performClick();
        waitFor(p::isFinishing);
        // 200.00 less the 150 withdrawn leaves 50.00.
        assertEquals("50.00", balance(id));
        // the same day, MyBalance's check refuses with the server's message
        type(a, R.id.etAmount, "50");
        a.findViewById(R.id.btnWithdraw).performClick();
        toast("You have already withdrawn today");
        // After the refusal no screen is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void withdrawByBank() throws Exception {
        // Inside withServerError the second step's failed load must end in the generic toast, and
        // the member for the real flow is created only after it.
        withServerError(() -> {
            open(WDSecondActivity.class, amount("150"));
            toast("Something Went wrong");
            return null;
        });
        String id = credited();
        Intent bank = secondStep(amount("150"), R.id.cvBank);
        assertEquals(Paymentdetails.class.getName(), bank.getComponent().getClassName());
        // The bank path hands on the bank minimum, 100.00, in place of the Paytm one.
        assertEquals("100.00", bank.getStringExtra("minBank"));
        Paymentdetails p = open(Paymentdetails.class, bank);
        type(p, R.id.etAccount, "123456789");
        type(p, R.id.etHolder, "Test User");
        type(p, R.id.etIfsc, "ABCD0001234");
        p.findViewById(R.id.btnWithdraw).performClick();
        waitFor(p::isFinishing);
        assertEquals("50.00", balance(id));
    }

    @Test
    public void amountScreenWithdrawsThroughOldApi() throws Exception {
        String id = credited();
        WDAmountActivity a = open(WDAmountActivity.class, amount("150")
                .putExtra(Constants.WITHDRAW_TYPE, Constants.WITHDRAW_TYPE_PAYTM));
        // This screen shows the amount without decimals and the type as its lowercase name.
        assertEquals("₹ 150", text(a, R.id.tvAmount));
        assertEquals("paytm", text(a, R.id.tvType));
        a.findViewById(R.id.btnWithdraw).performClick();
        waitFor(a::isFinishing);
        assertEquals("50.00", balance(id));
    }

    /** Bad input is refused on the screen, with no request. */
    @Test
    public void refusedOnScreen() throws Exception {
        credited();
        MyBalanceActivity a = open(MyBalanceActivity.class, null);
        waitFor(() -> text(a, R.id.tvBalance).equals("₹ 200.00"));
        // Empty, non-numeric, zero and negative amounts each get the same toast.
        for (String bad : new String[]{"", "abc", "0", "-5"}) {
            type(a, R.id.etAmount, bad);
            a.findViewById(R.id.btnWithdraw).performClick();
            assertEquals("Enter a valid amount", ShadowToast.getTextOfLatestToast());
        }
        // 0.01 above the 200.00 balance is refused on screen.
        type(a, R.id.etAmount, "200.01");
        a.findViewById(R.id.btnWithdraw).performClick();
        assertEquals("Amount is more than your balance", ShadowToast.getTextOfLatestToast());

        // 20 is below the 50.00 minimum passed in, so it is refused even with a valid ten-digit
        // number.
        PaytmWithdraw p = open(PaytmWithdraw.class, amount("20").putExtra("minPaytm", "50.00"));
        type(p, R.id.etPaytm, "9123456789");
        p.findViewById(R.id.btnWithdraw).performClick();
        assertEquals("Minimum amount is ₹ 50.00", ShadowToast.getTextOfLatestToast());
        p = open(PaytmWithdraw.class, amount("60").putExtra("minPaytm", "50.00"));
        // A five-digit number is refused with the same invalid_mobile text that Util posts.
        type(p, R.id.etPaytm, "91234");
        p.findViewById(R.id.btnWithdraw).performClick();
        assertEquals(app().getString(R.string.invalid_mobile), ShadowToast.getTextOfLatestToast());
        Paymentdetails b = open(Paymentdetails.class, amount("150").putExtra("minBank", "100.00"));
        type(b, R.id.etAccount, "123456789");
        // A blank holder name and no IFSC code give the combined missing-fields toast.
        type(b, R.id.etHolder, " ");
        b.findViewById(R.id.btnWithdraw).performClick();
        assertEquals("Enter account number, holder name and IFSC code", ShadowToast.getTextOfLatestToast());

        // The pause and the drain of the main looper let any reply to a request arrive and post
        // its toast before the count.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The loop gives 4, then balance 1, minimum 1, mobile 1 and bank fields 1, which makes 8,
        // so a reply toast would push the count above it.
        assertEquals(8, ShadowToast.shownToastCount());   // no server reply came
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
