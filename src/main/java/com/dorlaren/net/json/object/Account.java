/*
 * Account from a course list reply; year, month and day are read as separate numbers.
 */
package com.dorlaren.net.json.object;

public class Account {
	public int accountId;
	/** yyyyMMdd */
	public String birthdate;
	public int year;
	public int month;
	public int day;
}
