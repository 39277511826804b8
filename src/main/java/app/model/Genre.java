/*
 * A Serializable genre entry with id, name, image and slug strings, each null until set.
 * MoodAdapter reads only getName, as each button's label. Song keeps a list of these next to its
 * single genre string.
 */
package app.model;

import java.io.Serializable;

public class Genre implements Serializable {
    private String id;
    private String name;
    private String image;
    private String slug;

    public Genre() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getImage() {
        return this.image;
    }

    public String getSlug() {
        return this.slug;
    }
}
