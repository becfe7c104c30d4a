package com.alberex.mlm.Activities;

import android.view.View;
import android.widget.TextView;

import com.alberex.mlm.utilities.Constants;
import com.wenewsapp.soft.R;

/**
 * Shared by the last withdrawal screens: the amount shown, the minimum check and the reply.
 */
public abstract class WithdrawBase extends ToolbarActivity implements View.OnClickListener {

    protected String amount, type;
    private String min;

    /** minKey names the extra holding this mode's minimum; without it no minimum is checked. */
    protected void initWithdraw(int layout, String minKey) {
        initialize(layout, R.string.withdraw);
        amount = getIntent().getStringExtra(Constants.WITHDRAW_AMOUNT);
        type = getIntent().getStringExtra(Constants.WITHDRAW_TYPE);
        min = getIntent().getStringExtra(minKey);
        ((TextView) findViewById(R.id.tvAmount)).setText(getString(R.string.rupee) + " " + amount);
        findViewById(R.id.btnWithdraw).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (min != null && Double.parseDouble(amount) < Double.parseDouble(min))
            toast("Minimum amount is " + getString(R.string.rupee) + " " + min);
        else
            send();
    }

    protected abstract void send();

    /** Shows the server's reply; a success closes the screen. */
    protected void done(boolean ok, String msg) {
        toast(msg);
        if (ok)
            finish();
    }
}
