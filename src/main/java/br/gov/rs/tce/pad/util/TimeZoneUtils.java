/*
 * Changes the JVM's default time zone at run time. The user.timezone property is set first; then
 * the cached zone data and the default TimeZone are cleared, so later lookups rebuild them from
 * that property.
 */
package br.gov.rs.tce.pad.util;

import java.lang.reflect.Field;
import java.util.TimeZone;

import sun.util.calendar.ZoneInfoFile;

public class TimeZoneUtils {
	public static final String SYSTEM_TIMEZONE_PROPERTY = "user.timezone";	
	public static final String AMERICA_SAO_PAULO_TIMEZONE_ID = "America/Sao_Paulo";

	public static void setSystemTimeSone(String timeZone) {
		// A null argument selects America/Sao_Paulo.
		if (timeZone == null)
			System.setProperty(SYSTEM_TIMEZONE_PROPERTY, AMERICA_SAO_PAULO_TIMEZONE_ID );
		else
			System.setProperty(SYSTEM_TIMEZONE_PROPERTY, timeZone );
	}

	public static String getSystemTimeZone() {
		return System.getProperty(SYSTEM_TIMEZONE_PROPERTY);
	}

	public static void resetJavaTimeZone() {
	  // sun/util/calendar/ZoneInfoFile.zoneInfoObjects will be null after call 
		try {
		  // Reflection clears the static zone cache of ZoneInfoFile; if this field does not exist,
		  // a message is printed and setDefault(null) is skipped.
		  Field field = ZoneInfoFile.class.getDeclaredField("zoneInfoObjects");
		  field.setAccessible(true);
		  field.set(null, null);
		  
		  TimeZone.setDefault(null);
		  
		} catch (SecurityException e)
		{
			e.printStackTrace();
		} catch (NoSuchFieldException e)
		{
			System.out.println( "TimeZoneUtils: NSFE: " + e ); 
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessError e)
		{
			e.printStackTrace();
		}
	}

	public static void resetJavaTimeZoneToZone(String timeZone) {
		setSystemTimeSone( timeZone );
		resetJavaTimeZone();
	}
	
	
}
