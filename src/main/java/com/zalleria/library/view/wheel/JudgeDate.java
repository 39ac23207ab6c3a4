/*
 * Static date helpers built on SimpleDateFormat and Calendar, mostly for the yyyy-MM-dd HH:mm text
 * format, using the default time zone and the current clock. They cover strict date validation,
 * weeks that start on Monday, and two checks that turn the gap between a target time and now into
 * numeric status codes. They also format durations as Chinese hour, minute and second text. Most
 * methods create their own formatter and calendar on each call. Only dayForWeek writes the shared
 * static formatter, and only getNextSunday touches the instance counter. The Monday-based helpers
 * rely on getMondayPlus, and justAirDateMiddle relies on isInDate and returnDate.
 */
package com.zalleria.library.view.wheel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 判断时间格式是否正确
 */
public class JudgeDate {
	private JudgeDate judgeDate;
	/**
	 * Shared formatter that dayForWeek replaces on every call; no other method here reads it.
	 */
	private static SimpleDateFormat format;
	/**
	 * Pattern behind most parsing and formatting here; isInDate relies on its fixed layout, with
	 * hours at characters 11 and 12 and minutes at 14 and 15.
	 */
	public static final String strDateFomat="yyyy-MM-dd HH:mm";
	/**
	 * Date-only pattern whose trailing space stays in every string formatted with it, such as the
	 * getNextMondayBuinessNoHour result.
	 */
	public static final String strDayDateFomat="yyyy-MM-dd ";
	private JudgeDate(){};
	/**
	 * Creates a JudgeDate on the first call and returns that same object from this instance's
	 * field afterwards.
	 */
	public  JudgeDate getJudgeDateInstance(){
		if(judgeDate==null){
			judgeDate=new JudgeDate();
		}
		return judgeDate;
	}
	/**
	 *  getNextSunday 的调用次数
	 */
	int weeks = 0;
	
	 /**
	     * 判断日期是否有效,包括闰年的情况
	     * 
	     * @param date
	     *            日期字符串
	     * @param strFormat
	     *            日期格式
	     * @return
	     */
	    public static boolean isDate(String date,String strFormat) {
	    	
	    	// Null is rejected here; an empty string passes this check and is rejected when the
	    	// parse fails.
	    	if(isNull(date))
	    		return false;
	        SimpleDateFormat formatter = new SimpleDateFormat(strFormat);
	        // Strict parsing makes out-of-range fields such as month 13 or February 30 fail
	        // instead of rolling over, which is how leap years are checked.
	        formatter.setLenient(false);
	        try {
	            Date d = formatter.parse(date);
	            formatter.format(d);
	        } catch (Exception e) {
	            return false;
	        }
	        return true;
	    }
	    /**
	     * 判断日期所在的星期
	     * @param date
	     * @return
	     * @throws Exception
	     */
	    public static int dayForWeek(String date,String format1) throws Exception {
	        // Replaces the shared static formatter on each call; a parse failure reaches the
	        // caller as an exception.
	        format = new SimpleDateFormat(format1);
	        Calendar c = Calendar.getInstance();
	        c.setTime(format.parse(date));
	        int dayForWeek = 0;
	        // Calendar counts Sunday as 1 and Saturday as 7; this maps Monday to 1 through
	        // Saturday to 6 and Sunday to 7, so Wednesday (4) becomes 3.
	        dayForWeek = c.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY?7:c.get(Calendar.DAY_OF_WEEK)-1;
	        return dayForWeek;
	    }
	    
