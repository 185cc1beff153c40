package com.mitaria.quotes.daily;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a device would: Main, a tap on "Quotes", then the cards screen from the
 * intent that Main fired. Prints the shown quote and saves target/cards.png.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.getListView().performItemClick(null, 0, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        CardsActivity cards = Robolectric.buildActivity(CardsActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        TextView quote = cards.findViewById(R.id.sonnet);
        TextView author = cards.findViewById(R.id.title);
        System.out.println(quote.getText() + " - " + author.getText());

        View screen = cards.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/cards.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
