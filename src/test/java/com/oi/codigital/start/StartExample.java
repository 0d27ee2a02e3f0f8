package com.oi.codigital.start;

import android.app.Activity;

import com.oi.codigital.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example behind the README's start command: launches the app as a phone would, signs
 * in through the sign-in stand-in as a user of the role given by -Drole (technician, supervisor,
 * seller, sst, administrator) and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        String role = System.getProperty("role", "technician");
        String login;
        switch (role) {
            case "supervisor": login = "SP200001"; break;
            case "seller": login = "VD500001"; break;
            case "sst": login = "SS600001"; break;
            case "administrator": login = "AD400001"; break;
            default: login = "TC100001"; break;
        }
        AppHost host = new AppHost();
        Activity screen = host.start(login);
        AppHost.idleFor(3000);
        System.out.println("=== " + role + " (" + login + ") -> " + screen.getClass().getName());
        for (String text : AppHost.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}