	    //设置一周从周一开始  （1-7）
	    public static int getWeekOfYear(Date date) {
	        Calendar c = new GregorianCalendar();
	        c.setFirstDayOfWeek(Calendar.MONDAY);
	        // With Monday-first weeks and seven minimal days, week 1 is the first full Monday to
	        // Sunday week, so January days before the first Monday count in the previous year's
	        // last week.
	        c.setMinimalDaysInFirstWeek(7);
	        c.setTime(date);
	        return c.get(Calendar.WEEK_OF_YEAR);
	    }

	    
	    public static int getMaxWeekNumOfYear(int year) {
	        Calendar c = new GregorianCalendar();
	        // Under these week rules December 31 can never fall in the next year's week 1, so its
	        // week number is the count of weeks in the year.
	        c.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
	        return getWeekOfYear(c.getTime());
	    }
	    /**
	     * 获取某年某周的第一天(周一为一周的第一天)
	     * 
	     * @param weekOffset
	     *            从该年1月1日起的周偏移量
	     * @return Date
	     */
	    public static Date getFirstDayOfWeek(int year, int weekOffset) {
	        Calendar c = new GregorianCalendar();
	        c.set(Calendar.YEAR, year);
	        c.set(Calendar.MONTH, Calendar.JANUARY);
	        c.set(Calendar.DATE, 1);
	        Calendar cal = (GregorianCalendar) c.clone();
	        // Jan 1 plus weekOffset weeks, keeping the current time of day; the Monday found can
	        // fall in the previous year, e.g. offset 0 with Jan 1 on a Thursday gives the Monday
	        // three days earlier.
	        cal.add(Calendar.DATE, weekOffset * 7);
	        return getFirstDayOfWeek(cal.getTime());
	    }
	    
	    /**
	     * 
	     * 获取某年某周的最后一天(周日为一周的最后一天)
	     * 
	     * @param weekOffset
	     * @return Date
	     */
	    public static Date getLastDayOfWeek(int year, int weekOffset) {
	        Calendar c = new GregorianCalendar();
	        c.set(Calendar.YEAR, year);
	        c.set(Calendar.MONTH, Calendar.JANUARY);
	        c.set(Calendar.DATE, 1);
	        Calendar cal = (GregorianCalendar) c.clone();
	        // Same shift as the Monday variant, then resolved to the Sunday that ends that week.
	        cal.add(Calendar.DATE, weekOffset * 7);
	        return getLastDayOfWeek(cal.getTime());
	    }
	    
