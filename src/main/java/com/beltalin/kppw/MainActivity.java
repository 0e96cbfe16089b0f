/*
 * Prepares local state at launch. The user-mode row is created on the calling thread. A background
 * thread then fills the region table through CityDP.getCity only when that table is empty, and
 * afterwards calls UserDP.ReLogin.
 */
package com.beltalin.kppw;

import android.app.Activity;
import android.os.Bundle;

import com.beltalin.kppw.bean.CityBean;
import com.beltalin.kppw.bean.UserType;
import com.beltalin.kppw.dataprocess.CityDP;
import com.beltalin.kppw.dataprocess.UserDP;
import com.beltalin.kppw.utils.ConfigInc;

import net.tsz.afinal.FinalDb;

/**
 * 启动页：保证用户模式记录存在，后台同步地区表并重新登录已保存的账号
 */
public class MainActivity extends Activity {
    /** 启动时的后台任务 */
    Thread work;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FinalDb db = ConfigInc.getCreateDB(this);
        // Saving only when the table is empty keeps relaunches from adding another default row.
        if (db.findAll(UserType.class).isEmpty()) {
            db.save(new UserType());
        }
        // The thread uses the db captured above. getCity runs to completion before ReLogin starts.
        work = new Thread(new Runnable() {
            @Override
            public void run() {
                if (db.findAll(CityBean.class).isEmpty()) {
                    CityDP.getCity(MainActivity.this);
                }
                UserDP.ReLogin(MainActivity.this);
            }
        });
        work.start();
    }
}
