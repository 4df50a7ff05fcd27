/*
 * Supplies the option lists for a day, hour and minute picker through one shared instance, and
 * maps a chosen hour or minute string back to its position. Each getter builds a fresh list and
 * stores it in a field, and the index methods search those stored lists, so getHours or getMinutes
 * must run before indexHours or indexMinutes.
 */
package net.selnolin.iyunbeispeed.helper;

import java.util.ArrayList;
import java.util.List;

public class TimeSelectHelper {



    public static TimeSelectHelper getInstance() {

        return SingleTimeSelect.timeHelper;
    }

    private static class SingleTimeSelect {
        private static final TimeSelectHelper timeHelper = new TimeSelectHelper();
    }

    private List<String> mDays;
    public List<String> getDay(){
        mDays = new ArrayList<>();
        mDays.add("今天");
        mDays.add("明天");
        mDays.add("后天");
        return mDays;
    }


    private List<String> mOptionsMinutes;
    public List<String> getMinutes(){
        mOptionsMinutes = new ArrayList<>();
        // Two-digit strings 00 to 59, so index i holds the text for minute i.
        for (int i=0;i<60;i++){
            if (i<10){
                mOptionsMinutes.add("0" + i);
            }else {
                mOptionsMinutes.add(i +"");
            }
        }
        return mOptionsMinutes;
    }

    private List<String> mOptionsHours;
    public List<String> getHours(){
        mOptionsHours = new ArrayList<>();
        for (int i=0;i<24;i++){
            if (i<10){
                mOptionsHours.add("0" + i);
            }else {
                mOptionsHours.add(i+"");
            }
        }
        return mOptionsHours;
    }

    public int indexMinutes(String minute){
        int val = -1;
        // Scans the list from the last getMinutes call and needs the padded form: "05" gives 5,
        // while "5" gives -1.
        for (int i=0;i<mOptionsMinutes.size();i++){
            if (mOptionsMinutes.get(i).equals(minute))
                val=i;
        }
        return val;
    }




    public int indexHours(String hour){
        int val = -1;
        // Same lookup on the hour list: "09" gives 9, and anything outside 00 to 23 gives -1.
        for (int i=0;i<mOptionsHours.size();i++){
            if (mOptionsHours.get(i).equals(hour))
                val=i;
        }
        return val;
    }



}
