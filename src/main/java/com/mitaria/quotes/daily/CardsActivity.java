/*
 * Shows one quote and its author at a time on a flipping card, stepping forward or back through
 * numbered database entries on left or right swipes and on the next and previous buttons. The
 * current position is kept in shared preferences, so the sequence resumes where it stopped.
 * Favorites live in the static FavoritesManager.FAVORITES map, keyed by quote text; it is loaded
 * from a preference string in onCreate and written back in onPause. The database is opened in
 * onCreate and closed in onDestroy, and every card change reads from it in between. Speech and
 * interstitial ads come from the base activity.
 */
package com.mitaria.quotes.daily;

import static com.mitaria.quotes.daily.Constants.*;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mitaria.ads.AdsAbstractTtsActivity;
import com.mitaria.db.DBAdapter;
import com.mitaria.utils.ExtendedCheckBox;
import com.mitaria.utils.FavoritesManager;
import com.mitaria.utils.OnSwipeTouchListener;
import com.mitaria.utils.Util;

public class CardsActivity extends AdsAbstractTtsActivity implements
        View.OnClickListener {

    private TextView mTvFact;
    private TextView mTvAuthor;
    private View mButtonNext;
    private View mButtonPrev;
    private View mButtonShare;
    private View mButtonListen;
    private CheckBox mCbFavorite;
    private ViewFlipper mFlipper;
    private DBAdapter db;

    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first: the base onCreate fills mSharedPrefs and mIsSpeechEnabled, which are
        // used further down.
        super.onCreate(savedInstanceState);
        // Hide the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Android requires requestWindowFeature to be called before the content view is set, which
        // is why the no-title request comes just above.
        setContentView(R.layout.cards);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("E18361680EF7303EAFA311834253D8B9")
                .build();
        mAdView.loadAd(adRequest);

        mButtonNext = findViewById(R.id.button_next);
        mButtonNext.setOnClickListener(this);
        mButtonPrev = findViewById(R.id.button_prev);
        mButtonPrev.setOnClickListener(this);
        mButtonShare = findViewById(R.id.button_share);
        mButtonShare.setOnClickListener(this);
        mButtonListen = findViewById(R.id.button_listen);
        // When speech is off, the listen button is removed from the layout, so speak is only
        // reachable when it is on.
        if (mIsSpeechEnabled) {
            mButtonListen.setOnClickListener(this);
        } else {
            mButtonListen.setVisibility(View.GONE);
        }
        mCbFavorite = findViewById(R.id.cb_fav);
        mCbFavorite.setOnClickListener(this);
        mFlipper = findViewById(R.id.vf_cards);

        // These animations only match the forward direction; setNewFact sets them again on every
        // move.
        mFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
                R.anim.slide_in_right));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                R.anim.slide_out_left));

        View card = findViewById(R.id.card);
        // The card and the quote text both get the same swipe handling, so a swipe on either view
        // moves the card: right goes back, left goes forward.
        card.setOnTouchListener(new OnSwipeTouchListener() {
            @Override
            public void onSwipeRight() {
                setNewFact(false);
            }

            @Override
            public void onSwipeLeft() {
                setNewFact(true);
            }
        });
        mTvFact = findViewById(R.id.sonnet);
        mTvFact.setOnTouchListener(new OnSwipeTouchListener() {
            @Override
            public void onSwipeRight() {
                setNewFact(false);
            }

            @Override
            public void onSwipeLeft() {
                setNewFact(true);
            }
        });
        mTvAuthor = findViewById(R.id.title);

        String favs = mSharedPrefs.getString(PREF_FAVORITES, null);
        FavoritesManager.setFavoritesFromString(favs);

        // The database must be open before any setNewFact call, including the one below, because
        // setNewFact reads the next entry from it.
        db = new DBAdapter(this);
        db.open();


        String sonnet;
        String author;

        if (savedInstanceState != null) {

            // restore state after screen rotation
            sonnet = savedInstanceState.getString(EXTRA_SONNET);
            author = savedInstanceState.getString(EXTRA_TITLE);

        } else {

            // quote passed in by the starting intent, if any
            sonnet = getIntent().getStringExtra(EXTRA_SONNET);
            author = getIntent().getStringExtra(EXTRA_TITLE);
        }

        // Both strings are needed to restore a card; if either is missing, a new entry is loaded,
        // which also moves the stored position.
        if (sonnet != null && author != null) {
            mTvFact.setText(sonnet);
            mTvAuthor.setText(author);
            mCbFavorite.setChecked(FavoritesManager.FAVORITES.containsKey(sonnet));
        } else {
            // provide new quote simulating that the "next quote" button was clicked
            setNewFact(true);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle b) {
        // Saving the visible text lets onCreate show the same card after rotation instead of
        // advancing to the next one.
        String sonnet = mTvFact.getText().toString();
        String author = mTvAuthor.getText().toString();
        b.putString(EXTRA_SONNET, sonnet);
        b.putString(EXTRA_TITLE, author);
        super.onSaveInstanceState(b);
    }


    @Override
    public void onClick(View v) {
        // The displayed text doubles as the favorites key and as the text that is shared or
        // spoken.
        String quote = mTvFact.getText().toString();
        String author = mTvAuthor.getText().toString();

        switch (v.getId()) {
            case R.id.button_prev:
                setNewFact(false);
                break;
            case R.id.button_next:
                setNewFact(true);
                break;
            case R.id.button_share:
                Util.share(this, quote, author);
                break;
            case R.id.button_listen:
                speak(quote + "\n" + author);
                break;
            case R.id.cb_fav:
                // The checkbox has already toggled when the click arrives, so isChecked gives the
                // new state; the same quote text always maps to a single entry.
                if (mCbFavorite.isChecked()) {
                    FavoritesManager.FAVORITES.put(quote, new ExtendedCheckBox(author, quote, true));
                } else {
                    FavoritesManager.FAVORITES.remove(quote);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        // Save data to shared preferances
        if (mSharedPrefs != null) {
            // Persisting on pause keeps favorite changes made in onClick even if the process is
            // ended afterwards.
            SharedPreferences.Editor e = mSharedPrefs.edit();
            e.putString(PREF_FAVORITES,
                    FavoritesManager.favoritesToString());
            e.commit();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        db.close();
        super.onDestroy();
    }

    private void setNewFact(boolean isNext) {
        super.maybeShowAdmobInterstitial();
        if (isNext) {
            mFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.slide_in_right));
            mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.slide_out_left));
            mFlipper.showNext();
        } else {
            mFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.slide_in_left));
            mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.slide_out_right));
            mFlipper.showPrevious();
        }
        // positions wrap around within 1..5400
        int pos = mSharedPrefs.getInt(PREF_CARD_POS, 0);
        pos = (isNext) ? pos + 1 : pos - 1;
        pos = pos % 5400;
        if (pos < 1) pos += 5400;
        SharedPreferences.Editor e = mSharedPrefs.edit();
        e.putInt(PREF_CARD_POS, pos);
        e.commit();
        // The first element is the quote text and the second is the author.
        String[] quote = Util.getItemFromDb(db, pos);
        mTvFact.setText(quote[0]);
        mTvAuthor.setText(quote[1]);

        // Re-syncs the checkbox, because the flipper reuses the same widgets for each new quote.
        if (FavoritesManager.FAVORITES.containsKey(quote[0])) {
            mCbFavorite.setChecked(true);
        } else {
            mCbFavorite.setChecked(false);
        }
    }

}
