/*
 * Robolectric tests for the memory game's main screen. Each test starts the launcher activity
 * fresh in start(). The tests then drive the game through its Clear, Check and New game buttons
 * and read the outcome from the ten word fields, the score text, the rating bar and the toast. The
 * helpers share the one activity field, so they are only valid after start() has run. The last two
 * tests follow the Help menu item into helpActivity and check its way back up.
 */
package com.minovik.short_termmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Twenty-eight names, none longer than six letters, which matches the six-character cap the
     * first test expects. A new game must draw only from this list.
     */
    private static final List<String> COUNTRIES = Arrays.asList(("INDIA IRAN JAPAN CANADA CHINA CUBA IRAQ"
            + " ZAMBIA TURKEY TAIWAN SPAIN SERBIA RUSSIA QATAR POLAND PANAMA OMAN NORWAY NEPAL MEXICO LIBYA"
            + " KUWAIT KENYA ITALY FRANCE FIJI EGYPT CYPRUS").split(" "));
    /**
     * Index i of this array is the view id of word field i, so field(i) and the loops over 0 to 9
     * depend on exactly ten entries.
     */
    private static final int[] FIELDS = {R.id.et_word1, R.id.et_word2, R.id.et_word3, R.id.et_word4,
            R.id.et_word5, R.id.et_word6, R.id.et_word7, R.id.et_word8, R.id.et_word9, R.id.et_word10};

    private AppCompatActivity activity;

    /** Starts the activity that the launcher starts for the package. */
    static AppCompatActivity launch() throws Exception {
        // If the package has no launcher activity, intent is null and the next line throws. The
        // method is static so that StartApp can launch the app the same way.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.minovik.short_termmemory");
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume and makes it visible, so
        // views and their enabled states are as a user first sees them.
        return (AppCompatActivity) Robolectric.buildActivity(type.asSubclass(AppCompatActivity.class), intent)
                .setup().get();
    }

    @Before
    public void start() throws Exception {
        activity = launch();
    }

    private EditText field(int i) {
        return activity.findViewById(FIELDS[i]);
    }

    private List<String> words() {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            words.add(field(i).getText().toString());
        }
        return words;
    }

    private void press(int button) {
        activity.findViewById(button).performClick();
    }

    private void typeAndCheck(List<String> words) {
        for (int i = 0; i < 10; i++) {
            field(i).requestFocus();
            field(i).setText(words.get(i));
        }
        press(R.id.btn_check);
    }

    private int icon(int i) {
        // Index 2 of getCompoundDrawables() is the end-side drawable. The Robolectric shadow
        // reports the resource id it was loaded from, which lets tests compare icons by id.
        return shadowOf(field(i).getCompoundDrawables()[2]).getCreatedFromResId();
    }

    private String score() {
        return ((TextView) activity.findViewById(R.id.tv_scorevalue)).getText().toString();
    }

    private float rating() {
        return ((RatingBar) activity.findViewById(R.id.rb_rating)).getRating();
    }

    private void assertToast(String text) {
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.CENTER, toast.getGravity());
        assertEquals(text, ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString());
        // A refused check must also leave the score empty, so every toast assertion covers that
        // too.
        assertEquals("", score());
    }

    @Test
    public void startShowsGameScreenWithClearAndCheckOff() {
        assertEquals(MainActivity.class, activity.getClass());
        assertFalse(activity.findViewById(R.id.btn_clear).isEnabled());
        assertFalse(activity.findViewById(R.id.btn_check).isEnabled());
        assertEquals("", score());
        assertEquals(5, ((RatingBar) activity.findViewById(R.id.rb_rating)).getNumStars());

        // The field is expected to upper-case input and keep only six characters, so "kenyaxyz"
        // becomes "KENYAX".
        field(9).setText("kenyaxyz");
        assertEquals("KENYAX", field(9).getText().toString());
    }

    @Test
    public void newGameShowsTenDifferentCountriesAndResetsTheRound() {
        press(R.id.btn_newgame);
        List<String> shown = words();
        assertEquals(10, new HashSet<>(shown).size());
        assertTrue(COUNTRIES.containsAll(shown));
        // TYPE_NULL means the shown words cannot be edited until Clear switches the fields to text
        // input.
        assertEquals(InputType.TYPE_NULL, field(0).getInputType());
        assertTrue(activity.findViewById(R.id.btn_clear).isEnabled());
        assertFalse(activity.findViewById(R.id.btn_check).isEnabled());

        press(R.id.btn_clear);
        // Typing back all ten shown words scores 100 %, which fills all five stars.
        typeAndCheck(shown);
        assertEquals("100 %", score());
        assertEquals(5.0f, rating(), 0);

        press(R.id.btn_newgame);
        // The second draw is expected to differ from the first, and the round's score, stars,
        // icons and Check button are expected to reset.
        assertNotEquals(shown, words());
        assertEquals("", score());
        assertEquals(0f, rating(), 0);
        assertEquals(R.drawable.bkg_transp, icon(0));
        assertFalse(activity.findViewById(R.id.btn_check).isEnabled());
    }

    @Test
    public void clearEmptiesTheFieldsForTyping() {
        press(R.id.btn_newgame);
        List<String> shown = words();
        press(R.id.btn_clear);
        typeAndCheck(shown);
        press(R.id.btn_clear);

        for (int i = 0; i < 10; i++) {
            assertEquals("", field(i).getText().toString());
            assertEquals(InputType.TYPE_CLASS_TEXT, field(i).getInputType());
            assertEquals(R.drawable.bkg_transp, icon(i));
        }
        // After Clear, focus returns to the first field, ready for typing.
        assertTrue(field(0).isFocused());
        assertTrue(activity.findViewById(R.id.btn_check).isEnabled());
        assertEquals("", score());
        assertEquals(0f, rating(), 0);
    }

    @Test
    public void checkRefusesAnEmptyField() {
        press(R.id.btn_newgame);
        press(R.id.btn_clear);
        List<String> typed = new ArrayList<>(COUNTRIES.subList(0, 10));
        // One blank field among nine distinct countries is enough to refuse the whole check.
        typed.set(3, "");
        typeAndCheck(typed);

        assertToast("Please enter all words");
        assertEquals(R.drawable.bkg_transp, icon(0));
    }

    @Test
    public void checkRefusesIdenticalWords() {
        press(R.id.btn_newgame);
        press(R.id.btn_clear);
        // Each pair copies the word at the first index over the second. One pair is far apart and
        // the other is the last two fields. The check runs again without Clear and must be refused
        // each time.
        for (int[] pair : new int[][] {{0, 4}, {8, 9}}) {
            List<String> typed = new ArrayList<>(COUNTRIES.subList(0, 10));
            typed.set(pair[1], typed.get(pair[0]));
            typeAndCheck(typed);
            assertToast("Found identical words !\nPlease correct...");
        }
    }

    @Test
    public void checkScoresEachRememberedWordInAnyPosition() {
        press(R.id.btn_newgame);
        List<String> typed = words();
        press(R.id.btn_clear);
        // Moving word 6 to the front gives [w6,w0,w1,w2,w3,w4,w5,w7,w8,w9]. Overwriting 7 to 9
        // then leaves seven remembered words, all in new positions. Seven of ten is "70 %", and 70
        // % of five stars is 3.5, so position only matters for which icons show a check.
        typed.add(0, typed.remove(6));
        typed.set(7, "ZZZ");
        typed.set(8, "YYY");
        typed.set(9, "XXX");
        typeAndCheck(typed);

        assertEquals("70 %", score());
        assertEquals(3.5f, rating(), 0);
        for (int i = 0; i < 10; i++) {
            assertEquals(i < 7 ? R.drawable.ic_check_black_48dp : R.drawable.ic_close_black_48dp, icon(i));
        }
    }

    @Test
    public void helpItemOfTheMenuOpensHelp() {
        // A PopupMenu supplies a real Menu for onCreateOptionsMenu to fill without showing any UI.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        MenuItem help = menu.findItem(R.id.action_create_order);
        assertEquals("Help", help.getTitle());
        assertTrue(activity.onOptionsItemSelected(help));
        assertEquals(helpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpShowsHowToPlayAndGoesUpToTheGame() {
        // Here the Help item is built by hand, not inflated, so only its id has to match for the
        // activity to start help.
        activity.onOptionsItemSelected(new PopupMenu(activity, null).getMenu()
                .add(0, R.id.action_create_order, 0, "Help"));
        helpActivity help = Robolectric.buildActivity(helpActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        ViewGroup content = help.findViewById(android.R.id.content);
        // The help text is expected to be the first child of the layout's root view.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(help.getString(R.string.help_text), text.getText().toString());
        assertTrue((help.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(help).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(),
                help.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
