/*
 * Checks that CityDP.getCity stores all five rows from the reply and that getCityByPid lists the
 * children of a parent id in order, with cid read as an integer and parent 0 having two children.
 */
package com.beltalin.kppw;

import static org.junit.Assert.assertEquals;

import com.beltalin.kppw.bean.CityBean;
import com.beltalin.kppw.dataprocess.CityDP;
import com.beltalin.kppw.utils.ConfigInc;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;

public class CityTest extends BackendTest {

    @Test
    public void getCityStoresEveryProvinceAndCityAndListsChildren() {
        CityDP.getCity(context);
        assertEquals(5, ConfigInc.getCreateDB(context).findAll(CityBean.class).size());
        ArrayList<Map> beijing = CityDP.getCityByPid("1", context);
        assertEquals(2, beijing.size());
        assertEquals(11, beijing.get(0).get("cid"));
        assertEquals("东城", beijing.get(0).get("name"));
        assertEquals("西城", beijing.get(1).get("name"));
        assertEquals(2, CityDP.getCityByPid("0", context).size());
    }
}
