/*
 * Checks that LocalHtmlProvider, registered through the manifest, serves a file named by the
 * absolute path appended to CONTENT_URI, and refuses to open that URI for writing.
 */
package com.telnovia.mobile.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LocalHtmlProviderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void servesTheLocalFileReadOnly() throws Exception {
		File page = folder.newFile("help.html");
		Files.write(page.toPath(), "<html>帮助</html>".getBytes(StandardCharsets.UTF_8));
		// the provider comes from the manifest, under its authority
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// The file's absolute path, which starts with '/', is appended directly after CONTENT_URI
		// to form the URI.
		Uri uri = Uri.parse(LocalHtmlProvider.CONTENT_URI + page.getAbsolutePath());

		InputStream in = resolver.openInputStream(uri);
		byte[] bytes = in.readAllBytes();
		in.close();
		assertEquals("<html>帮助</html>", new String(bytes, StandardCharsets.UTF_8));

		try {
			// Opening for writing must throw FileNotFoundException; reaching fail() means the
			// write was allowed, and the empty catch is the passing path.
			resolver.openOutputStream(uri);
			fail("the provider is read-only");
		} catch (FileNotFoundException expected) {
		}
	}
}
