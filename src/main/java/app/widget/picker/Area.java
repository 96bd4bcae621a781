/*
 * Describes a serializable address tree: an Area holds province names and Province objects, each
 * Province holds city names and City objects, and each City holds district names. The picker
 * dialog shows a name array on a wheel and takes the child object at the same position from the
 * matching list, so each array and its list must keep the same order and length.
 */
package app.widget.picker;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class Area implements Serializable {
  public String[] province;
  public List<Province> provinces;

  public String[] getProvince() {
    return province;
  }

  public List<Province> getProvinces() {
    return provinces;
  }

  @Override public String toString() {
    return "Area{" +
        "province=" + Arrays.toString(province) +
        ", provinces=" + provinces +
        '}';
  }

  public void setProvince(String[] province) {
    this.province = province;
  }

  public void setProvinces(List<Province> provinces) {
    this.provinces = provinces;
  }

  public static class Province implements Serializable {

    /**
     * City names for the city wheel; position i must name the City at position i of cities.
     */
    public String[] citys;
    public List<City> cities;

    public void setCitys(String[] citys) {
      this.citys = citys;
    }

    public String[] getCitys() {
      return citys;
    }

    @Override public String toString() {
      return "Province{" +
          "citys=" + Arrays.toString(citys) +
          ", cities=" + cities +
          '}';
    }

    public List<City> getCities() {
      return cities;
    }

    public void setCities(List<City> cities) {
      this.cities = cities;
    }
  }

  public static class City implements Serializable {

    public String[] districts;

    public String[] getDistricts() {
      return districts;
    }

    @Override public String toString() {
      return "City{" +
          "distracts=" + Arrays.toString(districts) +
          '}';
    }

    public void setDistricts(String[] districts) {
      this.districts = districts;
    }
  }
}
