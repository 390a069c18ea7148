package com.melnelin.qcf.mjhz.cutpic.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A template; each item keeps the records of its edits, newest last.
 */
public class TemBean {

    public static class ItemsBean {
        private List<ActivityRecordBean> activityRecordBeans = new ArrayList<>();

        public List<ActivityRecordBean> getActivityRecordBeans() {
            return activityRecordBeans;
        }
    }
}