	    /**
	     * 获得指定日期所在周的第一天
	     * 修改一周的第一天为周一
	     * @return Date
	     */
	    public static Date getFirstDayOfWeek(Date date) {
	        Calendar c = new GregorianCalendar();
	        c.setFirstDayOfWeek(Calendar.MONDAY);
	        //指定一周的第一天为周一
	        c.setTime(date);
	        // With Monday as the first day, a Sunday input moves back six days to its Monday
	        // rather than forward, and the input's time of day is kept.
	        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek()); //得到当前日期所在周的第一天
	        return c.getTime();
	    }

	    /**
	     * 获得指定日期所在周的最后一天(第一天+6)
	     * 
	     * @return Date
	     */
	    public static Date getLastDayOfWeek(Date date) {
	        Calendar c = new GregorianCalendar();
	        c.setFirstDayOfWeek(Calendar.MONDAY);
	        c.setTime(date);
	        // MONDAY is 2, so the field becomes 8, which lenient Calendar resolves as six days
	        // after that week's Monday, i.e. its Sunday.
	        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek() + 6);
	        return c.getTime();
	    }

	    /**
	     * 当前日期所在周的第一天
	     * 
	     * @return Date
	     */
	    public static Date getFirstDayOfWeek() {
	        Calendar c = new GregorianCalendar();
	        c.setFirstDayOfWeek(Calendar.MONDAY);
	        // Same as the Date overload but for the current moment, keeping the current time of
	        // day.
	        c.setTime(new Date());
	        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek()); //得到当前日期所在周的第一天
	        return c.getTime();
	    }

	    /**
	     * 当前日期所在周的最后一天
	     * 
	     * @return Date
	     */
	    public static Date getLastDayOfWeek() {
	        Calendar c = new GregorianCalendar();
	        c.setFirstDayOfWeek(Calendar.MONDAY);
	        c.setTime(new Date());
	        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek() + 6);
	        return c.getTime();
	    }

	    /**
	     * 把日期字串按给定格式转换成毫秒数字串
	     * 
	     * @param logicDate
	     *            日期字串
	     * @param strFomat
	     *            日期格式
	     * @return 毫秒数字串,解析失败返回空串
	     */
	    public static String getWeekRentalDate(String logicDate,String strFomat)
	    {
	        // Delegates unchanged; the empty string on failure comes from getTransTime.
	        return getTransTime(logicDate,strFomat);
	    }

	    public static String getTransTime(String str,String strDateFomat)
	    {
	        DateFormat formatter = new SimpleDateFormat(strDateFomat);
	        String t = "";
	        try
	        {
	            // The result is milliseconds since the epoch in the default time zone; any
	            // exception while parsing yields an empty string instead of reaching the caller.
	            Date date = formatter.parse(str);
	            t = String.valueOf(date.getTime());
	        }
	        catch(Exception e)
	        {
	            return "";
	        }
	        return t;
	    }
	    public static String getTimeStr(long l)
	    {
	        DateFormat formatter = new SimpleDateFormat(strDateFomat); // 格式化年月日时分
	        Date date = new Date();
	        // Formats epoch milliseconds as yyyy-MM-dd HH:mm in the default time zone, dropping
	        // seconds.
	        date.setTime(l);
	        return formatter.format(date);
	    }

	    /**
	     * 判断一周租期日期是否属于一个周期
	     * 
	     * @param date
	     * @return 1:还有1-7天 2:已到时间或不足1天 3:超过7天 -1:解析失败
	     */
	    public static int justWeekRentalDateMiddle(String date)
	    {
	        DateFormat formatter = new SimpleDateFormat(strDateFomat); // 格式化年月日时分
	        long day = -1;
	        try
	        {
	            Date now = Calendar.getInstance().getTime();
	            // A target at or before now returns 2 at once; otherwise the gap is cut to whole
	            // days, so 36 hours gives 1 (code 1), 10 hours gives 0 (code 2) and 8.5 days gives
	            // 8 (code 3).
	            Date targetDate = formatter.parse(date);
	            
	            /**判断是否已过期 或 刚好现在时间*/
	            if(targetDate.getTime() - now.getTime() <=  0)
	                return 2;
	            // 算出有几天
	            day = (targetDate.getTime() - now.getTime())  / (24 * 60 * 60 * 1000);  
	        }
	        catch (Exception e)
	        {   
	            // Any parse failure returns -1.
	            return -1;
	        }
	        //还有1-7天
	        if (day >= 1 && day <= 7)
	            return 1;
	        else if (day >= 0 && day <= 1)
	            return 2;
	        else
	            return 3;
	    }
	    /**
	     * 
	     * @param date
	     * @return
	     */
	    public static int justAirDateMiddle(String date)
	    {
	        DateFormat formatter = new SimpleDateFormat(strDateFomat); // 格式化年月日时分

	        try
	        {
	            Date now = Calendar.getInstance().getTime();
	            // day holds whole hours to the target, truncated; a past target gives zero or a
	            // negative count and goes through the branches below like a near one.
	            Date targetDate = formatter.parse(date);
	            // 相差的小时数
	            long day = (targetDate.getTime() - now.getTime()) / (60 * 60 * 1000);  
	            //大于1周
	            if(day>168)
	                return 3;
	            // The two windows overlap at 09:00 and this earlier check wins, so a 09:00 target
	            // follows the morning rules.
	            if(isInDate(targetDate,"00:00","09:00"))
	            {
	                // Eight or more hours ahead returns 1; otherwise the result depends on whether
	                // now has passed 16:00 yesterday.
	                if(day>=8)//未到时间
	                    return 1;
	                else//还在订单配车时间
	                {    
	                    // 取前一天固定时间
	                    DateFormat format = new SimpleDateFormat("16:00");
	                    Date dt = new Date();
	                    String returnDate = returnDate(-1,"yyyy-MM-dd ");// 前一天
	                    // A pattern without letters formats as literal text, so "16:00" yields
	                    // 16:00 and this string, yesterday's date plus 16:00, formats now into
	                    // itself; parsing that gives yesterday at 16:00.
	                    returnDate += format.format(dt);
	                    SimpleDateFormat dtFormat = new SimpleDateFormat(
	                            returnDate);
	                    Date nowTime = formatter.parse(dtFormat.format(now));
	                    if(now.getTime()>=nowTime.getTime())
	                        return 4;// 配车后下订单
	                    else
	                        return 1;
	                }
	            }
	            else if(isInDate(targetDate,"09:00","18:00"))
	            {
	                // Inside 09:00 to 18:00, two or more hours ahead returns 1 and less returns 2.
	                if(day>=2)//未到时间
	                    return 1;
	                else
	                    return 2;
	            }
	            else
	            {
	                //当天固定时间
	                DateFormat format = new SimpleDateFormat("16:00");
	                // Targets from 18:01 to 23:59 land here; yyyy-MM-dd stays a real pattern and
	                // 16:00 stays literal, so nowTime is today at 16:00, and now at or past it
	                // returns 5, otherwise 1.
	                String returnDate = "yyyy-MM-dd " + format.format(new Date());
	                SimpleDateFormat dtFormat = new SimpleDateFormat(returnDate);
	                Date nowTime = formatter.parse(dtFormat.format(now));
	                if(now.getTime()>=nowTime.getTime())
	                    return 5;//配车后下订单
	                else
	                    return 1;
	            }

	        }
	        catch (Exception e)
	        {
	            // Returns -1 when the target or a built string fails to parse.
	            return -1;
	        }
	    }

	    public static boolean isInDate(Date dateToValidate, String minDate,
	                                   String maxDate)
	    {
	        DateFormat formatter = new SimpleDateFormat(strDateFomat); // 格式化年月日时分

	        String strDate = formatter.format(dateToValidate);
	        
	        // Hours and minutes are cut from fixed positions of the yyyy-MM-dd HH:mm text; minDate
	        // and maxDate must be HH:mm with two-digit fields, or substring and parseInt throw.
	        int dateToValidateH = Integer.parseInt(strDate.substring(11, 13));// 取配送时间小时
	        int dateToValidateM = Integer.parseInt(strDate.substring(14, 16));// 取配送时间分钟
	        
	        int minDateH = Integer.parseInt(minDate.substring(0, 2));
	        int minDateM = Integer.parseInt(minDate.substring(3, 5));
	        
	        int maxDateH = Integer.parseInt(maxDate.substring(0, 2));
	        int maxDateM = Integer.parseInt(maxDate.substring(3, 5));

	        // The lower bound compares hours only, while the upper bound is inclusive to the
	        // minute: with 09:00 to 18:00, 09:45 and 18:00 pass but 18:01 and 08:59 fail.
	        if (dateToValidateH >= minDateH && dateToValidateH <= maxDateH)
	            if (dateToValidateH == maxDateH)
	            {
	                if (dateToValidateM <= maxDateM)
	                    return true;
	                else
	                    return false;
	            }
	            else
	                return true;
	        else
	            return false;
	    }
	    
	    /**
	     * @param day 相对天数
	     * @param strFormat 需要的时间格式
	     * @return
	     */
	    public static String returnDate(int day,String strFormat)
	    {
	        Calendar c = java.util.Calendar.getInstance();
	        // Shifts the current moment by day days, keeping the time of day, then formats it with
	        // the given pattern; a negative day goes back.
	        c.add(Calendar.DATE, day);

	        Date dt2 = c.getTime();

	        SimpleDateFormat sdf = new SimpleDateFormat (strFormat);

	        return sdf.format(dt2);
	    }
	    /**
	     * 获取相对今天 date 天的日期
	     * 只获取 年-月-日 时:分
	     * @return
	     */
	    public static String getNextMonday(int date)
	    {
	    	
	        Calendar calendar = Calendar.getInstance();
	        calendar.add(Calendar.DATE, date);
	        GregorianCalendar cal = new GregorianCalendar();
	        // cal starts at the current moment and only year, month and day are replaced, so the
	        // result keeps the current hour and minute; no weekday snapping happens here.
	        cal.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
	        
	        Date dt2 = cal.getTime();
	        SimpleDateFormat sdf = new SimpleDateFormat(strDateFomat);

	        String BSFADATE = sdf.format(dt2);
	        
	        return BSFADATE;
	    }

	    /**
	     * 获取下周一 时间 或 隔n周的周一时间
	     * 时:默认配车时间 09:00
	     * date :相对今天的天数
	     * @return
	     */
	    public static String getNextMondayBuiness(int date)
	    {
	    	int y = getMondayPlus(); //固定位周一  针对每周租金
	        
	        Calendar calendar = Calendar.getInstance();
	        calendar.add(Calendar.DATE, date);
	        GregorianCalendar cal = new GregorianCalendar();
	        cal.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
	        
	        // y comes from today's weekday, not the shifted date, so the result is this week's
	        // Monday moved by date days; with date 7 it is next week's Monday.
	        cal.add(Calendar.DATE, y); 
	        Date dt2 = cal.getTime();
	        DateFormat format = new SimpleDateFormat("09:00");
	        // 09:00 has no pattern letters, so the pattern becomes yyyy-MM-dd 09:00 and every
	        // result shows 09:00 whatever the time held in cal.
	        String BSFADATE1 = "yyyy-MM-dd " + format.format(new Date());
	        SimpleDateFormat sdf1 = new SimpleDateFormat(BSFADATE1);
	        return sdf1.format(dt2);
	    }
	    
	    /**
	     * 获取下周一 时间 或 隔n周的周一时间
	     * 只到 年-月-日
	     * date :相对今天的天数
	     * @return
	     */
	    public static String getNextMondayBuinessNoHour(int date)
	    {
	    	int y = getMondayPlus(); //固定位周一  针对每周租金
	        
	        Calendar calendar = Calendar.getInstance();
	        calendar.add(Calendar.DATE, date);
	        GregorianCalendar cal = new GregorianCalendar();
	        cal.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
	        
	        cal.add(Calendar.DATE, y); 
	        Date dt2 = cal.getTime();
	      
	       SimpleDateFormat sdf1 = new SimpleDateFormat(strDayDateFomat);
	        return sdf1.format(dt2);
	    }
	    /**
	     * 获取下周五 时间 或 隔n周的周五时间
	     * 只到 年-月-日
	     * date :相对今天的天数
	     * @return
	     */
	    public static String getNextFiveBuiness(int date)
	    {
	    	int y = getMondayPlus(); //固定位周一  针对每周租金
	        
	        Calendar calendar = Calendar.getInstance();
	        calendar.add(Calendar.DATE, date);
	        GregorianCalendar cal = new GregorianCalendar();
	        cal.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
	        
	        // Four days past this week's Monday is its Friday; with date 7 it is next week's
	        // Friday.
	        cal.add(Calendar.DATE, y+4); 
	        Date dt2 = cal.getTime();
	        return new SimpleDateFormat(strDayDateFomat).format(dt2);
	    }
	    /**
	     * 取今天到本周一的天数差
	     * @return
	     */
		public static int getMondayPlus()
	    {
	        Calendar cd = Calendar.getInstance();
	        // 获得今天是一周的第几天，星期日是第一天，星期一是第二天......
	        int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK);
	        if (dayOfWeek == 1)
	        {
	            return -6;
	        }
	        else
	        {
	            // Monday (2) gives 0 and Saturday (7) gives -5; Sunday is handled apart because 2
	            // - 1 would point to the next day instead of six days back.
	            return 2 - dayOfWeek;
	        }

	    }
	    
	    /**
	     * 获取相对今天 date 天之后再加6天的日期
	     * 只到 年-月-日 时:分
	     * @return
	     */
	    public String getNextSunday(int date)
	    {
	        // Counts calls on this instance only; nothing in this class reads the count.
	        weeks++;

	        GregorianCalendar cal = new GregorianCalendar();

	        Calendar calendar = Calendar.getInstance();
	        calendar.add(Calendar.DATE, date);

	        // Writes the shifted date to standard output on every call.
	        System.out.println("==" + calendar.getTime());
	        cal.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
	                calendar.get(Calendar.DATE));
	        // Six days after the shifted date, keeping the current hour and minute; there is no
	        // weekday snapping, so it is a Sunday only when the shifted date is a Monday.
	        cal.add(Calendar.DATE, 6 );
	        Date dt2 = cal.getTime();
	        SimpleDateFormat sdf = new SimpleDateFormat(strDateFomat);

	        String BSFADATE = sdf.format(dt2);

	        return BSFADATE;
	    }
	    /**
	     * 秒数转换成 时分字符串
	     * @param minutes 秒数
	     * @return
	     */
	    public static String getDuration(int minutes)
	    {
	        // The argument is divided by 60 into whole minutes, dropping the remainder: 3725 gives
	        // 62, printed as 1小时2分钟, and 59 prints 0分钟.
	        int mm = minutes/60;
	        
	        String dm = Integer.toString(mm);
	        if(mm <60)
	        {

	            return dm + "分钟";
	        }
	        else
	        {
	            return Integer.toString(mm / 60) + "小时" + Integer.toString(mm % 60)+ "分钟";
	        }
	    }
	    /**
	     * 毫秒数转换成 时分字符串
	     * @param millon
	     * @return
	     */
	    public static String getDurationLong(long millon)
	    {
	        // 5,400,000 ms is 90 minutes, giving 1小时30分钟; leftover seconds are dropped.
	        long mm = millon/1000/60;
	        
	        String dm = Integer.toString((int)mm);
	        if(mm <60)
	        {

	            return dm + "分钟";
	        }
	        else
	        {
	            long dh = mm / 60 ;
	            mm=mm%60;
	            return Integer.toString((int)dh) + "小时" + Integer.toString((int)mm)+ "分钟";
	        }
	    }
	    
	    /**
	     * 毫秒数转换成 时分秒字符串
	     * @param millon
	     * @return
	     */
	    public static String getDurationLongHourMinuteMillon(long millon)
	    {
	       // 3,725,000 ms gives 3725 s, 62 min and 1 h, printed as 1小时2分钟5秒; under one hour,
	       // 125,000 ms prints 2分钟5秒.
	       long millon1 = millon/1000;//秒数
	       long hourMinute = millon1/60;//总分钟数
	       long hour = hourMinute/60;//有多少小时整数 
	       
	       //秒
	       millon1 = millon1%60;
	       //分钟
	       hourMinute  = (hourMinute%60);
	        if(hour <1)
	        {

	            return  Integer.toString((int)hourMinute)+ "分钟" + Integer.toString((int)millon1) + "秒";
	        }
	        else
	        {
	           return Integer.toString((int)hour) + "小时" + Integer.toString((int)hourMinute)+ "分钟" +Integer.toString((int)millon1) + "秒";
	        }
	    }
	    
	    
	    /**
	     * 毫秒数转换成 时分字符串
	     * @param millon
	     * @return
	     */
	    public static String getDurationLongHourMinute(long millon)
	    {
	        // Output matches getDurationLong; below 60 minutes the remainder equals the total.
	        long mm = millon/1000/60;
	        
	        if(mm <60)
	        {

	            return Integer.toString((int)(mm%60))+ "分钟";
	        }
	        else
	        {
	            long dh = mm / 60 ;
	            mm=mm%60;
	            return Integer.toString((int)dh) + "小时" + Integer.toString((int)mm)+ "分钟";
	        }
	    }
	    
	    
	    /**
	     * Only null counts; an empty or blank string returns false.
	     */
	    public static boolean isNull(String str) {
			if (str == null) {
				return true;
			}

			return false;
		}

}
