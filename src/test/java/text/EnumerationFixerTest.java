/*
 * Checks EnumerationFixer.fixEnumeration, which compares spoken source text with its polished
 * version and turns enumerations into numbered lines.
 */
package text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EnumerationFixerTest {
    @Test
    public void ordinalSourceTurnsPolishedTextIntoNumberedList() {
        String source = "我说三件事第一是买菜第二是做饭第三是洗碗";
        String polished = "我说三件事：第一，买菜；第二，做饭；第三，洗碗。";
        // The ordinals 第一, 第二 and 第三 become 1., 2. and 3.
        assertEquals("我说三件事\n1. 买菜\n2. 做饭\n3. 洗碗。", EnumerationFixer.fixEnumeration(source, polished));
    }

    @Test
    public void textWithoutEnumerationIsLeftAlone() {
        assertEquals("今天天气不错。", EnumerationFixer.fixEnumeration("今天天气不错", "今天天气不错。"));
    }

    @Test
    public void introWithColonSplitsOnCommas() {
        String fixed = EnumerationFixer.fixEnumeration("水果包括：苹果、香蕉、橘子", "水果包括：苹果、香蕉、橘子");
        assertEquals("水果\n1. 苹果\n2. 香蕉\n3. 橘子", fixed);
        // Passing the fixed output back in as the polished text leaves it unchanged.
        assertEquals(fixed, EnumerationFixer.fixEnumeration("水果包括：苹果、香蕉、橘子", fixed));
    }
}
