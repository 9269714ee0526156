/*
 * Hosts the main screen. onCreate inflates the layout and builds the nav graph in code through
 * NavGraphs.setGraph, with the home fragment as the start. It gives each of the five bottom-bar
 * buttons its own MainNavClickListener: indices 0 to 3 go on the tabs, in the same order as the
 * graph's destinations, and 4 goes on the centre button. DestinationChangedListener in mode 0
 * follows the current destination. handleIntent runs last, after navController and the graph are
 * in place.
 */
package com.velritec.excel2.ui.activity;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.velritec.word.excel.R;
import com.velritec.word.excel.databinding.ActivityMainBinding;

import app.callback.DocListener;
import app.callback.FileListener;
import app.callback.HomeListener;
import app.callback.NewFileListener;
import app.callback.ToolsCallback;
import app.pdf.DestinationChangedListener;
import app.pdf.MainActivityBase;
import app.pdf.MainNavClickListener;

/**
 * The main screen: the four tabs (Home, Documents, Templates, Mine) in one nav graph and the
 * centre "+" (new-file dialog). Its fragments and dialogs cast it to the listener types below and
 * then to MainActivityBase.
 */
public class MainActivity extends MainActivityBase implements HomeListener, FileListener, DocListener,
        ToolsCallback, NewFileListener {
    public static int flag;
    public NavController navController;
    public ActivityMainBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The cast expects R.id.navHost to be a NavHostFragment, and the lookup only finds it once
        // setContentView has added the layout.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHost);
        navController = host.getNavController();
        // The arrays are parallel: entry i holds a destination id, its fragment class and the
        // global action that reaches it. Entry 0, homeFragment, becomes the start that every
        // action pops back to.
        NavGraphs.setGraph(navController, R.id.nav_main,
                new int[]{R.id.homeFragment, R.id.docFragment, R.id.templateFragment, R.id.mineFragment},
                new String[]{"com.velritec.excel2.ui.fragment.HomeFragment", "com.velritec.excel2.ui.fragment.DocFragment",
                        "com.velritec.excel2.ui.fragment.TemplateFragment", "com.velritec.excel2.ui.fragment.MineFragment"},
                new int[]{R.id.to_homeFragment, R.id.to_docFragment, R.id.to_templateFragment, R.id.to_mineFragment});
        navController.addOnDestinationChangedListener(new DestinationChangedListener(this, 0));
        binding.homeTab.setOnClickListener(new MainNavClickListener(this, 0));
        binding.docTab.setOnClickListener(new MainNavClickListener(this, 1));
        binding.templateTab.setOnClickListener(new MainNavClickListener(this, 2));
        binding.mineTab.setOnClickListener(new MainNavClickListener(this, 3));
        binding.add.setOnClickListener(new MainNavClickListener(this, 4));
        handleIntent(getIntent());
    }
}
