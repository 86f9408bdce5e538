package com.openai.vanillastorage;

import net.fabricmc.loader.impl.launch.StandInLauncher;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Starts the stand-in loader once per test run, so the tests' classes are loaded with the mod's mixins applied. */
public class StandInSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(StandInLauncher.launch());
    }
}
