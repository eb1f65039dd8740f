/*
 * Describes one game category by id, image and name; it is Serializable so it can be written whole
 * with Java serialization.
 */
package com.raldador.youzi.bean;

import java.io.Serializable;

public class GameClassify implements Serializable {
    private int id;
    private String image;
    private String name;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
