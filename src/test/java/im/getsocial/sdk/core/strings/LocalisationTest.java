/*
 * Checks how Localisation maps a user language code to a stored code and a strings class. A region
 * is dropped (de-AT gives de), Chinese regions map to a script form (zh-TW gives zh-Hant, zh-CN
 * gives zh-Hans), and an unsupported code falls back to en. Further tests cover choosing a
 * translation from a JSON map keyed by language and check that the English strings leave no field
 * empty.
 */
package im.getsocial.sdk.core.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalisationTest {

    /**
     * Sets the code and then reads back both results. assertSame on the Class requires that exact
     * class, not a subclass.
     */
    private static void assertLanguage(String userCode, String expectedCode, Class<?> expectedClass) {
        Localisation.setUserLanguageCode(userCode);
        assertEquals(expectedCode, Localisation.getUserLanguageCode());
        assertSame(expectedClass, Localisation.getLanguageStrings().getClass());
    }

    @Test
    public void userCodePicksItsLanguageOrFallsBack() {
        assertLanguage("da", "da", da.class);
        assertLanguage("de-AT", "de", de.class);
        assertLanguage("zh-TW", "zh-Hant", zhHant.class);
        assertLanguage("zh-CN", "zh-Hans", zhHans.class);
        assertLanguage("pl-PL", "en", en.class);
    }

    @Test
    public void localisedStringFollowsTheUserLanguage() {
        String text = "{\"da\":\"Hej\",\"de\":\"Hallo\",\"en\":\"Hi\"}";
        Localisation.setUserLanguageCode("de-CH");
        // de-CH is reduced to de, so the "de" entry is chosen.
        assertEquals("Hallo", Localisation.getLocalisedString(text));
        Localisation.setUserLanguageCode("fr");
        // The map has no "fr" entry, so the English text is expected. Text that is not such a JSON
        // map comes back unchanged.
        assertEquals("Hi", Localisation.getLocalisedString(text));
        assertEquals("plain text", Localisation.getLocalisedString("plain text"));
    }

    @Test
    public void englishSetsEveryField() throws IllegalAccessException {
        LanguageStrings english = new en();
        // getFields lists only public fields, inherited ones included. Each field is cast to
        // String, and its name is the assert message so a failure names the empty field.
        for (Field field : LanguageStrings.class.getFields()) {
            assertFalse(field.getName(), ((String) field.get(english)).isEmpty());
        }
    }
}
