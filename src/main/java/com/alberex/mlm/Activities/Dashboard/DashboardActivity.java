/*
 * Runs the main screen: a navigation drawer whose menu depends on the session's user type, a home
 * fragment loaded into the container view, and two switches that report their states to the
 * server. onCreate binds the views, wires the switches, then builds the drawer and loads the home
 * fragment; onResume reapplies a saved language and rebuilds both so their text follows the new
 * locale. Drawer clicks are matched by label text, so the labels prepareListData adds and the
 * strings the click handler compares must come from the same resources. Back presses close the
 * drawer first, then pop fragments, then show an exit dialog.
 */
package com.alberex.mlm.Activities.Dashboard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;
import com.alberex.mlm.Activities.ChangePassActivity;
import com.alberex.mlm.Activities.ComingSoon;
import com.alberex.mlm.Activities.GamePlayActivity;
import com.alberex.mlm.Activities.MyBalanceActivity;
import com.alberex.mlm.Activities.Network;
import com.alberex.mlm.Activities.Notification;
import com.alberex.mlm.Activities.ProfileActivity;
import com.alberex.mlm.Activities.Recharge;
import com.alberex.mlm.Activities.ReferActivity;
import com.alberex.mlm.Activities.WebViewActivity;
import com.alberex.mlm.Activities.Youtubevideos;
import com.alberex.mlm.Adapter.ExpandableListAdapter;
import com.alberex.mlm.Basic.Login;
import com.alberex.mlm.Fragment.DashBoardFragment;
import com.alberex.mlm.News.Newsmainpage;
import com.alberex.mlm.Responce.SignupResponce;
import com.alberex.mlm.connectiondectector.ConnectionDetector;
import com.alberex.mlm.interfaces.DashBoardItemClickListener;
import com.alberex.mlm.interfaces.RetryClickListener;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.alberex.mlm.sessionData.SessionManager;
import com.alberex.mlm.utilities.AppUtils;
import com.alberex.mlm.utilities.Constants;
import com.wenewsapp.soft.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends AppCompatActivity implements DashBoardItemClickListener, RetryClickListener {


    private Toolbar toolbar;
    private SessionManager sessionManager;
    private Context context;
    /**
     * Length in milliseconds of the window after an exit dialog in which a back press that reaches
     * the activity sends the task to the background instead of showing another dialog.
     */
    private static final int TIME_INTERVAL = 2000;
    /**
     * Time the last exit dialog was shown; it starts at 0, so the first check in onBackPressed
     * fails and a dialog appears.
     */
    private long mBackPressed;
    ConnectionDetector cd;
    /**
     * Read once in onCreate; a value of 0 makes prepareListData build the short guest menu, and it
     * is not reread when the drawer is rebuilt after a language change.
     */
    int logintype;
    private DrawerLayout drawer;
    private ExpandableListView expListView;
    private ExpandableListAdapter listAdapter;
    /**
     * The header list, icon list and child map are rebuilt together by prepareListData; position i
     * in the header list pairs with position i in the icon list, and the child map is keyed by
     * header text.
     */
    private List<String> listDataHeader;
    private ArrayList<Integer> listheaderIcon;
    private HashMap<String, List<String>> listDataChild;

    // FOR LANGUAGE IMPLEMENTATION
    private SharedPreferences sharedPreferences;
    /**
     * Assigned in loadLocale and used by saveLocale, so saveLocale needs loadLocale to have run
     * first.
     */
    SharedPreferences.Editor editor;

    Dialog dialog;

    TextView name,mobile;
    ImageView insta,facebook,twitter;
    LinearLayout ll_profile;


    /**
     * When true, a back press with an empty fragment back stack resets it and reloads the home
     * fragment instead of moving on to the exit logic.
     */
    boolean flag = false;

    String currentVersion = "";
    String latestVersion;
    SwitchButton sbUpLine,sbdownline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        context = this;
        toolbar = findViewById(R.id.toolbar);
        sessionManager = new SessionManager(context);
        // Must come before setNavigationView below, since prepareListData branches on this value.
        logintype=sessionManager.UserType();

        cd = new ConnectionDetector(getApplicationContext());
        name = findViewById(R.id.username);
        mobile = findViewById(R.id.mobile);
        insta = findViewById(R.id.insta);
        twitter = findViewById(R.id.twitter);
        facebook = findViewById(R.id.facebook);
        ll_profile = findViewById(R.id.ll_profile);
        sbUpLine = findViewById(R.id.sbUpLine);
        sbdownline = findViewById(R.id.sbDownLine);
        // either switch sends both states
        CompoundButton.OnCheckedChangeListener lineListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Both switch states are read when the callback fires, so toggling upline on while
                // downline is off sends "1" and "0"; the saved login details go as the first
                // argument.
                ApiClientnew.getClient().create(ApiInterfacenew.class).senduplinkdownlink(sessionManager.getLoginSavedDetails(),
                        sbUpLine.isChecked() ? "1" : "0", sbdownline.isChecked() ? "1" : "0").enqueue(new Callback<ArrayList<SignupResponce>>() {
                    @Override
                    public void onResponse(Call<ArrayList<SignupResponce>> call, Response<ArrayList<SignupResponce>> response) {
                        // A missing or empty body goes through onFailure with the HTTP status, so
                        // for example a 500 reply with no body shows the same generic toast as a
                        // network error.
                        if (response.body() == null || response.body().isEmpty()) {
                            onFailure(call, new Exception("Status : " + response.code()));
                            return;
                        }
                        // Only the message of the first element is shown; any further elements are
                        // ignored.
                        Toast.makeText(context, response.body().get(0).getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<ArrayList<SignupResponce>> call, Throwable t) {
                        Toast.makeText(context, "Something Went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
        sbUpLine.setOnCheckedChangeListener(lineListener);
        sbdownline.setOnCheckedChangeListener(lineListener);
        // The drawer toggle and the toolbar title both use the toolbar field, so it has to be
        // bound before these two calls.
        setNavigationView();
        callHomeFragment();

        insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three social icons only show a toast naming the network.
                Toast.makeText(context, "Insta", Toast.LENGTH_SHORT).show();
            }
        });

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "facebook", Toast.LENGTH_SHORT).show();
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "twitter", Toast.LENGTH_SHORT).show();
            }
        });

        ll_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProfileActivity.class);
                startActivity(intent);
                // drawer is set by setNavigationView earlier in onCreate, so it is already
                // assigned when this click can happen.
                drawer.closeDrawer(Gravity.START);
            }
        });

    }


    @Override
    protected void onResume() {
        // Runs before the base onResume; when a language is saved, changeLocale rebuilds the
        // drawer and loads a new home fragment on every resume.
        loadLocale();
        super.onResume();
    }

    // FOR LANGUAGE IMPLEMENTATION
    public void loadLocale(){
        // Fetches the editor that saveLocale later writes through; the apply right after has no
        // pending changes.
        sharedPreferences = getSharedPreferences(getString(R.string.locale_preferences),MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.apply();
        // The empty default means no language has been chosen, and changeLocale then returns
        // without changing anything.
        String language = sharedPreferences.getString(getString(R.string.pref_locale),"");
        changeLocale(language);
    }
    /**
     * Applies a non-empty language code: it stores it, sets it as the JVM default locale, updates
     * the base context's resources, then rebuilds the drawer and home fragment so getString calls
     * return text in the new language.
     */
    public void changeLocale(String lang){
        if (lang.equalsIgnoreCase(""))
            return;
        Locale locale = new Locale(lang);
        // Writes the same code back to the preferences, which loadLocale has just read from.
        saveLocale(lang);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        // Updating the base resources is what makes the rebuilt menu labels and the labels
        // compared in the click handler match in the new language.
        getBaseContext().getResources().updateConfiguration(configuration,
                getBaseContext().getResources().getDisplayMetrics());
        setNavigationView();
        callHomeFragment();

    }
    /**
     * Uses commit, which writes synchronously, unlike the apply in loadLocale.
     */
    public void saveLocale(String lang){
        editor.putString(getString(R.string.pref_locale), lang);
        editor.commit();
    }


    private void setNavigationView() {

        // Each call creates another toggle and adds it as a drawer listener; the toggle draws the
        // toolbar's drawer icon in white and syncs it with the drawer's open state.
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        toggle.syncState();
        expListView = findViewById(R.id.lvExp);
        // Must run before the adapter is built, because it replaces the header, icon and child
        // collections the adapter receives.
        prepareListData();
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild, listheaderIcon);
        expListView.setAdapter(listAdapter);
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The clicked group is identified by its displayed text, not its position; if two
                // menu resources had the same text, the first matching branch below would win.
                String group_name = listDataHeader.get(groupPosition);
                if (group_name.equals(getString(R.string.Profile))) {
                    startActivity(new Intent(context, ProfileActivity.class));
                    drawer.closeDrawer(Gravity.START);
                } else if (group_name.equals(getString(R.string.MyBalace))) {
                    startActivity(new Intent(context, MyBalanceActivity.class));
                    drawer.closeDrawer(Gravity.START);
                } else if (group_name.equals(getString(R.string.lucky_spin))) {
                    // Unlike most branches, lucky spin leaves the drawer open, as does logout.
                    startActivity(new Intent(context, GamePlayActivity.class));
                } else if (group_name.equals(getString(R.string.ChangePassword))) {
                    startActivity(new Intent(context, ChangePassActivity.class));
                    drawer.closeDrawer(Gravity.START);
                } else if (group_name.equals(getString(R.string.InviteFriends))) {
                    startActivity(new Intent(context, ReferActivity.class));
                    drawer.closeDrawer(Gravity.START);
                } else if (group_name.equals(getString(R.string.AboutAndHelp))) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // Tells WebViewActivity which content to show, using a string resource as the
                    // value under Constants.FLD_FOR_WHICH.
                    intent.putExtra(Constants.FLD_FOR_WHICH, getResources().getString(R.string.what_is_motanAd));
                    startActivity(intent);
                    drawer.closeDrawer(Gravity.START);
                } else if (group_name.equals(getString(R.string.logout))) {
                    // Delegates all logout work to SessionManager; nothing else happens here.
                    sessionManager.logoutUser();
                } else if (group_name.equals(getString(R.string.login))) {
                    startActivity(new Intent(context, Login.class));
                    drawer.closeDrawer(Gravity.START);
                } else if (group_name.equals(getString(R.string.blog))) {
                    Intent intent = new Intent(context, ComingSoon.class);
                    Bundle extras = new Bundle();
                    extras.putString("title", "Blog");
                    intent.putExtras(extras);
                    context.startActivity(intent);
                    drawer.closeDrawer(Gravity.START);
                } else if (group_name.equals(getString(R.string.tube))) {
                    startActivity(new Intent(context, Youtubevideos.class));
                    drawer.closeDrawer(Gravity.START);
                } else if (group_name.equals(getString(R.string.networks))) {
                    startActivity(new Intent(context, Network.class));
                    drawer.closeDrawer(Gravity.START);
                } else if (group_name.equals(getString(R.string.news))) {
                    startActivity(new Intent(context, Newsmainpage.class));
                    drawer.closeDrawer(Gravity.START);
                } else if (group_name.equals(getString(R.string.recharge))) {
                    startActivity(new Intent(context, Recharge.class));
                    drawer.closeDrawer(Gravity.START);
                }


                // Returning false leaves the click to the list's default group handling; groups
                // have no children, so nothing expands.
                return false;
            }
        });
    }


    /**
     * Takes a View so it can serve as a layout onClick handler; it reloads the home fragment and
     * resets the title.
     */
    public void refresh(View view) {
        callHomeFragment();
    }

    /**
     * Same View-parameter form as refresh; opens the notifications screen.
     */
    public void notice(View view) {
        startActivity(new Intent(context, Notification.class));
    }

    private void prepareListData() {

        // Guest sessions (type 0) get four entries ending in login; any other type gets twelve
        // entries ending in logout.
        if (logintype == 0) {
            listheaderIcon = new ArrayList<Integer>();
            listDataHeader = new ArrayList<String>();
            listDataChild = new HashMap<String, List<String>>();
            listheaderIcon.add(R.drawable.ic_profile);
            listheaderIcon.add(R.drawable.blog);
            listheaderIcon.add(R.drawable.ic_about);
            listheaderIcon.add(R.drawable.ic_logout);

            listDataHeader.add(getString(R.string.Profile));
            listDataHeader.add(getString(R.string.blog));
            listDataHeader.add(getString(R.string.AboutAndHelp));
            listDataHeader.add(getString(R.string.login));


            // Every group maps to null, so no group has child rows.
            listDataChild.put(listDataHeader.get(0), null);
            listDataChild.put(listDataHeader.get(1), null);
            listDataChild.put(listDataHeader.get(2), null);
            listDataChild.put(listDataHeader.get(3), null);
        } else {
            listheaderIcon = new ArrayList<Integer>();
            listDataHeader = new ArrayList<String>();
            listDataChild = new HashMap<String, List<String>>();
            listheaderIcon.add(R.drawable.ic_profile);
            listheaderIcon.add(R.drawable.ic_banknote);
            listheaderIcon.add(R.drawable.ic_spinning);
            listheaderIcon.add(R.drawable.ic_recharge);
            listheaderIcon.add(R.drawable.ic_news);
            listheaderIcon.add(R.drawable.newnetwork);
            listheaderIcon.add(R.drawable.tube);
            listheaderIcon.add(R.drawable.blog);
            listheaderIcon.add(R.drawable.ic_change_pass);
            listheaderIcon.add(R.drawable.ic_invite_friends);
            listheaderIcon.add(R.drawable.ic_about);
            listheaderIcon.add(R.drawable.ic_logout);

            listDataHeader.add(getString(R.string.Profile));
            listDataHeader.add(getString(R.string.MyBalace));
            listDataHeader.add(getString(R.string.lucky_spin));
            listDataHeader.add(getString(R.string.recharge));
            listDataHeader.add(getString(R.string.news));
            listDataHeader.add(getString(R.string.networks));
            listDataHeader.add(getString(R.string.tube));
            listDataHeader.add(getString(R.string.blog));
            listDataHeader.add(getString(R.string.ChangePassword));
            listDataHeader.add(getString(R.string.InviteFriends));
            listDataHeader.add(getString(R.string.AboutAndHelp));
            listDataHeader.add(getString(R.string.logout));

            // Null children for all twelve groups, keyed by their header text.
            listDataChild.put(listDataHeader.get(0), null);
            listDataChild.put(listDataHeader.get(1), null);
            listDataChild.put(listDataHeader.get(2), null);
            listDataChild.put(listDataHeader.get(3), null);
            listDataChild.put(listDataHeader.get(4), null);
            listDataChild.put(listDataHeader.get(5), null);
            listDataChild.put(listDataHeader.get(6), null);
            listDataChild.put(listDataHeader.get(7), null);
            listDataChild.put(listDataHeader.get(8), null);
            listDataChild.put(listDataHeader.get(9), null);
            listDataChild.put(listDataHeader.get(10), null);
            listDataChild.put(listDataHeader.get(11), null);
        }
    }

    private void callHomeFragment() {
        toolbar.setTitle(getString(R.string.app_name));
        // Creates a new DashBoardFragment on every call and hands it to AppUtils.setFragment for
        // the container view, after the toolbar title is reset to the app name.
        AppUtils.setFragment(new DashBoardFragment(), true, this, R.id.container);
    }

    /**
     * Callback required by DashBoardItemClickListener; it does nothing here.
     */
    @Override
    public void onItemClicked(int pos) {

    }

    /**
     * Callback required by RetryClickListener; it also does nothing.
     */
    @Override
    public void onRetryClick() {

    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBackPressed() {
        // Looks the drawer up again into a local instead of using the field.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Fragments on the back stack are popped before any exit handling, one per back press.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStackImmediate();
                Log.d("HERE", "if");
            } else {
                if (flag == true) {
                    flag = false;
                    callHomeFragment();
                    Log.d("HERE", "elseif");
                } else {
                    // second back press within the interval sends the app to the background
                    if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                        // Moves the task to the background without finishing the activity, so it
                        // stays in memory.
                        moveTaskToBack(true);
                        Log.d("HERE", "elsekeunderif");
                        return;
                    }
                    else {
                        {
                            // This local dialog hides the dialog field, which stays unused here.
                            Dialog dialog = new Dialog(context);
                            dialog.setContentView(R.layout.dialog_exit);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            // Not cancelable, so back and outside touches do nothing while it is
                            // showing; only yes or no closes it.
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);

                            Button yes = dialog.findViewById(R.id.yes);
                            Button no = dialog.findViewById(R.id.no);
                            AdView adview = dialog.findViewById(R.id.adView);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            // Loads a banner ad into the dialog's AdView on every dialog shown.
                            adview.loadAd(adRequest);
                            yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // Yes dismisses the dialog and finishes this activity.
                                    finish();
                                }
                            });
                            no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();

                            Log.d("HERE", "elsekeunderelse");
                        }

                        // Recorded after the dialog is shown; for example, a dialog at 10000 ms
                        // followed by a back press that reaches the activity at 11500 passes 10000
                        // + 2000 > 11500 and moves to the background, while one at 12500 shows a
                        // new dialog.
                        mBackPressed = System.currentTimeMillis();
                        Log.d("HERE", "Bhar");

                    }
                }
            }
        }
    }
}
