/*
 * Starts the app logged out and checks that it lands on a login screen that is not finishing,
 * saving PNG screenshots of the main and login activities on the way. Native graphics mode makes
 * Robolectric really render the views into the bitmap, so the images show the drawn screens.
 */
package com.mimevan.cashapps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn test -Dtest=StartTest` runs the app in its host and saves a screenshot of each
 * screen it shows under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

	@Test
	public void loggedOutStartOpensTheLoginScreen() throws Exception {
		LoginActivity login = startApp();
		screenshot(main.get(), "main");
		screenshot(login, "login");
		assertNotNull(login.findViewById(R.id.register_button));
		assertFalse(login.isFinishing());
	}

	/**
	 * Draws the decor view into an ARGB_8888 bitmap of its laid-out size and writes it to
	 * target/screens as the given name plus .png, creating the folder if needed. A view that is
	 * not laid out yet has zero width, and createBitmap throws on that.
	 */
	static void screenshot(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			// PNG is lossless, so the quality argument 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
