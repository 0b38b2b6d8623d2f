/*
 * Shows the intro pages one at a time from two parallel string arrays. showPage stores the current
 * index in page and relabels the Next button on the last page. onClick either advances one page or
 * calls finishIntro, which writes the preference and hands over to the home screen.
 */
package gh.milvik.health.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import gh.milvik.health.R;
import gh.milvik.health.home.HomeActivity;
import gh.milvik.health.utils.GhanaPrefManager;

/**
 * The app introduction, shown after the first login and from Settings. Next walks through the
 * pages; the last page's button or Skip marks the introduction as seen (is_consecutive_launch_pref)
 * and opens the home screen, reusing the one below if there is one.
 */
public class OnBoardingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * showPage reads both arrays with the same index, so pageDescs must have at least as many
     * entries as pageTitles.
     */
    public String[] pageTitles, pageDescs;
    public int page;
    public TextView tvTitle, tvDesc;
    public Button bNext, bSkip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        pageTitles = getResources().getStringArray(R.array.intro_page_titles);
        pageDescs = getResources().getStringArray(R.array.intro_page_descs);
        tvTitle = findViewById(R.id.tv_intro_title);
        tvDesc = findViewById(R.id.tv_intro_desc);
        bNext = findViewById(R.id.b_intro_next);
        bSkip = findViewById(R.id.b_intro_skip);
        bNext.setOnClickListener(this);
        bSkip.setOnClickListener(this);
        // Every creation starts at the first page, because page is not restored from
        // savedInstanceState.
        showPage(0);
    }

    private void showPage(int index) {
        page = index;
        tvTitle.setText(pageTitles[index]);
        tvDesc.setText(pageDescs[index]);
        // With three titles, index 2 shows intro_done, while indexes 0 and 1 show intro_next.
        bNext.setText(index == pageTitles.length - 1 ? R.string.intro_done : R.string.intro_next);
    }

    @Override
    public void onClick(View view) {
        // Skip on any page, or Next on the last page, finishes the intro. With three pages and
        // page 2, 2 < 2 is false, so finishIntro runs.
        if (view == bNext && page < pageTitles.length - 1) {
            showPage(page + 1);
        } else {
            finishIntro();
        }
    }

    private void finishIntro() {
        new GhanaPrefManager(this).setBooleanPref("is_consecutive_launch_pref", true);
        Intent homeIntent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity forward without recreating it
        // and clears whatever sits above it.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(homeIntent);
        // Finishing removes the intro, so Back from home does not return to it.
        finish();
    }
}
