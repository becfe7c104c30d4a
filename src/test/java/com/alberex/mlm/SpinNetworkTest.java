/*
 * Drives the spin screen and the network screen through their views, then checks the labels on
 * screen against direct API calls for the same member.
 */
package com.alberex.mlm;

import static com.alberex.mlm.WalletTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.alberex.mlm.Activities.GamePlayActivity;
import com.alberex.mlm.Activities.Network;
import com.alberex.mlm.sessionData.SessionManager;
import com.wenewsapp.soft.R;

import org.junit.Test;

import java.util.Map;

/** The lucky spin and its redeem, the network and its next level. */
public class SpinNetworkTest extends AppTest {

    @Test
    public void spinAndRedeem() throws Exception {
        String id = loginNewMember();
        GamePlayActivity a = open(GamePlayActivity.class, null);
        waitFor(() -> text(a, R.id.tvPoints).equals("Points: 0   Spins today: 0"));
        // Spin does nothing until the wheel values arrive: tap until a value shows
        waitFor(() -> {
            // The predicate taps on every poll and stops at the first tap that shows a value, so
            // only one spin should count, as the check of Spins today: 1 below expects.
            a.findViewById(R.id.btnSpin).performClick();
            return !text(a, R.id.tvValue).isEmpty();
        });
        String won = text(a, R.id.tvValue);
        // A spin adds the shown value to the points, so a shown 100 gives Points: 100   Spins
        // today: 1.
        waitFor(() -> text(a, R.id.tvPoints).equals("Points: " + won + "   Spins today: 1"));
        assertEquals("1", api().getspinpoint(id).execute().body().get(0).getGameCount());

        // One point more than held, such as 101 for a won 100, must be refused on screen before
        // the exact amount is redeemed.
        type(a, R.id.etPoints, String.valueOf(Integer.parseInt(won) + 1));
        a.findViewById(R.id.btnRedeem).performClick();
        toast("Not enough points");
        type(a, R.id.etPoints, won);
        a.findViewById(R.id.btnRedeem).performClick();
        waitFor(() -> text(a, R.id.tvPoints).equals("Points: 0   Spins today: 1"));
        // Redeeming all the won points empties the points and, as this expects, credits 1.00 per
        // point, so 100 points give 100.00.
        assertEquals(won + ".00", balance(id));
    }

    /**
     * Builds the referral code that BackendServer.newUser gives the member with this id, so id 3
     * gives WN1003.
     */
    static String code(String id) {
        return "WN" + (1000 + Integer.parseInt(id));
    }

    /**
     * Rows of the network list are maps, so this reads the mobile entry of a row.
     */
    static Object mobile(ListView list, int row) {
        return ((Map) list.getAdapter().getItem(row)).get("mobile");
    }

    @Test
    public void networkAndNextLevel() throws Exception {
        // A is sponsored by the fixed sponsor code, B registers with A's code and C with B's,
        // giving the chain A to B to C.
        String a = register(newMobile(), SPONSOR_CODE), bMobile = newMobile(), cMobile = newMobile();
        register(cMobile, code(register(bMobile, code(a))));
        // Logs A in by writing the session directly, so the Network screen opens on A's own team,
        // which holds only B.
        new SessionManager(app()).createLoginSession(a);
        Network n = open(Network.class, null);
        ListView list = n.findViewById(R.id.lvNetwork);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getCount());
        assertEquals(bMobile, mobile(list, 0));
        // Tapping a member loads that member's team into the same list, so B's row gives way to C.
        shadowOf(list).performItemClick(0);
        waitFor(() -> cMobile.equals(mobile(list, 0)));
        shadowOf(list).performItemClick(0);   // C has no members
        waitFor(() -> list.getCount() == 0);
        assertEquals(View.VISIBLE, n.findViewById(R.id.tvEmpty).getVisibility());
        n.onBackPressed();   // back from a level: the first list again
        assertEquals(bMobile, mobile(list, 0));
        assertFalse(n.isFinishing());
        // A second back press at the first level finishes the screen.
        n.onBackPressed();
        assertTrue(n.isFinishing());
    }
}
