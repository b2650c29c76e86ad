/*
 * Starts the app at SplashActivity, follows it to the home screen, prints every visible non-empty
 * text there, and saves a PNG of the whole window. The qualifiers fix the window at 360 by 640 dp
 * so the screenshot has a set size, and native graphics mode lets draw() produce real pixels.
 */
package com.norlanor.productinformation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlanor.productinformation.view.HomeActivity;
import com.norlanor.productinformation.view.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start: the app from SplashActivity on a device with an empty data directory. Prints the
 * screen that opens and the texts of the home screen, and writes a screenshot to target/home.png.
 * Run with: mvn -B test -Dtest=StartExample
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartExample extends AppTestCase {

	@Test
	public void start() throws IOException {
		SplashActivity splash = start(SplashActivity.class, null);
		HomeActivity home = follow(splash, HomeActivity.class);
		System.out.println("Open screen: " + home.getClass().getSimpleName());
		View root = home.getWindow().getDecorView();
		printTexts(root);

		// The decor view has been laid out by now, so its width and height give the bitmap a
		// non-zero size.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/home.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private void printTexts(View view) {
		// Only shown text views with text are printed, so hidden and empty labels are skipped.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		// The loop condition also skips views that are not groups; children are walked depth first
		// in their order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			printTexts(((ViewGroup) view).getChildAt(i));
		}
	}
}
