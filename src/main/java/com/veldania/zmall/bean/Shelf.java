/*
 * A shelf as Gson reads it: its id and display name, both strings.
 */
package com.veldania.zmall.bean;

public class Shelf {
    private String shelf_id;
    private String shelf_name;

    public String getShelf_id() {
        return shelf_id;
    }

    public String getShelf_name() {
        return shelf_name;
    }
}
