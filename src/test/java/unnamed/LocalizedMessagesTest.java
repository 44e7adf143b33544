/*
 * Checks that LocalizedMessages fills numbered placeholders from a bundle, gives one fallback text
 * for every unknown key and refuses a null bundle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import org.junit.Test;

public class LocalizedMessagesTest {

	private static final ResourceBundle BUNDLE = new ListResourceBundle() {
		@Override
		protected Object[][] getContents() {
			// "three" reverses its arguments, so placeholders are filled by index, not by the
			// order they appear in.
			return new Object[][] { { "one", "Got {0}" }, { "file", "File {0} of {1}" }, { "three", "{2}-{1}-{0}" } };
		}
	};

	@Test
	public void fillsPlaceholdersInOrder() {
		LocalizedMessages messages = new LocalizedMessages(BUNDLE);

		assertEquals("Got x", messages.format("one", "x"));
		// The integers 2 and 5 must render as plain digits.
		assertEquals("File 2 of 5", messages.format("file", 2, 5));
		assertEquals("c-b-a", messages.format("three", new Object[] { "a", "b", "c" }));
	}

	@Test
	public void unknownKeyGetsFallbackText() {
		LocalizedMessages messages = new LocalizedMessages(BUNDLE);

		String fallback = messages.getString("missing");
		assertNotNull(fallback);
		// Two different unknown keys must give the same non-null text.
		assertEquals(fallback, messages.getString("also-missing"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesNullBundle() {
		new LocalizedMessages((ResourceBundle) null);
	}
}
