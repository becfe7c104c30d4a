package com.alberex.mlm.Fragment;

import android.support.v4.app.Fragment;

// SKELETON: to be written
public class DashBoardFragment extends Fragment {
}
