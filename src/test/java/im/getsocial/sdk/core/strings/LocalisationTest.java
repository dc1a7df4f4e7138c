package im.getsocial.sdk.core.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import im.getsocial.sdk.core.Utilities;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalisationTest {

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
        assertEquals("Hallo", Localisation.getLocalisedString(text));
        Localisation.setUserLanguageCode("fr");
        assertEquals("Hi", Localisation.getLocalisedString(text));
        assertEquals("plain text", Localisation.getLocalisedString("plain text"));
    }

    @Test
    public void everyLanguageFormatsRelativeTimes() {
        long now = 10_000_000_000L;
        for (String code : new String[]{"da", "de", "en", "es", "fr", "it", "nb", "nl", "pt", "ru", "sv", "tr", "is", "ja", "ko", "zh-Hans", "zh-Hant"}) {
            Localisation.setUserLanguageCode(code);
            for (long ago : new long[]{30_000L, 300_000L, 3 * 3_600_000L, 3 * 86_400_000L, 21 * 86_400_000L}) {
                assertFalse(code, Utilities.getRelativeTime(now - ago, now).isEmpty());
            }
        }
    }

    @Test
    public void englishSetsEveryField() throws IllegalAccessException {
        LanguageStrings english = new en();
        for (Field field : LanguageStrings.class.getFields()) {
            assertFalse(field.getName(), ((String) field.get(english)).isEmpty());
        }
    }
}
