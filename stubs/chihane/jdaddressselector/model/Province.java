// Stand-in for JDAddressSelector (not served by any registry): Province, one area with its id, code
// and name.
package chihane.jdaddressselector.model;

public class Province {

    public int id;
    public String code;
    public String name;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
