/*
 * Holds one stored record, mapped by ORMLite field by field to a table row. MainActivity reads
 * date, distance, money and oilAmount to order records and compute totals and consumption.
 */
package com.dalritor.oilwear.dao;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public class OilWearDetail {

	/**
	 * Assigned by the database when the row is inserted.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	/**
	 * Used as the sort key when records are loaded.
	 */
	@DatabaseField
	private Date date;
	
	@DatabaseField
	private Double distance;
	
	@DatabaseField
	private Double price;
	
	@DatabaseField
	private Double money;
	
	@DatabaseField
	private boolean isLightOn;

	@DatabaseField
	private Double oilAmount;
	
	public int getId() {
		return id;
	}
	public Date getDate() {
		return date;
	}
	public Double getDistance() {
		return distance;
	}
	public Double getPrice() {
		return price;
	}
	public Double getMoney() {
		return money;
	}
	public boolean isLightOn() {
		return isLightOn;
	}
	public Double getOilAmount() {
		return oilAmount;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public void setDistance(Double distance) {
		this.distance = distance;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public void setMoney(Double money) {
		this.money = money;
	}
	public void setLightOn(boolean isLightOn) {
		this.isLightOn = isLightOn;
	}
	public void setOilAmount(Double oilAmount) {
		this.oilAmount = oilAmount;
	}
	
}
