package com.velritec.excel2.ui.activity;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavOptions;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;

/**
 * Builds a screen's nav graph in code (the aapt used here has no res/navigation): one fragment
 * destination per id, and one global action per destination that goes there with the start
 * destination kept at the bottom of the back stack.
 */
public final class NavGraphs {
    private NavGraphs() {
    }

    public static void setGraph(NavController navController, int graphId, int[] destinationIds, String[] classNames, int[] actionIds) {
        NavigatorProvider provider = navController.getNavigatorProvider();
        NavGraph graph = new NavGraph(provider.getNavigator(NavGraphNavigator.class));
        graph.setId(graphId);
        FragmentNavigator fragmentNavigator = provider.getNavigator(FragmentNavigator.class);
        int start = destinationIds[0];
        for (int i = 0; i < destinationIds.length; i++) {
            FragmentNavigator.Destination destination = fragmentNavigator.createDestination();
            destination.setId(destinationIds[i]);
            destination.setClassName(classNames[i]);
            graph.addDestination(destination);
            NavOptions options = new NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(start, false).build();
            graph.putAction(actionIds[i], new NavAction(destinationIds[i], options));
        }
        graph.setStartDestination(start);
        navController.setGraph(graph);
    }
}
