/*
 * Runs a spin wheel whose possible values come from the server. A spin picks one value at random
 * on the device, shows it, and reports it with the next spin number; the server answers with the
 * new point total. Points and today's spin count load at start, and load again after each
 * successful redemption. Both the spin and redeem paths read the shared spins and values fields. A
 * spin tapped before the wheel values arrive does nothing.
 */
package com.alberex.mlm.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alberex.mlm.Responce.GameSpinGetSartdataResponce;
import com.alberex.mlm.Responce.GameSpinResponce;
import com.alberex.mlm.Responce.SignupResponce;
import com.alberex.mlm.Responce.ValuesResponce;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.wenewsapp.soft.R;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lucky spin: each spin wins one of the wheel's values as points; points are redeemed for balance.
 */
public class GamePlayActivity extends ToolbarActivity implements View.OnClickListener {

    private TextView tvPoints, tvValue;
    private EditText etPoints;
    /**
     * Spins already made today, as the server reports them; locally, only a spin reply with status
     * 1 raises it.
     */
    private int spins;
    /**
     * Starts empty and is replaced whole by the server's list; while it is empty, spinning is
     * ignored.
     */
    private ArrayList<ValuesResponce> values = new ArrayList<>();
    private final Random random = new Random();
    private ApiInterfacenew api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(R.layout.act_game_play, R.string.lucky_spin);
        // One ApiInterfacenew instance serves every request on this screen.
        api = ApiClientnew.getClient().create(ApiInterfacenew.class);
        tvPoints = findViewById(R.id.tvPoints);
        tvValue = findViewById(R.id.tvValue);
        etPoints = findViewById(R.id.etPoints);
        findViewById(R.id.btnSpin).setOnClickListener(this);
        findViewById(R.id.btnRedeem).setOnClickListener(this);
        // Points and wheel values load in parallel, and neither request waits for the other.
        loadPoints();
        api.getspingame(userId).enqueue(new Callback<ArrayList<ValuesResponce>>() {
            @Override
            public void onResponse(Call<ArrayList<ValuesResponce>> call, Response<ArrayList<ValuesResponce>> response) {
                if (response.body() == null) {
                    // A missing body is routed to onFailure so it gets the same toast as a network
                    // error.
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }
                values = response.body();
            }

            @Override
            public void onFailure(Call<ArrayList<ValuesResponce>> call, Throwable t) {
                toast("Something Went wrong");
            }
        });
    }

    private void loadPoints() {
        api.getspinpoint(userId).enqueue(new Callback<ArrayList<GameSpinGetSartdataResponce>>() {
            @Override
            public void onResponse(Call<ArrayList<GameSpinGetSartdataResponce>> call, Response<ArrayList<GameSpinGetSartdataResponce>> response) {
                // Only the first element is read, and an empty list counts as a failure.
                if (response.body() == null || response.body().isEmpty()) {
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }
                GameSpinGetSartdataResponce data = response.body().get(0);
                // The game count arrives as text and is parsed to an int here, so show can print
                // it and a spin can add 1 to it.
                spins = Integer.parseInt(data.getGameCount());
                show(data.getTotalPoint());
            }

            @Override
            public void onFailure(Call<ArrayList<GameSpinGetSartdataResponce>> call, Throwable t) {
                toast("Something Went wrong");
            }
        });
    }

    private void show(String points) {
        // The total is shown exactly as the server sent it; only the spin count is held locally.
        tvPoints.setText("Points: " + points + "   Spins today: " + spins);
    }

    @Override
    public void onClick(View v) {
        // Only btnSpin and btnRedeem have this listener, so any other id here is Redeem.
        if (v.getId() == R.id.btnSpin) {
            if (values.isEmpty())
                return;
            // nextInt(size) returns 0 to size-1 with equal chance; with 8 values, an index from 0
            // to 7 is chosen.
            String value = values.get(random.nextInt(values.size())).getValue();
            // The value is shown before the server accepts it, so a refused spin still displays
            // it.
            tvValue.setText(value);
            // The number sent is the spin about to be made: with 2 spins today, "3" is sent.
            api.sendgamedata(userId, value, String.valueOf(spins + 1)).enqueue(new Callback<ArrayList<GameSpinResponce>>() {
                @Override
                public void onResponse(Call<ArrayList<GameSpinResponce>> call, Response<ArrayList<GameSpinResponce>> response) {
                    if (response.body() == null || response.body().isEmpty()) {
                        onFailure(call, new Exception("Status : " + response.code()));
                        return;
                    }
                    GameSpinResponce reply = response.body().get(0);
                    // Only status "1" counts the spin and updates the total; any other status
                    // shows the server's explanation instead.
                    if ("1".equals(reply.getSt())) {
                        spins++;
                        show(reply.getTotalPoint());
                    } else
                        toast(reply.getMsg());
                }

                @Override
                public void onFailure(Call<ArrayList<GameSpinResponce>> call, Throwable t) {
                    toast("Something Went wrong");
                }
            });
        } else
            api.getspinredeempoint(userId, etPoints.getText().toString().trim()).enqueue(new Callback<ArrayList<SignupResponce>>() {
                @Override
                public void onResponse(Call<ArrayList<SignupResponce>> call, Response<ArrayList<SignupResponce>> response) {
                    if (response.body() == null || response.body().isEmpty()) {
                        onFailure(call, new Exception("Status : " + response.code()));
                        return;
                    }
                    SignupResponce reply = response.body().get(0);
                    toast(reply.getMsg());
                    // The typed points are sent trimmed. On success, points and spins are reloaded
                    // from the server rather than adjusted locally.
                    if ("1".equals(reply.getSt()))
                        loadPoints();
                }

                @Override
                public void onFailure(Call<ArrayList<SignupResponce>> call, Throwable t) {
                    toast("Something Went wrong");
                }
            });
    }
}
