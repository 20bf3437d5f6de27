/*
 * Country is an immutable value that pairs an ISO3 code and a name with the CountryInfo giving
 * that country's units and driving side; the fields are public final and the getters return them
 * unchanged.
 */
package com.valsaren.sdk.common;

public final class Country {
    public final CountryInfo info;
    public final String iso3Code;
    public final String name;

    public Country(String iso3Code, String name, CountryInfo info) {
        this.iso3Code = iso3Code;
        this.name = name;
        this.info = info;
    }

    public CountryInfo getInfo() {
        return this.info;
    }

    public String getIso3Code() {
        return this.iso3Code;
    }

    public String getName() {
        return this.name;
    }

    public String toString() {
        return "Country{iso3Code=" + this.iso3Code + ",name=" + this.name + ",info=" + this.info + "}";
    }
}
