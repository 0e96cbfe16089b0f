/*
 * Exercises IndustryDP and CaseDP: category and skill lists read from the backend, JSON fragments
 * parsed locally, and the skill and case forms sent after login. Several readers return raw JSON
 * text in one field, which a second, request-free method parses, so the tests chain the two calls.
 */
package com.beltalin.kppw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltalin.kppw.dataprocess.CaseDP;
import com.beltalin.kppw.dataprocess.IndustryDP;

import java.util.Map;

import org.junit.Test;

/** Jobs 43 to 45: categories, skills and cases. */
public class SkillTest extends BackendTest {

    @Test
    public void categoriesAreReadAndTheirChildrenParsed() {
        Map big = (Map) IndustryDP.getBigCate(context).get(0);
        assertEquals("设计", big.get("name"));
        // children_task holds the subcategories as JSON text, and getCate parses it without a
        // request.
        assertEquals("标志", ((Map) IndustryDP.getCate((String) big.get("children_task")).get(0)).get("name"));
        assertEquals("插画", ((Map) IndustryDP.getHotCate(context).get(0)).get("name"));
        // getQCode parses the JSON it is given locally and returns the fields as a map, with
        // shop_id as a string.
        Map code = IndustryDP.getQCode("{\"domain\":\"http://shop\",\"shop_id\":\"3\",\"is_open\":\"1\"}");
        assertEquals("3", code.get("shop_id"));
        // A null domain gives an empty map rather than a map that holds nulls.
        assertTrue(IndustryDP.getQCode("{\"domain\":null}").isEmpty());
    }

    @Test
    public void skillsAreListedAndSaved() {
        assertEquals("标志", ((Map) IndustryDP.getSkill(context).get(0)).get("name"));
        // Without a user, secondSkill sends no token and its entries have no isChecked key. After
        // login the token goes along and the entries come back marked.
        assertFalse(((Map) IndustryDP.secondSkill("1", context).get(0)).containsKey("isChecked"));
        assertFalse(sent("user/secondSkill").contains("token"));
        login();
        assertEquals("1", ((Map) IndustryDP.secondSkill("1", context).get(0)).get("isChecked"));
        assertTrue(sent("user/secondSkill").contains("token=tok1"));
        Map all = (Map) IndustryDP.getAllSkill("3", context).get(0);
        assertTrue(sent("user/getAllSkill").contains("shop_id=3"));
        // getAllSkill is overloaded. With a shop id and a context it requests the list. With one
        // string it parses an entry's second_cate JSON.
        assertEquals("1", ((Map) IndustryDP.getAllSkill((String) all.get("second_cate")).get(0)).get("isChecked"));
        // skillSave returns the code, the message and, as the third element, the skill id it was
        // given.
        assertArrayEquals(new String[]{"1000", "保存成功", "2"}, IndustryDP.skillSave("2", "1", context));
        // The flag "1" sends the id as cancel_id and "0" sends it as id, so one method both
        // removes and adds a skill.
        assertTrue(sent("user/skillSave").endsWith("\ntoken=tok1&cancel_id=2"));
        IndustryDP.skillSave("2", "0", context);
        assertTrue(sent("user/skillSave").endsWith("\ntoken=tok1&id=2"));
    }

    @Test
    public void casesAreAddedListedAndShown() throws Exception {
        login();
        // addCase uploads the picture file as multipart together with the title and description,
        // and returns the code and message.
        assertArrayEquals(new String[]{"1000", "添加成功"}, CaseDP.addCase("案例一", "2", "说明", image("case.png"), context));
        String multipart = sent("user/addCase");
        assertTrue(multipart.contains("案例一") && multipart.contains("img case.png") && multipart.contains("说明"));
        assertEquals("案例一", ((Map) CaseDP.getPersonCase(context).get(0)).get("title"));
        assertEquals("案例一", CaseDP.getCaseInfo("1", context).get("title"));
        assertTrue(sent("user/caseInfo").contains("id=1") && sent("user/caseInfo").contains("token=tok1"));
    }
}
