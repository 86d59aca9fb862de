package com.zenbeza.ls10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsFromTheLauncherAndOpensEveryScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenbeza.ls10");
        assertNotNull(launch);
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertEquals("Logic Swift", ((TextView) main.findViewById(R.id.appName)).getText().toString());
        assertNotNull(((ImageButton) main.findViewById(R.id.sound)).getDrawable());

        int[] buttons = {R.id.startButton, R.id.buttonstartmultiplayer, R.id.setting, R.id.instruction, R.id.chart};
        Class<?>[] screens = {GamePlayChooser.class, FormActivityMultiplayer.class, Award.class, Instruction.class, Classifica.class};
        for (int k = 0; k < buttons.length; k++) {
            main.findViewById(buttons[k]).performClick();
            assertEquals(screens[k].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        bonusButton(main).performClick();
        assertEquals(BonusActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The bonus button has no id: it is the one that says "Bonus". */
    static Button bonusButton(MainActivity main) {
        ViewGroup root = (ViewGroup) main.findViewById(R.id.startButton).getParent();
        for (int k = 0; k < root.getChildCount(); k++) {
            if (root.getChildAt(k) instanceof Button && "Bonus".equals(((Button) root.getChildAt(k)).getText().toString())) {
                return (Button) root.getChildAt(k);
            }
        }
        return null;
    }
}
