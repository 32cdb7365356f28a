/*
 * Runs a word memory game: a new game shuffles a pool of country names and shows ten of them,
 * clearing hides them and lets the player type them back, and checking scores the recall. The
 * shown words stay in setWord, so check can compare them with the typed fields after clear has
 * emptied those fields. The buttons force the order of calls: check and clear start disabled,
 * NEWGAME enables clear, and clear enables check. Checking rejects a round that has an empty field
 * or a repeated word with a custom toast; otherwise it marks each field right or wrong and shows a
 * percentage and a star rating.
 */
package com.minovik.short_termmemory;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class MainActivity extends AppCompatActivity {

    private Button start, clear, check;
    private TextView score, scoreValue;
    private RatingBar ratingbar;
    /**
     * One inflated toast view, with its text view, shared by both toasts that check builds; the
     * text is set each time just before a toast is shown.
     */
    View toastLayout;
    TextView toastmessage;

    /**
     * Ten input fields; NEWGAME writes setWord[i] into etWord[i], and setWord keeps those words
     * after clear empties the fields.
     */
    private EditText[] etWord = new EditText[10];
    private String[] setWord = new String[10];
    /**
     * NEWGAME shuffles this list in place, and its first ten entries become the round's words.
     */
    private ArrayList<String> list = new ArrayList<>();

    /**
     * The entries are distinct, uppercase and at most six letters long. This matches the AllCaps
     * and LengthFilter(6) filters, so every shown word fits a field, and typed input can equal a
     * word under a case-sensitive equals.
     */
    private String[] addWords =
            {"INDIA", "IRAN", "JAPAN", "CANADA", "CHINA", "CUBA", "IRAQ", "ZAMBIA",
            "TURKEY", "TAIWAN", "SPAIN", "SERBIA", "RUSSIA", "QATAR", "POLAND", "PANAMA",
                    "OMAN", "NORWAY", "NEPAL", "MEXICO", "LIBYA", "KUWAIT", "KENYA", "ITALY",
            "FRANCE", "FIJI", "EGYPT", "CYPRUS"};


        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        int[] etWordIds = {R.id.et_word1, R.id.et_word2, R.id.et_word3, R.id.et_word4, R.id.et_word5,
                R.id.et_word6, R.id.et_word7, R.id.et_word8, R.id.et_word9, R.id.et_word10};
        for (int i = 0; i < 10; i++) {
            etWord[i] = findViewById(etWordIds[i]);
            // Six characters is the longest word in addWords, for example CANADA. AllCaps
            // uppercases typed letters, so "india" is stored as "INDIA".
            etWord[i].setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), new InputFilter.AllCaps()});
        }

        start = findViewById(R.id.btn_newgame);
        clear = findViewById(R.id.btn_clear);
        check = findViewById(R.id.btn_check);
        score = findViewById(R.id.tv_score);
        scoreValue = findViewById(R.id.tv_scorevalue);
        ratingbar = findViewById(R.id.rb_rating);

        // Nothing can be checked or cleared until a game has put words into setWord.
        check.setEnabled(false);
        clear.setEnabled(false);

        LayoutInflater inflater = getLayoutInflater();
        toastLayout = inflater.inflate(R.layout.toastlayout, findViewById(R.id.id_toast_layout));
        toastmessage= toastLayout.findViewById(R.id.tv_toast);

        // Copies all entries of addWords. NEWGAME needs at least 10 of them.
        list.addAll(Arrays.asList(addWords));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            // Opens the help screen on top of this activity.
            case R.id.action_create_order:
                Intent helpIntent = new Intent(this, helpActivity.class);
                startActivity(helpIntent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

     /**
      * Starts a round. Check stays disabled so the player must press clear, hiding the words,
      * before scoring.
      */
     public void NEWGAME(View view) {
        check.setEnabled(false);
        clear.setEnabled(true);
        scoreValue.setText("");
        ratingbar.setRating(0);

        for (int i = 0; i < 10; i++) {
            etWord[i].setEnabled(true);
            // Replaces any right or wrong mark left by a previous check.
            etWord[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bkg_transp, 0);
        }

        // Because the list is shuffled, each round shows a random ten of the 28 words, in random
        // order.
        Collections.shuffle(list);

        for (int i = 0; i < 10; i++) {
            setWord[i] = list.get(i);
            etWord[i].setText(setWord[i]);
            // With a null input type the keyboard does not edit the fields while the words are on
            // show, though the fields stay enabled.
            etWord[i].setRawInputType(InputType.TYPE_NULL);
        }
    }

    /**
     * Hides the words and opens the fields for typing; setWord is left unchanged so check still
     * has the answers.
     */
    public void clear(View view) {

        // Puts the cursor in the first field so typing starts there.
        etWord[0].requestFocus();
        check.setEnabled(true);
        scoreValue.setText("");
        ratingbar.setRating(0);

        for (int i = 0; i < 10; i++) {
            etWord[i].setText("");
            etWord[i].setRawInputType(InputType.TYPE_CLASS_TEXT);
            etWord[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bkg_transp, 0);
        }
    }

    public void check(View view) {

        // Both toasts use the same toastLayout; only one is shown per call, and toastmessage is
        // set before it shows.
        Toast toastDubletten = new Toast(getApplicationContext());
        Toast toastNull = new Toast(getApplicationContext());

        boolean noCheck=false;

        toastDubletten.setDuration(Toast.LENGTH_LONG);
        toastDubletten.setGravity(Gravity.CENTER, 0, 0);
        toastmessage.setText("Found identical words !\nPlease correct...");
        toastDubletten.setView(toastLayout);

        // Snapshot of the typed text, one entry per field, in field order.
        String[] prüfWörter = new String[10];

        for (int i = 0; i < 10; i++) {
            prüfWörter[i] = etWord[i].getText().toString();
        }
        // The empty test runs before the duplicate test, because two blank fields would compare
        // equal and wrongly report identical words.
        for (int i = 0; i < 10; i++) {
            if (prüfWörter[i].isEmpty()) {
                noCheck = true;
            }
        }
        if (noCheck) {
            scoreValue.setText("");
            toastNull.setDuration(Toast.LENGTH_LONG);
            toastNull.setGravity(Gravity.CENTER, 0, 0);
            toastmessage.setText("Please enter all words");
            toastNull.setView(toastLayout);
            toastNull.show();
        } else {
                // This cascade compares each index with every later one, 45 pairs in all, and any
                // equal pair stops scoring. Without it, a correct word typed twice would match
                // setWord twice and raise the score.
                if (prüfWörter[0].equals(prüfWörter[1]) || prüfWörter[0].equals(prüfWörter[2]) ||
                        prüfWörter[0].equals(prüfWörter[3]) || prüfWörter[0].equals(prüfWörter[4]) ||
                        prüfWörter[0].equals(prüfWörter[5]) || prüfWörter[0].equals(prüfWörter[6]) ||
                        prüfWörter[0].equals(prüfWörter[7]) || prüfWörter[0].equals(prüfWörter[8]) ||
                        prüfWörter[0].equals(prüfWörter[9])) {
                    scoreValue.setText("");
                    toastDubletten.show();
                } else {
                    if (prüfWörter[1].equals(prüfWörter[2]) || prüfWörter[1].equals(prüfWörter[3]) ||
                            prüfWörter[1].equals(prüfWörter[4]) || prüfWörter[1].equals(prüfWörter[5]) ||
                            prüfWörter[1].equals(prüfWörter[6]) || prüfWörter[1].equals(prüfWörter[7]) ||
                            prüfWörter[1].equals(prüfWörter[8]) || prüfWörter[1].equals(prüfWörter[9])) {
                        scoreValue.setText("");
                        toastDubletten.show();
                    } else {
                        if (prüfWörter[2].equals(prüfWörter[3]) || prüfWörter[2].equals(prüfWörter[4]) ||
                                prüfWörter[2].equals(prüfWörter[5]) || prüfWörter[2].equals(prüfWörter[6]) ||
                                prüfWörter[2].equals(prüfWörter[7]) || prüfWörter[2].equals(prüfWörter[8]) ||
                                prüfWörter[2].equals(prüfWörter[9])) {
                            scoreValue.setText("");
                            toastDubletten.show();
                        } else {
                            if (prüfWörter[3].equals(prüfWörter[4]) || prüfWörter[3].equals(prüfWörter[5]) ||
                                    prüfWörter[3].equals(prüfWörter[6]) || prüfWörter[3].equals(prüfWörter[7]) ||
                                    prüfWörter[3].equals(prüfWörter[8]) || prüfWörter[3].equals(prüfWörter[9])) {
                                scoreValue.setText("");
                                toastDubletten.show();
                            } else {
                                if (prüfWörter[4].equals(prüfWörter[5]) || prüfWörter[4].equals(prüfWörter[6]) ||
                                        prüfWörter[4].equals(prüfWörter[7]) || prüfWörter[4].equals(prüfWörter[8]) ||
                                        prüfWörter[4].equals(prüfWörter[9])) {
                                    scoreValue.setText("");
                                    toastDubletten.show();
                                } else {
                                    if (prüfWörter[5].equals(prüfWörter[6]) || prüfWörter[5].equals(prüfWörter[7]) ||
                                            prüfWörter[5].equals(prüfWörter[8]) || prüfWörter[5].equals(prüfWörter[9])) {
                                        scoreValue.setText("");
                                        toastDubletten.show();
                                    } else {
                                        if (prüfWörter[6].equals(prüfWörter[7]) || prüfWörter[6].equals(prüfWörter[8]) ||
                                                prüfWörter[6].equals(prüfWörter[9])) {
                                            scoreValue.setText("");
                                            toastDubletten.show();
                                        } else {
                                            if (prüfWörter[7].equals(prüfWörter[8]) || prüfWörter[7].equals(prüfWörter[9])) {
                                                scoreValue.setText("");
                                                toastDubletten.show();
                                            } else {
                                                if (prüfWörter[8].equals(prüfWörter[9])) {
                                                    scoreValue.setText("");
                                                    toastDubletten.show();
                                                } else {
                                                    // Every field is first marked wrong; the loop below
                                                    // switches matched fields to the check mark.
                                                    for (int i = 0; i < 10; i++) {
                                                        etWord[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_48dp, 0);
                                                    }

                                                    // Order does not count: a typed word scores if it
                                                    // equals any shown word. The typed words are
                                                    // distinct here, and setWord holds distinct words,
                                                    // so each field matches at most once and matches
                                                    // stays between 0 and 10.
                                                    float matches = 0;
                                                    for (int resultCheck1 = 0; resultCheck1 < 10; resultCheck1++) {
                                                        for (int resultCheck2 = 0; resultCheck2 < 10; resultCheck2++) {
                                                            if (prüfWörter[resultCheck1].equals(setWord[resultCheck2])) {
                                                                etWord[resultCheck1].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_black_48dp, 0);
                                                                matches = matches + 1;
                                                            }
                                                        }
                                                    }
                                                    // matches is a whole number, so rounding only turns
                                                    // it into an int. For example, 7 matches show "70 %"
                                                    // and set the rating to 3.5.
                                                    scoreValue.setText(Math.round(matches) * 10 + " %");
                                                    ratingbar.setRating(matches / 2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }
}
