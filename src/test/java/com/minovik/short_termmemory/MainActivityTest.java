package com.minovik.short_termmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity that the launcher starts for the package. */
    static AppCompatActivity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.minovik.short_termmemory");
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return (AppCompatActivity) Robolectric.buildActivity(type.asSubclass(AppCompatActivity.class), intent)
                .setup().get();
    }

    @Test
    public void startShowsGameScreenWithClearAndCheckOff() throws Exception {
        AppCompatActivity activity = launch();
        assertEquals(MainActivity.class, activity.getClass());
        assertFalse(activity.findViewById(R.id.btn_clear).isEnabled());
        assertFalse(activity.findViewById(R.id.btn_check).isEnabled());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_scorevalue)).getText().toString());
        assertEquals(5, ((RatingBar) activity.findViewById(R.id.rb_rating)).getNumStars());

        EditText field = activity.findViewById(R.id.et_word10);
        field.setText("kenyaxyz");
        assertEquals("KENYAX", field.getText().toString());
    }
}
