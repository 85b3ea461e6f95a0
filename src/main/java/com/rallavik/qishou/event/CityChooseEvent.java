/*
 * Value holder for a province, city and area taken from AggregateEntity's nested types, plus an
 * optional address string. The getters and setters only read and write those four fields.
 */
package com.rallavik.qishou.event;

import com.rallavik.qishou.data.entity.main.AggregateEntity;

public class CityChooseEvent {
    private String address;
    private AggregateEntity.Aggregate province;

    /**
     * Leaves address null; use the four-argument form or setAddress to attach one.
     */
    public CityChooseEvent(AggregateEntity.Aggregate province, AggregateEntity.Aggregate.City city, AggregateEntity.Aggregate.City.Area area) {
        this.province = province;
        this.city = city;
        this.area = area;
    }

    public CityChooseEvent(AggregateEntity.Aggregate province, AggregateEntity.Aggregate.City city, AggregateEntity.Aggregate.City.Area area, String address) {
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public AggregateEntity.Aggregate getProvince() {
        return province;
    }

    public void setProvince(AggregateEntity.Aggregate province) {
        this.province = province;
    }

    public AggregateEntity.Aggregate.City getCity() {
        return city;
    }

    public void setCity(AggregateEntity.Aggregate.City city) {
        this.city = city;
    }

    public AggregateEntity.Aggregate.City.Area getArea() {
        return area;
    }

    public void setArea(AggregateEntity.Aggregate.City.Area area) {
        this.area = area;
    }

    /**
     * Set by both constructors; nothing here rejects null for city or area.
     */
    private AggregateEntity.Aggregate.City city;
    private AggregateEntity.Aggregate.City.Area area;

}
